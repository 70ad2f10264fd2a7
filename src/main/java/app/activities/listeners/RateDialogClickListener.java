/*
 * Two-step click handler for a rating prompt, whose step count lives in the activity's counter
 * field rather than in this listener.
 */
package app.activities.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.tornerel.aiimspapers.R;
import com.tornerel.aiimspapers.activities.DashboardActivity;

public class RateDialogClickListener implements View.OnClickListener
{
    public final DashboardActivity activity;
    public final BottomSheetDialog dialog;

    public RateDialogClickListener(DashboardActivity activity, BottomSheetDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // On the first click (counter 0) the prompt text and both buttons are relabelled to ask
        // for a rating, and counter becomes 1. Any later click closes the dialog and passes
        // openUrl a market: link plus an https store page as the alternative.
        if (activity.counter == 0)
        {
            activity.statusText.setText(activity.getResources().getString(R.string.ask_rate_stat));
            activity.leftButton.setText(activity.getResources().getString(R.string.no_thanks));
            activity.rightButton.setText(activity.getResources().getString(R.string.ok_sure));

            activity.counter++;
        }
        else
        {
            dialog.dismiss();
            String rateUrl = "market://details?id=com.example.examapp";
            String rateUrlAlter = "https://play.google.com/store/apps/details?id=com.example.examapp";
            activity.openUrl(rateUrl, rateUrlAlter);
        }
    }
}
