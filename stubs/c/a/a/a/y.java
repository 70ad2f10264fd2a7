package c.a.a.a;

import c.c.a.a.c.c.l;

import java.util.List;

/**
 * Part of the Play Billing stand-in (see d): tells the owned purchases' query's listener that it
 * timed out.
 */
public class y implements Runnable {

    public final h listener;

    public y(h listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(p.m, (List) l.d);
    }
}
