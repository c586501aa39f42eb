/*
 * Drives the water-filling screen on a Device for a member with 500.00 on the card, under the
 * u-water account. A device's QR code is scanned through the app's CaptureActivity, an amount is
 * picked from the grid or typed, and the start is confirmed in a dialog. Other tests check the
 * refusals for a code that is not a device's, for a missing, too large or zero amount, and for a
 * device in use. One test checks that the record screen lists past fills.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.PrintBean_allDay_consume;
import com.tortalia.printseller.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WaterActivityTest {

    /** A seller logged in with 500.00 on the card, as login leaves it (no day's takings loaded). */
    @Before
    public void loggedIn() {
        UserBean.MembersBean member = new UserBean.MembersBean();
        member.setBalance("500.00");
        ArrayList<UserBean.MembersBean> members = new ArrayList<>();
        members.add(member);
        // UserBean is one instance for the JVM, so each test sets both the member list and the
        // uuid afresh.
        UserBean.instance().setMembers(members);
        UserBean.instance().setUUID("u-water");
        // The day's figures are held in a singleton as well and are cleared, so that another
        // test's figures don't reach this one.
        PrintBean_allDay_consume.instance().clear();
    }

    /**
     * Opens the screen and waits until the device AW1002 is listed, so the commands that follow
     * find the data loaded.
     */
    private Device open() {
        Device phone = new Device();
        phone.run("start WaterActivity_addWater");
        await(phone, "加水机:AW1002");
        return phone;
    }

    /**
     * Taps scan, checks that the capture screen opened, and shows it a picture from the test
     * resources; the Device passes the picture to the camera that screen is previewing.
     */
    private String scan(Device phone, String picture) {
        phone.run("tap activity_water_tv_scan");
        assertEquals("CaptureActivity", phone.top().getClass().getSimpleName());
        return phone.run("photo src/test/resources/qr/" + picture);
    }

    @Test
    public void aScannedDeviceIsOpenedWithTheChosenAmount() {
        Device phone = open();
        // Position 5 of the amount grid is 500 yuan.
        assertTrue(phone.run("screen").contains("[5] 500 元 | 约250吨"));
        phone.run("item activity_water_gv_choice 1");
        scan(phone, "water_device.png");
        assertTrue(phone.run("screen").contains("当前选择:AW1003"));
        phone.run("tap activity_water_tv_start");
        // The confirm dialog names the scanned device and the amount 20 chosen at grid position 1;
        // the Device writes a newline as a backslash and n, hence the escaped \\n.
        assertTrue(phone.run("screen").contains("加水机: AW1003\\n加水金额: 20"));
        String out = after(phone, "button 确定", "toast: 操作成功");
        assertTrue(out, out.contains("toast: 操作成功"));
        // After success the screen is back in its scan state.
        assertTrue(phone.run("screen").contains("activity_water_tv_scan"));
    }

    @Test
    public void aCodeThatIsNotADevicesIsRefused() {
        Device phone = open();
        String out = scan(phone, "not_a_device.png");
        assertTrue(out, out.contains("toast: 请扫描蓝泉的二维码"));
        assertTrue(phone.run("screen").contains("activity_water_tv_scan"));
    }

    @Test
    public void startNeedsAnAmountWithinTheBalance() {
        Device phone = open();
        phone.run("tap activity_water_tv_scan");
        // Backing out of the capture screen without a scan also leaves the scan state.
        phone.run("back");
        assertTrue(phone.run("screen").contains("activity_water_tv_scan"));
        scan(phone, "water_device.png");
        assertTrue(phone.run("tap activity_water_tv_start").contains("toast: 请输入加水金额"));
        phone.run("type activity_water_et_othermoney 800");
        // 800 is more than the 500.00 balance.
        assertTrue(phone.run("tap activity_water_tv_start").contains("toast: 金额超过账户余额!"));
        phone.run("type activity_water_et_othermoney 0");
        assertTrue(phone.run("tap activity_water_tv_start").contains("toast: 金额不能为0哦!"));
        // Tapping the device id drops the chosen device: the scan button shows again and the start
        // button no longer does.
        phone.run("tap activity_water_tv_posid");
        String out = phone.run("screen");
        assertTrue(out, out.contains("activity_water_tv_scan") && !out.contains("activity_water_tv_start"));
    }

    @Test
    public void theServerRefusesADeviceInUse() {
        Device phone = open();
        // The amount is typed before the scan and is still there when start is tapped.
        phone.run("type activity_water_et_othermoney 30");
        scan(phone, "water_device_in_use.png");
        phone.run("tap activity_water_tv_start");
        String out = after(phone, "button 确定", "toast: 该加水机正在使用中");
        assertTrue(out, out.contains("toast: 该加水机正在使用中"));
    }

    @Test
    public void theRecordShowsPastFills() {
        Device phone = open();
        // The record screen is opened by its text, which the Device matches when no view has that
        // id.
        phone.run("tap 记录");
        String out = await(phone, "加水机:AW1002");
        assertEquals(WaterActivity_record.class, phone.top().getClass());
        // A past fill shows how long it ran: 12 minutes 38 seconds.
        assertTrue(out, out.contains("12分38秒"));
    }
}
