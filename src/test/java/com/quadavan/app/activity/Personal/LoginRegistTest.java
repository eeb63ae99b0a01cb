/*
 * Tests registering with an SMS code, password login, SMS-code login and setting a new password,
 * all from the 我的 tab. The tests go through the screens and check the toast after each submit. The
 * codes come from smsCode, and wrong derives a mistyped one. openLogin stores the main screen in
 * main, so each test can end by waiting for it to be back in front with the logged-in user's name
 * shown.
 */
package com.quadavan.app.activity.Personal;

import com.quadavan.app.AppTest;
import com.quadavan.app.MainActivity;
import com.quadavan.app.R;

import org.junit.Test;

/** Register with an SMS code, password login, SMS-code login and forgot password, from the 我的 tab. */
public class LoginRegistTest extends AppTest {

    /**
     * Set by openLogin; the final waits compare the screen in front against it.
     */
    private MainActivity main;

    private PersonalLoginRegistActivity openLogin() throws Exception {
        main = openMain();
        click(main.findViewById(R.id.ll_wode));
        click(main.findViewById(R.id.tv_login));
        return screen(PersonalLoginRegistActivity.class);
    }

    /** A code that differs from the one sent. */
    private static String wrong(String code) {
        // Keeps the first five characters and changes the sixth by one, with 9 wrapping to 0:
        // 123456 gives 123457, and 123459 gives 123450. The code needs at least six characters.
        return code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : (char) (code.charAt(5) + 1));
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        click(openLogin().findViewById(R.id.tv_regist));
        PersonalRegistActivity regist = screen(PersonalRegistActivity.class);
        click(regist.findViewById(R.id.tv_xieyi));
        screen(PersonalAgreementUsedActivity.class);
        click(host.current.findViewById(R.id.iv_back));
        screen(PersonalRegistActivity.class);

        // Ten digits are rejected before any code is sent.
        type(R.id.et_mobile, "1390013900");
        click(regist.findViewById(R.id.tv_dymatic_code));
        toast("手机号码应为11位");
        type(R.id.et_mobile, "13900139000");
        click(regist.findViewById(R.id.tv_dymatic_code));
        toast("动态码发送成功");
        type(R.id.et_pwd, "abc123");
        type(R.id.et_dymatic_code, wrong(smsCode("13900139000")));
        click(regist.findViewById(R.id.tv_regist));
        // The wrong code is refused, and the right one is then accepted on the same form.
        toast("验证码错误");
        type(R.id.et_dymatic_code, smsCode("13900139000"));
        click(regist.findViewById(R.id.tv_regist));
        toast("注册成功!!");

        // A successful registration returns to the login screen.
        screen(PersonalLoginRegistActivity.class);
        type(R.id.et_mobile, "13900139000");
        type(R.id.et_pwd, "abc123");
        click(host.current.findViewById(R.id.btn_login));
        // The new account's header name is 用户 plus the number's last four digits, 9000.
        waitFor("the header", () -> host.current == main && shows("用户9000"));
    }

    @Test
    public void passwordLoginMistakesThenSmsCodeLogin() throws Exception {
        PersonalLoginRegistActivity login = openLogin();
        type(R.id.et_mobile, "1380013800");
        type(R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // The number's format is checked before the password.
        toast("手机号格式不正确");
        type(R.id.et_mobile, "13800138002");
        type(R.id.et_pwd, "654321");
        click(login.findViewById(R.id.btn_login));
        // A valid number with the wrong password gets its own toast.
        toast("密码错误");

        click(login.findViewById(R.id.tv_dymatic_login));
        PersonalDymaticLoginActivity sms = screen(PersonalDymaticLoginActivity.class);
        type(R.id.et_mobile, "13800138002");
        click(sms.findViewById(R.id.tv_captcha));
        toast("动态码发送中");
        type(R.id.et_captcha, wrong(smsCode("13800138002")));
        click(sms.findViewById(R.id.btn_login));
        toast("验证码错误");
        type(R.id.et_captcha, smsCode("13800138002"));
        click(sms.findViewById(R.id.btn_login));
        // The SMS login returns to the main screen as 李师傅, the account of 13800138002.
        waitFor("the header", () -> host.current == main && shows("李师傅"));
    }

    @Test
    public void forgotPasswordSetsANewOne() throws Exception {
        click(openLogin().findViewById(R.id.tv_forget_pwd));
        PersonalForgetPwdActivity forget = screen(PersonalForgetPwdActivity.class);
        type(R.id.et_mobile, "13800138003");
        click(forget.findViewById(R.id.tv_captcha));
        toast("动态码发送中");
        type(R.id.et_new_pwd, "xyz789");
        click(forget.findViewById(R.id.btn_login));
        // Submitting a new password without a code is refused.
        toast("动态码不能为空");
        type(R.id.et_captcha, smsCode("13800138003"));
        click(forget.findViewById(R.id.btn_login));
        toast("密码修改成功");

        PersonalLoginRegistActivity login = screen(PersonalLoginRegistActivity.class);
        type(R.id.et_mobile, "13800138003");
        type(R.id.et_pwd, "123456");
        click(login.findViewById(R.id.btn_login));
        // After the change, the old password no longer works and the new one does.
        toast("密码错误");
        type(R.id.et_pwd, "xyz789");
        click(login.findViewById(R.id.btn_login));
        waitFor("the header", () -> host.current == main && shows("王经理"));
    }
}
