package c.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Part of the Play Billing stand-in (see d): a buy request with its extra settings; the store
 * answers with its buy intent.
 */
public class b0 implements Callable<Object> {

    public final d client;
    public final SkuDetails skuDetails;
    public final String type;
    public final int apiVersion;
    public final f params;
    public final Bundle extras;

    public b0(d client, int apiVersion, SkuDetails skuDetails, String type, f params, Bundle extras) {
        this.client = client;
        this.skuDetails = skuDetails;
        this.type = type;
        this.apiVersion = apiVersion;
        this.params = params;
        this.extras = extras;
    }

    @Override
    public Object call() {
        return client.buyIntent();
    }
}
