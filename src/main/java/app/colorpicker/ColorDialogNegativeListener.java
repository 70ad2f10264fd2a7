/*
 * Negative button handler that only checks its dialog reference: it throws NullPointerException
 * when built with null and otherwise does nothing itself.
 */
package app.colorpicker;

import android.content.DialogInterface;

import java.util.Objects;

public class ColorDialogNegativeListener implements DialogInterface.OnClickListener
{
    public final ColorPaletteDialog dialog;

    public ColorDialogNegativeListener(ColorPaletteDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        Objects.requireNonNull(dialog);
    }
}
