package app.billing;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

/**
 * interstitialAd must be assigned before the first callback because the constructor does not set
 * it.
 */
public class InterstitialListener implements MaxAdListener {
    public MaxInterstitialAd interstitialAd; // The interstitial ad object
    public int retryCount = 0; // The count of how many times we have retried to load the ad
    public final Activity activity; // The activity context

    // Callback executed when failed to load an ad
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // new Handler() needs a Looper on the calling thread. Otherwise the exception is swallowed
        // and no retry is scheduled.
        try{
            // The delay doubles per failure and caps at 2^6 seconds: 2, 4, 8 up to 64 s.
            // retryCount 3 gives 8000 ms.
            retryCount++; // Increment the retry count

            // Calculate the delay time in milliseconds for the retry using exponential backoff
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

            // Retry loading the ad after the delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd(); // Retry to load the ad
                }
            }, delayMillis);
        }catch (Exception ignored){}
    }

    // Callback executed when an ad is loaded successfully
    @Override
    public void onAdLoaded(MaxAd ad) {
        // Reset so the next run of failures starts again at a 2 s delay.
        retryCount = 0; // Reset the retry count to zero
        if(interstitialAd.isReady()){
            interstitialAd.showAd(); // Display the ad to the user
        }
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

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    public InterstitialListener(Activity activity) {
        this.activity = activity;
    }

    // Creates the ad for this activity, listens to it and starts loading it
    public void initInterstitialAds(String adUnitId) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();
    }

    // Shows the ad if one has loaded and was not shown yet
    public void showInterstitialAds() {
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

}
