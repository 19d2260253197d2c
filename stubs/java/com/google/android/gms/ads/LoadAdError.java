package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: an ad without an ad unit id fails to load with this error. */
public class LoadAdError extends AdError {
}
