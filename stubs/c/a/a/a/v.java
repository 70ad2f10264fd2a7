package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Part of the Play Billing stand-in (see d): a buy request in the older form; the store answers
 * with its buy intent.
 */
public class v implements Callable<Object> {

    public final d client;
    public final SkuDetails skuDetails;
    public final String type;

    public v(d client, SkuDetails skuDetails, String type) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.type = type;
    }

    @Override
    public Object call() {
        return client.buyIntent();
    }
}
