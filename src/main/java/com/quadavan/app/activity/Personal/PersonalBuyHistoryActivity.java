/*
 * Shows the current user's purchase history as a vertical list. onCreate wires the views, builds
 * the adapter over the shared list `value`, shows the loading panel and then calls
 * getRealDataFromInternet(0). That method posts the user id, page and count through NetWorkUtil.
 * Its success callback parses the reply into PersonllBuyHistoryBean, either replaces or appends to
 * `value`, and picks the visible panel through currentState and setCurrentState. Tapping a row
 * opens a text or a video detail screen, chosen by the item's type. Each method first passes its
 * arguments to PatchProxy.proxy and runs its own body only when the result reports the call as not
 * supported.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.Home.HomeTeachDataVideoDetailActivity;
import com.quadavan.app.activity.Home.HomeTeachTextDetailActivity;
import com.quadavan.app.adapter.Personal.PersonalBuyHistoryRVAdapter02;
import com.quadavan.app.bean.personal.PersonalDateBean;
import com.quadavan.app.bean.personal.PersonalRecordListBean;
import com.quadavan.app.bean.personal.PersonllBuyHistoryBean;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalBuyHistoryActivity extends AppCompatActivity {
	/**
	 * Static redirect handed to every PatchProxy.proxy call in this class; each anonymous listener
	 * below declares its own field of the same name.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private ImageView iv_back;
	private LinearLayout ll_normal;
	private RelativeLayout rl_loading;
	private ImageView iv_loading;
	private RelativeLayout rl_error;
	private RelativeLayout rl_no_date;
	private RecyclerView rv;
	private SmartRefreshLayout srl;

	private ArrayList<PersonalDateBean> dates;
	private MyLinearLayoutManager lm;
	private ArrayList<PersonalRecordListBean.ValueBean.ContentBean> datas;
	private View view;
	/**
	 * currentNum is sent as pageNo only by getDataFromInternet, while page and count are what
	 * getRealDataFromInternet sends.
	 */
	private int currentNum = 1;
	private int everyCount = 20;
	/**
	 * Reset to 1 by a type 0 request and incremented by any other type, so the second load-more
	 * request sends page 2.
	 */
	private int page = 1;//默认1
	private int count = 20;//每页多说数据 默认20
	private ImageView iv_share;
	private ImageView iv_shoucang;
	private String id;
	private int intId;
	private static final String TAG = "HomeBidingSucessFragmen";
	private boolean isViewCreated = false;
	private boolean isVisiable = false;
	private boolean isFirst = false;
	/**
	 * Selects the panel setCurrentState shows: 0 loading, 1 list, 2 no data, 3 error, and 4 list
	 * without ending the refresh.
	 */
	private int currentState = 0;
	/**
	 * Opened as "tiankun" in onCreate; its int "id" is sent as the user id.
	 */
	private SharedPreferences sp;
	/**
	 * The one list shared by the adapter and the network callback; the callback mutates it in
	 * place and then notifies the adapter, so it must keep the same instance after onCreate.
	 */
	List<PersonllBuyHistoryBean.ValueBean> value;
	private PersonalBuyHistoryRVAdapter02 rvAdapter02;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity's own setup runs only when the proxy does not take over the call.
		if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 740, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_personal_buy_history);
			//透明状态栏
			StatusBarUtils.setTransparent(this,true,true);
			//获取数据
			sp = getSharedPreferences("tiankun", MODE_PRIVATE);
			//1.点击图片回退
			iv_back = (ImageView) findViewById(R.id.iv_back);
			iv_back.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 746, new Class[]{View.class}, Void.TYPE).isSupported) {
						finish();
					}
				}
			});
			isFirst = true;
			ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
			rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
			iv_loading = (ImageView) findViewById(R.id.iv_loading);
			rl_error = (RelativeLayout) findViewById(R.id.rl_error);
			rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);
			rv = (RecyclerView) findViewById(R.id.rv);
			iv_back = (ImageView) findViewById(R.id.iv_back);
			iv_back.setOnClickListener(new View.OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onClick(View v) {
					if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 747, new Class[]{View.class}, Void.TYPE).isSupported) {
						finish();
					}
				}
			});

			dates = new ArrayList<PersonalDateBean>();
			datas = new ArrayList<PersonalRecordListBean.ValueBean.ContentBean>();
			//设置初始化recyclerView
			lm = new MyLinearLayoutManager(this);
			lm.setOrientation(LinearLayoutManager.VERTICAL);
			rv.setLayoutManager(lm);
			value = new ArrayList<>();
			// The adapter is given this exact list instance, which is why later code uses
			// clear/addAll instead of assigning a new list.
			rvAdapter02 = new PersonalBuyHistoryRVAdapter02(this, value);
			rv.setAdapter(rvAdapter02);
			rvAdapter02.setOnBuyHistoryClickListener(new PersonalBuyHistoryRVAdapter02.OnBuyHistoryClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void buyHistoryClick(int position) {
					if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 748, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
						// Position indexes straight into `value`, so it assumes the adapter shows
						// the rows in the same order as that list.
						PersonllBuyHistoryBean.ValueBean valueBean = value.get(position);
						//获取数据类型
						int type = valueBean.getType();
						//获取id
						int id = valueBean.getId();
						//跳转到对应详情页面
						if (type == 1) {
							//图文
							Intent i = new Intent(PersonalBuyHistoryActivity.this, HomeTeachTextDetailActivity.class);
							i.putExtra("id", id);
							//获取数据类型
							int data_type1 = valueBean.getType();
							int data_type2 = valueBean.getData_type2();
							i.putExtra("k", data_type2);
							i.putExtra("l", data_type1);
							startActivity(i);

						} else {
							Intent i = new Intent(PersonalBuyHistoryActivity.this, HomeTeachDataVideoDetailActivity.class);
							i.putExtra("id", id);
							//获取数据类型
							int data_type1 = valueBean.getType();
							int data_type2 = valueBean.getData_type2();
							int type1 = valueBean.getType();
							i.putExtra("type", type1);
							i.putExtra("k", data_type2);
							i.putExtra("l", data_type1);
							startActivity(i);
						}
					}
				}
			});
			srl = (SmartRefreshLayout) findViewById(R.id.srl);
			// Both gestures start switched off, so the refresh and load-more listeners attached
			// below fire only if these are turned back on.
			srl.setEnableLoadMore(false);
			srl.setEnableRefresh(false);
			// The loading panel stays up until a network callback sets another state.
			currentState = 0;
			setCurrentState();
			//2.从网络获取数据
			getRealDataFromInternet(0);

			//添加监听
			srl.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

				}
			});
			rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
					if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 749, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
						super.onScrollStateChanged(recyclerView, newState);
					}
				}
				@Override
				public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
					if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 750, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
						super.onScrolled(recyclerView, dx, dy);
					}}
			});
			srl.setOnRefreshListener(new OnRefreshListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onRefresh(@NonNull RefreshLayout refreshlayout) {
					if (!PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 751, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
						getRealDataFromInternet(0);
					}
				}
			});

			srl.setOnLoadMoreListener(new OnLoadMoreListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
					if (!PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 752, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
						getRealDataFromInternet(1);
					}
				}
			});
		}
	}

	/**
	 * Shows exactly one of the loading, list, empty and error panels. States 1 to 3 also end a
	 * running pull-to-refresh, while state 4 leaves it running. Any other value changes nothing.
	 */
	private void setCurrentState() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 741, new Class[0], Void.TYPE).isSupported) {
			switch (currentState) {
				case 0:
					//1.设置loading
					rl_loading.setVisibility(View.VISIBLE);
					ll_normal.setVisibility(View.GONE);
					rl_error.setVisibility(View.GONE);
					rl_no_date.setVisibility(View.GONE);
					// The loading image is shown through GlideApp, with separate placeholder and
					// error drawables.
					GlideApp.with(this).load(R.drawable.loading).placeholder(R.drawable.loading_img).error(R.drawable.error_img).into(iv_loading);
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
				case 4:
					rl_loading.setVisibility(View.GONE);
					ll_normal.setVisibility(View.VISIBLE);
					rl_no_date.setVisibility(View.GONE);
					rl_error.setVisibility(View.GONE);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Type 0 restarts at page 1 and replaces the list; any other type moves to the next page and
	 * appends. Example: after the first load page is 1, so a call with 1 sends page 2 and count
	 * 20.
	 */
	public void getRealDataFromInternet(final int type) {
		if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 742, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			// Both panels are hidden first, so a retry from the empty or error state begins with
			// neither showing.
			rl_no_date.setVisibility(View.GONE);
			rl_error.setVisibility(View.GONE);
			if (type == 0) {
				page = 1;
			} else {
				//加载更多
				page++;
			}
			// When no "id" is stored, 0 is sent as the user id.
			int userId = sp.getInt("id", 0);
			NetWorkUtil netWorkUtil = new NetWorkUtil();
			HttpParams httpParams = new HttpParams();
			httpParams.put("userid", userId);
			httpParams.put("page", page);
			httpParams.put("count", count);
			netWorkUtil.execPost(this, httpParams, "http://api.service.example//Learning/selectlearningbybuyuserid" +
					".action", new NetWorkUtil.OnMyCallBack() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void mySucess(Response<String> response) {
					if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 753, new Class[]{Response.class}, Void.TYPE).isSupported) {
						// A null response returns without changing the state.
						if (response == null) return;
						String json = response.body();
						JSONObject jo = null;
						try {
							jo = new JSONObject(json);
							String code = jo.getString("code");
							// Any code other than "01" shows the reply's msg as a toast and leaves
							// the panels as they are.
							if (!"01".equals(code)) {
								Toast.makeText(PersonalBuyHistoryActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
							} else {
								PersonllBuyHistoryBean historyBean = new Gson().fromJson(json, PersonllBuyHistoryBean.class);
								List<PersonllBuyHistoryBean.ValueBean> currentValue = historyBean.getValue();
								// The list panel is shown before the data is checked; the empty
								// branches below can switch it to state 2.
								currentState = 1;
								setCurrentState();
								if (type == 0) {
									srl.finishRefresh();
									// Clearing and refilling keeps the instance the adapter holds.
									value.clear();
									value.addAll(currentValue);
									if (value.size() == 0) {
										currentState = 2;
										setCurrentState();
									} else {
										rvAdapter02.notifyDataSetChanged();
									}
								} else {
									srl.finishLoadMore();
									//获得原来的数量
									int size = value.size();
									value.addAll(currentValue);
									// On append, the empty panel appears only when the old list
									// and the new page are both empty.
									if (value.size() == 0) {
										currentState = 2;
										setCurrentState();
									} else {
										rvAdapter02.notifyItemRangeInserted(size, currentValue.size());

									}
								}

							}
						} catch (JSONException e) {
							// A JSONException, for example when the body isn't JSON or lacks
							// "code" or "msg", switches to the error panel.
							e.printStackTrace();
							currentState = 3;
							setCurrentState();
						}

					}
				}

				@Override
				public void myError(Response<String> response) {
					if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 754, new Class[]{Response.class}, Void.TYPE).isSupported) {
						// A failed request shows the error panel, whether it was a reload or a
						// load-more.
						currentState = 3;
						setCurrentState();
					}
				}
			});
		}
	}

	/**
	 * Posts userId, currentNum as pageNo and a fixed pageSize of 300 through OkGo. On code "1" it
	 * shows the list panel and parses the body into PersonalRecordListBean; any other code shows
	 * msg as a toast. A JSONException is only printed, so the panel stays as it was.
	 */
	private void getDataFromInternet(final int type) {
		if (!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 743, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			rl_no_date.setVisibility(View.GONE);
			rl_error.setVisibility(View.GONE);
			int userId = sp.getInt("id", 0);
			OkGo.<String>post("http://api.service.example//find.watchRecord.by.user.id")//
					.params("userId", userId)//
					.params("pageNo", currentNum)//
					.params("pageSize", 300)//
					.execute(new StringCallback() {
						public static ChangeQuickRedirect changeQuickRedirect;

						@Override
						public void onSuccess(Response<String> response) {
							if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 755, new Class[]{Response.class}, Void.TYPE).isSupported) {
								if (response == null) return;
								//判断返回的状态及提示信息
								String json = response.body();
								JSONObject jo = null;
								try {
									jo = new JSONObject(json);
									String code = jo.getString("code");
									if (!"1".equals(code)) {
										Toast.makeText(PersonalBuyHistoryActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
									} else {
										currentState = 1;
										setCurrentState();
										PersonalRecordListBean recordListBean = new Gson().fromJson(json, PersonalRecordListBean.class);
										recordListBean
												.getValue().getContent();
										if (type == 0) {
											srl.finishRefresh();
										}

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
						}

						@Override
						public void onError(Response<String> response) {
							if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 756, new Class[]{Response.class}, Void.TYPE).isSupported) {
								// The library's default handling runs before the error panel is
								// shown.
								super.onError(response);
								currentState = 3;
								setCurrentState();
							}
						}
					});
		}
	}

	private void opertData() {
	}

	/**
	 * Scans `dates` in order and returns true at the first entry whose date equals s; an empty
	 * list gives false.
	 */
	private boolean isExit(String s) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 744, new Class[]{String.class}, Boolean.TYPE);
		if (!result.isSupported) {
			for (int i = 0; i < dates.size(); i++) {
				PersonalDateBean dateBean = dates.get(i);
				if (dateBean.getDate().equals(s)) {
					return true;
				}
			}
			return false;
		} else {
			return ((Boolean) result.result).booleanValue();
		}
	}

	/**
	 * Counts one row per date plus its entries. Example: dates holding 3 and 5 entries give
	 * 3+1+5+1 = 10. An empty list gives 0.
	 */
	private int getTotalSize() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 745, new Class[0], Integer.TYPE);
		if (!result.isSupported) {
			int total = 0;
			for (int i = 0; i < dates.size(); i++) {
				total = total + dates.get(i).getSize() + 1;
			}
			return total;
		} else {
			return ((Integer) result.result).intValue();
		}
	}



}
