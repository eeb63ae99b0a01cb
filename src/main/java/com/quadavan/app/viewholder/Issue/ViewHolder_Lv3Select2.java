/*
 * Shows one city in the second column of the three-level picker. Tapping it makes that city the
 * only selected one and loads the third column, through the third adapter, for its city id.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select2;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select3;
import com.quadavan.app.bean.issue.Lv3Select2Bean;

import java.util.List;

public class ViewHolder_Lv3Select2 extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextView mItem;
    private Adapter_Lv3Select2 mAdapter2;
    private Adapter_Lv3Select3 mAdapter3;

    public ViewHolder_Lv3Select2(Adapter_Lv3Select2 adapter2, Context context, Adapter_Lv3Select3 adapter3, View itemView) {
        super(itemView);
        mContext = context;
        this.mAdapter2 = adapter2;
        this.mAdapter3 = adapter3;
        mItem = (TextView) itemView.findViewById(R.id.issue_jobtype_item);
    }

    /**
     * The bean and list are captured at bind time, so a tap acts on the list passed here.
     */
    public void setposition(final List<Lv3Select2Bean.ValueBean.ContentBean> contentBeanList, int position) {
        final Lv3Select2Bean.ValueBean.ContentBean contentBean = contentBeanList.get(position);
        mItem.setText(contentBean.getCity());
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps at most one city
                // selected.
                for (Lv3Select2Bean.ValueBean.ContentBean date : contentBeanList) {
                    date.setIsSelected(false);
                }
                contentBean.setIsSelected(true);
                // The whole range is redrawn so the previously selected row, wherever it is, shows
                // as unselected.
                mAdapter2.notifyItemRangeChanged(0, contentBeanList.size());

                mAdapter3.initData3(contentBean.getCityid());
            }
        });
    }
}
