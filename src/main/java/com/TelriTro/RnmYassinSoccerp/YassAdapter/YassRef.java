/*
 * Wraps the private preferences file "YassEditorr", with one editor reused for all writes. Each
 * put commits synchronously before returning, so a value written here is visible to any other
 * instance reading the same file right away.
 */
package com.TelriTro.RnmYassinSoccerp.YassAdapter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Random;

public class YassRef {
    private SharedPreferences data;
    private SharedPreferences.Editor editor;
    public YassRef(Context context){
        data = context.getSharedPreferences("YassEditorr",Context.MODE_PRIVATE);
        editor = data.edit();
    }
    public String getString(String key){
        return data.getString(key, "");
    }
    public void putString(String key , String value){
        editor.putString(key, value);
        // commit writes to disk on the calling thread, unlike apply.
        editor.commit();
    }
    public void putInt(String key , int value){
        editor.putInt(key,value);
        editor.commit();
    }
    public void putBoolean(String key , Boolean bool){
        editor.putBoolean(key,bool);
        editor.commit();
    }
    public boolean getBoolean(String key , Boolean bool){
        return data.getBoolean(key,bool);
    }

    public int getInt(String key){
        // When the key is absent, the default is random from 10 to 19: nextInt(10) gives 0 to 9,
        // plus 10. Repeated reads of a missing key can therefore differ.
        int clicks = 10 + new Random().nextInt(10);
        return data.getInt(key,clicks);
    }
    public int getIntTime(String key){
        return data.getInt(key,0);
    }
    /**
     * Records the first call's time in Date.toString form and returns that same stored string on
     * every later call, which Constants.Date_diff can parse.
     */
    public String DateIntialize(String YassCurrentDate){
        Date date = new Date();
        String Yassdate = date.toString();
        if(data.getString(YassCurrentDate,"").isEmpty()){
            putString(YassCurrentDate, Yassdate);
        }
        return data.getString(YassCurrentDate,"");
    }
}
