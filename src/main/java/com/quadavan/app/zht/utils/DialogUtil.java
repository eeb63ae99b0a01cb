/*
 * Builds and shows a centered confirm/cancel dialog from the dialog_normal layout, and offers a
 * ready-made login prompt built on it. customDialog inflates the layout, hands its title, cancel,
 * confirm and content views to an OnDialogListener to fill, sizes the window from the screen
 * metrics, and routes both button clicks back to that same listener together with the dialog.
 * Button clicks never close the dialog by themselves; the listener decides whether to dismiss it.
 * loginDialog is one such listener, sending the confirm button to the login/registration activity.
 */
package com.quadavan.app.zht.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadavan.app.R;
import com.quadavan.app.activity.Personal.PersonalLoginRegistActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.rong.imkit.utilities.RongUtils;

public class DialogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    OnDialogListener mOnDialogListener;
    /**
     * Views of the most recently built dialog; each customDialog call overwrites all four.
     */
    private TextView mCancel;
    private TextView mConfirm;
    private TextView mTitle;
    private TextView mContent;

    public void customDialog(final Context context, final OnDialogListener onDialogListener) {
        // When PatchProxy reports a registered redirect for this method, the call is dispatched
        // there and the body below is skipped; the identical guards elsewhere in these files work
        // the same way.
        if (PatchProxy.isSupport(new Object[]{context, onDialogListener}, this, changeQuickRedirect, false, 2886, new Class[]{Context.class, OnDialogListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, onDialogListener}, this, changeQuickRedirect, false, 2886, new Class[]{Context.class, OnDialogListener.class}, Void.TYPE);
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The measured screen size is written into RongUtils' static fields, so that shared state
        // is refreshed before the percentages below read it back.
        RongUtils.screenWidth = outMetrics.widthPixels;
        RongUtils.screenHeight = outMetrics.heightPixels;
        final Dialog dialog = new Dialog(context, R.style.NormalDialogStyle);
        View inflate = View.inflate(context, R.layout.dialog_normal, null);
        mCancel = (TextView) inflate.findViewById(R.id.dialog_cancel);
        mConfirm = (TextView) inflate.findViewById(R.id.dialog_confirm);
        mTitle = (TextView) inflate.findViewById(R.id.dialog_title);
        mContent = (TextView) inflate.findViewById(R.id.dialog_content);
        // The listener fills the texts before the view is attached; note the argument order puts
        // the content view last, after the two buttons.
        onDialogListener.setTitleAndButton(mTitle, mCancel, mConfirm, mContent);
        dialog.setContentView(inflate);
        // Tapping outside the dialog cancels it without calling either listener method.
        dialog.setCanceledOnTouchOutside(true);
        // Minimum height is 23% of the screen height, e.g. a 1920-pixel-high screen gives (int)
        // 441.6 = 441 pixels.
        inflate.setMinimumHeight((int) (RongUtils.screenHeight * 0.23f));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width is 75% of the screen width, e.g. 1080 pixels wide gives 810; height follows the
        // content and the window is centered.
        attributes.width = (int) (RongUtils.screenWidth * 0.75f);
        attributes.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        // Attributes are applied after setContentView and before show, so the first display
        // already uses this size.
        window.setAttributes(attributes);
        mCancel.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2888, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2888, new Class[]{View.class}, Void.TYPE);
                } else {
                    // The dialog stays open unless the listener dismisses it; the confirm button
                    // below behaves the same way.
                    onDialogListener.setCancelOnClick(dialog);
                }
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 2889, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 2889, new Class[]{View.class}, Void.TYPE);
                } else {
                    onDialogListener.setConfirmOnClick(dialog);
                }
            }
        });
        dialog.show();
    }


    public void setDialogListener(OnDialogListener onDialogListener) {
            mOnDialogListener = onDialogListener;
    }

    /**
     * Callbacks used by customDialog: one to fill the views once at build time, and one per
     * button, each given the dialog so it can dismiss it.
     */
    public interface OnDialogListener {
        void setTitleAndButton(TextView title, TextView mCancel, TextView mConfirm, TextView mContent);

        void setCancelOnClick(Dialog dialog);

        void setConfirmOnClick(Dialog dialog);
    }

    /**
     * Shows a login prompt through customDialog; context is used both to build the dialog and to
     * start the login/registration activity.
     */
    public void loginDialog(final Context context){
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 2887, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, this, changeQuickRedirect, false, 2887, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        customDialog(context, new OnDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void setTitleAndButton(TextView title, TextView mCancel, TextView mConfirm, TextView mContent) {
                if (PatchProxy.isSupport(new Object[]{title, mCancel, mConfirm, mContent}, this, changeQuickRedirect, false, 2890, new Class[]{TextView.class, TextView.class, TextView.class, TextView.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{title, mCancel, mConfirm, mContent}, this, changeQuickRedirect, false, 2890, new Class[]{TextView.class, TextView.class, TextView.class, TextView.class}, Void.TYPE);
                    return;
                }
                // Fixed prompt texts for the title, the message and the decline and go-to-login
                // buttons; the message uses \r\n to break onto two lines.
                title.setText("温馨提示");
                mContent.setText("您目前尚未登录\r\n是否前往登录");
                mCancel.setText("暂不登录");
                mConfirm.setText("前往登录");
            }

            public void setCancelOnClick(Dialog dialog) {
                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 2891, new Class[]{Dialog.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 2891, new Class[]{Dialog.class}, Void.TYPE);
                    return;
                }
                // Declining only closes the dialog.
                dialog.dismiss();
            }

            public void setConfirmOnClick(Dialog dialog) {

                if (PatchProxy.isSupport(new Object[]{dialog}, this, changeQuickRedirect, false, 2892, new Class[]{Dialog.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{dialog}, this, changeQuickRedirect, false, 2892, new Class[]{Dialog.class}, Void.TYPE);
                    return;
                }
                // Starts the login/registration screen first, then dismisses the dialog.
                Intent intent = new Intent(context, PersonalLoginRegistActivity.class);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
    }
}
