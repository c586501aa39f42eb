/*
 * Covers the report screens: choosing and paying for a new report, date checks, the history list
 * and one report's detail. The uuid on the shared user bean selects which answers the server
 * gives. Tests switch it, and putTheAccountBack restores it after each test. chooseAYearlySummary
 * leaves the choose screen with the kind, type and period set, ready for dates. turnBackOne finds
 * the date dialog's picker for a unit by its content description and taps above its middle to step
 * it back by one.
 */
package com.tortalia.printseller.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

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

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    /** The seller's account as the test found it: the uuid picks the stand-in's answers. */
    private final String uuid = UserBean.instance().getUUID();

    @After
    public void putTheAccountBack() {
        UserBean.instance().setUUID(uuid);
    }

    /** From the report screen: a yearly summary of the scale trades, up to the dates. */
    private Device chooseAYearlySummary() {
        UserBean.instance().setUUID("u-report");
        Device phone = new Device();
        phone.run("start ReportActivity_choose");
        phone.run("tap 秤头交易");
        phone.run("tap 汇总");
        phone.run("tap 按年");
        return phone;
    }

    @Test
    public void aReportIsMadeAndItsPaymentEndsUnpaid() {
        Device phone = chooseAYearlySummary();
        phone.run("tap act_data_choose_tv_begin_date");
        // Confirming the date dialog without turning anything takes its shown date.
        phone.run("button 确定");
        phone.run("tap act_data_choose_tv_end_date");
        phone.run("button 确定");
        String out = after(phone, "tap act_data_choose_btn_submit", "[dialog MyDialog]");
        assertTrue(out, out.contains("toast: 请选择支付方式"));
        // The order amount and the amount actually charged differ, 120.00 against 100.00, and both
        // come from the server's answer.
        assertTrue(out, out.contains("dialog_report_pay_tv_order_money AppCompatTextView \"120.00\""));
        assertTrue(out, out.contains("dialog_report_pay_tv_real_money AppCompatTextView \"100.00\""));
        phone.run("tap dialog_report_pay_rl_zfb");
        out = after(phone, "tap dialog_report_pay_btn_pay", "toast: 未支付");
        assertTrue(out, out.contains("toast: 未支付: 本机没有支付宝"));
    }

    @Test
    public void missingDatesAreAskedForAndDatesInTheWrongOrderAreRefused() {
        Device phone = chooseAYearlySummary();
        phone.run("tap act_data_choose_tv_begin_date");
        // Cancelling leaves the date unset, which the submit checks below rely on.
        phone.run("button 取消");
        phone.run("tap act_data_choose_tv_end_date");
        phone.run("button 取消");
        // The begin date is checked first, so it is asked for even though both are missing.
        assertTrue(phone.run("tap act_data_choose_btn_submit").contains("toast: 请先选择开始时间"));
        phone.run("tap act_data_choose_tv_begin_date");
        phone.run("button 确定");
        assertTrue(phone.run("tap act_data_choose_btn_submit").contains("toast: 请先选择结束时间"));
        phone.run("tap act_data_choose_tv_end_date");
        // Turning the end year back one, after the begin date took the default, makes the end fall
        // before the begin.
        turnBackOne(phone, "年");
        phone.run("button 确定");
        String out = after(phone, "tap act_data_choose_btn_submit", "toast: 开始时间");
        assertTrue(out, out.contains("toast: 开始时间不能晚于结束时间"));
    }

    @Test
    public void aPastReportShowsItsDetail() {
        UserBean.instance().setUUID("u-report");
        Device phone = new Device();
        phone.run("start ReportActivity_choose");
        phone.run("tap 历史报表");
        // Waiting for row 2 means all three history rows have loaded.
        String out = await(phone, "[2] ");
        assertTrue(out, out.contains("[0] 2026-12-01 09:12:44 | 订单金额:30.00 | 支付状态：已支付 | 生成状态：已生成"));
        assertTrue(out, out.contains("[2] 2026-12-17 08:05:31 | 订单金额:120.00 | 支付状态：未支付 | 生成状态：请先付款"));
        phone.run("item report_task_list_lv 0");
        out = await(phone, "582913");
        // Tapping a history row opens the detail screen for that report.
        assertEquals(ReportActivity_taskInfo.class, phone.top().getClass());
        assertTrue(out, out.contains("秤头交易-汇总-按月"));
        assertTrue(out, out.contains("https://files.example/report/R20261201001.zip"));
        assertTrue(phone.run("tap act_report_info_tv_down_url").contains("toast: 下载地址已复制到剪贴板"));
    }

    @Test
    public void anEmptyHistoryAndARefusalShowNoRows() {
        UserBean.instance().setUUID("u-empty");
        Device phone = new Device();
        String out = after(phone, "start ReportActivity_taskList", "toast: 查询成功");
        // The query itself succeeds, yet no row 0 appears: an empty history shows an empty list.
        assertTrue(out, out.contains("toast: 查询成功") && !phone.run("screen").contains("[0] "));
        UserBean.instance().setUUID("u-refused");
        // Going back and starting again runs a new query under the refused account.
        phone.run("back");
        out = after(phone, "start ReportActivity_taskList", "toast: 该账户已停用");
        assertTrue(out, out.contains("toast: 该账户已停用,请联系市场管理处"));
    }

    /** A finger's tap above the middle of the dialog's picker for that unit: one step back. */
    private static void turnBackOne(Device phone, String unit) {
        NumberPicker picker = picker(phone.topDialog().getWindow().getDecorView(), unit);
        int before = picker.getValue();
        // x is the middle of the picker and y is a tenth of its height: for a picker 300 px high,
        // y = 30, on the value shown above the current one.
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 10f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart make a tap rather than a drag.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The picker scrolls to the new value, so it is read after a pause: a value of 5 must now
        // be 4.
        phone.run("wait 1");
        assertEquals(before - 1, picker.getValue());
    }

    private static NumberPicker picker(View v, String unit) {
        // A picker with no description becomes the text "null" and so matches no unit.
        if (v instanceof NumberPicker && unit.equals(String.valueOf(v.getContentDescription()))) {
            return (NumberPicker) v;
        }
        // The loop condition also stops at views that are not groups. The search is depth first,
        // and the first match returns.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NumberPicker p = picker(((ViewGroup) v).getChildAt(i), unit);
            if (p != null) {
                return p;
            }
        }
        // Null here means neither this view nor anything under it is the wanted picker.
        return null;
    }
}
