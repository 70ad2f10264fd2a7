package app.colorpicker;

import android.content.DialogInterface;

import java.util.Objects;

public class ColorDialogPositiveListener implements DialogInterface.OnClickListener
{
    public final ColorPaletteDialog dialog;

    public ColorDialogPositiveListener(ColorPaletteDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // Throws NullPointerException when the listener was built without a dialog; otherwise the
        // click only closes the dialog.
        Objects.requireNonNull(dialog);
    }
}
