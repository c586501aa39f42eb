package com.tortalia.printseller.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrintActivityTotalDayOrMonthTest {

    @After
    public void modeOff() {
        Constant.MODIFY_ORDER_AND_PRINTER = false;
    }

    private static String text(Device phone, String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private static int rows(Device phone) {
        return ((ListView) phone.view("print_total_lv_detail")).getAdapter().getCount();
    }

    @Test
    public void theDaysTotalsAndProductsShow() {
        Device phone = new Device();
        phone.run("start PrintActivity_total_dayOrMonth date=2026-12-17 type=1");
        String out = await(phone, "2770.00 元");
        assertTrue(out, out.contains("2026-12-17 00:00:00 至 2026-12-17 23:59:59"));
        assertEquals("2712.80 元", text(phone, "print_total_tv_price"));
        assertEquals(3, rows(phone));
        // the first product's price groups are listed under it; the second product has none
        assertTrue(out, out.contains("草鱼 | 活 | 120.0 | 8.58 | 1030.00 | 共 2 单 | 单价 : 8.00 | 总重 : 50.0"));
        // without the mode, the Bluetooth printer is not offered
        assertTrue(phone.run("tap tittle_bar_tv_right_text").contains("toast: 此功能维护中"));
    }

    @Test
    public void anEmptyDayAndARefusal() {
        Device phone = new Device();
        phone.run("start PrintActivity_total_dayOrMonth date=2026-12-01 type=1");
        await(phone, "0.00 元");
        assertEquals(0, rows(phone));
        String out = after(phone, "start PrintActivity_total_dayOrMonth date=2020-01-01 type=0", "toast: 查询日期超出范围");
        assertTrue(out, out.contains("toast: 查询日期超出范围"));
    }

    @Test
    public void inTheModeTheTotalIsChangedAndPrintedOnTheBluetoothPrinter() throws Exception {
        Constant.MODIFY_ORDER_AND_PRINTER = true;
        // the phone has Bluetooth on and the printer ZJ-5802 paired
        Device phone = new Device();
        // the mode sends the first product back at once; the reply brings the receipt text
        after(phone, "start PrintActivity_total_dayOrMonth date=2026-12-17 type=1", "toast: 数据已修改");

        // a product's weight and average price are edited
        phone.run("tap print_total_item_ll_item");
        phone.run("type dialog_print_each_order_daimai_diy_printer_et_money ");
        assertTrue(phone.run("tap dialog_print_each_order_daimai_diy_printer_btn_submit").contains("toast: 均价不能为空"));
        phone.run("type dialog_print_each_order_daimai_diy_printer_et_money 0");
        phone.run("tap dialog_print_each_order_daimai_diy_printer_btn_submit");
        assertTrue(await(phone, "均价不能为0").contains("均价不能为0"));
        phone.run("button 确定");
        phone.run("tap print_total_item_ll_item");
        phone.run("type dialog_print_each_order_daimai_diy_printer_et_weight 125");
        phone.run("type dialog_print_each_order_daimai_diy_printer_et_money 8.6");
        after(phone, "tap dialog_print_each_order_daimai_diy_printer_btn_submit", "toast: 数据已修改");

        // the printer is picked from the paired devices and connected over RFCOMM
        assertTrue(phone.run("tap tittle_bar_tv_right_text").contains("(opened DeviceListActivity)"));
        assertTrue(phone.run("screen").contains("ZJ-5802"));
        after(phone, "item device_list_lv_paired 0", "toast: 已连接:ZJ-5802");
        assertEquals("已连接", text(phone, "tittle_bar_tv_right_text"));
        assertEquals(View.VISIBLE, phone.view("print_total_btn_diy_printer").getVisibility());

        // the receipt text from the server is written to the printer in GBK
        String out = phone.run("tap print_total_btn_diy_printer");
        assertTrue(out, out.contains("(the printer printed: 林记水产 交易汇总") && out.contains("草鱼 120.0斤 均价8.58 小计1030.00"));

        // the printer goes off: the link is reported lost and nothing more is sent
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        shadowOf(socket).getInputStreamFeeder().close();
        await(phone, "toast: 蓝牙已断开连接");
        assertEquals("连接失败", text(phone, "tittle_bar_tv_right_text"));
        assertTrue(phone.run("tap print_total_btn_diy_printer").contains("toast: 请先连接打印机"));
    }
}
