/*
 * Wraps a dashboard activity as a theme-change listener; the color adapter casts to this type to
 * reach the activity's preferences.
 */
package app.activities.listeners;

import app.colorpicker.listener.ThemeChangeListener;

import com.tornerel.aiimspapers.activities.DashboardActivity;

public class DashboardThemeListener implements ThemeChangeListener {

    public final DashboardActivity activity;

    public DashboardThemeListener(DashboardActivity activity) {
        this.activity = activity;
    }

}
