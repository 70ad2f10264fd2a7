package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/**
 * Part of the Play Billing stand-in (see d): acknowledges an owned purchase by its token.
 */
public class u implements Callable<Object> {

    public final d client;
    public final a_2 params;
    public final b_2 listener;

    public u(d client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        g result = p.j;
        for (Purchase purchase : d.owned) {
            if (params.a.equals(purchase.c.optString("purchaseToken"))) {
                // Only the local JSON is marked acknowledged; unlike Play Billing, no store server
                // is reached.
                purchase.c.put("acknowledged", true);
                result = p.a;
            }
        }
        final g answer = result;
        client.c_4.post(new Runnable() {
            @Override
            public void run() {
                listener.a(answer);
            }
        });
        return null;
    }
}
