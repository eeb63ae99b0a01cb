/*
 * Shows collected recruitment entries, one row per ValueBean, each with a title, image, read
 * count, creation time and a selection icon. The list from the constructor is kept by reference
 * and read on every bind and count. Click handlers are attached once, when a row is created, and
 * take the adapter position from the view tag that each bind writes, then pass it to whichever
 * listener is set.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalCollectRecruitmentBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PersonalShouCangRecruitmentRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference from the constructor; a null list gives zero rows in getItemCount.
     */
    List<PersonalCollectRecruitmentBean.ValueBean> value;
    /**
     * Both listeners are optional, and clicks are dropped while one is unset; because handlers
     * read the field on each click, the setters may be called at any time.
     */
    OnStateClickListener onStateClickListener;
    OnRecruitmentItemClickListener onRecruitmentItemClickListener;
    public void setOnRecruitmentItemClickListener(OnRecruitmentItemClickListener onRecruitmentItemClickListener){
        this.onRecruitmentItemClickListener=onRecruitmentItemClickListener;
    }
    public void setOnStateClickListener(OnStateClickListener onStateClickListener){
        this.onStateClickListener=onStateClickListener;
    }
    public interface OnStateClickListener{
        void stateClick(int position);
    }
    public interface OnRecruitmentItemClickListener{
        void recruitmentItemClick(int position);
    }

    public PersonalShouCangRecruitmentRVAdapter(Context context, List<PersonalCollectRecruitmentBean.ValueBean> value) {
        this.context=context;
        this.value=value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Lets a patched implementation supply the holder; only when the proxy reports no support
        // is the layout inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 1668, new Class[]{ViewGroup.class,int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang,parent,false);
        PersonalShouCangHolder infoHolder=new PersonalShouCangHolder(view);
        // Set once per holder, not per bind, so the handler cannot capture a position and relies
        // on the tag written in onBindViewHolder.
        infoHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1671, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(onStateClickListener!=null){
                    onStateClickListener.stateClick((int) v.getTag());
                }
            }
        });
        infoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1672, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(onRecruitmentItemClickListener!=null){
                    onRecruitmentItemClickListener.recruitmentItemClick((Integer) v.getTag());
                }
            }
        });
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder,new Integer(position)}, this, changeQuickRedirect, false, 1669, new Class[]{RecyclerView.ViewHolder.class,int.class}, Void.TYPE).isSupported) {
            return;
        }
        PersonalShouCangHolder infoHolder= (PersonalShouCangHolder) holder;
        // Both tags are refreshed on every bind because a recycled holder otherwise keeps the
        // position of the row it last showed.
        infoHolder.iv_state.setTag(position);
        infoHolder.itemView.setTag(position);
        PersonalCollectRecruitmentBean.ValueBean valueBean = value.get(position);
        String article_title = valueBean.getName();
        infoHolder.tv_title.setText(article_title);
        GlideApp.with(context).load(valueBean.getImageurl())
                .placeholder(R.drawable.loading_img).error(R.drawable.error_img)
                .into(infoHolder.iv_img);
        // The read count gets a suffix, e.g. a click number of 25 becomes "25阅读".
        infoHolder.tv_read.setText(valueBean.getClicknumber()+"阅读");
        infoHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreatedate()));

        // Visibility is set in both branches because a recycled icon keeps whatever state its
        // previous row left.
        boolean needShow = valueBean.isNeedShow();
        if(needShow==false) {
            infoHolder.iv_state.setVisibility(View.GONE);
        }else{
            infoHolder.iv_state.setVisibility(View.VISIBLE);
        }
        // For the same reason the image is set either way: an unselected bean gets weixuanz, a
        // selected one gets select.
        boolean currentSelectState = valueBean.isCurrentSelectState();
        if(currentSelectState==false) {
            infoHolder.iv_state.setImageResource(R.drawable.weixuanz);
        }else{
            infoHolder.iv_state.setImageResource(R.drawable.select);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1670, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The row count follows the list size, e.g. three beans give positions 0 to 2, which keeps
        // value.get in range during bind.
        int size=0;
        if(value!=null){
            size=value.size();
        }
        return size;
    }

    /**
     * Finds the five child views once per inflated row so later binds reuse them.
     */
    class PersonalShouCangHolder extends RecyclerView.ViewHolder{
        ImageView iv_state;//未选中/选中状态
        TextView tv_title;//标题
        TextView tv_read;//阅读数
        TextView tv_time;//时间
        ImageView iv_img;//图片
        public PersonalShouCangHolder(View itemView) {
            super(itemView);
            iv_state=itemView.findViewById(R.id.iv_state);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_read=itemView.findViewById(R.id.tv_read);
            tv_time=itemView.findViewById(R.id.tv_time);
            iv_img=itemView.findViewById(R.id.iv_img);
        }
    }
}
