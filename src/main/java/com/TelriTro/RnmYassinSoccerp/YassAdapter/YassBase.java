/*
 * Copies ad settings from the Realtime Database node "YassDirectMatch" into shared preferences.
 * YassDataListener registers a listener that fires once with the current value and again on each
 * change. Each snapshot is mapped onto YassClass and its four strings are written under keys
 * adapter1 to adapter4, which YassAD reads.
 */
package com.TelriTro.RnmYassinSoccerp.YassAdapter;

import android.content.Context;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class YassBase {
    DatabaseReference yassData;
    YassRef yassrf;
    public YassBase(Context context){
        yassData = FirebaseDatabase.getInstance().getReference().child("YassDirectMatch");
        yassrf = new YassRef(context);
    }
    public void YassDataListener(){
        ValueEventListener yassListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // getValue returns null when the node is missing, and the getter calls below then
                // throw.
                YassClass yass = dataSnapshot.getValue(YassClass.class);

                // Any exception is swallowed, so the previously stored values stay in place.
                try {
                    yassrf.putString("adapter1",yass.getYassAdapter());
                    yassrf.putString("adapter2",yass.getYassFacebook());
                    yassrf.putString("adapter3",yass.getYassPackageName());
                    yassrf.putString("adapter4",yass.getRewardAd());
                }
                catch (Exception e){}
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {}
        };
        // Each call adds another listener, so calling this twice writes every update twice.
        yassData.addValueEventListener(yassListener);
    }
}
