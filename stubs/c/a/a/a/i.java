package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Part of the Play Billing stand-in (see d): the purchase updates' listener.
 */
public interface i {
    void a(g billingResult, List<Purchase> purchases);
}
