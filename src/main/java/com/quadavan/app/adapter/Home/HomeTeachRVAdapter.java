/*
 * Builds the teaching home screen as a RecyclerView whose row kind depends only on position: row 0
 * holds a ViewPager carousel of category pages, row 1 a static title, and every later row a
 * recommended item. The carousel splits headList into pages of up to three entries and gives each
 * page's ids, names and image URLs to a HomeTeachVPFragment through a Bundle. It also adds one
 * indicator dot per page, and the dots are recolored as the selected page changes. The isFirst
 * flag limits that build to a single run unless setFirst(true) re-arms it. A recommended row at
 * adapter position p shows recommentList entry p - 2 and reports that index to the click listener.
 * The context must be a HomeTeachActivity.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeTeachActivity;
import com.quadavan.app.bean.home.HomeTeachRecommentBean;
import com.quadavan.app.bean.other.TeachHeadBean;
import com.quadavan.app.fragment.Home.HomeTeachVPFragment;
import com.quadavan.app.view.GlideApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-教学资料-recyclerview适配器
 */

public class HomeTeachRVAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Split into carousel pages of three, so it must be non-null whenever row 0 is bound while
     * isFirst is true.
     */
    private List<TeachHeadBean.ValueBean.ContentBean> headList;
    /**
     * Kept by reference and read for its size in getItemCount, so it must be non-null. Its entries
     * start at adapter position 2.
     */
    List<HomeTeachRecommentBean.ValueBean> recommentList;

    public HomeTeachRVAdapter(Context context, List<TeachHeadBean.ValueBean.ContentBean> content, List<HomeTeachRecommentBean.ValueBean> recommentList) {
        this.context = context;
        this.headList = content;
        this.recommentList = recommentList;
    }

    /**
     * Null until the setter is called, and taps on recommended rows are ignored while it is null.
     */
    OnRecommentItemClickListener onRecommentItemClickListener;

    public void setOnRecommentItemClickListener(OnRecommentItemClickListener onRecommentItemClickListener) {
        this.onRecommentItemClickListener = onRecommentItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1424, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        }
        // Stays null for a viewType other than 0, 1 or 2, but getItemViewType only produces those
        // three values.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View view0 = LayoutInflater.from(context).inflate(R.layout.item_home_teach_vp, parent, false);
                holder = new HomeTeachVPHolder(view0);
                break;
            case 1:
                View view1 = LayoutInflater.from(context).inflate(R.layout.item_home_hot_title, parent, false);
                holder = new HomeTeachHotTitleHolder(view1);
                break;
            case 2:
                View view2 = LayoutInflater.from(context).inflate(R.layout.item_home_teach_content, parent, false);
                HomeTeachHotContentHolder homeTeachHotContentHolder = new HomeTeachHotContentHolder(view2);
                // Only recommended rows get a click listener. It reports the tag that
                // onBindViewHolder sets, which is already shifted to a recommentList index.
                homeTeachHotContentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1427, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        if (onRecommentItemClickListener != null) {
                            onRecommentItemClickListener.recommentItemClick((int) view.getTag());
                        }
                    }
                });
                holder = homeTeachHotContentHolder;
                break;
        }


        return holder;
    }

    /**
     * Starts true so the first bind of row 0 builds the carousel. It is cleared afterwards so
     * later rebinds of row 0, for example when scrolling back to the top, do not recreate the
     * fragments and dots.
     */
    private boolean isFirst = true;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1425, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        switch (getItemViewType(position)) {
            case 0:
                if (isFirst) {
                    //加载vp
                    HomeTeachVPHolder homeTeachVPHolder0 = (HomeTeachVPHolder) holder;
                    ArrayList<HomeTeachVPFragment> fragments = new ArrayList<>();
                    // Clears old dots so that a rebuild after setFirst(true) leaves exactly one
                    // dot per new page.
                    homeTeachVPHolder0.ll_indicator.removeAllViews();
                    int round1 = 0;//头部轮播图的页码数
                    // Ceiling division by three: 7 entries give 7/3 = 2 remainder 1, so 3 pages,
                    // while 6 entries give exactly 2 pages. An empty list gives 0 pages, so no
                    // fragments and no dots.
                    if (headList.size() % 3 == 0) {
                        round1 = headList.size() / 3;
                    } else {
                        round1 = headList.size() / 3 + 1;
                    }
                    for (int i = 0; i < round1; i++) {
                        HomeTeachVPFragment homeTeachVPFragment = new HomeTeachVPFragment();
                        Bundle bundle = new Bundle();
                        ArrayList<Integer> ids = new ArrayList<>();
                        ArrayList<String> names = new ArrayList<>();
                        ArrayList<String> imgs = new ArrayList<>();
                        // The last page takes whatever is left: with 7 entries, page i = 2 gets 7
                        // - 6 = 1 entry, index 6, and with 6 entries, page i = 1 still gets 3.
                        if (i == round1 - 1) {
                            //最后一次循环
                            int round = headList.size() - (i * 3);
                            for (int j = 1; j <= round; j++) {
                                ids.add(headList.get(i * 3 + j - 1).getId());
                                names.add(headList.get(i * 3 + j - 1).getType_name());
                                imgs.add(headList.get(i * 3 + j - 1).getPicture_url());
                            }
                        } else {
                            // j runs from 1, so the index is i*3 + j - 1, and page 1 reads entries
                            // 3, 4 and 5.
                            for (int j = 1; j <= 3; j++) {
                                ids.add(headList.get(i * 3 + j - 1).getId());
                                names.add(headList.get(i * 3 + j - 1).getType_name());
                                imgs.add(headList.get(i * 3 + j - 1).getPicture_url());
                            }
                        }
                        // Three parallel lists of equal length, position k in each describing the
                        // same headList entry.
                        bundle.putIntegerArrayList("ids", ids);
                        bundle.putStringArrayList("names", names);
                        bundle.putStringArrayList("imgs", imgs);
                        homeTeachVPFragment.setArguments(bundle);
                        fragments.add(homeTeachVPFragment);

                        // Inflated with a null root, so the XML root's layout params are dropped
                        // and explicit wrap-content params with margins are set below.
                        LinearLayout dot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_text_indicator, null);
                        // The first dot starts highlighted to match the pager being set to page 0
                        // below.
                        if (i == 0) {
                            dot.setBackgroundResource(R.color.imp_blue);
                        } else {
                            dot.setBackgroundResource(R.color.normal_black);
                        }
                        LinearLayout.LayoutParams lLayoutlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // setMargins takes pixels, so the dots are spaced by 5 px on each side.
                        lLayoutlayoutParams.setMargins(5, 0, 5, 0);
                        dot.setLayoutParams(lLayoutlayoutParams);
                        homeTeachVPHolder0.ll_indicator.addView(dot);
                    }
                    // Casts the adapter's context, so any context other than a HomeTeachActivity
                    // throws ClassCastException here. The activity's support FragmentManager hosts
                    // the page fragments.
                    HomeTeachActivity activity = (HomeTeachActivity) context;
                    HomeTeachFragmentVPAdapter homeTeachFragmentVPAdapter = new HomeTeachFragmentVPAdapter(activity.getSupportFragmentManager(), fragments);
                    homeTeachVPHolder0.vp_content.setAdapter(homeTeachFragmentVPAdapter);
                    // Removing earlier listeners first keeps a rebuild from stacking a second
                    // dot-recoloring listener on the same pager.
                    homeTeachVPHolder0.vp_content.clearOnPageChangeListeners();
                    homeTeachVPHolder0.vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 1428, new Class[]{Integer.TYPE}, void.class).isSupported) {
                                return;
                            }
                            // The dot count equals the page count, so dot j is highlighted exactly
                            // when j is the selected page i and every other dot is reset.
                            for (int j = 0; j < homeTeachVPHolder0.ll_indicator.getChildCount(); j++) {
                                View view = homeTeachVPHolder0.ll_indicator.getChildAt(j);
                                if (j == i) {
                                    view.setBackgroundResource(R.color.imp_blue);
                                } else {
                                    view.setBackgroundResource(R.color.normal_black);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                    homeTeachVPHolder0.vp_content.setCurrentItem(0);

                    // Cleared only after the pager and dots are fully set up, so a rebuild needs
                    // setFirst(true) before row 0 is bound again.
                    isFirst = false;
                }
                break;
            case 1:
                break;
            case 2:
                //加载热门推荐列表
                final HomeTeachHotContentHolder homeTeachHotContentHolder = (HomeTeachHotContentHolder) holder;
                // Rows 0 and 1 are the carousel and the title, so adapter position 5 maps to
                // recommentList index 3, and that index is what a tap reports.
                homeTeachHotContentHolder.itemView.setTag(position - 2);
                HomeTeachRecommentBean.ValueBean.LearningDataBean learningData
                        = recommentList.get(position - 2).getLearningData();
                int type = learningData.getType();
                String video_image_url = learningData.getVideo_image_url();
                GlideApp.with(context).load(video_image_url)
                        .placeholder(R.drawable.loading_img)
                        .error(R.drawable.error_img).into(homeTeachHotContentHolder.iv_img);

                homeTeachHotContentHolder.tv_title.setText(learningData.getData_title());
                homeTeachHotContentHolder.tv_content.setText(learningData.getSynopsis());
                int is_charge = learningData.getIs_charge();
                // Same price rule as the video cards: only 0 shows the free label, and any other
                // value shows the yuan sign and money string.
                if (is_charge == 0) {
                    homeTeachHotContentHolder.tv_price.setText("免费");
                } else {
                    String money = learningData.getMoney();
                    homeTeachHotContentHolder.tv_price.setText("¥ " + money);
                }

                String hits_show = learningData.getHits_show();
                // The play count string is shown as-is, with no suffix added.
                homeTeachHotContentHolder.tv_time.setText(hits_show);


                break;
        }
    }

    /**
     * Setting this to true makes the next bind of row 0 rebuild the carousel from the current
     * headList.
     */
    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isFirst() {
        return isFirst;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1426, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Two extra rows hold the carousel and the title, so an empty recommendation list still
        // yields 2 rows.
        return recommentList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 2;//缺省值
        // Position alone decides the kind: 0 is the carousel, 1 the title, and every position from
        // 2 on a recommended item.
        if (position == 0) {
            type = 0;
        } else if (position == 1) {
            type = 1;
        } else {
            type = 2;
        }


        return type;
    }

    /**
     * Holds the carousel pager and the container that receives one indicator dot per page.
     */
    class HomeTeachVPHolder extends RecyclerView.ViewHolder {
        ViewPager vp_content;
        LinearLayout ll_indicator;

        public HomeTeachVPHolder(View itemView) {
            super(itemView);
            vp_content = (ViewPager) itemView.findViewById(R.id.vp_content);
            ll_indicator = (LinearLayout) itemView.findViewById(R.id.ll_indicator);
        }
    }

    /**
     * The title row has fixed content from its layout, so binding leaves it unchanged.
     */
    class HomeTeachHotTitleHolder extends RecyclerView.ViewHolder {

        public HomeTeachHotTitleHolder(View itemView) {
            super(itemView);
        }
    }

    class HomeTeachHotContentHolder extends RecyclerView.ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_content;
        TextView tv_price;
        TextView tv_time;

        public HomeTeachHotContentHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnRecommentItemClickListener {
        /**
         * Receives an index into recommentList, not the adapter position, because the tag is
         * already shifted by 2.
         */
        void recommentItemClick(int position);
    }

}
