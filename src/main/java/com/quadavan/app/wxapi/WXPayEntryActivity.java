/*
 * Receives WeChat Pay results from the OpenSDK and reacts to them. onCreate and onNewIntent pass
 * each incoming intent to the IWXAPI, which calls back into onResp, while onReq ignores requests.
 * For a pay response, onResp reads the saved user id and VIP status from the "tiankun" preferences
 * and registers an alias and one tag through TagAliasOperatorHelper. It then shows a dialog
 * reporting success or failure, and either of its buttons closes the activity. Every method first
 * yields to a Robust patch when one is registered.
 */
package com.quadavan.app.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.quadavan.app.R;
import com.quadavan.app.url.UrlUtil;
import com.quadavan.app.util.TagAliasOperatorHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeSet;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
    /**
     * This is the Robust hot-patch hook read by each PatchProxy check below. While it stays null,
     * the methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The api is created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate
     * having run first.
     */
    private IWXAPI api;
    /**
     * onResp reads this for the keys "id" and "vipStatus", and both fall back to 0 when absent.
     */
    private SharedPreferences sp;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if( PatchProxy.isSupport( new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2849, new Class[]{Bundle.class}, Void.TYPE )){
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 2849, new Class[]{Bundle.class}, Void.TYPE );
        }else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.pay_result);
            sp=getSharedPreferences("tiankun", Context.MODE_PRIVATE);
            api = WXAPIFactory.createWXAPI(this, UrlUtil.APP_ID);
            // handleIntent parses the intent that started the activity and delivers a pay result
            // to onResp on this handler.
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if( PatchProxy.isSupport( new Object[]{intent}, this, changeQuickRedirect, false, 2850, new Class[]{Intent.class}, Void.TYPE )){
            PatchProxy.accessDispatchVoid(new Object[]{intent}, this, changeQuickRedirect, false, 2850, new Class[]{Intent.class}, Void.TYPE );
        }else {
            super.onNewIntent(intent);

            // setIntent replaces the stored intent, so later getIntent calls see this newer result
            // rather than the one that created the activity.
            setIntent(intent);
            api.handleIntent(intent, this);
        }
    }

    /**
     * Requests from WeChat are ignored, and only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if( PatchProxy.isSupport( new Object[]{resp}, this, changeQuickRedirect, false, 2851, new Class[]{BaseResp.class}, Void.TYPE ) ){
            PatchProxy.accessDispatchVoid( new Object[]{resp}, this, changeQuickRedirect, false, 2851, new Class[]{BaseResp.class}, Void.TYPE);
        }else {
            // Responses of any other type fall through with no tag change and no dialog.
            if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                int errCode=resp.errCode;
                int userid=sp.getInt("id",0);
                // An errCode of 0 gives the user the "VIP" tag regardless of the stored status.
                // For a saved id of 42 the alias becomes "42", and with no saved id it is "0".
                if(errCode==0){
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.tags = new TreeSet<>();
                    tagAliasBean.isAliasAction = true;
                    tagAliasBean.tags.add("VIP");
                    tagAliasBean.alias = ""+userid;
                    TagAliasOperatorHelper.getInstance().init(this);
                    TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.ACTION_SET, tagAliasBean);
                    finish();
                }else{
                    TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
                    tagAliasBean.tags = new TreeSet<>();
                    tagAliasBean.isAliasAction = true;
                    // On a nonzero code the tag follows the stored status: vipStatus 1 keeps
                    // "VIP", and any other value, including the default 0, sets "ID". Both
                    // branches send ACTION_SET with isAliasAction true.
                    if(sp.getInt("vipStatus",0)==1){
                        tagAliasBean.tags.add("VIP");
                    }else{
                        tagAliasBean.tags.add("ID");
                    }
                    tagAliasBean.alias = ""+userid;
                    TagAliasOperatorHelper.getInstance().init(this);
                    TagAliasOperatorHelper.getInstance().handleAction(this, TagAliasOperatorHelper.ACTION_SET, tagAliasBean);
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提醒:");
                // The success word is chosen only when errCode is 0, so any nonzero code, negative
                // ones included, shows the failure word.
                builder.setMessage("\u05a7支付:" + (errCode==0?"成功":"失败"));
                // Both buttons behave alike: each dismisses the dialog and finishes the activity,
                // so the outcome does not depend on which one is pressed.
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        // The which argument is boxed because the patch check passes its arguments
                        // as an Object array.
                        if(PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2852, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2852, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            dialog.dismiss();
                            WXPayEntryActivity.this.finish();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(DialogInterface dialog, int which) {
                        if(PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2853, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 2853, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                        } else {
                            dialog.dismiss();
                            WXPayEntryActivity.this.finish();
                        }
                    }
                });
                builder.show();
            }
        }
    }
}
