/*
 * Checks how BaseManager_httpPost turns a reply into the one Message it sends. Each case starts a
 * local HttpServer that answers with a fixed code and body, points Constant.HTTP_POST_HOST at it,
 * posts through a manager, and compares the message's what and obj. The call passes {1, -1}. The
 * tests expect 1 with empty text on success, and -1 with a message on each failure shown: a
 * refusal status, missing parameters, no status, an HTTP error, a body that is not JSON, a reply
 * parseJson cannot read, and too few arguments.
 */
package com.tortalia.printseller.data;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.tortalia.printseller.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The status rules every manager rests on, against a server that answers what each case needs.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseManagerHttpPostTest {
    /**
     * The host is a static that the tests change, so it is kept here for tearDown to put back for
     * later tests.
     */
    private final String host = Constant.HTTP_POST_HOST;
    private HttpServer server;

    @After
    public void tearDown() {
        Constant.HTTP_POST_HOST = host;
        // server is null when a test failed before its server started.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Posts through the manager to a server that answers with the code and body given. */
    private Message post(BaseManager_httpPost manager, String[] args, int code, String body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the host.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The "/" context answers every path, whatever endpoint the manager appends to the host.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length passed is the body's byte count in UTF-8, so the client reads the whole
            // body.
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        Constant.HTTP_POST_HOST = "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile_api/";
        List<Message> got = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Keeps a copy, because the looper recycles msg once handleMessage returns.
                got.add(Message.obtain(msg));
            }
        };
        manager.execute_http_post(handler, new int[]{1, -1}, args);
        // The reply comes back asynchronously, so the loop sleeps 50 ms and runs the main looper's
        // queued messages, up to 100 times (5 seconds in all), until the handler has one.
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one message arrives, so a single reply never gives both a success and a failure.
        assertEquals(1, got.size());
        return got.get(0);
    }

    private void assertReply(Message msg, int what, String text) {
        assertEquals(what, msg.what);
        assertEquals(text, msg.obj);
    }

    /**
     * Arguments for PoolManager_apply, which most cases post through.
     */
    private final String[] pool = {"uuid", "1", "cmVhc29u", "2026-12-17 08:00"};

    @Test
    public void statusZeroIsSuccessWithEmptyText() throws Exception {
        assertReply(post(PoolManager_apply.instance(), pool, 200, "{\"status\":0,\"msg\":\"5oiQ5Yqf\"}"), 1, "");
    }

    @Test
    public void managerRefusalShowsTheBase64Msg() throws Exception {
        // 5rGg5Y+35LiN5a2Y5Zyo = "池号不存在"
        assertReply(post(PoolManager_apply.instance(), pool, 200, "{\"status\":3,\"msg\":\"5rGg5Y+35LiN5a2Y5Zyo\"}"), -1, "池号不存在");
    }

    @Test
    public void statusMinusOneIsMissingParameters() throws Exception {
        assertReply(post(PoolManager_apply.instance(), pool, 200, "{\"status\":-1}"), -1, "缺少参数或参数为空");
    }

    @Test
    public void statusMinusNinetyNineShowsTheServerMsg() throws Exception {
        // 5pyN5Yqh5Zmo57u05oqk5Lit = "服务器维护中"
        assertReply(post(PoolManager_apply.instance(), pool, 200, "{\"status\":-99,\"msg\":\"5pyN5Yqh5Zmo57u05oqk5Lit\"}"), -1, "服务器维护中");
    }

    @Test
    public void replyWithoutStatus() throws Exception {
        // A reply without a status gets the debug-time message.
        assertReply(post(PoolManager_apply.instance(), pool, 200, "{\"msg\":\"\"}"), -1, "调试期错误 - 返回无 status 字段");
    }

    @Test
    public void httpErrorIsNetworkBusy() throws Exception {
        // A 500 counts as network busy even though the body says status 0.
        assertReply(post(PoolManager_apply.instance(), pool, 500, "{\"status\":0}"), -1, "网络繁忙,请稍后再试!");
    }

    @Test
    public void bodyThatIsNotJsonIsNetworkBusy() throws Exception {
        assertReply(post(PoolManager_apply.instance(), pool, 200, "<html>"), -1, "网络繁忙,请稍后再试!");
    }

    @Test
    public void replyThatParseJsonCannotReadIsAParseError() throws Exception {
        // reqFeedType needs "list"
        assertReply(post(FeedManager_feedType.instance(), new String[]{"uuid"}, 200, "{\"status\":0}"), -1, "调试期错误 - 解析json错误");
    }

    @Test
    public void tooFewArgumentsIsNetworkBusy() throws Exception {
        // One argument instead of pool's four also ends in network busy.
        assertReply(post(PoolManager_apply.instance(), new String[]{"uuid"}, 200, "{\"status\":0}"), -1, "网络繁忙,请稍后再试!");
    }
}
