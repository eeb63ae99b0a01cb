/*
 * Binds one category tile in the find list. The picture is loaded through GlideApp from a fixed
 * host prefix plus picture_url, with a loading drawable while it loads and an error drawable on
 * failure, and the type name is shown. Tapping the tile opens Activity_Find_List with the item's
 * id as "FindID" and the bound position under "position". Binding is skipped when the list is
 * empty.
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
import com.quadavan.app.activity.Find.Activity_Find_List;
import com.quadavan.app.bean.find.FindListBean;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 发现模块的 -》发现
 */

public class Viewholder_Find_List extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<FindListBean.ValueBean.ContentBean> mContentBeanList;
    private Context mContext;
    public ImageView mImage;
    public TextView mTitle;
    public LinearLayout mLl;
    private Intent mIntent;
    /**
     * Extra key that carries the tapped position to Activity_Find_List.
     */
    private String Position ="position" ;

    public Viewholder_Find_List(Context context, List<FindListBean.ValueBean.ContentBean> contentBeanList, View itemView) {
        super(itemView);
        mContext=context;
        mContentBeanList=contentBeanList;
        //初始化控件
        mImage=itemView.findViewById(R.id.find_item_image);
        mTitle=itemView.findViewById(R.id.find_item_title);
        mLl=itemView.findViewById(R.id.find_ll);
    }
    /**
     * 添加数据
     * @param position 数据项
     */
    public void setPosition(final int position) {
        // An empty list skips binding, but a null list would throw at size().
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 2709, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && mContentBeanList.size() != 0) {
            // contentBean and position are final so the click listener keeps the values of this
            // bind. Each rebind sets a new listener.
            final FindListBean.ValueBean.ContentBean contentBean = mContentBeanList.get(position);
            //加载图片
            GlideApp.with(mContext)
                    .load("http://api.host.example/" + contentBean.getPicture_url())
                    .placeholder(R.drawable.loading_img)
                    .error(R.drawable.error)
                    .into(mImage);
            //获取类型
            mTitle.setText(contentBean.getType_name());
            //数据条目的点击事件
            mLl.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2710, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //点击跳转
                    mIntent=new Intent(mContext, Activity_Find_List.class);
                    mIntent.putExtra("FindID",contentBean.getId());
                    //设置条目为第几个条目
                    mIntent.putExtra(Position,position);
                    mContext.startActivity(mIntent);
                }
            });
        }
    }
}
