package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the Play Billing stand-in (see c.a.a.a.d): a product, kept as the store's JSON (a, read
 * into b): productId, type, skuPackageName.
 */
public class SkuDetails {

    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    public String a() {
        return b.optString("productId");
    }

    public String b() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("skuPackageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
