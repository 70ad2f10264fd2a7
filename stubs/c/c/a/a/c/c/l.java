package c.c.a.a.c.c;

/**
 * Part of the Play Billing stand-in (see c.a.a.a.d): the empty immutable list.
 */
public final class l {

    public static final m<Object> d = new m<>();
}
