/*
 * Builds a jersey editor: a BoardView draws a T-shirt image together with the team image chosen on
 * the previous screen, sized to the width of the paint_board frame once layout has run. Two
 * thumbnails swap the shown T-shirt with the other styles and change which option rows are
 * visible. The text field sets a name on the board, and the save button writes a PNG snapshot of
 * the frame to external storage. onCreate also refreshes the remaining watch time on the timeLoad
 * button and shows a backdrop when the stored t_shirt_lock flag is false.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.Constants;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassBase;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;
import com.google.android.material.snackbar.Snackbar;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TshirtActivity extends AppCompatActivity {
    BoardView boardView;
    LinearLayout linearLayout1,linearLayout2,linearLayout3;
    /**
     * One-slot array holding the last captured frame bitmap; save() fills it from the frame's
     * drawing cache.
     */
    Bitmap[] drawBitmap;
    Button timeLoad;
    YassRef yassRefer;
    FrameLayout frameLayout;
    FrameLayout backdrop;
    ImageView undo_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tshirt);
        new YassBase(this).YassDataListener();
        drawBitmap = new Bitmap[1];
        // The extra arrives from TeamsActivity as a zero-based position and is shifted to the
        // one-based drawable names, so position 0 becomes "team_1". With no extra, the default of
        // 1 leads to team_2.
        int team = getIntent().getIntExtra("team",1) ;
        team++;
        // getIdentifier returns 0 when no drawable of that name exists in the package.
        int id = getResources().getIdentifier("team_"+team, "drawable", getClass().getPackage().getName());
        final Bitmap teamBitmap = BitmapFactory.decodeResource(getResources(),id);
        frameLayout = findViewById(R.id.paint_board);
        final ViewTreeObserver vto = frameLayout.getViewTreeObserver();
        // A one-element array lets the anonymous listener flip the flag, because Java forbids
        // assigning to a captured local variable.
        final Boolean[] hasInfo = {false};
        // The listener is never removed, so it fires before every draw for the life of the
        // activity. Returning true lets each draw proceed.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                // Build the board once, as soon as the frame's width is known
                if(!hasInfo[0]) {
                    int width = frameLayout.getWidth();
                    // The board always starts on tsh_1, which matches index 0 of selected below.
                    Bitmap tsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tsh_1);
                    boardView = new BoardView(TshirtActivity.this, width, tsBitmap, teamBitmap);
                    frameLayout.addView(boardView);
                    // Flips the flag from false to true, so later pre-draw calls skip this block.
                    hasInfo[0] = !hasInfo[0];
                }
                return true;
            }
        });

        ImageView img_tsh_1 = findViewById(R.id.img_tsh_1);
        ImageView img_tsh_2 = findViewById(R.id.img_tsh_2);
        linearLayout1 = findViewById(R.id.linear_tsh_1);
        linearLayout2 = findViewById(R.id.linear_tsh_2);
        linearLayout3 = findViewById(R.id.linear_tsh_3);
        // T-shirt order; index 0 is the one shown on the board
        final int[][] selected = {{1, 2, 3}};
        img_tsh_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exchanges slot 0 with slot 1. From {1,2,3} one click gives {2,1,3}: the board
                // shows tsh_2 and this thumbnail shows tsh_1, the style just replaced. A second
                // click restores {1,2,3}.
                selected[0] = swapTShirt(selected[0],1);
                int id1 = getResources().getIdentifier("tsh_"+selected[0][0], "drawable", getClass().getPackage().getName());
                Bitmap mB = BitmapFactory.decodeResource(getResources(),id1);
                // boardView is assigned only in the pre-draw listener, so these handlers rely on
                // the first draw having already happened.
                boardView.setTShirtBitmap(mB);
                int id2 = getResources().getIdentifier("tsh_"+selected[0][1], "drawable", getClass().getPackage().getName());
                img_tsh_1.setImageResource(id2);
                // selected stays a permutation of 1, 2 and 3 because swaps only exchange entries,
                // so one case always matches. Style 1 shows rows 1 and 2, style 2 shows only row
                // 1, and style 3 shows only row 3.
                switch (selected[0][0]) {
                    case 1:{
                        linearLayout1.setVisibility(View.VISIBLE);
                        linearLayout2.setVisibility(View.VISIBLE);
                        linearLayout3.setVisibility(View.GONE);
                    } break;
                    case 2:{
                        linearLayout1.setVisibility(View.VISIBLE);
                        linearLayout2.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.GONE);
                    } break;
                    case 3:{
                        linearLayout1.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.VISIBLE);
                    } break;
                }
            }
        });
        img_tsh_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the first thumbnail, but exchanges slot 0 with slot 2: {1,2,3} becomes
                // {3,2,1}, so the board shows tsh_3 and this thumbnail shows tsh_1.
                selected[0] =swapTShirt(selected[0],2);
                int id1 = getResources().getIdentifier("tsh_"+selected[0][0], "drawable", getClass().getPackage().getName());
                Bitmap mB = BitmapFactory.decodeResource(getResources(),id1);
                boardView.setTShirtBitmap(mB);
                int id2 = getResources().getIdentifier("tsh_"+selected[0][2], "drawable", getClass().getPackage().getName());
                img_tsh_2.setImageResource(id2);
                switch (selected[0][0]) {
                    case 1:{
                        linearLayout1.setVisibility(View.VISIBLE);
                        linearLayout2.setVisibility(View.VISIBLE);
                        linearLayout3.setVisibility(View.GONE);
                    } break;
                    case 2:{
                        linearLayout1.setVisibility(View.VISIBLE);
                        linearLayout2.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.GONE);
                    } break;
                    case 3:{
                        linearLayout1.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.VISIBLE);
                    } break;
                }
            }
        });
        ImageView img_submit = findViewById(R.id.img_submit_text);
        final EditText edt_txt = findViewById(R.id.edt_txt);
        img_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = edt_txt.getText().toString();
                // The board receives the text exactly as typed, including an empty string.
                boardView.setName(text);
            }
        });
        ImageView img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // save returns null on any failure, so the Snackbar appears only when a file was
                // written.
                File imagePath = save(true);
                if (imagePath != null) {
                    Snackbar.make(view, "Image Saved", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

            }
        });
        // This must run before the lock lookup below, because initWatchTime is where yassRefer is
        // created.
        initWatchTime();
        Constants.t_shirt_lock = yassRefer.getBoolean("t_shirt_lock", false);
        backdrop = findViewById(R.id.backdrop);
        // When the flag is false, the backdrop is made visible and tapping it only shows a warning
        // toast. When the flag is true, the backdrop keeps whatever visibility the layout gives
        // it.
        if (!Constants.t_shirt_lock) {
            backdrop.setVisibility(View.VISIBLE);
            backdrop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toasty.warning(TshirtActivity.this, "Go to earn and unlock T-shirts", Toast.LENGTH_SHORT, true).show();
                }
            });
        }
        undo_back = findViewById(R.id.undo_back);
        undo_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without finishing this activity, so this screen stays in the
                // back stack.
                startActivity(new Intent(TshirtActivity.this, MainActivity.class));
            }
        });
    }

    /**
     * Loads the stored total of minutes and subtracts the time elapsed since the MyDateTime stamp,
     * which is Date_diff's result divided by 60 in integer arithmetic.
     */
    private void initWatchTime() {
        yassRefer = new YassRef(this);
        timeLoad = findViewById(R.id.timeLoad);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(anim);
        Constants.totalTime = yassRefer.getIntTime("totalTime");
        final String currentDate = yassRefer.DateIntialize("MyDateTime");
        // If fewer than 2 would remain, the stored totalTime and numberOfAds both reset to 0.
        // Otherwise only the in-memory Constants.totalTime is reduced, and nothing is written back
        // here. For example, 90 stored with a reduced difference of 89 leaves 1, which triggers
        // the reset.
        if (Constants.totalTime - (Constants.Date_diff(currentDate) / 60) < 2) {
            yassRefer.putInt("totalTime", 0);
            yassRefer.putInt("numberOfAds", 0);
            Constants.totalTime = 0;
        } else
            Constants.totalTime -= (int) (Constants.Date_diff(currentDate) / 60);
        // A zero total is shown as 1, so the label never reads 0 H 0 MIN.
        if (Constants.totalTime == 0)
            Constants.totalTime = 1;
        // Splits the minutes into hours and minutes: 125 gives 2 H 5 MIN.
        Constants.minutes = (Constants.totalTime % 60);
        Constants.hours = (Constants.totalTime / 60);
        timeLoad.setText(Constants.hours + " H " + Constants.minutes + " MIN");
        timeLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TshirtActivity.this, AdTypesActivity.class));
            }
        });
    }

    /**
     * Swaps in place and returns the same array, so the reassignment in the handlers keeps the
     * same object. type must be 1 or 2 to stay inside the three-slot array.
     */
    public int[] swapTShirt(int[] integers, int type ) {
        int a = integers[0];
        int b = integers[type];
        integers[0] = b;
        integers[type] = a;
        return integers;
    }
    /**
     * Builds a unique name from the current time down to milliseconds under JerseyMaker in the
     * external storage root. Returns that file on success, or null if capture or writing fails.
     */
    private File save( boolean publicAlbum) {
        String dir = Environment.getExternalStorageDirectory().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
        File file = new File(dir, "/JerseyMaker/tshirt_" + sdf.format(new Date()) + ".png");

        FileOutputStream fOut;
        File saveFile = null;
        try {
            // The result of mkdirs is ignored; if the folder is missing, the FileOutputStream
            // constructor throws FileNotFoundException, an IOException handled below.
            file.getParentFile().mkdirs();
            fOut = new FileOutputStream(file);
            // Capture the board as drawn on screen
            frameLayout.invalidate();
            // Enabling the drawing cache makes getDrawingCache render the frame, including its
            // BoardView child, into a bitmap; it returns null when that bitmap cannot be built.
            frameLayout.setDrawingCacheEnabled(true);
            drawBitmap[0] = frameLayout.getDrawingCache();
            if(drawBitmap[0]!=null) {
                // PNG is lossless, so Bitmap.compress ignores the quality value of 90.
                drawBitmap[0].compress(Bitmap.CompressFormat.PNG, 90, fOut);
                fOut.close();
                // The media scan broadcast adds the new file to the media store so gallery apps
                // can list it. The only caller shown passes true.
                if (publicAlbum) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(file);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                }
                saveFile = file;
            }else{
                fOut.close();
                Toast.makeText(this, "Sorry, Try again!", Toast.LENGTH_LONG).show();
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this,"Sorry, Try again!",Toast.LENGTH_LONG).show();
        }

        return saveFile;
    }
}
