/*
 * Shows a list of provinces or, in city mode, cities as one-line rows, and highlights the tapped
 * row in blue with white text. Clicks come from a listener attached in onCreateViewHolder, which
 * reads the row position from the tag set in onBindViewHolder and reports a changed position to
 * OnLeftItemClickListener. The same listener sets that entry's select flag and remembers the row's
 * views, so the next tap can clear their highlight. onBindViewHolder redraws rows from the select
 * flags, so highlights survive rebinding.
 */
package com.quadavan.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.other.AddressPickProvinceBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class AddressPickProvinceAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    List<AddressPickProvinceBean.ValueBean.ContentBean> content;
    /**
     * Position last reported to the listener; a tap on that same position is not reported again.
     * It starts at -1 in city mode and 0 otherwise (see the constructor).
     */
    int currentSelectPos = 0;
    /**
     * Views of the last highlighted row, reset to white and black on the next tap.
     */
    private LinearLayout beforeLinear;
    private TextView beforeTextView;
    boolean isCity;
    /**
     * When true, the next bind of position 0 stores that row's views as the previous row, so a
     * first tap elsewhere can clear row 0.
     */
    private boolean isFirst = true;
    OnLeftItemClickListener onLeftItemClickListener;

    public void setOnLeftItemClickListener(OnLeftItemClickListener onLeftItemClickListener) {
        this.onLeftItemClickListener = onLeftItemClickListener;
    }

    public AddressPickProvinceAdapter(Context context, List<AddressPickProvinceBean.ValueBean.ContentBean> content, boolean isCity) {
        this.context = context;
        this.content = content;
        // In city mode nothing counts as chosen yet, so a tap on any row, 0 included, reaches the
        // listener. In province mode row 0 counts as chosen, so tapping it first is not reported.
        // Example: in province mode, taps on rows 0 then 2 report only 2.
        if (isCity) {
            currentSelectPos = -1;
        } else {
            currentSelectPos = 0;
        }
        this.isCity = isCity;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Patch hook: a supporting Robust patch supplies the holder; otherwise an
        // item_address_left row is inflated and its click listener is attached once here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1108, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        } else {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_address_left, parent, false);
            AddressLeftHolder addressLeftHolder = new AddressLeftHolder(inflate);
            addressLeftHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1111, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Without a listener the tap changes nothing, not even the highlight.
                    if (onLeftItemClickListener != null) {

                        if (beforeLinear != null) {
                            beforeLinear.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                        if (beforeTextView != null) {
                            beforeTextView.setTextColor(Color.parseColor("#000000"));
                        }
                        // The tag is the adapter position stored in onBindViewHolder.
                        Integer integer = (Integer) v.getTag();
                        if (currentSelectPos != integer) {

                            onLeftItemClickListener.leftItemClick(integer);
                        }
                        currentSelectPos = integer;
                        // Going back to row 0 rearms isFirst, so the next bind of row 0 again
                        // records its views.
                        if (currentSelectPos == 0) {
                            isFirst = true;
                        }
                        // Only the tapped entry keeps select set, so later binds highlight that
                        // one row.
                        for (int i = 0; i < content.size(); i++) {
                            AddressPickProvinceBean.ValueBean.ContentBean contentBean = content.get(i);
                            if (i == integer) {
                                contentBean.setSelect(true);
                            } else {
                                contentBean.setSelect(false);
                            }
                        }
                        // The tapped row becomes the one to clear on the next tap.
                        beforeLinear = addressLeftHolder.ll_all;
                        beforeTextView = addressLeftHolder.tv_name;
                        beforeLinear.setBackgroundColor(Color.parseColor("#4694fa"));
                        beforeTextView.setTextColor(Color.parseColor("#ffffff"));

                    }
                }
            });
            return addressLeftHolder;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1109, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        AddressLeftHolder addressLeftHolder = (AddressLeftHolder) holder;
        AddressPickProvinceBean.ValueBean.ContentBean contentBean = content.get(position);
        // The two branches differ only in the text shown: the city name in city mode, the province
        // name otherwise.
        if (isCity) {
            if (position == 0 && isFirst) {
                beforeLinear = addressLeftHolder.ll_all;
                beforeTextView = addressLeftHolder.tv_name;
                isFirst = false;
            }

            if (contentBean.isSelect()) {
                addressLeftHolder.ll_all.setBackgroundColor(Color.parseColor("#4694fa"));
                addressLeftHolder.tv_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                addressLeftHolder.ll_all.setBackgroundColor(Color.parseColor("#ffffff"));
                addressLeftHolder.tv_name.setTextColor(Color.parseColor("#000000"));
            }
            // This position tag is what the click listener reads back.
            addressLeftHolder.itemView.setTag(position);
            addressLeftHolder.tv_name.setText(contentBean.getCity());
        } else {
            if (position == 0 && isFirst) {
                beforeLinear = addressLeftHolder.ll_all;
                beforeTextView = addressLeftHolder.tv_name;
                isFirst = false;
            }
            if (contentBean.isSelect()) {
                addressLeftHolder.ll_all.setBackgroundColor(Color.parseColor("#4694fa"));
                addressLeftHolder.tv_name.setTextColor(Color.parseColor("#ffffff"));
            } else {
                addressLeftHolder.ll_all.setBackgroundColor(Color.parseColor("#ffffff"));
                addressLeftHolder.tv_name.setTextColor(Color.parseColor("#000000"));
            }
            addressLeftHolder.itemView.setTag(position);
            addressLeftHolder.tv_name.setText(contentBean.getProvince());
        }

    }

    @Override
    public int getItemCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1110, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // A null list gives zero rows.
            return content != null ? content.size() : 0;
        }
    }

    public interface OnLeftItemClickListener {
        void leftItemClick(int pos);
    }

    class AddressLeftHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_all;
        TextView tv_name;

        public AddressLeftHolder(View itemView) {
            super(itemView);
            ll_all = (LinearLayout) itemView.findViewById(R.id.ll_all);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
