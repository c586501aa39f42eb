/*
 * Tests the feedback screen in two parts: its guess-you-ask list, which opens an answers page
 * titled with the picked question, and its form, which validates content before type and closes
 * the app once sent. open waits for a third list row, so the questions have loaded before anything
 * is tapped.
 */
package com.tortalia.printseller.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static com.tortalia.printseller.Replies.after;
import static com.tortalia.printseller.Replies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Waiting for row [2] means at least three questions have arrived.
     */
    private Device open() {
        Device phone = new Device();
        phone.run("start FeedBackActivity");
        await(phone, "[2] ");
        return phone;
    }

    @Test
    public void aQuestionOpensItsAnswers() {
        Device phone = open();
        assertTrue(phone.run("screen").contains("猜你想问"));
        phone.run("item feed_1_lv_guessyou 0");
        await(phone, "FeedBackActivity_answerYou");
        // phone.top() is the activity on top, so its class proves the answers page opened.
        assertEquals(FeedBackActivity_answerYou.class, phone.top().getClass());
        String out = phone.run("screen");
        // The answers page shows the title held in FeedBackActivity's static selectTittle after
        // the tap.
        assertTrue(out, out.contains("\"" + FeedBackActivity.selectTittle + "\""));
        assertTrue(out, out.contains("[1] "));
    }

    @Test
    public void feedbackWithATypeIsSubmitted() {
        Device phone = open();
        phone.run("tap 视频教学");
        assertTrue(phone.run("screen").contains("feed_2_lv_videoyou"));
        phone.run("tap 意见反馈");
        // Content is checked before type: empty content is refused first, then a missing type.
        assertTrue(phone.run("tap feed_3_btn_sub").contains("toast: 请输入反馈内容"));
        phone.run("type feed_3_et_desc 打印小票太慢");
        assertTrue(phone.run("tap feed_3_btn_sub").contains("toast: 请选择反馈类型"));
        phone.run("tap 功能建议");
        // Once sent, the feedback closes the app, so no activity is left on top.
        String out = after(phone, "tap feed_3_btn_sub", "(the app is closed)");
        assertTrue(out, out.contains("toast: 谢谢您的建议,我们将持续为您改进!"));
        assertNull(phone.top());
    }
}
