/*
 * Converts sizes between dp, sp and pixels using the display density, measures a view's
 * unconstrained height or width, checks a phone number with a toast on failure, and installs input
 * filters that drop spaces, listed punctuation, or both from an EditText. Every method, including
 * each filter callback, first calls PatchProxy.proxy with a changeQuickRedirect field. When the
 * result reports isSupported, the method returns that result in place of running its own body. All
 * methods are static and share no state beyond those redirect fields.
 */
package com.quadavan.app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyUtil {

    /**
     * Handed to every static PatchProxy.proxy call here; a method runs its own body only when the
     * call's result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dip2px(Context context, float dipValue) {

        // Arguments are boxed into an Object[] beside a Class[] of their declared types, with the
        // float as a Float, so the proxy call can match this signature; each method passes its own
        // distinct integer.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(dipValue)}, null, changeQuickRedirect, true, 2361, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28. The cast truncates toward zero, so negatives shift: -10dp
        // gives -27.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(spValue)}, null, changeQuickRedirect, true, 2362, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        // scaledDensity also carries the user's font-size setting, so sp results grow with it
        // where dp results do not; 14sp at 3.3 gives 46.2 + 0.5, cast to 46.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, null, changeQuickRedirect, true, 2363, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px with the same rounding: 28px at density 2.75 gives 10.18 + 0.5, cast
        // to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getViewHeight(View view, boolean isHeight) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Byte((byte) (isHeight ? 1 : 0))}, null, changeQuickRedirect, true, 2364, new Class[]{View.class, Boolean.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        int result = 0;
        // A null view yields 0 without measuring anything.
        if (view != null) {
            if (isHeight) {
                // A measure spec of plain 0 is also size 0 with mode UNSPECIFIED, so both branches
                // measure width and height without limit and differ only in which measured
                // dimension they read.
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(0, w);
                result = view.getMeasuredHeight();
            } else {
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                view.measure(w, 0);
                result = view.getMeasuredWidth();
            }
        }
        return result;
    }

    //电话有效性判断
    public static boolean PhoneVerify(Context context, String mPhoneNumber) {

        // Returns true when the number is rejected, after showing a toast, and false when it
        // passes; a null number throws at length(). The length test runs before the pattern so
        // each failure gets its own message.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, mPhoneNumber}, null, changeQuickRedirect, true, 2365, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        // 验证手机号
        String rule = "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0-9]))\\d{8}$";

        // 验证手机号码位数
        if (mPhoneNumber.length() != 11) {
            // For example a 10-digit "1380013800" stops here with the length message.
            Toast.makeText(context, "手机号码应为11位", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            // The pattern needs a three-digit prefix from its listed groups followed by exactly
            // eight digits, so "13800138000" matches and returns false while "16012345678" fails
            // on its prefix; it is compiled on every call.
            Pattern p = Pattern.compile(rule);
            Matcher m = p.matcher(mPhoneNumber);
            boolean isMatch = m.matches();
            if (!isMatch) {
                Toast.makeText(context, "请输入正确格式的手机号", Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
        }
        return false;
    }

    /** 禁止输入空格 */
    public static void setEditTextInhibitInputSpace(EditText editText) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 2366, new Class[]{EditText.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Per the InputFilter contract, returning "" drops the text being inserted and returning
        // null keeps it unchanged.
        InputFilter filter = new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 2369, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                // Only an insertion that is exactly one space is dropped; a paste such as "a b"
                // passes whole.
                if (source.equals(" ")) return "";
                return null;
            }

        };

        // setFilters replaces the whole filter array, so any filter set earlier, such as a length
        // limit or one from the other setters here, is removed.
        editText.setFilters(new InputFilter[]{filter});
    }

    //禁止输入特殊符号
    public static void setEditTextInhibitInputSpeChat(EditText editText) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 2367, new Class[]{EditText.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        InputFilter filter = new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 2370, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                // 过滤特殊符号
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                // find() succeeds if any one character of the inserted text is in the class, which
                // holds ASCII and full-width punctuation but no space, so pasting "ab!" inserts
                // nothing while "ab c" passes; the pattern is compiled on every filter call.
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) return "";
                return null;
            }

        };

        editText.setFilters(new InputFilter[]{filter});
    }

    /** 禁止输入空格和特殊符号 */
    public static void setEditTextInput(EditText editText) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 2368, new Class[]{EditText.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        InputFilter filter = new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {

                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 2371, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                // 过滤特殊符号
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                // Punctuation is tested first; a lone space is then dropped as in
                // setEditTextInhibitInputSpace, while longer text containing spaces still passes.
                if (matcher.find()) return "";
                if (source.equals(" ")) return "";
                return null;
            }

        };

        // Also replaces earlier filters, so this single combined filter is the way to get both
        // rules at once.
        editText.setFilters(new InputFilter[]{filter});
    }
}
