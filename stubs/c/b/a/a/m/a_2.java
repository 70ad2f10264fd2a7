package c.b.a.a.m;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's asset source: a document in the app's assets.
 */
public class a_2 implements b {

    public final String assetName;

    public a_2(String assetName) {
        this.assetName = assetName;
    }

    @Override
    public InputStream a(Context context) throws IOException {
        return context.getAssets().open(assetName);
    }
}
