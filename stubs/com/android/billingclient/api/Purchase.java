package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Part of the Play Billing stand-in (see c.a.a.a.d): a purchase, kept as the store's JSON (c):
 * productId, purchaseToken, purchaseState, acknowledged.
 */
public class Purchase {

    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /**
     * The products bought.
     */
    public ArrayList<String> a() {
        ArrayList<String> skus = new ArrayList<>();
        skus.add(c.optString("productId"));
        return skus;
    }
}
