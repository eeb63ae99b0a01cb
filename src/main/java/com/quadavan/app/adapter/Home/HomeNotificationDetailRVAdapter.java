/*
 * Shows a notice's detail screen as one RecyclerView list with seven row kinds in a fixed order: a
 * WebView with the notice page, a time/collect/share row, a leave-message header, one row per
 * comment, a "more comments" row, a recommendation header and one row per recommended notice.
 * getItemViewType turns a position into a row kind from the comment count. onCreateViewHolder
 * inflates each kind and wires its clicks to optional listeners, and onBindViewHolder fills in
 * data from value, comments and recoValue. Some view references are kept in fields so the caller
 * can act on them later: setNomoreComment updates the "more" row, and clearCach tears down the web
 * view.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.quadavan.app.bean.home.HomePublicCommentBean;
import com.quadavan.app.bean.home.HomePublicDetailReommentBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;

import java.util.List;

/**
 * 消息详情
 * */
public class HomeNotificationDetailRVAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate every row layout and as the Glide context for comment avatars.
     */
    private Context context;
    /**
     * WebView of the most recently created row 0 holder; clearCach destroys it and sets this back
     * to null.
     */
    private WebView wv;
    /**
     * Counts the calls to loadUrl made by showWebView; once it reaches 2, row 0 binds do nothing
     * more.
     */
    private int isFirst = 0;
    HomePublicCommentBean.ValueBean value;
    ImageView iv_more;
    TextView tv_more;
    /**
     * Set only by setNomoreComment and never reset, so once true every later bind of the "more"
     * row shows the end-of-comments text.
     */
    private boolean noMoreComment = false;
    OnShareClickListener onShareClickListener;
    OnShouCangClickListener onShouCangClickListener;
    OnMoreCommenetClickListener onMoreCommenetClickListener;
    OnLeaveMessageClickListener onLeaveMessageClickListener;
    OnMoreMessageClickListener onMoreMessageClickListener;
    /**
     * Comment list taken from value in the constructor; getItemViewType and the comment rows index
     * into it.
     */
    List<HomePublicCommentBean.ValueBean.CommentsBean> comments;

    public void setOnShareClickListener( OnShareClickListener onShareClickListener ) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setOnShouCangClickListener( OnShouCangClickListener onShouCangClickListener ) {
        this.onShouCangClickListener = onShouCangClickListener;
    }

    public void setOnMoreCommenetClickListener( OnMoreCommenetClickListener onMoreCommenetClickListener ) {
        this.onMoreCommenetClickListener = onMoreCommenetClickListener;
    }

    public void setOnMoreMessageClickListener( OnMoreMessageClickListener onMoreMessageClickListener ) {
        this.onMoreMessageClickListener = onMoreMessageClickListener;
    }

    public void setOnLeaveMessageClickListener( OnLeaveMessageClickListener onLeaveMessageClickListener ) {
        this.onLeaveMessageClickListener = onLeaveMessageClickListener;
    }

    /**
     * value must not be null here, because getComments is called on it at once; recoValue supplies
     * the recommendation rows at the end of the list.
     */
    public HomeNotificationDetailRVAdapter( Context context, HomePublicCommentBean.ValueBean value, final List<HomePublicDetailReommentBean.ValueBean> recoValue ) {
        this.context = context;
        this.value = value;
        comments = value.getComments( );
        this.recoValue = recoValue;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        RecyclerView.ViewHolder holder = null;

        // The cases match the values returned by getItemViewType; for any other type the method
        // returns a null holder.
        switch ( viewType ) {
            case 0:
                View view0 = LayoutInflater.from( context ).inflate( R.layout.item_home_nofication_detail_web, parent, false );
                HomeNoficationWebHolder webHolder = new HomeNoficationWebHolder( view0 );
                holder = webHolder;
                wv = webHolder.wv_content;
                break;
            case 1:
                View view1 = LayoutInflater.from( context ).inflate( R.layout.item_home_nofication_detail_time, parent, false );
                final HomeNoficationTimeHolder timeHolder = new HomeNoficationTimeHolder( view1 );
                holder = timeHolder;
                // Click listeners are attached once per holder at creation, not on each bind. They
                // read the listener fields only when clicked, so a listener set after the rows
                // exist still receives the clicks.
                timeHolder.ll_shoucang.setOnClickListener( new View.OnClickListener( ) {
                    @Override
                    public void onClick( View v ) {
                        // Passes the row's own icon and count views so the listener can update the
                        // collect state in place without rebinding.
                        if ( onShouCangClickListener != null )
                            onShouCangClickListener.shouCangClick( timeHolder.iv_shoucang, timeHolder.tv_shoucang );
                    }
                } );
                timeHolder.ll_share.setOnClickListener( new View.OnClickListener( ) {
                    @Override
                    public void onClick( View v ) {
                        // shareClick is called with 0 here, not with a value read from the bean.
                        if ( onShareClickListener != null )
                            onShareClickListener.shareClick( 0 );
                    }
                } );
                break;
            case 2:
                View view2 = LayoutInflater.from( context ).inflate( R.layout.item_home_nofication_detail_message, parent, false );
                final HomeNoficationMessageHolder messageHolder = new HomeNoficationMessageHolder( view2 );
                holder = messageHolder;
                messageHolder.ll_leave_message.setOnClickListener( new View.OnClickListener( ) {
                    @Override
                    public void onClick( View v ) {
                        if ( onLeaveMessageClickListener != null )
                            onLeaveMessageClickListener.leaveMessageClick( );
                    }
                } );
                break;
            case 3:
                View view3 = LayoutInflater.from( context ).inflate( R.layout.item_home_nofication_detail_message_content, parent, false );
                HomeNoficationMessageContentHolder messageContentHolder = new HomeNoficationMessageContentHolder( view3 );
                holder = messageContentHolder;
                break;
            case 4:
                View view4 = LayoutInflater.from( context ).inflate( R.layout.item_home_nofication_detail_more, parent, false );
                final HomeNoficationMoreHolder moreHolder = new HomeNoficationMoreHolder( view4 );
                holder = moreHolder;
                // The "more comments" row forwards a click only while onMoreCommenetClickListener
                // is set.
                moreHolder.ll_more_comment.setOnClickListener( new View.OnClickListener( ) {
                    @Override
                    public void onClick( View v ) {
                        if (onMoreCommenetClickListener!=null)
                           onMoreCommenetClickListener.moreCommentClick();
                    }
                } );
                // Keeps the views of the last created "more" row so setNomoreComment can change
                // them at once. Binding case 4 applies the stored state again.
                iv_more = moreHolder.iv_more_comment;
                tv_more = moreHolder.tv_more_comment;
                break;
            case 5:
                View view5 = LayoutInflater.from( context ).inflate( R.layout.item_home_nofication_detail_recomment, parent, false );
                HomeNoficationRecommentHolder recommentHolder = new HomeNoficationRecommentHolder( view5 );
                holder = recommentHolder;
                break;
            case 6:
                View view6 = LayoutInflater.from( context ).inflate( R.layout.item_home_public_notification, parent, false );
                HomeNoficationRecommentContentHolder recommentContentHolder = new HomeNoficationRecommentContentHolder( view6 );
                // The tag read here is set in onBindViewHolder case 6 to the index into recoValue,
                // so moreMessageClick receives that index and not the adapter position.
                recommentContentHolder.itemView.setOnClickListener( new View.OnClickListener( ) {
                    @Override
                    public void onClick( View v ) {
                        if ( onMoreMessageClickListener!=null)
                            onMoreMessageClickListener.moreMessageClick( (Integer) v.getTag( ) );
                    }
                } );
                holder = recommentContentHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, final int position ) {
        // The type is derived again from the position rather than from the holder's class, so the
        // cast in each case depends on getItemViewType and onCreateViewHolder using the same
        // numbers.
        int viewType = getItemViewType( position );
        switch ( viewType ) {
            case 0:
                showWebView( holder );
                break;
            case 1:
                HomeNoficationTimeHolder holder1 = (HomeNoficationTimeHolder) holder;
                // When the bean has no create date, the time text is left as the layout or an
                // earlier bind set it.
                if ( value.getCreate_date( ) != null )
                    holder1.tv_time.setText( DateUtil.long2Str(value.getCreate_date()) );

                holder1.tv_shoucang.setText( value.getSznum( ) );
                holder1.tv_zhuanfa.setText( value.getZfnum( ) );
                // A zero id shows the uncollected icon; any other value shows the collected icon.
                if(value.getShoucangyonghuid()==0){
                    holder1.iv_shoucang.setImageResource( R.drawable.uncollection );
                }else {
                    holder1.iv_shoucang.setImageResource( R.drawable.collection );
                }
                break;
            case 2:
                break;
            case 3:
                // Three fixed rows come before the comments, so position 3 maps to comments[0] and
                // position 5 maps to comments[2].
                HomePublicCommentBean.ValueBean.CommentsBean commentsBean = comments.get( position - 3 );
                HomeNoficationMessageContentHolder messageContentHolder = (HomeNoficationMessageContentHolder) holder;
                String url = commentsBean.getPinglunrentouxiang( );
                GlideApp.with( context )
                        .load( url )
                        .placeholder( R.drawable.loading_img )
                        .error( R.drawable.error_img )
                        .into( messageContentHolder.iv_touxiang );
                String name = commentsBean.getName( ) ;
                commentsBean.getUser_id( );
                messageContentHolder.tv_name.setText( name );
                String create_date = commentsBean.getCreate_date( );
                messageContentHolder.tv_time.setText( DateUtil.long2Str( create_date ) );
                String content = commentsBean.getContent( );
                messageContentHolder.tv_desc.setText( content ) ;
                break;
            case 4:
                // Only the no-more state is applied here. Because noMoreComment never returns to
                // false, a holder set to that state never needs to be changed back.
                if ( noMoreComment ) {
                    HomeNoficationMoreHolder moreHolder = (HomeNoficationMoreHolder) holder;
                    moreHolder.tv_more_comment.setText( "没有更多评论了" );
                    moreHolder.iv_more_comment.setVisibility( View.GONE );
                }
                break;
            case 5:
                break;
            case 6:
                HomeNoficationRecommentContentHolder recommentContentHolder = (HomeNoficationRecommentContentHolder) holder;
                // The comment count is read from value again here, while getItemViewType uses the
                // list kept in the comments field.
                List<HomePublicCommentBean.ValueBean.CommentsBean> comments = value.getComments( );//取得评论的个数
                // Five non-recommendation rows plus the comments come before the first
                // recommendation. With 4 comments, rows 0–2 are fixed, comments fill 3–6, the
                // "more" row is 7, the header is 8, and position 9 gives 9 - 5 - 4 = 0.
                int i = position - 5 - comments.size( );
                // Stores the recoValue index for the click listener wired in onCreateViewHolder,
                // which has no access to the position.
                recommentContentHolder.itemView.setTag( i );
                HomePublicDetailReommentBean.ValueBean valueBean = recoValue.get( i );
                valueBean.getAnnouncement_pictures( );
                recommentContentHolder.tv_title.setText( valueBean.getAnnouncement_title( ) );

                // The recommendation's create date is formatted with the same DateUtil.long2Str
                // call used for the comment rows.
                recommentContentHolder.tv_time.setText( DateUtil.long2Str( valueBean.getCreate_date( ) ) );
                break;
        }
    }

    public void setNomoreComment( ) {
        // Stores the state for later binds and updates the "more" row if it exists.
        noMoreComment = true;
        if ( tv_more != null )
            tv_more.setText( "没有更多评论了" );
        if ( iv_more != null )
            iv_more.setVisibility( View.GONE );

    }

    @Override
    public int getItemCount( ) {
        // A null value gives an empty list, so no row is ever bound.
        if ( value == null )
            return 0;
        // web, time, message header, comments, "more" row, recommendation header, recommendations
        return 3 + value.getComments( ).size( ) + 2 + recoValue.size( );
    }

    @Override
    public int getItemViewType( int position ) {
        // With n comments, positions 3 to 3+n-1 are comments, 3+n is the "more" row, 3+n+1 is the
        // recommendation header, and everything after that is a recommendation. With n = 0 the
        // comment range is empty, because 3 <= p <= 2 never holds, so position 3 becomes the
        // "more" row.
        if ( position == 0 )
            return 0;
        else if ( position == 1 )
            return 1;
        else if ( position == 2 )
            return 2;
        else if ( position <= 3 + comments.size( ) - 1 && position >= 3 )
            return 3;
        else if ( position == 3 + comments.size( ) )
            return 4;
        else if ( position == 3 + comments.size( ) + 1 )
            return 5;
        else
            return 6;
    }

    /**
     * Holds the WebView of row 0; onCreateViewHolder also copies it into wv.
     */
    class HomeNoficationWebHolder extends RecyclerView.ViewHolder {
        WebView wv_content;

        public HomeNoficationWebHolder( View itemView ) {
            super( itemView );
            wv_content = itemView.findViewById( R.id.wv_content );
        }
    }

    /**
     * Views of the time row; the collect icon and text are handed to OnShouCangClickListener when
     * the collect area is clicked.
     */
    public class HomeNoficationTimeHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_shoucang;
        public TextView tv_zhuanfa;
        LinearLayout ll_shoucang, ll_share;
        ImageView iv_shoucang;

        public HomeNoficationTimeHolder( View itemView ) {
            super( itemView );
            tv_time = itemView.findViewById( R.id.tv_time );
            tv_zhuanfa = itemView.findViewById( R.id.tv_zhuanfa );
            tv_shoucang = itemView.findViewById( R.id.tv_shoucang );
            ll_shoucang = itemView.findViewById( R.id.ll_shoucang );
            iv_shoucang = itemView.findViewById( R.id.iv_shoucang );
            ll_share = itemView.findViewById( R.id.ll_share );
        }
    }

    /**
     * Header row whose only job is the leave-message click area.
     */
    class HomeNoficationMessageHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_leave_message;

        public HomeNoficationMessageHolder( View itemView ) {
            super( itemView );
            ll_leave_message = itemView.findViewById( R.id.ll_leave_message );
        }
    }

    /**
     * Avatar, name, time and text views filled for each comment row.
     */
    class HomeNoficationMessageContentHolder extends RecyclerView.ViewHolder {
        CircleImageView iv_touxiang;
        TextView tv_name, tv_time, tv_desc;

        public HomeNoficationMessageContentHolder( View itemView ) {
            super( itemView );
            iv_touxiang = itemView.findViewById( R.id.iv_touxiang );
            tv_name = itemView.findViewById( R.id.tv_name );
            tv_time = itemView.findViewById( R.id.tv_time );
            tv_desc = itemView.findViewById( R.id.tv_desc );
        }
    }

    /**
     * Its text and icon views are also kept in tv_more and iv_more so setNomoreComment can reach
     * them without a bind.
     */
    public class HomeNoficationMoreHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_more_comment;
        public TextView tv_more_comment;
        public ImageView iv_more_comment;

        public HomeNoficationMoreHolder( View itemView ) {
            super( itemView );
            ll_more_comment = itemView.findViewById( R.id.ll_more_comment );
            tv_more_comment = itemView.findViewById( R.id.tv_more_comment );
            iv_more_comment = itemView.findViewById( R.id.iv_more_comment );
        }
    }

    /**
     * Static header row above the recommendations; it holds no views and binding does nothing to
     * it.
     */
    class HomeNoficationRecommentHolder extends RecyclerView.ViewHolder {
        public HomeNoficationRecommentHolder( View itemView ) {
            super( itemView );
        }
    }

    /**
     * Title and time of one recommended notice.
     */
    class HomeNoficationRecommentContentHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_time;

        public HomeNoficationRecommentContentHolder( View itemView ) {
            super( itemView );
            tv_title = itemView.findViewById( R.id.tv_title );
            tv_time = itemView.findViewById( R.id.tv_time );
        }
    }

    /**
     * Recommended notices shown after the recommendation header; its size adds to getItemCount.
     */
    List<HomePublicDetailReommentBean.ValueBean> recoValue;

    /**
     * Tears down the kept web view: blanks the page, clears history, detaches it from its parent
     * and destroys it. It does nothing if no web view row was created or the method already ran.
     */
    public void clearCach( ) {

        if ( wv != null ) {
            // Loads an empty HTML page, which replaces whatever page is currently showing before
            // the view is destroyed.
            wv.loadDataWithBaseURL( null, "", "text/html", "utf-8", null );
            wv.clearHistory( );
            // The view is removed from its parent before destroy is called, so the parent no
            // longer holds a destroyed view.
            ViewGroup parent = ((ViewGroup) wv.getParent( ));
            parent.removeView( wv );
            wv.destroy( );
            wv = null;
        }
    }

    /**
     * Called from the share area of the time row.
     */
    public interface OnShareClickListener {
        void shareClick( int zhuanfa_num );
    }

    /**
     * Called from the collect area with that row's icon and count views.
     */
    public interface OnShouCangClickListener {
        void shouCangClick( ImageView ivShoucang, TextView tvShoucang );
    }

    /**
     * Called from the "more comments" row.
     */
    public interface OnMoreCommenetClickListener{
        void moreCommentClick();
    }
    /**
     * Called from the leave-message header row.
     */
    public interface OnLeaveMessageClickListener{
        void leaveMessageClick();
    }
    /**
     * Receives the recoValue index stored in the clicked recommendation row's tag.
     */
    public interface OnMoreMessageClickListener{
        void moreMessageClick(int position);
    }
    /**
     * 显示通告内容
     */
    private void showWebView( RecyclerView.ViewHolder holder1 ) {
        // Only the first two binds of row 0 that have the page's address load it. Every later bind
        // returns here, so scrolling back to the top does not reload it.
        if ( isFirst == 2 )
            return;
        // The cast holds because onBindViewHolder calls this only for view type 0.
        HomeNoficationWebHolder webHolder = (HomeNoficationWebHolder) holder1;
        String url = value.getAnnouncement_details_url( );
        // Only a non-empty address starting with "http" is loaded, which also covers "https". A
        // null, empty or other address skips the load and does not advance isFirst, but the
        // settings below are still applied.
        if ( !TextUtils.isEmpty( url ) && url.startsWith( "http" ) ) {
            webHolder.wv_content.loadUrl( value.getAnnouncement_details_url( ) );
            isFirst++;
        }
        // A plain WebChromeClient is installed on each bind that gets past the isFirst check.
        webHolder.wv_content.setWebChromeClient( new WebChromeClient( ) );
        WebSettings webSettings = webHolder.wv_content.getSettings( );
        // JavaScript and DOM storage are turned on for the notice page.
        webSettings.setJavaScriptEnabled( true );   //支持js
        webSettings.setPluginState( WebSettings.PluginState.ON );   // 支持插件
        // File access is turned off here, and from API 16 file URLs are also blocked from reaching
        // other files or origins.
        webSettings.setAllowFileAccess( false );                    // 不允许访问本地文件
        webHolder.wv_content.getSettings( ).setDomStorageEnabled( true );
        webSettings.setLoadWithOverviewMode( false );
        // LOAD_NO_CACHE makes the page load from the network, not from the WebView cache.
        webSettings.setCacheMode( WebSettings.LOAD_NO_CACHE );
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
            webHolder.wv_content.getSettings( ).setAllowUniversalAccessFromFileURLs( false );
            webHolder.wv_content.getSettings( ).setAllowFileAccessFromFileURLs( false );
        }
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            // From API 21, mixed content is handled in compatibility mode.
            webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE );
        }
    }
}
