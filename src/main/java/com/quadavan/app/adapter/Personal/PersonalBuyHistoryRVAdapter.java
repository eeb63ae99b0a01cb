/*
 * Adapter for a purchase-history list that receives two collections: date groups, each reporting
 * how many records it holds, and the flat list of records. Rows are inflated from
 * item_personal_buy_history into PersonalBuyHistoryHolder, which caches the time, title, money and
 * image views. getTimePos turns a position counted over items plus one extra slot per group into
 * the index of the date group whose running total lands exactly there.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.bean.personal.PersonalDateBean;
import com.quadavan.app.bean.personal.PersonalRecordListBean;

import java.util.ArrayList;

public class PersonalBuyHistoryRVAdapter extends RecyclerView.Adapter{
    private Context context;
    private int currentItemPos = 0;
    /**
     * Both lists are kept as the references passed in; getTimePos reads dates on every call, so
     * changes to that list are seen at once.
     */
    private ArrayList<PersonalDateBean> dates;
    private ArrayList<PersonalRecordListBean.ValueBean.ContentBean> datas;

    public PersonalBuyHistoryRVAdapter(Context context, ArrayList<PersonalDateBean> dates, ArrayList<PersonalRecordListBean.ValueBean.ContentBean> datas) {
        this.context = context;
        this.dates = dates;
        this.datas = datas;
    }

    OnHomeEmplyoeeItemClickListener onHomeEmplyoeeItemClickListener;

    public void setOnHomeEmplyoeeItemClickListener(OnHomeEmplyoeeItemClickListener onHomeEmplyoeeItemClickListener) {
        this.onHomeEmplyoeeItemClickListener = onHomeEmplyoeeItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_personal_buy_history, parent, false);
        PersonalBuyHistoryHolder holder = new PersonalBuyHistoryHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalBuyHistoryHolder history = (PersonalBuyHistoryHolder) holder;

    }

    @Override
    public int getItemCount() {
        return 10;
    }

    private int getTotalSize() {
        int reduce = 0;
        for (int i = 0; i < dates.size(); i++) {
            int size = dates.get(i).getSize();
            reduce+=size+1;
        }
        return reduce;
    }

    // Index of the date group whose running item count (items plus header) equals datePos
    public int getTimePos(int datePos){
        // Zero returns the first group without scanning.
        if (datePos == 0){
            return 0;
        }
        // With group sizes 2 and 3 the running totals are 3 and 7, so datePos 3 gives 0 and
        // datePos 7 gives 1; a value that matches no total, such as 4, falls through and returns
        // 0, the same as the zero shortcut.
        int pos = 0;
        int totalCount = 0;
        for (int i = 0; i < dates.size(); i++) {
            int size = dates.get(i).getSize();
            // The +1 counts one extra slot per group alongside its items, so each total covers a
            // whole group.
            totalCount+=(size+1);
            if (totalCount==datePos){
                return i;
            }
        }
        return pos;
    }

    /**
     * Looks up the row views once per inflated row, so binding never has to search the view
     * hierarchy again.
     */
    class PersonalBuyHistoryHolder extends RecyclerView.ViewHolder{
        TextView tv_time,tv_title,tv_money;
        ImageView iv_img;

        public PersonalBuyHistoryHolder( View itemView) {
            super(itemView);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }

    class HomeRecordItemHolder extends RecyclerView.ViewHolder{
        TextView tv_time,tv_title,tv_read;
        ImageView iv_img;


        public HomeRecordItemHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_read = (TextView) itemView.findViewById(R.id.tv_read);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    public interface OnHomeEmplyoeeItemClickListener{
        void onHomeEmplyoeeItemClick(int pos);
    }
}
