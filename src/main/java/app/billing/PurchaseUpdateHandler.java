/*
 * Handles purchase updates for the "remove_ads" item. For a result whose a field is 0, it checks
 * every SKU of every purchase; for each match whose purchaseState is not 4, it calls
 * adManager.setPurchaseState(true), starts an acknowledgement if the purchase JSON marks it
 * unacknowledged, and shows the purchase-done message. A result whose a field is 7 instead sets
 * the purchase state and shows the premium message. The constructor does not assign billingClient,
 * so a caller must set it before a result arrives, because the acknowledgement path casts it to
 * c.a.a.a.d. RemoveAdsSkuHandler reads this object's billingClient, context, adManager and
 * messageDisplay.
 */
package app.billing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.a.a.t;
import c.a.a.a.u;

import com.android.billingclient.api.Purchase;
import com.tornerel.aiimspapers.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class PurchaseUpdateHandler implements c.a.a.a.i {
    public c.a.a.a.c_2 billingClient;
    public final Context context;

    public List<String> skus = new ArrayList();

    public SnackbarHelper messageDisplay;
    public AppPreferences adManager;

    public void a(@NonNull c.a.a.a.g billingResult, @Nullable List<Purchase> list) {
        if (billingResult.a == 0 && list != null) {
            for (int i = 0; i < list.size(); i++) {
                Purchase purchase = list.get(i);
                for (String sku : purchase.a()) {
                    if(sku.equals("remove_ads")){
                        // A missing purchaseState key reads as 1, so a purchase without it still
                        // counts as purchased; only the value 4 skips the purchase.
                        int state=purchase.c.optInt("purchaseState",1);
                        boolean isPurchased = (state != 4);
                        if (isPurchased) {
                            adManager.setPurchaseState(true);
                            // Acknowledge the purchase if it has not been acknowledged yet
                            if (!purchase.c.optBoolean("acknowledged", true)) {
                                JSONObject purchaseJson=purchase.c;
                                // Uses the "token" key and falls back to "purchaseToken" when
                                // "token" is absent. With neither key, optString yields an empty
                                // string, which the TextUtils.isEmpty branch below turns into the
                                // preset result p.i.
                                String purchaseToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                                AcknowledgeListener ackPurchaseListener=new AcknowledgeListener(this);
                                if (purchaseToken != null) {
                                    c.a.a.a.a_2 acknowledgeParams = new c.a.a.a.a_2();
                                    acknowledgeParams.a = purchaseToken;
                                    c.a.a.a.d billingClientImpl = (c.a.a.a.d) billingClient;
                                    // The checks run in this order: billingClientImpl.a(), a
                                    // non-empty token, then flag k. The first one that fails hands
                                    // the listener its preset result at once, and no request is
                                    // sent.
                                    if (!billingClientImpl.a()) {

                                        c.a.a.a.g billingResult2 = c.a.a.a.p.l;
                                        ackPurchaseListener.a(billingResult2);
                                    } else if (TextUtils.isEmpty(acknowledgeParams.a)) {

                                        c.c.a.a.c.c.a_2.f("BillingClient", "Please provide a valid purchase token.");
                                        c.a.a.a.g billingResult3 = c.a.a.a.p.i;
                                        ackPurchaseListener.a(billingResult3);
                                    } else if (!billingClientImpl.k) {
                                        c.a.a.a.g billingResult4 = c.a.a.a.p.b;
                                        ackPurchaseListener.a(billingResult4);
                                    } else if (((Future) billingClientImpl.e(new u(billingClientImpl, acknowledgeParams, ackPurchaseListener), 30000, new t(ackPurchaseListener), billingClientImpl.b())) == null) {
                                        c.a.a.a.g billingResult5 = billingClientImpl.d();
                                        ackPurchaseListener.a(billingResult5);
                                    }
                                } else {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }
                            }
                            // Shown for every matching purchase not in state 4, whether or not an
                            // acknowledgement was started.
                            messageDisplay.showMessage(context.getResources().getString(R.string.purchase_done));
                        }
                    }
                }
            }
        }
        else if(billingResult.a==7){
            messageDisplay.showMessage(context.getResources().getString(R.string.premium_user));
            adManager.setPurchaseState(true);
        }
    }

    /**
     * The context is used for string resources in a(), and RemoveAdsSkuHandler casts it to
     * Activity; bottomNavView is passed only to SnackbarHelper.
     */
    public PurchaseUpdateHandler(Context context,View bottomNavView){
        this.context=context;
        adManager=new AppPreferences(context);
        skus.add("remove_ads");
        messageDisplay=new SnackbarHelper(context,bottomNavView);
    }
}
