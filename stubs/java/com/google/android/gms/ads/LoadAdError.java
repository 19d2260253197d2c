package com.google.android.gms.ads;

/** : an ad without an ad unit id fails to load with this error. */
public class LoadAdError extends AdError {
}
