/*
 * Dialog button handler that deletes the file at a stored path and asks the activity's adapter to
 * redraw the row at the stored position.
 */
package app.activities.listeners;

import android.content.DialogInterface;

import com.tornerel.aiimspapers.activities.UnsolvedPaperActivity;

import java.io.File;

public class DeletePaperClickListener implements DialogInterface.OnClickListener
{
    public final UnsolvedPaperActivity activity;
    public final String path;
    public final int position;

    public DeletePaperClickListener(UnsolvedPaperActivity activity, String path, int position)
    {
        this.activity = activity;
        this.path = path;
        this.position = position;
    }

    /**
     * The clicked button index is ignored, so it acts the same for whichever button it is attached
     * to.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        File file = new File(path);
        // When no file exists at the path, nothing is deleted and no row is redrawn.
        if (file.exists())
        {
            file.delete();
            activity.adapter.notifyItemChanged(position);
        }
    }
}
