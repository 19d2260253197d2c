/*
 * Loads and shows a full-screen interstitial ad, preferring Google Mobile Ads and falling back to
 * Meta Audience Network. LoadAds starts both SDKs and requests a Google ad only when none is held,
 * while it builds and loads a new Audience Network ad on every call. Both ad unit IDs come from
 * the preference keys "adapter1" and "adapter2", which YassBase fills from the database. Loaded
 * ads sit in static fields shared by all instances, and setAdShowen expects LoadAds to have run at
 * least once.
 */
package com.TelriTro.RnmYassinSoccerp.YassAdapter;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class YassAD {
    Context mContext;
    YassRef yassref;
    /**
     * The context is also cast to Activity when a Google ad is shown, so pass an Activity here.
     */
    public YassAD(Context context){
        mContext = context;
        yassref = new YassRef(mContext);
    }
    /**
     * Static, so an ad loaded through one YassAD instance can be shown through another.
     */
    private static InterstitialAd interstitial;
    /**
     * Holds a Google ad only between a successful load and the moment it is shown.
     */
    private static com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    public  void LoadAds(){
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        AudienceNetworkAds.initialize(mContext);
        //load google interstitial ad
        if (mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous, so a call to setAdShowen right after LoadAds usually finds
            // no Google ad yet and falls through to the Audience Network ad.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(mContext, yassref.getString("adapter1"), adRequest,
                new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                            mInterstitialAd = interstitialAd;
                            // Attaching the callback right away ensures the reference is cleared
                            // as soon as this ad is displayed.
                            setmInterstitialAd();
                        }
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }

        //load facebook interstitial ad
        interstitial = new InterstitialAd(mContext, yassref.getString("adapter2"));
        // Every callback is empty, so readiness is checked by polling isAdLoaded when showing.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Replaces the previous Audience Network ad each time LoadAds runs, even if that ad was
        // loaded and never shown.
        interstitial.loadAd(
            interstitial.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build());
    }
    private void setmInterstitialAd(){
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdShowedFullScreenContent() {
                // A Google interstitial can be shown once, so clearing it here lets the next
                // LoadAds request a fresh one.
                mInterstitialAd = null;
            }
            @Override
            public void onAdDismissedFullScreenContent() {

            }

            @Override
            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

            }
        });
    }
    /**
     * Shows at most one ad per call; if neither network has an ad ready, nothing happens.
     */
    public void setAdShowen(){
        //show google ad
        if (mInterstitialAd != null) {
            // Throws ClassCastException if the constructor was given a non-Activity context.
            mInterstitialAd.show((Activity)mContext);
        } else {
            //show facebook ad
            if (interstitial.isAdLoaded() ) {
                interstitial.show();
            }
        }
    }

}
