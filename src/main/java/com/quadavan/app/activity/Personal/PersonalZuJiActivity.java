/*
 * Shows the user's browsing history as a date-grouped list: pages of watch records are fetched
 * from a server, kept flat in content, and regrouped by update date into map, which the
 * HomeRecordRVAdapter02 reads directly. Pull-to-refresh reloads page one and load-more appends the
 * next page through getDataFromInternet and opertData02. An edit mode, entered with iv_delete and
 * left with tv_save, sets each record's needShow flag so selection marks appear. Select-all and
 * the delete button then act on the currentSelectState flags in content. A confirmed delete sends
 * the chosen ids, removes those records from content and rebuilds map.
 */
package com.quadavan.app.activity.Personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeRecordRVAdapter02;
import com.quadavan.app.bean.personal.PersonalDateBean;
import com.quadavan.app.bean.personal.PersonalRecordListBean;
import com.quadavan.app.util.ActivityUtil;
import com.quadavan.app.util.DateUtil;
import com.quadavan.app.util.NetWorkUtil;
import com.quadavan.app.view.GlideApp;
import com.quadavan.app.view.MyLinearLayoutManager;
import com.quadavan.app.zht.utils.StatusBarUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览足迹的页面
 */
public class PersonalZuJiActivity extends AppCompatActivity {


