/*
 * Stand-in for Alibaba auth's com.ali.auth.third.ui.context.CallbackContext (not served): passes
 * a sign-in screen's result on to the sign-in in progress. No sign-in screen is ever opened here,
 * so there is never such a result to pass on.
 */
package com.ali.auth.third.ui.context;

import android.content.Intent;

public class CallbackContext {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
