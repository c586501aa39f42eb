/*
 * Drives the purchase, stock-take and shape-conversion screens on a Device under Robolectric and
 * checks what each shows. Each test sets the session uuid in the shared UserBean before starting a
 * screen, so that account's replies load. It then checks the day summary or the message, taps an
 * order and checks its detail lines, and the @After puts the first uuid back.
 */
package com.tortalia.printseller.activity;

import android.widget.ListView;

import com.tortalia.printseller.bean.UserBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Purchases, stock take and shape conversion: days of orders, each opening its lines. */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

    /** The seller's account as the test found it: the uuid picks the stand-in's answers. */
    private final String uuid = UserBean.instance().getUUID();

    @After
    public void putTheAccountBack() {
        // UserBean is one instance for the whole JVM, so without this the uuid a test set would
        // still be in place for the next test class.
        UserBean.instance().setUUID(uuid);
    }

    /**
     * The uuid must be set before the Device and the screen start, since the screen loads its data
     * when it opens; the output after the start must hold the expected text, either an order id or
     * a toast.
     */
    private Device open(String uuid, String screen, String expected) {
        UserBean.instance().setUUID(uuid);
        Device phone = new Device();
        String out = after(phone, "start " + screen, expected);
        assertTrue(out, out.contains(expected));
        return phone;
    }

    @Test
    public void purchasesShowByDayAndAnOrderOpensItsLines() {
        Device phone = open("seller", "jinHuoActivity", "JH2026121701");
        String out = phone.run("screen");
        // The day header counts that day's orders and sums them: three orders, 6930.00 yuan in
        // all.
        assertTrue(out, out.contains("2026-12-17 | 订单数: 3 | 总金额: 6930.00元"));
        // Row 2 of the expandable list is the day's second order, whose detail shows the supplier,
        // the operator and the fish lines.
        out = after(phone, "item activity_jinhuo_melv 2", "供应商：阳江闸坡渔业");
        assertTrue(out, out.contains("jinhuo_detail_tv_orderid AppCompatTextView \"JH2026121702\""));
        assertTrue(out, out.contains("操作员：王芳(1002)"));
        assertTrue(out, out.contains("带鱼"));
    }

    @Test
    public void aStockTakeOpensItsLines() {
        Device phone = open("seller", "PanDianActivity", "PD2026121701");
        String out = after(phone, "item activity_pandian_melv 1", "草鱼");
        assertTrue(out, out.contains("盘点详情"));
        // The stock take's detail list holds two lines.
        assertEquals(2, ((ListView) phone.view("pandian_detail_lv")).getCount());
    }

    @Test
    public void aShapeConversionIsAskedForAsSuchAndOpensItsLines() {
        Device phone = open("seller", "XingZhuanActivity", "XZ2026121701");
        assertTrue(phone.run("screen").contains("2026-12-17 | 订单数: 2 | 总金额: 2280.00元"));
        String out = after(phone, "item activity_xingzhuan_melv 1", "草鱼(活转冰鲜)");
        assertTrue(out, out.contains("形转详情"));
    }

    @Test
    public void aDayWithoutDataAndARefusalAreShown() {
        // u-empty gets the no-data-for-the-day toast on both screens and u-refused gets the
        // account-disabled toast, so these opens check only the message.
        open("u-empty", "jinHuoActivity", "toast: 当天无交易数据");
        open("u-empty", "XingZhuanActivity", "toast: 当天无交易数据");
        open("u-refused", "PanDianActivity", "toast: 该账户已停用,请联系市场管理处");
    }
}
