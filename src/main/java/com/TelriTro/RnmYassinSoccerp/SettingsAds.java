/*
 * Shows the watch-time balance the same way MainActivity does and offers three unlock buttons.
 * Tapping one stamps the current time under MyDateStr, sets its flag to true, sets Constants.str1,
 * disables and dims the button, and reloads ads shortly after. On the next start, flags older than
 * 20 hours are cleared before activeButtons reads them back, so each unlock lasts until that
 * window passes.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.Constants;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassAD;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;

import es.dmoral.toasty.Toasty;

import java.util.Date;

public class SettingsAds extends AppCompatActivity{

    YassRef yassRefer;
    YassAD yassAD ;
    ImageView unlick_st1 , unlick_st2 ,unlick_st3;
    Button timeLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_ads);

        // The undo_back view acts as the back key.
        findViewById(R.id.undo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        yassAD = new YassAD(SettingsAds.this);
        yassAD.LoadAds();
        initWatchTime();
        UnlockSettings();
    }

    /**
     * Also creates yassRefer, so it must run before UnlockSettings, which reads saved values
     * through it.
     */
    private void initWatchTime() {

        yassRefer = new YassRef(SettingsAds.this);
        timeLoad = findViewById(R.id.timeLoad);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(animation);

        Constants.totalTime = yassRefer.getIntTime("totalTime");
        String dateNow = yassRefer.DateIntialize("MyDateTime");

        // Same rule as MainActivity: a balance that drops under 2 clears the saved totalTime and
        // numberOfAds, and the display then shows at least 1 minute.
        if (Constants.totalTime - (Constants.Date_diff(dateNow) / 60) < 2) {
            yassRefer.putInt("totalTime", 0);
            yassRefer.putInt("numberOfAds", 0);
            Constants.totalTime = 0;

        } else {
            Constants.totalTime -= (int) (Constants.Date_diff(dateNow) / 60);
        }
        if (Constants.totalTime == 0) {
            Constants.totalTime = 1;
        }
        Constants.minutes = Constants.totalTime % 60;
        Constants.hours = Constants.totalTime / 60;

        timeLoad.setText(Constants.hours + " H " + Constants.minutes + " MIN");


    }

    private void UnlockSettings() {
       unlick_st1 = findViewById(R.id.unlick_st1);
       unlick_st2 =findViewById(R.id.unlick_st2);
       unlick_st3 = findViewById(R.id.unlick_st3);

       unlick_st3.setOnClickListener(this::WatchAds);
       unlick_st2.setOnClickListener(this::WatchAds);
        unlick_st1.setOnClickListener(this::WatchAds);



        // Whole hours since the last unlock; 20 or more resets all three flags before
        // activeButtons reads them.
        long H = Constants.Date_diff(yassRefer.DateIntialize("MyDateStr")) / 3600;

        if (H >= 20) {
            yassRefer.putBoolean("unlick_st1" , false);
            yassRefer.putBoolean("unlick_st2" , false);
            yassRefer.putBoolean("unlick_st3" , false);
        }

        activeButtons();
    }

    /**
     * A button is enabled only while its flag is false; unlocked buttons are also drawn at half
     * opacity.
     */
    private void activeButtons() {
        unlick_st1.setEnabled(!yassRefer.getBoolean("unlick_st1" , false));
        unlick_st2.setEnabled(!yassRefer.getBoolean("unlick_st2" , false));
        unlick_st3.setEnabled(!yassRefer.getBoolean("unlick_st3" , false));


        if (yassRefer.getBoolean("unlick_st1" , false)){
            unlick_st1.setAlpha(.5f);
        }
        if (yassRefer.getBoolean("unlick_st2" , false)){
            unlick_st2.setAlpha(.5f);
        }
        if (yassRefer.getBoolean("unlick_st3" , false)){
            unlick_st3.setAlpha(.5f);
        }
    }

    /**
     * initDate runs before the flag is saved, so the 20-hour window starts at this tap; each of
     * the three cases sets Constants.str1.
     */
    private void WatchAds(View view) {
        Toast.makeText(this, "Clicked", Toast.LENGTH_SHORT).show();
        int id = view.getId();
        initDate();
        yassAD.setAdShowen();
        switch (id){

            case R.id.unlick_st1:{
                Constants.str1 = true ;
                yassRefer.putBoolean("unlick_st1" , true);
                Toasty.success(SettingsAds.this, "Your Languages is UNLOCKED",
                        Toast.LENGTH_SHORT, true).show();
                break;
            }
            case R.id.unlick_st2:
                Constants.str1 = true;
                yassRefer.putBoolean("unlick_st2" , true);
                Toasty.success(SettingsAds.this, "Your Servers is UNLOCKED",
                Toast.LENGTH_SHORT, true).show();
                break;
            case R.id.unlick_st3:
                Constants.str1 = true;
                yassRefer.putBoolean("unlick_st3" , true);
                Toasty.success(SettingsAds.this, "Your Ports is UNLOCKED",
                        Toast.LENGTH_SHORT, true).show();
                break;

        }

        // Any clicked view is disabled and dimmed right away, matching what activeButtons shows on
        // the next start.
        view.setEnabled(false);
        view.setAlpha(.5f);

        // Handler() binds to this thread's looper, the main one here, so LoadAds runs on it 200 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                yassAD.LoadAds();
            }
        }, 200);
    }

    /**
     * Saves Date.toString() text, which both screens read back through DateIntialize to measure
     * elapsed hours.
     */
    private void initDate() {
        Date mCurrentDate = new Date();
        String myDateStr = mCurrentDate.toString();
        yassRefer.putString("MyDateStr",myDateStr);
    }
}
