/*
 * Binds one enterprise from a shared list into a row showing name, brief and picture. Tapping the
 * row opens Activity_Find_Public_Info with the entry's id under "EnterpriseID". One Intent is
 * built in the constructor and reused for every click.
 */
package com.quadavan.app.viewholder.Find;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.bean.find.FindPublicListBean;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class Viewholder_Public_List extends RecyclerView.ViewHolder
{
    private Context mContext;
    private List<FindPublicListBean.ValueBean.ContentBean> mContentBean;
    private Intent mIntent;
    public LinearLayout mItemLl;
    public ImageView mItemImage;
    public TextView mItemTitle;
    public TextView mItemInfo;

    public Viewholder_Public_List(Context context, List<FindPublicListBean.ValueBean.ContentBean> contentBean, View itemView)
    {
        super(itemView);
        mContext = context;
        mContentBean = contentBean;
        mItemImage = (ImageView) itemView.findViewById(R.id.find_public_image);
        mItemTitle = (TextView) itemView.findViewById(R.id.find_public_title);
        mItemInfo = (TextView) itemView.findViewById(R.id.find_public_info);
        mItemLl = (LinearLayout) itemView.findViewById(R.id.find_public_ll);
        // Created once per holder and reused across rebinds and clicks.
        mIntent = new Intent(mContext, Activity_Find_Public_Info.class);

    }
    public void setPosition(int position)
    {

        // Position is used directly as the list index and must lie within the list size.
        final FindPublicListBean.ValueBean.ContentBean contentBean = mContentBean.get(position);

        // Captured as final, so the click opens the entry bound at this moment.
        final String id = contentBean.getId();
        mItemTitle.setText(contentBean.getEnterprise_name());
        String enterprise = contentBean.getEnterprise_briefly();
        mItemInfo.setText(enterprise);
        GlideApp.with(mContext).load(contentBean.getPicture_url()).placeholder(R.drawable.loading_img).error(R.drawable.error).into(mItemImage);
        mItemLl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                    // Each click overwrites the same extra key, so the shared Intent carries only
                    // the latest id.
                    mIntent.putExtra("EnterpriseID",id);
                    mContext.startActivity(mIntent);

            }
        });

    }
}
