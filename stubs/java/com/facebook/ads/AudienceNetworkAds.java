package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: there is nothing to initialize. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
