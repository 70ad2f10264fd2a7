package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): the connection's listener.
 */
public interface e {
    void a(g billingResult);
}
