/*
 * Shows a list of 26 channel images and a staged settings flow. After a 10 second wait the list
 * and a settings entry appear, and the user then picks a language, a server and a port from radio
 * groups. In each group only the first two options pass unless the matching unlock flag in
 * Constants is set. Choosing a valid port starts a 30 second wait that ends by restoring the main
 * layout and showing a refresh button, which restarts the app from SplashActivity. The timeLoad
 * button shows the remaining watch time and opens AdTypesActivity.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.Constants;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassBase;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class WatchChannelActivity extends AppCompatActivity {
     Button timeLoad;
     YassRef yassRefer;
     RadioGroup radio_group,radio_group1,radio_group2;
     /**
      * Made visible by initWatchTime when the watch time is reset; tapping it only shows a hint
      * toast.
      */
     LinearLayout goneLayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_channel);
        goneLayer = findViewById(R.id.goneLayer);
        goneLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.warning(WatchChannelActivity.this,"Check earn button on home page\n(watch ads , and improve your watch time)",Toast.LENGTH_SHORT,true).show();
            }
        });
        yassRefer = new YassRef(this);
        // Stores FirstTime as true every time this screen is created.
        yassRefer.putBoolean("FirstTime",true);
        radio_group = findViewById(R.id.radio_group);
        radio_group1 = findViewById(R.id.radio_group1);
        radio_group2 = findViewById(R.id.radio_group2);
        timeLoad = findViewById(R.id.timeLoad);
        new YassBase(this).YassDataListener();
        ArrayList<Integer> channel = new ArrayList<>();
