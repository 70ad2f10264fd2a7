package c.b.a.a.l;

import android.content.Context;

/**
 * Stand-in for the PDF viewer's scroll handle; like the stand-in viewer, it draws nothing.
 */
public class a_2 {

    public final Context context;

    public a_2(Context context) {
        this.context = context;
    }
}
