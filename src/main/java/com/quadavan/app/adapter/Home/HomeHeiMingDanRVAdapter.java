/*
 * Binds each blacklist item to a read-only row showing its subject, cause, issuing department,
 * start time and end time. No click handling is attached, so rows do not respond to taps. Both
 * times pass through DateUtil.long2Str before display. A null list gives zero rows.
 */
package com.quadavan.app.adapter.Home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.home.HomeEmplyoeeDetailBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class HomeHeiMingDanRVAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Backing list, read by position; may be null, in which case getItemCount returns zero.
     */
    List<HomeEmplyoeeDetailBean.ValueBean.HeimingdanBean> heimingdan;

    public HomeHeiMingDanRVAdapter(Context context, List<HomeEmplyoeeDetailBean.ValueBean.HeimingdanBean> heimingdan) {
        this.context = context;
        this.heimingdan = heimingdan;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_fragment_black for every row; there is only one view type, so viewType is
        // not used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fragment_black, parent, false);
        PersonalBusinessHolder infoHolder = new PersonalBusinessHolder(view);
        return infoHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalBusinessHolder businessHolder = (PersonalBusinessHolder) holder;
        // Items are fetched by adapter position, so the list must not shrink without the adapter
        // being notified.
        HomeEmplyoeeDetailBean.ValueBean.HeimingdanBean heimingdanBean = heimingdan.get(position);

        String blacklist_body = heimingdanBean.getBlacklist_body();
        businessHolder.tv_zhuti.setText(blacklist_body);
        String cause = heimingdanBean.getCause();
        businessHolder.tv_reason.setText(cause);
        String from_department = heimingdanBean.getFrom_department();
        businessHolder.tv_department.setText(from_department);
        String start_time = heimingdanBean.getStart_time();
        // The start and end times are converted by DateUtil.long2Str and shown as formatted dates,
        // not raw values.
        businessHolder.tv_decide_time.setText(DateUtil.long2Str(start_time));
        String end_time = heimingdanBean.getEnd_time();
        businessHolder.tv_end_time.setText(DateUtil.long2Str(end_time));
    }

    @Override
    public int getItemCount() {
        // Null is treated as empty.
        if (heimingdan != null) {
            return heimingdan.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the five text views once at inflation so onBindViewHolder only sets their text.
     */
    class PersonalBusinessHolder extends RecyclerView.ViewHolder {
        TextView tv_zhuti;//主题
        TextView tv_reason;//原因
        TextView tv_department;//制定部门
        TextView tv_decide_time;//决定时间
        TextView tv_end_time;//截至时间

        public PersonalBusinessHolder(View itemView) {
            super(itemView);
            tv_zhuti = (TextView) itemView.findViewById(R.id.tv_zhuti);
            tv_reason = (TextView) itemView.findViewById(R.id.tv_reason);
            tv_department = (TextView) itemView.findViewById(R.id.tv_department);
            tv_decide_time = (TextView) itemView.findViewById(R.id.tv_decide_time);
            tv_end_time = (TextView) itemView.findViewById(R.id.tv_end_time);
        }
    }
}
