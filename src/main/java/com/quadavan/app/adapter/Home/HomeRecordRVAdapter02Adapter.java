/*
 * Lists the beans of one group; each row shows an image, a title, a date, a read count and a state
 * icon whose look follows the bean's currentSelectState flag. A bind writes the row position into
 * the item view's tag, and it reads needShow and currentSelectState to decide whether the icon
 * shows and how it looks. A tap on the row or on the icon flips the bean's flag, redraws the icon
 * at once and reports the tapped position through OnIVStateClickListener. Because the flag lives
 * in the bean, a later rebind shows the same state.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalRecordListBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class HomeRecordRVAdapter02Adapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int currentItemPos=0;
    OnIVStateClickListener onIVStateClickListener;
    /**
     * Held by reference, so flags flipped here are visible to any other holder of the same list.
     */
    ArrayList<PersonalRecordListBean.ValueBean.ContentBean> contentBeans;


    public HomeRecordRVAdapter02Adapter(Context context, ArrayList<PersonalRecordListBean.ValueBean.ContentBean> contentBeans) {
        this.context = context;
        this.contentBeans=contentBeans;
    }
    public void setOnIVStateClickListener(OnIVStateClickListener l){
        this.onIVStateClickListener=l;
    }
    /**
     * Receives the row's position within this adapter's list, as stored in the item view's tag.
     */
    public interface OnIVStateClickListener {
        public void iVStateClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // As in the other methods, the PatchProxy guard hands the call to accessDispatch and skips
        // the body when a redirect is present.
        if (PatchProxy.isSupport(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1361, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1361, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_personal_record, parent, false);
        HomeRecordItemHolder itemHolder=new HomeRecordItemHolder(inflate);
        // Listeners are attached once per created holder, not on each bind, and they read the
        // position from the tag; a recycled view therefore reports the position of its latest
        // bind.
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1364, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1364, new Class[]{View.class}, Void.TYPE);
                    return;
                }

               // Without a listener a tap does nothing: the flag is not flipped and the icon is
               // not changed.
               if (onIVStateClickListener!=null){
                   // The tag holds the Integer stored in onBindViewHolder, and its value indexes
                   // contentBeans.
                   Integer tag= (Integer) v.getTag();

                   PersonalRecordListBean.ValueBean.ContentBean contentBean = contentBeans.get(tag);
                   boolean currentSelectState= contentBean.isCurrentSelectState();

                   // The icon is set for the state after the flip, before the flag changes. A
                   // selected bean gets weixuanz and an unselected one gets select, which is what
                   // onBindViewHolder would draw for the new flag.
                   if(currentSelectState){
                       itemHolder.iv_state.setImageResource(R.drawable.weixuanz);
                   }else {
                       itemHolder.iv_state.setImageResource(R.drawable.select);
                   }

                   contentBean.setCurrentSelectState(!currentSelectState);

                   // The listener is called after the new flag is stored, so it sees the updated
                   // state.
                   onIVStateClickListener.iVStateClick(tag);
               }


            }
        });
        // Taps on the icon are passed on to the row, so both run the same toggle and report once.
        itemHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemHolder.itemView.performClick();
            }
        });

        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1362, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1362, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        HomeRecordItemHolder itemHolder= (HomeRecordItemHolder) holder;


        // Stores the position for the click listener built in onCreateViewHolder.
        itemHolder.itemView.setTag(position);
        PersonalRecordListBean.ValueBean.ContentBean contentBean = contentBeans.get(position);

        itemHolder.tv_title.setText(contentBean.getData_title());
        // The create_date value is turned into text by DateUtil.long2Str.
        itemHolder.tv_time.setText(DateUtil.long2Str(contentBean.getCreate_date()));
        // Glide shows loading_img while the picture loads and error_img if the load fails.
        GlideApp.with(context).load(contentBean.getData_picture_url()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(itemHolder.iv_img);
        // The read count is followed by a fixed label.
        itemHolder.tv_read.setText(contentBean.getHits_show()+"阅读");

        // needShow decides whether the state icon takes up space at all; GONE removes it from the
        // layout.
        boolean needShow=contentBean.isNeedShow();

        if(needShow){
            itemHolder.iv_state.setVisibility(View.VISIBLE);
        }else {
            itemHolder.iv_state.setVisibility(View.GONE);
        }

        boolean currentSelectState= contentBean.isCurrentSelectState();

        // select marks a selected bean and weixuanz an unselected one; the click handler uses the
        // same pairing.
        if(currentSelectState){
            itemHolder.iv_state.setImageResource(R.drawable.select);
        }else {
            itemHolder.iv_state.setImageResource(R.drawable.weixuanz);
        }
    }

    @Override
    public int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1363, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1363, new Class[0], Integer.TYPE)).intValue();
        }

        return contentBeans.size();
    }

    class HomeRecordItemHolder extends RecyclerView.ViewHolder {

        ImageView iv_img;
        ImageView iv_state;
        TextView tv_title;
        TextView tv_read;
        TextView tv_time;

        public HomeRecordItemHolder(View itemView) {
            super(itemView);

            iv_img=(ImageView)itemView.findViewById(R.id.iv_img);
            tv_title=(TextView) itemView.findViewById(R.id.tv_title);
            tv_read=(TextView) itemView.findViewById(R.id.tv_read);
            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            iv_state=(ImageView) itemView.findViewById(R.id.iv_state);

        }
    }
    class HomeRecordTimeHolder extends RecyclerView.ViewHolder {

        TextView tv_time;
        RecyclerView rv_item;

        public HomeRecordTimeHolder(View itemView) {
            super(itemView);

            tv_time=(TextView) itemView.findViewById(R.id.tv_time);
            rv_item=(RecyclerView) itemView.findViewById(R.id.rv_item);
        }
    }
}
