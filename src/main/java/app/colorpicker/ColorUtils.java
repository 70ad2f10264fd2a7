/*
 * Static helpers for the color picker: mapping a theme number to a style resource and converting
 * dp to pixels.
 */
package app.colorpicker;

import android.content.Context;

import com.tornerel.aiimspapers.R;

public final class ColorUtils
{

    /**
     * Numbers 0 to 15 map to AppTheme and Theme1 to Theme15, e.g. 3 gives R.style.Theme3. Any
     * other number is returned unchanged, so 16 comes back as 16 rather than a style id.
     */
    public static int getThemeResource(int theme)
    {
        switch (theme)
        {
            case 0:
                theme = R.style.AppTheme;
                break;
            case 1:
                theme = R.style.Theme1;
                break;
            case 2:
                theme = R.style.Theme2;
                break;
            case 3:
                theme = R.style.Theme3;
                break;
            case 4:
                theme = R.style.Theme4;
                break;
            case 5:
                theme = R.style.Theme5;
                break;
            case 6:
                theme = R.style.Theme6;
                break;
            case 7:
                theme = R.style.Theme7;
                break;
            case 8:
                theme = R.style.Theme8;
                break;
            case 9:
                theme = R.style.Theme9;
                break;
            case 10:
                theme = R.style.Theme10;
                break;
            case 11:
                theme = R.style.Theme11;
                break;
            case 12:
                theme = R.style.Theme12;
                break;
            case 13:
                theme = R.style.Theme13;
                break;
            case 14:
                theme = R.style.Theme14;
                break;
            case 15:
                theme = R.style.Theme15;
                break;
        }
        return theme;
    }

    /**
     * This scales by display density and adds 0.5 before truncating, to round to the nearest
     * pixel. For example, 22.5dp at density 2.0 gives 45.5 and then 45, and 15dp at density 1.5
     * gives 23.
     */
    public static int dpToPx(Context context, float dp)
    {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
