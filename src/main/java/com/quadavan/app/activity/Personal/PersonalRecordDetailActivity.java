/*
 * Shows a titled, paged list of the stored user's records by filling in the hooks of
 * BaseLoadingActivity. onCreate sets the title, hides the right-hand text and requests the first
 * page. setChildAdapter supplies the adapter over the inherited list, and getAbsractDataFromInter
 * builds the paged request and hands it to the inherited getDataFromInternet. getCurrentList turns
 * each response body into one page of rows.
 */
package com.quadavan.app.activity.Personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.quadavan.app.activity.BaseLoadingActivity;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.adapter.Personal.PersonalRecordListAdapter;
import com.quadavan.app.bean.personal.PersonalRecordDetailBean;
import com.lzy.okgo.model.HttpParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class PersonalRecordDetailActivity extends BaseLoadingActivity {

	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,980,new Class[]{Bundle.class},Void.TYPE).isSupported){
			return;
		}
		super.onCreate(savedInstanceState);
		getTv_title().setText("兑换记录");
		tv_right.setVisibility(View.GONE);
		
		getAbsractDataFromInter(0);
	}
	
	@Override
	public BaseLoadingRVAddapter setChildAdapter() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,981,new Class[0],BaseLoadingRVAddapter.class);
		if(result.isSupported){
			return (BaseLoadingRVAddapter) result.result;
		}
		// The adapter gets the inherited list object, so rows the base class adds to that list are
		// the rows shown.
		PersonalRecordListAdapter personalRecordListAdapter = new PersonalRecordListAdapter(PersonalRecordDetailActivity.this,list);
		return personalRecordListAdapter;
	}
	
	@Override
	public void getAbsractDataFromInter(int type) {
		if(PatchProxy.proxy(new Object[]{type},this,changeQuickRedirect,false,982,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
			return;
		}
		// The user id comes from the inherited preferences and defaults to 0. Type 0 restarts at
		// page 1, and any other type moves to the next page, for example from 2 to 3.
		int id = sp.getInt("id", 0);
		if(type == 0){
			currentNum = 1;
		}else{
			currentNum = currentNum + 1;
		}
		String url = "http://api.sample.example//TkSpCommodityAPPController/selectspdhbyuserid.action";
		HttpParams params = new HttpParams();
		params.put("userid",id);
		params.put("page",currentNum);
		params.put("count",everyCount);
		getDataFromInternet(type,url,params);
	}
	
	@Override
	public ArrayList getCurrentList(String json) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{json},this,changeQuickRedirect,false,983,new Class[]{String.class},ArrayList.class);
		if(result.isSupported){
			return (ArrayList) result.result;
		}
		// The whole response body is parsed with Gson, and the bean's value becomes this page's
		// rows.
		Gson gson = new Gson();
		PersonalRecordDetailBean bean = gson.fromJson(json, PersonalRecordDetailBean.class);
		ArrayList list = (ArrayList) bean.getValue();
		return list;
	}
}
