/*
 * Binds a list of color swatches to card views and turns a tapped swatch into the saved app theme.
 * Each row's look comes from shared adapter fields: tint, sizes, shape and a background drawable
 * tinted with the item's color. A tap moves the single selected flag in the item list. Then,
 * through the palette dialog passed as the callback, it saves the theme index and color to
 * preferences, recreates the dashboard activity and closes the dialog. The callback must be a
 * ColorPaletteDialog, and a non-null theme listener must be a DashboardThemeListener, or the tap
 * throws ClassCastException.
 */
package app.colorpicker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.activities.listeners.DashboardThemeListener;
import app.billing.AppPreferences;
import app.colorpicker.listener.ColorPickerCallback;
import app.colorpicker.shape.ColorShape;

import com.tornerel.aiimspapers.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * RecyclerView adapter for the color palette
 */
public class ColorAdapter extends RecyclerView.Adapter
{
    public final ArrayList<ColorItem> items;
    public final Context context;
    public final ColorPickerCallback callback;
    public ColorShape shape;
    /**
     * Index set by the last tap, or -1 before any tap; items created already selected are not
     * reflected here.
     */
    public int selectedPosition = -1;
    /**
     * Drawable resource tinted with each item's color and used as the card background; -1 leaves
     * the card's own background.
     */
    public int backgroundRes = -1;
    /**
     * Check mark tint, with -1 meaning unset. It is applied directly only when tintEnabled is
     * false, and to tint-map colors when it is true.
     */
    public int tintColor = -1;
    public boolean sizeEnabled = false;
    public boolean fixedSizeEnabled = false;
    public boolean tintEnabled = false;
    /**
     * Side in dp for the check mark alone, used when fixedSizeEnabled is true.
     */
    public float fixedSizeDp = 0;
    /**
     * Card side in dp when sizeEnabled is true; the check mark and the circle radius then become
     * half of it, e.g. 40dp gives a 20dp check mark and a 20dp radius.
     */
    public float sizeDp = 0;
    /**
     * Only the keys are read: check marks on colors present as keys get tintColor, and all others
     * get white.
     */
    public HashMap<Integer, Integer> tintMap;

