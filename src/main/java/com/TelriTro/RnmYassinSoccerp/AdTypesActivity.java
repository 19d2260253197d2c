/*
 * Shows a menu of ad-related actions, with the remaining watch time on a button. onCreate first
 * runs initWatchTime, which also creates the YassRef store used later, then loads ads through
 * YassAD and wires up the image buttons. AdsTypes routes each tap by view id. One button unlocks
 * the t-shirt generator when a network is present, and the others open AdsActivity or SettingsAds.
 * The remaining time lives in the shared Constants fields and is persisted under "totalTime".
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Intent;
import android.os.Bundle;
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

public class AdTypesActivity extends AppCompatActivity {
    ImageView t_shirt_Ad,watch_time , settingsLocl , home_btn;
    YassRef yassRefer;
    Button timeLoad;
    YassAD yassAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_types);
        // This must run before the click handlers can fire, because it assigns yassRefer, and the
        // t-shirt branch of AdsTypes writes through it.
        initWatchTime();
        yassAD = new YassAD(this);
        yassAD.LoadAds();
        initValuesViews();
    }
    private void initValuesViews(){
        settingsLocl = findViewById(R.id.settingsLocl);
        t_shirt_Ad = findViewById(R.id.t_shirt_Ad);
        watch_time = findViewById(R.id.watch_time);
        home_btn = findViewById(R.id.home_btn);

        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AdTypesActivity.this,MainActivity.class));
            }
        });
        t_shirt_Ad.setOnClickListener(view -> AdsTypes(view));
        watch_time.setOnClickListener(view -> AdsTypes(view));
        settingsLocl.setOnClickListener(view -> AdsTypes(view));
    }
    /**
     * One handler serves three image buttons and picks its branch by view id; an id not listed
     * here does nothing.
     */
    private void AdsTypes(View view){
        int id = view.getId();
        if (id == R.id.t_shirt_Ad) {
            if(Constants.networkChecker(this)){
                yassAD.setAdShowen();
                // The unlock is kept twice: in the static Constants flag for the running process,
                // and in YassRef under "t_shirt_lock" so it is still there after a restart.
                Constants.t_shirt_lock=true;
                yassRefer.putBoolean("t_shirt_lock",true);
                Toasty.success(this, "t-shirt generator unlocked", Toast.LENGTH_SHORT, true).show();
            }else
                Toasty.error(this, "Connexion failed", Toast.LENGTH_SHORT, true).show();
        } else if (id == R.id.watch_time) {
            startActivity(new Intent(AdTypesActivity.this,AdsActivity.class));
        } else if (id == R.id.settingsLocl) {
            startActivity(new Intent(AdTypesActivity.this,SettingsAds.class));
        }
    }
    private void initWatchTime() {

        yassRefer = new YassRef(this);

        timeLoad = findViewById(R.id.timeLoad);
        Animation animation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(animation);
        Constants.totalTime = yassRefer.getIntTime("totalTime");
        String dateNow = yassRefer.DateIntialize("MyDateTime");
        // The elapsed value since the stored "MyDateTime" is divided by 60 and subtracted from the
        // total; if less than 2 remains, the balance and the ad count are cleared. Example:
        // totalTime 100 with a quotient of 99 leaves 1, so both are reset; totalTime 130 with a
        // quotient of 5 leaves 125.
        if(Constants.totalTime - Constants.Date_diff(dateNow)/60 <2 ){
            Constants.totalTime = 0;
            yassRefer.putInt("totalTime",0);
            yassRefer.putInt("numberOfAds",0);
        }else
            Constants.totalTime = Constants.totalTime - (int) (Constants.Date_diff(dateNow) / 60);

        // A zero balance is displayed as one minute, so a reset reads "0 H 1 MIN", while the
        // stored value stays 0.
        if(Constants.totalTime==0) Constants.totalTime=1;

        // Example: 125 splits into 2 hours and 5 minutes.
        Constants.minutes = Constants.totalTime%60;
        Constants.hours = Constants.totalTime/60;

        timeLoad.setText(Constants.hours+" H " + Constants.minutes+" MIN");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished and stays beneath MainActivity on
        // the back stack.
        startActivity(new Intent(AdTypesActivity.this,MainActivity.class));

    }
}
