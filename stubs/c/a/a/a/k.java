package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Part of the Play Billing stand-in (see d): asks which purchases the user owns.
 */
public class k implements Callable<Object> {

    public final d client;
    public final String type;
    public final h listener;

    public k(d client, String type, h listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object call() {
        // Ignores type and returns every owned purchase, unlike Play Billing, which returns only
        // those of the queried type.
        final List<Purchase> purchases = new ArrayList<>(d.owned);
        client.c_4.post(new Runnable() {
            @Override
            public void run() {
                listener.a(p.a, purchases);
            }
        });
        return null;
    }
}
