/*
 * Lists the user's detail records in a RecyclerView with pull-to-refresh and paged load-more.
 * onCreate builds the views and adapter, shows the loading panel and fires the first request.
 * getDataFromInternet posts the user id, nick name, page number and page size, then either
 * replaces the list on refresh or appends to it on load-more. setCurrentState maps currentState to
 * the visible panel, and onRequestFailed rolls the page counter back after any failure. The
 * adapter holds the same list object, so the list must be changed in place and followed by a
 * notify call.
 */
package com.quadavan.app.activity.Personal;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Personal.PersonalMingXiRVAdapter;
import com.quadavan.app.bean.personal.PersoanlMingXiBean;
import com.quadavan.app.bean.personal.PersonalDateBean;
import com.quadavan.app.bean.personal.PersonalRecordListBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalMingXiActivity extends AppCompatActivity {
	
	private static final String TAG = "HomeBidingSucessFragmen";
	public static ChangeQuickRedirect changeQuickRedirect;
	
	private View view;
	private ImageView iv_back;
	private SmartRefreshLayout srl;
	private MyLinearLayoutManager lm;
	private ArrayList<PersonalRecordListBean.ValueBean.ContentBean> datas;
	private int currentNum = 1;
	private ArrayList<PersonalDateBean> dates;
	private boolean isViewCreated = false;
	private boolean isVisiable = false;
	private boolean isFirst = false;
	private RecyclerView rv;
	private LinearLayout ll_normal;
	private RelativeLayout rl_loading;
	private ImageView iv_loading;
	private RelativeLayout rl_error;
	private RelativeLayout rl_no_date;
	private SharedPreferences sp;
	private ImageView iv_shoucang;
	private ImageView iv_share;
	private String id;
	/**
	 * Built over the list field below. Replacing that field with a new list, rather than clearing
	 * and refilling it, would leave the adapter showing stale rows.
	 */
	PersonalMingXiRVAdapter rvAdapter;
	private int intId;
	List<PersoanlMingXiBean.ValueBean.ListBean> list;
	//设置当前状态
	private int currentState = 0;
	/**
	 * One-based page number sent as pagenum. getDataFromInternet moves it, and onRequestFailed
	 * restores it.
	 */
	private int currentPage = 1;
	/**
	 * Page size sent as pagesize with every request.
	 */
	private int everyCount = 20;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,972,new Class[]{Bundle.class},Void.TYPE).isSupported){
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ming_xi);
		StatusBarUtils.setTransparent(this,true,true);
		
		sp = getSharedPreferences("tiankun",MODE_PRIVATE);
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		/* 点击事件 */
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,975,new Class[]{View.class},Void.TYPE).isSupported){
					return;
				}
				finish();
			}
		});
		
		isFirst = true;
		/* 初始化View */
		ll_normal =  findViewById(R.id.ll_normal);
		rl_loading =  findViewById(R.id.rl_loading);
		iv_loading =  findViewById(R.id.iv_loading);
		rl_error =  findViewById(R.id.rl_error);
		rl_no_date =  findViewById(R.id.rl_no_date);
		rv =  findViewById(R.id.rv);
		iv_back =  findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,976,new Class[]{View.class},Void.TYPE).isSupported){
					return;
				}
				finish();
			}
		});
		/* 初始化业务 */
		dates = new ArrayList<PersonalDateBean>();
		datas = new ArrayList<>();
		lm = new MyLinearLayoutManager(PersonalMingXiActivity.this);
		lm.setOrientation(RecyclerView.VERTICAL);
		rv.setLayoutManager(lm);
		list = new ArrayList();
		rvAdapter = new PersonalMingXiRVAdapter(PersonalMingXiActivity.this, list);
		rv.setAdapter(rvAdapter);
		srl = (SmartRefreshLayout) this.findViewById(R.id.srl);
		
		// Start in the loading state so only the spinner panel shows until the first response
		// arrives.
		currentState = 0;
		setCurrentState();
		// Type 0 requests page 1 and replaces the list. The refresh and load-more listeners below
		// reuse this method with 0 and 1.
		getDataFromInternet(0);
		
		srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int left, int top, int right,
									   int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
			}
		});
		/* 设置刷新接口 */
		srl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				if(PatchProxy.proxy(new Object[]{refreshLayout},this,changeQuickRedirect,false,977,new Class[]{RefreshLayout.class},Void.TYPE).isSupported){
					return;
				}
				getDataFromInternet(0);
			}
		});
		/* 设置上拉加载 */
		srl.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				if(PatchProxy.proxy(new Object[]{refreshLayout},this,changeQuickRedirect,false,978,new Class[]{RefreshLayout.class},Void.TYPE).isSupported){
					return;
				}
				getDataFromInternet(1);
			}
		});
	}
	
	/**
	 * Each case shows exactly one of the loading, normal, empty and error panels. Cases 1 to 3
	 * also stop a running pull-to-refresh, while case 4 leaves it running; any other value changes
	 * nothing.
	 */
	private void setCurrentState() {
		if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,973,new Class[0],Void.TYPE).isSupported){
			return;
		}
		switch (currentState) {
			case 0:  // unrequest
				rl_loading.setVisibility(View.VISIBLE);
				ll_normal.setVisibility(View.GONE);
				rl_error.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.GONE);
				// Glide loads the loading drawable into the spinner image each time the loading
				// state is entered.
				GlideApp.with(PersonalMingXiActivity.this).load(R.drawable.loading).into(iv_loading);
				break;
			case 1: // normal
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.VISIBLE);
				rl_error.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.GONE);
				srl.finishRefresh();
				break;
			case 2: // no date
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.VISIBLE);
				rl_error.setVisibility(View.GONE);
				srl.finishRefresh();
				break;
			case 3: // error
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.GONE);
				rl_error.setVisibility(View.VISIBLE);
				srl.finishRefresh();
				break;
			case 4:
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.VISIBLE);
				rl_no_date.setVisibility(View.GONE);
				rl_error.setVisibility(View.GONE);
				break;
		}
	}
	
	private void getDataFromInternet(final int type) {
		if(PatchProxy.proxy(new Object[]{type},this,changeQuickRedirect,false,974,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
			return;
		}
		rl_no_date.setVisibility(View.GONE);
		rl_error.setVisibility(View.GONE);
		// Saved so a failed request can put the counter back. For example, on page 3 a load-more
		// moves to 4; if it fails, the counter returns to 3, so the next load-more asks for 4
		// again.
		final int previousPage = currentPage;
		if(type == 0){
			currentPage = 1;
		}else {
			currentPage += 1;
		}
		// If these keys were never stored, the request sends userid 0 and an empty username.
		int userId = sp.getInt("id",0);
		String nickName = sp.getString("nickName","");
		NetWorkUtil netWorkUtil = new NetWorkUtil();
		HttpParams params = new HttpParams();
		params.put("userid",userId);
		params.put("username",nickName);
		params.put("pagenum",currentPage);
		params.put("pagesize",everyCount);
		netWorkUtil.execPost(this, params, "http://api.sample.example//my/detail_record.action", new NetWorkUtil.OnMyCallBack() {
			@Override
			public void mySucess(Response<String> response) {
				if(PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,979,new Class[]{Response.class},Void.TYPE).isSupported){
					return;
				}
				if(response == null) return;
				String json = response.body();
				JSONObject jo;
				try {
					jo = new JSONObject(json);
					String code = jo.getString("code");
					// Only code "01" counts as success. Any other code shows the server's msg text
					// and takes the failure path, and a body without code or msg, or one that is
					// not JSON, throws JSONException and also fails.
					if("01".equals(code)){
						Gson gson = new Gson();
						PersoanlMingXiBean mingXiBean = gson.fromJson(json, PersoanlMingXiBean.class);
						PersoanlMingXiBean.ValueBean value = mingXiBean.getValue();
						List<PersoanlMingXiBean.ValueBean.ListBean> currentList = value.getList();
						// The list panel is shown before the type check, so a refresh that returns
						// no rows switches on to the empty panel just after.
						currentState = 1;
						setCurrentState();
						if(type == 0){
							srl.finishRefresh();
							// Re-enables load-more in case an earlier page ended with no more
							// data.
							srl.setNoMoreData(false);
							// Cleared and refilled in place so the adapter's reference to this
							// list stays valid.
							list.clear();
							list.addAll(currentList);
							if(list.size() == 0){
								currentState = 2;
								setCurrentState();
							}else{
								rvAdapter.notifyDataSetChanged();
							}
						}else {
							// An empty page marks the end: load-more stays disabled until the next
							// refresh resets it, and a toast tells the user there is no more data.
							if(currentList.size() == 0){
								srl.finishLoadMoreWithNoMoreData();
								Toast.makeText(PersonalMingXiActivity.this,"没有更多数据了",
										Toast.LENGTH_SHORT).show();
							}else{
								srl.finishLoadMore();
								// count is the first new position. With 20 rows shown and 15
								// returned, positions 20 through 34 are reported as inserted.
								int count = list.size();
								list.addAll(currentList);
								if(list.size() == 0){
									currentState = 2;
									setCurrentState();
								}else{
									rvAdapter.notifyItemRangeInserted(count,currentList.size());
								}
							}
						}
					}else {
						String msg = jo.getString("msg");
						Toast.makeText(PersonalMingXiActivity.this,msg,Toast.LENGTH_SHORT).show();
						onRequestFailed(type, previousPage);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onRequestFailed(type, previousPage);
				}
			}
			
			@Override
			public void myError(Response<String> response) {
				onRequestFailed(type, previousPage);
			}
		});
	}
	
	/**
	 * After restoring the page counter, a failed refresh with nothing shown switches to the error
	 * panel. A failed refresh with rows already shown keeps them and only stops the refresh
	 * animation, and a failed load-more just stops the load-more animation.
	 */
	private void onRequestFailed(int type, int previousPage) {
		currentPage = previousPage;
		if(type == 0){
			if(list.size() == 0){
				currentState = 3;
				setCurrentState();
			}else{
				srl.finishRefresh();
			}
		}else {
			srl.finishLoadMore();
		}
	}
}
