/*
 * Exercises the phone-number login. login() blanks the saved credentials and ticks the agreement,
 * and withCard() types a number and picks the first market and first card. The tests then request
 * SMS or voice codes, submit codes, and check the toasts, the UserBean and SafeBean singletons,
 * and what preferences hold. The prefs field is shared by the helpers and the assertions, so a
 * value written by one step is read back by later asserts in the same test.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.SafeBean;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Preferences of the Robolectric application, written by login() and read by the asserts.
     */
    private final SharedPreferencesUtils prefs = SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication());

    /** Login with nobody signed in on the phone, the agreement ticked. */
    private Device login() {
        // Blanking pwd, phone and login_agree before the screen starts keeps values saved by an
        // earlier test from prefilling the form.
        prefs.setString("pwd", "");
        prefs.setString("phone", "");
        prefs.setString("login_agree", "");
        Device phone = new Device();
        phone.run("start LoginActivity");
        // Each test needs the agreement ticked before it presses the login or code buttons.
        phone.run("tap login_cb_agree");
        return phone;
    }

    /** A phone number, its first market and first card picked. */
    private Device withCard() {
        Device phone = login();
        phone.run("type login_et_phone 13800138000");
        // Typing the number brings up the market list; waiting for row [3] means at least four
        // markets are listed before row 0 is picked.
        await(phone, "[3] 北港冷冻水产品交易中心");
        phone.run("item dialog_login_server_lv 0");
        await(phone, "[2] 林秀英 20180912");
        phone.run("item dialog_login_phone_bind_card_lv 0");
        return phone;
    }

    @Test
    public void aMarketACardAndAnSmsCodeLogIn() {
        Device phone = withCard();
        // Picking market row 0 stores its id and name in preferences at once, before any code is
        // sent.
        assertEquals("1001", prefs.getString("market_id"));
        assertEquals("南湾水产批发市场", prefs.getString("market_name"));
        String out = after(phone, "tap login_btn_get_sms_code", "toast: 短信验证码发送成功") + phone.run("screen");
        // The button shows a countdown such as "58秒", so the pattern accepts any of 50 to 59
        // seconds left; (?s) lets .* run across the line breaks of the screen dump.
        assertTrue(out, out.matches("(?s).*login_btn_get_sms_code AppCompatButton \"5\\d秒\".*"));
        // Typing the code alone starts the login; the test waits until NoticeActivity opens.
        out = after(phone, "type login_et_code 1234", "(opened NoticeActivity)");
        assertTrue(out, out.contains("toast: 登录成功!"));
        assertEquals("3f2a9c41d7e84b0fa6c15e2b9d07a113", UserBean.instance().getUUID());
        assertEquals("陈海明", UserBean.instance().getMainCardName());
        assertEquals("20180356", SafeBean.instance().getUserBeanCurrentCode());
        // After login, pwd holds the same value as UserBean's UUID.
        assertEquals("3f2a9c41d7e84b0fa6c15e2b9d07a113", prefs.getString("pwd"));
        assertEquals("13800138000", prefs.getString("phone"));
    }

    @Test
    public void theVoiceCodeStartsTheSameCountdown() {
        Device phone = withCard();
        String out = after(phone, "tap login_tv_get_voice_code", "toast: 语音验证码发送成功") + phone.run("screen");
        assertTrue(out, out.contains("login_tv_voice_ok AppCompatTextView \"语音验证码已发送,请注意接听来电\""));
        // The voice code starts the same 5x-second countdown as the SMS button.
        assertTrue(out, out.matches("(?s).*\"5\\d秒\".*"));
    }

    @Test
    public void anEmptyPhoneOrCodeGetsTheAppsMessage() {
        Device phone = login();
        // With no phone typed, both the login and SMS buttons give the same prompt.
        assertTrue(phone.run("tap login_btn_login").contains("toast: 请输入预留手机号!"));
        assertTrue(phone.run("tap login_btn_get_sms_code").contains("toast: 请输入预留手机号!"));
        phone = withCard();
        // Once a card is chosen the phone check passes, so the empty code is what gets reported.
        assertTrue(phone.run("tap login_btn_login").contains("toast: 验证码不能为空"));
    }

    @Test
    public void theServersRefusalsAreShown() {
        Device phone = withCard();
        String out = after(phone, "type login_et_code 0000", "toast: 验证码错误");
        assertTrue(out, out.contains("toast: 验证码错误,请重新输入"));
        // After a wrong code the login screen stays on top.
        assertEquals(LoginActivity.class, phone.top().getClass());

        // Tapping the card field reopens the card list, so another card can be chosen without
        // retyping the phone.
        phone.run("tap login_et_card");
        // Card row 2 has no bound phone, so it is refused when an SMS code is requested.
        phone.run("item dialog_login_phone_bind_card_lv 2");
        out = after(phone, "tap login_btn_get_sms_code", "toast: 该卡未绑定手机号");
        assertTrue(out, out.contains("toast: 该卡未绑定手机号,请到市场服务窗口办理"));
    }
}
