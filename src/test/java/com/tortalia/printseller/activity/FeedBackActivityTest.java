package com.tortalia.printseller.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.device.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private Device open() {
        Device phone = new Device();
        phone.run("start FeedBackActivity");
        phone.run("wait 3");
        return phone;
    }

    @Test
    public void aQuestionOpensItsAnswers() {
        Device phone = open();
        String out = phone.run("screen");
        assertTrue(out, out.contains("[0] ") && out.contains("猜你想问"));
        phone.run("item feed_1_lv_guessyou 0");
        phone.run("wait 2");
        assertEquals(FeedBackActivity_answerYou.class, phone.top().getClass());
        out = phone.run("screen");
        assertTrue(out, out.contains("\"" + FeedBackActivity.selectTittle + "\""));
        assertTrue(out, out.contains("[1] "));
    }

    @Test
    public void feedbackWithATypeIsSubmitted() {
        Device phone = open();
        phone.run("tap 视频教学");
        assertTrue(phone.run("screen").contains("feed_2_lv_videoyou"));
        phone.run("tap 意见反馈");
        assertTrue(phone.run("tap feed_3_btn_sub").contains("toast: 请输入反馈内容"));
        phone.run("type feed_3_et_desc 打印小票太慢");
        assertTrue(phone.run("tap feed_3_btn_sub").contains("toast: 请选择反馈类型"));
        phone.run("tap 功能建议");
        String out = phone.run("tap feed_3_btn_sub") + phone.run("wait 3");
        assertTrue(out, out.contains("toast: 谢谢您的建议,我们将持续为您改进!"));
        assertNull(phone.top());
    }
}
