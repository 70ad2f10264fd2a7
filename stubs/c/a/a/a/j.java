package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Part of the Play Billing stand-in (see d): the product lookup's listener.
 */
public interface j {
    void a(g billingResult, List<SkuDetails> skuDetails);
}
