/*
 * Covers the contract screen, which either opens the signed contract in a browser through an
 * ACTION_VIEW intent and finishes, or shows a tip when there is no contract. The uuid set on
 * UserBean before the Device is built decides which answer the lookup gets. It also covers two
 * screens that only display.
 */
package com.tortalia.printseller.activity;

import android.content.Intent;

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

/** The contract, and the screens that only show themselves: ETC and the spare screen 10019. */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest {

    @Test
    public void theSignedContractOpensInTheBrowserAndTheScreenClosesAfter() {
        // This uuid has a signed contract; the next test's uuid has none.
        UserBean.instance().setUUID("a1b2c3");
        Device phone = new Device();
        after(phone, "start ContractActivity_show", "(to another app");
        Intent browser = phone.otherApp();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://updates.example/kht/contract/NW-2024-0356.html", browser.getDataString());
        phone.run("back");
        // After back from the browser nothing is on top, so the contract screen finished after
        // handing off.
        assertNull(phone.top());
    }

    @Test
    public void withoutAContractATipSays() {
        UserBean.instance().setUUID("7c9e6679f4a14d8e9b2e3d5a1f0c8b42");
        Device phone = new Device();
        phone.run("start ContractActivity_show");
        String out = await(phone, "您还未签约合同");
        assertTrue(out, out.contains("您还未签约合同"));
    }

    @Test
    public void etcAndTheSpareScreenShowAndClose() {
        Device phone = new Device();
        phone.run("start ExtendActivity_etc");
        assertTrue(phone.run("screen").contains("\"高速通行\""));
        phone.run("tap tittle_bar_ib_back");
        // The title bar's back button finishes the ETC screen.
        assertNull(phone.top());
        phone.run("start SpareActivity_10019");
        // The spare screen only needs to start and stay on top.
        assertEquals(SpareActivity_10019.class, phone.top().getClass());
    }
}
