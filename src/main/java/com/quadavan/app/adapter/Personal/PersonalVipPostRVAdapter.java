/*
 * Lays out a vertical list of groups in which each row is one key of a LinkedHashMap, shown as a
 * heading above a nested four-column grid of that key's images. Row order follows the map's key
 * iteration order, which the times list copies so that an adapter position can be turned into a
 * key. Each bind builds a fresh PersonalVipPostRVAdapterAdapter for the row's image list and
 * passes its image clicks, with the image URL and ImageView, to the listener set on this adapter.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalImgCountBean;
import com.quadavan.app.bean.personal.PersonalShowImgBean;
import com.quadavan.app.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PersonalVipPostRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Snapshot of the map's keys in iteration order; index i holds the key for row i.
     */
    ArrayList<String> times;
    private ArrayList<PersonalVipPostRVAdapterAdapter> adapters;
    List<PersonalShowImgBean.ValueBean.ContentBean> content;
    LinkedHashMap<String, List<PersonalShowImgBean.ValueBean.ContentBean>> map;
    private int totalHang;



    public PersonalVipPostRVAdapter(Context context,LinkedHashMap<String, List<PersonalShowImgBean.ValueBean.ContentBean>> map) {
        this.context = context;
        this.map = map;
        times = new ArrayList<>();
        refreshData();
    }

    /**
     * Recopies the keys after the map changes; it sends no change notification to the RecyclerView
     * itself.
     */
    public void refreshData(){
        Set<String> strings = map.keySet();
        times.clear();
        for (String s : strings) {
            times.add(s);
        }
        adapters = new ArrayList<>();
    }

    OnAdapterAdapterImgClickListener onAdapterAdapterImgClickListener;

    public void setOnAdapterAdapterImgClickListener(OnAdapterAdapterImgClickListener onAdapterAdapterImgClickListener) {
        this.onAdapterAdapterImgClickListener = onAdapterAdapterImgClickListener;
    }

    /**
     * With this constructor the map field stays null, so getItemCount returns 0 and no rows are
     * bound.
     */
    public PersonalVipPostRVAdapter(Context context, List<PersonalShowImgBean.ValueBean.ContentBean> content, ArrayList<PersonalImgCountBean> times) {
        this.context = context;
        this.content = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_vip_post, parent, false);
        PersonalPostHolder personalPostHolder = new PersonalPostHolder(view);
        return personalPostHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalPostHolder personalPostHolder = (PersonalPostHolder) holder;
        // Keys are recopied on every bind so that the position matches the map's current key order
        // even if refreshData was not called after an edit.
        Set<String> strings = map.keySet();
        times.clear();
        for (String s : strings) {
            times.add(s);
        }
        // For keys "a" then "b", position 1 shows "b" as the heading and binds the image list
        // stored under "b".
        personalPostHolder.tv_time.setText(times.get(position));
        // Keeps the nested grid from taking focus inside the outer list.
        personalPostHolder.rv_pic.setFocusable(false);
        String s = times.get(position);
        List<PersonalShowImgBean.ValueBean.ContentBean> contentBeen = map.get(s);
        // A new layout manager and inner adapter replace those on the recycled holder on every
        // bind, so the grid never keeps images from a previously bound key.
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 4);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        personalPostHolder.rv_pic.setLayoutManager(gridLayoutManager);
        PersonalVipPostRVAdapterAdapter adapterAdapter = new PersonalVipPostRVAdapterAdapter(context, contentBeen);
        adapterAdapter.setOnAgainAdapterAdapterClickListener(new PersonalVipPostRVAdapterAdapter.OnAgainAdapterAdapterClickListener() {
            @Override
            public void againAdapterAdapterClick(String tag , ImageView imageView) {
                // Image taps are dropped while no outer listener is set.
                if(onAdapterAdapterImgClickListener!=null){
                    onAdapterAdapterImgClickListener.adapterAdapterImgClick(tag, imageView);
                }
            }
        });
        personalPostHolder.rv_pic.setAdapter(adapterAdapter);
    }

    @Override
    public int getItemCount() {
        if(map!=null){
            // One row per map key.
            return map.size();
        }
        return 0;
    }

    class PersonalPostHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        RecyclerView rv_pic;

        public PersonalPostHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            rv_pic = itemView.findViewById(R.id.rv_pic);
            // Default grid set when the holder is created; onBindViewHolder replaces it with a
            // MyGridLayoutManager.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 4);
            gridLayoutManager.setAutoMeasureEnabled(true);
            rv_pic.setLayoutManager(gridLayoutManager);

        }
    }

    public interface OnAdapterAdapterImgClickListener{
        /**
         * tag is the URL of the tapped image, and imageView is the view showing it.
         */
        void adapterAdapterImgClick(String tag,ImageView imageView);
    }
}
