/*
 * Fills one group's grid. Each cell loads its bean's certificate_url into an ImageView through
 * Glide and shows or hides a state marker based on the bean's isShouShowCircle flag. The URL is
 * stored as the cell's tag at bind time, and the click handler attached once per holder reads it
 * back and hands it, with the cell's ImageView, to the registered listener.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalShowImgBean;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class PersonalVipPostRVAdapterAdapter extends RecyclerView.Adapter
{
    /**
     * Held by reference and must be non-null, since getItemCount calls size on it.
     */
    List<PersonalShowImgBean.ValueBean.ContentBean> currentData;
    private Context context;

    public PersonalVipPostRVAdapterAdapter(Context context,List<PersonalShowImgBean.ValueBean.ContentBean> currentData) {
        this.context = context;
        this.currentData = currentData;
    }

    OnAgainAdapterAdapterClickListener onAgainAdapterAdapterClickListener;

    public void setOnAgainAdapterAdapterClickListener(OnAgainAdapterAdapterClickListener onAgainAdapterAdapterClickListener) {
        this.onAgainAdapterAdapterClickListener = onAgainAdapterAdapterClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_perrsonal_holder_holder, parent, false);
        PersonalAdapterHolderHolder personalAdapterHolderHolder = new PersonalAdapterHolderHolder(view);
        personalAdapterHolderHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the tag at click time gives the URL from the latest bind, not from the
                // item the holder was first created for.
                String url = (String) v.getTag();
                // Taps are ignored until a listener is set.
                if(onAgainAdapterAdapterClickListener!=null){
                    onAgainAdapterAdapterClickListener.againAdapterAdapterClick(url,personalAdapterHolderHolder.iv_img);
                }
            }
        });
        return personalAdapterHolderHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalAdapterHolderHolder personalAdapterHolderHolder = (PersonalAdapterHolderHolder) holder;
        PersonalShowImgBean.ValueBean.ContentBean contentBean = currentData.get(position);
        String certificate_url = contentBean.getCertificate_url();
        // Shows loading_img while the image loads and error_img if loading fails.
        GlideApp.with(context).load(certificate_url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(personalAdapterHolderHolder.iv_img);
        personalAdapterHolderHolder.itemView.setTag(certificate_url);
        boolean shouShowCircle = contentBean.isShouShowCircle();
        if(shouShowCircle){
            personalAdapterHolderHolder.iv_state.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout while it is
            // hidden.
            personalAdapterHolderHolder.iv_state.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {

        // One cell per bean in the group's list.
        return currentData.size();
    }

    public class PersonalAdapterHolderHolder extends RecyclerView.ViewHolder{
        ImageView iv_img;
        ImageView iv_state;

        public PersonalAdapterHolderHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_state = itemView.findViewById(R.id.iv_state);
        }
    }

    public interface OnAgainAdapterAdapterClickListener{
        /**
         * tag is the image URL bound to the tapped cell, and imageView is that cell's image view.
         */
        void againAdapterAdapterClick(String tag,ImageView imageView);
    }
}
