/*
 * Starts the in-app purchase of "remove_ads" once its SKU details arrive, unless the user already
 * owns it. a() receives the SKU details and, for the matching entry, queries existing "inapp"
 * purchases through the billing client held by the shared PurchaseUpdateHandler. The anonymous
 * listener then checks the returned purchase list. If "remove_ads" is present, it sets the
 * purchase state and shows the premium message. Otherwise it validates the item, fills flow
 * parameters and a request Bundle, and runs a request; when the returned response code is 0, it
 * starts ProxyBillingActivity with the Bundle's "BUY_INTENT". Failed checks, timeouts, exceptions
 * and nonzero codes all end with a result passed to billingClientImpl.c().
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.a.a.b0;
import c.a.a.a.k;
import c.a.a.a.v;
import c.a.a.a.y;
import c.c.a.a.c.c.l;
import c.c.a.a.c.c.m;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.safedk.android.utils.Logger;
import com.tornerel.aiimspapers.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps only the PurchaseUpdateHandler, and reads its billingClient, context, adManager and
 * messageDisplay when the callback fires, so that handler must be fully set up by then.
 */
public class RemoveAdsSkuHandler implements c.a.a.a.j {
    public final PurchaseUpdateHandler manager;

    public RemoveAdsSkuHandler(PurchaseUpdateHandler manager) {
        this.manager=manager;
    }

