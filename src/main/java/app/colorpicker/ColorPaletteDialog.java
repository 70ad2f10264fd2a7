/*
 * Builds and shows an alert dialog holding a recycler list of color swatches. The constructor
 * inflates the layout and reads the default title and button labels. loadDefaultColors fills the
 * color list from a resource array, and show wraps that list in a ColorAdapter and opens the
 * dialog. The adapter writes back into this object: it sets selectedPosition and, when
 * themeListener is set, saves the chosen theme and closes the dialog.
 */
package app.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.listener.ColorPickerCallback;
import app.colorpicker.listener.ThemeChangeListener;
import app.colorpicker.shape.ColorShape;

import com.tornerel.aiimspapers.R;

import java.util.ArrayList;

/**
 * Acts as the adapter's callback; the adapter casts the callback to this class to reach colors,
 * themeListener and dialog.
 */
public class ColorPaletteDialog implements ColorPickerCallback
{
    // context
    public final Context context;
    // list for colors
    public final ArrayList<ColorItem> colors;
    // view
    public final View view;
    // recyclerview
    public final RecyclerView recyclerView;
    // adapter
    public ColorAdapter adapter;
    // alert dialog
    public Dialog dialog;
    // button
    public Button positiveButton, negativeButton;
    // theme listener
    public ThemeChangeListener themeListener;
    // default color is first one
    public int colorIndex = 0;
    // default shape is square
    public ColorShape shape = ColorShape.SQUARE;
    // selected position
    public int selectedPosition = -1;
    // for custom
    public String titleText, positiveText, negativeText;

    public ColorPaletteDialog(Context context)
    {
        this.context = context;
        colors = new ArrayList<>();
        view = LayoutInflater.from(context).inflate(R.layout.layout_color_palette_dialog, null, false);
        recyclerView = view.findViewById(R.id.recyclerViewColors);

        titleText = context.getString(R.string.dialog_title);
        positiveText = context.getString(R.string.dialog_positive_button_text);
        negativeText = context.getString(R.string.dialog_negative_button_text);
    }

    /**
     * This appends, so a second call duplicates every color. An undefined entry becomes 0, and the
     * TypedArray is recycled because it is a pooled object.
     */
    public ColorPaletteDialog loadDefaultColors()
    {
        if (context == null)
            return this;
        final TypedArray colors = context.getResources().obtainTypedArray(R.array.default_colors);
        for (int i = 0; i < colors.length(); i++)
        {
            int color = colors.getColor(i, 0);
            this.colors.add(new ColorItem(color, false));
        }
        colors.recycle();
        return this;
    }

    /**
     * Puts the colours on the recycler view and shows them in an alert dialog, kept in dialog.
     */
    public void show()
    {
        // A new adapter is made on each call with the current shape, so shape must be set before
        // show; each new adapter starts with no selection index.
        adapter = new ColorAdapter(colors, context, shape, this);
        recyclerView.setAdapter(adapter);
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setView(view)
                .setPositiveButton(positiveText, new ColorDialogPositiveListener(this))
                .setNegativeButton(negativeText, new ColorDialogNegativeListener(this))
                .show();
    }

}