// initialisation du tableau
        for(int i = 1;i<27;i++){
            int r = getResources().getIdentifier("ch_"+i, "drawable", getClass().getPackage().getName());
            channel.add(r);
        }
        RecyclerView recyclerview = findViewById(R.id.recycler);
        // The adapter receives the ids in this order, so list position 0 is ch_1.
        ChannelAdapter cAdapter = new ChannelAdapter(this, channel);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(cAdapter);
        final ProgressBar channels_progress = findViewById(R.id.channels_progress);
        final ProgressBar settings_progress = findViewById(R.id.settings_progress);
        final ImageView img_go_settings = findViewById(R.id.img_go_settings);
        final ImageView img_settings_bg = findViewById(R.id.img_settings_bg);

        final ImageView img_settings = findViewById(R.id.img_settings);
        final ImageView img_lang_next = findViewById(R.id.img_lang_next);
        final ImageView img_server_next = findViewById(R.id.img_server_next);
        final ImageView img_port_next = findViewById(R.id.img_port_next);

        final LinearLayout linearLayout  = findViewById(R.id.linear_main);
        final LinearLayout linear_language = findViewById(R.id.linear_language);
        final LinearLayout linear_server = findViewById(R.id.linear_server);
        final LinearLayout linear_port = findViewById(R.id.linear_port);
        final LinearLayout linear_refresh = findViewById(R.id.linear_refresh);
        // The Handler is created on the main thread, so its runnable runs there after 10000 ms.
        // The img_settings listener is attached only inside this runnable, so this code gives taps
        // before then no effect.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                channels_progress.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                img_go_settings.setVisibility(View.VISIBLE);
                img_settings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        linear_language.setVisibility(View.VISIBLE);
                        img_settings_bg.setVisibility(View.VISIBLE);
                        linearLayout.setVisibility(View.GONE);
                    }
                });


            };
        },10000);
        img_lang_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing in the group is checked.
                int checkedId = radio_group1.getCheckedRadioButtonId();
                if( checkedId== -1)
                {
                    // If none selected
                    Toasty.error(WatchChannelActivity.this,"Select language", Toast.LENGTH_SHORT, true).show();
                }
                else if( (checkedId== R.id.rdd1 || checkedId== R.id.rdd2) || Constants.str1)
                {
                    // Reached when rdd1 or rdd2 is checked or Constants.str1 is true; any other
                    // language leads to the unlock warning instead.
                    linear_language.setVisibility(View.GONE);
                    linear_server.setVisibility(View.VISIBLE);
                }
                else
                    Toasty.warning(WatchChannelActivity.this,"Go to earn to unlock Languages",Toast.LENGTH_SHORT,true).show();


            }
        });
        img_server_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedId = radio_group.getCheckedRadioButtonId();
                if( checkedId== -1)
                {
                    // If none selected
                    Toasty.error(WatchChannelActivity.this,"Select Server", Toast.LENGTH_SHORT, true).show();
                }
                else if( (checkedId== R.id.radio1 || checkedId== R.id.radio2) || Constants.str2)
                {
                    // The server step passes with radio1, radio2 or the str2 flag, and then hands
                    // over to the port step.
                    linear_server.setVisibility(View.GONE);
                    linear_port.setVisibility(View.VISIBLE);
                }
                else
                    Toasty.warning(WatchChannelActivity.this,"Go to earn to unlock Servers",Toast.LENGTH_SHORT,true).show();



            }
        });
        img_port_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int checkedId = radio_group2.getCheckedRadioButtonId();
                if( checkedId== -1)
                {
                    // If none selected
                    Toasty.error(WatchChannelActivity.this,"Select Port", Toast.LENGTH_SHORT, true).show();
                }
                else if( (checkedId== R.id.rd1 || checkedId== R.id.rd2) || Constants.str3)
                {
                    // Hides the port step and shows a progress bar for 30000 ms; the main layout
                    // then returns with the refresh option and the settings entry is hidden. Each
                    // valid click posts another runnable.
                    linear_port.setVisibility(View.GONE);
                    settings_progress.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            img_settings_bg.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.VISIBLE);
                            linear_refresh.setVisibility(View.VISIBLE);
                            settings_progress.setVisibility(View.GONE);
                            img_go_settings.setVisibility(View.GONE);

                        };
                    },30000);
                }
                else
                    Toasty.warning(WatchChannelActivity.this,"Go to earn to unlock Ports", Toast.LENGTH_SHORT,true).show();


            }
        });
        linear_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WatchChannelActivity.this, SplashActivity.class);
                // CLEAR_TASK together with NEW_TASK removes the activities of the current task, so
                // SplashActivity starts as the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // initWatchTime uses timeLoad, goneLayer and yassRefer, so it must run after they are
        // assigned above.
        initWatchTime();
        // The unlock flags are read after the handlers are set, but the handlers run only on taps
        // after onCreate returns, so they see these loaded values.
        Constants.str1 = yassRefer.getBoolean("unlick_st1",false);
        Constants.str2 = yassRefer.getBoolean("unlick_st2",false);
        Constants.str3 = yassRefer.getBoolean("unlick_st3",false);
    }


    /**
     * Uses the same time calculation as the T-shirt screen and also shows goneLayer when fewer
     * than 2 minutes would remain and the counters are reset to 0.
     */
    private void initWatchTime() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(anim);
        Constants.totalTime = yassRefer.getIntTime("totalTime");
        final String currentDate = yassRefer.DateIntialize("MyDateTime");
        if (Constants.totalTime - (Constants.Date_diff(currentDate) / 60) < 2){
            yassRefer.putInt("totalTime", 0);
            yassRefer.putInt("numberOfAds",0);
            Constants.totalTime = 0;
            goneLayer.setVisibility(View.VISIBLE);
        }
        else
            Constants.totalTime -= (int) (Constants.Date_diff(currentDate) / 60);
        // A zero total still displays as hours 0 and minutes 1.
        if (Constants.totalTime == 0)
            Constants.totalTime = 1;
        Constants.minutes = (Constants.totalTime % 60);
        Constants.hours = (Constants.totalTime / 60);
        timeLoad.setText(Constants.hours + " H " + Constants.minutes + " MIN");
        timeLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WatchChannelActivity.this, AdTypesActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity without calling super, so back never finishes this activity directly;
        // it stays in the back stack beneath MainActivity.
        startActivity(new Intent(this,MainActivity.class));
    }
}
