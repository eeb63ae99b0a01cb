/*
 * Binds purchase records to rows that show time, a preview image, a title and a price, and reports
 * row clicks by position. onCreateViewHolder inflates the row and attaches one click listener per
 * holder. onBindViewHolder tags the row with its position, formats the creation date with
 * DateUtil, loads the image asynchronously through GlideApp and prefixes the money value with a
 * yuan sign. The caller keeps the list and gets back only positions.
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
import com.quadavan.app.bean.personal.PersonllBuyHistoryBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;

import java.util.List;

public class PersonalBuyHistoryRVAdapter02 extends RecyclerView.Adapter{
    private Context context;
    private int currentItemPos = 0;
    /**
     * Shared by reference with the caller; getItemCount tolerates null and then reports no rows.
     */
    List<PersonllBuyHistoryBean .ValueBean > value;



    public PersonalBuyHistoryRVAdapter02(Context context,  List<PersonllBuyHistoryBean .ValueBean > value) {
        this.context = context;
        this.value = value;
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    OnBuyHistoryClickListener onBuyHistoryClickListener;

    public void setOnBuyHistoryClickListener(OnBuyHistoryClickListener onBuyHistoryClickListener) {
        this.onBuyHistoryClickListener = onBuyHistoryClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_personal_buy_history, parent, false);
        PersonalBuyHistoryHolder holder = new PersonalBuyHistoryHolder(inflate);
        // Created once per holder; it reads the position from the view tag at click time, so a
        // recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBuyHistoryClickListener!=null){
                    int pos = (int) v.getTag();
                    onBuyHistoryClickListener.buyHistoryClick(pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PersonalBuyHistoryHolder history = (PersonalBuyHistoryHolder) holder;
        // Rewritten on every bind so the tag matches the current row even when the holder is
        // reused.
        history.itemView.setTag(position);
        PersonllBuyHistoryBean.ValueBean valueBean = value.get(position);

        String create_date = valueBean.getCreate_date();
        history.tv_time.setText(DateUtil.long2Str(create_date));

        String video_image_url = valueBean.getVideo_image_url();
        // Glide shows loading_img while the request runs and error_img if it fails; loading into
        // the same ImageView replaces any pending request from the row's earlier use, so a
        // recycled row does not end up with a stale picture.
        GlideApp.with(context).load(video_image_url)
                .placeholder(R.drawable.loading_img)
                .error(R.drawable.error_img).into(history.iv_img);

        String data_title = valueBean.getData_title();
        history.tv_title.setText(data_title);

        // The money value is joined to the "¥: " prefix as is, without any number formatting.
        history.tv_money.setText("¥: "+valueBean.getMoney());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (value!=null){
            count = value.size();
        }
        return count;
    }

    /**
     * Caches the four row views once per inflation so each bind only sets their contents.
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

    public interface OnBuyHistoryClickListener{
        void buyHistoryClick(int pos);
    }
}
