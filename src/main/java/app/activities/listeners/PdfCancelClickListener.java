/*
 * Click handler that cancels the PDF activity's bottom sheet dialog, read from the activity's
 * field at click time.
 */
package app.activities.listeners;

import android.view.View;

import com.tornerel.aiimspapers.activities.PdfActivity;

public class PdfCancelClickListener implements View.OnClickListener
{
    public final PdfActivity activity;

    public PdfCancelClickListener(PdfActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.bottomSheetDialog.cancel();
    }
}
