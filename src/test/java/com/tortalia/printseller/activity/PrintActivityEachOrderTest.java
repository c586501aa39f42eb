/*
 * Checks a single order's detail screen, started with oid, date and type extras. It covers the
 * totals and list rows, the QR code's link, the market's printer list and an offline printer. It
 * also covers an order on debt with no QR code, an unknown order's refusal, and changing an unpaid
 * order's unit price, including the zero check.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrintActivityEachOrderTest {

    /**
     * Reads a view's text by id; the cast fails if the view is not a TextView.
     */
    private static String text(Device phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    @Test
    public void anOrdersGoodsAndTotalsShowAndItIsPrintedOnTheMarketsPrinter() {
        Device phone = new Device();
        phone.run("start PrintActivity_eachOrder oid=D20261217001 date=2026-12-17 type=consume");
        await(phone, "D20261217001");
        assertEquals("交易详情", text(phone, "tittle_bar_tv_tittle"));
        assertEquals("账户余额", text(phone, "print_each_order_tv_order_state"));
        assertEquals("730.00元", text(phone, "print_each_order_tv_sub_money"));
        assertEquals("722.70元", text(phone, "print_each_order_tv_sel_receivable"));
        // Order D20261217001 shows three goods rows and two total rows.
        assertEquals(3, ((ListView) phone.view("print_each_order_lv_order")).getAdapter().getCount());
        assertEquals(2, ((ListView) phone.view("print_each_order_lv_total")).getAdapter().getCount());

        // the QR code opens its address in another app
        assertEquals(View.VISIBLE, phone.view("print_each_order_iv_qr").getVisibility());
        phone.run("tap print_each_order_iv_qr");
        // otherApp gives the intent handed to another app, here a VIEW carrying the QR address.
        Intent view = phone.otherApp();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://api.example:53810/qr/D20261217001", view.getDataString());
        // Back returns from the other app to the detail screen.
        phone.run("back");

        // the market's printers are listed; an offline one is refused
        phone.run("wait 2");
        phone.run("tap 打印");
        // Waiting for the grid id means the printer dialog is showing before its text is checked.
        String out = await(phone, "dialog_printlist_gv_list");
        assertTrue(out, out.contains("东港水产市场 一区") && out.contains("P03"));
        // Printer row 2 is offline and is refused with a prompt to pick another.
        out = after(phone, "item dialog_printlist_gv_list 2", "toast: 打印机离线");
        assertTrue(out, out.contains("toast: 打印机离线,请选择其他打印机"));
    }

    @Test
    public void anOrderOnDebtHasNoQrCodeAndAnUnknownOrderIsRefused() {
        Device phone = new Device();
        phone.run("start PrintActivity_eachOrder oid=D20261217002 date=2026-12-17 type=consume");
        await(phone, "D20261217002");
        assertEquals("欠款", text(phone, "print_each_order_tv_order_state"));
        // Debt orders have no QR view at all, so view returns null rather than a hidden view.
        assertNull(phone.view("print_each_order_iv_qr"));
        // An unknown order is started over the open one with type dPay; the title still changes to
        // 待收详情 although the order is refused.
        String out = after(phone, "start PrintActivity_eachOrder oid=X404 date=2026-12-17 type=dPay", "toast: 单据不存在");
        assertTrue(out, out.contains("toast: 单据不存在"));
        assertEquals("待收详情", text(phone, "tittle_bar_tv_tittle"));
    }

    @Test
    public void theUnitPriceOfAnUnpaidOrderIsChanged() {
        // Changing a price needs this UserBean flag, so it is set to "1" before the list opens.
        UserBean.instance().setCanModifyOrderPrice("1");
        Device phone = new Device();
        after(phone, "start OrderActivity_waitPay", "toast: 查询成功");
        phone.run("item home_main_lv 0");
        await(phone, "W20261217104");
        phone.run("tap print_total_item_ll");
        // The dialog shows the current unit price, 16.00, before it is edited.
        assertEquals("16.00", text(phone, "dialog_print_each_order_change_unit_tv_unit"));
        phone.run("type dialog_print_each_order_change_unit_et_money 0");
        phone.run("tap dialog_print_each_order_change_unit_btn_submit");
        // A zero price is refused in a dialog rather than a toast, so its text is awaited and the
        // dialog closed with 确定 before retyping.
        assertTrue(await(phone, "单价必须大于0").contains("单价必须大于0"));
        phone.run("button 确定");
        phone.run("type dialog_print_each_order_change_unit_et_money 17.5");
        String out = after(phone, "tap dialog_print_each_order_change_unit_btn_submit", "toast: 修改完成，正在刷新数据中");
        assertTrue(out, out.contains("toast: 修改完成，正在刷新数据中"));
    }
}
