/*
 * Shows one card per teaching item in value, each with title, price, cover image, synopsis, view
 * count and creation date. A single click listener per holder reads the position that
 * onBindViewHolder stores in the row's tag and passes it to OnHomeTecchDataTextClickListener.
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
import com.quadavan.app.bean.home.HomeTeachInfoBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class HomeTeachDataRVTextAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * May be null, which gives an empty list.
     */
    List<HomeTeachInfoBean.ValueBean> value ;
    public HomeTeachDataRVTextAdapter(Context context,List<HomeTeachInfoBean.ValueBean> value){
        this.context=context;
        this.value=value;
    }

    OnHomeTecchDataTextClickListener onHomeTecchDataTextClickListener;

    public void setOnHomeTecchDataTextClickListener(OnHomeTecchDataTextClickListener onHomeTecchDataTextClickListener) {
        this.onHomeTecchDataTextClickListener = onHomeTecchDataTextClickListener;
    }

    public interface OnHomeTecchDataTextClickListener{
        /**
         * The argument is the adapter position, which here equals the index into value.
         */
        void homeTecchDataTextClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_data_text,parent,false);
        HomeTeachDataTextHolder holder = new HomeTeachDataTextHolder(view);
        // The listener is attached once when the holder is created; it reads the tag at click
        // time, so a recycled holder reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHomeTecchDataTextClickListener != null) {
                    onHomeTecchDataTextClickListener.homeTecchDataTextClick((Integer) view.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeTeachInfoBean.ValueBean bean = value.get(position);
        HomeTeachDataTextHolder holder0 = (HomeTeachDataTextHolder) holder;
        holder0.itemView.setTag(position);
        String data_title = bean.getData_title();
        holder0.tv_title.setText(data_title);
        int is_charge = bean.getIs_charge();
        // An is_charge of 0 shows the free label; any other value shows "¥ " followed by the money
        // string, for example "¥ 9.9".
        if (is_charge == 0) {
            holder0.tv_price.setText("免费");
        } else {
            String money = bean.getMoney();
            holder0.tv_price.setText("¥ " + money);
        }
        String url = bean.getVideo_image_url();
        GlideApp.with(context).load(url).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(holder0.iv_img);
        String synopsis = bean.getSynopsis();
        holder0.tv_desc.setText(synopsis);
        String hits_show = bean.getHits_show();
        // The hit count is shown with a viewing suffix appended.
        holder0.tv_read.setText(hits_show+"观看");


        String create_date = bean.getCreate_date();

        holder0.tv_time.setText(DateUtil.long2Str(create_date));


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind runs.
        return value==null?0:value.size();
    }

    class HomeTeachDataTextHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_price;
        ImageView iv_img;
        TextView tv_desc;
        TextView tv_read;
        TextView tv_time;

        public HomeTeachDataTextHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }
}
