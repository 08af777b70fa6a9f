/*
 * Robolectric tests of the feedback screen, run against the local Server. A filled form is posted
 * with its chosen kind, text and contact. The server records it in MobileRoutes.feedback, and its
 * answer (with the new entry's number) is shown as a toast before the screen closes. Text of only
 * spaces is refused without a request. A connection failure, forced through the proxy port, gives
 * a network-error toast and keeps the screen open.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.Device;
import host.MobileRoutes;
import host.Server;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static void waitForToast(Device device, String text) {
        // Polls up to 5 s without asserting; each caller asserts the toast afterwards.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            device.waitFor(50);
        }
    }

    private static long posts() {
        return Server.received.stream().filter(r -> r.path.equals("/api/android/feedback")).count();
    }

    @Test
    public void feedbackIsPostedWithItsKindAndTheServersAnswerShown() throws Exception {
        Server.start();
        Device device = new Device().launch();
        device.step("start:com.mobile.activity.mobile_activity_feedback");
        // The third kind in the list, which is sent as "游戏适配".
        device.step("item:listview:2");
        device.step("text:et_content:手柄连不上");
        device.step("text:et_mail:qq 123");
        // The count before posting. The new entry gets number filed + 1 and sits at index filed;
        // with 3 earlier entries it is number 4 at index 3.
        int filed = MobileRoutes.feedback.size();
        device.step("click:btn_post");

        waitForToast(device, "反馈已提交（编号 " + (filed + 1) + "），感谢您的支持");
        assertEquals("反馈已提交（编号 " + (filed + 1) + "），感谢您的支持", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = MobileRoutes.feedback.get(filed);
        assertEquals("游戏适配", sent.get("type"));
        assertEquals("手柄连不上", sent.get("content"));
        assertEquals("qq 123", sent.get("contact"));
        // The screen closes after a successful post.
        assertFalse(device.top() instanceof mobile_activity_feedback);
    }

    @Test
    public void emptyTextIsRefusedAndAnUnreachableServerIsTold() throws Exception {
        Server.start();
        Device device = new Device().launch();
        device.step("start:com.mobile.activity.mobile_activity_feedback");
        // Only spaces count as empty: the toast is shown and no post reaches the server.
        device.step("text:et_content:   ");
        device.step("click:btn_post");
        device.waitFor(200);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, posts());

        String port = System.getProperty("http.proxyPort");
        // Port 1 makes the connection fail. The old value is restored in finally so later tests
        // reach the server.
        System.setProperty("http.proxyPort", "1");
        try {
            device.step("text:et_content:手柄连不上");
            device.step("click:btn_post");
            waitForToast(device, "网络异常，请检查网络后重试");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        // After a failure the screen stays open so the text can be sent again.
        assertTrue(device.top() instanceof mobile_activity_feedback);
    }
}
