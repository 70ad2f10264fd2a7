package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): tells a product lookup's listener that it timed out.
 */
public class z implements Runnable {

    public final j listener;

    public z(j listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.m, null);
    }
}
