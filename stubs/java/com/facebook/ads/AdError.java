package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK, an ad service that is not rebuilt here: an ad without a placement id fails to load with this error. */
public class AdError {
}
