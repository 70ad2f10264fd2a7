/*
 * Tests the dashboard's drawer items, the rate sheet shown on back and the share menu item under
 * Robolectric. Each test builds a fresh DashboardActivity with setup() and checks what the action
 * leaves behind: stored preferences, the screen after it is recreated, started intents, dialogs or
 * snackbar text. choose() opens the drawer and performs an item, then steps the main looper and
 * the drawer's scroll until the drawer is closed. Billing tests put Purchase objects into
 * c.a.a.a.d.owned before the dashboard starts, and the @After method empties it again. Snackbar
 * text is read through PdfReaderTest.lastSnackbar.
 */
package com.tornerel.aiimspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.AppPreferences;
import app.billing.PurchaseUpdateHandler;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornerel.aiimspapers.activities.DashboardActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardMenusTest {

    /**
     * JSON that each Purchase in the owned-item tests is built from: product remove_ads, token
     * token-1, purchase state 1 and acknowledged false; the acknowledge test expects that field to
     * read true afterwards.
     */
    static final String REMOVE_ADS = "{\"productId\":\"remove_ads\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false}";

    @After
    public void emptyTheStore() {
        // Runs after every test, so a Purchase added by one test cannot reach the next;
        // removeAdsWithNothingOwnedEndsUnpaidInTheProxy depends on this set being empty.
        c.a.a.a.d.owned.clear();
    }

    /** Opens the drawer, picks the item and runs the frames in which the drawer closes. */
    static void choose(ActivityController<DashboardActivity> controller, int itemId) {
        DashboardActivity dashboard = controller.get();
        // false opens the drawer without animation, so it is fully open before the item is
        // performed, as it would be for a real tap.
        dashboard.drawerLayout.openDrawer(GravityCompat.START, false);
        dashboard.navigationView.getMenu().performIdentifierAction(itemId, 0);
        // 30 frames of 20 ms give the close 600 ms of virtual time. computeScroll is called by
        // hand each frame because nothing draws the layout here, and drawing is what normally
        // advances the drawer's settling.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            dashboard.drawerLayout.computeScroll();
        }
        // Fails the calling test if the item's handler left the drawer open.
        assertFalse(controller.get().drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aPaletteColourBecomesTheThemeOfTheRecreatedDashboard() {
        // setup() takes the activity through create, start, resume and visible, so the drawer,
        // toolbar and navigation view exist before choose() uses them.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();

        choose(controller, R.id.nav_themes);
        Dialog palette = ShadowDialog.getLatestDialog();
        RecyclerView colors = palette.findViewById(R.id.recyclerViewColors);
        // The palette adapter holds 15 colours.
        assertEquals(15, colors.getAdapter().getItemCount());
        // Clicks the card view inside the third row (adapter position 2), not the row's root view.
        colors.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.itemCardView).performClick();
        // Runs the work posted by the pick before any stored value is read.
        shadowOf(Looper.getMainLooper()).idle();

        int third = controller.get().getResources().getIntArray(R.array.default_colors)[2];
        AppPreferences prefs = new AppPreferences(controller.get());
        // Adapter position 2 is stored as theme index 3, one above the position. The circle colour
        // is the raw default_colors entry at index 2.
        assertEquals(3, prefs.getThemeIndex());
        assertEquals(third, prefs.getCircleColor());
        assertFalse(palette.isShowing());
        assertEquals(third, ((ColorDrawable) controller.get().toolbar.getBackground()).getColor());
    }

    @Test
    public void thePalettesOkAndCancelCloseIt() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();

        // Opens the palette twice, pressing OK the first time and Cancel the second. Neither picks
        // a colour, so the check after the loop expects the default theme index 0.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            choose(controller, R.id.nav_themes);
            // The palette is an AppCompat AlertDialog, which is what gives access to its buttons
            // by constant.
            AlertDialog palette = (AlertDialog) ShadowDialog.getLatestDialog();
            palette.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(palette.isShowing());
        }
        assertEquals(0, new AppPreferences(controller.get()).getThemeIndex());
    }

    @Test
    public void darkModeFlipsAndTheRecreatedScreensTakeTheDarkBranch() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();

        choose(controller, R.id.nav_dark_mode);

        assertTrue(new AppPreferences(controller.get()).isDarkMode());
        // With dark mode on, the toolbar takes colorPrimary instead of a palette colour.
        int primary = controller.get().getColor(R.color.colorPrimary);
        assertEquals(primary, ((ColorDrawable) controller.get().toolbar.getBackground()).getColor());

        // A second choice of the same item turns dark mode back off.
        choose(controller, R.id.nav_dark_mode);
        assertFalse(new AppPreferences(controller.get()).isDarkMode());
    }

    @Test
    public void removeAdsWithNothingOwnedEndsUnpaidInTheProxy() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();

        choose(controller, R.id.nav_remove_ads);

        // With nothing owned, the item starts a purchase flow. The test sees it as a started
        // ProxyBillingActivity whose intent carries a BUY_INTENT extra.
        Intent buy = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.hasExtra("BUY_INTENT"));
        // The proxy is built from that same intent. It finishes during setup with RESULT_CANCELED,
        // and the purchase flag stays false.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, buy).setup().get();
        assertTrue(proxy.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(proxy).getResultCode());
        assertFalse(new AppPreferences(dashboard).isPurchased());
    }

    @Test
    public void removeAdsWhenOwnedTurnsTheAdsOff() throws Exception {
        // Added before the dashboard is built, so the owned item is already present when the
        // dashboard starts.
        c.a.a.a.d.owned.add(new Purchase(REMOVE_ADS));
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();

        choose(controller, R.id.nav_remove_ads);

        assertTrue(new AppPreferences(dashboard).isPurchased());
        assertEquals("You are a premium user: no ads", PdfReaderTest.lastSnackbar(dashboard));
        // Because the item is owned, the item only marks the purchase and shows the premium
        // snackbar; no purchase flow is started.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        // A dashboard built afterwards reads the stored flag and hides its banner.
        DashboardActivity next = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(View.GONE, next.adView.getVisibility());
    }

    @Test
    public void aPurchaseUpdateMarksThePurchaseAndAcknowledgesIt() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The handler is built directly on the dashboard's layout, which is where its snackbars
        // appear for lastSnackbar.
        PurchaseUpdateHandler handler = new PurchaseUpdateHandler(dashboard, dashboard.dashboardLayout);
        c.a.a.a.d client = new c.a.a.a.d(dashboard, handler);
        // The client is placed on the handler's field by hand, because here the handler is not
        // created by the dashboard.
        handler.billingClient = client;
        client.f(result -> { });
        Purchase purchase = new Purchase(REMOVE_ADS);
        c.a.a.a.d.owned.add(purchase);

        // The test expects the handler to leave the purchase unmarked when given code 1.
        handler.a(new c.a.a.a.g(1), Collections.singletonList(purchase));
        assertFalse(new AppPreferences(dashboard).isPurchased());

        // With code 0 and the same list, the test expects the purchase to be marked, the snackbar
        // to be shown and the same Purchase object to read acknowledged as true.
        handler.a(new c.a.a.a.g(0), Collections.singletonList(purchase));
        assertTrue(new AppPreferences(dashboard).isPurchased());
        assertEquals("Purchase done: ads removed", PdfReaderTest.lastSnackbar(dashboard));
        assertTrue(purchase.c.getBoolean("acknowledged"));
    }

    @Test
    public void itemAlreadyOwnedTurnsTheAdsOff() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        PurchaseUpdateHandler handler = new PurchaseUpdateHandler(dashboard, dashboard.dashboardLayout);

        // Code 7 with a null purchase list still marks the purchase, so this path must not touch
        // the list.
        handler.a(new c.a.a.a.g(7), null);

        assertTrue(new AppPreferences(dashboard).isPurchased());
        assertEquals("You are a premium user: no ads", PdfReaderTest.lastSnackbar(dashboard));
    }

    @Test
    public void theRateSheetAsksThenOpensTheStorePage() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        // The first back press does not finish the dashboard; it shows a BottomSheetDialog
        // instead.
        dashboard.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sheet's bottom layout is painted with the stored circle colour.
        assertEquals(new AppPreferences(dashboard).getCircleColor(), ((ColorDrawable) dashboard.bottomLayout.getBackground()).getColor());
        assertEquals("Yes !", dashboard.rightButton.getText().toString());

        // The first "Yes !" turns the same sheet into the rating question and relabels both
        // buttons.
        dashboard.rightButton.performClick();
        assertEquals("Would you rate us on the store?", dashboard.statusText.getText().toString());
        assertEquals("No, thanks", dashboard.leftButton.getText().toString());
        assertEquals("OK, sure", dashboard.rightButton.getText().toString());

        dashboard.rightButton.performClick();
        assertFalse(sheet.isShowing());
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.examapp"), store.getData());

        // Once the sheet has been dealt with, back finishes the activity.
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void withoutAStoreAppTheRateSheetOpensTheWebPage() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.examapp"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        dashboard.onBackPressed();
        dashboard.rightButton.performClick();
        // Two clicks: "Yes !", then "OK, sure".
        dashboard.rightButton.performClick();

        assertEquals(web.getData(), shadowOf(dashboard).getNextStartedActivity().getData());
    }

    @Test
    public void theRateSheetsLeftButtonGoesBack() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        // The left button ("No, thanks" or its first-step label) finishes the dashboard.
        dashboard.leftButton.performClick();

        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void shareOpensAChooserWithTheAppsTextAndLink() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Idling lets the toolbar menu be created before menu_share is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        dashboard.onOptionsItemSelected(dashboard.toolbar.getMenu().findItem(R.id.menu_share));

        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Prepare for AIIMS with this amazing app."));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.example.studyapp"));
    }
}
