/*
 * Shows the user's saved items as a paged list fetched from a server, lets the user pick rows in a
 * manage mode and delete them, and opens a detail screen chosen by each item's type. onCreate asks
 * for page one through getAbsractDataFromInter(0), which builds the page parameters and hands the
 * request to the base class, and getCurrentList turns each response body into that page's beans.
 * Each bean carries two flags: needShow means the row is in manage mode and shows its checkbox,
 * and select means it is checked. The text of tv_right is the mode switch itself. A plain tap on
 * an item records its position in mPos before gotoDifferActivity opens the detail screen, and
 * onActivityResult later removes the row at that position.
 */
package com.quadavan.app.activity.Personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.R;
import com.quadavan.app.activity.BaseLoadingActivity;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.activity.Home.HomeBidingDetailActivity;
import com.quadavan.app.activity.Home.HomeBidingSucessDetailActivity;
import com.quadavan.app.activity.Home.HomeCommicationDetailActivity;
import com.quadavan.app.activity.Home.HomeEmplyoeeRecruitmentDetailActivity;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity02;
import com.quadavan.app.activity.Home.HomeRecruimentDetailActivity;
import com.quadavan.app.activity.Home.HomeTeachDataVideoDetailActivity;
import com.quadavan.app.activity.Home.HomeTeachTextDetailActivity;
import com.quadavan.app.adapter.BaseLoadingRVAddapter;
import com.quadavan.app.adapter.Personal.PersonalCollectListRVAdapter;
import com.quadavan.app.bean.home.HomeTeachDetailBean;
import com.quadavan.app.bean.personal.PersonalCollectListBean;
import com.quadavan.app.util.NetWorkUtil;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bean type links the base loading list and its adapter to saved-item rows. list, rvAdapter,
 * the title views, sp, currentNum and everyCount used below come from BaseLoadingActivity.
 */
public class PersonalShouCangRealActivity extends BaseLoadingActivity<PersonalCollectListBean.ValueBean> {
    /**
     * Matches the select-all icon: true while every row is checked. Entering manage mode resets
     * it, the select-all row flips it, and each single toggle recomputes it.
     */
    private boolean isSelectAll = false;
    /**
     * Index of the row last opened into a detail screen; onActivityResult removes the row at this
     * index when that screen returns.
     */
    private int mPos = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Argument 0 asks for the first page, so the page counter restarts at 1.
        getAbsractDataFromInter(0);
        tv_title.setText("我的收藏");
        tv_right.setText("管理");
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids and types of the chosen rows go into two comma-separated strings in the
                // same order, so the server can pair them by position.
                String list1 = "";
                String list2 = "";
                ArrayList<PersonalCollectListBean.ValueBean> selectList = new ArrayList<>();

                // A row counts only if it is in manage mode and also checked; a select flag left
                // over on a row whose checkbox is hidden is ignored.
                for (int i = 0; i < list.size(); i++) {
                    PersonalCollectListBean.ValueBean valueBean = list.get(i);
                    boolean isNeedShow = valueBean.isNeedShow();
                    if (isNeedShow) {
                        boolean isSelect = valueBean.isSelect();
                        if (isSelect) {
                             selectList.add(valueBean);
                        }
                    }
                }

                // The comma goes after every element except the last, so two rows give e.g. ids
                // "12,15" and types "1,5" with no trailing separator.
                for (int i = 0; i < selectList.size(); i++) {
                    PersonalCollectListBean.ValueBean valueBean = selectList.get(i);
                    // Deletion sends getId, the saved record's own id, while opening a row uses
                    // getTtid.
                    String id = valueBean.getId();//收藏有ID
                    String type = valueBean.getType();
                    if (i == (selectList.size() - 1)) {
                        list1 += id;
                        list2 += type;
                    } else {
                        list1 += id + ",";
                        list2 += type + ",";
                    }
                }

