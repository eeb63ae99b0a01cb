/*
 * Shows collected teaching videos, one row per ValueBean, with the title, video image, hit count,
 * creation date and a selection icon. The value list passed in is kept by reference and read on
 * each count and bind. Row handlers set up at creation take the position that each bind stores in
 * the view tags and hand it to the state or item listener, whichever is set.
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
import com.quadavan.app.bean.personal.PersonalCollectTeachBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class PersonalShouCangTeachVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Held by reference from the constructor; a null list gives zero rows in getItemCount.
     */
    List<PersonalCollectTeachBean.ValueBean> value;
    /**
     * Both listeners are optional; a click while one is unset does nothing, and the fields are
     * read at click time, so setting them late still works.
     */
    OnStateClickListener onStateClickListener;
    OnTeachItemClickListener onTeachItemClickListener;
    public void setOnTeachItemClickListener(OnTeachItemClickListener onTeachItemClickListener){
        this.onTeachItemClickListener=onTeachItemClickListener;
    }
    public void setOnStateClickListener(OnStateClickListener onStateClickListener){
        this.onStateClickListener=onStateClickListener;
    }

    public interface OnStateClickListener{
        void stateClick(int position);
    }
    public interface OnTeachItemClickListener{
        void teachItemClick(int position);
    }

    public PersonalShouCangTeachVAdapter(Context context, List<PersonalCollectTeachBean.ValueBean> value) {
        this.context=context;
        this.value=value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Lets a patched implementation supply the holder; only when the proxy reports no support
        // is the layout inflated here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,new Integer(viewType)}, this, changeQuickRedirect, false, 1678, new Class[]{ViewGroup.class,int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_personal_shoucang,parent,false);
        PersonalShouCangHolder infoHolder=new PersonalShouCangHolder(view);
        // Attached once per holder, so it depends on the tag written in onBindViewHolder to know
        // which row was tapped.
        infoHolder.iv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1681, new Class[]{View.class}, Void.TYPE).isSupported) {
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
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1682, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(onTeachItemClickListener!=null){
                    onTeachItemClickListener.teachItemClick((Integer) v.getTag());
                }
            }
        });
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder,new Integer(position)}, this, changeQuickRedirect, false, 1679, new Class[]{RecyclerView.ViewHolder.class,int.class}, Void.TYPE).isSupported) {
            return;
        }
        PersonalShouCangHolder infoHolder= (PersonalShouCangHolder) holder;
        // Tags are refreshed on each bind because recycled holders would otherwise carry the
        // position of the row they last showed.
        infoHolder.iv_state.setTag(position);
        infoHolder.itemView.setTag(position);
        // Position is always below value.size() since getItemCount reports that size, e.g. five
        // beans give positions 0 to 4.
        PersonalCollectTeachBean.ValueBean valueBean = value.get(position);
        String article_title = valueBean.getData_title();
        infoHolder.tv_title.setText(article_title);
        // The row image comes from the video image URL, with the loading drawable shown while it
        // loads and the error drawable if loading fails.
        GlideApp.with(context).load(valueBean.getVideo_image_url())
                .placeholder(R.drawable.loading_img).error(R.drawable.error_img)
                .into(infoHolder.iv_img);
        // The hit count gets a suffix, e.g. 8 becomes "8阅读".
        infoHolder.tv_read.setText(valueBean.getHits_show()+"阅读");
        infoHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));

        // Both visibility branches are needed because a recycled icon keeps the state from its
        // previous row.
        boolean needShow = valueBean.isNeedShow();
        if(needShow==false) {
            infoHolder.iv_state.setVisibility(View.GONE);
        }else{
            infoHolder.iv_state.setVisibility(View.VISIBLE);
        }
        // The image is chosen on each bind as well: weixuanz for an unselected bean, select for a
        // selected one.
        boolean currentSelectState = valueBean.isCurrentSelectState();
        if(currentSelectState==false) {
            infoHolder.iv_state.setImageResource(R.drawable.weixuanz);
        }else{
            infoHolder.iv_state.setImageResource(R.drawable.select);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1680, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Starts at zero so a null list shows no rows rather than failing.
        int size=0;
        if(value!=null){
            size=value.size();
        }
        return size;
    }

    /**
     * Looks up the five child views once per inflated row for reuse across binds.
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
