/*
 * Stores one string per id in the private SharedPreferences file named by
 * AppPreferences.BOOKMARK_PREF. Reading an unknown id returns null.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class BookmarkPreferences extends Activity {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public BookmarkPreferences(Context context) {
        preferences = context.getSharedPreferences (AppPreferences.BOOKMARK_PREF, MODE_PRIVATE);


    }

    /**
     * The saved bookmark list of one paper, or null when it has none.
     */
    public String getBookmarkForActivity(String id) {
        return preferences.getString(id, null);
    }

    public void setBookmarkForActivity(String id, String value) {
        editor = preferences.edit();
        // Writing to an existing id replaces its value, and apply() saves it in the background.
        editor.putString(id, value).apply();
    }

}
