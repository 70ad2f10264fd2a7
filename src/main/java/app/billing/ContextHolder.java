package app.billing;

import android.content.Context;

// A class to hold the Context object
public class ContextHolder {
    /**
     * Kept for the holder's lifetime, so an Activity passed here stays reachable.
     */
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
