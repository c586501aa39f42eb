/*
 * Tests the vice-card list (binding a phone, freezing, refusals) and the lost-card list (reporting
 * and taking back). viceCards waits until row [2] is listed before checking row 1. The lost-card
 * test can't rely on a toast, because a successful change shows none. It instead watches
 * CardBean_reportTheLoss.instance() become a new object.
 */
package com.tortalia.printseller.activity;

import com.tortalia.printseller.bean.CardBean_reportTheLoss;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    private Device viceCards() {
        Device phone = new Device();
        phone.run("start CardActivity_vice_list");
        // Waiting for "[2] " means at least three rows have loaded.
        String out = await(phone, "[2] ");
        assertTrue(out, out.contains("[1] 卡号: 30190024 | 姓名: 林秀英 | 手机: 13900139024 | 已冻结 | 解冻"));
        return phone;
    }

    @Test
    public void aPhoneIsBoundToAViceCardAndACardIsFrozen() {
        Device phone = viceCards();
        phone.run("item activity_card_vice_card_list_lv 0");
        phone.run("type dialog_cardlist_bind_et_phone 13700137023");
        String out = after(phone, "tap dialog_cardlist_bind_btn_ok", "toast: 修改成功");
        // The new phone shows right after the toast, before any reload from the server.
        out += await(phone, "手机: 13700137023");
        assertTrue(out, out.contains("[0] 卡号: 30190023 | 姓名: 陈小东 | 手机: 13700137023 | 正常 | 冻结"));

        // Once the server takes the change, the list is fetched again: the server's phone is back.
        phone.run("tap 冻结");
        out = await(phone, "手机: 13800138023 | 正常 | 冻结");
        assertTrue(out, out.contains("[0] 卡号: 30190023 | 姓名: 陈小东 | 手机: 13800138023 | 正常 | 冻结"));
    }

    @Test
    public void aBadPhoneAndTheServersRefusalsAreShown() {
        Device phone = viceCards();
        phone.run("item activity_card_vice_card_list_lv 2");
        // An empty phone and a seven-digit phone are both refused in the tap's output; only the
        // 11-digit phone reaches the server, which refuses it.
        assertTrue(phone.run("tap dialog_cardlist_bind_btn_ok").contains("toast: 手机号码不能为空"));
        phone.run("type dialog_cardlist_bind_et_phone 1370013");
        assertTrue(phone.run("tap dialog_cardlist_bind_btn_ok").contains("toast: 手机号码位数不足11位"));
        phone.run("type dialog_cardlist_bind_et_phone 13600136000");
        String out = after(phone, "tap dialog_cardlist_bind_btn_ok", "toast: 该手机号已绑定其他卡");
        assertTrue(out, out.contains("toast: 该手机号已绑定其他卡"));
        // Back closes the bind dialog so the list can be tapped again.
        phone.run("back");

        out = after(phone, "tap 解冻", "toast: 该卡已挂失");
        assertTrue(out, out.contains("toast: 该卡已挂失,请到市场服务窗口办理解挂"));
    }

    @Test
    public void aCardIsReportedLostAndTakenBackAndARefusalIsShown() {
        Device phone = new Device();
        phone.run("start CardActivity_reportTheLoss");
        String out = await(phone, "[2] ");
        assertTrue(out, out.contains("[0] 卡号: 30190021 | 持卡人: 陈海明 | 手机: 13800138000 | 正常 | 挂失"));
        assertTrue(out, out.contains("[1] 卡号: 30190022 | 持卡人: 陈海明 | 手机: 13800138000 | 已挂失 | 解除挂失"));

        // Once the server takes the change, the list is fetched again into a new list bean.
        for (int row = 0; row < 2; row++) {
            // The instance is kept so that a new one can be recognised as the reload.
            CardBean_reportTheLoss before = CardBean_reportTheLoss.instance();
            out = phone.run("item activity_card_report_the_loss_lv " + row);
            // Polls up to 60 half-second waits, 30 seconds in all, while the singleton is still
            // the old object.
            for (int i = 0; i < 60 && CardBean_reportTheLoss.instance() == before; i++) {
                out += phone.run("wait 0.5");
            }
            assertNotSame(out, before, CardBean_reportTheLoss.instance());
            // A successful change shows no toast at all.
            assertFalse(out, out.contains("toast:"));
        }

        // Row 2's state can't be changed, and the server's refusal comes back as a toast.
        out = after(phone, "item activity_card_report_the_loss_lv 2", "toast: 该卡状态不能修改");
        assertTrue(out, out.contains("toast: 该卡状态不能修改,请到市场服务窗口办理"));
    }
}
