/*
 * Lets an activity open any BaseFragment subclass full-screen. startFragment packs the fragment
 * class, its argument Bundle, a title and two action-bar flags into an Intent for ShowActivity,
 * which reads them back under the same extra keys.
 */
package com.quadavan.app.zht.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.quadavan.app.zht.ui.fragment.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BaseActivity extends AppCompatActivity {
    /**
     * Robust hot-patch hook: when a patch is installed that claims a method, PatchProxy.proxy
     * reports isSupported and the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //显示fragment的方法
    public void startFragment(Class<? extends BaseFragment>  cls,Bundle bundle,boolean isShowActionbar,String title,boolean isShowGoback){
        // Booleans go into the proxy argument array boxed as Byte 1 or 0. If the patch handles the
        // call, no Intent is sent.
        if (PatchProxy.proxy(new Object[]{cls, bundle, new Byte(isShowActionbar ? (byte) 1 : (byte) 0), title, new Byte(isShowGoback ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2865, new Class[]{Class.class, Bundle.class, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent=new Intent(this,ShowActivity.class);
        intent.putExtra("BUNDLE",bundle);
        // A Class is Serializable, so it travels as a Serializable extra and ShowActivity reads it
        // back with getSerializableExtra.
        intent.putExtra("CLASS_NAME", cls);
        intent.putExtra("TITLE",title);
        intent.putExtra("IS_SHOW_ACTIONBAR",isShowActionbar);
        intent.putExtra("IS_SHOW_GOBACK",isShowGoback);
        startActivity(intent);
    }

}
