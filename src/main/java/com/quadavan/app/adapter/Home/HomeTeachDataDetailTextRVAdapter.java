/*
 * Drives a teaching-item detail screen as a list with three fixed rows followed by one row per
 * recommended item. Row 0 is a header with title, author and date. Row 1 is the body: it shows
 * either a web page or a synopsis, and it has a "more" area that reports clicks. Row 2 is a static
 * layout, and rows 3 and up show the recommended items, reporting clicks with their index into
 * recoValue. Header and body data come from the first element of totalBeans. The isFirst flag
 * stops the body from being loaded again on every rebind, and wv keeps the body's WebView so
 * clearCach can tear it down when the screen closes.
 */
package com.quadavan.app.adapter.Home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.http.SslError;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeTeachDetailBean;
import com.quadavan.app.bean.home.HomeTeachRecommentBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HomeTeachDataDetailTextRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Only element 0 is ever read, by every bind, so the list must hold at least one bean whose
     * value and learning are non-null before any row is bound.
     */
    ArrayList<HomeTeachDetailBean> totalBeans;
    /**
     * May be null, in which case only the three fixed rows are shown.
     */
    List<HomeTeachRecommentBean.ValueBean> recoValue;
    /**
     * Gates body binding so the web page is not reloaded each time row 1 is rebound, for example
     * when it scrolls back into view.
     */
    private boolean isFirst = true;
    /**
     * The WebView of the most recently created body row; clearCach destroys it.
     */
    private WebView wv;

    public HomeTeachDataDetailTextRVAdapter(Context context, ArrayList<HomeTeachDetailBean> totalBeans, List<HomeTeachRecommentBean.ValueBean> recoValue) {
        this.context = context;
        this.totalBeans = totalBeans;
        this.recoValue = recoValue;
    }

    HomeTeachVideoRVAdapterAdapter adapterAdapter;

    /**
     * Forwards a range-changed notice to adapterAdapter, which has to be assigned before this is
     * called.
     */
    public void notifyInnerAdapterDataChanged(int start, int count) {
        adapterAdapter.notifyItemRangeChanged(start, count);
    }

    OnMoreContentClickListener onMoreContentClickListener;


    public void setOnMoreContentClickListener(OnMoreContentClickListener onMoreContentClickListener) {
        this.onMoreContentClickListener = onMoreContentClickListener;
    }

    public interface OnMoreContentClickListener {
        void moreContentClick();
    }

    OnRecommentItemClickListener onRecommentItemClickListener;

    public void setOnRecommentItemClickListener(OnRecommentItemClickListener onRecommentItemClickListener) {
        this.onRecommentItemClickListener = onRecommentItemClickListener;
    }

    /**
     * The argument is an index into recoValue, not an adapter position.
     */
    public interface OnRecommentItemClickListener {
        void recommentItemClick(int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The types come from getItemViewType: 0 header, 1 body, 2 static row, 3 recommended item;
        // getItemViewType yields no other value, so the final null is not reached.
        switch (viewType) {
            case 0:
                View  view = LayoutInflater.from(context).inflate(R.layout.item_detail_home_teach_text_title, parent, false);
                HomeTeachDataDetailVideoPlayHolder holder0 = new HomeTeachDataDetailVideoPlayHolder(view);
                return holder0;
            case 1:
                 view = LayoutInflater.from(context).inflate(R.layout.item_detail_home_teach_text_content, parent, false);
                HomeTeachDataDetailPersonlHolder holder = new HomeTeachDataDetailPersonlHolder(view);
                // Only the newest body row's WebView is remembered, because a later creation
                // overwrites this reference.
                wv = holder.wv_content;
                // A new body row (also the one a change animation makes) has nothing loaded yet.
                isFirst = true;

                holder.ll_end.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMoreContentClickListener != null) {
                            onMoreContentClickListener.moreContentClick();
                        }
                    }
                });

                return holder;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_detail_home_teach_text_more, parent, false);
                HomeTeachDataDetailContentHolder holder3 = new HomeTeachDataDetailContentHolder(view);
                // The listener is attached once per holder and reads the tag written at bind time,
                // so a reused holder reports its current item.
                holder3.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onRecommentItemClickListener != null) {
                            // The tag holds position - 3; for example, adapter position 5 gives
                            // recoValue index 2.
                            onRecommentItemClickListener.recommentItemClick((Integer) view.getTag());
                        }
                    }
                });
                return holder3;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_detail_home_teach_text_hot, parent, false);
                HomeTeachDataDetailHotHolder holder2 = new HomeTeachDataDetailHotHolder(view);
                return holder2;


        }
        return null;
    }

    class HomeTeachDataDetailVideoPlayHolder extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_auther;
        TextView tv_time;

        public HomeTeachDataDetailVideoPlayHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_auther = itemView.findViewById(R.id.tv_auther);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Every row type fetches these, including recommended rows, which do not use them.
        HomeTeachDetailBean bean = totalBeans.get(0);
        final HomeTeachDetailBean.ValueBean valueBean = bean.getValue();
        HomeTeachDetailBean.ValueBean.LearningBean learningBean = valueBean.getLearning();
        switch (getItemViewType(position)) {

            case 0:
                HomeTeachDataDetailVideoPlayHolder holder0 = (HomeTeachDataDetailVideoPlayHolder) holder;
                // The same getYes flag drives the body row: 1 hides this header and shows the web
                // page below; anything else fills the header and shows the synopsis.
                int no = valueBean.getYes();
                if (no == 1) {

                    holder0.itemView.setVisibility(View.GONE);
                    // Besides hiding it, the row's layout params are zeroed so the collapsed
                    // header takes no space in the list.
                    RecyclerView.LayoutParams params= (RecyclerView.LayoutParams) holder0.itemView.getLayoutParams();
                    params.height=0;
                    params.width=0;


                }  else {
                    String date_title = learningBean.getData_title();
                    holder0.tv_title.setText(date_title);
                    String author = learningBean.getAuthor();
                    holder0.tv_auther.setText(author);
                    String create_date = learningBean.getCreate_date();
                    holder0.tv_time.setText(DateUtil.long2Str(create_date));
                }

                break;
            case 1:
                // The body row is bound only while isFirst is true; upDateCurrentState and a
                // newly created body row set it true again.
                if (isFirst) {
                    HomeTeachDataDetailPersonlHolder holder1 = (HomeTeachDataDetailPersonlHolder) holder;
                    int yes = valueBean.getYes();
                    if (yes == 1) {
                        holder1.ll_normal.setVisibility(View.GONE);
                        holder1.wv_content.setVisibility(View.VISIBLE);
                        String urlPath = learningBean.getDate_details_url();
                        // Shows the item's detail URL in the body's WebView instead of the
                        // synopsis text.
                        initWeb(urlPath, holder1.wv_content);

                    } else {
                        holder1.ll_normal.setVisibility(View.VISIBLE);
                        holder1.wv_content.setVisibility(View.GONE);
                        String describe = learningBean.getSynopsis();

                        holder1.tv_desc.setText(describe);
                    }
                    isFirst = false;
                }
                break;
            case 3:
                HomeTeachDataDetailContentHolder holder3 = (HomeTeachDataDetailContentHolder) holder;
                // The tag lets the click listener from onCreateViewHolder translate the clicked
                // row into a recoValue index.
                holder3.itemView.setTag(position - 3);
                HomeTeachRecommentBean.ValueBean bean1 = recoValue.get(position - 3);
                HomeTeachRecommentBean.ValueBean.LearningDataBean data = bean1.getLearningData();
                int type = data.getType();
                GlideApp.with(context).load(data.getVideo_image_url()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(holder3.iv_img);
                holder3.tv_title.setText(data.getData_title());
                holder3.tv_content.setText(data.getSynopsis());

                int is_charge = data.getIs_charge();
                // An is_charge of 0 shows the free label; any other value shows the money string
                // with a prefix, for example "9.9" becomes "¥: 9.9".
                if (is_charge == 0) {
                    holder3.tv_price.setText("免费");
                } else {
                    String money = data.getMoney();
                    holder3.tv_price.setText("¥: " + money);
                }
                holder3.tv_time.setText(data.getHits_show());
                break;


        }
    }

    /**
     * Blanks the page, drops history, detaches the view from its parent and then destroys it. The
     * view must still be attached when this runs, because getParent is cast and used directly.
     * Nulling the field makes a second call do nothing.
     */
    public void clearCach() {
        if (wv != null) {
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();

            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
    }

    /**
     * Reports whether the text needs more than two lines by comparing its one-line width to twice
     * the inner width. For example, a width of 300 with 10 padding on each side gives a limit of
     * 560. The result is only meaningful after layout, since getWidth is 0 before then.
     */
    private boolean judgeFull(TextView textView){
        boolean flag=false;

        float textWidth =  textView.getPaint().measureText(textView.getText().toString());

        float maxWidth= (textView.getWidth()-textView.getPaddingRight()-textView.getPaddingLeft())*2;

        if(textWidth>maxWidth){
            flag=true;//需要展示all
        }
        return  flag;

    }



    class HomeTeachDataDetailHotHolder extends RecyclerView.ViewHolder {


        public HomeTeachDataDetailHotHolder(View itemView) {
            super(itemView);

        }
    }


    class HomeTeachDataDetailContentHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_time;


        public HomeTeachDataDetailContentHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_time = itemView.findViewById(R.id.tv_time);

        }
    }

    @Override
    public int getItemCount() {


        // There are three fixed rows plus one per recommended item; for example, 4 recommendations
        // give 7 rows.
        return recoValue == null ? 3 : recoValue.size() + 3;
    }


    class HomeTeachDataDetailPersonlHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_normal;
        LinearLayout ll_end;
        WebView wv_content;
        TextView tv_desc;


        public HomeTeachDataDetailPersonlHolder(View itemView) {
            super(itemView);

            ll_normal = itemView.findViewById(R.id.ll_normal);
            wv_content = itemView.findViewById(R.id.wv_content);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            ll_end = itemView.findViewById(R.id.ll_end);

        }
    }



    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 each have their own type, and every later position is a recommended
        // item.
        return position == 0 ? 0 : position == 1 ? 1 : position == 2 ? 2 : 3;
    }

    /**
     * Re-arms the body so its next bind loads again; pair it with a change notice for position 1
     * so that the bind actually happens.
     */
    public void upDateCurrentState() {
        isFirst = true;
    }

    //webView 初始化
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb(String url, WebView wv_content) {
        // The mixed-content setting only exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            wv_content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                handler.cancel();
            }


        });
        // Links clicked in the page open inside the same WebView; returning true tells the WebView
        // the load was handled here.
        wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = wv_content.getSettings();
        webSettings.setJavaScriptEnabled(true);
        int sdkVersion = Build.VERSION.SDK_INT;
        wv_content.loadUrl(url);

    }
}
