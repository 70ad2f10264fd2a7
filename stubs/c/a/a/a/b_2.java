package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): the acknowledgement's listener.
 */
public interface b_2 {
    void a(g billingResult);
}
