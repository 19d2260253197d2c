package com.TelriTro.RnmYassinSoccerp.YassAdapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Constants {

    public  static int numberOfAd = 0;
    public static int totalTime = 1 ;
    public static int hours  , minutes ;
    public static Boolean t_shirt_lock = false , str1 = false, str2 = false, str3 = false;

    /**
     * Seconds from the given date until now, negative if the date lies ahead. The pattern reads
     * the Date.toString form that YassRef.DateIntialize stores, in any time zone.
     */
    public static long Date_diff(String date) {
        long longDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date, new ParsePosition(0)).getTime();
        long diff = new Date().getTime() - longDate;
        return TimeUnit.MILLISECONDS.toSeconds(diff);
    }
    public static boolean networkChecker(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
