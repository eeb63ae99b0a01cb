/*
 * Shows certificate entries in a RecyclerView in one of two modes, chosen by the from value given
 * to the constructor. Mode 1 shows a certificate name joined with its first type name, plus a
 * person's name. Mode 2 shows the certificate name plus a formatted opening date, and both modes
 * show the company name. onCreateViewHolder sets the mode's caption labels and attaches a click
 * handler once per holder, while onBindViewHolder stores the row position as the item view's tag
 * so the handler can report the tapped row, with the mode, to the registered listener.
 */
package com.quadavan.app.adapter.Personal;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.bean.personal.PersonalVipCerticateBean;
import com.quadavan.app.util.DateUtil;

import java.util.List;

public class PersonalVipCerticateRVAdapter extends BaseLoadingRVAddapter {

    /**
     * Display mode. Only 1 and 2 are handled; any other value leaves the layout's default captions
     * and fills in just the company name.
     */
    private int from;

    public PersonalVipCerticateRVAdapter(Context context, List datas,int from) {
        super(context, datas);
        this.from = from;
    }

    OnCerticateItemClickListener onCerticateItemClickListener;

    /**
     * Until a listener is set, row taps are ignored.
     */
    public void setOnCerticateItemClickListener(OnCerticateItemClickListener onCerticateItemClickListener) {
        this.onCerticateItemClickListener = onCerticateItemClickListener;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_certificate, parent, false);
        PersonVipCertiHolder personVipCertiHolder = new PersonVipCertiHolder(view);
        // Captions depend only on the mode, not on the row, so they are set once per holder here
        // instead of on every bind.
        if(from ==1){
            personVipCertiHolder.tv_type.setText("类型专业: ");
            personVipCertiHolder.tv_time.setText("证书姓名: ");
        }else if(from==2){
            personVipCertiHolder.tv_type.setText("证书类型: ");
            personVipCertiHolder.tv_time.setText("发证日期: ");
        }
        personVipCertiHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(onCerticateItemClickListener!=null){
                    // The tag is the position stored by onBindViewHolder, so a recycled holder
                    // reports the row it currently shows rather than the one it was created for.
                    int position = (int) v.getTag();
                    onCerticateItemClickListener.certicateItemClick(from,position);
                }
            }
        });
        return personVipCertiHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The list must hold ContentBean items; any other element type fails this cast.
        PersonalVipCerticateBean.ValueBean.ContentBean contentBean = (PersonalVipCerticateBean.ValueBean.ContentBean) list.get(position);
        PersonVipCertiHolder certiHolder = (PersonVipCertiHolder) holder;
        certiHolder.itemView.setTag(position);
        String company_name = contentBean.getCompany_name();
        certiHolder.tv_name_name.setText(company_name);
        if(from==1){
            String certificate_name = contentBean.getCertificate_name();
            List<String> certificate_type_names = contentBean.getCertificate_type_names();
            // Only the first type name is used: name "A" with types ["B","C"] shows "A—B", while a
            // null list, an empty list or an empty first entry shows just "A".
            if(certificate_type_names!=null && !certificate_type_names.isEmpty()){
                if(!TextUtils.isEmpty(certificate_type_names.get(0))){
                    certiHolder.tv_type_type.setText(certificate_name+"—"+certificate_type_names.get(0));
                }else {
                    certiHolder.tv_type_type.setText(certificate_name);
                }
            }else {
                certiHolder.tv_type_type.setText(certificate_name);
            }
            certiHolder.tv_time_time.setText(contentBean.getName());
        }else if(from==2){
            String certificate_name = contentBean.getCertificate_name();
            certiHolder.tv_type_type.setText(certificate_name);
            // The opening date value is turned into text by DateUtil.long2Str.
            certiHolder.tv_time_time.setText(DateUtil.long2Str(contentBean.getOpening_date()));
        }
    }

    class PersonVipCertiHolder extends RecyclerView.ViewHolder{
        TextView tv_name_name,tv_time_time,tv_time,tv_type,tv_type_type,tv_name;
        public PersonVipCertiHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_name_name = itemView.findViewById(R.id.tv_name_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_type_type = itemView.findViewById(R.id.tv_type_type);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_time_time = itemView.findViewById(R.id.tv_time_time);
        }
    }

    public interface OnCerticateItemClickListener{
        /**
         * tag is the adapter position of the tapped row, and from is the adapter's display mode.
         */
        void certicateItemClick(int from,int tag);
    }
}
