/*
 * Shows the points mall screen: a banner of featured goods, the user's point total and a
 * two-column paged grid of goods. Each part is loaded by a POST that sends the user id read from
 * private preferences. onCreate wires the views and sends the banner request and the first goods
 * page. Pull-to-refresh repeats both requests with type 0, and load-more asks for the next page
 * with type 1. A tap on a banner or a grid item looks up its id by position and opens the detail
 * screen with request code 100. When started with extra from=1, it also posts a sign-in first.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Personal.PersonalJiFenRVAdapter;
import com.quadavan.app.adapter.Personal.PersonalJiFenRVAdapterAdapter;
import com.quadavan.app.bean.personal.PersonalMailBean;
import com.quadavan.app.bean.personal.PersonalMailBean2;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.DividerGridItemDecoration;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.GlideImageLoader;
import com.quadavan.app.view.MyGridLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalJiFenActivity extends AppCompatActivity {

    /**
     * Redirect passed to every PatchProxy.proxy guard below; when that call reports isSupported,
     * the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tv_title;
    /**
     * One-based page number sent as page: reset to 1 on refresh, raised before a load-more request
     * and lowered again if that request fails, so after pages 1 and 2 have loaded it is 2.
     */
    private int currentNum = 1;                 //商品列表初始页码

    private int currentCount = 20;              //每页条目数

    private ImageView iv_loading;               //加载动画

    Banner ban_top;                             //头部轮播图

    PersonalJiFenRVAdapter rvAdapter;           //邮寄RV适配器

    PersonalJiFenRVAdapterAdapter adapterAdapter;     //商品列表适配器

    /**
     * Built in the same order as bannerValue, so a banner tap at index i maps to
     * bannerValue.get(i).
     */
    private ArrayList<String> bannerPaths;      //轮播图图片集合

    /**
     * Banner goods from the last successful banner response; the banner listener reads ids from it
     * by position.
     */
    List<PersonalMailBean.ValueBean.ListsBean> bannerValue;

    /**
     * The same list object is shared with adapterAdapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter keeps seeing it.
     */
    List<PersonalMailBean2.ValueBean> listValue;

    private ImageView iv_back;

    private ArrayList<TextView> tvs = new ArrayList<>();

    LinearLayout ll_jifen;

    LinearLayout ll_record;

    private TextView tv_ji;

    /**
     * Private preferences whose int "id" (default 0) becomes the userid of every request; both
     * load methods send nothing when it is 0.
     */
    private SharedPreferences sp;

    private SmartRefreshLayout srl;

    /**
     * Value of the from extra, 0 when absent; only 1 triggers the sign-in request.
     */
    private int from;

    RecyclerView rv_mail;
    TextView tv_jifen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 894,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_ji_fen);
        StatusBarUtils.setTransparent(this, true, true);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 903,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });

        tv_title = (TextView) findViewById(R.id.tv_title);

        ban_top = (Banner) findViewById(R.id.ban_top);

        ll_jifen = (LinearLayout) findViewById(R.id.ll_jifen);

        ll_record = (LinearLayout) findViewById(R.id.ll_record);

        tv_jifen = (TextView) findViewById(R.id.tv_jifen);

        rv_mail = (RecyclerView) findViewById(R.id.rv_mail);

        srl = (SmartRefreshLayout) findViewById(R.id.srl);

        iv_loading = (ImageView) findViewById(R.id.iv_loading);

        sp = getSharedPreferences("tiankun", MODE_PRIVATE);

        //判断从哪个页面跳转过来的，1时需要弹出签到
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);

        tv_title.setText("积分商城");

        listValue = new ArrayList<>();

        //轮播
        bannerValue = new ArrayList<>();

        // The adapter is given listValue itself, so later changes to that list only need a notify
        // call to show up.
        adapterAdapter = new PersonalJiFenRVAdapterAdapter(this, listValue);

        // Two columns, so items fill the grid left to right in pairs.
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(this, 2);

        layoutManager.setAutoMeasureEnabled(true);

        rv_mail.setLayoutManager(layoutManager);

        //设置分割线
        DividerGridItemDecoration anotherItemDecoration = new DividerGridItemDecoration(this, 1, R.color.divider);
        rv_mail.addItemDecoration(anotherItemDecoration);

        rv_mail.setAdapter(adapterAdapter);

        // Turns off the list's own nested scrolling, so the list moves with its parent layout
        // rather than scrolling separately.
        rv_mail.setNestedScrollingEnabled(false);

        //点击跳转商品详情
        adapterAdapter.setOnMailClickListener(new PersonalJiFenRVAdapterAdapter.OnMailClickListener() {
            @Override
            public void mailClick(int postion) {
                if (PatchProxy.proxy(new Object[]{new Integer(postion)}, this, changeQuickRedirect, false, 905,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                // The position comes from the adapter built over listValue, so it indexes the same
                // list; the goods id goes into the data extra.
                if (listValue != null) {
                    PersonalMailBean2.ValueBean valueBean = listValue.get(postion);
                    String id = valueBean.getId();
                    Intent intent = new Intent();
                    intent.setClass(PersonalJiFenActivity.this, PersonalMailDetailActivity.class);
                    intent.putExtra("data", id);
                    // Request code 100 makes onActivityResult reload the banner and the point
                    // total on return.
                    startActivityForResult(intent, 100);
                }
            }
        });

        //签到弹窗
        if (from == 1) {
            // Sent before the banner request below; a successful sign-in sends one more banner
            // request so that the total is read again.
            showSignDialog();
        }

        ban_top.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 906,
                        new Class[]{int.class}, void.class).isSupported) {
                    return;
                }
                if (bannerValue != null) {
                    // The banner position equals the bannerValue index because bannerPaths was
                    // built from bannerValue in the same order.
                    PersonalMailBean.ValueBean.ListsBean listsBean = bannerValue.get(position);
                    String id = listsBean.getId();
                    Intent intent = new Intent();
                    intent.setClass(PersonalJiFenActivity.this, PersonalMailDetailActivity.class);
                    intent.putExtra("data", id);
                    startActivityForResult(intent, 100);
                }
            }
        });

        //积分按钮
        ll_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 907,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(PersonalJiFenActivity.this, PersonalJiFenDetailActivity.class);
                startActivity(intent);
            }
        });

        //记录按钮
        ll_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 908,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(PersonalJiFenActivity.this, PersonalRecordDetailActivity.class);
                startActivity(intent);
            }
        });

        //请求网络数据
        getBannerFromInter(0);
        // Both first requests use type 0, which also calls finishRefresh on success even though no
        // pull-to-refresh is running.
        getGoodsListFromInter(0);

        //刷新功能
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 909,
                        new Class[]{RefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                // Type 0 resets paging to page 1 and replaces both the banner and the list
                // contents.
                getBannerFromInter(0);
                getGoodsListFromInter(0);
            }
        });

        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (PatchProxy.proxy(new Object[]{refreshlayout}, this, changeQuickRedirect, false, 910,
                        new Class[]{RefreshLayout.class}, void.class).isSupported) {
                    return;
                }
                // Type 1 asks for the page after currentNum and appends it below the items already
                // shown.
                getGoodsListFromInter(1);
            }
        });

        // Shown last; hidden by whichever of the two first requests comes back with code "01",
        // or by a failed goods request.
        // With a stored id of 0 neither request is sent, so it stays visible.
        showLoading();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 895,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();

        //banner开始轮播
        ban_top.startAutoPlay();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 896,
                new Class[0], void.class).isSupported) {
            return;
        }
        super.onStop();

        //停止轮播
        ban_top.stopAutoPlay();
    }

    /**
     * 展示加载动画
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 897,
                new Class[0], void.class).isSupported) {
            return;
        }
        iv_loading.setVisibility(View.VISIBLE);
        GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
    }

    /**
     * 隐藏加载动画
     */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 898,
                new Class[0], void.class).isSupported) {
            return;
        }
        iv_loading.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 899,
                new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and it is used by both goods and banner taps; it
        // reloads the banner data, which also updates the point total, but it does not reload the
        // goods list.
        switch (requestCode) {
            case 100:
                getBannerFromInter(0);
                break;
        }
    }

    /**
     * 展示签到弹窗
     */
    private void showSignDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 900,
                new Class[0], void.class).isSupported) {
            return;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams httpParams = new HttpParams();
        // Unlike the two load methods, this one has no check for an id of 0, so userid is sent
        // whatever the stored value is.
        int id = sp.getInt("id", 0);
        httpParams.put("userid", id);
        netWorkUtil.execPost(this, httpParams,
                "http://api.app.example//TkSpCommodityAPPController/insertsignin.action",
                new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 911,
                                new Class[]{Response.class}, void.class).isSupported) {
                            return;
                        }
                        if (response != null) {
                            String json = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                String code = jsonObject.getString("code");
                                // Only code "01" counts as signed in; any other code shows the
                                // server's msg as a toast, and a missing key throws JSONException,
                                // which is only printed.
                                if ("01".equals(code)) {
                                    int value = jsonObject.getInt("value");
                                    //签到成功，弹出一个积分弹窗
                                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PersonalJiFenActivity.this);
                                    // The dialog is shown before setContentView, so the inflated
                                    // layout replaces the built-in content of a dialog that has
                                    // already been created.
                                    final AlertDialog dialog = alertBuilder.show();
                                    View view = LayoutInflater.from(PersonalJiFenActivity.this).inflate(R.layout.dialog_jifen_sign, null);
                                    TextView tv_sign = (TextView) view.findViewById(R.id.tv_sign);
                                    tv_sign.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                                                    false, 912, new Class[]{View.class},
                                                    void.class).isSupported) {
                                                return;
                                            }
                                            // The inflated layout has its own button for closing,
                                            // and it dismisses the dialog captured above.
                                            dialog.dismiss();
                                        }
                                    });
                                    // 重新取服务器的积分总数(轮播图的回答带着它)
                                    getBannerFromInter(0);
                                    dialog.setContentView(view);
                                    dialog.show();
                                } else {
                                    String msg = jsonObject.getString("msg");
                                    Toast.makeText(PersonalJiFenActivity.this, msg,
                                            Toast.LENGTH_SHORT).show();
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

    /**
     * 获取商品列表数据
     */
    private void getGoodsListFromInter(final int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 901,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // A stored id of 0 skips the request entirely, so the page number and the refresh or
        // load-more indicator are left as they were.
        int id = sp.getInt("id", 0);
        if (id != 0) {
            if (type == 0) {
                // Refresh goes back to page 1 and clears any earlier no-more-data state, so
                // load-more works again.
                currentNum = 1;
                srl.setNoMoreData(false);
            } else {
                // Load-more moves the page forward before sending, for example from 1 to 2, and
                // asks for page 2 with count 20.
                currentNum++;
            }
            // 获取商品列表数据
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams httpParams = new HttpParams();
            httpParams.put("userid", id);
            httpParams.put("page", currentNum);
            httpParams.put("count", currentCount);
            netWorkUtil.execPost(PersonalJiFenActivity.this, httpParams, "http://api.app.example//TkSpCommodityAPPController/selectspcommodity.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 913,
                            new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    if (response != null) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Only code "01" changes the list; any other code, or a failed
                            // request, leaves the list as it was and ends the refresh or load-more.
                            if ("01".equals(code)) {
                                //成功请求数据后，隐藏掉加载动画
                                hideLoading();
                                // The same JSON is parsed a second time, with Gson, into the bean
                                // that holds the goods list.
                                PersonalMailBean2 mailBean = new Gson().fromJson(json, PersonalMailBean2.class);
                                List<PersonalMailBean2.ValueBean> currentValue = mailBean.getValue();
                                if (type == 0) {
                                    srl.finishRefresh();
                                    listValue.clear();
                                    listValue.addAll(currentValue);
                                    adapterAdapter.notifyDataSetChanged();
                                } else {
                                    // pos is read before adding, so with 20 items shown and 20 new
                                    // ones, the inserted range covers positions 20 to 39.
                                    int pos = listValue.size();
                                    if (currentValue.size() == 0) {
                                        // An empty page ends load-more in the no-more-data state;
                                        // currentNum keeps that empty page's number until the next
                                        // refresh resets it.
                                        srl.finishLoadMoreWithNoMoreData();
                                        Toast.makeText(PersonalJiFenActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                                    } else {
                                        srl.finishLoadMore();
                                        listValue.addAll(currentValue);
                                        adapterAdapter.notifyItemRangeInserted(pos, currentValue.size());
                                    }
                                }
                            } else {
                                onGoodsListFailed(type);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void myError(Response<String> response) {
                    // Network errors take the same path as a non-"01" code, so the page number is
                    // rolled back the same way.
                    onGoodsListFailed(type);
                }
            });
        }
    }

    /**
     * 商品列表请求失败时结束刷新或加载更多
     */
    private void onGoodsListFailed(int type) {
        // Also hides the loading image, so a failed first goods request clears it even when the
        // banner request never answers.
        hideLoading();
        if (type == 0) {
            srl.finishRefresh(false);
        } else {
            // Undoes the increment made in getGoodsListFromInter so the next load-more asks for
            // the same page again; for example, a failed page 3 leaves currentNum at 2.
            currentNum--;
            srl.finishLoadMore(false);
        }
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取轮播图数据
     */
    private void getBannerFromInter(final int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 902,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        int id = sp.getInt("id", 0);
        // Same id check as the goods request: with no stored id, the banner and total are left
        // untouched.
        if (id != 0) {
            // 获取轮播图数据
            NetWorkUtil netWorkUtil = new NetWorkUtil();
            HttpParams httpParams = new HttpParams();
            httpParams.put("userid", id);
            netWorkUtil.execPost(PersonalJiFenActivity.this, httpParams, "http://api.app.example//TkSpCommodityAPPController/selectsplbpicture.action", new NetWorkUtil.OnMyCallBack() {
                @Override
                public void mySucess(Response<String> response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 904,
                            new Class[]{Response.class}, void.class).isSupported) {
                        return;
                    }
                    if (response != null) {
                        String json = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String code = jsonObject.getString("code");
                            // Other codes do nothing here, so the banner and the total keep their
                            // old values, and a refresh is ended only by the goods request.
                            if ("01".equals(code)) {
                                //成功请求数据后，隐藏掉加载动画
                                hideLoading();
                                Gson gson = new Gson();
                                PersonalMailBean mailBean = gson.fromJson(json, PersonalMailBean.class);
                                List<PersonalMailBean.ValueBean.ListsBean> currentValue = mailBean.getValue().getLists();
                                // Every caller passes type 0, so this branch runs after every
                                // successful response.
                                if (type == 0) {
                                    srl.finishRefresh();
                                    bannerValue.clear();
                                    bannerValue.addAll(currentValue);
                                    // A new path list is built each time and given to the banner,
                                    // and start() then redraws the banner with the new images.
                                    bannerPaths = new ArrayList<>();
                                    for (int i = 0; i < bannerValue.size(); i++) {
                                        PersonalMailBean.ValueBean.ListsBean valueBean = bannerValue.get(i);
                                        String picture = valueBean.getPicture();
                                        bannerPaths.add(picture);
                                    }
                                    ban_top.setImages(bannerPaths);
                                    ban_top.setImageLoader(new GlideImageLoader());
                                    ban_top.start();
                                    // total is shown without its fractional part: "1250.00" splits
                                    // on the dot into "1250" and "00", so "1250" is shown; a value
                                    // with no dot is shown whole.
                                    String total = mailBean.getValue().getTotal();
                                    String[] split = total.split("\\.");
                                    String s = split[0];
                                    tv_jifen.setText(s);
                                }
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
    }
}
