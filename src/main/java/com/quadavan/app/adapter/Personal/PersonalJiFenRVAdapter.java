/*
 * Adapter for a fixed two-row list: row 0 is a header with an image banner, a points TextView and
 * two clickable areas, and row 1 holds a nested two-column grid driven by
 * PersonalJiFenRVAdapterAdapter. Clicks from the header, the banner and the nested grid are
 * forwarded to optional listener fields that the host sets through the setters. Binding stores
 * references to the banner, the points TextView and the nested adapter, and creation stores the
 * nested RecyclerView. Until the matching row has been created and bound, bannerStart, bannerStop
 * and notifyAdapterAdapterItemRangeChanged do nothing and getJiFenView returns null.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalMailBean;
import com.quadavan.app.bean.personal.PersonalMailBean2;
import com.quadavan.app.view.DividerGridItemDecoration;
import com.quadavan.app.view.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class PersonalJiFenRVAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Only getPicture is read from each entry, in onBindViewHolder; the list reference is kept, so
     * changes to it appear the next time row 0 is bound.
     */
    List<PersonalMailBean.ValueBean.ListsBean> bannerValue;
    /**
     * The same list reference is handed to the nested adapter, so edits to it followed by
     * notifyAdapterAdapterItemRangeChanged reach the grid.
     */
    List<PersonalMailBean2.ValueBean> listValue;
    /**
     * Rebuilt as a new list on every bind of row 0.
     */
    List<String> bannerPaths;

    /**
     * Set when the row 1 holder is created, while adapterAdapter is only set when that row is
     * first bound; notifyAdapterAdapterItemRangeChanged needs both.
     */
    private RecyclerView rv_mail;
    private PersonalJiFenRVAdapterAdapter adapterAdapter;
    private TextView all_jifen;
    private Banner banner;

    /**
     * Returns the points TextView from the most recent bind of row 0, or null if row 0 has not
     * been bound yet.
     */
    public TextView getJiFenView() {
        return all_jifen;
    }

    public PersonalJiFenRVAdapter(Context context, List<PersonalMailBean.ValueBean.ListsBean> bannerValue, List<PersonalMailBean2.ValueBean> listValue) {
        this.context = context;
        this.bannerValue = bannerValue;
        this.listValue = listValue;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than 0 or 1, which getItemViewType never returns.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                View viewTop = LayoutInflater.from(context).inflate(R.layout.item_jifen_top, parent, false);
                holder = new PersonalJiFenBanerTopHolder(viewTop);
                PersonalJiFenBanerTopHolder topHolder = (PersonalJiFenBanerTopHolder) holder;
                // Listeners are attached once per created holder and read the listener fields at
                // click time, so setters called after creation still take effect.
                topHolder.ll_jifen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onJiFenClickListener != null) {
                            onJiFenClickListener.jiFenClick();
                        }
                    }
                });
                topHolder.ll_record.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onRecordClickListener != null) {
                            onRecordClickListener.recordClick();
                        }
                    }
                });
                break;
            case 1:
                View viewMail = LayoutInflater.from(context).inflate(R.layout.item_jifen_mail, parent, false);
                holder = new PersonalJiFenMailHolder(viewMail);
                PersonalJiFenMailHolder mailHolder = (PersonalJiFenMailHolder) holder;
                rv_mail = mailHolder.rv_mail;
                break;

        }
        return holder;
    }

    /**
     * Acts on the banner captured in the last bind of row 0; before that bind, this and bannerStop
     * are no-ops.
     */
    public void bannerStart() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void bannerStop() {
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0:
                PersonalJiFenBanerTopHolder topHolder = (PersonalJiFenBanerTopHolder) holder;
                // These fields always point to the views of the most recently bound header.
                all_jifen = topHolder.tv_jifen;
                banner = topHolder.ban_top;

                // One path per bannerValue entry, in the same order; for example, three entries
                // give three banner images, and an empty list gives none.
                bannerPaths = new ArrayList<>();
                for (int i = 0; i < bannerValue.size(); i++) {
                    PersonalMailBean.ValueBean.ListsBean listsBean = bannerValue.get(i);
                    String picture = listsBean.getPicture();
                    bannerPaths.add(picture);
                }

                // The image paths and the loader are set before start(), which builds the banner
                // from them.
                topHolder.ban_top.setImages(bannerPaths);
                topHolder.ban_top.setImageLoader(new GlideImageLoader());
                topHolder.ban_top.start();
                // The index reported by the banner is passed on unchanged to
                // onMyBannerClickListener, if one is set.
                topHolder.ban_top.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (onMyBannerClickListener != null) {
                            onMyBannerClickListener.myBannerClick(position);
                        }
                    }
                });
                break;
            case 1:
                PersonalJiFenMailHolder mailHolder = (PersonalJiFenMailHolder) holder;
                // The nested adapter is created only on the first bind of this holder, and later
                // binds keep it. Changes to listValue must therefore be pushed through
                // notifyAdapterAdapterItemRangeChanged, not by rebinding row 1.
                if (mailHolder.rv_mail.getAdapter() == null) {
                    adapterAdapter = new PersonalJiFenRVAdapterAdapter(context, listValue);
                    mailHolder.rv_mail.setAdapter(adapterAdapter);
                    adapterAdapter.setOnMailClickListener(new PersonalJiFenRVAdapterAdapter.OnMailClickListener() {
                        @Override
                        public void mailClick(int position) {
                            if (onAdapterMailClickListener != null) {
                                onAdapterMailClickListener.adapterMailClick(position);
                            }
                        }
                    });
                }

                break;
        }

    }

    @Override
    public int getItemCount() {
        // There are always two rows, header and grid, whatever the data sizes; an empty listValue
        // still shows the grid row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        // Position 0 gives the header type 0 and every other position gives type 1; with two
        // items, that is only position 1.
        if (position == 0) {
            itemViewType = 0;
        } else {
            itemViewType = 1;
        }
        return itemViewType;
    }

    /**
     * Passes a changed range on to the nested grid. It is a no-op until row 1 has been created and
     * bound, and while the grid scrolls or computes a layout.
     */
    public void notifyAdapterAdapterItemRangeChanged(int positionStart, int itemCount) {
        if (adapterAdapter != null && rv_mail != null) {
            // RecyclerView rejects change notifications made while it computes a layout, so in
            // that state, and while scrolling, the change is dropped and is not retried later.
            if (rv_mail.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !rv_mail.isComputingLayout()) {
                adapterAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }
        }
    }

    class PersonalJiFenBanerTopHolder extends RecyclerView.ViewHolder {
        Banner ban_top;
        LinearLayout ll_jifen;
        LinearLayout ll_record;
        TextView tv_jifen;

        public PersonalJiFenBanerTopHolder(View itemView) {
            super(itemView);
            ban_top = (Banner) itemView.findViewById(R.id.ban_top);
            ll_jifen = (LinearLayout) itemView.findViewById(R.id.ll_jifen);
            ll_record = (LinearLayout) itemView.findViewById(R.id.ll_record);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
            // The listener is called from the constructor, so it has to be set before the header
            // holder is created. It fires once per created header holder, not on every bind.
            if (onTextViewNotNullListener != null) {
                onTextViewNotNullListener.textViewNotNull(tv_jifen);
            }
        }
    }

    class PersonalJiFenMailHolder extends RecyclerView.ViewHolder {
        RecyclerView rv_mail;

        public PersonalJiFenMailHolder(View itemView) {
            super(itemView);
            rv_mail = (RecyclerView) itemView.findViewById(R.id.rv_mail);
            // The grid has two columns, and auto-measure lets it size itself to its cells inside
            // the outer list.
            GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 2);
            layoutManager.setAutoMeasureEnabled(true);
            rv_mail.setLayoutManager(layoutManager);
            // The divider decoration is added in the constructor, so each holder gets it once and
            // repeated binds don't stack dividers.
            DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(context,
                    1, R.color.divider);
            rv_mail.addItemDecoration(itemDecoration);
        }
    }

    /**
     * All listener fields are optional: each callback checks for null before forwarding.
     */
    OnJiFenClickListener onJiFenClickListener;
    OnRecordClickListener onRecordClickListener;
    OnAdapterMailClickListener onAdapterMailClickListener;
    OnMyBannerClickListener onMyBannerClickListener;
    OnTextViewNotNullListener onTextViewNotNullListener;

    public void setOnJiFenClickListener(OnJiFenClickListener onJiFenClickListener) {
        this.onJiFenClickListener = onJiFenClickListener;
    }


    public void setOnRecordClickListener(OnRecordClickListener onRecordClickListener) {
        this.onRecordClickListener = onRecordClickListener;
    }

    public void setOnAdapterMailClickListener(OnAdapterMailClickListener onAdapterMailClickListener) {
        this.onAdapterMailClickListener = onAdapterMailClickListener;
    }

    public void setOnMyBannerClickListener(OnMyBannerClickListener onMyBannerClickListener) {
        this.onMyBannerClickListener = onMyBannerClickListener;
    }

    public void setOnTextViewNotNullListener(OnTextViewNotNullListener onTextViewNotNullListener) {
        this.onTextViewNotNullListener = onTextViewNotNullListener;
    }

    public interface OnJiFenClickListener {
        void jiFenClick();
    }

    public interface OnRecordClickListener {
        void recordClick();
    }

    /**
     * The position is the index in listValue, as reported by the nested adapter.
     */
    public interface OnAdapterMailClickListener {
        void adapterMailClick(int position);
    }

    public interface OnMyBannerClickListener {
        void myBannerClick(int position);
    }

    public interface OnTextViewNotNullListener{
        void textViewNotNull(TextView textView);
    }
}
