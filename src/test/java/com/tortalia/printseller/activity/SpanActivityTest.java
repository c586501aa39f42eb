/*
 * Tests the cross-market transfer screen. toMarket sets up the shared user bean with one 1000.00
 * yuan card and clears the day figures, so the balance comes from that card. It then starts
 * SpanActivity_doSpan, types a phone number and picks a market from the list this brings up.
 * toCardWithAmount goes on to pick a card in market 1 and type an amount. The tests follow this to
 * the fee quote, to the payment password, or to the refusal of a market, amount or password.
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

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.password;
import static com.tortalia.printseller.Replies.until;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpanActivityTest {

    /**
     * The run output from picking the market. A test whose answer arrives after the pick searches
     * on from it.
     */
    private String picked;

    /** Signed in at market 1001 with 1000 yuan, the phone number typed, a market picked. */
    private Device toMarket(int market) {
        // With no day figures, the 1000.00 set below is the balance the amount is checked against.
        PrintBean_allDay_consume.instance().clear(); // no day figures yet: the balance is the card's
        UserBean user = UserBean.instance();
        user.setUUID("uuid-seller-1");
        user.setMainCardIdNum("44080319800101123X");
        UserBean.MembersBean card = new UserBean.MembersBean();
        card.setMcode("20180356");
        card.setMname("陈海明");
        card.setBalance("1000.00");
        ArrayList<UserBean.MembersBean> cards = new ArrayList<>();
        cards.add(card);
        user.setMembers(cards);
        // The saved phone number is emptied, so only the number typed below is used.
        SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication()).setString("phone", "");
        SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication()).setString("market_id", "1001");
        SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication()).setString("market_name", "南湾水产批发市场");
        Device phone = new Device();
        phone.run("start SpanActivity_doSpan");
        phone.run("type span_mkt_et_phone 13812345678");
        // Typing the phone number brings up the list of markets to transfer into.
        await(phone, "dialog_login_server_lv");
        picked = phone.run("item dialog_login_server_lv " + market);
        return phone;
    }

    private Device toCardWithAmount(String money) {
        Device phone = toMarket(1);
        await(phone, "30190057");
        // Index 1 of that market's card list is the card receiving the money.
        phone.run("item dialog_login_phone_bind_card_lv 1");
        phone.run("type span_mkt_et_money " + money);
        return phone;
    }

    @Test
    public void moneyGoesToTheCardInTheOtherMarketAfterTheFeeAndPassword() {
        Device phone = toCardWithAmount("300");
        String out = after(phone, "tap span_mkt_btn_next", "span_mkt_tv_to_money");
        // The 2 yuan fee is taken from the amount: 300 − 2 = 298.00 arrives.
        assertTrue(out, out.contains("span_mkt_tv_to_money AppCompatTextView \"298.00\""));
        assertTrue(out, out.contains("span_mkt_tv_to_fee_desc AppCompatTextView \"跨市场转账每笔收取2元服务费\""));
        assertTrue(out, out.contains("span_mkt_tv_to_new_balance AppCompatTextView \"1498.0\""));
        phone.run("tap span_mkt_btn_dowithdraw");
        // The password helper enters six digits. On success the screen closes, so no activity is
        // left on top.
        out = until(phone, password(phone, "123456"), "toast: 转账成功!");
        assertTrue(out, out.contains("toast: 转账成功!"));
        assertNull(phone.top());
    }

    @Test
    public void aMarketWithoutCardsAndTooBigAnAmountAreRefused() {
        Device phone = toMarket(2);
        // Market 2 returns no card for the ID number set in toMarket.
        String out = until(phone, picked, "toast: 此身份证未绑定会员卡!");
        assertTrue(out, out.contains("toast: 此身份证未绑定会员卡!"));

        phone = toCardWithAmount("5000");
        // 5000 is above the 1000.00 balance and is refused at once, before any request.
        assertTrue(phone.run("tap span_mkt_btn_next").contains("toast: 转出金额超过账户余额!"));
    }

    @Test
    public void anAmountBeforeAMarketAsksForTheMarket() {
        // Only the first screen is closed, and the shared user bean keeps the signed-in card for
        // the new screen.
        toMarket(1).run("back");   // signed in with 1000 yuan
        Device phone = new Device();
        phone.run("start SpanActivity_doSpan");
        phone.run("type span_mkt_et_money 50");
        String out = phone.run("tap span_mkt_btn_next");
        // An amount alone is not enough: the market must be picked before next is accepted.
        assertTrue(out, out.contains("toast: 请先选择转入市场!"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Device phone = toCardWithAmount("50");
        phone.run("tap span_mkt_btn_next");
        await(phone, "span_mkt_tv_to_money");
        phone.run("tap span_mkt_btn_dowithdraw");
        String out = until(phone, password(phone, "111111"), "toast: 支付密码错误");
        assertTrue(out, out.contains("toast: 支付密码错误,请重新输入"));
    }
}
