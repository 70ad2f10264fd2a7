/*
 * Reads and writes app settings in the private SharedPreferences file named by PREFER_NAME: the
 * circle color, dark mode, theme index and purchase state. Each getter returns a default when its
 * key is unset. Only the purchase state has a setter.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class AppPreferences extends Activity {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static final String  CIRCLE_COLOR = "circle_color";
    public  static final String PREFER_NAME = "PREF";

    public  static final String PURCHASE_STATE = "purchase_state";
    public  static final String MODE = "mode";
    public  static final String THEME = "theme";
    /**
     * This is the file name that BookmarkPreferences opens, not a key in this file.
     */
    public  static  final  String BOOKMARK_PREF = "BOOKMARK_PREF";

    public AppPreferences(Context context) {
        // The context must not be null; editor stays null until setPurchaseState runs.
        preferences = context.getSharedPreferences (PREFER_NAME, MODE_PRIVATE);


    }
    public int getCircleColor(){
        // Returns the parsed "#3D007E" color until a color is stored.
        return preferences.getInt(CIRCLE_COLOR, Color.parseColor("#3D007E"));
    }
    public boolean isDarkMode(){

        return preferences.getBoolean(MODE,false);
    }

    public boolean isPurchased(){
        return preferences.getBoolean(PURCHASE_STATE, false);

    }

    public int getThemeIndex(){
        return preferences.getInt(THEME,0);
    }

    public void setPurchaseState(boolean state){
        editor = preferences.edit();
        // apply() writes to disk in the background, but a later getter call already sees the new
        // value.
        editor.putBoolean(PURCHASE_STATE, state ).apply();


    }


}
