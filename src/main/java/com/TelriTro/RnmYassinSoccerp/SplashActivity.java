/*
 * Fills a progress bar over two seconds and then opens MainActivity, while the YassBase listener
 * starts at once alongside the timer.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassBase;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        LinearProgressIndicator linearProgressIndicator = findViewById(R.id.progress);


        linearProgressIndicator.setProgress(0);

        new CountDownTimer(2000 , 50){

            @Override
            public void onTick(long millisUntilFinished) {
                // Percent of the 2000 ms that has elapsed: with 1500 ms left this gives 100-75=25,
                // and with 0 left it would give 100.
                int percent = 100-(int) (millisUntilFinished * 100 / 2000) ;
                linearProgressIndicator.setProgress(percent);
            }

            @Override
            public void onFinish() {
                // The splash is not finished, so it stays beneath MainActivity in the back stack.
                startActivity(new Intent(SplashActivity.this , MainActivity.class)) ;
            }
        }.start();


            new YassBase(SplashActivity.this).YassDataListener();

    }

}
