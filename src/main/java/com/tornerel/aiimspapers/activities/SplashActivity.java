/*
 * Shows a colored splash screen for 1.2 seconds, then opens DashboardActivity and closes itself.
 * Before that it starts the ad SDKs and applies the saved theme and night mode.
 */
package com.tornerel.aiimspapers.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.billing.AppPreferences;
import app.colorpicker.ColorUtils;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.tornerel.aiimspapers.R;

public class SplashActivity extends AppCompatActivity {

  public RelativeLayout splashLayout;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Initialize the Audience Network SDK
    AudienceNetworkAds.initialize(this);

    // AppLovin uses "max" as its mediation provider and starts with an empty callback, so nothing
    // here waits for it to finish.
    AppLovinSdk.getInstance(this).setMediationProvider("max");

    AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
      @Override
      public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
      }
    });

    AppPreferences preferences;

    preferences = new AppPreferences(this);

    // The theme and the default night mode are set before super.onCreate so the activity is
    // created with them.
    setTheme(ColorUtils.getThemeResource(preferences.getThemeIndex()));
    AppCompatDelegate.setDefaultNightMode(preferences.isDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);

    splashLayout = findViewById(R.id.splashRelLayout);

    boolean isNightModeEnabled = preferences.isDarkMode();
    int color = preferences.getCircleColor();

    Window window = getWindow();

    // Dark mode uses a fixed status bar color; otherwise the bar takes the user's chosen color,
    // which matches the background set below.
    if (isNightModeEnabled)
      window.setStatusBarColor(Color.parseColor("#0C0B0B"));
    else
      window.setStatusBarColor(color);


    if (preferences.isDarkMode())
      splashLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
    else
      splashLayout.setBackgroundColor(preferences.getCircleColor());

    // Runs after 1200 ms on the main looper; calling finish keeps Back on the dashboard from
    // returning to the splash screen.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        startActivity(new Intent(SplashActivity.this, DashboardActivity.class));
        finish();
      }
    }, 1200);
  }
}
