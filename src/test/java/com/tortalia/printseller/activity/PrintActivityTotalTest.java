/*
 * Drives the day and month records screen through scripted taps, swipes and screen dumps on a test
 * device. records() logs in on the main card, opens PrintActivity_total from the footer and waits
 * for the query toast. It then checks today's first row, so every test starts from the same loaded
 * list. The tests also change two static fields, the query filter and print mode. allRecordsAgain
 * puts both back after each test, so the next test does not start filtered or with days being
 * chosen.
 */
package com.tortalia.printseller.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.tortalia.printseller.R;
import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.listener.PrintListener_refresh;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static com.tortalia.printseller.Replies.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // as on the phone: text takes its real width, so a crowded header shows
public class PrintActivityTotalTest {

    @After
    public void allRecordsAgain() {
        // Zero is the unfiltered query. The filter test taps the filter three times and leaves it
        // at a payment kind.
        PrintListener_refresh.mQueryMode = 0;
        // The print and filter tests switch the screen into choosing days; left true, the next
        // test would open in that mode.
        PrintActivity_total.inPrintMode = false;
    }

    /** The day that many days before the run, as the pattern shows it. */
    private static String day(String pattern, int before) {
        // The multiply runs in int until the 1000L turns it long: before = 1 gives 86,400,000 ms,
        // one day back. The date uses the default time zone, as the app's rows do.
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - before * 24 * 3600 * 1000L));
    }

    /** The head of the day list's first row, the day of the run, up to its totals. */
    private static String todaysRow() {
        String today = day("MM-dd", 0);
        // For pattern MM-dd this gives "[0] MM-dd 00:00 至 MM-dd 23:59 | ", with today's date in
        // both places. The totals that follow differ per test.
        return "[0] " + today + " 00:00 至 " + today + " 23:59 | ";
    }

    private Device records() {
        Device phone = SignedIn.notices(SignedIn.MAIN);
        String out = phone.run("tap my_footer_bar_ll_menu_expend");
        assertTrue(out, out.contains("(opened PrintActivity_total)"));
        // The list is only read once the query toast has come, so the screen dump holds the loaded
        // rows.
        out = until(phone, out, "toast: 查询成功") + phone.run("screen");
        // 4 orders for 3125.60 are the sum of the three payment kinds checked in the filter test:
        // 2+1+1 orders, 1860.00+745.60+520.00 yuan and 171.9+46.6+18.0.
        assertTrue(out, out.contains(todaysRow() + "成交: 4笔 | 3125.60元 | 236.5"));
        return phone;
    }

    @Test
    public void theDaysAndMonthsEachOpenTheirSummary() {
        Device phone = records();
        String out = phone.run("screen");
        // Row 0 is the day header, and rows 1 and 2 are that day's orders listed under it.
        assertTrue(out, out.contains("[1] D20261217004 | 现金 | 08:02:51 | 黄花鱼(单价:28.89)") && out.contains("[2] D20261217003 | 余额"));
        assertTrue(phone.run("item print_total_melv_day 0").contains("(opened PrintActivity_total_dayOrMonth)"));
        out = await(phone, "2770.00 元");
        // The summary's range starts at midnight of the day chosen, so day 0 must be today.
        assertTrue(out, out.contains(day("yyyy-MM-dd", 0) + " 00:00:00 至 "));
        assertTrue(phone.run("back").contains("(back to PrintActivity_total)"));
        // a pull up adds the day before, with its orders
        out = after(phone, "swipe print_total_lv_mptr_day up", "(10 rows in all)");
        assertTrue(out, out.contains("(10 rows in all)"));
        // Index 1 of the stored day list is the day just added, and its query begins at midnight
        // of yesterday.
        assertEquals(day("yyyy-MM-dd", 1) + " 00:00:00", PrintBean_allDay_consume.instance().getmTm_allDay().get(1).getQuery_begin());
        phone.run("tap 月账");
        // The oldest month is awaited, so the newer two are already on screen when checked.
        out = await(phone, "2026-10");
        assertTrue(out, out.contains("2026-12") && out.contains("2026-11"));
        assertTrue(phone.run("item print_total_lv_mlv_month 0").contains("(opened PrintActivity_total_dayOrMonth)"));
        // the month's totals leave room for its products
        out = await(phone, "[0] 草鱼 | 活 | 1900.0 | 8.58 | 16300.00");
        assertTrue(out, out.contains("[0] 草鱼 | 活 | 1900.0 | 8.58 | 16300.00"));
        // and each row's amount stays on one line
        ListView rows = (ListView) phone.view("print_total_lv_detail");
        for (int i = 0; i < 2; i++) {
            assertEquals(1, ((TextView) rows.getChildAt(i).findViewById(R.id.print_total_item_tv_subtotal)).getLineCount());
        }
        phone.run("back");
        phone.run("tap 日账");
        out = phone.run("screen");
        // Back on the day tab the title's right button reads as print again, so opening a month
        // summary did not leave print mode on.
        assertTrue(out, out.contains("tittle_bar_print_total_tv_right_text AppCompatTextView \"打印\""));
    }

    @Test
    public void eachFilterListsOnlyTheDaysOrdersOfItsKind() {
        Device phone = records();
        String[] kinds = {"余额", "欠款", "现金"};
        // Each total lines up with the kind at the same index. Each tap on the filter moves to the
        // next kind in this order.
        String[] totals = {"成交: 2笔 | 1860.00元 | 171.9", "成交: 1笔 | 745.60元 | 46.6", "成交: 1笔 | 520.00元 | 18.0"};
        for (int k = 0; k < kinds.length; k++) {
            String row = todaysRow() + totals[k];
            phone.run("tap tittle_bar_print_total_tv_screen");
            await(phone, row);
            String out = phone.run("screen");
            assertTrue(out, out.contains("\"筛选 : " + kinds[k] + "\"") && out.contains(row));
            for (String kind : kinds) {
                // A kind must appear in the list exactly when it is the current filter, so the
                // other kinds' orders must be gone.
                assertEquals(out, kind.equals(kinds[k]), out.contains(" | " + kind + " | "));
            }
        }
    }

    @Test
    public void chosenDaysArePrintedOnTheMarketsPrinter() {
        Device phone = records();
        // The title's right button turns on choosing days, and tapping a day row then marks it.
        phone.run("tap tittle_bar_print_total_tv_right_text");
        phone.run("item print_total_melv_day 0");
        assertTrue(phone.run("screen").contains("print_total_tv_selectnum AppCompatTextView \"已选择 1 天\""));
        phone.run("tap print_total_btn_do_print");
        // The print button opens the printer list, and picking the first printer prints the chosen
        // day.
        await(phone, "dialog_printlist_gv_list");
        phone.run("item dialog_printlist_gv_list 0");
        String out = await(phone, "tittle_bar_print_total_tv_right_text AppCompatTextView \"打印\"");
        assertTrue(out, out.contains("tittle_bar_print_total_tv_right_text AppCompatTextView \"打印\""));
        // After printing, choose mode ends: the title reads print again and the chosen-day counter
        // is gone.
        assertFalse(out, phone.run("screen").contains("print_total_tv_selectnum"));
    }

    @Test
    public void aFilterChangeDropsTheChosenDays() {
        Device phone = records();
        phone.run("tap tittle_bar_print_total_tv_right_text");
        // One day is marked before the filter changes.
        phone.run("item print_total_melv_day 0");
        phone.run("tap tittle_bar_print_total_tv_screen");
        String out = await(phone, todaysRow() + "成交: 2笔 | 1860.00元 | 171.9");
        // The list reloads with the first filter's totals, and the counter drops to zero.
        assertTrue(out, out.contains("print_total_tv_selectnum AppCompatTextView \"已选择 0 天\""));
    }
}
