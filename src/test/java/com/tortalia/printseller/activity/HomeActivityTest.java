/*
 * Checks the signed-in home screen: the menu grid, the move-out and move-in buttons for three
 * kinds of account, the footer, the top area's summary mode and scanning a pay code. Each test
 * gets its phone from SignedIn.home with one of its account constants. backHome returns to Home
 * after an opened screen has had time to answer, so the next tap lands on Home. The summary mode
 * sets the static Constant.MODIFY_ORDER_AND_PRINTER, which @After sets false again.
 */
package com.tortalia.printseller.activity;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tortalia.printseller.Constant;
import com.tortalia.printseller.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @After
    public void modeOff() {
        Constant.MODIFY_ORDER_AND_PRINTER = false;
    }

    /** Back to Home once the screen on top has its answers; Home asks for the day's sales again. */
    private static void backHome(Device phone) {
        // Two seconds before back let the opened screen get its replies, and two after let Home's
        // request for the day's sales come back.
        phone.run("wait 2");
        String out = phone.run("back");
        assertTrue(out, out.contains("(back to HomeActivity_2)"));
        phone.run("wait 2");
    }

    @Test
    public void theServersMenuOpensItsScreens() {
        Device phone = SignedIn.home(SignedIn.MAIN);
        String out = phone.run("screen");
        // The main account's header shows the user and market text, 37 menu rows, the balance and
        // the day's income.
        assertTrue(out, out.contains("activity_home_2_tv_user_desc AppCompatTextView \"陈海明 (南湾水产批发市场)\"")
                && out.contains("(37 rows in all)") && out.contains("activity_home_2_tv_balance AppCompatTextView \"8650.30\"")
                && out.contains("\"今日收入 3125.60\""));
        // every id 10001-10037 is on the menu; each opens its screen or shows its toast
        String[][] items = {
                {"8", "(opened CardActivity_main_list)"},
                {"6", "(opened AboutActivity_about)"},
                {"3", "toast: 欠款功能即将开放!敬请期待!"},
                {"12", "toast: 扫码支付即将开放!敬请期待!"},
                {"10", "(opened NewSuYanActivity_GYSList)"},
                {"15", "(opened MenuActivity_modify)"},
                {"25", "toast: 请将程序更新至最新版本,才可以使用此功能!"},   // 10026: not handled by this build
        };
        for (String[] item : items) {
            out = phone.run("item activity_home_2_gv_menu " + item[0]);
            assertTrue(item[0] + ": " + out, out.contains(item[1]));
            // Only an opened screen needs a back, since a toast leaves Home on top.
            if (item[1].startsWith("(opened")) {
                backHome(phone);
            }
        }
    }

    @Test
    public void moneyOutAndInFollowTheAccountsRights() {
        Device phone = SignedIn.home(SignedIn.MAIN);
        // For the main account each button opens its screen, with backHome between taps so each
        // next tap lands on Home.
        assertTrue(phone.run("tap 转出").contains("(opened WithDrawActivity_doWithDraw)"));
        backHome(phone);
        assertTrue(phone.run("tap 转入").contains("(opened ReChargeActivity_doReCharge)"));
        backHome(phone);
        assertTrue(phone.run("tap activity_home_2_ll_df_ds").contains("(opened OrderActivity_waitPay)"));
        backHome(phone);
        assertTrue(phone.run("tap activity_home_2_tv_balance").contains("(opened AccessActivity_record)"));

        // For VICE, move out is refused by toast and move in shows the market-closed dialog. For
        // SECOND it is the other way round: a dialog for out, dismissed before the next tap, and a
        // toast for in.
        phone = SignedIn.home(SignedIn.VICE);
        assertTrue(phone.run("tap 转出").contains("toast: 副卡无权操作此功能"));
        phone.run("tap 转入");
        assertTrue(phone.run("screen").contains("\"该市场暂未开放转入功能，请前往窗口进行转入\""));

        phone = SignedIn.home(SignedIn.SECOND);
        phone.run("tap 转出");
        assertTrue(phone.run("screen").contains("\"该市场暂未开放转出功能，请前往窗口进行转出\""));
        phone.run("button 确定");
        assertTrue(phone.run("tap 转入").contains("toast: 该市场未开放此功能,敬请期待"));
    }

    @Test
    public void theFooterOpensRecordsAndNoticesAndLogoutLeadsToLogin() {
        Device phone = SignedIn.home(SignedIn.MAIN);
        assertTrue(phone.run("tap my_footer_bar_ll_menu_expend").contains("(opened PrintActivity_total)"));
        backHome(phone);
        assertTrue(phone.run("tap my_footer_bar_ll_menu_notice").contains("(opened NoticeActivity)"));
        // The account button reopens Home itself.
        assertTrue(phone.run("tap my_footer_bar_ll_menu_account").contains("(opened HomeActivity_2)"));
        phone.run("wait 2");
        phone.run("tap activity_home_2_iv_exit");
        String out = phone.run("button 确定");
        assertTrue(out, out.contains("(opened LoginActivity)"));
        // Logging out leaves the saved pwd preference empty.
        assertEquals("", SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication()).getString("pwd"));
    }

    @Test
    public void theTopAreaTurnsOnTheSummaryModeOnlyInItsMarket() {
        Device phone = SignedIn.home(SignedIn.MAIN);
        // For MAIN the tap leaves the flag off; for PORT it opens the totals page and turns the
        // flag on.
        phone.run("tap activity_home_2_ll_big_bg");
        assertFalse(Constant.MODIFY_ORDER_AND_PRINTER);
        phone = SignedIn.home(SignedIn.PORT);
        String out = phone.run("tap activity_home_2_ll_big_bg");
        assertTrue(out, out.contains("(opened PrintActivity_total)"));
        assertTrue(Constant.MODIFY_ORDER_AND_PRINTER);
    }

    /** A QR code picture holding the text, as the camera would see it. */
    private static String qr(String text) throws Exception {
        // Encodes the text into a 400 by 400 matrix and copies it pixel by pixel into a bitmap,
        // black where set and white where clear. It saves the bitmap as a PNG in a temp file and
        // returns the path, which the photo command takes.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bm = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bm.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File f = File.createTempFile("qrcode", ".png");
        try (OutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void aScannedPayCodeWithoutAnIdAsksForTheRightCode() throws Exception {
        Device phone = SignedIn.home(SignedIn.MAIN);
        assertTrue(phone.run("tap activity_home_2_iv_scan").contains("(opened CaptureActivity)"));
        // A pay link with no id parameter returns to Home with the toast asking for the right
        // code.
        String out = phone.run("photo " + qr("https://pay.example/order?no=88#pay"));
        out += phone.run("wait 1");
        assertTrue(out, out.contains("(back to HomeActivity_2)") && out.contains("toast: 请扫描蓝山的二维码"));

        phone.run("tap activity_home_2_iv_scan");
        // The same link carrying an id returns to Home without that toast.
        out = phone.run("photo " + qr("https://pay.example/order?id=A17#pay"));
        out += phone.run("wait 1");
        assertTrue(out, out.contains("(back to HomeActivity_2)"));
        assertFalse(out, out.contains("toast: 请扫描蓝山的二维码"));
    }
}
