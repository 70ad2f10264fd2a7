package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): one product to look up; a is its id.
 */
public class q {

    public final String a;

    public q(String sku) {
        a = sku;
    }
}