    @Override
    public void a(@NonNull c.a.a.a.g billingResult, @Nullable List<SkuDetails> list) {
        if (billingResult.a == 0 && list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Final because the anonymous listener captures it as the single item to buy.
                final SkuDetails skuDetails = list.get(i);
                if (skuDetails.a().equals("remove_ads")) {

                        // One listener is created per matching SKU entry. It receives the purchase
                        // query result started at the end of this block and either launches the
                        // flow or restores the owned state.
                        c.a.a.a.h purchaseListener = new c.a.a.a.h() {
                            @Override
                            public void a(@NonNull c.a.a.a.g billingResult2, @NonNull List<Purchase> list) {

                                // The flag decides only from the list's contents; billingResult2
                                // is not consulted. The break leaves only the inner SKU loop, so
                                // later purchases are still scanned, but once set the flag stays
                                // true.
                                boolean bool = false;
                                for (int i = 0; i < list.size(); i++) {
                                    Purchase purchase = list.get(i);
                                    for (String sku : purchase.a()) {
                                        if (sku.equals("remove_ads")) {
                                            bool = true;
                                            break;
                                        }
                                    }
                                }
                                // Start the purchase flow only if remove_ads has not been bought yet
                                if (!bool) {

                                    // The flow parameters carry a one-element list holding the
                                    // captured skuDetails. The checks below apply general
                                    // multi-item rules, so with one item the size-greater-than-one
                                    // branch is skipped.
                                    ArrayList<SkuDetails> skuDetailsParamsList= new ArrayList<>();
                                    skuDetailsParamsList.add(skuDetails);
                                    if (skuDetailsParamsList.isEmpty()) {
                                        throw new IllegalArgumentException("SkuDetails must be provided.");
                                    }
                                    int size = skuDetailsParamsList.size();
                                    for (int i = 0; i<size; i = i + 1) {
                                        SkuDetails skuDetails2 = skuDetailsParamsList.get(i);
                                        // A null entry aborts the whole launch with an
                                        // IllegalArgumentException thrown inside this callback.
                                        if (skuDetails2 == null) {
                                            throw new IllegalArgumentException("SKU cannot be null.");
                                        }
                                    }
                                    // All items must share the first item's type and value of c(),
                                    // unless the first item or the compared item is typed
                                    // "play_pass_subs". For example, types "inapp" and "subs" in
                                    // one list would throw.
                                    if (skuDetailsParamsList.size() > 1) {
                                        SkuDetails skuDetails3 = skuDetailsParamsList.get(0);
                                        String type = skuDetails3.b();
                                        int size2 = skuDetailsParamsList.size();
                                        for (int i2 = 0; i2 < size2; i2++) {
                                            SkuDetails skuDetails4 = skuDetailsParamsList.get(i2);
                                            if (type.equals("play_pass_subs") || skuDetails4.b().equals("play_pass_subs") || type.equals(skuDetails4.b())) {
                                            } else {
                                                throw new IllegalArgumentException("SKUs should have the same type.");
                                            }
                                        }
                                        String skuPackageName = skuDetails3.c();
                                        int size3 = skuDetailsParamsList.size();
                                        for (int i3 = 0; i3 < size3; i3++) {
                                            SkuDetails skuDetails5 = skuDetailsParamsList.get(i3);
                                            if (type.equals("play_pass_subs") || skuDetails5.b().equals("play_pass_subs") || skuPackageName.equals(skuDetails5.c())) {
                                            } else {
                                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                                            }
                                        }
                                    }
                                    c.a.a.a.f billingFlowParamsBuilder = new c.a.a.a.f();
                                    // Field a is true when the first item's c() string, the same
                                    // value later sent as "skuPackageName", is non-empty. A true a
                                    // then requires flag j, or the launch fails with p.g.
                                    billingFlowParamsBuilder.a = !skuDetailsParamsList.get(0).c().isEmpty();
                                    // Fields b, c, d, e and g are left null, zero or false, so
                                    // none of the optional bundle entries guarded by them below is
                                    // added for this purchase.
                                    billingFlowParamsBuilder.b = null;
                                    billingFlowParamsBuilder.d = null;
                                    billingFlowParamsBuilder.c = null;
                                    billingFlowParamsBuilder.e = 0;
                                    billingFlowParamsBuilder.f = skuDetailsParamsList;
                                    billingFlowParamsBuilder.g = false;
                                    c.a.a.a.f params2 = billingFlowParamsBuilder;
                                    // Both casts throw ClassCastException unless the handler's
                                    // billingClient is a c.a.a.a.d and its context is an Activity.
                                    c.a.a.a.d billingClientImpl = (c.a.a.a.d) manager.billingClient;
                                    Activity activity = (Activity) manager.context;
                                    // Each path that neither returns nor throws assigns
                                    // billingResult3, which is passed to billingClientImpl.c()
                                    // once after the whole chain.
                                    c.a.a.a.g billingResult3;
                                    // When billingClientImpl.a() is false, the request is skipped
                                    // and the preset result p.l is reported.
                                    if (!billingClientImpl.a()) {
                                        billingResult3 = c.a.a.a.p.l;
                                    } else {
                                        // A copy of params2.f. Its first element, skuDetails6,
                                        // supplies sku2 (compared with "subs" and logged as the
                                        // item type) and the value sent as "skuPackageName".
                                        ArrayList<SkuDetails> skuDetailsParamsList2 = new ArrayList<>();
                                        skuDetailsParamsList2.addAll(params2.f);
                                        SkuDetails skuDetails6 = skuDetailsParamsList2.get(0);
                                        String sku2 = skuDetails6.b();
                                        // A "subs" item requires flag h, any extra parameter
                                        // requires flag j, and more than one item requires flag o.
                                        // Each missing flag selects its own preset result (p.n,
                                        // p.g or p.o) and skips the request.
                                        if (sku2.equals("subs") && !billingClientImpl.h) {
                                            c.c.a.a.c.c.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                                            billingResult3 = c.a.a.a.p.n;
                                        } else if ((params2.g || params2.b != null || params2.d != null || params2.e != 0 || params2.a) && !billingClientImpl.j) {
                                            c.c.a.a.c.c.a_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                                            billingResult3 = c.a.a.a.p.g;
                                        } else if (skuDetailsParamsList2.size() <= 1 || billingClientImpl.o) {
                                            // Builds a listing of each item's string form with ",
                                            // " only between items; for example, two items give
                                            // "first, second". The text is logged here and reused
                                            // in the timeout and exception messages.
                                            String sb = "";
                                            for (int i4 = 0; i4 < skuDetailsParamsList2.size(); i4++) {
                                                sb = String.valueOf(sb);
                                                sb = sb + String.valueOf(skuDetailsParamsList2.get(i4));
                                                if (i4 < skuDetailsParamsList2.size() - 1) {
                                                    sb = String.valueOf(sb);
                                                    sb = sb + ", ";
                                                }
                                            }
                                            c.c.a.a.c.c.a_2.e("BillingClient", "Constructing buy intent for " + String.valueOf(sb) + ", item type: " + String.valueOf(sku2));
                                            // A break out of launchFlow skips the request, leaving
                                            // billingResult3 set, and falls through to the single
                                            // report after the chain.
                                            launchFlow:
                                            {
                                                Callable callable;
                                                // With flag j, a full parameter Bundle is built and
                                                // handed to b0 together with an API version. Without
                                                // it, v is built from just the client, the first
                                                // item and its type.
                                                if (billingClientImpl.j) {
                                                    boolean supportsApiV9 = billingClientImpl.k;
                                                    boolean pendingPurchasesEnabled = billingClientImpl.p_2;
                                                    Bundle bundle = new Bundle();
                                                    // The library version string from
                                                    // billingClientImpl.b is always sent; every other
                                                    // key below is added only when its value is set.
                                                    bundle.putString("playBillingLibraryVersion", billingClientImpl.b);
                                                    int prorationMode = params2.e;
                                                    if (prorationMode != 0) {
                                                        bundle.putInt("prorationMode", prorationMode);
                                                    }
                                                    if (!TextUtils.isEmpty(params2.b)) {
                                                        bundle.putString("accountId", params2.b);
                                                    }
                                                    if (!TextUtils.isEmpty(params2.d)) {
                                                        bundle.putString("obfuscatedProfileId", params2.d);
                                                    }
                                                    if (params2.g) {
                                                        bundle.putBoolean("vr", true);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                                    }
                                                    if (!TextUtils.isEmpty(params2.c)) {
                                                        bundle.putString("oldSkuPurchaseToken", params2.c);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("oldSkuPurchaseId", null);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("paymentsPurchaseParams", null);
                                                    }
                                                    // "enablePendingPurchases" is sent only when both k
                                                    // and p_2 are true.
                                                    if (supportsApiV9 && pendingPurchasesEnabled) {
                                                        bundle.putBoolean("enablePendingPurchases", true);
                                                    }
                                                    // The offer lists run parallel to
                                                    // skuDetailsParamsList2: every item adds an entry,
                                                    // even an empty one, so indexes line up.
                                                    // skuDetailsTokens gets only non-empty tokens. Each
                                                    // has flag records whether any item carried a real
                                                    // value, and a list is sent only when its flag is
                                                    // set.
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    ArrayList<String> offerIds = new ArrayList<>();
                                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                                    int size4 = skuDetailsParamsList2.size();
                                                    boolean hasOfferIdToken = false;
                                                    boolean hasOfferId = false;
                                                    boolean hasOfferType = false;
                                                    boolean hasSerializedDocid = false;
                                                    for (int i5 = 0; i5 < size4; i5++) {
                                                        SkuDetails skuDetails7 = skuDetailsParamsList2.get(i5);
                                                        if (!skuDetails7.b.optString("skuDetailsToken").isEmpty()) {
                                                            skuDetailsTokens.add(skuDetails7.b.optString("skuDetailsToken"));
                                                        }
                                                        String originalJson = skuDetails7.a;
                                                        String offerIdToken = "";
                                                        // offer_id_token is read from a fresh parse of the
                                                        // string field a, not from b. A JSONException leaves
                                                        // it empty, so that item adds an empty entry and
                                                        // does not set hasOfferIdToken.
                                                        try {
                                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                                        } catch (JSONException unused) {}
                                                        String offerId = skuDetails7.b.optString("offer_id");
                                                        // optInt yields 0 when offer_type is missing, and 0
                                                        // leaves hasOfferType false.
                                                        int offerType = skuDetails7.b.optInt("offer_type");
                                                        String serializedDocid = skuDetails7.b.optString("serializedDocid");
                                                        offerIdTokens.add(offerIdToken);
                                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                                        offerIds.add(offerId);
                                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                                        offerTypes.add(Integer.valueOf(offerType));
                                                        hasOfferType |= offerType != 0;
                                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                                        serializedDocids.add(serializedDocid);
                                                    }
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    // Any non-empty offer ID token requires flag m.
                                                    // Without it, the launch stops with p.h before the
                                                    // bundle is finished.
                                                    if (hasOfferIdToken) {
                                                        if (!billingClientImpl.m) {
                                                            billingResult3 = c.a.a.a.p.h;
                                                            break launchFlow;
                                                        }
                                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    }
                                                    if (hasOfferId) {
                                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                    }
                                                    if (hasOfferType) {
                                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                    }
                                                    if (hasSerializedDocid) {
                                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                                    }
                                                    boolean hasSkuPackageName;
                                                    // hasSkuPackageName also feeds the API version
                                                    // choice below, where, together with flag n, it
                                                    // selects 15.
                                                    if (!TextUtils.isEmpty(skuDetails6.c())) {
                                                        bundle.putString("skuPackageName", skuDetails6.c());
                                                        hasSkuPackageName = true;
                                                    } else {
                                                        hasSkuPackageName = false;
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("accountName", null);
                                                    }
                                                    // With several items, the first stays the main item
                                                    // and the rest go into additionalSkus and
                                                    // additionalSkuTypes at matching indexes; for
                                                    // example, three items give two-entry lists.
                                                    if (skuDetailsParamsList2.size() > 1) {
                                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsParamsList2.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsParamsList2.size() - 1);
                                                        for (int i6 = 1; i6 < skuDetailsParamsList2.size(); i6++) {
                                                            additionalSkus.add(skuDetailsParamsList2.get(i6).a());
                                                            additionalSkuTypes.add(skuDetailsParamsList2.get(i6).b());
                                                        }
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                    // A "PROXY_PACKAGE" extra on the activity's
                                                    // launching intent is forwarded, together with that
                                                    // package's versionName from the PackageManager of
                                                    // billingClientImpl.e. If the lookup throws
                                                    // NameNotFoundException, the text "package not
                                                    // found" is sent instead.
                                                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                                                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                                                        bundle.putString("proxyPackage", proxyPackage);
                                                        try {
                                                            bundle.putString("proxyPackageVersion", billingClientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                        } catch (PackageManager.NameNotFoundException unused) {
                                                            bundle.putString("proxyPackageVersion", "package not found");
                                                        }
                                                    }
                                                    // The first matching case wins: n plus a package
                                                    // name gives 15, else k gives 9, else 7 when g is
                                                    // true and 6 otherwise. Here g is false, so a client
                                                    // without those flags gets 6.
                                                    int apiVersion;
                                                    if (billingClientImpl.n && hasSkuPackageName) {
                                                        apiVersion = 15;
                                                    } else if (billingClientImpl.k) {
                                                        apiVersion = 9;
                                                    } else {
                                                        apiVersion = params2.g ? 7 : 6;
                                                    }
                                                    callable = new b0(billingClientImpl, apiVersion, skuDetails6, sku2, params2, bundle);
                                                } else {
                                                    callable = new v(billingClientImpl, skuDetails6, sku2);
                                                }
                                                // The callable is queued through e() with
                                                // billingClientImpl.c_4, and the current thread then
                                                // blocks for up to 5000 milliseconds on the future.
                                                // If e() returns null, the get call throws a
                                                // NullPointerException, which the generic catch
                                                // turns into p.l.
                                                Future future = billingClientImpl.e(callable, 5000, null, billingClientImpl.c_4);
                                                try {
                                                    Bundle resultBundle = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                                                    // A nonzero response code read from the Bundle is
                                                    // wrapped in a new result, passed to
                                                    // billingClientImpl.c(), and the method returns
                                                    // early, skipping the report after the chain. Only 0
                                                    // reaches the launch.
                                                    int responseCode = c.c.a.a.c.c.a_2.a(resultBundle, "BillingClient");
                                                    c.c.a.a.c.c.a_2.d(resultBundle, "BillingClient");
                                                    if(responseCode!=0){
                                                        c.c.a.a.c.c.a_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                                        c.a.a.a.g billingResult5=new c.a.a.a.g();
                                                        billingResult5.a=responseCode;
                                                        billingClientImpl.c(billingResult5);
                                                        return;
                                                    }
                                                    // The PendingIntent under "BUY_INTENT" travels as an
                                                    // extra to ProxyBillingActivity, which is started
                                                    // from the handler's activity.
                                                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                                    intent.putExtra("BUY_INTENT", (PendingIntent) resultBundle.getParcelable("BUY_INTENT"));
                                                    safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                                                    return;
                                                } catch (TimeoutException | CancellationException unused) {
                                                    String skuText = String.valueOf(sb);
                                                    c.c.a.a.c.c.a_2.f("BillingClient", "Time out while launching billing flow: ; for sku: " + skuText + "; try to reconnect");
                                                    billingResult3 = c.a.a.a.p.m;
                                                } catch (Exception unused2) {
                                                    String skuText = String.valueOf(sb);
                                                    c.c.a.a.c.c.a_2.f("BillingClient", "Exception while launching billing flow: ; for sku: " + skuText + "; try to reconnect");
                                                    billingResult3 = c.a.a.a.p.l;
                                                }
                                            }
                                        } else {
                                            c.c.a.a.c.c.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                            billingResult3 = c.a.a.a.p.o;
                                        }
                                    }
                                    // The single reporting point for every failed check and caught
                                    // exception above; the successful launch and the nonzero-code
                                    // path have already returned.
                                    billingClientImpl.c(billingResult3);
                                } else {
                                    // With "remove_ads" already owned, no flow starts; the
                                    // purchase state is set to true again and the premium message
                                    // is shown.
                                    manager.adManager.setPurchaseState(true);
                                    manager.messageDisplay.showMessage(manager.context.getResources().getString(R.string.premium_user));
                                }
                            }
                            // Logs the call, then starts the activity only for a non-null intent.
                            // The launch above always passes a newly built intent.
                            public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
                                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
                                if (intent == null) {
                                    return;
                                }
                                activity.startActivity(intent);
                            }
                        };
                        final c.a.a.a.h onLoadPurchaseListener = purchaseListener;
                        c.a.a.a.d billingClientImpl = (c.a.a.a.d) manager.billingClient;
                        // Query existing in-app purchases; the listener decides whether to launch the flow
                        if (!billingClientImpl.a()) {
                            c.a.a.a.g billingResult5 = c.a.a.a.p.l;
                            m<Object> cachedList = c.c.a.a.c.c.k.b;
                            onLoadPurchaseListener.a(billingResult5, (List) l.d);
                        } else if (TextUtils.isEmpty("inapp")){
                            c.c.a.a.c.c.a_2.f("BillingClient", "Please provide a valid SKU type.");
                            c.a.a.a.g billingResult6 = c.a.a.a.p.f;
                            m<Object> cachedList2 = c.c.a.a.c.c.k.b;
                            onLoadPurchaseListener.a(billingResult6, (List) l.d);
                        } else {
                            final String sku2 = "inapp";
                            // Otherwise request k for type "inapp" is queued through e(), with y
                            // as a second callback. Only a null return from e() makes the listener
                            // receive d()'s result here, again with l.d as its list.
                            if (((Future) billingClientImpl.e(new k(billingClientImpl, sku2, onLoadPurchaseListener), 30000, new y(onLoadPurchaseListener), billingClientImpl.b())) == null) {
                                c.a.a.a.g billingResult7 = billingClientImpl.d();
                                m<Object> cachedList3 = c.c.a.a.c.c.k.b;
                                onLoadPurchaseListener.a(billingResult7, (List) l.d);
                            }
                        }


                }
            }
        }
    }
}
