package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Part of the Play Billing stand-in (see d): what to buy. f holds the products; the stand-in store
 * reads none of the other settings.
 */
public class f {

    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public ArrayList<SkuDetails> f;
    public boolean g;
}
