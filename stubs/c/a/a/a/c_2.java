package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): the billing client.
 */
public abstract class c_2 {

    /**
     * Whether the client is connected.
     */
    public abstract boolean a();
}
