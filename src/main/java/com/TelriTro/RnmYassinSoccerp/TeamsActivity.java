/*
 * Lets the user pick one of five team images in a horizontal carousel and passes the chosen
 * position on to TshirtActivity. The arrow buttons step the carousel with wrap-around, and the
 * next button sends the current index as the "team" extra. Each time the screen is created it also
 * stores FirstTime as true through YassRef and starts YassBase's data listener.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassBase;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;

import in.goodiebag.carouselpicker.CarouselPicker;

import java.util.ArrayList;
import java.util.List;

public class TeamsActivity extends AppCompatActivity {
    YassRef yassRefer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teams);
        yassRefer = new YassRef(this);
        yassRefer.putBoolean("FirstTime",true);
        // Five items are added here, and the arrow handlers below wrap on that same count of five,
        // so adding or removing a team means changing both places.
        List<CarouselPicker.PickerItem> items = new ArrayList<>();
        items.add(new CarouselPicker.DrawableItem(R.drawable.team_1));
        items.add(new CarouselPicker.DrawableItem(R.drawable.team_2));
        items.add(new CarouselPicker.DrawableItem(R.drawable.team_3));
        items.add(new CarouselPicker.DrawableItem(R.drawable.team_4));
        items.add(new CarouselPicker.DrawableItem(R.drawable.team_5));
        CarouselPicker.CarouselViewAdapter imageAdapter = new CarouselPicker.CarouselViewAdapter(this, items, 0);
        final CarouselPicker carouselPicker = findViewById(R.id.carousel);
        carouselPicker.setAdapter(imageAdapter);
        carouselPicker.setPageMargin(0);
        ImageView img_left = findViewById(R.id.img_left);
        ImageView img_right = findViewById(R.id.img_right);
        ImageView next = findViewById(R.id.next);
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps forward: from the last position, (4+1)%5 gives 0.
                int i = (carouselPicker.getCurrentItem()+1)%5;
                carouselPicker.setCurrentItem(i);
            }
        });
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = carouselPicker.getCurrentItem();
                // Wraps backward: from position 0 the carousel jumps to 4 instead of -1.
                carouselPicker.setCurrentItem(i!=0?(i-1):4);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TeamsActivity.this,TshirtActivity.class);
                // The extra is the zero-based carousel position; TshirtActivity adds 1 to it, so
                // position 0 loads team_1.
                i.putExtra("team",carouselPicker.getCurrentItem());
                startActivity(i);
            }
        });
        new YassBase(this).YassDataListener();
    }

}
