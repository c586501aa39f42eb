/*
 * Drives the withdrawal screen on a Device. A seller with one member card holding 1000.00 chooses
 * a bank card from the bank list, types an amount and enters the payment password. On success the
 * seller lands on RecordActivity_orderState with the new order id. Other tests check the app's
 * messages for a missing card, a missing amount and zero, the server's wrong-password and
 * daily-limit replies, and that a seller not yet enrolled is sent to photograph the ID card.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.UserBean;
import com.tortalia.printseller.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.password;
import static com.tortalia.printseller.Replies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WithDrawActivityTest {

    /** The seller as the login leaves it: a session and a card with 1000 yuan on it. */
    private Device signedIn(String uuid) {
        // no card chosen yet (the choice is kept in the app's preferences)
        SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication()).setString("bank_select_id", "");
        PrintBean_allDay_consume.instance().clear(); // no day figures yet: the balance is the card's
        UserBean user = UserBean.instance();
        user.setUUID(uuid);
        UserBean.MembersBean card = new UserBean.MembersBean();
        card.setMcode("20180356");
        card.setMname("陈海明");
        card.setBalance("1000.00");
        ArrayList<UserBean.MembersBean> cards = new ArrayList<>();
        cards.add(card);
        user.setMembers(cards);
        Device phone = new Device();
        phone.run("start WithDrawActivity_doWithDraw");
        // Gives the screen one second of running for the loading it does after it opens.
        phone.run("wait 1");
        return phone;
    }

    /**
     * Opens the bank list, waits for the card named 工资卡 and picks row 1, which brings the
     * withdrawal screen back with that card chosen.
     */
    private Device withACard(String uuid) {
        Device phone = signedIn(uuid);
        phone.run("tap withdraw_dowithdraw_ll_select_bank");
        await(phone, "工资卡");
        phone.run("item activity_bank_list_lv 1");
        return phone;
    }

    @Test
    public void theAmountGoesToTheChosenCardAfterThePassword() {
        Device phone = withACard("uuid-seller-1");
        // The chosen card shows by its name and its last four digits.
        assertTrue(phone.run("screen").contains("工资卡  ( 0123 )"));
        phone.run("type withdraw_dowithdraw_et_money 100");
        phone.run("tap withdraw_dowithdraw_btn_dowithdraw");
        String out = until(phone, password(phone, "123456"), "toast: 转出成功!");
        assertTrue(out, out.contains("toast: 转出成功!"));
        assertEquals("RecordActivity_orderState", phone.top().getClass().getSimpleName());
        // The new order's id goes to the order-state screen in the order_id extra.
        assertEquals("WD20261217001", phone.top().getIntent().getStringExtra("order_id"));
    }

    @Test
    public void missingCardOrAmountGetTheAppsMessages() {
        Device phone = signedIn("uuid-seller-1");
        // The card is checked first, before the amount.
        assertTrue(phone.run("tap withdraw_dowithdraw_btn_dowithdraw").contains("toast: 请选择银行卡!"));
        phone.run("tap withdraw_dowithdraw_ll_select_bank");
        await(phone, "工资卡");
        phone.run("item activity_bank_list_lv 1");
        assertTrue(phone.run("tap withdraw_dowithdraw_btn_dowithdraw").contains("toast: 请输入转出金额!"));
        phone.run("type withdraw_dowithdraw_et_money 0");
        // A zero amount is refused as well.
        assertTrue(phone.run("tap withdraw_dowithdraw_btn_dowithdraw").contains("toast: 转出金额不能为0哦!"));
    }

    @Test
    public void aWrongPasswordAndTheDailyLimitAreShown() {
        Device phone = withACard("uuid-seller-1");
        phone.run("type withdraw_dowithdraw_et_money 100");
        phone.run("tap withdraw_dowithdraw_btn_dowithdraw");
        String out = until(phone, password(phone, "111111"), "toast: 支付密码错误");
        // The wrong password gets the server's message, and the same screen takes the next
        // attempt.
        assertTrue(out, out.contains("toast: 支付密码错误,请重新输入"));
        phone.run("type withdraw_dowithdraw_et_money 800");
        phone.run("tap withdraw_dowithdraw_btn_dowithdraw");
        out = until(phone, password(phone, "123456"), "今日转出额度不足");
        // 800 is over what the day still allows; the reply names 500.00 as the most, and the app
        // writes 500.0 into the amount field.
        assertTrue(out, out.contains("今日转出额度不足,本次最多可转出500.00元"));
        assertTrue(out, phone.run("screen").contains("withdraw_dowithdraw_et_money AppCompatEditText \"500.0\""));
    }

    @Test
    public void aSellerNotYetEnrolledIsSentToPhotographTheIdCard() {
        // Starts from the home screen given for a seller not enrolled; tapping 转出 opens the
        // withdrawal screen, which shows the enrollment dialog.
        Device phone = SignedIn.home(SignedIn.NOT_ENROLLED);
        assertTrue(phone.run("tap 转出").contains("(opened WithDrawActivity_doWithDraw)"));
        await(phone, "身份信息登记");
        phone.run("button 去登记");
        assertEquals("WithdrawActivity_submitUserIdCardImg", phone.top().getClass().getSimpleName());
        // Submitting without a picture asks for the portrait side first.
        assertTrue(phone.run("tap withdraw_submit_user_info_btn").contains("toast: 请拍摄人像面图片"));
        phone.run("tap withdraw_submit_user_info_iv_fan");
        String out = phone.run("button 拍照");
        // 拍照 sends the camera app an IMAGE_CAPTURE intent, and the Device lists that intent with
        // its extras, where the output path lies under /printSeller/Photo/.
        assertTrue(out, out.contains("android.media.action.IMAGE_CAPTURE"));
        assertTrue(out, out.contains("/printSeller/Photo/"));
        // photo copies the logo into that output and returns RESULT_OK, and the app then starts
        // compressing the picture.
        assertTrue(phone.run("photo src/main/res/mipmap-xxhdpi/logo.png").contains("toast: 图片压缩中,请稍等!"));
    }
}
