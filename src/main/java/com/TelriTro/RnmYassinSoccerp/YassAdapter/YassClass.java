/*
 * Plain bean that Firebase fills from the database node through the no-argument constructor and
 * setters. Property names follow the getters, so the node's children must be named rewardAd,
 * yassAdapter, yassFacebook and yassPackageName.
 */
package com.TelriTro.RnmYassinSoccerp.YassAdapter;

public class YassClass {
    /**
     * Stored under adapter4 by YassBase.
     */
    private String rewardAd;
    /**
     * Stored under adapter1 and used by YassAD as the Google ad unit ID.
     */
    private String yassAdapter;
    /**
     * Stored under adapter2 and used as the Audience Network placement ID.
     */
    private String yassFacebook;
    private String yassPackageName;

    public String getRewardAd() {
        return rewardAd;
    }

    public void setRewardAd(String rewardAd) {
        this.rewardAd = rewardAd;
    }

    public String getYassAdapter() {
        return yassAdapter;
    }

    public void setYassAdapter(String yassAdapter) {
        this.yassAdapter = yassAdapter;
    }

    public String getYassFacebook() {
        return yassFacebook;
    }

    public void setYassFacebook(String yassFacebook) {
        this.yassFacebook = yassFacebook;
    }

    public String getYassPackageName() {
        return yassPackageName;
    }

    public void setYassPackageName(String yassPackageName) {
        this.yassPackageName = yassPackageName;
    }
}
