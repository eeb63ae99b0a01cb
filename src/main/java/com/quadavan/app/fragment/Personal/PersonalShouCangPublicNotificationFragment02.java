/*
 * Shows the user's collected announcements in a paged list with pull-to-refresh and load-more, and
 * lets the user select entries and delete them on the server. getDataFromInternet posts the user
 * id and page values to a list endpoint: type 0 restarts at page 1 and replaces the list, and type
 * 1 advances the page and appends. The fragment owns the list `value` and hands that same list to
 * the adapter, so the needShow and currentSelectState flags changed here are what the rows
 * display. setCurrentState picks which of the loading, normal, empty and error panels is visible
 * from the code in currentState. showFileDelete and hideFileDelete are public switches for edit
 * mode, and deleCollect reports back to the host activity after a successful delete.
 */
package com.quadavan.app.fragment.Personal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity;
import com.quadavan.app.activity.Personal.PersonalShouCangActivity;
import com.quadavan.app.adapter.Personal.PersonalShouCangFileNotificationRVAdapter;
import com.quadavan.app.bean.personal.PersonalCollectFileBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalShouCangPublicNotificationFragment02 extends Fragment {

	/**
	 * Only used as the tag of the log line in deleCollect.
	 */
	private static final String TAG = "HomeBidingSucessFragmen";

	/**
	 * Cached root view; onCreateView inflates it once and reuses it, so the later findViewById
	 * calls rebind fields to the same widgets.
	 */
	private View view;
	private SmartRefreshLayout srl;
	private RecyclerView rv;
	private PersonalShouCangFileNotificationRVAdapter rvAdapter;
	private MyLinearLayoutManager lm;
	/**
	 * Page counter sent as startnum: reset to 1 on refresh, incremented on load-more, and
	 * decremented again if a load-more request fails.
	 */
	private int currentNum = 1;
	/**
	 * Page size sent as endnum with every list request.
	 */
	private int everyCount = 20;
	/**
	 * The same list instance is given to the adapter, so every change must be followed by a notify
	 * call on rvAdapter.
	 */
	private List<PersonalCollectFileBean.ValueBean> value;
	private LinearLayout ll_normal;
	private RelativeLayout rl_loading;
	private RelativeLayout rl_error;
	private RelativeLayout rl_no_date;
	private SharedPreferences sp;
	/**
	 * isViewCreated and isVisiable together gate getDataFromInternet; a request is sent only when
	 * both are true.
	 */
	private boolean isViewCreated = false;
	private boolean isVisiable = false;
	private boolean isFirst = false;
	private ImageView iv_loading;
	private LinearLayout ll_all;
	private ImageView iv_all;
	private TextView text_all;
	private Button btn_clear;
	private Button btn_delete;
	/**
	 * Panel codes for setCurrentState: 0 loading, 1 list, 2 empty, 3 error, 4 list without ending
	 * the refresh animation.
	 */
	private int currentState = 0;
	private LinearLayout ll_iv_all;
	/**
	 * True only when every item is selected; it decides what the select-all button does next and
	 * which icon it shows.
	 */
	private boolean allState = false;
	private String id;
	private int intId;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated only on the first call, so a recreated view keeps its old widgets and state.
		if (view == null) {
			view = View.inflate(getActivity(), R.layout.fragment_personal_shoucang, null);
			isViewCreated = true;
		}
		isFirst = true;
		ll_normal = (LinearLayout) view.findViewById(R.id.ll_normal);
		rl_loading = (RelativeLayout) view.findViewById(R.id.rl_loading);
		iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
		rl_error = (RelativeLayout) view.findViewById(R.id.rl_error);
		rl_no_date = (RelativeLayout) view.findViewById(R.id.rl_no_date);
		ll_all = (LinearLayout) view.findViewById(R.id.ll_all);
		iv_all = (ImageView) view.findViewById(R.id.iv_all);
		text_all = (TextView) view.findViewById(R.id.text_all);
		btn_clear = (Button) view.findViewById(R.id.btn_clear);
		btn_delete = (Button) view.findViewById(R.id.btn_delete);
		ll_iv_all = (LinearLayout) view.findViewById(R.id.ll_iv_all);
		// The user id read from these preferences identifies whose collection is requested.
		sp = getActivity().getSharedPreferences("tiankun", Activity.MODE_PRIVATE);
		rv = (RecyclerView) view.findViewById(R.id.rv);
		((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
		lm = new MyLinearLayoutManager(getActivity());
		lm.setOrientation(LinearLayoutManager.VERTICAL);
		rv.setLayoutManager(lm);
		value = new ArrayList<>();
		rvAdapter = new PersonalShouCangFileNotificationRVAdapter(getActivity(), value, false);
		rv.setAdapter(rvAdapter);
		rvAdapter.setOnFileItemClickListener(new PersonalShouCangFileNotificationRVAdapter.OnFileItemClickListener() {
			@Override
			public void fileItemClick(final int pos) {
				Intent intent = new Intent(getActivity(), HomeNotificationDetailActivity.class);
				// The id is passed as a String by concatenating it with an empty string.
				intent.putExtra("id", value.get(pos).getId()+"");
				startActivity(intent);
			}
		});

		btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
				builder.setTitle("提示:");
				builder.setMessage("是否要删除选中的收藏 ?");
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});
				builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Deletion only runs from the positive button; the negative button just
						// closes the dialog.
						deleCollect();
					}
				});
				builder.show();

			}
		});

		rvAdapter.setOnStateClickListener(new PersonalShouCangFileNotificationRVAdapter.OnStateClickListener() {
			@Override
			public void stateClick(int position) {
				// Flips one row, then scans all rows: the first unselected row sets the icon to
				// unselected and returns early; reaching the end means all are selected. Example:
				// 3 rows with 2 selected, tapping the third leaves none unselected, so the icon
				// becomes selected.
				PersonalCollectFileBean.ValueBean valueBean = value.get(position);
				valueBean.setCurrentSelectState(!valueBean.isCurrentSelectState());
				rvAdapter.notifyItemChanged(position);
				for (int i = 0; i < value.size(); i++) {
					PersonalCollectFileBean.ValueBean valueBean1 = value.get(i);
					if (!valueBean1.isCurrentSelectState()) {
						iv_all.setImageResource(R.drawable.weixuanz);
						allState = false;
						return;
					}
				}
				iv_all.setImageResource(R.drawable.select);
				allState = true;
			}
		});

		ll_iv_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Every row gets the opposite of allState, then allState itself flips, so from
				// false all rows become selected and from true all are cleared.
				for (int i = 0; i < value.size(); i++) {
					PersonalCollectFileBean.ValueBean valueBean = value.get(i);
					valueBean.setCurrentSelectState(!allState);
				}
				rvAdapter.notifyItemRangeChanged(0, value.size());
				allState = !allState;
				if (allState) {
					iv_all.setImageResource(R.drawable.select);
				} else {
					iv_all.setImageResource(R.drawable.weixuanz);
				}
			}
		});
		srl = (SmartRefreshLayout) view.findViewById(R.id.srl);
		//初次进入刷新数据
		currentState = 0;
		setCurrentState();
		// The request is only sent here if setUserVisibleHint has already marked the fragment
		// visible.
		getDataFromInternet(0);

		srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {


			}
		});

		rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		//下拉刷新的回调接口
		srl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Type 0 means refresh: back to page 1 and replace the list.
				getDataFromInternet(0);
			}
		});
		//上拉加载的回调接口
		srl.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Type 1 means load-more: next page appended to the list.
				getDataFromInternet(1);
			}
		});
		return view;
	}

	//删除选中的收藏
	private void deleCollect() {
		NetWorkUtil netWorkUtil = new NetWorkUtil();
		List<PersonalCollectFileBean.ValueBean> curr = new ArrayList();
		String total = "";
		// Gathers the selected beans so the same objects can be removed from value after the
		// server confirms.
		for (int i = 0; i < value.size(); i++) {
			PersonalCollectFileBean.ValueBean valueBean = value.get(i);
			if (valueBean.isCurrentSelectState()) {
				curr.add(valueBean);
			}
		}

		// Joins the ids with commas and no trailing comma, e.g. ids 5 and 9 give "5,9".
		for (int i = 0; i < curr.size(); i++) {
			PersonalCollectFileBean.ValueBean valueBean = curr.get(i);
			if (i == curr.size() - 1) {
				total += valueBean.getIds();
			} else {
				total += valueBean.getIds() + ",";
			}
		}
		Log.e(TAG, "onClick:=>" + total);
		String url = "http://api.example//Announcement/deleteannouncemenecollectiblebyids.action";
		HttpParams params = new HttpParams();
		params.put("ids", total);
		netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
			@Override
			public void mySucess(Response<String> stringResponse) {
				if (stringResponse != null) {
					String json = stringResponse.body();
					//数据解析  开始展示数据
					try {
						JSONObject jo = new JSONObject(json);
						String code = jo.getString("code");
						// Only code "01" counts as success; otherwise the server message is shown
						// and the list is left unchanged.
						if (!"01".equals(code)) {
							Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
							return;
						}

						ll_all.setVisibility(View.GONE);
						// Remove the deleted beans, then clear edit flags on the rest so edit mode
						// ends.
						value.removeAll(curr);
						for (int i = 0; i < value.size(); i++) {
							PersonalCollectFileBean.ValueBean valueBean = value.get(i);
							valueBean.setNeedShow(false);
							valueBean.setCurrentSelectState(false);
						}
						// If nothing is left, switch to the empty panel.
						if (value.size() == 0) {
							currentState = 2;
							setCurrentState();
						}
						rvAdapter.notifyDataSetChanged();

						// The cast needs the host to be PersonalShouCangActivity; the null check
						// covers a fragment already detached when the response arrives.
						PersonalShouCangActivity activity = (PersonalShouCangActivity) getActivity();
						if (activity != null) {
							activity.changeText();
							activity.setVpState(false);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void myError(Response<String> response) {
			}
		});
	}

	public void showFileDelete() {
		// Shows the bottom bar and sets needShow on every row so the adapter draws selection
		// controls.
		ll_all.setVisibility(View.VISIBLE);
		for (int i = 0; i < value.size(); i++) {
			PersonalCollectFileBean.ValueBean valueBean = value.get(i);
			valueBean.setNeedShow(true);
		}
		rvAdapter.notifyItemRangeChanged(0, value.size());
	}

	public void hideFileDelete() {
		// Both guards are needed because setUserVisibleHint can call this before onCreateView has
		// set these fields.
		if (ll_all == null) return;
		if (value == null) return;
		ll_all.setVisibility(View.GONE);
		for (int i = 0; i < value.size(); i++) {
			PersonalCollectFileBean.ValueBean valueBean = value.get(i);
			valueBean.setNeedShow(false);
		}
		rvAdapter.notifyItemRangeChanged(0, value.size());
	}

	/**
	 * Cases 1 to 3 call srl.finishRefresh, so srl must be assigned before any of them is used;
	 * case 0 does not touch srl.
	 */
	private void setCurrentState() {
		switch (currentState) {
			case 0:
				rl_loading.setVisibility(View.VISIBLE);
				ll_normal.setVisibility(View.GONE);
				rl_error.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.GONE);
				GlideApp.with(getActivity()).load(R.drawable.loading).into(iv_loading);
				break;
			case 1:
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.VISIBLE);
				rl_error.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.GONE);
				srl.finishRefresh();
				break;
			case 2:
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.VISIBLE);
				rl_error.setVisibility(View.GONE);
				srl.finishRefresh();
				break;
			case 3:
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.GONE);
				rl_no_date.setVisibility(View.GONE);
				rl_error.setVisibility(View.VISIBLE);
				srl.finishRefresh();
				break;
			// vp的head的状态
			case 4:
				rl_loading.setVisibility(View.GONE);
				ll_normal.setVisibility(View.VISIBLE);
				rl_no_date.setVisibility(View.GONE);
				rl_error.setVisibility(View.GONE);
				break;
		}
	}


	@Override
	public void setUserVisibleHint(boolean isVisible) {
		super.setUserVisibleHint(isVisible);
		isVisiable = isVisible;
		if (!isVisible) {
			hideFileDelete();
		}
		getDataFromInternet(0);
	}

	private void getDataFromInternet(final int type) {
		// The empty and error panels are hidden before the gate check, so this runs even when no
		// request follows.
		if (rl_no_date != null) {
			int visibility = rl_no_date.getVisibility();
			if (visibility == View.VISIBLE) {
				rl_no_date.setVisibility(View.GONE);
			}
		}
		if (rl_error != null) {
			int visibility1 = rl_error.getVisibility();
			if (visibility1 == View.VISIBLE) {
				rl_error.setVisibility(View.GONE);
			}
		}
		if (isViewCreated && isVisiable) {
			if (type == 0) {
				// Refresh resets the page to 1; load-more moves one page forward before sending.
				currentNum = 1;
			} else {
				currentNum++;
			}
			//请求网络
			int userId = sp.getInt("id", 0);
			sp.getString("nickName", "");
			String url = "http://api.example//Announcement/selectannouncementbyuseridandlimit.action";
			NetWorkUtil netWorkUtil = new NetWorkUtil();
			HttpParams params = new HttpParams();
			params.put("userid", userId);
			params.put("startnum", currentNum);
			params.put("endnum", everyCount);
			netWorkUtil.execPost(getActivity(), params, url, new NetWorkUtil.OnMyCallBack() {
				@Override
				public void mySucess(Response<String> stringResponse) {
					// The list panel is shown as soon as any response arrives, before the code is
					// checked.
					currentState = 1;
					setCurrentState();
					if (stringResponse != null) {
						String json = stringResponse.body();
						//数据解析  开始展示数据
						try {
							JSONObject jo = new JSONObject(json);
							String code = jo.getString("code");
							if (!"01".equals(code)) {
								Toast.makeText(getActivity(), jo.getString("msg"), Toast.LENGTH_SHORT).show();
								// Ends a pending load-more so the footer does not keep spinning
								// after a rejected response.
								srl.finishLoadMore();
								return;
							}
							PersonalCollectFileBean currentFileBean = new Gson().fromJson(json, PersonalCollectFileBean.class);
							List<PersonalCollectFileBean.ValueBean> currentValue = currentFileBean.getValue();

                            currentState = 1;
                            setCurrentState();
							// On refresh, clear the no-more-data flag so load-more works again,
							// then replace the whole list.
							if (type == 0) {
								srl.finishRefresh();
								srl.setNoMoreData(false);
								value.clear();
								value.addAll(currentValue);
								if (value.size() == 0) {
									currentState = 2;
									setCurrentState();
								} else {
									rvAdapter.notifyDataSetChanged();
								}
							} else {
								// An empty page on load-more marks the end of the data and tells
								// the user.
								if (currentValue.size() == 0) {
									srl.finishLoadMoreWithNoMoreData();
									Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
								} else {
									srl.finishLoadMore();
									// The size before appending is where the new rows start: with
									// 20 rows and 5 new ones, rows 20 to 24 are announced as
									// inserted.
									int size = value.size();
									value.addAll(currentValue);
									if (value.size() == 0) {
										currentState = 2;
										setCurrentState();
									} else {
										rvAdapter.notifyItemRangeInserted(size, currentValue.size());
									}
								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void myError(Response<String> s) {
					// On failure show the error panel; for load-more also undo the page increment
					// so a retry asks for the same page, and end the footer as failed.
					currentState = 3;
					setCurrentState();
					if (type == 1) {
						currentNum--;
						srl.finishLoadMore(false);
					}

				}
			});
		}
	}


}
