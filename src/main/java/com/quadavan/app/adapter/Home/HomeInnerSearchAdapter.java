/*
 * Adapter that hands its context and list to BaseLoadingRVAddapter and defines HomeInnerHolder
 * around an item view. Each view-holder request inflates the item_home_file_notification layout
 * into the given parent without attaching it, and row binding does nothing.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;

import java.util.List;

public class HomeInnerSearchAdapter extends BaseLoadingRVAddapter{

    /**
     * The base constructor receives both arguments; the context that onCreateViewHolder reads is
     * the inherited field.
     */
    public HomeInnerSearchAdapter(Context context, List showList) {
        super(context, showList);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater.from(context).inflate(R.layout.item_home_file_notification, viewGroup, false);
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

    }

    class HomeInnerHolder extends RecyclerView.ViewHolder{

        public HomeInnerHolder(View itemView) {
            super(itemView);
        }
    }
}
