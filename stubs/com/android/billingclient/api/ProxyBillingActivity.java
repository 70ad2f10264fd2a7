package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Part of the Play Billing stand-in (see c.a.a.a.d): the page a buy intent opens. The stand-in store
 * takes no payment, so the flow ends here unpaid.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
