/*
 * Drives a general publishing form on the shared issue screen. It sets up a city picker and an
 * empty IssueInfoBean for the adapter and has the window pan for the keyboard. Picking a photo
 * goes through EasyPermissions. Once access is granted, the gallery opens with request code 111.
 * The chosen image's path is resolved by API level and handed to the adapter. If access is
 * permanently denied, the user is offered a dialog leading to the app settings.
 */
package com.quadavan.app.activity.Issue;

import android.content.Intent;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import com.quadavan.app.activity.BaseActivity_Issue;
import com.quadavan.app.adapter.Issue.Adapter_Issue;
import com.quadavan.app.bean.issue.IssueInfoBean;
import com.quadavan.app.zht.utils.ImageUtil;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class Activity_InfoIssue extends BaseActivity_Issue implements EasyPermissions.PermissionCallbacks {
    private Adapter_Issue mAdapter;
    /**
     * Path of the last picked image. It is kept between picks.
     */
    private String mPath;

    @Override
    public RecyclerView.Adapter setBaseAdapter() {
        CityPickerView cityPicker = new CityPickerView();
        // The picker is initialised before being handed to the adapter.
        cityPicker.init(this);

        IssueInfoBean Bean = new IssueInfoBean();

        mAdapter = new Adapter_Issue(this, cityPicker, Bean);
        // 设置adjustPan弹出软件盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return mAdapter;
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public boolean setLoadMoreEnable() {
        return false;
    }

    @Override
    public boolean setRefreshEnable() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 111:    //相册选择
                if (resultCode == RESULT_OK) {
                    // ImageUtil has separate handlers for API 19 and above and for earlier
                    // versions.
                    if (Build.VERSION.SDK_INT >= 19) {
                        mPath = ImageUtil.handleImageOnKitKat(Activity_InfoIssue.this, data);
                    } else {
                        mPath = ImageUtil.handleImageBeforeKitKat(Activity_InfoIssue.this, data);

                    }
                }
                // This runs for any result code. A cancelled pick passes the path from the
                // previous pick, or null if there was none.
                mAdapter.updataImage(mPath);
                break;
            default:
                break;
        }

    }

    @Override
    public String setTltle() {
        return "发布";
    }

    @Override
    public String setSaveText() {
        return "保存";
    }

    @Override
    public boolean setBaseSave() {
        return true;
    }

    @Override
    public boolean setGoback() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    //动态权限申请
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // The request code 111 is the one onActivityResult matches.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //权限拒绝
        //访问应用详情页面
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The dialog says the feature needs photo album access and asks whether to open
            // settings, with buttons for yes and for thinking it over.
            new AppSettingsDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setRationale("此功能需要访问相册权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("我再考虑考虑")
                    .build()
                    .show();
        }
    }

}
