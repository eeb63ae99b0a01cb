/*
 * Binds a list of teaching-material video entries into RecyclerView cards, each showing a cover
 * image loaded through GlideApp, a price label, a play-count label, a title and a synopsis.
 * onBindViewHolder stores the row position as the item view's tag, and the click listener
 * installed once in onCreateViewHolder reads that tag back and passes it to the registered
 * OnHomeTeachDataVideoItemClickListener. getItemCount reports zero for a null list, so binding
 * never starts without data. Every method that calls PatchProxy.proxy returns early when the proxy
 * reports the call as supported, handing back the proxy's result instead of running its own body.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeHandlerBean;
import com.quadavan.app.bean.home.HomeTeachInfoBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 首页-教学资料-资料RV
 */
public class HomeTeachDataRVVideoAdapter extends RecyclerView.Adapter {
    /**
     * Static and shared by every PatchProxy.proxy call in this class, including the ones inside
     * the anonymous click listener and the Handler.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it show up on the next count or
     * bind.
     */
    List<HomeTeachInfoBean.ValueBean> value;

    MediaPlayer mediaPlayer;

    public HomeTeachDataRVVideoAdapter(Context context, List<HomeTeachInfoBean.ValueBean> value) {
        this.context = context;
        this.value = value;
    }
    /**
     * Stays null until the setter is called, and clicks are ignored while it is null.
     */
    OnHomeTeachDataVideoItemClickListener onHomeTeachDataVideoItemClickListener;

    public void setOnHomeTeachDataVideoItemClickListener(OnHomeTeachDataVideoItemClickListener onHomeTeachDataVideoItemClickListener) {
        this.onHomeTeachDataVideoItemClickListener = onHomeTeachDataVideoItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1417, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Inflating with attachToRoot false takes layout params from the parent but leaves
        // attaching the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_data_video, parent, false);
        HomeTeachDataVideoHolder homeTeachDataVideoHolder = new HomeTeachDataVideoHolder(view);
        // The listener is set once per holder rather than on every bind, so a recycled holder
        // reports whatever position its latest bind put in the tag.
        homeTeachDataVideoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1421, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                if(onHomeTeachDataVideoItemClickListener!=null){
                    // Unboxes the Integer stored by onBindViewHolder, so a tap on the card bound
                    // at position 3 calls the listener with 3.
                    onHomeTeachDataVideoItemClickListener.homeTeachDataVideoItemClick((int)view.getTag());
                }
            }
        });
        return homeTeachDataVideoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1418, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        HomeTeachDataVideoHolder homeTeachDataVideoHolder = (HomeTeachDataVideoHolder) holder;
        homeTeachDataVideoHolder.itemView.setTag(position);//设置tag
        // The index is always in range because getItemCount reports exactly value.size().
        HomeTeachInfoBean.ValueBean valueBean = value.get(position);
        String video_image_url = valueBean.getVideo_image_url();
        GlideApp.with(context).load(video_image_url)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.error_img)
                .into(
                homeTeachDataVideoHolder.iv_img
        );
        int is_charge = valueBean.getIs_charge();
        // Only an is_charge of 0 shows the free label, and every other value shows the money
        // string after a yuan sign, so money "9.9" is shown as "¥ 9.9".
        if(is_charge==0){
            //免费
            homeTeachDataVideoHolder.tv_price.setText("免费");
        }else{
            String money = valueBean.getMoney();
            homeTeachDataVideoHolder.tv_price.setText("¥ " + money);
        }
        String hits_show = valueBean.getHits_show();
        // The play-count string gets a fixed suffix, so hits_show "120" is shown as "120次播放".
        homeTeachDataVideoHolder.tv_count.setText(hits_show + "次播放");

        String date_details_url= valueBean.getDate_details_url();
        String data_title=valueBean.getData_title();
        homeTeachDataVideoHolder.tv_title.setText(data_title);
        String date_details=valueBean.getDate_details();
        homeTeachDataVideoHolder.tv_desc.setText(valueBean.getSynopsis());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1419, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return (value != null ? value.size() : 0);
    }

    /**
     * Looks up the card's child views once, when the holder is created, so binding only sets their
     * content.
     */
    class HomeTeachDataVideoHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_price;
        TextView tv_count;
        TextView tv_time;
        TextView tv_title;
        TextView tv_desc;

        public HomeTeachDataVideoHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }

    public interface OnHomeTeachDataVideoItemClickListener {
        /**
         * Receives the bound position, which is also the index into the adapter's value list.
         */
        void homeTeachDataVideoItemClick(int position);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the adapter, and construction fails on a thread without a looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1420, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // Only what == 0 is handled: obj must be a HomeHandlerBean, and its text view gets
            // DateUtil.getHMS of its time. Any other what value is ignored.
            switch (msg.what) {
                case 0:
                    //更新时间显示
                    HomeHandlerBean handlerBean = (HomeHandlerBean) msg.obj;
                    handlerBean.tv.setText(DateUtil.getHMS(handlerBean.time));
                    break;
            }
        }
    };
}
