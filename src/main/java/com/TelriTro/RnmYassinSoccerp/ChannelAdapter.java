/*
 * Feeds a RecyclerView with one image per channel, where each list entry is a drawable resource
 * id. Binding decodes that resource into a bitmap. A tap on any item opens WatchChannelActivity
 * and finishes the host, without passing the position. The context has to be an Activity, because
 * both inflation and finish cast it.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    Context context;
    ArrayList<Integer> channel;

    public ChannelAdapter(Context context, ArrayList<Integer> channel) {
        this.context = context;
        this.channel = channel;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ((Activity) context).getLayoutInflater()
                .inflate(R.layout.card_channel, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        // The bitmap is decoded again on every bind, with no caching.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), channel.get(position));
        holder.imgChannel.setImageBitmap(bitmap);
        holder.imgChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every item starts the same screen with no extras, and the host activity is then
                // finished.
                context.startActivity(new Intent(context, WatchChannelActivity.class));
                ((Activity) context).finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return channel.size();
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        ImageView imgChannel;

        public ChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            imgChannel = itemView.findViewById(R.id.img_channel);
        }
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    public void setChannel(ArrayList<Integer> channel) {
        this.channel = channel;
        notifyDataSetChanged();
    }
}
