/*
 * Shows the installed version name and a tappable number that opens the phone dialer. On a tap it
 * checks CALL_PHONE. If the permission is missing, it requests it with code 100, and
 * onRequestPermissionsResult then dials if granted or shows a toast if denied. If the permission
 * is already granted, it dials at once.
 */
package com.quadavan.app.activity.Personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quadavan.app.R;
import com.quadavan.app.zht.utils.StatusBarUtils;

public class PersonalAboutUsActivity extends AppCompatActivity {

    private TextView tv_name;
    private TextView tv_number;
    private ImageView iv_back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_about_us);
        StatusBarUtils.setTransparent(this,true,true);
        tv_name=findViewById(R.id.tv_name);
        tv_number=findViewById(R.id.tv_number);
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The version name comes from the package manager, so it matches the installed build.
        tv_name.setText(getVersionName(this));
        tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(PersonalAboutUsActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 100 ties this request to the case handled in
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(PersonalAboutUsActivity.this,
                            new String[]{Manifest.permission.CALL_PHONE}, 100);
                } else {
                    callPhone("400-555-0100");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // An empty grantResults array is treated as a denial, as is any first result other
                // than PERMISSION_GRANTED.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone("400-555-0100");
                } else {
                    Toast.makeText(this, "权限拒绝,您可以手动输入号码进行拨打", Toast.LENGTH_SHORT).show();
                }
        }
    }

    public void callPhone(String phoneNum){
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * Returns the installed package's versionName. If getPackageInfo throws NameNotFoundException,
     * the empty default is returned instead.
     */
    public  String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName = "";
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

}