    private static final String TAG = "HomeBidingSucessFragmen";
    /**
     * Page number sent as pageNo. A refresh sets it back to 1 and load-more raises it before the
     * request. A failed load-more lowers it again so the next attempt asks for the same page.
     */
    private int currentNum = 1;
    /**
     * Page size sent as pageSize with every list request.
     */
    private int everyCount = 20;
    private boolean isViewCreated = false;
    private boolean isVisiable = false;
    private boolean isFirst = false;
    private SmartRefreshLayout srl;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private RecyclerView rv;
    /**
     * Read by setCurrentState, so it has to be assigned before each call to that method.
     */
    private int currentState = 0;
    private ImageView iv_loading;
    private HomeRecordRVAdapter02 rvAdapter;
    /**
     * Records keyed by formatted update date, with groups kept in the order their dates were first
     * seen. The adapter is built on this same instance, so clearing or filling it here changes
     * what the list shows; it must be changed in place, never replaced.
     */
    private LinkedHashMap<String, ArrayList<PersonalRecordListBean.ValueBean.ContentBean>> map = new LinkedHashMap<>();
    private ImageView iv_back;
    private SharedPreferences sp;
    private View view;
    private String id;
    private int intId;
    private ImageView iv_share;
    private ImageView iv_shoucang;
    private Button btn_clear;
    /**
     * True when the select-all icon shows every record as selected. quanXuanClick flips it, an
     * item tap in edit mode recomputes it, and entering edit mode resets it to false.
     */
    private boolean isSelectAll = false;
    private TextView tv_save;
    private ImageView iv_delete;
    private Button btn_delete;
    private ArrayList<PersonalDateBean> dates;
    private ArrayList<PersonalRecordListBean.ValueBean.ContentBean> datas;
    private ImageView iv_all;
    private TextView text_all;
    private MyLinearLayoutManager lm;
    /**
     * Flat list of every loaded record in server order. The select, delete and tap handlers walk
     * it or index into it, and map is rebuilt from it.
     */
    List<PersonalRecordListBean.ValueBean.ContentBean> content;
    private LinearLayout ll_all;
    /**
     * True while edit mode is on. It decides whether an item tap rechecks the select-all state or
     * opens the record's detail page.
     */
    private boolean isStateShow=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The layout must be set before the findViewById lookups below, or they return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_zu_ji);
        //全透明状态栏
        StatusBarUtils.setTransparent(this, true, true);
        isFirst = true;
        // Preferences file that supplies the user id for the list request, which defaults to 0
        // when no id is stored.
        sp = getSharedPreferences("tiankun", Context.MODE_PRIVATE);

        //返回箭头
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //删除
        btn_delete = (Button) findViewById(R.id.btn_delete);

        tv_save = (TextView) findViewById(R.id.tv_save);
        iv_delete = (ImageView) findViewById(R.id.iv_delete);

        ll_all = (LinearLayout) findViewById(R.id.ll_all);

        text_all = (TextView) findViewById(R.id.text_all);

        iv_all = (ImageView) findViewById(R.id.iv_all);

        //删除
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //找出选中的删除

                ArrayList<PersonalRecordListBean.ValueBean.ContentBean> selectList = new ArrayList<PersonalRecordListBean.ValueBean.ContentBean>();

                // Collects every record whose selection flag is set, in list order.
                for (int i = 0; i < content.size(); i++) {
                    PersonalRecordListBean.ValueBean.ContentBean valueBean = content.get(i);
                    boolean currentSelectState = valueBean.isCurrentSelectState();
                    if (currentSelectState) {
                        //选中
                        selectList.add(valueBean);
                    }
                }

                // With nothing selected, no dialog is shown and no request is made.
                if (selectList.size() == 0) {
                    return;
                }
                // Joins the ids with commas and no trailing comma, because the last element skips
                // the separator. For ids 5, 9 and 12 the loop yields "5,9,12".
                String ids = "";
                for (int i = 0; i < selectList.size(); i++) {
                    PersonalRecordListBean.ValueBean.ContentBean valueBean = selectList.get(i);
                    int id = valueBean.getId();
                    if (i == selectList.size() - 1) {
                        ids = ids + id;
                    } else {
                        ids = ids + id + ",";
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(PersonalZuJiActivity.this);
                builder.setTitle("提示:");
                builder.setMessage("是否要删除选中的浏览足迹 ?");
                // ids is reassigned in the loop above, so a final copy is needed for the dialog
                // listener to capture it.
                final String finalIds = ids;
                builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        //点击删除 了
                        dialog.dismiss();
                        // The request runs asynchronously. The lines after it keep the page in
                        // edit mode with every selection cleared until the success callback in
                        // delete switches edit mode off.
                        delete(finalIds, selectList);     //数据请求删除
                        iv_delete.setVisibility(View.GONE);
                        tv_save.setVisibility(View.VISIBLE);
                        ll_all.setVisibility(View.VISIBLE);
                        //获取每个数据  设置需要展示选择状态并取消选中
                        for (int i = 0; i < content.size(); i++) {
                            PersonalRecordListBean.ValueBean.ContentBean valueBean = content.get(i);
                            valueBean.setNeedShow(true);
                            valueBean.setCurrentSelectState(false);
                        }
                        // Selection and display flags were changed directly on the beans, so the
                        // adapter has to be told before the marks update.
                        rvAdapter.notifyAllState();

                        isStateShow=true;
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

            }
        });

        //文字全选点击
        text_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text label and the icon both call the same toggle.
                quanXuanClick();
            }
        });

        //全选点击
        iv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quanXuanClick();
            }
        });

        //编辑点击
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode starts with an unselected select-all icon and clears every
                // record's selection, so an earlier session leaves no marks behind.
                tv_save.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.GONE);
                ll_all.setVisibility(View.VISIBLE);
                isSelectAll = false;
                iv_all.setImageResource(R.drawable.weixuanz);
                //获取每个数据  设置需要展示选择状态并取消选中

                for (int i = 0; i < content.size(); i++) {
                    PersonalRecordListBean.ValueBean.ContentBean valueBean = content.get(i);
                    valueBean.setNeedShow(true);
                    valueBean.setCurrentSelectState(false);
                }
                rvAdapter.notifyAllState();

                isStateShow=true;
            }
        });
        //完成点击
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击完成
                tv_save.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                ll_all.setVisibility(View.GONE);

                //隐藏全选    处理多选图标展示
                for (int i = 0; i < content.size(); i++) {
                    PersonalRecordListBean.ValueBean.ContentBean valueBean = content.get(i);
                    valueBean.setNeedShow(false);
                }
                rvAdapter.notifyAllState();

                isStateShow=false;

            }
        });

        //状态变量
        ll_normal = (LinearLayout) findViewById(R.id.ll_normal);
        rl_loading = (RelativeLayout) findViewById(R.id.rl_loading);
        iv_loading = (ImageView) findViewById(R.id.iv_loading);
        rl_error = (RelativeLayout) findViewById(R.id.rl_error);
        rl_no_date = (RelativeLayout) findViewById(R.id.rl_no_date);

        rv = (RecyclerView) findViewById(R.id.rv);

        //返回箭头
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dates = new ArrayList<>();
        datas = new ArrayList<>();
        // Vertical list layout for the date groups.
        lm = new MyLinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(lm);


        content = new ArrayList<>();

        // The adapter is given map itself, so later changes made by opertData02 reach it once it
        // is notified.
        rvAdapter = new HomeRecordRVAdapter02(this, map);
        //关闭item变化动画
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        rv.setAdapter(rvAdapter);

        rvAdapter.setOnAdapterAdapterIVStateClickListener(new HomeRecordRVAdapter02.OnAdapterAdapterIVStateClickListener() {
            @Override
            public void adapterAdapterIVStateClick(int position) {
            //点击展示状态

                if(isStateShow){
                    //是 删除的展示
                    //循环全部数据    判断是否全选
                    for (int n=0;n<content.size();n++){
                        PersonalRecordListBean.ValueBean.ContentBean valueBean = content.get(n);
                        boolean currentSelectState = valueBean.isCurrentSelectState();
                        if(!currentSelectState){
                            iv_all.setImageResource(R.drawable.weixuanz);
                            isSelectAll=false;
                            return;
                        }
                    }
                    //没有遇到未选中的   所以全选
                    iv_all.setImageResource(R.drawable.select);
                    isSelectAll=true;
                }else {
                    //获取点击位置的数据   跳转到对应的详细页面

                    PersonalRecordListBean.ValueBean.ContentBean valueBean = content.get(position);

                    int data_type = valueBean.getData_type();    //数据类型

                    int data_id = valueBean.getData_id();        //数据id

                    String data_type_two = valueBean.getData_type_two();

                    ActivityUtil util = new ActivityUtil();
                    // The detail page is chosen from the record's type, second type and id. The
                    // last argument is passed as null.
                    util.gotoDifferDetailAct(PersonalZuJiActivity.this,data_type,data_type_two,data_id,null);

                }



            }
        });


        srl = (SmartRefreshLayout) findViewById(R.id.srl);
        // The loading panel shows until the first page answers.
        currentState = 0;
        setCurrentState();

        getDataFromInternet(0);

        //给刷新动画设置刷新和加载监听

        //刷新监听
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Type 0 reloads from page one and replaces the list.
                getDataFromInternet(0);
            }
        });

        //加载监听
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Type 1 appends the next page.
                getDataFromInternet(1);
            }
        });
    }

    /**
     * Sends the comma-joined ids to the delete endpoint. On success it drops the selected records
     * from content, rebuilds map and leaves edit mode.
     */
    private void delete(String ids, ArrayList<PersonalRecordListBean.ValueBean.ContentBean> selectList) {
        //数据请求删除

        NetWorkUtil util = new NetWorkUtil();
        HttpParams params = new HttpParams();
        params.put("ids", ids);

        util.execGet(this, params, "http://api.service.example//delete.watchRecordList.by.ids", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {

                // A null response returns silently. myError does nothing, so a failed request
                // leaves the list and edit mode as they were.
                if (response == null)
                    return;

                String res = response.body();
                try {
                    JSONObject jo = new JSONObject(res);
                    String code = jo.getString("code");
                    // This endpoint reports success as "01". Any other code changes nothing on
                    // screen.
                    if ("01".equals(code)) {

                        //说明删除成功   更新界面
                        content.removeAll(selectList);

                        //content  循环一遍  设不展示选择状态    重新整理数据并刷新
                        for (int i=0;i<content.size();i++){
                            // Clears the display flag on every remaining record, so the marks are
                            // hidden when the list redraws.
                            content.get(i).setNeedShow(false);
                        }
                        // Type 0 clears map and regroups every remaining record. If five records
                        // on two dates are loaded and two are deleted, the groups are rebuilt from
                        // the three that are left.
                        opertData02(0, content);
                        rvAdapter.refreshData();
                        // Group counts and positions may all have shifted, so the whole list is
                        // rebound.
                        rvAdapter.notifyDataSetChanged();

                        ll_all.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                        tv_save.setVisibility(View.GONE);

                        isStateShow=false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void myError(Response<String> response) {

            }
        });
    }

    /**
     * 全选点击事件
     */
    private void quanXuanClick() {
        // Flips the flag first and then applies it to every record. A click from the unselected
        // state therefore selects all records, even if some were already selected one by one.
        isSelectAll = !isSelectAll;

        for (int i = 0; i < content.size(); i++) {
            PersonalRecordListBean.ValueBean.ContentBean bean = content.get(i);

            bean.setCurrentSelectState(isSelectAll);

        }

        if(isSelectAll){
            iv_all.setImageResource(R.drawable.select);
        }else {
            iv_all.setImageResource(R.drawable.weixuanz);
        }
        rvAdapter.notifyAllState();
    }

    /**
     * 设置页面当前状态（0 加载页面   1 主界面   2 空界面   3 网络错误   4 主界面，不结束刷新）
     */
    private void setCurrentState() {

        // Each case shows one of the four panels and hides the rest. Every case except 4 also ends
        // a running pull-to-refresh.
        switch (currentState) {

            case 0: //加载状态

                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                // Loads the loading animation drawable into the loading image through GlideApp.
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);

                break;

            case 1: //正常界面

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);

                srl.finishRefresh();

                break;

            case 2: //空界面

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);

                srl.finishRefresh();

                break;

            case 3: //错误界面

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);

                srl.finishRefresh();

                break;

            case 4: //正常界面

                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }

    }

    private void getDataFromInternet(final int type) { //请求网络数据的方法

        // Hides the empty and error panels before a request, so a stale message from an earlier
        // attempt is not left on screen.
        rl_no_date.setVisibility(View.GONE);
        rl_error.setVisibility(View.GONE);

        int userId = sp.getInt("id", 0);
        // After two load-mores currentNum is 3. A refresh sets it back to 1.
        if (type == 0) {
            currentNum = 1;
        } else {
            currentNum++;
        }

        NetWorkUtil util = new NetWorkUtil();
        HttpParams params = new HttpParams();

        params.put("userId", userId);
        params.put("pageNo", currentNum);
        params.put("pageSize", everyCount);
        util.execPost(this, params, "http://api.service.example//find.watchRecord.by.user.id", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {

                if (response == null)
                    return;

                String result = response.body();

                try {
                    JSONObject jo = new JSONObject(result);
                    String code = jo.getString("code");
                    // Any code other than "1" is a failure. On the first page it shows the error
                    // panel. On load-more it undoes the page increment and ends the load
                    // animation. The server's msg is shown as a toast in both cases.
                    if (!"1".equals(code)) {
                        if (type == 0) {
                            currentState = 3;
                            setCurrentState();
                        } else {
                            currentNum--;
                            srl.finishLoadMore();
                        }
                        Toast.makeText(PersonalZuJiActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The list panel is shown before the body is parsed. An empty first page
                    // therefore passes through state 1 before switching to the empty panel.
                    currentState = 1;
                    setCurrentState();

                    Gson gson = new Gson();
                    // The whole body is parsed into the bean, and the records come from
                    // value.content.
                    PersonalRecordListBean listBean = gson.fromJson(result, PersonalRecordListBean.class);

                    List<PersonalRecordListBean.ValueBean.ContentBean> currentContent = listBean.getValue().getContent();
                    if (type == 0) {
                        srl.finishRefresh();
                        // Re-enables load-more in case an earlier page had ended it with no more
                        // data.
                        srl.setNoMoreData(false);
                        content.clear();
                        content.addAll(currentContent);

                        if (content.size() == 0) {
                            currentState = 2;
                            setCurrentState();
                        } else {
                            opertData02(0, content);   //数据第一次  type是 0
                            // The range covers one position per date group in map.
                            rvAdapter.notifyItemRangeChanged(0, map.size());
                        }

                    } else {

                        if (currentContent.size() == 0) {
                            // An empty page blocks further load-more until a refresh clears the
                            // no-more-data flag. currentNum stays raised, but it is reset on the
                            // next refresh.
                            srl.finishLoadMoreWithNoMoreData();
                            Toast.makeText(PersonalZuJiActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();

                        } else {
                            srl.finishLoadMore();

                            int size = content.size();
                            // Number of groups before appending. A new record can join the last
                            // existing group, so that group has to be rebound too.
                            int size1 = map.size();
                            content.addAll(currentContent);

                            // Type 1 keeps the existing groups and adds the new records to them.
                            opertData02(1, currentContent);   //加载更多  type是 1

                            if (map.size() - 1 >= 0) {
                                // The range starts at the last old group. With four groups before
                                // and six after, it starts at 3 with a count of 6 - 4 + 1 = 3,
                                // covering positions 3, 4 and 5.
                                rvAdapter.notifyItemRangeChanged(size1 - 1, map.size() - size1 + 1);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void myError(Response<String> response) {

                // A failed load-more undoes the page increment and ends the animation. A failed
                // first page shows the error panel.
                if (type != 0) {
                    currentNum--;
                    srl.finishLoadMore();
                    return;
                }
                currentState = 3;
                setCurrentState();

            }

        });

    }

    /**
     * 数据整理 将content的数据  加到map中      map中key   date，value  list
     */
    private void opertData02(int type, List<PersonalRecordListBean.ValueBean.ContentBean> currentContent) {
        //数据加载 type=0  全部清空 重新
        for (int i = 0; i < currentContent.size(); i++) {
            // Dates are rewritten on the beans themselves, so content also holds the formatted
            // value. A value that already contains "-" is kept as it is, while any other value is
            // passed to DateUtil.long2Str. A later pass over all of content, as delete makes,
            // leaves values with a dash unchanged.
            PersonalRecordListBean.ValueBean.ContentBean bean = currentContent.get(i);
            String update_date = bean.getUpdate_date();
            if (update_date.contains("-")) {
                //不需要操作
                bean.setUpdate_date(update_date);
            } else {
                bean.setUpdate_date(DateUtil.long2Str(update_date));

            }

        }
        // Type 0 starts the grouping from scratch. Any other type appends to the existing groups.
        if (type == 0) {
            map.clear();
        }

        // Groups by the exact date string, keeping record order inside each group. For records
        // dated A, A, B, A the result is A with the first, second and fourth records, then B with
        // the third.
        for (int i = 0; i < currentContent.size(); i++) {
            PersonalRecordListBean.ValueBean.ContentBean bean = currentContent.get(i);
            String update_date = bean.getUpdate_date();
            ArrayList<PersonalRecordListBean.ValueBean.ContentBean> currentList;
            if (map.containsKey(update_date)) {
                //存在
                currentList = map.get(update_date);
                currentList.add(bean);
            } else {
                //没有key
                currentList = new ArrayList<>();
                currentList.add(bean);
                map.put(update_date, currentList);
            }
        }

    }

    private void opertData() {

        for (int i = 0; i < content.size(); i++) {
            PersonalRecordListBean.ValueBean.ContentBean bean = content.get(i);
            bean.setUpdate_date(DateUtil.long2Str(bean.getUpdate_date()));
            datas.add(bean);
        }

        for (int i = 0; i < datas.size(); i++) {

            PersonalRecordListBean.ValueBean.ContentBean bean = datas.get(i);

            if (!isExit(bean.getUpdate_date())) {
                PersonalDateBean datebean = new PersonalDateBean();
                datebean.setDate(bean.getUpdate_date());
                dates.add(datebean);
            }
        }

        //循环dateBean   在数据内循环  统计每个日期数量
        for (int i = 0; i < dates.size(); i++) {
            PersonalDateBean bean = dates.get(i);
            for (int j = 0; j < datas.size(); j++) {
                if (bean.getDate().equals(datas.get(j).getUpdate_date())) {
                    bean.setSize(bean.getSize() + 1);
                }
            }
        }
    }

    private boolean isExit(String update_date) {

        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).getDate().equals(update_date))
                return true;
        }
        return false;
    }

    private int getTotalSize() {

        int sum = 0;
        for (int i = 0; i < dates.size(); i++) {
            PersonalDateBean bean = dates.get(i);
            sum = sum + bean.getSize() + 1;
        }
        return sum;
    }

}
