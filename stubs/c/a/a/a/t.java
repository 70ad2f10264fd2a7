package c.a.a.a;

/**
 * Part of the Play Billing stand-in (see d): tells an acknowledgement's listener that it timed out.
 */
public class t implements Runnable {

    public final b_2 listener;

    public t(b_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.m);
    }
}
