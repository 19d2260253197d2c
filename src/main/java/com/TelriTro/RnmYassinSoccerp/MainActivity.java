/*
 * Sets up the home screen: it requests storage and internet permissions, wires image buttons to
 * other screens, starts the ad and data helpers, and fires two asynchronous HTTP requests to a
 * football API. Each OkHttp callback parses JSON on a background thread and passes finished Match
 * objects to the main thread through runOnUiThread. One callback fills the featured fixture views
 * and the other fills the matches list behind a horizontal RecyclerView. initWatchTime turns a
 * minute balance read through yassRefer into the hours and minutes shown on timeLoad, writing them
 * into static Constants fields that SettingsAds also writes.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.TelriTro.RnmYassinSoccerp.YassAdapter.Constants;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassAD;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassBase;
import com.TelriTro.RnmYassinSoccerp.YassAdapter.YassRef;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    LinearLayout goneLayer;
    Button timeLoad;
    YassRef yassRefer;
    YassAD yassAD ;
    ImageView watch1,watch2,imgTv,earnAd,imgHomeLogo,imgAwayLogo;
    RecyclerView recyclerView;
    TextView txtStatus,txtResult,txtDate;
    /**
     * Filled from the live-fixtures callback thread; the adapter that reads it is created only
     * after that loop ends, on the main thread.
     */
    ArrayList<Match> matches ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Request codes 100 and 200 must match the cases in onRequestPermissionsResult, which asks
        // again on a denial that the system would still show a dialog for.
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    100);
        }
        if(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.INTERNET)
                != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.INTERNET},
                    200);
        }
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_main);
        yassAD = new YassAD(MainActivity.this);
        yassAD.LoadAds();
        yassRefer = new YassRef(MainActivity.this);
        goneLayer = findViewById(R.id.goneLayer);
        timeLoad = findViewById(R.id.timeLoad);
        watch2 = findViewById(R.id.watch2);
        watch1 = findViewById(R.id.watch1);
        imgTv = findViewById(R.id.imgTv);
        earnAd = findViewById(R.id.earnAd);
        earnAd.setOnClickListener(this::WatchAd);
        watch2.setOnClickListener(this::getChannels);
        watch1.setOnClickListener(this::getChannels);
        YassBase yassBase = new YassBase(MainActivity.this);
        yassBase.YassDataListener();
        matches = new ArrayList<>();

        imgHomeLogo = findViewById(R.id.logo_team_1);
        imgAwayLogo = findViewById(R.id.logo_team_2);
        txtStatus = findViewById(R.id.match_stats);
        txtResult = findViewById(R.id.match_result);
        txtDate = findViewById(R.id.txt_date);
        recyclerView = findViewById(R.id.recycler);

        // Horizontal and not reversed, so the first fetched live fixture sits at the start of the
        // strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this , LinearLayoutManager.HORIZONTAL , false);
        recyclerView.setLayoutManager(layoutManager);

        // Two separate image views both open the channel list; the team list has its own view.
        findViewById(R.id.img_channels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this , ChannelsActivity.class));
            }
        });

        findViewById(R.id.img_channels1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this , ChannelsActivity.class));
            }
        });

        findViewById(R.id.img_teams).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this , TeamsActivity.class));
            }
        });
        // Last head-to-head fixture of the previous season
        OkHttpClient client = new OkHttpClient();
        // The season parameter is the device clock's year minus one, so a clock year N requests
        // season N-1; the pattern uses the default locale because none is given.
        String year = new SimpleDateFormat("yyyy").format(new Date());
        // The API's address can be pointed elsewhere with the system property football.api.url.
        String api = System.getProperty("football.api.url", "https://v3.football.api-sports.io");
        String url = api + "/fixtures/headtohead?h2h=529-541&season="+(Integer.parseInt(year)-1);

        Request request = new Request.Builder()
                        .url(url)
                                .addHeader("x-rapidapi-host" ,"v3.football.api-sports.io")
                                        .addHeader("x-rapidapi-key" , "YOUR_API_SPORTS_KEY")
                                                .build();


        // enqueue returns at once and runs these callbacks on an OkHttp worker thread, so views
        // may only be touched inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d("teams", "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body can be read only once, so it is kept in resp for both the log line and
                // the parse.
                String resp = response.body().string();

                Log.d("teams", "onResponse: "+resp);
                try {
                    JSONArray jsonArray  = new JSONObject(resp).getJSONArray("response");
                    if(jsonArray.length()>0){
                        // The last array element is the one displayed; an empty array leaves the
                        // featured views as the layout defines them.
                        int pos = jsonArray.length()-1;
                        JSONObject fixture = jsonArray.getJSONObject(pos);

                        // Both logos are downloaded synchronously on this worker thread before the
                        // Match exists; the score is built as home goals, a dash, then away goals,
                        // so 2 and 1 become "2-1".
                        Match match = new Match(
                                fixture.getJSONObject("teams").getJSONObject("home").getString("name"),
                                fixture.getJSONObject("teams").getJSONObject("away").getString("name"),
                                BitmapFactory.decodeStream(new URL(fixture.getJSONObject("teams").getJSONObject("home").getString("logo")).openStream()),
                                BitmapFactory.decodeStream(new URL(fixture.getJSONObject("teams").getJSONObject("away").getString("logo")).openStream()),
                                fixture.getJSONObject("goals").getInt("home") + "-"
                                +fixture.getJSONObject("goals").getInt("away"),
                                fixture.getJSONObject("fixture").getJSONObject("status").getString("long"));
                        // The API date string is parsed and reformatted as day, short month name
                        // and year; a ParseException jumps to the catch below and skips the UI
                        // update, since runOnUiThread comes after this.
                        String dateStr = fixture.getJSONObject("fixture").getString("date");
                        SimpleDateFormat measureSdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+SSS");
                        SimpleDateFormat convertSdf = new SimpleDateFormat("dd MMM yyyy");
                        Date parsedDate  = measureSdf.parse(dateStr);
                        match.setDate(convertSdf.format(parsedDate));

                        // match is effectively final, so the posted Runnable can read it on the
                        // main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imgHomeLogo.setImageBitmap(match.getTeamHomeLogo());
                                imgAwayLogo.setImageBitmap(match.getTeamAwayLogo());

                                txtStatus.setText(match.getState());
                                txtResult.setText(match.getResult());
                                txtDate.setText(match.getDate());
                            }
                        });
                        // Logged after posting, so this line may appear before the views actually
                        // change.
                        Log.d("teams", "onResponse: "+match.toString());
                    }
                } catch (JSONException | ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        // Up to 10 live fixtures for the list
        Request requestLive = new Request.Builder()
                .url(" " + api + "/fixtures?live=all")
                .addHeader("x-rapidapi-host" ,"v3.football.api-sports.io")
                .addHeader("x-rapidapi-key" , "YOUR_RAPIDAPI_KEY")
                .build();

        client.newCall(requestLive).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Log.d("teams", "onFailure: "+e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                String resp = response.body().string();

                try {
                    JSONArray jsonArray  = new JSONObject(resp).getJSONArray("response");
                    // Caps the list at ten: 14 live fixtures give 10 cards, 3 give 3, and none
                    // gives an empty list.
                    int count = Math.min(jsonArray.length(), 10);
                    for (int i = 0; i<count; i++){
                        Match match = new Match(
                                jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").getString("name"),
                                jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").getString("name"),
                                BitmapFactory.decodeStream(new URL(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("home").getString("logo")).openStream()),
                                BitmapFactory.decodeStream(new URL(jsonArray.getJSONObject(i).getJSONObject("teams").getJSONObject("away").getString("logo")).openStream()),
                                jsonArray.getJSONObject(i).getJSONObject("goals").getInt("home") + "-"
                                        + jsonArray.getJSONObject(i).getJSONObject("goals").getInt("away"),
                                jsonArray.getJSONObject(i).getJSONObject("fixture").getJSONObject("status").getString("long"));
                        matches.add(match);
                    }

                    // Posted only after the whole loop, so the adapter sees a complete list; a
                    // JSONException partway through jumps to the catch and no adapter is set at
                    // all.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A new adapter is built for each response and holds the same matches
                            // list by reference.
                            MatchAdapter matchAdapter= new MatchAdapter(MainActivity.this, matches);
                            recyclerView.setAdapter(matchAdapter);
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


        // These run right away; neither waits for the network callbacks, which may finish in
        // either order.
        adHandler();
        initWatchTime();


    }
    /**
     * Left empty so the back button does nothing on this screen instead of closing it.
     */
    @Override
    public void onBackPressed() {

    }
    /**
     * Both watch buttons share this handler, so they open the same screen.
     */
    private void getChannels(View view) {
        startActivity(new Intent(MainActivity.this , WatchChannelActivity.class));
    }

    /**
     * Reads the saved minute balance, subtracts the minutes since MyDateTime, and either keeps the
     * difference or, when it is under 2, clears totalTime and numberOfAds. Example: a balance of
     * 90 with Date_diff/60 of 30 gives 60, shown as "1 H 0 MIN"; a balance of 20 with 19 elapsed
     * gives 1, which triggers the reset.
     */
    private void initWatchTime() {

        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        timeLoad.startAnimation(animation);

        Constants.totalTime = yassRefer.getIntTime("totalTime");
        String dateNow = yassRefer.DateIntialize("MyDateTime");

        // Only the saved values are reset; the in-memory balance is raised to 1 just below, so the
        // screen shows "0 H 1 MIN" while the saved value is 0.
        if (Constants.totalTime - (Constants.Date_diff(dateNow) / 60) < 2) {
            yassRefer.putInt("totalTime", 0);
            yassRefer.putInt("numberOfAds", 0);
            Constants.totalTime = 0;

        } else {
            // The elapsed long is cast to int before subtracting; the saved balance is not
            // rewritten in this branch.
            Constants.totalTime -= (int) (Constants.Date_diff(dateNow) / 60);
        }
        if (Constants.totalTime == 0) {
            Constants.totalTime = 1;
        }
        // Integer maths splits the minutes into hours and remainder, e.g. 135 gives 2 H 15 MIN.
        Constants.minutes = Constants.totalTime % 60;
        Constants.hours = Constants.totalTime / 60;

        timeLoad.setText(Constants.hours + " H " + Constants.minutes + " MIN");


        // FirstTime defaults to false, which hides goneLayer; when it is true, goneLayer stays
        // visible and a balance under 2 triggers the warning toast, which after the clamp above
        // means exactly 1.
        boolean firstTime = yassRefer.getBoolean("FirstTime", false);

        if (firstTime) {
            if (Constants.totalTime < 2) {
                Toasty.warning(MainActivity.this, "Check earn button on home page" +
                                "\n(watch ads , and improve your watch time)",
                        Toast.LENGTH_SHORT, true).show();

            }
        } else {
            goneLayer.setVisibility(View.GONE);

        }

        // MyDateStr is written by SettingsAds when an unlock is used; once the difference divided
        // by 3600 reaches 20 or more, all three unlock flags are cleared, the same check
        // SettingsAds runs.
        long H = Constants.Date_diff(yassRefer.DateIntialize("MyDateStr")) / 3600;

        if (H >= 20) {
            yassRefer.putBoolean("unlick_st1" , false);
            yassRefer.putBoolean("unlick_st2" , false);
            yassRefer.putBoolean("unlick_st3" , false);
        }

    }


    private void WatchAd(View view) {
        startActivity(new Intent(MainActivity.this, AdTypesActivity.class));


    }
    /**
     * Tapping the banner opens the store listing for the package name saved under adapter3; the
     * market: scheme is tried first and, if starting it throws because nothing handles it, the web
     * address is opened instead.
     */
    private void adHandler() {
        imgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + yassRefer.getString("adapter3")));
                    startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + yassRefer.getString("adapter3")));
                    startActivity(intent);
                }

            }
        });


        imgTv.setImageResource(R.drawable.yass_baner_ad);

    }

    /**
     * A result array with no entries, as when the request was interrupted, is treated as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case 100:
            {
                if(grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "Permission granted !", Toast.LENGTH_LONG).show();
                }
                else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Re-asking uses the same code 100, so the next answer comes back to this
                    // case.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
                break;
            }
            case 200 :
            {
                if(grantResults.length >0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this, "Permission granted !", Toast.LENGTH_LONG).show();
                }
                else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.INTERNET)) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.INTERNET}, 200);
                }
                break;
            }
        }
    }
}
