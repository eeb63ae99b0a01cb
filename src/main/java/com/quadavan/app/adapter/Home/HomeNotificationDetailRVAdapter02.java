/*
 * Builds one scrolling detail screen for an article from a HomeNotificationDetailBean value and a
 * list of recommended articles. The rows are a WebView loading the article URL, a bar with date,
 * counts and collect/share buttons, a comment header, one row per comment, a "more comments" row,
 * a recommendation header and one row per recommended item. getItemViewType maps each position to
 * one of seven types using the comment count. onCreateViewHolder inflates each type and wires its
 * clicks to the optional listeners, and onBindViewHolder fills the rows. The adapter also
 * remembers the last created WebView and "more" row views, so setNomoreComment and clearCach can
 * act on them outside binding.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeNotificationDetailBean;
import com.quadavan.app.bean.home.HomeInnerSearchBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class HomeNotificationDetailRVAdapter02 extends RecyclerView.Adapter {
    private Context context;
    /**
     * Article data; the constructor calls getComments on it, so it must be non-null when the
     * adapter is built.
     */
    HomeNotificationDetailBean.ValueBean mValue;
    /**
     * List reference taken from mValue in the constructor; getItemViewType and comment binding
     * index into it, while getItemCount asks mValue.getComments() again each time.
     */
    List<HomeNotificationDetailBean.ValueBean.CommentsBean> comments;
   /**
    * Optional click callbacks; every click handler checks for null, so an unset listener makes
    * that click do nothing.
    */
   OnShouCangClickListener onShouCangClickListener;
    OnMoreCommenetClickListener onMoreCommenetClickListener;
    OnMoreMessageClickListener onMoreMessageClickListener;
    OnLeaveMessageClickListener onLeaveMessageClickListener;
    OnShareClikListener onShareClikListener;
    /**
     * The "more" row's icon and text, set when that row is created. setNomoreComment changes only
     * the most recently created one at once; binding the "more" row applies noMoreComment again.
     */
    ImageView iv_more;
    TextView tv_more;
    /**
     * Only ever set to true, by setNomoreComment; the "more" row's bind reads it.
     */
    private boolean noMoreComment = false;
    /**
     * Recommended articles shown after the recommendation header; getItemCount adds its size, so
     * it must be non-null whenever mValue is.
     */
    List<HomeInnerSearchBean.ValueBean> recoValue;
    public void setOnShouCangClickListener(OnShouCangClickListener onShouCangClickListener) {
        this.onShouCangClickListener = onShouCangClickListener;
    }

    public void setOnMoreCommenetClickListener(OnMoreCommenetClickListener onMoreCommenetClickListener) {
        this.onMoreCommenetClickListener = onMoreCommenetClickListener;
    }

    public void setOnMoreMessageClickListener(OnMoreMessageClickListener onMoreMessageClickListener) {
        this.onMoreMessageClickListener = onMoreMessageClickListener;
    }

    public void setOnLeaveMessageClickListener(OnLeaveMessageClickListener onLeaveMessageClickListener) {
        this.onLeaveMessageClickListener = onLeaveMessageClickListener;
    }


    public void setOnShareClikListener(OnShareClikListener onShareClikListener) {
        this.onShareClikListener = onShareClikListener;
    }

    public HomeNotificationDetailRVAdapter02(Context context, HomeNotificationDetailBean.ValueBean mValue,List<HomeInnerSearchBean.ValueBean> recoValue) {
        this.context = context;
        this.mValue = mValue;
        comments=mValue.getComments();
        this.recoValue=recoValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type outside 0 to 6, but getItemViewType only produces 0 to 6.
        RecyclerView.ViewHolder holder=null;
        switch (viewType){
            case 0:
                View  webContentView=LayoutInflater.from(context).inflate(R.layout.item_home_nofication_detail_web,parent,false);
                final HomeNoficationWebHolder webHolder=new HomeNoficationWebHolder(webContentView);
                holder=webHolder;
                // Remembers this WebView for clearCach; creating another web row would replace the
                // reference.
                wv = webHolder.wv_content;
                break;
            case 1:
                View timeView=LayoutInflater.from(context).inflate(R.layout.item_home_nofication_detail_time,parent,false);
                final HomeNoficationTimeHolder timeHolder=new HomeNoficationTimeHolder(timeView);
                timeHolder.ll_shoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onShouCangClickListener!=null){
                            // Passes the collect icon and count views so the listener can change
                            // them directly without a rebind.
                            onShouCangClickListener.shouCangClick(timeHolder.iv_shoucang,timeHolder.tv_shoucang);
                        }
                    }
                });
                timeHolder.ll_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onShareClikListener!=null){
                            // Always reports share type 0; this adapter sends no other value.
                            onShareClikListener.shareClick(0);
                        }
                    }
                });
                holder=timeHolder;
                break;
            case 2:
                View  messageView=LayoutInflater.from(context).inflate(R.layout.item_home_nofication_detail_message,parent,false);
                final HomeNoficationMessageHolder messageHolder=new HomeNoficationMessageHolder(messageView);
                holder=messageHolder;
                messageHolder.ll_leave_message.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onLeaveMessageClickListener!=null){
                            onLeaveMessageClickListener.leaveMessageClick();
                        }
                    }
                });
                break;
            case 3:
                View  messageContentView=LayoutInflater.from(context).inflate(R.layout.item_home_nofication_detail_message_content,parent,false);
                HomeNoficationMessageContentHolder messageContentHolder=new HomeNoficationMessageContentHolder(messageContentView);
                holder=messageContentHolder;
                break;
            case 4:
                View moreView=LayoutInflater.from(context).inflate(R.layout.item_home_nofication_detail_more,parent,false);
                 HomeNoficationMoreHolder moreHolder=new HomeNoficationMoreHolder(moreView);
                moreHolder.ll_more_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMoreCommenetClickListener!=null){
                            onMoreCommenetClickListener.moreCommentClick();
                        }
                    }
                });
                holder=moreHolder;
                iv_more=moreHolder.iv_more_comment;
                tv_more=moreHolder.tv_more_comment;
                break;
            case 5:
                View  recommentView=LayoutInflater.from(context).inflate(R.layout.item_home_nofication_detail_recomment,parent,false);
                HomeNoficationRecommentHolder recommentHolder=new HomeNoficationRecommentHolder(recommentView);
                holder=recommentHolder;
                break;
            case 6:
                View  recommentContentView=LayoutInflater.from(context).inflate(R.layout.item_home_public_notification,parent,false);
                HomeNoficationRecommentContentHolder recommentContentHolder=new HomeNoficationRecommentContentHolder(recommentContentView);
                recommentContentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onMoreMessageClickListener!=null){
                            // The tag is the recoValue index stored during binding, not the
                            // adapter position, so a recycled row always reports its current item.
                            int tag = (int) view.getTag();
                            onMoreMessageClickListener.moreMessageClick(tag);
                        }
                    }
                });
                holder=recommentContentHolder;
                break;

        }
        return holder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of type 2 and 5 have no data to bind. Their content and click handlers are fixed
        // when the row is created. Type 4 only shows the stored no-more state.
        switch (getItemViewType(position)) {
            case 0:
                HomeNoficationWebHolder webHolder=(HomeNoficationWebHolder)holder;
                // Loading and WebView setup happen in showWebView, which acts only on its first
                // two calls.
                showWebView(webHolder);
                break;
            case 1:
                HomeNoficationTimeHolder timeHolder=(HomeNoficationTimeHolder)holder;
                // A missing date is skipped and the view keeps its previous text; comment dates
                // below are not checked this way.
                if(mValue.getCreate_date()!=null) {
                    timeHolder.tv_time.setText(DateUtil.long2Str(mValue.getCreate_date()));
                }
                 timeHolder.tv_shoucang.setText(mValue.getSznum());
                 timeHolder.tv_zhuanfa.setText(mValue.getZfnum());
                // An id of "0" means not collected; any other value, null included, shows the
                // collected icon.
                if("0".equals(mValue.getYonghushoucangid())){
                    timeHolder.iv_shoucang.setImageResource(R.drawable.uncollection);
                }else{
                    timeHolder.iv_shoucang.setImageResource(R.drawable.collection);
                }
                break;
            case 3:
                // Comments start at position 3, so position 3 reads index 0 and, with 2 comments,
                // position 4 reads index 1.
                HomeNotificationDetailBean.ValueBean.CommentsBean commentsBean = comments.get(position-3);
                HomeNoficationMessageContentHolder messageContentHolder=(HomeNoficationMessageContentHolder)holder;
                String touxiang = commentsBean.getPinglunrentouxiang();
                GlideApp.with(context).load(touxiang).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(messageContentHolder.iv_touxiang);
                String user_id = commentsBean.getUser_id();
                messageContentHolder.tv_name.setText(commentsBean.getName());
                messageContentHolder.tv_time.setText(DateUtil.long2Str(commentsBean.getCreate_date()));
                messageContentHolder.tv_desc.setText(commentsBean.getContent());
                break;
            case 4:
                if(noMoreComment){
                    HomeNoficationMoreHolder moreHolder=(HomeNoficationMoreHolder)holder;
                    // Same text and hidden icon as setNomoreComment uses, so a newly created
                    // "more" row also shows the no-more state.
                    moreHolder.tv_more_comment.setText("没有更多评论了");
                    moreHolder.iv_more_comment.setVisibility(View.GONE);
                }
                break;
            case 6:
                HomeNoficationRecommentContentHolder recommentContentHolder=(HomeNoficationRecommentContentHolder)holder;
               mValue.getComments();
                // Recommended items follow 3 top rows, the comments, the "more" row and the
                // header; with 2 comments, position 7 gives 7-5-2 = 0 and position 9 gives 2.
                int pos=position-5-comments.size()  ;
                // Set here on every bind because the click listener was attached once at creation
                // and reads the index from the view.
                recommentContentHolder.itemView.setTag(pos);
                HomeInnerSearchBean.ValueBean valueBean = recoValue.get(pos);
                recommentContentHolder.tv_title.setText(valueBean.getArticle_title());
                recommentContentHolder.tv_time.setText(DateUtil.long2Str(valueBean.getCreate_date()));
                break;
        }
    }
    class HomeNoficationWebHolder extends RecyclerView.ViewHolder {
        WebView  wv_content;
        public HomeNoficationWebHolder(View itemView) {
            super(itemView);
            wv_content=itemView.findViewById(R.id.wv_content);
        }
    }

    public class HomeNoficationTimeHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        public TextView tv_zhuanfa;
        TextView tv_shoucang;
        LinearLayout ll_shoucang;
        ImageView   iv_shoucang;
        LinearLayout ll_share;
        public HomeNoficationTimeHolder(View itemView) {
            super(itemView);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_zhuanfa=itemView.findViewById(R.id.tv_zhuanfa);
            tv_shoucang=itemView.findViewById(R.id.tv_shoucang);
            ll_shoucang=itemView.findViewById(R.id.ll_shoucang);
            iv_shoucang=itemView.findViewById(R.id.iv_shoucang);
            ll_share=itemView.findViewById(R.id.ll_share);
        }

    }
    class HomeNoficationMessageHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_leave_message;
        public HomeNoficationMessageHolder(View itemView) {
            super(itemView);
            ll_leave_message=itemView.findViewById(R.id.ll_leave_message);
        }
    }
    class HomeNoficationMessageContentHolder extends RecyclerView.ViewHolder {
       CircleImageView iv_touxiang;
        TextView tv_name;
        TextView tv_time;
        TextView tv_desc;
        public HomeNoficationMessageContentHolder(View itemView) {
            super(itemView);
            iv_touxiang=itemView.findViewById(R.id.iv_touxiang);
            tv_name=itemView.findViewById(R.id.tv_name);
            tv_time=itemView.findViewById(R.id.tv_time);
            tv_desc=itemView.findViewById(R.id.tv_desc);
        }
    }
  public   class HomeNoficationMoreHolder   extends RecyclerView.ViewHolder {
         LinearLayout ll_more_comment;
        public TextView tv_more_comment;
        public ImageView iv_more_comment;
        public HomeNoficationMoreHolder(View itemView) {
            super(itemView);
            ll_more_comment=itemView.findViewById(R.id.ll_more_comment);
            tv_more_comment=itemView.findViewById(R.id.tv_more_comment);
            iv_more_comment=itemView.findViewById(R.id.iv_more_comment);
            // The adapter's iv_more and tv_more are overwritten here as well as in
            // onCreateViewHolder.
            iv_more=iv_more_comment;
            tv_more=tv_more_comment;
        }
    }
    class HomeNoficationRecommentHolder   extends RecyclerView.ViewHolder {
        public HomeNoficationRecommentHolder(View itemView) {
            super(itemView);
        }
    }
    class HomeNoficationRecommentContentHolder   extends RecyclerView.ViewHolder {

        TextView tv_title;
        TextView tv_time;
        public HomeNoficationRecommentContentHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_time=itemView.findViewById(R.id.tv_time);

        }
    }

    @Override
    public int getItemCount() {
        if(mValue!=null) {
            // Three top rows plus the "more" row and the recommendation header (the 2), the
            // comments and the recommended items: 2 comments and 3 items give 2+3+2+3 = 10 rows.
            return  mValue.getComments().size()+3+2 +recoValue.size();

        }
        // No rows at all when there is no article data.
        return 0;
    }
    /**
     * Stores the state for later binds and updates the "more" row if it exists.
     */
    public  void  setNomoreComment(){
        // The flag is kept even if no "more" row exists yet, so its first bind shows the no-more
        // state.
        noMoreComment=true;
        // Null until the first "more" row is created; then only the flag takes effect.
        if(tv_more!=null){
            tv_more.setText("没有更多评论了");
        }
        if(iv_more!=null){
            iv_more.setVisibility(View.GONE);
        }


    }
    /**
     * Counts showWebView loads; once it reaches 2, later binds of the web row leave the WebView as
     * is. It is public, so outside code can reset it.
     */
    public int isFirst = 0;


    /**
     * Blanks the remembered WebView, clears its history, detaches it from its parent and destroys
     * it, in that order, then drops the reference so a repeated call does nothing.
     */
    public void clearCach(){
        if (wv != null) {
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup)wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
    }
    // Rows: web content, time bar, message header, comments, "more" row, recommend header, recommended items
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }
        if(position==1){
            return 1;
        }
        if(position==2){
            return 2;
        }
        // Comment rows span positions 3 to comments.size()+2; with 0 comments the range is empty
        // and position 3 becomes the "more" row.
        if(position<=comments.size()+3-1&&position>=3){
            return 3;
        }
        // With 2 comments the "more" row is position 5 and the recommendation header is position
        // 6.
        if(position==comments.size()+3){
            return 4;
        }
        if(position==comments.size()+3+1){
            return 5;
        }
        // Any position after the recommendation header, that is from comments.size()+5 up to
        // getItemCount()-1, is a recommended item.
        return 6;

    }
    private WebView wv;
    private void showWebView02(HomeNoficationWebHolder webHolder) {

        WebView wv_content = webHolder.wv_content;
        webHolder.wv_content.loadUrl(mValue.getArticle_details_url());
        WebSettings setting = wv_content.getSettings();
        setting.setAllowFileAccess(true);
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setLoadsImagesAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setting.setDefaultTextEncodingName("utf-8");

    }
    private void showWebView(HomeNoficationWebHolder webHolder){

        // Only the first two calls load the URL and apply settings; each of them raises isFirst,
        // so from the third bind on, scrolling back to the top does not reload the page.
        if(isFirst!=2) {
            //加载地址
            webHolder.wv_content.loadUrl(mValue.getArticle_details_url());

            webHolder.wv_content.setWebChromeClient(new WebChromeClient());

//获取webView设置对象settings
            WebSettings webSettings = webHolder.wv_content.getSettings();

//设置webView的属性   支持javaScript  and 各种新属性
            webSettings.setJavaScriptEnabled(true);
            // Plugin, file access and DOM storage settings are applied to the same settings object
            // that webSettings refers to.
            webSettings.setPluginState(WebSettings.PluginState.ON);
            webSettings.setAllowFileAccess(true);   //设置运行文件操作
            webHolder.wv_content.getSettings().setDomStorageEnabled(true);   //支持本地存储
            webSettings.setLoadWithOverviewMode(false);   //不进行缩放
            // Always fetches from the network instead of using cached pages.
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // The file URL access setters exist only from API 16, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webHolder.wv_content.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webHolder.wv_content.getSettings().setAllowFileAccessFromFileURLs(false);
            }
            // Mixed content mode exists only from API 21; compatibility mode lets some insecure
            // content load in secure pages.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            isFirst += 1;
        }
    }
/**
 * Gets the collect button's icon and count views so it can update them itself.
 */
public  interface   OnShouCangClickListener{
          void  shouCangClick( ImageView  iv_shoucang,TextView  tv_shoucang);

}

 /**
  * Called when the "more comments" row is tapped, whatever the no-more state is.
  */
 public  interface   OnMoreCommenetClickListener{
           void   moreCommentClick();
 }
    /**
     * position is an index into the recommended list, not an adapter position.
     */
    public  interface   OnMoreMessageClickListener{
        void   moreMessageClick(int position);
    }  public  interface   OnLeaveMessageClickListener{
        void   leaveMessageClick();
    } public  interface   OnShareClikListener{
        /**
         * type is always 0 when the call comes from this adapter.
         */
        void   shareClick(int type);
    }
}
