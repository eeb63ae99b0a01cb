/*
 * Shows search results as item_home_news rows, each with an optional picture, a title and a
 * summary, and reports taps by position. onCreateViewHolder attaches one click listener per row
 * view. onBindViewHolder stores the current position in the row's tag, and the listener reads that
 * tag back on a tap. As a result, a recycled row reports the position it was last bound to. The
 * listener is optional and is set separately.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeSearchBean;
import com.quadavan.app.view.GlideApp;

import java.util.List;

/**
 * 首页搜索结果：每行一条结果(图片、标题、简介)，行的样式同首页的资讯列表，点击回调位置
 */
public class HomeSearchAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<HomeSearchBean.ValueBean.ContentBean> content;
    /**
     * Null until setOnSearchItemClickListener is called; taps before then do nothing.
     */
    private OnSearchItemClickListener onSearchItemClickListener;

    public HomeSearchAdapter(Context context, List<HomeSearchBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.content = content;
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public interface OnSearchItemClickListener {
        void searchItemClick(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
        SearchHolder holder = new SearchHolder(view);
        // Attached once per created view rather than on every bind; the listener reads the
        // position from the tag instead of capturing it, because this view is later rebound to
        // other positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchItemClickListener != null) {
                    // The tag is the Integer stored in onBindViewHolder, and a row is bound before
                    // it can be shown, so the tag is present when a tap arrives.
                    onSearchItemClickListener.searchItemClick((Integer) v.getTag());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchHolder searchHolder = (SearchHolder) holder;
        // Must be set on every bind; otherwise a recycled row would report the position it held
        // before.
        searchHolder.itemView.setTag(position);
        HomeSearchBean.ValueBean.ContentBean contentBean = content.get(position);
        // The picture is hidden for data types 3, 4 and 5 or for a null or empty URL: type 1 with
        // a URL shows it, while type 4 with a URL still hides it.
        int type = contentBean.getData_type();
        String picture = contentBean.getData_picture_url();
        //文件通知、法律声明、招标中标没有图片
        if (type == 3 || type == 4 || type == 5 || TextUtils.isEmpty(picture)) {
            searchHolder.iv_img.setVisibility(View.GONE);
        } else {
            // Visibility is reset here because a previous bind of this recycled row may have
            // hidden the image.
            searchHolder.iv_img.setVisibility(View.VISIBLE);
            // Glide shows loading_img while fetching and error_img if the load fails.
            GlideApp.with(context).load(picture).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(searchHolder.iv_img);
        }
        searchHolder.tv_title.setText(contentBean.getData_title());
        searchHolder.tv_desc.setText(contentBean.getData_sketch());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return content == null ? 0 : content.size();
    }

    class SearchHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_desc;

        public SearchHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        }
    }
}
