/*
 * Lets the user watch up to four rewarded ads, each adding minutes to a watch-time balance and
 * highlighting one prize image. A tap checks the network and the ad count, asks LoadVideo to fetch
 * an ad, and asks ShowVideo to play the ad already held in mRewardedAd. Each reward raises
 * Constants.numberOfAd, repaints the prizes through getWinners and calls fadeAndAddTime.
 * fadeAndAddTime adds minutes, persists the balance and stamps the current date. The balance and
 * counters are static fields in Constants shared with the other activities, with copies stored
 * through YassRef.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.Constants;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Date;

public class AdsActivity extends AppCompatActivity {
    ImageView watch_ad , home_btn;
    YassRef yassRefer;
    ArrayList<ImageView> prices;
    Button timeLoad;
    /**
     * Minutes granted per ad, indexed by the ad count after it has been raised, so entries 1 to 4
     * are used (30, 45, 75 and 95); the reward path never reaches index 0.
     */
    int[]times={0,30,45,75,95};
    /**
     * Highlight drawables for the four prize slots; index i is applied to prices.get(i).
     */
    int[]selectedPrice={R.drawable.or_period1,R.drawable.or_period2,R.drawable.or_period3,R.drawable.or_period4};
    /**
     * Holds at most one loaded ad; null means no ad is ready, and it is the only state in which
     * LoadVideo sends a new request.
     */
    private RewardedAd mRewardedAd;
    private final String TAG = "AdsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        yassRefer = new YassRef(this);
        prices = new ArrayList<>();
        initLayoutViews();
    }

    /**
     * Restores the saved counters so prize slots won earlier are highlighted when the screen
     * opens.
     */
    private void initValues() {
        Constants.minutes=yassRefer.getIntTime("minutesHave");
        Constants.hours=yassRefer.getIntTime("hoursHave");
        Constants.numberOfAd=yassRefer.getIntTime("numberOfAds");
        getWinners();
        timeLoad.setText(Constants.hours+" H " + Constants.minutes+" MIN");
    }

    private void initLayoutViews() {
        timeLoad = findViewById(R.id.timeLoad);
        watch_ad = findViewById(R.id.watch_ad);
        home_btn = findViewById(R.id.home_btn);
        prices.add(findViewById(R.id.price1));
        prices.add(findViewById(R.id.price2));
        prices.add(findViewById(R.id.price3));
        prices.add(findViewById(R.id.price4));
        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AdsActivity.this,MainActivity.class));
            }
        });
        watch_ad.setOnClickListener(view -> adHandler(view));
        // initWatchTime runs after initValues, so the balance it recomputes replaces the hours and
        // minutes text that initValues set.
        initValues();
        initWatchTime();

    }

    private void adHandler(View view) {
        if(Constants.networkChecker(this)){
            // The cap is four because prices and selectedPrice hold four entries each.
            if(Constants.numberOfAd<4){
                // Loading is asynchronous, so ShowVideo called right after it can only play an ad
                // fetched earlier. Otherwise it shows the wait message, and a later tap can play
                // the ad loaded in the meantime.
                LoadVideo();
                ShowVideo();
            }else
                Toast.makeText(this, "No ad Exist", Toast.LENGTH_SHORT).show();
        }else
            Toasty.error(this, "Connexion failed", Toast.LENGTH_SHORT, true).show();

    }

    /**
     * Example: with a balance of 50, the second ad adds times[2] = 45, giving totalTime 95, shown
     * as "1 H 35 MIN". All four values are stored, and initDate resets the reference date so
     * elapsed time is counted from this reward.
     */
    private void fadeAndAddTime(int numberOfAd) {
        Animation animation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(animation);
        Constants.totalTime+=times[numberOfAd];
        Constants.minutes = Constants.totalTime%60;
        Constants.hours = Constants.totalTime/60;
        timeLoad.setText(Constants.hours+" H " + Constants.minutes+" MIN");
        yassRefer.putInt("totalTime", Constants.totalTime);
        yassRefer.putInt("numberOfAds",numberOfAd);
        yassRefer.putInt("minutesHave",Constants.minutes);
        yassRefer.putInt("hoursHave",Constants.hours);
        initDate();
    }

    private void getWinners(){
        // Highlights the first numberOfAd slots; the count has to stay between 0 and 4 to index
        // the four slots.
        for (int i=0 ; i<Constants.numberOfAd;i++){
            prices.get(i).setImageResource(selectedPrice[i]);
        }
    }

    private void LoadVideo(){
        if (mRewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id is read from YassRef under the key "adapter4".
            RewardedAd.load(this, yassRefer.getString("adapter4"),
                    adRequest, new RewardedAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            mRewardedAd = null;
                            if(Constants.numberOfAd < 4 ){
                                Constants.numberOfAd++;
                                getWinners();
                                fadeAndAddTime(Constants.numberOfAd);
                            }
                        }
                        @Override
                        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                            mRewardedAd = rewardedAd;
                            // The full-screen callback is registered on each newly loaded ad,
                            // because the callback belongs to that ad object.
                            ListennerVideo();
                        }
                    });
        }
    }

    private void initWatchTime() {
        Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(animation);
        Constants.totalTime = yassRefer.getIntTime("totalTime");
        String dateNow = yassRefer.DateIntialize("MyDateTime");
        // Same expiry rule as the other screens: if less than 2 remains after subtracting the
        // elapsed quotient, the balance and the stored ad count are reset.
        if(Constants.totalTime - Constants.Date_diff(dateNow)/60 <2){
            Constants.totalTime = 0;
            yassRefer.putInt("totalTime",0);
            yassRefer.putInt("numberOfAds",0);
        }else
            Constants.totalTime = Constants.totalTime - (int) (Constants.Date_diff(dateNow) / 60);
        if(Constants.totalTime==0) Constants.totalTime=1;
        Constants.minutes = Constants.totalTime%60;
        Constants.hours = Constants.totalTime/60;
        timeLoad.setText(Constants.hours+" H " + Constants.minutes+" MIN");
    }

    private void ShowVideo(){

        if (mRewardedAd != null) {
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.e(TAG, "The user earned the reward.");
                    // Clearing the used ad lets LoadVideo request the next one; the count then
                    // advances only while it is below 4.
                    mRewardedAd=null;
                    LoadVideo();
                    if(Constants.numberOfAd < 4 ){
                        Constants.numberOfAd++;
                        getWinners();
                        fadeAndAddTime(Constants.numberOfAd);
                    }
                }
            });
        } else {
            Toasty.info(this, "Please wait To load ad and try again", Toast.LENGTH_SHORT, true).show();
        }
    }

    private void ListennerVideo(){
        mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // A rewarded ad can be shown only once, so the reference is cleared as soon as it
                // appears and the next ad is fetched.
                mRewardedAd=null;
                LoadVideo();
            }

            @Override
            public void onAdDismissedFullScreenContent() {

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

            }
        });

    }

    /**
     * Saved as Date.toString text; this is the value later read back through
     * DateIntialize("MyDateTime") to measure elapsed time.
     */
    private void initDate(){
        Date now = new Date();
        String myDateTime = now.toString();
        yassRefer.putString("MyDateTime",myDateTime);
    }
}
