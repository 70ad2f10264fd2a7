/*
 * Forwards any click on the view it is attached to to the dashboard activity's onBackPressed, so
 * that view acts like pressing back.
 */
package app.activities.listeners;

import android.view.View;

import com.tornerel.aiimspapers.activities.DashboardActivity;

public class DashboardBackClickListener implements View.OnClickListener
{
    public final DashboardActivity activity;

    public DashboardBackClickListener(DashboardActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
