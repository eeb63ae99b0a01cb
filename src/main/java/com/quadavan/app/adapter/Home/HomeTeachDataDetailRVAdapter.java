/*
 * Builds a detail page as a fixed list of four rows, one per view type. Row 0 is a header with
 * title, price, date, author and collect and share buttons. Row 1 is an author section with two
 * expandable texts, row 2 is bound to nothing, and row 3 is a two-column grid of recommendations
 * served by a nested adapter. Rows 0 and 1 are filled from the first element of totalBeans. The
 * grid draws from recoValue through the inner adapter, which the caller must notify itself using
 * the two notify methods. Collect, share and grid clicks go to caller-set listeners, each checked
 * for null at click time.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeTeachDetailBean;
import com.quadavan.app.bean.home.HomeTeachRecommentBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.HidenShowClickUtil;
import com.quadavan.app.view.CircleImageView;
import com.quadavan.app.view.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HomeTeachDataDetailRVAdapter extends RecyclerView.Adapter {
    /**
     * Expand state of the two texts in row 1, true meaning collapsed. These flags live on the
     * adapter, not on a holder, so they outlast any one holder.
     */
    private boolean isFirstHiden = true;
    private boolean isSecondtHiden = true;

    OnShareClickListener onShareClickListener;

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        public void shareClick();
    }


    OnAdapterAdapterRecommentClickListener onAdapterAdapterRecommentClickListener;

    public void setOnAdapterAdapterRecommentClickListener(OnAdapterAdapterRecommentClickListener onAdapterAdapterRecommentClickListener) {
        this.onAdapterAdapterRecommentClickListener = onAdapterAdapterRecommentClickListener;
    }

    public interface OnAdapterAdapterRecommentClickListener {
        public void adapterAdapterRecommentClick(int position);
    }

    OnCollectClickListenre onCollectClickListenre;

    public void setOnCollectClickListenre(OnCollectClickListenre onCollectClickListenre) {
        this.onCollectClickListenre = onCollectClickListenre;
    }

    public interface OnCollectClickListenre {
        public void collectClick(ImageView iv_shoucang);
    }

    /**
     * Only element 0 is ever read, so the list must hold at least one bean before the first bind.
     */
    ArrayList<HomeTeachDetailBean> totalBeans;
    List<HomeTeachRecommentBean.ValueBean> recoValue;
    private Context context;
    /**
     * The one grid adapter shared by every row-3 holder, so notifying it updates whichever grid is
     * on screen.
     */
    HomeTeachVideoRVAdapterAdapter adapterAdapter;


    public HomeTeachDataDetailRVAdapter(Context context, ArrayList<HomeTeachDetailBean> totalBeans, List<HomeTeachRecommentBean.ValueBean> recoValue) {
        this.context = context;
        this.totalBeans = totalBeans;
        this.recoValue = recoValue;
        // Made once and shares the recoValue list, so changes to that list reach the grid only
        // through notifyInnerAdapterDataChanged or notifyInnerAdapterDataSetChanged.
        adapterAdapter = new HomeTeachVideoRVAdapterAdapter(context, recoValue);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 to 3, so one of the cases below always assigns this.
        RecyclerView.ViewHolder holder = null;
        View view;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_data_video_play, parent, false);
                final HomeTeachDataDetailVideoPlayHolder playHolder = new HomeTeachDataDetailVideoPlayHolder(view);
                holder = playHolder;
                // The collect icon view is handed to the listener, letting the receiver change the
                // image directly after its own work.
                playHolder.ll_shoucang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCollectClickListenre != null) {
                            onCollectClickListenre.collectClick( playHolder.iv_shoucang);
                        }
                    }
                });
                playHolder.ll_fenxiang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShareClickListener!=null){
                            onShareClickListener.shareClick();
                        }

                    }
                });
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_data_personal, parent, false);
                final HomeTeachDataDetailPersonlHolder personlHolder = new HomeTeachDataDetailPersonlHolder(view);
                holder = personlHolder;
                personlHolder.ll_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HidenShowClickUtil hidenShowClickUtil = new HidenShowClickUtil();
                        // Passes the current flag with the text, arrow and label views. The flag
                        // is then flipped, so the next tap passes the opposite state and the text
                        // toggles between collapsed and expanded.
                        hidenShowClickUtil.hidenShow(isFirstHiden,
                                personlHolder.tv_personal_content, personlHolder.iv_more, personlHolder.tv_more);
                        // Same as plain negation: true becomes false and false becomes true.
                        isFirstHiden = !isFirstHiden ? true : false;

                    }
                });
                personlHolder.ll_more2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HidenShowClickUtil hidenShowClickUtil = new HidenShowClickUtil();
                        hidenShowClickUtil.hidenShow(isSecondtHiden,
                                personlHolder.tv_desc, personlHolder.iv_more2, personlHolder.tv_more2);
                        isSecondtHiden = !isSecondtHiden ? true : false;

                    }
                });
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_data_hot, parent, false);
                HomeTeachDataDetailHotHolder holder1=new HomeTeachDataDetailHotHolder(view);
                holder = holder1;
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_home_teach_data_content02, parent, false);
                HomeTeachDataDetailContentHolder holder2=new HomeTeachDataDetailContentHolder(view);
                holder = holder2;
                // Two columns laid out top to bottom. Items fill left then right, so item 0 and
                // item 1 share the first line.
                GridLayoutManager gld = new GridLayoutManager(context, 2);
                gld.setOrientation(GridLayoutManager.VERTICAL);
                holder2.rv_recomment.setLayoutManager(gld);
                holder2.rv_recomment.setAdapter(adapterAdapter);
                // Set again on each row-3 holder creation, replacing the earlier one. Every
                // version forwards to the outer listener field, read when the item is clicked.
                adapterAdapter.setOnTeachRecommentClickListener(new HomeTeachVideoRVAdapterAdapter.OnTeachRecommentClickListener() {
                    @Override
                    public void onTeachRecommentClick(int position) {
                        if (onAdapterAdapterRecommentClickListener!=null){
                            onAdapterAdapterRecommentClickListener.adapterAdapterRecommentClick(position);
                        }
                    }
                });
                break;
        }
        return holder;
    }


    /**
     * Use after appending to recoValue in place. Positions count within the recommendation grid,
     * not within this outer list.
     */
    public void notifyInnerAdapterDataChanged(int positonStart,int itemCount){
        adapterAdapter.notifyItemRangeInserted(positonStart, itemCount);
    }

    /**
     * Use after replacing the contents of recoValue in place.
     */
    public void notifyInnerAdapterDataSetChanged(){
        adapterAdapter.notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {

        // Every row reads the same first bean whatever its position. totalBeans must be non-empty,
        // and its value and learning non-null, or any bind throws.
        HomeTeachDetailBean bean = totalBeans.get(0);
        HomeTeachDetailBean.ValueBean value = bean.getValue();
        HomeTeachDetailBean.ValueBean.LearningBean learning = value.getLearning();
        value.getDianjiliang();
        int shoucangrenid = value.getShoucangrenid();
        value.getYes();


        // Only rows 0 and 1 take data here. Row 2 has nothing bound, and row 3 gets its items from
        // the inner adapter set up in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case 0:
                HomeTeachDataDetailVideoPlayHolder teachDataDetailVideoPlayHolder = (HomeTeachDataDetailVideoPlayHolder) holder;
                teachDataDetailVideoPlayHolder.tv_title.setText(learning.getData_title());
                int is_charge = learning.getIs_charge();
                // A charge flag of 0 shows the free label 免费. Any other value shows the money
                // field after a ¥ sign, so a money value of 30 reads ¥30.
                if (is_charge == 0) {
                    teachDataDetailVideoPlayHolder.tv_price.setText("免费");
                } else {
                    teachDataDetailVideoPlayHolder.tv_price.setText("¥" + learning.getMoney());
                }
                teachDataDetailVideoPlayHolder.tv_time.setText(DateUtil.long2Str(learning.getCreate_date()));
                // A collector id of 0 means not collected and selects the empty icon. Any non-zero
                // id selects the filled one. This runs on every bind, so an icon the collect
                // listener changed is reset here unless the bean was updated too.
                if (shoucangrenid == 0) {
                    teachDataDetailVideoPlayHolder.iv_shoucang.setImageResource(R.drawable.uncollection);
                } else {
                    teachDataDetailVideoPlayHolder.iv_shoucang.setImageResource(R.drawable.collection);
                }
                teachDataDetailVideoPlayHolder.tv_name.setText(learning.getAuthor());
                break;
            case 1:
                HomeTeachDataDetailPersonlHolder teachPersonlHolder = (HomeTeachDataDetailPersonlHolder) holder;
                // Glide shows the loading image until the avatar arrives and the error image if
                // loading fails.
                GlideApp.with(context).load(learning.getAuthor_picture_url())
                        .placeholder(R.drawable.loading_img)
                        .error(R.drawable.error_img)
                        .into(teachPersonlHolder.civ_head);
                teachPersonlHolder.tv_name.setText(learning.getAuthor());
                teachPersonlHolder.tv_personal_content.setText(learning.getAuthor_introduce());
                teachPersonlHolder.tv_desc.setText(learning.getData_title1());
                break;
            case 2:
                break;
            case 3:

                break;
        }

    }

    // 利用measureText计算文字宽度,若大于两行可用宽度(需要减去Padding),说明发生折叠
    private boolean judgeFull(TextView view) {
        boolean isFull = false;
        // Twice the inner width is the room of two lines. With width 300 and padding 10 on each
        // side, the limit is (300 - 10 - 10) * 2 = 560, so text measuring 600 pixels counts as
        // full. Before layout the width is 0, so any text wider than zero counts as full.
        if (view.getPaint().measureText(view.getText().toString()) > ((view.getWidth() - view.getPaddingRight() - view.getPaddingLeft()) * 2)) {
            isFull = true;
        }
        return isFull;
    }

    private boolean isFirst = true;

    @Override
    public int getItemCount() {
        // Fixed at four rows whatever the sizes of totalBeans or recoValue. Growth in the
        // recommendations shows inside row 3, not as new outer rows.
        return 4;
    }

    /**
     * Holder for row 0. Its collect and share containers get their click listeners in
     * onCreateViewHolder, not here.
     */
    class HomeTeachDataDetailVideoPlayHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_price;
        TextView tv_time;
        LinearLayout ll_shoucang;
        LinearLayout ll_fenxiang;
        ImageView iv_shoucang;
        TextView tv_name;

        public HomeTeachDataDetailVideoPlayHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            ll_shoucang = (LinearLayout) itemView.findViewById(R.id.ll_shoucang);
            ll_fenxiang = (LinearLayout) itemView.findViewById(R.id.ll_fenxiang);
            iv_shoucang = (ImageView) itemView.findViewById(R.id.iv_shoucang);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Holder for row 1, holding the author avatar and name plus two groups of text, arrow and
     * label toggled by ll_more and ll_more2.
     */
    class HomeTeachDataDetailPersonlHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_more;
        TextView tv_personal_content;
        ImageView iv_more;
        TextView tv_more;
        CircleImageView civ_head;
        TextView tv_name;
        TextView tv_desc;
        LinearLayout ll_more2;
        TextView tv_more2;
        ImageView iv_more2;

        public HomeTeachDataDetailPersonlHolder(View itemView) {
            super(itemView);
            ll_more = (LinearLayout) itemView.findViewById(R.id.ll_more);
            tv_personal_content = (TextView) itemView.findViewById(R.id.tv_personal_content);
            iv_more = (ImageView) itemView.findViewById(R.id.iv_more);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            civ_head = (CircleImageView) itemView.findViewById(R.id.civ_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            ll_more2 = (LinearLayout) itemView.findViewById(R.id.ll_more2);
            tv_more2 = (TextView) itemView.findViewById(R.id.tv_more2);
            iv_more2 = (ImageView) itemView.findViewById(R.id.iv_more2);
        }
    }

    /**
     * Holder for row 2. It looks up no views and onBindViewHolder binds nothing to it, so the row
     * shows its layout as inflated.
     */
    class HomeTeachDataDetailHotHolder extends RecyclerView.ViewHolder {
        public HomeTeachDataDetailHotHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for row 3. Its inner RecyclerView gets its layout manager and the shared grid adapter
     * when the holder is created.
     */
    class HomeTeachDataDetailContentHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_recomment;

        public HomeTeachDataDetailContentHolder(View itemView) {
            super(itemView);
            rv_recomment = (RecyclerView) itemView.findViewById(R.id.rv_recomment);
        }
    }

    public void upDateCurrentState() {
        isFirst = true;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 map to their own view types, and every later position falls to type 3.
        // With a count of four, that leaves only position 3.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 2;
        } else {
            return 3;
        }
    }
}
