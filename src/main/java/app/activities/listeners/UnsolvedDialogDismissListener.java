/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the activity passed to
 * the constructor is not kept.
 */
package app.activities.listeners;

import android.content.DialogInterface;

import com.tornerel.aiimspapers.activities.UnsolvedPaperActivity;

public class UnsolvedDialogDismissListener implements DialogInterface.OnClickListener
{
    public UnsolvedDialogDismissListener(UnsolvedPaperActivity activity)
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
