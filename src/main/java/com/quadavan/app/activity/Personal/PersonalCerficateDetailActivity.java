/*
 * Displays one certificate handed in through the intent extra "data", with the layout chosen by
 * the extra "from": 1 for a personal certificate and 2 for a company one. onCreate inflates
 * personal_certificate_normal_view and fills its fields from the bean. It inserts that view at the
 * top of ll_content from BaseLoadingActivity and then sets STATE_SUCCESS. No list or network load
 * takes place, so the three list hooks the base class requires return null or do nothing.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.BaseLoadingActivity;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.bean.personal.PersonalVipCerticateBean;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.MyUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class PersonalCerficateDetailActivity extends BaseLoadingActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
	private TextView tv_name;

	private LinearLayout ll_personal_name;//个人
	private View childView;
	TextView tv_name_name;
	private TextView tv_personal_name_name;
	private LinearLayout ll_com;
	private View v_line;
	private PersonalVipCerticateBean.ValueBean.ContentBean contentBean;
	/**
	 * 1 selects the personal layout and 2 the company layout; any other value sets no title and
	 * skips both layout-specific steps.
	 */
	private int from;
	TextView tv_type;
	TextView tv_type_type;
	TextView tv_time_time;
	TextView tv_endtime_endtime;
	TextView tv_area;
	LinearLayout ll_area_area;
	TextView tv_info_info;
	private LinearLayout ll_all_area;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 757, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			super.onCreate(savedInstanceState);
			/**
			 * 1.跳转过来从对象拿到数据
			 * 2.添加到界面
			 */
			tv_right.setVisibility(View.GONE);
			Intent i = getIntent();
			// The bean must be present, because every later step reads it without a null check.
			contentBean = (PersonalVipCerticateBean.ValueBean.ContentBean) i.getSerializableExtra("data");
			from = i.getIntExtra("from", 1);
			if (from == 1) {
				tv_title.setText("个人证书");
			} else if (from == 2) {
				tv_title.setText("企业证书");
			}

			// Both gestures are off because all the content comes from the intent.
			srl.setEnableLoadMore(false);
			srl.setEnableRefresh(false);
			//加载数据
			childView = LayoutInflater.from(this).inflate(R.layout.personal_certificate_normal_view, null);
			tv_name_name = childView.findViewById(R.id.tv_name_name);
			tv_type = childView.findViewById(R.id.tv_type);
			tv_type_type = childView.findViewById(R.id.tv_type_type);
			tv_time_time = childView.findViewById(R.id.tv_time_time);
			tv_endtime_endtime = childView.findViewById(R.id.tv_endtime_endtime);
			tv_area = childView.findViewById(R.id.tv_area);
			ll_area_area = childView.findViewById(R.id.ll_area_area);
			tv_info_info = childView.findViewById(R.id.tv_info_info);
			ll_all_area = childView.findViewById(R.id.ll_all_area);
			ll_personal_name = childView.findViewById(R.id.ll_personal_name);
			tv_personal_name_name = childView.findViewById(R.id.tv_personal_name_name);
			tv_name = childView.findViewById(R.id.tv_name);
			v_line = childView.findViewById(R.id.v_line);
			ll_com = childView.findViewById(R.id.ll_com);
			// Personal layout: hides the company name rows and the divider, and shows the holder's
			// name instead.
			if (from == 1) {
				ll_personal_name.setVisibility(View.VISIBLE);
				tv_name_name.setVisibility(View.GONE);
				tv_name.setVisibility(View.GONE);
				v_line.setVisibility(View.GONE);
				ll_com.setVisibility(View.GONE);
				tv_personal_name_name.setText(contentBean.getName());
				String certificate_name = contentBean.getCertificate_name();
				List<String> certificate_type_names = contentBean.getCertificate_type_names();
				if (certificate_type_names!=null && !certificate_type_names.isEmpty()){
					// Only the first type name is shown, joined with an em dash: "A" with
					// ["B","C"] gives "A—B". A null or empty list shows the name alone.
					if (!TextUtils.isEmpty(certificate_type_names.get(0))){
						tv_type_type.setText(certificate_name + "—" + certificate_type_names.get(0));
					}else {
						tv_type_type.setText(certificate_name);
					}
				}else {
					tv_type_type.setText(certificate_name);
				}

			}
			// Company layout: hides the personal name, shows the certificate name on its own and
			// lists each type name below it.
			if (from == 1) {
				tv_area.setText("类型专业: ");
				tv_type.setText("类型专业");
				ll_all_area.setVisibility(View.GONE);
			} else if (from == 2) {
				ll_personal_name.setVisibility(View.GONE);
				tv_type_type.setText(contentBean.getCertificate_name());
				List<String> certificate_type_names = contentBean.getCertificate_type_names();
				// Each type name gets its own TextView. A null list adds none.
				for (int index = 0; certificate_type_names != null && index < certificate_type_names.size(); index++) {
					TextView textView = new TextView(this);
					// Converts 10 dp to pixels for the side and bottom padding.
					int padding_value = MyUtil.dip2px(this, 10);
					textView.setPadding(padding_value, 0, padding_value, padding_value);
					textView.setTextColor(getResources().getColor(R.color.imp_black));
					//设置布局中的四边边距
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					textView.setLayoutParams(layoutParams);
					textView.setText(certificate_type_names.get(index));
					// Because setPadding replaces all four sides, these raw pixel values override
					// the dp padding set above.
					textView.setPadding(10, 10, 10, 10);
					ll_area_area.addView(textView);
				}
			}
			// These fields are filled for both layouts; the two dates are formatted through
			// DateUtil.long2Str.
			tv_name_name.setText(contentBean.getCompany_name());
			tv_time_time.setText(DateUtil.long2Str(contentBean.getOpening_date()));
			tv_endtime_endtime.setText(DateUtil.long2Str(contentBean.getRemind_date()));
			tv_info_info.setText(contentBean.getRemind());
			if (from == 1) {
				tv_title.setText("个人证书");
			} else if (from == 2) {
				tv_title.setText("企业证书");
			}
			// Index 0 puts the certificate view ahead of any other children of ll_content.
			ll_content.addView(childView, 0);
			// The base class's setCurrentState switches to its success display.
			currentState = STATE_SUCCESS;
			setCurrentState();
		}
	}

	@Override
	public ArrayList getCurrentList(String json) {
		return null;
	}

	@Override
	public BaseLoadingRVAddapter setChildAdapter() {
		return null;
	}

	@Override
	public void getAbsractDataFromInter(int type) {

	}
}
