/*
 * Follows the cashier screen as it polls for new payments, shows each one in its list, toasts it
 * and speaks it. The single test sets the account uuid, starts RecvMoneyActivity and waits for the
 * later payment. It then checks the earlier payment was handled first and that speech ran in the
 * same order. spoken() reads speech back from Robolectric's log under the SpeechSynthesizer tag.
 */
package com.tortalia.printseller.activity;

import android.widget.ListView;

import com.tortalia.printseller.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecvMoneyActivityTest {

    /** The message pool hands out each payment once, so this one test follows the pulls in turn. */
    @Test
    public void newPaymentsAppearAndAreSpokenOneByOne() {
        UserBean.instance().setUUID("u-cashier");
        Device phone = new Device();
        String out = after(phone, "start RecvMoneyActivity", "toast: 支付宝收款128.50元");
        out += await(phone, "[0] 2026-12-17 10:02:20 | 支付宝 | SP20261217000135 | 128.50 | 孙丽");
        int first = out.indexOf("toast: 微信收款50.00元");
        // The earlier payment's toast must come before the later one's, which proves the pulls are
        // handled in arrival order.
        assertTrue(out, first >= 0 && first < out.indexOf("toast: 支付宝收款128.50元"));
        assertTrue(out, out.contains("[1] 2026-12-17 10:02:13 | 微信支付 | SP20261217000131 | 50.00 | 赵强"));
        // The list holds 5 rows in all, more than the two new payments.
        assertEquals(5, ((ListView) phone.view("recv_money_lv")).getAdapter().getCount());
        // The ready announcement is spoken before any payment, and the two payments follow in
        // order.
        assertEquals(List.of("speak: 收银台已就绪", "speak: 微信收款50.00元", "speak: 支付宝收款128.50元"), spoken());
    }

    private static List<String> spoken() {
        List<String> texts = new ArrayList<>();
        // Only log entries under this tag count, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            texts.add(item.msg);
        }
        return texts;
    }
}
