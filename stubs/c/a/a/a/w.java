package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Part of the Play Billing stand-in (see d): looks up products; the store answers with those it
 * knows.
 */
public class w implements Callable<Object> {

    public final d client;
    public final String type;
    public final List<q> requests;
    public final j listener;

    public w(d client, String type, List<q> requests, j listener) {
        this.client = client;
        this.type = type;
        this.requests = requests;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        final List<SkuDetails> details = new ArrayList<>();
        for (q request : requests) {
            if (d.catalogue.contains(request.a)) {
                // Each result holds only productId and type, with none of the price, title or
                // description that Play Billing's product details carry.
                details.add(new SkuDetails(new JSONObject().put("productId", request.a).put("type", type).toString()));
            }
        }
        client.c_4.post(new Runnable() {
            @Override
            public void run() {
                listener.a(p.a, details);
            }
        });
        return null;
    }
}
