/*
 * Shows collected resumes, one row per ContentBean, with the title, picture, hit count, creation
 * date and a selection icon. The content list is kept by reference from the constructor and read
 * on every count and bind. Handlers attached at row creation read the position that each bind
 * stores in the view tags and forward it to the state or item listener, if one is set.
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
import com.quadavan.app.bean.personal.PersonalCollectResumeBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PersonalShouCangResumeRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    /**
     * Held by reference from the constructor; a null list gives zero rows in getItemCount.
     */
    List<PersonalCollectResumeBean.ValueBean.ContentBean> content;
    /**
     * Either listener may be left unset, in which case its clicks are ignored; both are read at
     * click time, so the setters can run after the adapter is attached.
     */
    OnStateClickListener onStateClickListener;
    OnResumeItemClickListener onResumeItemClickListener;
    public void setOnResumeItemClickListener(OnResumeItemClickListener onResumeItemClickListener){
        this.onResumeItemClickListener=onResumeItemClickListener;
    }
    public void setOnStateClickListener(OnStateClickListener onStateClickListener){
        this.onStateClickListener=onStateClickListener;
    }

    public interface OnStateClickListener{
        void stateClick(int position);
    }
    public interface OnResumeItemClickListener{
        void resumeItemClick(int position);
    }


    public PersonalShouCangResumeRVAdapter(Context context, List<PersonalCollectResumeBean.ValueBean.ContentBean> content) {
        this.context=context;
        this.content=content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Lets a patched implementation supply the holder; only when the proxy reports no support
        // is the shared item_personal_shoucang layout inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 1673, new Class[]{ViewGroup.class,int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang,parent,false);
        PersonalShouCangHolder infoHolder=new PersonalShouCangHolder(view);
        // Created once per holder, so the handler cannot close over a position and instead reads
        // the tag refreshed on each bind.
        infoHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1676, new Class[]{View.class}, Void.TYPE).isSupported) {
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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1677, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(onResumeItemClickListener!=null){
                    onResumeItemClickListener.resumeItemClick((Integer) v.getTag());
                }
            }
        });
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder,new Integer(position)}, this, changeQuickRedirect, false, 1674, new Class[]{RecyclerView.ViewHolder.class,int.class}, Void.TYPE).isSupported) {
            return;
        }
        PersonalShouCangHolder infoHolder= (PersonalShouCangHolder) holder;
        // The tags are rewritten on every bind because a recycled holder would otherwise report
        // the position of its previous row.
        infoHolder.iv_state.setTag(position);
        infoHolder.itemView.setTag(position);
        // Position stays below content.size() because getItemCount reports that size, e.g. four
        // beans give positions 0 to 3.
        PersonalCollectResumeBean.ValueBean.ContentBean valueBean = content.get(position);
        String article_title = valueBean.getData_title();
        infoHolder.tv_title.setText(article_title);
        GlideApp.with(context).load(valueBean.getData_picture_url())
                .placeholder(R.drawable.loading_img).error(R.drawable.error_img)
                .into(infoHolder.iv_img);
        // The hit count gets a suffix, e.g. 120 becomes "120阅读".
        infoHolder.tv_read.setText(valueBean.getHits_show()+"阅读");
        infoHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));

        // Visibility is set in both branches because a recycled icon keeps its earlier state
        // otherwise.
        boolean needShow = valueBean.isNeedShow();
        if(needShow==false) {
            infoHolder.iv_state.setVisibility(View.GONE);
        }else{
            infoHolder.iv_state.setVisibility(View.VISIBLE);
        }
        // The icon image is likewise chosen each time: weixuanz when not selected, select when
        // selected.
        boolean currentSelectState = valueBean.isCurrentSelectState();
        if(currentSelectState==false) {
            infoHolder.iv_state.setImageResource(R.drawable.weixuanz);
        }else{
            infoHolder.iv_state.setImageResource(R.drawable.select);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1675, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Defaults to zero so a null list shows an empty list instead of failing.
        int size=0;
        if(content!=null){
            size=content.size();
        }
        return size;
    }

    /**
     * Resolves the five child views once per inflated row so binds can reuse them.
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
