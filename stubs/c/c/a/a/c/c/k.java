package c.c.a.a.c.c;

/**
 * Part of the Play Billing stand-in (see c.a.a.a.d): the list that answers a failed query.
 */
public final class k {

    public static final m<Object> b = l.d;
}
