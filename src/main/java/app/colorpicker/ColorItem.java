package app.colorpicker;

/**
 * Color item, custom color model to hold item selection state
 */
public class ColorItem
{

    /**
     * A packed ARGB int; selected controls whether the check mark shows.
     */
    public int color;

    public boolean selected;

    public ColorItem(int color, boolean selected)
    {
        this.color = color;
        this.selected = selected;
    }
}
