package c.b.a.a.m;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer's document source: where the document's bytes come from.
 */
public interface b {
    InputStream a(Context context) throws IOException;
}
