package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BookmarkPreferences extends Activity {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public BookmarkPreferences(Context context) {
        // Opens the BOOKMARK_PREF file, separate from AppPreferences' PREF file; editor stays
        // unassigned here.
        preferences = context.getSharedPreferences (AppPreferences.BOOKMARK_PREF, MODE_PRIVATE);


    }


}
