/*
 * Main screen of the app: a drawer, themed toolbar, three cards that open paper lists or the
 * syllabus PDF, and an ad banner. On create, saved preferences choose the theme, the toolbar and
 * drawer-header colour, and whether an ad is loaded. Drawer items open a colour palette, toggle
 * dark mode by recreating the activity, or start a purchase through a handler that keeps a
 * reference to the object built from it. Back closes the drawer first, then shows a one-time rate
 * sheet, then exits.
 */
package com.tornerel.aiimspapers.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.colorpicker.ColorPaletteDialog;
import app.colorpicker.ColorUtils;
import app.activities.listeners.DashboardBackClickListener;
import app.activities.listeners.DashboardThemeListener;
import app.activities.listeners.RateDialogClickListener;
import app.billing.AppPreferences;
import app.billing.BillingPurchaseListener;
import app.billing.PurchaseUpdateHandler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.tornerel.aiimspapers.R;

public class DashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, MaxAdViewAdListener {
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public CardView solvedPaperCard, unsolvedPaperCard, syllabusCard;
    public MaxAdView adView;
    public RelativeLayout dashboardLayout, bottomLayout;
    /**
     * Not read or written anywhere in this class.
     */
    public int counter = 0;
    public Button leftButton;
    public Button rightButton;
    public TextView toolbarTitle,statusText;
    /**
     * Created in onCreate before anything else reads it, so onBackPressed and the drawer handlers
     * rely on onCreate having run.
     */
    public AppPreferences prefs;

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // The flag is set before the sheet is shown, so the sheet appears on at most one back
            // press; every later back press with the drawer closed finishes normally.
            boolean rate = prefs.preferences.getBoolean("rate", false);
            if (!rate) {
                (prefs.editor = prefs.preferences.edit()).putBoolean("rate", true).apply();
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
                View layoutView = getLayoutInflater().inflate(R.layout.bottom_sheet_rate_dialog_layout, null);
                bottomSheetDialog.setContentView(layoutView);
                bottomLayout = bottomSheetDialog.findViewById(R.id.relBottom);
                statusText = bottomSheetDialog.findViewById(R.id.txtStat);
                leftButton = bottomSheetDialog.findViewById(R.id.btnLeft);
                rightButton = bottomSheetDialog.findViewById(R.id.btnRight);

                // The sheet's views are looked up with findViewById, which can return null; each
                // button is styled and wired only if found.
                if (leftButton != null) {
                    leftButton.setBackground(ContextCompat.getDrawable(DashboardActivity.this, R.drawable.button_border));
                    leftButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                    leftButton.setOnClickListener(new DashboardBackClickListener(DashboardActivity.this));
                }

                if (rightButton != null) {
                    rightButton.setBackground(ContextCompat.getDrawable(DashboardActivity.this, R.drawable.button_bg));
                    rightButton.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
                    rightButton.setTextColor(prefs.getCircleColor());
                    rightButton.setText(getResources().getString(R.string.yes)+" !");
                    // The right button gets the dialog itself, so its listener can act on this
                    // sheet.
                    rightButton.setOnClickListener(new RateDialogClickListener(DashboardActivity.this, bottomSheetDialog));
                }

                bottomLayout.setBackgroundColor(prefs.getCircleColor());
                // Taps outside do not dismiss the sheet, so it closes through its buttons or the
                // system back action.
                bottomSheetDialog.setCanceledOnTouchOutside(false);
                bottomSheetDialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = new AppPreferences(this);
        // The theme must be set before setContentView so the inflated layout picks up the chosen
        // colours.
        setTheme(ColorUtils.getThemeResource(prefs.getThemeIndex()));

        setContentView(R.layout.activity_dashboard);
        navigationView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        solvedPaperCard = findViewById(R.id.card1);
        unsolvedPaperCard = findViewById(R.id.card2);
        syllabusCard = findViewById(R.id.card4);
        adView = findViewById(R.id.maxAdView);
        dashboardLayout = findViewById(R.id.dashboard_rel_layout);
        View topView = navigationView.getHeaderView(0);

        // Dark mode uses the fixed primary colour; otherwise the saved circle colour is used, and
        // the drawer header always matches the toolbar.
        int color;
        if (prefs.isDarkMode()) {
            toolbar.setBackgroundColor(ContextCompat.getColor(DashboardActivity.this, R.color.colorPrimary));
            color = ContextCompat.getColor(DashboardActivity.this, R.color.colorPrimary);
        } else {
            toolbar.setBackgroundColor(prefs.getCircleColor());
            color = prefs.getCircleColor();
        }
        topView.setBackgroundColor(color);

        // After a purchase no ad is requested, so onAdLoaded never runs and the banner is not made
        // visible.
        if (!prefs.isPurchased()) {
            adView.setListener(this);
            adView.loadAd();
        }

        // Passing null stops the drawer from tinting item icons, so they keep their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        setSupportActionBar(toolbar);

        // The built-in title is hidden and the app name goes in the toolbar's own text view
        // instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbarTitle.setText(getString(R.string.app_name));
        }

        // Links the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );

        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        solvedPaperCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, SolvedPaperActivity.class));
            }
        });

        unsolvedPaperCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, UnsolvedPaperActivity.class));
            }
        });

        syllabusCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PdfActivity receives the file name under "pdf" and the screen title under
                // "title".
                Intent intent = new Intent(DashboardActivity.this, PdfActivity.class);
                intent.putExtra("pdf", "aiims_syllabus.pdf");
                intent.putExtra("title", "AIIMS Syllabus");
                startActivity(intent);
            }
        });
    }

    /**
     * The drawer starts the colour palette, the dark-mode switch and the remove-ads purchase, then
     * closes.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_themes) {
            // The palette reports the chosen colour to a listener that holds this activity.
            ColorPaletteDialog paletteDialog = new ColorPaletteDialog(this).loadDefaultColors();
            paletteDialog.themeListener = new DashboardThemeListener(this);
            paletteDialog.show();
        } else if (id == R.id.nav_dark_mode) {
            (prefs.editor = prefs.preferences.edit()).putBoolean(AppPreferences.MODE, !prefs.isDarkMode()).apply();
            // Recreating runs onCreate again, which reads the flipped mode and recolours the
            // toolbar and header.
            recreate();
        } else if (id == R.id.nav_remove_ads) {
            PurchaseUpdateHandler purchaseHandler = new PurchaseUpdateHandler(this, dashboardLayout);
            c.a.a.a.d billingClient = new c.a.a.a.d(this, purchaseHandler);
            // The handler receives the object it was passed to, so each holds a reference to the
            // other.
            purchaseHandler.billingClient = billingClient;
            billingClient.f(new BillingPurchaseListener(purchaseHandler));
        }
        // Runs for every item, including ones not matched above.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the first URI and, if starting that activity throws for any reason, opens the second
     * instead.
     */
    public final void openUrl(String playStoreUrl, String regularUrl) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(regularUrl)));
        }
    }

    /**
     * The banner is shown and set to refresh only once an ad has arrived.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    /**
     * Load failures are ignored, leaving the banner as it was.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Shares a plain-text line with a store link through the system chooser.
        if (id == R.id.menu_share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            String link = "\n" + "https://play.google.com/store/apps/details?id=com.example.studyapp";
            String desc = "Prepare for AIIMS with this amazing app." + link;
            shareIntent.putExtra(Intent.EXTRA_TEXT, desc);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }

        // Reports every item as handled, including ones other than share.
        return true;
    }
}
