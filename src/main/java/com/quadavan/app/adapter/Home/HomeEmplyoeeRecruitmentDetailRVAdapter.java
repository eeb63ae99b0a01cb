/*
 * Feeds a RecyclerView with one employee-recruitment detail followed by recommended resumes.
 * getItemCount and getItemViewType lay the list out as a head row at position 0, a recommendation
 * header at position 1 and one row per recommendation from position 2 on. onCreateViewHolder
 * inflates and wires the matching holder, and onBindViewHolder fills it from detailBean or
 * content. Clicks leave through the two listener interfaces. The eye icon beside a masked phone
 * opens showDialog, which sends the user to login or purchase. onCreateViewHolder,
 * onBindViewHolder, getItemCount, showDegree, showDialog and the anonymous callbacks first call
 * PatchProxy.proxy and return its result, skipping their own body, when isSupported is true.
 */
package com.quadavan.app.adapter.Home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalBuyActivity;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.quadavan.app.bean.personal.PersonalEmplyoeeRecruitmentDetailBean;
import com.quadavan.app.bean.personal.PersonalResumeRecommentBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.zht.utils.DialogUtil;
import com.quadavan.app.zht.utils.SpUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HomeEmplyoeeRecruitmentDetailRVAdapter extends RecyclerView.Adapter {
    /**
     * Static and shared by all instances; passed as an argument to each PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to inflate layouts, as the Glide and SpUtils context, and to start activities from the
     * dialog.
     */
    private Context context;
    /**
     * Source of every field in the head row; it and its getValue() must be non-null by the time
     * position 0 is bound.
     */
    PersonalEmplyoeeRecruitmentDetailBean detailBean;
    /**
     * Recommendation rows, indexed as adapter position minus 2; must be non-null because
     * getItemCount calls size() on it.
     */
    List<PersonalResumeRecommentBean.ValueBean.ContentBean> content;

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * May stay null; the row click handler checks it before calling moreClick.
     */
    OnMoreClickListener onMoreClickListener;

    public void setOnPhoneClickListener(OnPhoneClickListener onPhoneClickListener) {
        this.onPhoneClickListener = onPhoneClickListener;
    }

    /**
     * May stay null; the phone click handler checks it before calling phoneClick.
     */
    OnPhoneClickListener onPhoneClickListener;

    public HomeEmplyoeeRecruitmentDetailRVAdapter(Context context, PersonalEmplyoeeRecruitmentDetailBean valueBean,
                                                  List<PersonalResumeRecommentBean.ValueBean.ContentBean> content) {
        this.context = context;
        this.detailBean = valueBean;
        this.content = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1239, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecyclerView.ViewHolder) proxyResult.result;
        } else {
            RecyclerView.ViewHolder holder = null;
            // viewType comes from getItemViewType, which only returns 0, 1 or 2, so holder is
            // never left null in practice.
            switch (viewType) {
                case 0:
                    View headView = LayoutInflater.from(context).inflate(R.layout.item_home_emplyoee_recruitment_head, parent, false);
                    holder = new HomeEmplyoeeRecruitmentDetailHeadHolder(headView);
                    HomeEmplyoeeRecruitmentDetailHeadHolder headViewHolder = (HomeEmplyoeeRecruitmentDetailHeadHolder) holder;
                    // The listener is attached once per holder but reads the view's tag at click
                    // time, so it always reports the phone that onBindViewHolder stored most
                    // recently.
                    headViewHolder.tv_phone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1244, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (onPhoneClickListener != null) {
                                onPhoneClickListener.phoneClick((String) v.getTag());
                            }
                        }
                    });
                    break;
                case 1:
                    // The recommendation header needs no click wiring or binding; onBindViewHolder
                    // has no case for type 1.
                    View recommentView = LayoutInflater.from(context).inflate(R.layout.item_home_emplyoee_recruitement_recomment, parent, false);
                    holder = new HomeEmplyoeeRecruitmentDetailRecommentHolder(recommentView);
                    break;
                case 2:
                    View moreView = LayoutInflater.from(context).inflate(R.layout.item_home_emplyoee_recruiment, parent, false);
                    holder = new HomeEmplyoeeRecruitmentMoreHolder(moreView);
                    HomeEmplyoeeRecruitmentMoreHolder moreViewHolder = (HomeEmplyoeeRecruitmentMoreHolder) holder;
                    // As with the phone, the row index is read from the tag when clicked, so a
                    // recycled holder reports the index it was last bound to.
                    moreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1245, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (onMoreClickListener != null) {
                                onMoreClickListener.moreClick((Integer) v.getTag());
                            }
                        }
                    });
                    break;
            }

            return holder;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1240, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type 1 has no case here, so the recommendation header shows its layout exactly as
        // inflated.
        switch (getItemViewType(position)) {
            case 0:
                HomeEmplyoeeRecruitmentDetailHeadHolder bindingInfoHolder = (HomeEmplyoeeRecruitmentDetailHeadHolder) holder;
                PersonalEmplyoeeRecruitmentDetailBean.ValueBean value = detailBean.getValue();
                String name = value.getName();
                bindingInfoHolder.tv_name.setText(name);
                String want_salary_start = value.getWant_salary_start();
                String want_salary_end = value.getWant_salary_end();
                String money = want_salary_start + "-" + want_salary_end;
                // Both bounds "0" and both bounds empty or null each show the negotiable label 面议.
                // Any other pair is shown joined with a dash, e.g. start "3000", end "5000" gives
                // "3000-5000", and start "3000", end "" gives "3000-".
                if (TextUtils.equals("0", want_salary_end) && TextUtils.equals("0", want_salary_start)) {
                    bindingInfoHolder.tv_money.setText("面议");
                } else if (TextUtils.isEmpty(want_salary_end) && TextUtils.isEmpty(want_salary_start)) {
                    bindingInfoHolder.tv_money.setText("面议");
                } else {
                    bindingInfoHolder.tv_money.setText(money);
                }
                String position_type_id_string = value.getPosition_type_id_string();
                bindingInfoHolder.tv_job_name.setText(position_type_id_string);
                String sex = value.getSex();
                // Only the exact string "1" shows 男 (male); anything else, including null, shows 女
                // (female).
                if ("1".equals(sex)) {
                    bindingInfoHolder.tv_sex.setText("男");
                } else {
                    bindingInfoHolder.tv_sex.setText("女");
                }
                String work_type_string = value.getWork_type_string();
                bindingInfoHolder.tv_job_cat.setText(work_type_string);
                String workplace_number_string = value.getWorkplace_number_string();
                bindingInfoHolder.tv_city.setText(workplace_number_string);
                String degree = value.getDegree();
                // showDegree converts the code to a label and writes it into tv_ben.
                showDegree(degree, bindingInfoHolder);
                bindingInfoHolder.tv_study.setText(value.getPosition_type_id_string());
                // Years of work are only written when present, e.g. "3" becomes "3年经验"; otherwise
                // tv_year keeps whatever text it already had.
                if (!TextUtils.isEmpty(value.getWorked())) {
                    bindingInfoHolder.tv_year.setText(value.getWorked() + "年经验");
                }
                if (!TextUtils.isEmpty(value.getBirthday())) {
                    // The birth year is taken from the birthday string by DateUtil.getYear and
                    // suffixed with 年生; skipped when the birthday is empty or null.
                    bindingInfoHolder.tv_birth.setText(DateUtil.getYear(value.getBirthday()) + "年生");
                }
                String phone = value.getPhone();
                // The tag is what the tv_phone click listener hands to phoneClick, so the listener
                // receives the number as shown, masked or not.
                bindingInfoHolder.tv_phone.setTag(phone);
                bindingInfoHolder.tv_phone.setText(phone);
                // a phone number ending in "****" is masked for the current user
                String lastFour = phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4, phone.length()) : "";
                // Only a masked number gets the eye icon and its click handler; any other number
                // hides the icon with GONE, which also frees its space.
                if ("****".equals(lastFour)) {
                    bindingInfoHolder.iv_yanjing.setVisibility(View.VISIBLE);
                    bindingInfoHolder.iv_yanjing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1246, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // A stored user id of 0 selects dialog type 1, the login prompt; any
                            // other id selects type 2, the VIP prompt.
                            if (SpUtils.getUserId(context) == 0) {
                                showDialog(1
                                );
                                // Both branches set the "isRefresh" preference to true before the
                                // user answers the dialog.
                                SpUtils.putBooleans(context, "isRefresh", true);
                            } else {
                                showDialog(
                                        2
                                );
                                SpUtils.putBooleans(context, "isRefresh", true);
                            }

                        }
                    });
                } else {
                    bindingInfoHolder.iv_yanjing.setVisibility(View.GONE);
                }
                bindingInfoHolder.tv_desc.setText(value.getSelf_evaluate());
                // Glide shows loading_img while the portrait loads and error_img if the load
                // fails.
                GlideApp.with(context).load(value.getPortrait()).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(bindingInfoHolder.iv_img);
                break;
            case 2:
                HomeEmplyoeeRecruitmentMoreHolder moreViewHolder = (HomeEmplyoeeRecruitmentMoreHolder) holder;
                // The tag holds the content index, not the adapter position. For example, adapter
                // position 4 stores 2, and that 2 is what moreClick receives.
                moreViewHolder.itemView.setTag(position - 2);
                PersonalResumeRecommentBean.ValueBean.ContentBean contentBean = content.get(position - 2);
                String portrait = contentBean.getPortrait();
                GlideApp.with(context).load(portrait).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(moreViewHolder.riv_img);
                moreViewHolder.tv_name.setText(contentBean.getName());
                moreViewHolder.tv_cat.setText(contentBean.getPosition_type_id_string());
                String want_salary_start1 = contentBean.getWant_salary_start();
                String want_salary_end1 = contentBean.getWant_salary_end();
                // Unlike the head row, salaries here are always shown as "start-end" with no
                // negotiable case, so "0" and "0" gives "0-0".
                moreViewHolder.tv_salary.setText(want_salary_start1 + "-" + want_salary_end1);
                String sex1 = contentBean.getSex();
                if ("1".equals(sex1)) {
                    moreViewHolder.tv_sex.setText("男");
                } else {
                    moreViewHolder.tv_sex.setText("女");
                }
                moreViewHolder.tv_city.setText(contentBean.getWorkplace_number_string());
                moreViewHolder.tv_job_cat.setText(contentBean.getWork_type_string());
                moreViewHolder.tv_desc.setText(contentBean.getSelf_evaluate());
                // Counts are formatted as "N人浏览" (viewed by N) and "N人收藏" (saved by N).
                moreViewHolder.tv_read.setText(contentBean.getHits_record() + "人浏览");
                moreViewHolder.tv_collect.setText(contentBean.getCollect_count() + "人收藏");
                String create_date = contentBean.getCreate_date();
                // The creation date is turned into display text by DateUtil.getBeforeTime before
                // being shown.
                String beforeTime = DateUtil.getBeforeTime(create_date);
                moreViewHolder.tv_date.setText(beforeTime);
                break;
        }
    }

    /**
     * Maps a degree code to its label in two steps: the string "0" to "10" becomes the same
     * integer, which then picks the label. For example, "5" gives 5 and then 本科. Any other string
     * leaves index at -1, so tv_ben is set to the empty string.
     */
    public void showDegree(String degree, HomeEmplyoeeRecruitmentDetailHeadHolder bindingInfoHolder) {
        if (PatchProxy.proxy(new Object[]{degree, bindingInfoHolder}, this, changeQuickRedirect, false, 1241, new Class[]{String.class, HomeEmplyoeeRecruitmentDetailHeadHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        String mDegreee = "";
        int index = -1;
        // A switch on a String calls hashCode on it, so degree must be non-null here.
        switch (degree) {
            case "0":
                index = 0;
                break;
            case "1":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
            case "3":
                index = 3;
                break;
            case "4":
                index = 4;
                break;
            case "5":
                index = 5;
                break;
            case "6":
                index = 6;
                break;
            case "7":
                index = 7;
                break;
            case "8":
                index = 8;
                break;
            case "9":
                index = 9;
                break;
            case "10":
                index = 10;
                break;
        }
        // The inline comments under each case repeat the label the case assigns.
        switch (index) {
            //初中
            case 0:
                mDegreee = "初中";
                break;
            //中技
            case 1:
                mDegreee = "中技";
                break;
            //高中
            case 2:
                mDegreee = "高中";
                break;
            //中专
            case 3:
                mDegreee = "中专";
                break;
            //大专
            case 4:
                mDegreee = "大专";
                break;
            //本科
            case 5:
                mDegreee = "本科";
                break;
            //硕士
            case 6:
                mDegreee = "硕士";
                break;
            //MBA
            case 7:
                mDegreee = "MBA";
                break;
            //EMBA
            case 8:
                mDegreee = "EMBA";
                break;
            //博士
            case 9:
                mDegreee = "博士";
                break;
            //其他
            case 10:
                mDegreee = "其他";
                break;
        }
        bindingInfoHolder.tv_ben.setText(mDegreee);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1242, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else {
            // With no recommendations, only the head row is shown and the recommendation header is
            // omitted. With n recommendations the count is n + 2, e.g. 3 recommendations gives 5
            // rows: head, header, then content indices 0 to 2 at positions 2 to 4.
            return content.size() == 0 ? 1 : 2 + content.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position from 2 upward is a recommendation row; this relies on getItemCount never
        // reaching position 1 when content is empty.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        }
        return 2;
    }

    /**
     * Caches the head row's views once, at creation, so binding does no lookups.
     */
    class HomeEmplyoeeRecruitmentDetailHeadHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_money;
        TextView tv_job_name;
        TextView tv_sex;
        TextView tv_job_cat;
        TextView tv_city;
        TextView tv_ben;
        TextView tv_study;
        TextView tv_year;
        TextView tv_birth;
        TextView tv_phone;
        TextView tv_desc;
        ImageView iv_img;
        ImageView iv_yanjing;

        public HomeEmplyoeeRecruitmentDetailHeadHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_job_name = itemView.findViewById(R.id.tv_job_name);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_job_cat = itemView.findViewById(R.id.tv_job_cat);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_ben = itemView.findViewById(R.id.tv_ben);
            tv_study = itemView.findViewById(R.id.tv_study);
            tv_year = itemView.findViewById(R.id.tv_year);
            tv_birth = itemView.findViewById(R.id.tv_birth);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_yanjing = itemView.findViewById(R.id.iv_yanjing);
        }
    }

    /**
     * Holds no views; the recommendation header is fixed layout.
     */
    class HomeEmplyoeeRecruitmentDetailRecommentHolder extends RecyclerView.ViewHolder {

        public HomeEmplyoeeRecruitmentDetailRecommentHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches one recommendation row's views; itemView's tag carries the row's content index for
     * the click listener.
     */
    class HomeEmplyoeeRecruitmentMoreHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        TextView tv_cat;
        TextView tv_salary;
        TextView tv_sex;
        TextView tv_city;
        TextView tv_job_cat;
        TextView tv_desc;
        TextView tv_read;
        TextView tv_collect;
        TextView tv_date;
        RoundedImageView riv_img;

        public HomeEmplyoeeRecruitmentMoreHolder(View itemView) {
            super(itemView);
            riv_img = itemView.findViewById(R.id.riv_img);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_cat = itemView.findViewById(R.id.tv_cat);
            tv_salary = itemView.findViewById(R.id.tv_salary);
            tv_sex = itemView.findViewById(R.id.tv_sex);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_job_cat = itemView.findViewById(R.id.tv_job_cat);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_collect = itemView.findViewById(R.id.tv_collect);
            tv_date = itemView.findViewById(R.id.tv_date);

        }
    }

    public interface OnMoreClickListener {
        /**
         * pos is an index into content, already offset by the two leading rows.
         */
        void moreClick(int pos);
    }

    public interface OnPhoneClickListener {
        /**
         * phone is the tv_phone tag, which can be a masked number ending in ****.
         */
        void phoneClick(String phone);
    }

    /**
     * type 1 builds the login prompt; any other value builds the VIP prompt. DialogUtil calls back
     * to fill in the texts and to handle each button.
     */
    private void showDialog(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 1243, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DialogUtil dialogUtil = new DialogUtil();
        dialogUtil.customDialog(context, new DialogUtil.OnDialogListener() {

            @Override
            public void setTitleAndButton(TextView tv_title, TextView tv_cancel, TextView tv_confirm,
                                          TextView tv_message) {
                if (PatchProxy.proxy(new Object[]{tv_title, tv_cancel, tv_confirm, tv_message}, this, changeQuickRedirect, false, 1247, new Class[]{TextView.class, TextView.class, TextView.class, TextView.class}, Void.TYPE).isSupported) {
                    return;
                }
                tv_title.setText("温馨提示");
                // Type 1 reads "not logged in, go to login?". Otherwise the message says non-VIP
                // users can only view five details of the same type and offers to open VIP.
                if (type == 1) {
                    tv_cancel.setText("暂不登录");
                    tv_confirm.setText("前往登录");
                    tv_message.setText("您目前尚未登录\r\n是否前去登录");
                } else {
                    tv_cancel.setText("暂不开通");
                    tv_confirm.setText("前往开通");
                    tv_message.setText("非VIP用户只能查看同等类型下五条详情\r\n是否前去开通VIP");
                }

            }

            @Override
            public void setCancelOnClick(Dialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1248, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancel only closes the dialog; nothing is started and the earlier "isRefresh"
                // write stays in place.
                dialog.dismiss();
            }

            @Override
            public void setConfirmOnClick(Dialog dialog) {
                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 1249, new Class[]{Dialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent;
                // Confirm picks the login/register screen for type 1 and the purchase screen
                // otherwise, starts it from the adapter's context, then dismisses the dialog.
                if (type == 1) {
                    intent = new Intent(context, PersonalLoginRegistActivity.class);
                } else {
                    intent = new Intent(context, PersonalBuyActivity.class);
                }
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }
}
