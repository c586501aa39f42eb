/*
 * Drives the market-switching login screen on a simulated phone: markets() opens it and waits for
 * the market list, then each test picks a market and, where one exists, a card. The checks cover
 * the toast, the closed screen, and the values the switch leaves in shared preferences and in
 * Constant.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.Constant;
import com.tortalia.printseller.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityChangeMktTest {

    /**
     * Waiting for row "[3] " means the market list has been filled before a test picks from it.
     */
    private Device markets() {
        Device phone = new Device();
        phone.run("start LoginActivity_changeMkt");
        await(phone, "[3] ");
        return phone;
    }

    @Test
    public void aCardOfTheChosenMarketLogsInAndTheMarketIsStored() {
        Device phone = markets();
        phone.run("item dialog_login_server_lv 1");
        await(phone, "[1] 陈海明 30190022");
        String out = after(phone, "item dialog_login_phone_bind_card_lv 0", "toast: 切换成功!");
        assertTrue(out, out.contains("toast: 切换成功!"));
        // A null top means no activity is left open once the switch succeeds.
        assertNull(phone.top());
        SharedPreferencesUtils prefs = SharedPreferencesUtils.instance(RuntimeEnvironment.getApplication());
        assertEquals("东渔码头海鲜批发市场", prefs.getString("market_name"));
        assertEquals("1002", prefs.getString("market_id"));
        assertEquals("7c9e6679f4a14d8e9b2e3d5a1f0c8b42", prefs.getString("pwd"));
        // The chosen market's id is expected both in preferences and in the static
        // Constant.CURRENT_MKT_KEY.
        assertEquals("1002", Constant.CURRENT_MKT_KEY);
    }

    @Test
    public void theServersRefusalsAreShown() {
        Device phone = markets();
        // Market row 2 has no card for this phone, so the refusal toast comes before any card list
        // is shown.
        String out = after(phone, "item dialog_login_server_lv 2", "toast: 该手机号");
        assertTrue(out, out.contains("toast: 该手机号在西江淡水鱼批发市场未办理鱼卡,请到市场服务窗口办理"));

        phone = markets();
        phone.run("item dialog_login_server_lv 1");
        await(phone, "[1] 陈海明 30190022");
        // Card row 1 of market 1 is reported lost, so the login is refused.
        out = after(phone, "item dialog_login_phone_bind_card_lv 1", "toast: 该卡已挂失");
        assertTrue(out, out.contains("toast: 该卡已挂失,暂不能登录,请到市场服务窗口办理解挂"));
    }
}