    public ColorAdapter(ArrayList<ColorItem> items, Context context, ColorShape shape, ColorPickerCallback callback)
    {
        this.items = items;
        this.context = context;
        this.shape = shape;
        this.callback = callback;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) 
    {
        final ColorViewHolder mHolder = (ColorViewHolder) holder;

        mHolder.cardView.setCardBackgroundColor(items.get(position).color);
        // check item showing
        if (items.get(position).selected)
        {
            mHolder.checkImage.setVisibility(View.VISIBLE);
        }
        else
        {
            mHolder.checkImage.setVisibility(View.GONE);
        }

        // Plain tint mode; it is skipped when the tint map is in charge, since the map applies its
        // own tint below.
        if (tintColor != -1 && !tintEnabled)
        {
            ImageViewCompat.setImageTintList(mHolder.checkImage, ColorStateList.valueOf(tintColor));
        }

        if (fixedSizeEnabled)
        {
            mHolder.checkImage.getLayoutParams().height = ColorUtils.dpToPx(context, fixedSizeDp);
            mHolder.checkImage.getLayoutParams().width = ColorUtils.dpToPx(context, fixedSizeDp);

        }

        // This runs after the fixed size, so with both flags on the check mark ends up at half of
        // sizeDp.
        if (sizeEnabled)
        {
            mHolder.cardView.getLayoutParams().height = ColorUtils.dpToPx(context, sizeDp);
            mHolder.cardView.getLayoutParams().width = ColorUtils.dpToPx(context, sizeDp);

            mHolder.checkImage.getLayoutParams().width = ColorUtils.dpToPx(context, sizeDp / 2);
            mHolder.checkImage.getLayoutParams().height = ColorUtils.dpToPx(context, sizeDp / 2);
        }



        if (tintMap != null && tintEnabled)
        {
            // that means you are overriding default color
            if (tintMap.containsKey(items.get(position).color))
            {
                ImageViewCompat.setImageTintList(mHolder.checkImage, ColorStateList.valueOf(tintColor));
            }
            else
            {
                ImageViewCompat.setImageTintList(mHolder.checkImage, ColorStateList.valueOf(Color.WHITE));
            }
        }


        // Without sizeEnabled the radius is fixed at 22.5dp, whatever the card's actual size.
        if (shape == ColorShape.CIRCLE)
        {
            if (sizeEnabled)
                mHolder.cardView.setRadius(ColorUtils.dpToPx(context, sizeDp / 2));
            else
                mHolder.cardView.setRadius(ColorUtils.dpToPx(context, 22.5f));
        }
        if (backgroundRes != -1)
        {
            Drawable drawableBg = ContextCompat.getDrawable(context, backgroundRes);
            if (drawableBg != null)
            {
                // mutate gives this wrapper its own state, so tinting one row does not change
                // other drawables loaded from the same resource.
                Drawable wrapDrawable = DrawableCompat.wrap(drawableBg).mutate();
                DrawableCompat.setTint(wrapDrawable, items.get(position).color);
                mHolder.cardView.setBackground(wrapDrawable);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The parent is passed for layout params only; the RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_color_item, parent, false);
        return new ColorViewHolder(view, callback);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public CardView cardView;
        public AppCompatImageView checkImage;
        public ColorPickerCallback callback;

        public ColorViewHolder(View itemView, ColorPickerCallback callback)
        {
            super(itemView);

            cardView = itemView.findViewById(R.id.itemCardView);
            checkImage = itemView.findViewById(R.id.itemCheckImageView);
            cardView.setOnClickListener(this);

            this.callback = callback;
        }

        @Override
        public void onClick(View view)
        {
            int adapterPosition = getAdapterPosition();

            // This keeps one item selected: the previous item is cleared and redrawn before the
            // tapped one is marked.
            if (selectedPosition != -1 && selectedPosition != adapterPosition)
            {
                // deselect current selected item
                items.get(selectedPosition).selected = false;
                notifyItemChanged(selectedPosition);
            }

            // item selected
            items.get(adapterPosition).selected = true;
            notifyItemChanged(adapterPosition);

            // store the picked theme and color, then restart the activity
            ColorPaletteDialog paletteDialog = (ColorPaletteDialog) callback;
            paletteDialog.selectedPosition = adapterPosition;
            if (paletteDialog.themeListener != null)
            {
                // When the adapter comes from ColorPaletteDialog.show, items is this same list, so
                // the entry at the tapped position is the tapped swatch.
                ArrayList<ColorItem> colors = paletteDialog.colors;
                if (colors != null)
                {
                    int color = colors.get(adapterPosition).color;
                    DashboardThemeListener themeListener = (DashboardThemeListener) paletteDialog.themeListener;
                    // The theme is stored one above the position, so the first swatch saves 1.
                    // Each value gets its own editor and apply, which updates the preferences in
                    // memory at once and writes them to disk in the background.
                    AppPreferences prefs = themeListener.activity.prefs;
                    (prefs.editor = prefs.preferences.edit()).putInt(AppPreferences.THEME, paletteDialog.selectedPosition + 1).apply();
                    (prefs.editor = prefs.preferences.edit()).putInt(AppPreferences.CIRCLE_COLOR, color).apply();
                    // recreate rebuilds the activity after both values are saved; the dialog is
                    // then dismissed if it is still showing.
                    themeListener.activity.recreate();
                    if (paletteDialog.dialog != null && paletteDialog.dialog.isShowing())
                        paletteDialog.dialog.dismiss();
                }
            }

            // set current selected position
            selectedPosition = adapterPosition;

        }
    }
}
