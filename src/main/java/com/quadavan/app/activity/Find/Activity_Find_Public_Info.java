/*
 * Shows a detail screen on top of BaseActivity_Find, with a fixed title and setGoback, setEnshrine
 * and setShare all on. setBaseAdapter builds an empty FindPublicInfoBean and content list, passes
 * them to Adapter_Public_Info, and keeps all three in fields. A phone number is dialed through
 * EasyPermissions: system results are forwarded to the library, which calls onPermissionsGranted
 * to open the dialer or onPermissionsDenied to point to app settings. isReflash makes onResume
 * reload through the adapter.
 */
package com.quadavan.app.activity.Find;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.quadavan.app.activity.BaseActivity_Find;
import com.quadavan.app.adapter.Find.Adapter_Public_Info;
import com.quadavan.app.bean.find.FindPublicInfoBean;
import com.quadavan.app.bean.find.FindPublicListBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class Activity_Find_Public_Info extends BaseActivity_Find implements EasyPermissions.PermissionCallbacks {

    /**
     * Empty bean handed to the adapter in setBaseAdapter; this class never fills it.
     */
    private FindPublicInfoBean mPublicInfoBean;
    /**
     * Empty list handed to the adapter alongside mPublicInfoBean. Each setBaseAdapter call
     * replaces both with new instances.
     */
    private List<FindPublicListBean.ValueBean.ContentBean> mContentBeanList;
    private Adapter_Public_Info mAdapter;
    /**
     * Number dialed after the phone permission is granted. Nothing in this class assigns it, so it
     * must be set before the request completes.
     */
    public String phonenumber;
    /**
     * Reload flag, false by default. While it is true, every onResume calls the adapter's
     * mBaseRefresh.autoRefresh, and nothing here turns it back off.
     */
    public boolean isReflash = false;
    /**
     * Each PatchProxy.isSupport guard below checks this hook. When a patch is installed, the call
     * goes to the patch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String setTltle() {
        return "详情";
    }

    @Override
    public boolean setGoback() {
        return true;
    }

    @Override
    public boolean setEnshrine() {
        return true;
    }

    @Override
    public boolean setShare() {
        return true;
    }

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 91, new Class[0], RecyclerView.Adapter.class)) {
            return (RecyclerView.Adapter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 91, new Class[0], RecyclerView.Adapter.class);
        }
        // The bean and list start empty, and the fields point at the same instances handed to the
        // adapter.
        mPublicInfoBean = new FindPublicInfoBean();
        mContentBeanList = new ArrayList<>();
        mAdapter = new Adapter_Public_Info(this, mPublicInfoBean, mContentBeanList);

        return mAdapter;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 92, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // mAdapter is null until setBaseAdapter has run, so a resume before that skips the
        // refresh.
        if (mAdapter != null && isReflash) {
            mAdapter.mBaseRefresh.autoRefresh();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 93, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 93, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // Only a permanent denial opens the dialog, titled "Kind reminder", which says the call
        // permission is needed and asks whether to open settings. "是" (yes) leads to the app
        // settings and "我再考虑考虑" (let me think it over) closes it; a plain denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setRationale("此功能需要拨打电话权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("我再考虑考虑")
                    .build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 94, new Class[]{Integer.TYPE, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), perms}, this, changeQuickRedirect, false, 94, new Class[]{Integer.TYPE, List.class}, Void.TYPE);
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in; for example, phonenumber
        // "800123" becomes tel:800123 and the user still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phonenumber);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * This forwarding is what makes the library call onPermissionsGranted or onPermissionsDenied
     * on this activity; without it, neither callback would run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 95, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 95, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
