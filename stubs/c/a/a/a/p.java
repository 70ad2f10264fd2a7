package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): the results it answers with.
 */
public final class p {

    public static final g a = new g(0);
    public static final g b = new g(-2);
    public static final g f = new g(5);
    public static final g g = new g(5);
    public static final g h = new g(5);
    public static final g i = new g(5);
    public static final g j = new g(8);
    public static final g l = new g(-1);
    public static final g m = new g(-3);
    public static final g n = new g(-2);
    public static final g o = new g(-2);
}