                // With nothing checked no request is sent; both strings are then empty.
                if (selectList != null && selectList.size() == 0)
                    return;
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                HttpParams params = new HttpParams();
                params.put("list1", list1);
                params.put("list2", list2);
                String url = "http://api.collect-service.example//MyCollectibleController/deletemycollectible.action";
                netWorkUtil.execPost(PersonalShouCangRealActivity.this,params, url, new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (response == null)
                            return;
                        String body = response.body();
                        try {
                            JSONObject jo = new JSONObject(body);
                            String code = jo.getString("code");
                            // "01" is the success code checked by both requests in this class; any
                            // other code shows the server's msg.
                            if ("01".equals(code)) {
                                Toast.makeText(PersonalShouCangRealActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                // selectList holds the same bean objects taken from list, so
                                // exactly those rows are dropped.
                                list.removeAll(selectList);
                                // After a delete the screen leaves manage mode: the remaining rows
                                // hide their checkboxes and clear their selection, then the label
                                // and the select-all bar are reset.
                                for (int i = 0; i < list.size(); i++) {
                                    PersonalCollectListBean.ValueBean valueBean = list.get(i);
                                    valueBean.setNeedShow(false);
                                    valueBean.setSelect(false);
                                }
                                rvAdapter.notifyDataSetChanged();

                                tv_right.setText("管理");
                                ll_all.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(PersonalShouCangRealActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged; the list stays as it
                            // was.
                            e.printStackTrace();
                        }
                    }

                    // A failed request leaves the list and the manage mode unchanged.
                    @Override
                    public void myError(Response<String> response) {

                    }
                });


            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list == null)
                    return;
                // The label text holds the mode: "管理" means normal mode, any other text (the "保存"
                // label set below) means manage mode.
                String trim = tv_right.getText().toString().trim();
                if ("管理".equals(trim)) {
                    tv_right.setText("保存");
                    // Entering manage mode shows a checkbox on every row and clears earlier picks,
                    // so the select-all state starts off.
                    for (int i = 0; i < list.size(); i++) {
                        PersonalCollectListBean.ValueBean valueBean = list.get(i);
                        valueBean.setNeedShow(true);
                        valueBean.setSelect(false);
                    }
                    rvAdapter.notifyItemRangeChanged(0, list.size());
                    ll_all.setVisibility(View.VISIBLE);
                    isSelectAll = false;
                    iv_all.setImageResource(R.drawable.weixuanz);

                } else {
                    tv_right.setText("管理");
                    // Leaving manage mode only hides the checkboxes; the select flags stay, but
                    // the delete loop ignores them and the next entry clears them.
                    for (int i = 0; i < list.size(); i++) {
                        PersonalCollectListBean.ValueBean valueBean = list.get(i);
                        valueBean.setNeedShow(false);
                    }
                    rvAdapter.notifyItemRangeChanged(0, list.size());
                    ll_all.setVisibility(View.GONE);
                }
            }
        });

        //全选和取消全选
        ll_all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all covers every row in list, including rows that later pages appended.
                if (isSelectAll) {
                    for (int i = 0; i < list.size(); i++) {
                        PersonalCollectListBean.ValueBean valueBean = list.get(i);
                        valueBean.setSelect(false);
                    }
                    rvAdapter.notifyItemRangeChanged(0, list.size());
                    iv_all.setImageResource(R.drawable.weixuanz);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        PersonalCollectListBean.ValueBean valueBean = list.get(i);
                        valueBean.setSelect(true);
                    }
                    rvAdapter.notifyItemRangeChanged(0, list.size());
                    iv_all.setImageResource(R.drawable.select);
                }
                // Flipped after the rows are updated, so the next click does the opposite.
                isSelectAll = !isSelectAll;
            }
        });
    }

    @Override
    public BaseLoadingRVAddapter setChildAdapter() {
        // The listener's rvAdapter refers to this local adapter, the same one returned to the base
        // class, not to the inherited field.
        PersonalCollectListRVAdapter rvAdapter = new PersonalCollectListRVAdapter(this, list);
        rvAdapter.setOnCollectItemClickListener(new PersonalCollectListRVAdapter.OnCollectItemClickListener() {
            @Override
            public void collectItemClick(int position) {
                if (list == null)
                    return;
                // position indexes straight into list, the list the adapter was built from.
                PersonalCollectListBean.ValueBean bean = list.get(position);
                boolean needShow = bean.isNeedShow();
                String deleteflag = bean.getDeleteflag();
                // Opening a row happens only outside manage mode and only when deleteflag is "1".
                // Otherwise the tap toggles the row's selection, even when its checkbox is hidden,
                // e.g. needShow false with deleteflag "0".
                if (!needShow && TextUtils.equals("1", deleteflag)) {
                    String id = bean.getTtid();
                    String type = bean.getType();
                    mPos = position;
                    gotoDifferActivity(id, type, position);//跳转到列表点击进入的界面
                } else {
                    boolean isSelect = bean.isSelect();
                    // The loop body runs exactly once and flips the row's select flag.
                    while (true) {
                        bean.setSelect(!isSelect);
                        break;
                    }
                    // 当前条目状态变化
                    rvAdapter.notifyItemRangeChanged(position, 1);
                    // 是否是全部点击状态的判定
                    int index = 0;
                    // Counts the checked rows across the whole list: 3 of 3 turns the select-all
                    // icon on, 2 of 3 turns it off.
                    for (int i = 0; i < list.size(); i++) {
                        PersonalCollectListBean.ValueBean valueBean = list.get(i);
                        boolean select = valueBean.isSelect();
                        if (select) {
                            index++;
                        }
                    }
                    if (index==list.size()){
                        iv_all.setImageResource(R.drawable.select);
                        isSelectAll=true;
                    }else {
                        isSelectAll=false;
                        iv_all.setImageResource(R.drawable.weixuanz);
                    }
                }
            }
        });
        return rvAdapter;
    }

    /**
     * Maps the type code to a detail screen and the extra key and value type that screen expects,
     * then starts it with request code 100. Types 8, 12 and 13 first ask the server, start the
     * screen from the callback, and return before the shared start at the end.
     */
    private void gotoDifferActivity(String id, String type, int position) {
        Intent intent = new Intent();
        switch (type) {
            case "1":
                intent.setClass(PersonalShouCangRealActivity.this, HomeBidingDetailActivity.class);
                intent.putExtra("from", 1);
                // Integer.valueOf requires the id to be a decimal integer string; otherwise it
                // throws NumberFormatException.
                intent.putExtra("id", Integer.valueOf(id));
                break;
            // Types 2 and 3 open the same screen and differ only in the isFromBottom flag.
            case "2":
                intent.putExtra("isFromBottom", true);
                intent.putExtra("id", Integer.valueOf(id));
                intent.setClass(PersonalShouCangRealActivity.this, HomeNotificationDetailActivity02.class);
                break;
            case "3":
                intent.putExtra("id", Integer.valueOf(id));
                intent.putExtra("isFromBottom", false);
                intent.setClass(PersonalShouCangRealActivity.this, HomeNotificationDetailActivity02.class);
                break;
            case "4":
                // Types 4, 5, 9 and 10 pass the id as a String, while the other types pass an
                // Integer.
                intent.putExtra("id", id);
                intent.setClass(PersonalShouCangRealActivity.this, HomeNotificationDetailActivity.class);
                break;
            case "5":
                intent.setClass(PersonalShouCangRealActivity.this, HomeRecruimentDetailActivity.class);
                intent.putExtra("jobid", id);
                break;
            case "6":
                intent.setClass(PersonalShouCangRealActivity.this, HomeEmplyoeeRecruitmentDetailActivity.class);
                intent.putExtra("id", Integer.valueOf(id));
                break;
            case "7":
                intent.putExtra("id", Integer.valueOf(id));
                intent.setClass(PersonalShouCangRealActivity.this, HomeCommicationDetailActivity.class);
                break;
            case "8":
            case "12":
            case "13":
                //检查权限
                int idInteger = sp.getInt("id", 0);
                String nickName = sp.getString("nickName", "");
                //开启网络请求,要进入详情,根据dataType进入对应的详情
                NetWorkUtil netWorkUtil = new NetWorkUtil();
                String url = "http://api.collect-service.example//Learning/selectlearninglistbytjquanxian.action";
                HttpParams params = new HttpParams();
                params.put("id", id);
                params.put("uid", idInteger);
                params.put("username", nickName);
                netWorkUtil.execPost(PersonalShouCangRealActivity.this,params, url, new NetWorkUtil.OnMyCallBack() {

                    @Override
                    public void mySucess(Response<String> response) {
                        if (response == null)
                            return;
                        String body = response.body();
                        try {
                            JSONObject jo = new JSONObject(body);
                            String code = jo.getString("code");
                            if (!"01".equals(code)) {
                                Toast.makeText(PersonalShouCangRealActivity.this, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                //数据成功返回,解析数据
                                Gson gson = new Gson();
                                HomeTeachDetailBean homeTeachDetailBean = gson.fromJson(body, HomeTeachDetailBean.class);
                                // Learning type 1 opens the text screen; any other value opens the
                                // video screen and also passes the type under "l".
                                int dataType = homeTeachDetailBean.getValue().getLearning().getType();
                                intent.putExtra("id", Integer.valueOf(id));
                                if (dataType != 1) {
                                    //进入视频.
                                    intent.putExtra("l", dataType);
                                    intent.setClass(PersonalShouCangRealActivity.this, HomeTeachDataVideoDetailActivity.class);
                                } else {
                                    //进入图文
                                    intent.setClass(PersonalShouCangRealActivity.this, HomeTeachTextDetailActivity.class);
                                }
                                // The screen starts only after a "01" reply; any other code shows
                                // msg and nothing opens.
                                startActivityForResult(intent, 100);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void myError(Response<String> response) {

                    }
                });
                // Returns so that the shared start below does not fire before the lookup has
                // chosen a screen.
                return;
            case "9":
                intent.setClass(PersonalShouCangRealActivity.this, Activity_Find_Public_Info.class);
                intent.putExtra("EnterpriseID", id);
                break;
            case "10":
                intent.setClass(PersonalShouCangRealActivity.this, Activity_Find_Business_Info.class);
                intent.putExtra("id", id);
                break;
            case "11":
                intent.setClass(PersonalShouCangRealActivity.this, HomeBidingSucessDetailActivity.class);
                Bundle bundle = new Bundle();
                // Type 11 passes its id inside a Bundle; putExtras merges it into the intent under
                // the same "id" key.
                bundle.putInt("id", Integer.valueOf(id));
                intent.putExtras(bundle);
                break;
            default:
                break;
        }
        startActivityForResult(intent, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Every detail screen opened here uses request code 100, so mPos alone tells which row
            // it was.
            case 100://进入详情后返回,删除本条目
                if (data != null) {
                    boolean isQuxiao = data.getBooleanExtra("isQuxiao", false);
                    // The row is removed when the result has no isQuxiao or has it false; a null
                    // data intent removes nothing.
                    if (!isQuxiao) {//如果不是点击取消,而采取了提交的方式,那么把条目删掉
                        list.remove(mPos);
                        rvAdapter.notifyItemRemoved(mPos);//数据已经更新,该位置
                        // Refreshes the row before the removed one and the row that now sits at
                        // mPos: mPos 0 gives rows 0 to 1, mPos 4 gives rows 3 to 4.
                        rvAdapter.notifyItemRangeChanged(mPos < 1 ? 0 : mPos - 1, 2);//数据已经更新,前后位置全部更新
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getAbsractDataFromInter(int dataPrams) {
        String url = "http://api.collect-service.example//MyCollectibleController/selectmycollectible.action";
        // 0 restarts at page 1 and any other value moves to the next page, e.g. two load-mores
        // after the first load ask for pages 2 and 3.
        if (dataPrams == 0)
            currentNum = 1;
        else
            currentNum++;
        // The user id comes from the stored id, 0 when none is stored.
        int uid = sp.getInt("id", 0);
        HttpParams params = new HttpParams();
        params.put("page", currentNum);
        params.put("count", everyCount);
        params.put("userid", uid);
        // The base class makes the request and gets the same flag along with it.
        getDataFromInternet(dataPrams,url, params);
    }
    @Override
    public ArrayList getCurrentList(String body) {
        Gson gson = new Gson();
        PersonalCollectListBean personalCollectListBean = gson.fromJson(body, PersonalCollectListBean.class);
        ArrayList<PersonalCollectListBean.ValueBean> currentList = (ArrayList<PersonalCollectListBean.ValueBean>) personalCollectListBean.getValue();
        return currentList;
    }
}
