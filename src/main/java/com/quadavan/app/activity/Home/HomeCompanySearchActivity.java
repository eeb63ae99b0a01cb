/*
 * Lets the user narrow a list of qualification types through up to four cascading dropdown rows,
 * pick one type, enter an address, and return both to the calling screen. Each row opens a popup
 * whose options come from a GET request. The first row fetches top-level options, and later rows
 * fetch the children of the pick in the row above, which is kept in pickedIds. A pick updates
 * fatherId, reveals the next row and reloads the main list through getAllType. getAllType POSTs
 * fatherId with paging and fills the content list behind rvAdapter, while setCurrentState switches
 * between loading, list, empty and error views. Tapping a list item records typeId, and the save
 * button returns it with the address as the activity result.
 */
package com.quadavan.app.activity.Home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.adapter.Home.HomeCompanySearchDataRVAdapter;
import com.quadavan.app.adapter.Home.HomeCompanySearchRVAdapter;
import com.quadavan.app.bean.home.HomeCompanySearchDataBean;
import com.quadavan.app.bean.home.HomeCompanySearchDataTypeBean;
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

public class HomeCompanySearchActivity extends AppCompatActivity
{
    /**
     * Every method and anonymous callback here passes this to PatchProxy.proxy on entry; when the
     * returned result reports the call as supported, the method returns at once without running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditText et_address;
    private RecyclerView rv_content;
    private TextView tv_save, tv_zizhi;
    private ImageView iv_back, iv_loading;
    private SmartRefreshLayout srl;
    private MyLinearLayoutManager lm;
    private LinearLayout ll_normal;
    private RelativeLayout rl_loading;
    private RelativeLayout rl_error;
    private RelativeLayout rl_no_date;
    private HomeCompanySearchRVAdapter rvAdapter;
    /**
     * Backing list of the main results; it is only cleared and appended in place, never
     * reassigned, because rvAdapter was built around this same list in onCreate.
     */
    List<HomeCompanySearchDataTypeBean.ValueBean.ContentBean> content;
    /**
     * Options of the popup currently open; showFirstPop replaces this list and datRvAdapter with
     * fresh instances on each open, and the popup's item click reads this field by position.
     */
    List<HomeCompanySearchDataBean.ValueBean.ContentBean> dataContent;
    private RelativeLayout rl_first, rl_second, rl_third, rl_fourth;
    private TextView tv_first, tv_second, tv_third, tv_fourth;
    private HomeCompanySearchDataRVAdapter datRvAdapter;
    /**
     * Starts at 1; getAllType resets it on refresh, bumps it on load-more and steps it back when a
     * load-more fails.
     */
    private int currentNum = 1;//当前页
    /**
     * Sent as pageSize with every main-list request.
     */
    private int everyCount = 20;//每一页加载20条
    private boolean isViewCreated = false;//是否加载布局
    private boolean isVisiable = false;//是否显示当前页面
    private boolean isFirst = false;//是否是第一次打开页面
    /**
     * setCurrentState also handles 4, which shows the list like 1 but leaves the refresh indicator
     * running.
     */
    private int currentState = 0;//当前显示的状态 0：加载中，1：加载完毕，2：没有数据，3:加载出错
    /**
     * This is the starting id for the first list request. A pick in any popup overwrites it. It is
     * then sent as "id" for the list.
     */
    private String fatherId = "8";
    // The id picked in each row, sent as "fatherId" for the options of the row below it.
    private String[] pickedIds = new String[4];
    /**
     * Id of the main-list item last tapped; it stays empty until one is tapped and is returned
     * under the "typeId" extra by the save button.
     */
    private String typeId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trailing number and class array passed to PatchProxy identify this method and its
        // parameter types; the same check opens every method in this class.
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,173,new Class[]{Bundle.class},Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_company_sea);
        // 亮色状态栏
        StatusBarUtils.setTransparent(this,true,true);
        tv_zizhi = findViewById(R.id.tv_zizhi);
        et_address = findViewById(R.id.et_address);
        tv_save = findViewById(R.id.tv_save);
        rl_first = findViewById(R.id.rl_first);
        rl_second = findViewById(R.id.rl_second);
        rl_third = findViewById(R.id.rl_third);
        rl_fourth = findViewById(R.id.rl_fourth);
        tv_first = findViewById(R.id.tv_first);
        tv_second = findViewById(R.id.tv_second);
        tv_third = findViewById(R.id.tv_third);
        tv_fourth = findViewById(R.id.tv_fourth);
        // Save returns the picked type id and the trimmed address to the caller, then closes the
        // screen.
        tv_save.setOnClickListener(new View.OnClickListener()
        {
            // Result code passed to setResult, so the calling activity can recognise this result
            // by checking for 2.
            private static final int CODE = 2;

            @Override
            public void onClick(View v)
            {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,177,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                String zizhi = tv_zizhi.getText().toString().trim();
                String address = et_address.getText().toString().trim();
                // trim has already turned whitespace-only input into an empty string, so a blank
                // address is always returned as "".
                if(TextUtils.isEmpty(address))
                    address = "";
                Intent intent = new Intent();
                intent.putExtra("typeId",typeId);
                intent.putExtra("address",address);
                setResult(CODE,intent);
                finish();
            }
        });
        iv_back = findViewById(R.id.iv_back);
        rv_content = findViewById(R.id.rv_content);
        content = new ArrayList<>();
        ll_normal = findViewById(R.id.ll_normal);
        rl_loading = findViewById(R.id.rl_loading);
        iv_loading = findViewById(R.id.iv_loading);
        rl_error = findViewById(R.id.rl_error);
        rl_no_date = findViewById(R.id.rl_no_date);
        srl = findViewById(R.id.srl);
        //设置适配器
        rvAdapter = new HomeCompanySearchRVAdapter(HomeCompanySearchActivity.this, content);
        // Vertical list manager for the main results; each popup builds its own manager in
        // showFirstPop.
        MyLinearLayoutManager lm = new MyLinearLayoutManager(HomeCompanySearchActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(lm);
        rv_content.setAdapter(rvAdapter);
        //设置条目点击事件
        rvAdapter.setOnSearchItemClickListener(new HomeCompanySearchRVAdapter.OnSearchItemClickListener()
        {
            @Override
            public void searchItemClick(ImageView iv,int position)
            {
                if(PatchProxy.proxy(new Object[]{iv,new Integer(position)},this,changeQuickRedirect,false,181,new Class[]{ImageView.class,int.class},Void.TYPE).isSupported)
                    return;
                // The click position is used as an index into content, the list given to
                // rvAdapter.
                HomeCompanySearchDataTypeBean.ValueBean.ContentBean contentBean  = content.get(position);
                tv_zizhi.setText(contentBean.getType_name());
                // typeId only changes here; tapping another item overwrites it, and tv_zizhi shows
                // that item's type name.
                typeId = contentBean.getId();
            }
        });
        //点击第一行
        rl_first.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,182,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                // Rows pass their index, 0 to 3. showFirstPop uses it to choose the request, the
                // anchor view and the pickedIds slot to fill.
                showFirstPop(0);
            }
        });
        //点击第二行
        rl_second.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,183,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                showFirstPop(1);
            }
        });
        //点击第三行
        rl_third.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,184,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                showFirstPop(2);
            }
        });
        //点击第四行
        rl_fourth.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,185,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                showFirstPop(3);
            }
        });
        //返回
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,186,new Class[]{View.class},Void.TYPE).isSupported)
                    return;
                finish();
            }
        });
        //刷新数据
        srl.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                if(PatchProxy.proxy(new Object[]{refreshLayout},this,changeQuickRedirect,false,187,new Class[]{RefreshLayout.class},Void.TYPE).isSupported)
                    return;
                // Pull-to-refresh starts again from the first page with the current fatherId and
                // replaces the list.
                currentNum = 1;
                getAllType(0);
            }
        });
        //加载更多数据，页码在getAllType中递增
        srl.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                if(PatchProxy.proxy(new Object[]{refreshLayout},this,changeQuickRedirect,false,188,new Class[]{RefreshLayout.class},Void.TYPE).isSupported)
                    return;
                // Load-more passes 1, so getAllType advances currentNum before requesting; e.g.
                // after pages 1 and 2 are shown it asks for pageNo 3.
                getAllType(1);
            }
        });
        // The first list load uses the starting fatherId. The loading view is switched on right
        // after the request is issued, and the response handlers can then move currentState to 1,
        // 2 or 3.
        getAllType(0);
        currentState = 0;
        setCurrentState();
    }

    /*
    * 显示选中行的pop
    * */
    private void showFirstPop(final int pos)
    {
        if(PatchProxy.proxy(new Object[]{new Integer(pos)},this,changeQuickRedirect,false,174,new Class[]{int.class},Void.TYPE).isSupported)
            return;
        // A new popup, list and adapter are created on every row tap; pop is captured so the item
        // click can dismiss it.
        final PopupWindow pop = new PopupWindow(HomeCompanySearchActivity.this);
        //加载view
        View view = LayoutInflater.from(HomeCompanySearchActivity.this).inflate(R.layout.item_total_recycler,null);
        //找到控件
        RecyclerView rv_content = view.findViewById(R.id.rv_content);
        //设置适配器
        MyLinearLayoutManager lm = new MyLinearLayoutManager(HomeCompanySearchActivity.this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        dataContent = new ArrayList<>();
        datRvAdapter = new HomeCompanySearchDataRVAdapter(HomeCompanySearchActivity.this,dataContent);
        rv_content.setLayoutManager(lm);
        rv_content.setAdapter(datRvAdapter);
        //条目点击事件
        datRvAdapter.setOnSearchItemClickListener(new HomeCompanySearchDataRVAdapter.OnSearchItemClickListener()
        {
            @Override
            public void searchItemClick(ImageView iv,int position)
            {
                if(PatchProxy.proxy(new Object[]{iv,new Integer(position)},this,changeQuickRedirect,false,178,new Class[]{ImageView.class,int.class},Void.TYPE).isSupported)
                    return;
                // The tapped option becomes both the id for the main list and the parent id
                // remembered for this row.
                HomeCompanySearchDataBean.ValueBean.ContentBean contentBean = dataContent.get(position);
                String type_name = contentBean.getType_name();
                fatherId = contentBean.getId();
                // The row below sends pickedIds[pos] as its fatherId parameter; e.g. a pick in row
                // 0 is stored in pickedIds[0] and sent when row 1 is opened.
                pickedIds[pos] = fatherId;
                //获取数据
                getAllType(0);
                // Each pick reveals only the next row and hides the rows further down with
                // INVISIBLE, which keeps their space in the layout. For example, a pick in row 1
                // shows row 3 and hides row 4. A pick in the fourth row only updates its label.
                if(pos == 0)
                {
                    tv_first.setText(type_name);
                    rl_second.setVisibility(View.VISIBLE);
                    rl_third.setVisibility(View.INVISIBLE);
                    rl_fourth.setVisibility(View.INVISIBLE);
                }
                else if(pos == 1)
                {
                    tv_second.setText(type_name);
                    rl_third.setVisibility(View.VISIBLE);
                    rl_fourth.setVisibility(View.INVISIBLE);
                }
                else if(pos == 2)
                {
                    tv_third.setText(type_name);
                    rl_fourth.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_fourth.setText(type_name);
                }
                pop.dismiss();
            }
        });
        //设置数据
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        String url = "";
        // Row 0 always loads the top-level options with no parameters. Rows 1-3 load the children
        // of the pick in the row above.
        if(pos == 0)
            url = "http://api.example//find.certificate.type.ancestor";
        else
        {
            url = "http://api.example//find.typeEdifice.by.father.id";
            // pos is 1 to 3 here, so pos-1 is a valid index. A pickedIds slot holds null until a
            // pick is made in that row.
            params.put("fatherId",pickedIds[pos-1]);
        }
        // GET request for the options. The popup is shown further down in this method, and
        // mySucess fills its list by swapping the new level into dataContent.
        netWorkUtil.execGet(HomeCompanySearchActivity.this, params, url, new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response)
            {
                if(PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,179,new Class[]{Response.class},Void.TYPE).isSupported)
                    return;
                if(response != null)
                {
                    String json = response.body();
                    try
                    {
                        JSONObject jo = new JSONObject(json);
                        // A response is used only if it carries code "1". Any other code only
                        // shows the server's msg. A body without code, or one that is not valid
                        // JSON, lands in the catch and leaves the current options untouched.
                        String code = jo.getString("code");
                        if("1".equals(code))
                        {
                            //请求成功
                            Gson gson = new Gson();
                            HomeCompanySearchDataBean searchDataBean = gson.fromJson(json,HomeCompanySearchDataBean.class);
                            // The previous options are cleared before the new level is added, so
                            // the popup never mixes two levels.
                            List<HomeCompanySearchDataBean.ValueBean.ContentBean> currentDataContent = searchDataBean.getValue().getContent();
                            dataContent.clear();
                            dataContent.addAll(currentDataContent);
                            // The popup adapter is notified of the whole new level.
                            datRvAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            //请求失败
                            Toast.makeText(HomeCompanySearchActivity.this,jo.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response)
            {

            }
        });

        // The width is taken from the first row, so all four popups share the first row's width
        // whichever row they drop from.
        rl_first.measure(0,0);
        int perpopWidth = rl_first.getWidth();
        //设置宽度
        pop.setWidth(perpopWidth);
        //设置布局
        pop.setContentView(view);
        //设置点击外部关闭popupwindow
        pop.setOutsideTouchable(true);
        //设置背景
        pop.setBackgroundDrawable(new ColorDrawable());
        // pos selects the anchor, so the popup drops down directly under the row that was tapped;
        // a pos outside 0 to 3 leaves the popup built but not shown.
        if(pos == 0)
            pop.showAsDropDown(rl_first,0,0);
        else if(pos == 1)
            pop.showAsDropDown(rl_second,0,0);
        else if(pos == 2)
            pop.showAsDropDown(rl_third,0,0);
        else if(pos == 3)
            pop.showAsDropDown(rl_fourth,0,0);
    }

    /*
     * 根据页面状态加载不同布局
     * */
    private void setCurrentState()
    {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,175,new Class[0],Void.TYPE).isSupported)
            return;
        // Each of states 0 to 4 leaves exactly one of the loading, list, no-data and error views
        // visible; any other value changes nothing.
        switch(currentState)
        {
            case 0:
                //加载第一次的数据时显示的加载动画
                rl_loading.setVisibility(View.VISIBLE);
                ll_normal.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                // The loading drawable is loaded into iv_loading through GlideApp each time state
                // 0 is entered.
                GlideApp.with(this).load(R.drawable.loading).into(iv_loading);
                break;
            case 1:
                //数据加载完成，显示数据
                //停止数据加载动画
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                //SmartRefreshLayout处理
                srl.finishRefresh();
                break;
            case 2:
                //请求成功，但是数据为零时，显示无数据
                //停止数据加载动画
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                //显示无数据的图片
                rl_no_date.setVisibility(View.VISIBLE);
                rl_error.setVisibility(View.GONE);
                //SmartRefreshLayout处理
                srl.finishRefresh();
                break;
            case 3:
                //加载出错
                //停止数据加载动画
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.GONE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.VISIBLE);
                //SmartRefreshLayout处理
                srl.finishRefresh();
                break;
            case 4:
                //显示数据，不结束刷新
                //停止数据加载动画
                rl_loading.setVisibility(View.GONE);
                ll_normal.setVisibility(View.VISIBLE);
                rl_no_date.setVisibility(View.GONE);
                rl_error.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Loads one page of the main list for the current fatherId. Type 0 replaces the list from page
     * 1, and any other value appends the next page. currentNum is changed before the request is
     * sent, so the callbacks see the page that was asked for.
     */
    private void getAllType(final int type)
    {
        if(PatchProxy.proxy(new Object[]{new Integer(type)},this,changeQuickRedirect,false,176,new Class[]{int.class},Void.TYPE).isSupported)
            return;
        if(type == 0)
        {
            //刷新
            currentNum = 1;
        }
        else
        {
            //加载更多
            currentNum ++;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        HttpParams params = new HttpParams();
        // fatherId is read at call time, so the request uses whatever the latest popup pick set,
        // or the starting id if nothing was picked.
        params.put("id",fatherId);
        params.put("pageNo",currentNum);
        params.put("pageSize",everyCount);
        // Each request posts id, pageNo and pageSize; e.g. the first load-more after a refresh
        // sends pageNo 2 with pageSize 20.
        netWorkUtil.execPost(HomeCompanySearchActivity.this, params, "http://api.example//find.certifications.name.all", new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response)
            {
                if(PatchProxy.proxy(new Object[]{response},this,changeQuickRedirect,false,180,new Class[]{Response.class},Void.TYPE).isSupported)
                    return;
                // A null response is ignored, and the view state stays as it was.
                if(response != null)
                {
                    String json = response.body();
                    try
                    {
                        JSONObject jo = new JSONObject(json);
                        String code = jo.getString("code");
                        // A code other than "1" only shows the server's msg; currentState and the
                        // refresh footer are left as they were.
                        if("1".equals(code))
                        {
                            //请求成功
                            Gson gson = new Gson();
                            HomeCompanySearchDataTypeBean dataBean = gson.fromJson(json,HomeCompanySearchDataTypeBean.class);
                            List<HomeCompanySearchDataTypeBean.ValueBean.ContentBean> currentContent = dataBean.getValue().getContent();
                            // The list view is shown first; an empty refresh result then switches
                            // it to the no-data view.
                            currentState = 1;
                            setCurrentState();
                            if(type == 0)
                            {
                                srl.finishRefresh();
                                // A successful refresh clears the no-more-data flag set by an
                                // earlier empty load-more, so paging works again for the new list.
                                srl.setNoMoreData(false);
                                content.clear();
                                content.addAll(currentContent);
                                if(content.size() == 0)
                                {
                                    currentState = 2;
                                    setCurrentState();
                                }
                                else
                                    rvAdapter.notifyDataSetChanged();
                            }
                            else
                            {
                                // An empty page marks the end of the list. The footer is flagged
                                // as having no more data until the next successful refresh, and a
                                // toast tells the user so.
                                if(currentContent.size() == 0)
                                {
                                    srl.finishLoadMoreWithNoMoreData();
                                    Toast.makeText(HomeCompanySearchActivity.this,"没有更多的数据了",Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    srl.finishLoadMore();
                                    // size is the list length before appending, used to place the
                                    // inserted range.
                                    int size = content.size();
                                    content.addAll(currentContent);
                                    if(content.size() == 0)
                                    {
                                        currentState = 2;
                                        setCurrentState();
                                    }
                                    else
                                        rvAdapter.notifyItemRangeInserted(size,currentContent.size());
                                }
                            }
                        }
                        else
                        {
                            //请求失败
                            Toast.makeText(HomeCompanySearchActivity.this,jo.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    }
                    catch(JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void myError(Response<String> response)
            {
                // A failed refresh or first load switches to the error view and hides the list.
                if(type == 0)
                {
                    currentState = 3;
                    setCurrentState();
                }
                else
                {
                    // Undoes the increment made before the request, so the next load-more asks for
                    // the same page again. For example, a failed request for page 3 leaves
                    // currentNum at 2, and finishLoadMore(false) ends the footer as failed.
                    currentNum --;
                    srl.finishLoadMore(false);
                }
            }
        });
    }
}
