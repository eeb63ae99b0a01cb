/*
 * Shows one area in the third column of the picker and lets a tap toggle its row. Selected area
 * ids are recorded by adapter position in a map held by this row object.
 */
package com.quadavan.app.viewholder.Issue;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Issue.Activity_Lv3Select;
import com.quadavan.app.adapter.Issue.Adapter_Lv3Select3;
import com.quadavan.app.bean.issue.Lv3Select3Bean;

import java.util.HashMap;
import java.util.List;

public class ViewHolder_Lv3Select3 extends RecyclerView.ViewHolder {
    private Context mContext;
    private Activity_Lv3Select mActivity;
    private TextView mItem;
    private Adapter_Lv3Select3 mAdapter3;
    private HashMap<Integer, String> mSelectedList;

    /**
     * The context must be an Activity_Lv3Select, or the cast throws ClassCastException.
     */
    public ViewHolder_Lv3Select3(Adapter_Lv3Select3 adapter3, Context context, TextView selectSave, View itemView) {
        super(itemView);
        mContext = context;
        mActivity = (Activity_Lv3Select) mContext;
        this.mAdapter3 = adapter3;
        mItem = (TextView) itemView.findViewById(R.id.issue_jobtype_item);
        // Each row object gets its own map, so it holds only the choices tapped through this
        // holder.
        mSelectedList = new HashMap<>();
        selectSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    public void setposition(List<Lv3Select3Bean.ValueBean.ContentBean> list, final int position) {
        final Lv3Select3Bean.ValueBean.ContentBean contentBean = list.get(position);
        mItem.setText(contentBean.getArea());
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's selected state becomes the opposite of the bean's flag. The flag
                // itself is not changed in this handler, so the branch below follows the flag as
                // it was before the tap.
                mItem.setSelected(contentBean.getIsSelected() ? false : true);
                if (contentBean.getIsSelected()) {
                    // For example, tapping the row at position 2 while its bean flag is set stores
                    // that area id under key 2. With the flag unset, key 2 is removed instead.
                    mSelectedList.put(position, contentBean.getAreaid());
                } else
                    mSelectedList.remove(position);
            }
        });
    }
}
