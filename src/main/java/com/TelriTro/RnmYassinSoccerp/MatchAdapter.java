/*
 * Binds each Match in the list to a card_match view, showing both logos, both team names and the
 * two scores cut from the result string. It keeps the caller's list instance, so getItemCount
 * follows that list's current size.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.MatchViewHolder> {
    Context context;
    ArrayList<Match> matches;

    public MatchAdapter(Context context, ArrayList<Match> matches) {
        this.context = context;
        this.matches = matches;
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is cast to Activity to reach its inflater, so it must be an Activity;
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = ((Activity)context).getLayoutInflater().inflate(R.layout.card_match , parent , false);
        return new MatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        Match match =matches.get(position);

        holder.imgHomeLogo.setImageBitmap(match.getTeamHomeLogo());
        holder.imgAwayLogo.setImageBitmap(match.getTeamAwayLogo());

        holder.txtHomeName.setText(match.getTeamHomeName());
        holder.txtAwayName.setText(match.getTeamAwayName());

        // Expects "home-away" as built in MainActivity: "3-0" splits into "3" and "0".
        holder.txtHomeScore.setText(match.getResult().split("-")[0]);
        holder.txtAwayScore.setText(match.getResult().split("-")[1]);


    }

    @Override
    public int getItemCount() {
        return matches.size();
    }

    /**
     * Looks up the six card views once per inflated card, so binding does not search the view tree
     * again.
     */
    public class MatchViewHolder extends RecyclerView.ViewHolder {
        ImageView imgHomeLogo,imgAwayLogo;
        TextView txtHomeName , txtAwayName , txtHomeScore , txtAwayScore;
        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);
            imgHomeLogo = itemView.findViewById(R.id.img_team_1);
            imgAwayLogo = itemView.findViewById(R.id.img_team_2);
            txtHomeName = itemView.findViewById(R.id.txt_team_1);
            txtAwayName = itemView.findViewById(R.id.txt_team_2);
            txtHomeScore  = itemView.findViewById(R.id.txt_score_1);
            txtAwayScore  = itemView.findViewById(R.id.txt_score_2);

        }
    }

}
