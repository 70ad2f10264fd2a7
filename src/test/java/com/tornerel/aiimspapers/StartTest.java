/*
 * Covers the start of the app. The splash screen colours itself, sets night mode and hands over to
 * the dashboard after a delay, and with a saved theme index and dark flag it takes those instead.
 * The dashboard shows its cards, starts the right screens and shows or hides its banner depending
 * on the stored purchase. ColorPickerView draws a composed gradient and takes a new hue. Tests
 * that change the process-wide default night mode restore it in a finally block.
 */
package com.tornerel.aiimspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ComposeShader;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import app.billing.AppPreferences;

import com.cysania.colorpicker.ColorPickerView;
import com.tornerel.aiimspapers.activities.DashboardActivity;
import com.tornerel.aiimspapers.activities.PdfActivity;
import com.tornerel.aiimspapers.activities.SolvedPaperActivity;
import com.tornerel.aiimspapers.activities.SplashActivity;
import com.tornerel.aiimspapers.activities.UnsolvedPaperActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashColoursItselfThenOpensTheDashboard() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // #3D007E is the colour the splash uses when no theme is saved, for both its layout and
        // the status bar.
        int purple = Color.parseColor("#3D007E");
        assertEquals(purple, ((ColorDrawable) splash.splashLayout.getBackground()).getColor());
        assertEquals(purple, splash.getWindow().getStatusBarColor());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Nothing is started before the looper advances.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // After 1200 ms of looper time, the dashboard has been started and the splash is
        // finishing.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashTakesTheSavedThemeAndDarkMode() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Writes THEME 3 and MODE true straight into the preferences, using the keys
        // AppPreferences defines.
        prefs.preferences.edit().putInt(AppPreferences.THEME, 3).putBoolean(AppPreferences.MODE, true).apply();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            TypedValue primary = new TypedValue();
            splash.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
            // Theme index 3 resolves colorPrimary to default_colors[2]; the palette test stores
            // index 3 for position 2 in the same way.
            assertEquals(splash.getResources().getIntArray(R.array.default_colors)[2], primary.data);
            // In dark mode the splash background is colorPrimary and the status bar is #0C0B0B,
            // not the theme colour.
            assertEquals(splash.getColor(R.color.colorPrimary), ((ColorDrawable) splash.splashLayout.getBackground()).getColor());
            assertEquals(Color.parseColor("#0C0B0B"), splash.getWindow().getStatusBarColor());
        } finally {
            // The default night mode is static state of the process, so it is reset here or later
            // tests would start in night mode.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Test
    public void dashboardShowsItsCardsAndTheBanner() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        int purple = Color.parseColor("#3D007E");
        assertEquals("AIIMS Papers", dashboard.toolbarTitle.getText().toString());
        assertEquals(purple, ((ColorDrawable) dashboard.toolbar.getBackground()).getColor());
        assertEquals(purple, ((ColorDrawable) dashboard.navigationView.getHeaderView(0).getBackground()).getColor());
        assertEquals(View.VISIBLE, dashboard.adView.getVisibility());

        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // of the card just clicked.
        dashboard.solvedPaperCard.performClick();
        assertEquals(SolvedPaperActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.unsolvedPaperCard.performClick();
        assertEquals(UnsolvedPaperActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.syllabusCard.performClick();
        Intent syllabus = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), syllabus.getComponent().getClassName());
        assertEquals("aiims_syllabus.pdf", syllabus.getStringExtra("pdf"));
        assertEquals("AIIMS Syllabus", syllabus.getStringExtra("title"));
    }

    @Test
    public void dashboardLoadsNoBannerAfterThePurchase() {
        new AppPreferences(RuntimeEnvironment.getApplication()).setPurchaseState(true);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        assertEquals(View.GONE, dashboard.adView.getVisibility());
        // After a purchase the banner is hidden, and no listener is set on it.
        assertNull(dashboard.adView.listener);
    }

    @Test
    public void colorPickerDrawsItsGradientAndTakesANewHue() {
        // Built from an empty attribute set, so the view uses its defaults.
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        // The exact 100 by 100 measure and layout give the view a size before it is drawn.
        picker.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 100, 100);

        picker.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(picker.paint.getShader() instanceof ComposeShader);

        // Clears the flag first, so wasInvalidated reports only what setHue did.
        shadowOf(picker).clearWasInvalidated();
        picker.setHue(120f);
        // HSV(120, s, v) equals Color.GREEN only when s and v are both 1, so this also checks the
        // saturation and value kept in hsv.
        assertEquals(Color.GREEN, Color.HSVToColor(picker.hsv));
        assertTrue(shadowOf(picker).wasInvalidated());
    }
}
