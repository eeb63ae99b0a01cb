/*
 * Shows records grouped under date headers in one flat RecyclerView list. Row type 0 is a header
 * showing a PersonalDateBean date, and row type 1 is a record from datas with its title, time,
 * image and read count. The two lists work as a pair: for each group, dates gives the date and,
 * through getSize(), how many records follow it, while datas holds all records back to back in the
 * same group order. getItemViewType, getGroupIndex, getTotalSize and getTimePos all walk dates
 * summing getSize() + 1 per group. If those sizes disagree with datas, record lookups land on the
 * wrong item or run past its end.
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
import com.quadavan.app.bean.personal.PersonalDateBean;
import com.quadavan.app.bean.personal.PersonalRecordListBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HomeRecordRVAdapter extends RecyclerView.Adapter{
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * One entry per group; getSize() is the number of records in that group and drives every
     * position calculation.
     */
    private ArrayList<PersonalDateBean> dates;
    /**
     * All records flattened in group order; the k-th record overall sits at adapter position k
     * plus the number of headers up to and including its own group.
     */
    private ArrayList<PersonalRecordListBean.ValueBean.ContentBean> datas;

    private int currentItemPos = 0;

    public HomeRecordRVAdapter(Context context, ArrayList<PersonalDateBean> dates, ArrayList<PersonalRecordListBean.ValueBean.ContentBean> datas) {
        this.context = context;
        this.dates = dates;
        this.datas = datas;
    }
    /**
     * Null until set through the setter below.
     */
    OnHomeEmplyoeeItemClickListener onHomeEmplyoeeItemClickListener;
    public void setOnHomeEmplyoeeItemClickListener(OnHomeEmplyoeeItemClickListener onHomeEmplyoeeItemClickListener){
        this.onHomeEmplyoeeItemClickListener=onHomeEmplyoeeItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 1349, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // getItemViewType only returns 0 or 1, so each call goes through one of the two cases.
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 0:
                View view0= LayoutInflater.from(context).inflate(R.layout.item_time_personal_record,parent,false);
                HomeRecordTimeHolder timeHolder=new HomeRecordTimeHolder(view0);
                holder=timeHolder;
                break;
            case 1:
                View view1= LayoutInflater.from(context).inflate(R.layout.item_personal_record,parent,false);
                HomeRecordItemHolder itemHolder=new HomeRecordItemHolder(view1);
                holder=itemHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 1350, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PersonalDateBean dateBean;
        String date;
        PersonalRecordListBean.ValueBean.ContentBean contentBean;

        HomeRecordTimeHolder timeHolder;
        HomeRecordItemHolder itemHolder;
        // Rows are filled by position. Each header takes the date of the group that starts at
        // it and each record takes datas at its position minus the header rows up to it.
        switch (getItemViewType(position)){
            case 0:
                dateBean = dates.get(getGroupIndex(position));
                date = dateBean.getDate();
                timeHolder= (HomeRecordTimeHolder) holder;
                timeHolder.tv_time.setText(date);
                break;
            case 1:
                itemHolder= (HomeRecordItemHolder) holder;
                // With group sizes 2 and 3, position 4 lies in group 1, so this reads datas.get(4
                // - 1 - 1) = datas.get(2), the first record of the second group.
                contentBean = datas.get(position - getGroupIndex(position) - 1);
                itemHolder.tv_title.setText(contentBean.getData_title());
                itemHolder.tv_time.setText(DateUtil.long2Str(contentBean.getCreate_date()));
                GlideApp.with(context).load(contentBean.getData_picture_url()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(itemHolder.iv_img);
                // The hit count is shown with a fixed text suffix appended.
                itemHolder.tv_read.setText(contentBean.getHits_show()+"阅读");
                break;
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1351, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // With no groups there are no rows; otherwise the count is headers plus records, e.g.
        // sizes 2 and 3 give 2 + 3 + 2 = 7.
        if (dates.size() != 0) {
            return  getTotalSize();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1352, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int currentPos=position;
        int size=0;
        // Position 0 is always a header. Any other position is a header only when it equals the
        // running total of getSize() + 1 over the groups before it. With group sizes 2 and 3,
        // positions 0 and 3 are type 0 and the rest are type 1.
        if (currentPos==0) {
            return 0;
        } else {
            // After the last group the running total equals getItemCount, which is never a valid
            // position, so that final comparison never matches and non-header positions fall
            // through to type 1.
            for (int i = 0; i < dates.size(); i++) {
                size=size+dates.get(i).getSize()+1;
                if (currentPos == size) {
                    return 0;
                }
            }
            return 1;
        }
    }
    /**
     * Counts the rows: each group adds its records plus one header. getItemCount relies on this
     * value.
     */
    private int getTotalSize() {
        //求时间的size
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1353, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        PersonalDateBean Bean;
        int size;
        int totalSize=0;
        for (int i = 0; i < dates.size(); i++) {
            Bean = dates.get(i);
            size=Bean.getSize();
            totalSize=totalSize+size+1;
        }
        return totalSize;
    }
    /**
     * Finds the group whose header-plus-records span contains position by comparing it with each
     * group's exclusive end. Sizes 2 and 3 give ends 3 and 7, so positions 0 to 2 map to 0 and
     * positions 3 to 6 map to 1. A position at or beyond the last end returns the last index, and
     * an empty dates returns -1.
     */
    private int getGroupIndex(int position) {
        int start = 0;
        for (int i = 0; i < dates.size(); i++) {
            start = start + dates.get(i).getSize() + 1;
            if (position < start) {
                return i;
            }
        }
        return dates.size() - 1;
    }
    /**
     * Returns the index i whose running total equals pos, which is the group ending just before
     * the header at pos; with sizes 2 and 3, pos 3 gives 0. Position 0, and any pos that matches
     * no running total, also return 0.
     */
    public int getTimePos(int pos){
        //当前位于哪一个item，第几组
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 1354, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        PersonalDateBean Bean;
        int size;
        int totalSize=0;
        if(pos==0){
            return 0;
        }else{
            for (int i = 0; i < dates.size(); i++) {
                Bean = dates.get(i);
                size=Bean.getSize();
                totalSize=totalSize+size+1;
                if(totalSize==pos){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Header row holder; only tv_time is bound, with the group's date.
     */
    class HomeRecordTimeHolder extends RecyclerView.ViewHolder{
        TextView tv_time;
        public HomeRecordTimeHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Record row holder, whose four views are filled in the type 1 case of onBindViewHolder.
     */
    class HomeRecordItemHolder extends RecyclerView.ViewHolder{
        ImageView iv_img;
        TextView tv_title;
        TextView tv_read;
        TextView tv_time;
        public HomeRecordItemHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
    /**
     * Callback taking an int position, stored by setOnHomeEmplyoeeItemClickListener.
     */
    public interface OnHomeEmplyoeeItemClickListener{
        void  onHomeEmplyoeeItemClick(int pos);
    }
}
