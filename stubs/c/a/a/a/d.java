package c.a.a.a;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for Play Billing's client and the store behind it, which can't be had here. The store
 * knows one product, remove_ads, and owns nothing unless a test's own call adds a purchase to
 * owned. It runs each request that the app hands to e(...) at once and answers the request's
 * listener on the main thread. A buy request gets a buy intent that ends unpaid in
 * ProxyBillingActivity.
 */
public class d extends c_2 {

    public static final List<String> catalogue = Arrays.asList("remove_ads");
    public static final List<Purchase> owned = new ArrayList<>();

    public final String b = "stand-in";
    public final Handler c_4 = new Handler(Looper.getMainLooper());
    public final Context e;
    public final i purchasesUpdatedListener;
    public boolean connected;
    // What the store supports: subscriptions, extra buy settings, acknowledgement, offers, product
    // packages, several products at once and pending purchases; all of it.
    public boolean h = true;
    public boolean j = true;
    public boolean k = true;
    public boolean m = true;
    public boolean n = true;
    public boolean o = true;
    public boolean p_2 = true;

    public d(Context context, i purchasesUpdatedListener) {
        e = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * Connects to the store and tells the listener.
     */
    public void f(final e listener) {
        connected = true;
        c_4.post(new Runnable() {
            @Override
            public void run() {
                listener.a(p.a);
            }
        });
    }

    @Override
    public boolean a() {
        return connected;
    }

    public Handler b() {
        return c_4;
    }

    /**
     * Tells the purchase updates' listener how a purchase flow ended.
     */
    public void c(final g billingResult) {
        c_4.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.a(billingResult, null);
            }
        });
    }

    /**
     * The result for a request that could not be started.
     */
    public g d() {
        return connected ? p.a : p.l;
    }

    /**
     * Runs the request at once; its timeout never comes.
     */
    public Future e(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /**
     * The store's answer to a buy request: OK, with a buy intent whose page is ProxyBillingActivity.
     */
    public Bundle buyIntent() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(e, 0,
                new Intent(e, ProxyBillingActivity.class), PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
