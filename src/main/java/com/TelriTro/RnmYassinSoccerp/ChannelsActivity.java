/*
 * Lists 26 channel images and shows the remaining watch time. It records "FirstTime" as true,
 * builds drawable ids ch_1 to ch_26, starts a YassBase data listener, and then recomputes the
 * balance from the stored total and date. When the balance has run out, goneLayer is made visible,
 * and tapping it only shows a hint. Tapping the time button opens AdTypesActivity.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.Constants;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassBase;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class ChannelsActivity extends AppCompatActivity {
    Button timeLoad;
    YassRef yassRefer;
    LinearLayout goneLayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);
        goneLayer = findViewById(R.id.goneLayer);
        yassRefer = new YassRef(this);
        yassRefer.putBoolean("FirstTime",true);
        timeLoad = findViewById(R.id.timeLoad);
        ArrayList<Integer> channel = new ArrayList<>();
        // Ids are looked up by name from ch_1 to ch_26; getIdentifier returns 0 for a name it
        // cannot find, and that 0 is added to the list as is.
        for (int i = 1; i < 27; i++) {
            int drawableResource = getResources().getIdentifier("ch_" + i, "drawable", getClass().getPackage().getName());
            channel.add(drawableResource);
        }
        final RecyclerView recyclerView = findViewById(R.id.recycler);
        ChannelAdapter channelAdapter = new ChannelAdapter(this, channel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(channelAdapter);

        new YassBase(ChannelsActivity.this).YassDataListener();
        initWatchTime();

        goneLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toasty.warning(ChannelsActivity.this, "Check earn button on home page\n" +
                        "(watch ads , and improve your watch time)", Toast.LENGTH_SHORT, true).show();
            }
        });
    }

    private void initWatchTime() {
        Animation animation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(animation);
        Constants.totalTime = yassRefer.getIntTime("totalTime");
        String dateNow = yassRefer.DateIntialize("MyDateTime");

        // Expiry also makes goneLayer visible; the else branch leaves its visibility unchanged.
        if(Constants.totalTime - Constants.Date_diff(dateNow)/60 <2 ){
            Constants.totalTime = 0;
            yassRefer.putInt("totalTime",0);
            yassRefer.putInt("numberOfAds",0);
            goneLayer.setVisibility(View.VISIBLE);
        }else
            Constants.totalTime = Constants.totalTime - (int) (Constants.Date_diff(dateNow) / 60);
        // A zero balance is displayed as one minute.
        if(Constants.totalTime==0) Constants.totalTime=1;

        Constants.minutes = Constants.totalTime%60;
        Constants.hours = Constants.totalTime/60;

        timeLoad.setText(Constants.hours+" H " + Constants.minutes+" MIN");
        timeLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChannelsActivity.this,AdTypesActivity.class));
            }
        });
    }
    @Override
    public void onBackPressed() {
        // super is not called, so pressing back opens MainActivity without finishing this
        // activity.
        startActivity(new Intent(ChannelsActivity.this,MainActivity.class));

    }
}
