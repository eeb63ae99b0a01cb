/*
 * Binds notice rows to the item_home_file_notification layout. onCreateViewHolder inflates one row
 * view and wraps it in a holder that looks up its two TextViews once. onBindViewHolder then fills
 * them with the title and formatted creation date of the row at that position.
 */
package com.quadavan.app.test;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class TestNotificationAdapter<T extends TestNotificationBean.ValueBean> extends BaseLoadingRVAddapter {
    public TestNotificationAdapter( Context context,List list) {
        super(context,list);
    }
   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View view =
               LayoutInflater.from(context).inflate(R.layout.item_home_file_notification, parent, false);
       HomeFileNotificationHolder holder = new HomeFileNotificationHolder(view);
       return holder;
   }
   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
       // T erases to ValueBean, so this cast checks only that the element is a ValueBean; an
       // element of any other type throws ClassCastException here.
       T t = (T) list.get(position);
       HomeFileNotificationHolder h = (HomeFileNotificationHolder) holder;
       // Tags the row view with its adapter position, so code holding only the view can read the
       // position back with getTag.
       h.itemView.setTag(position);
       h.tv_title.setText(t.getArticle_title());
       // create_date is stored as text in the bean and handed unchanged to DateUtil.long2Str for
       // display.
       h.tv_time.setText(DateUtil.long2Str(t.getCreate_date()));
   }
   /**
    * Non-static, so each holder keeps a reference to its adapter; the view lookups run once per
    * holder here rather than on every bind.
    */
   class HomeFileNotificationHolder extends RecyclerView.ViewHolder {
       TextView tv_title;
       TextView tv_time;

       public HomeFileNotificationHolder(View itemView) {
           super(itemView);
           tv_title = (TextView) itemView.findViewById(R.id.tv_title);
           tv_time = (TextView) itemView.findViewById(R.id.tv_time);

       }
   }
}
