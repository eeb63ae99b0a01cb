/*
 * Records what the signed-in user views and opens the detail screen that matches a numeric content
 * type. Both addHistory overloads read the user id stored under "id" in the "tiankun" preferences,
 * skip the request when it is 0, and send a GET whose reply is read but not used.
 * gotoDifferDetailAct puts the id into an Intent under a key and type that depend on the content
 * type, picks the target screen in a switch, then starts it. For type 6 it also posts to the
 * learning endpoint through getDataFromInternet, whose callback picks a text or video screen from
 * the returned type and starts the same Intent from there, between the listener's startCheck and
 * endCheck.
 */
package com.quadavan.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadavan.app.activity.Find.Activity_Find_Business_Info;
import com.quadavan.app.activity.Find.Activity_Find_Public_Info;
import com.quadavan.app.activity.Home.HomeBidingDetailActivity;
import com.quadavan.app.activity.Home.HomeCommicationDetailActivity;
import com.quadavan.app.activity.Home.HomeConstructCommpanyPersonDetailActivity;
import com.quadavan.app.activity.Home.HomeConstuctCompanyInfoActivity;
import com.quadavan.app.activity.Home.HomeEmplyoeeRecruitmentDetailActivity;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity;
import com.quadavan.app.activity.Home.HomeNotificationDetailActivity02;
import com.quadavan.app.activity.Home.HomeRecruimentDetailActivity;
import com.quadavan.app.activity.Home.HomeTeachDataVideoDetailActivity;
import com.quadavan.app.activity.Home.HomeTeachTextDetailActivity;
import com.quadavan.app.bean.home.HomeTeachDetailBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityUtil {

    OnCheckDifferActivityListener onCheckDifferActivityListener;

    /**
     * Sends one watch-record entry for a viewed item; a stored user id of 0 means no one is signed
     * in, so nothing is sent.
     */
    public void addHistory(final Context context, int dataType, final int dataId, String dataTitle, String dataSketch, String dataPictureUrl) {
        SharedPreferences sp = context.getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        final int user_id = sp.getInt("id", 0);
        if(user_id==0){
            return;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        String url = "http://api.quadavan.com//create.watchRecord";
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("data_type", dataType);
        params.put("data_id", dataId);
        params.put("data_title", dataTitle);
        params.put("data_sketch", dataSketch);
        params.put("data_picture_url", dataPictureUrl);
        // The caller gets no signal either way: success only reads the body, and errors are
        // ignored.
        netWorkUtil.execGet(context, params, url,
                new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (response == null) {
                            return;
                        }
                        String json = response.body();
                    }

                    @Override
                    public void myError(Response<String> response) {
                    }
                });
    }
    /**
     * Same request as the six-argument overload plus data_type_two; because dataTypeTwo comes
     * second among several int parameters, callers must keep dataType and dataTypeTwo in the right
     * order.
     */
    public void addHistory(final Context context, int dataType, int dataTypeTwo, final int dataId, String dataTitle, String dataSketch, String dataPictureUrl) {
        SharedPreferences sp = context.getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        final int user_id = sp.getInt("id", 0);
        if(user_id==0){
            return;
        }
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        String url = "http://api.quadavan.com//create.watchRecord";
        HttpParams params = new HttpParams();
        params.put("user_id", user_id);
        params.put("data_type", dataType);
        params.put("data_id", dataId);
        params.put("data_title", dataTitle);
        params.put("data_sketch", dataSketch);
        params.put("data_picture_url", dataPictureUrl);
        params.put("data_type_two", dataTypeTwo);
        netWorkUtil.execGet(context, params, url,
                new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (response == null) {
                            return;
                        }
                        String json = response.body();
                    }

                    @Override
                    public void myError(Response<String> response) {
                    }
                });
    }

    /**
     * Builds and starts the detail screen for one item. l is only read for types 5 and 6, where it
     * must hold an integer string; for type 5 a null l returns without starting anything. The
     * listener is only passed on for type 6.
     */
    public void gotoDifferDetailAct(Context context, int dataType, String l, int id, OnCheckDifferActivityListener onCheckDifferActivityListener) {
        Intent intent = new Intent();
        // The type 8 screen expects the id as a string under "EnterpriseID"; every other type
        // first gets an int "id", which types 4, 10 and 11 then overwrite under the same key with
        // a string, e.g. id 42 becomes "42".
        if (dataType == 8) {  //公示公告
            intent.putExtra("EnterpriseID", id + "");
        } else {
            intent.putExtra("id", id);
        }

        switch (dataType) {
            case 1:                //  1 ：  职位招聘
                // The recruitment screen also gets the id as a string under "jobid", alongside the
                // int "id" set above.
                intent.putExtra("jobid", id + "");
                intent.setClass(context, HomeRecruimentDetailActivity.class);
                break;
            case 2:       //  2 ：  职工招聘
                intent.setClass(context, HomeEmplyoeeRecruitmentDetailActivity.class);
                break;
            case 3:   // 3 ： 文件通知
                intent.putExtra("id", id);
                intent.setClass(context, HomeNotificationDetailActivity02.class);
                break;
            case 4:   // 4 ： 法律声明
                intent.putExtra("id", id + "");
                intent.setClass(context, HomeNotificationDetailActivity.class);
                break;
            case 5:
                if (l != null) {
                    // Integer.valueOf throws NumberFormatException if l is not an integer string;
                    // e.g. "3" is passed on as the int 3 under "from".
                    intent.putExtra("from", Integer.valueOf(l));
                    intent.setClass(context, HomeBidingDetailActivity.class);
                } else {
                    return;
                }
                break;
            case 6:   // 6 ： 在线中心
                /**
                 * 参数： ID
                 * uid
                 * username
                 */
                // 联网获取“type” 然后 再跳转到文本页面还是视频页面
                getDataFromInternet(dataType, context, id, onCheckDifferActivityListener, intent);
                // The lookup above is asynchronous and returns at once, so this branch still
                // chooses a screen from l itself and goes on to the start call below: "1" picks
                // the text screen, and any other integer picks the video screen. l is also stored
                // as an int under "l".
                Integer learningType = Integer.valueOf(l);
                intent.putExtra("l", learningType);
                // 如果是1 那么就走文本详细页面，否则走视频详细页面
                if (l.equals("1")) {
                    intent.setClass(context, HomeTeachTextDetailActivity.class);
                } else {
                    intent.setClass(context, HomeTeachDataVideoDetailActivity.class);
                }
                break;
            case 7: //培训交流
                intent.setClass(context, HomeCommicationDetailActivity.class);
                break;
            case 8:
                // 公示公告
                intent.setClass(context, Activity_Find_Public_Info.class);
                break;
            case 9:
                // 企业资质
                Bundle bundle = new Bundle();
                // This screen gets the id through a Bundle holding an int "id", which putExtras
                // merges into the Intent's extras.
                bundle.putInt("id", id);
                intent.putExtras(bundle);
                intent.setClass(context, HomeConstuctCompanyInfoActivity.class);
                break;
            case 10:
                // 注册人员
                intent.putExtra("id", id + "");
                intent.setClass(context, HomeConstructCommpanyPersonDetailActivity.class);
                break;
            case 11:
                // 审批进度
                intent.putExtra("id", id + "");
                intent.setClass(context, Activity_Find_Business_Info.class);
                break;
            case 12:
                // 底部通知
                intent.putExtra("id", id);
                // Types 3 and 12 open the same screen with the same int id; isFromBottom is the
                // only extra that tells them apart.
                intent.putExtra("isFromBottom", true);
                intent.setClass(context, HomeNotificationDetailActivity02.class);
                break;

            default:
                break;
        }
        // Every type that reaches the end of the switch is started here; only type 5 with a null l
        // returns before this.
        context.startActivity(intent);

    }

    /**
     * Asks the learning endpoint whether item id is text or video and, on success, launches intent
     * at the matching screen. dataType is not read here. The launch only happens when a listener
     * was given, because startActivity sits inside the listener null check.
     */
    private void getDataFromInternet(int dataType, final Context context, int id
            , OnCheckDifferActivityListener onCheckDifferActivityListener, final Intent intent) {
        final OnCheckDifferActivityListener listener = onCheckDifferActivityListener;
        if (listener != null) {
            listener.startCheck();
        }
        String uid;
        String username;
        SharedPreferences sp = context.getSharedPreferences("tiankun", Context.MODE_PRIVATE);
        int userid = sp.getInt("id", 0);
        String nickName = sp.getString("nickName", "");
        NetWorkUtil netWorkUtil = new NetWorkUtil();
        // A stored id of 0 means no signed-in user, so uid and username are sent as empty strings
        // rather than "0" and the stored nickname.
        if (userid == 0) {
            uid = "";
            username = "";
        } else {
            uid = userid + "";
            username = nickName;
        }

        String url = "http://api.quadavan.com//Learning/selectlearninglistbytjquanxian.action";
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("uid", uid);
        params.put("username", username);
        netWorkUtil.execPost(context, params, url,
                new NetWorkUtil.OnMyCallBack() {
                    @Override
                    public void mySucess(Response<String> response) {
                        if (response == null) {
                            return;
                        }
                        String json = response.body();

                        JSONObject jo = null;
                        try {
                            jo = new JSONObject(json);
                            String code = jo.getString("code");
                            // Any code other than "01" counts as failure, and its msg is shown as
                            // a toast. endCheck is not called in that case, nor on a JSON or
                            // network error.
                            if (!"01".equals(code)) {
                                Toast.makeText(context, jo.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                // The whole reply is parsed again with Gson into
                                // HomeTeachDetailBean to reach value.learning.type.
                                HomeTeachDetailBean detailBean = new Gson().fromJson(json,
                                        HomeTeachDetailBean.class);
                                int type = detailBean.getValue().getLearning().getType();
                                if (listener != null) {
                                    listener.endCheck();
                                    // Type 1 picks the text screen; any other value is stored
                                    // under "l" and picks the video screen, e.g. type 2 launches
                                    // the video screen with l=2.
                                    if (type == 1) {
                                        intent.setClass(context, HomeTeachTextDetailActivity.class);
                                    } else {
                                        intent.putExtra("l", type);
                                        intent.setClass(context, HomeTeachDataVideoDetailActivity.class);
                                    }
                                    context.startActivity(intent);
                                }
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
     * Lets a caller show and hide progress around the type-6 lookup: startCheck runs before the
     * request, and endCheck runs after a successful "01" reply.
     */
    public interface OnCheckDifferActivityListener {
        void startCheck();

        void endCheck();
    }
}
