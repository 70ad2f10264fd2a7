/*
 * Handles callback a by requesting entries for every string in the handler's skus list under the
 * "inapp" type, but only when billingResult.a is 0 and the handler's client returns true from a().
 * Replies go to a RemoveAdsSkuHandler built on the same PurchaseUpdateHandler, so both read its
 * billingClient and skus fields.
 */
package app.billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import c.a.a.a.p;
import c.a.a.a.q;
import c.a.a.a.w;
import c.a.a.a.z;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class BillingPurchaseListener implements c.a.a.a.e {

    public final PurchaseUpdateHandler billingManager;

    public BillingPurchaseListener(PurchaseUpdateHandler billingManager) {
        this.billingManager= billingManager;
    }

    public void a(@NonNull c.a.a.a.g billingResult) {
        if (billingResult.a == 0) {
            if (billingManager.billingClient.a()) {
                List skus = billingManager.skus;
                // The loop below works on a copy, so later changes to the handler's list do not
                // affect this request.
                ArrayList skuList = new ArrayList<>(skus);
                c.a.a.a.c_2 client = billingManager.billingClient;
                RemoveAdsSkuHandler listener = new RemoveAdsSkuHandler(billingManager);
                // This assumes the client is a c.a.a.a.d; any other type throws ClassCastException
                // here.
                c.a.a.a.d clientImpl = (c.a.a.a.d) client;
                c.a.a.a.g result;
                // When a() is false, nothing is sent and the listener gets p.l at once.
                if (!clientImpl.a()) {
                    result = p.l;
                } else if (TextUtils.isEmpty("inapp")) {
                    c.c.a.a.c.c.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                    result = p.f;
                } else {
                    // Build the SKU detail requests for the "inapp" type
                    ArrayList skuRequests = new ArrayList<>();
                    for (String sku : (ArrayList<String>) skuList) {
                        // A null or empty entry throws before any request is submitted, so one bad
                        // entry cancels the whole batch.
                        if (TextUtils.isEmpty(sku)) {
                            throw new IllegalArgumentException("SKU must be set.");
                        }
                        skuRequests.add(new q(sku));
                    }
                    // A non-null return ends the method, so the call below is skipped; on null,
                    // the listener gets clientImpl.d() instead.
                    if ((Future) clientImpl.e(new w(clientImpl, "inapp", skuRequests, listener), 30000L, new z(listener), clientImpl.b()) != null) {
                        return;
                    }
                    result = clientImpl.d();
                }
                // Every path that reaches here passes null as the second argument.
                listener.a(result, null);
            }
        }

    }
}
