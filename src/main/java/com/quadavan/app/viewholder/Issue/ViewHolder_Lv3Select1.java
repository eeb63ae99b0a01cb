/*
 * Shows one province in the first column of a three-level picker. Tapping it makes that province
 * the only selected one and loads the second column, through the second adapter, for its province
 * id.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select1;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select2;
import com.quadavan.app.bean.issue.Lv3Select1Bean;

import java.util.List;

public class ViewHolder_Lv3Select1 extends RecyclerView.ViewHolder {
    private Context mContext;
    private TextView mItem;
    private Adapter_Lv3Select1 mAdapter1;
    private Adapter_Lv3Select2 mAdapter2;

    public ViewHolder_Lv3Select1(Adapter_Lv3Select1 adapter1, Context context, Adapter_Lv3Select2 adapter2, View itemView) {
        super(itemView);
        mContext = context;
        this.mAdapter1 = adapter1;
        this.mAdapter2 = adapter2;
        mItem = (TextView) itemView.findViewById(R.id.issue_jobtype_item);
    }

    /**
     * The bean and list are captured at bind time, so a tap acts on the list passed here and not
     * on any later one.
     */
    public void setposition(final List<Lv3Select1Bean.ValueBean.ContentBean> contentBeanList, int position) {
        final Lv3Select1Bean.ValueBean.ContentBean contentBean = contentBeanList.get(position);
        mItem.setText(contentBean.getProvince());
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps at most one province
                // selected.
                for (Lv3Select1Bean.ValueBean.ContentBean date : contentBeanList) {
                    date.setIsSelected(false);
                }
                contentBean.setIsSelected(true);
                // The whole range is redrawn because the row that lost its selection can be
                // anywhere in the list.
                mAdapter1.notifyItemRangeChanged(0, contentBeanList.size());

                mAdapter2.initData2(contentBean.getProvinceid());
            }
        });
    }
}
