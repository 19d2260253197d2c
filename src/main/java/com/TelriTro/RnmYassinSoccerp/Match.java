/*
 * Plain holder for one fixture's display data: the constructor fixes the names, logos, result and
 * state, and only the date can be set later, through setDate.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.graphics.Bitmap;

/**
 * One fixture as the home screen shows it: team names and logos, the result as "home-away", the
 * status and the date.
 */
public class Match {
    private String teamHomeName;
    private String teamAwayName;
    private Bitmap teamHomeLogo;
    private Bitmap teamAwayLogo;
    private String result;
    private String state;
    /**
     * Not taken by the constructor, so it stays null until setDate is called.
     */
    private String date;

    /**
     * Takes the result already formatted, such as "3-2"; the date is not a parameter here.
     */
    public Match(String teamHomeName, String teamAwayName, Bitmap teamHomeLogo, Bitmap teamAwayLogo, String result, String state) {
        this.teamHomeName = teamHomeName;
        this.teamAwayName = teamAwayName;
        this.teamHomeLogo = teamHomeLogo;
        this.teamAwayLogo = teamAwayLogo;
        this.result = result;
        this.state = state;
    }

    public String getTeamHomeName() {
        return teamHomeName;
    }

    public String getTeamAwayName() {
        return teamAwayName;
    }

    public Bitmap getTeamHomeLogo() {
        return teamHomeLogo;
    }

    public Bitmap getTeamAwayLogo() {
        return teamAwayLogo;
    }

    public String getResult() {
        return result;
    }

    public String getState() {
        return state;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // With no date set the text ends in "null", as in "Barcelona 3-2 Real Madrid (Match
        // Finished, null)".
        return teamHomeName + " " + result + " " + teamAwayName + " (" + state + ", " + date + ")";
    }
}
