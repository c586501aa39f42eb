/*
 * Exercises the two recharge screens, where the test device has none of the payment apps, so each
 * payment path ends in a toast. rechargeScreen clears any pending mini-program order on the shared
 * bean first. Without that, an order left by an earlier test would send the screen to its bill
 * when it starts. A result from the bank app is fed in by starting the screen again with a
 * from_bankabc_param extra. The screen turns the TxCode into a cancel, failure or success toast.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.ReChargeBean_wx_mini;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ReChargeActivityTest {

    private Device rechargeScreen() {
        ReChargeBean_wx_mini.instance().clear(); // no mini-program order waiting for its result
        Device phone = new Device();
        phone.run("start ReChargeActivity_doReCharge");
        // The preset grid is loaded from the server, so the amounts must be on screen before one
        // is picked.
        await(phone, "500 元 | 早市备用");
        return phone;
    }

    @Test
    public void aPresetAmountPaidByAlipayIsOrderedAndEndsUnpaid() {
        Device phone = rechargeScreen();
        // Preset 1 is the 500 yuan one: picking it copies its amount into the free amount field,
        // as checked below.
        phone.run("item recharge_dorecharge_gv_choice 1");
        phone.run("tap recharge_dorecharge_rl_zfb");
        String out = after(phone, "tap recharge_dorecharge_btn_dorecharge", "toast: 未支付");
        assertTrue(out, out.contains("toast: 未支付: 本机没有支付宝"));
        assertTrue(out, phone.run("screen").contains("recharge_dorecharge_et_othermoney AppCompatEditText \"500\""));
    }

    @Test
    public void withoutWeChatOrTheBankAppNothingIsPaid() {
        Device phone = rechargeScreen();
        phone.run("type recharge_dorecharge_et_othermoney 200");
        // No payment option was tapped, so the screen's default choice is used, and it asks for
        // its app.
        String out = after(phone, "tap recharge_dorecharge_btn_dorecharge", "toast: 请先安装微信");
        assertTrue(out, out.contains("toast: 请先安装微信,才能使用微信支付功能"));
        phone.run("tap recharge_dorecharge_rl_bank");
        out = after(phone, "tap recharge_dorecharge_btn_dorecharge", "toast: 没安装农行掌银");
        // Tapping the bank option first switches the same button to the bank app path.
        assertTrue(out, out.contains("toast: 没安装农行掌银，或已安装农行掌银版本不支持"));
    }

    @Test
    public void aMiniProgramOrderOpensItsBillWhenTheScreenComesBack() {
        Device phone = rechargeScreen();
        phone.run("type recharge_dorecharge_et_othermoney 200");
        // This default-choice payment leaves an order waiting on the mini-program bean, which the
        // next start picks up.
        after(phone, "tap recharge_dorecharge_btn_dorecharge", "toast: 请先安装微信");
        String out = phone.run("start ReChargeActivity_doReCharge");
        // Starting the screen again finds that order, queries its result and opens the order's
        // state screen with its id.
        assertTrue(out, out.contains("toast: 正在查询转入结果"));
        assertEquals("RecordActivity_orderState", phone.top().getClass().getSimpleName());
        assertEquals("RC20261217001", phone.top().getIntent().getStringExtra("order_id"));
    }

    @Test
    public void anEmptyAmountIsAskedForAndTheServersRefusalIsShown() {
        Device phone = rechargeScreen();
        // An empty amount is refused at once, before any request, so the plain run output already
        // holds the toast.
        assertTrue(phone.run("tap recharge_dorecharge_btn_dorecharge").contains("toast: 请输入金额"));
        phone.run("type recharge_dorecharge_et_othermoney 99999");
        // 99999 passes the local check and is refused by the server, so the toast only comes
        // later.
        String out = after(phone, "tap recharge_dorecharge_btn_dorecharge", "toast: 单笔转入金额不能超过50000元");
        assertTrue(out, out.contains("toast: 单笔转入金额不能超过50000元"));
    }

    @Test
    public void theBankAppsAnswerOpensTheOrdersBillOrSaysItWasCancelled() {
        Device phone = rechargeScreen();
        phone.run("tap recharge_dorecharge_rl_bank");
        phone.run("type recharge_dorecharge_et_othermoney 300");
        after(phone, "tap recharge_dorecharge_btn_dorecharge", "toast: 没安装农行掌银");
        String out = phone.run("start ReChargeActivity_doReCharge from_bankabc_param=a=x&TxCode=9999&TxMsg=cancel");
        assertTrue(out, out.contains("toast: 支付取消!"));
        // An empty TxMsg still shows: the toast is the code, a space, the empty message and a
        // newline.
        out = phone.run("start ReChargeActivity_doReCharge from_bankabc_param=a=x&TxCode=1234&TxMsg=");
        assertTrue(out, out.contains("toast: 操作失败! 1234 \n"));
        // Only TxCode 0000 counts as success and opens the bill for the order made by the bank
        // tap.
        out = phone.run("start ReChargeActivity_doReCharge from_bankabc_param=a=x&TxCode=0000&TxMsg=ok");
        assertTrue(out, out.contains("toast: 转入成功!"));
        assertEquals("RecordActivity_orderState", phone.top().getClass().getSimpleName());
        assertEquals("RC20261217004", phone.top().getIntent().getStringExtra("order_id"));
    }

    @Test
    public void theSecondRechargeScreenQuotesTheFeeThenAsksForThePayment() {
        Device phone = new Device();
        phone.run("start ReChargeActivity_doReCharge2");
        // The second screen loads before it accepts input, hence the pause.
        phone.run("wait 1");
        phone.run("type recharge_dorecharge2_et_othermoney 100");
        phone.run("tap recharge_dorecharge2_btn_dorecharge");
        await(phone, "付款方式");
        // Choosing a payment way first shows the fee quote, and the payment itself waits for
        // continue.
        String out = after(phone, "button 微信支付", "继续付款");
        assertTrue(out, out.contains("微信收取0.6%服务费,限时优惠"));
        out = after(phone, "button 继续付款", "toast: 请先安装微信");
        assertTrue(out, out.contains("toast: 请先安装微信,才能使用微信支付功能"));
    }

    @Test
    public void theSecondRechargeScreenShowsAFeeRefusal() {
        Device phone = new Device();
        phone.run("start ReChargeActivity_doReCharge2");
        phone.run("wait 1");
        assertTrue(phone.run("tap recharge_dorecharge2_btn_dorecharge").contains("toast: 请输入金额"));
        // Zero is not empty, so it passes the local check. It is the server that refuses it after
        // a payment way is chosen.
        phone.run("type recharge_dorecharge2_et_othermoney 0");
        phone.run("tap recharge_dorecharge2_btn_dorecharge");
        await(phone, "付款方式");
        String out = after(phone, "button 支付宝支付", "转入金额必须大于0");
        assertTrue(out, out.contains("转入金额必须大于0"));
    }
}
