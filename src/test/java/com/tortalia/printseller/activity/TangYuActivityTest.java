/*
 * Drives the pond-fish debt screens on a Device. The debt list shows buyers, each opening its
 * orders, and an order's repay dialog takes an amount and a payment way; the arrears list loads
 * further pages on a swipe and opens a repay dialog for each buyer. Each test sets the session
 * uuid in the shared UserBean before the Device starts, so the screens load that account's
 * replies, and the @After restores it. The tests cover both the dialogs' own checks and the
 * server's refusals.
 */
package com.tortalia.printseller.activity;

import android.widget.TextView;

import com.tortalia.printseller.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pond-fish debts (a buyer's orders, repaid one by one) and pond-fish arrears. */
@RunWith(RobolectricTestRunner.class)
public class TangYuActivityTest {

    /** The seller's account as the test found it: the uuid picks the stand-in's answers. */
    private final String uuid = UserBean.instance().getUUID();

    @After
    public void putTheAccountBack() {
        // Without this, the uuid set here would stay in the one UserBean instance for later test
        // classes.
        UserBean.instance().setUUID(uuid);
    }

    /**
     * Opens the debt list as seller, checks that both buyers' rows (name, phone, card number,
     * total) show, and taps the buyer at that position, which leaves the orders list loading;
     * callers await the order row before tapping into it.
     */
    private Device ordersOf(int buyer) {
        UserBean.instance().setUUID("seller");
        Device phone = new Device();
        String out = after(phone, "start TangYuQianKuanActivity_list", "王五湖 | 13700137003 | 00074570233 | 2300.00");
        assertTrue(out, out.contains("张三丰 | 13800138001 | 00074568415 | 1260.00"));
        phone.run("item tangyu_qiankuan_rv " + buyer);
        return phone;
    }

    @Test
    public void anOrderOfADebtIsRepaidWithAWriteOff() {
        Device phone = ordersOf(0);
        await(phone, "TY2026121501 | 760.00 | 还款");
        // Opens the repay dialog of the only order listed.
        phone.run("tap activity_tangyu_qiankuan_list2_item_tv_huan");
        phone.run("type dialog_tangyu_qiankuan_huankuan_et_mk 60");
        // Typing 60 in the _et_mk field makes the dialog fill _et_hk with what is left to repay:
        // 760.00 less 60, shown as 700.0.
        assertEquals("700.0", ((TextView) phone.view("dialog_tangyu_qiankuan_huankuan_et_hk")).getText().toString());
        phone.run("tap dialog_tangyu_qiankuan_huankuan_rb_wx");
        String out = after(phone, "button 确定", "toast: 还款成功");
        assertTrue(out, out.contains("toast: 还款成功"));
        out = phone.run("screen");
        // Once the repayment succeeds the dialog is gone, so the screen listing has no [dialog
        // section.
        assertTrue(out, !out.contains("[dialog"));
    }

    @Test
    public void aWrongAmountOrNoPaymentWayIsRefusedInTheDialog() {
        Device phone = ordersOf(0);
        await(phone, "TY2026121501 | 760.00 | 还款");
        phone.run("tap activity_tangyu_qiankuan_list2_item_tv_huan");
        // With no payment way checked, the dialog refuses first, before it looks at the amount.
        assertTrue(phone.run("button 确定").contains("toast: 请选择还款方式"));
        phone.run("tap dialog_tangyu_qiankuan_huankuan_rb_cash");
        phone.run("type dialog_tangyu_qiankuan_huankuan_et_hk 800");
        // 800 is more than the 760.00 owed.
        assertTrue(phone.run("button 确定").contains("toast: 还款金额不能大于欠款金额"));
        phone.run("type dialog_tangyu_qiankuan_huankuan_et_hk ");
        // An empty amount is refused with the under-zero message.
        assertTrue(phone.run("button 确定").contains("toast: 还款金额不能小于 0"));
        phone.run("type dialog_tangyu_qiankuan_huankuan_et_mk 100");
        phone.run("type dialog_tangyu_qiankuan_huankuan_et_hk 700");
        // 100 in _et_mk plus 700 in _et_hk comes to 800, not the 760.00 owed, and the dialog
        // refuses the pair.
        assertTrue(phone.run("button 确定").contains("toast: 抹款金额不正确"));
        phone.run("button 取消");
        // Cancel closes the dialog without sending anything.
        assertTrue(phone.run("screen").indexOf("[dialog") < 0);
    }

    @Test
    public void theServerRefusesARepaymentAndAnOrderOpensItsDetail() {
        Device phone = ordersOf(1);
        await(phone, "TY2026121602 | 480.50 | 还款");
        phone.run("tap activity_tangyu_qiankuan_list2_item_tv_huan");
        phone.run("tap dialog_tangyu_qiankuan_huankuan_rb_cash");
        String out = after(phone, "button 确定", "toast: 该单据正在结算中,请稍后再试");
        // The server's refusal comes with a LogOutDialog over the orders, which must be cancelled
        // before the order row can be tapped.
        assertTrue(out, out.contains("[dialog LogOutDialog]"));
        phone.run("button 取消");
        phone.run("item tangyu_qiankuan_rv 0");
        assertEquals(PrintActivity_eachOrder.class, phone.top().getClass());
        // The order row opens PrintActivity_eachOrder with the order id in the oid extra.
        assertEquals("TY2026121602", phone.top().getIntent().getStringExtra("oid"));
    }

    @Test
    public void noPondFishDebts() {
        UserBean.instance().setUUID("u-empty");
        Device phone = new Device();
        phone.run("start TangYuQianKuanActivity_list");
        // With u-empty no row appears, so the test lets three seconds pass for the load and then
        // expects item to refuse row 0.
        phone.run("wait 3");
        assertTrue(phone.run("item tangyu_qiankuan_rv 0").contains("no row 0"));
    }

    @Test
    public void arrearsLoadPageByPageAndARepaymentIsSent() {
        UserBean.instance().setUUID("seller");
        Device phone = new Device();
        String out = after(phone, "start TangYuActivity_arrearsList", "王五湖 | 00074570233 | 2300.00");
        assertTrue(out, out.contains("张三丰 | 00074568415 | 1260.00"));
        // A swipe up drags over most of the screen's height, past the end of the first page, and
        // the next page's rows appear.
        out = after(phone, "swipe tangyu_arrearslist_list_rv up", "孙七 | 00074571877 | 310.00");
        assertTrue(out, out.contains("赵六 | 00074571105 | 95.00"));
        phone.run("item tangyu_arrearslist_list_rv 1");
        out = phone.run("screen");
        // Row 1 opens the repay dialog for that buyer, showing the name, the card number and the
        // total owed.
        assertTrue(out, out.contains("李四海") && out.contains("00074569021") && out.contains("480.50"));
        phone.run("type dialog_tangyu_arreras_repay_et_money 150");
        // Picks the repayment type at position 1 of the dialog's spinner.
        phone.run("pick dialog_tangyu_arreras_repay_sp_type 1");
        out = after(phone, "tap dialog_tangyu_arreras_repay_btn_submit", "toast: 还款完成！");
        assertTrue(out, out.contains("toast: 还款完成！"));
    }

    @Test
    public void anArrearsRepaymentOverTheTotalOrOfNothingIsRefused() {
        UserBean.instance().setUUID("seller");
        Device phone = new Device();
        phone.run("start TangYuActivity_arrearsList");
        await(phone, "王五湖 | 00074570233 | 2300.00");
        phone.run("item tangyu_arrearslist_list_rv 1");
        // A second decimal point makes the amount unreadable, and the format alert shows.
        phone.run("type dialog_tangyu_arreras_repay_et_money 150.5.");
        phone.run("tap dialog_tangyu_arreras_repay_btn_submit");
        assertTrue(phone.run("screen").contains("请检查数据格式！"));
        // Each refusal is an alert whose 确定 must be pressed before the repay dialog takes input
        // again.
        phone.run("button 确定");
        // 480.51 is one cent over the 480.50 total.
        phone.run("type dialog_tangyu_arreras_repay_et_money 480.51");
        phone.run("tap dialog_tangyu_arreras_repay_btn_submit");
        assertTrue(phone.run("screen").contains("还款金额不能大于合计欠款！"));
        phone.run("button 确定");
        // Zero is refused too, because the amount must be greater than 0.
        phone.run("type dialog_tangyu_arreras_repay_et_money 0");
        String out = after(phone, "tap dialog_tangyu_arreras_repay_btn_submit", "还款金额须大于 0");
        assertTrue(out, out.contains("还款金额须大于 0"));
    }
}
