package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): what to acknowledge; a is the purchase token.
 */
public class a_2 {

    public String a;
}
