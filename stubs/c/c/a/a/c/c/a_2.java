package c.c.a.a.c.c;

import android.os.Bundle;
import android.util.Log;

/**
 * Part of the Play Billing stand-in (see c.a.a.a.d): logging and reading the store's answers.
 */
public final class a_2 {

    /**
     * The response code in a store's answer; an answer without one is OK, no answer an error (6).
     */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    /**
     * The debug message in a store's answer, or an empty one.
     */
    public static String d(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message) {
        Log.v(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
