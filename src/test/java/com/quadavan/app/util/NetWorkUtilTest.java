package com.quadavan.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * NetWorkUtil 经 OkGo 替身发请求:backend.url 指向本机的小服务器,结果要在主线程回到调用方。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkUtilTest {

    private HttpServer server;
    /** 服务器收到的最后一个请求:方法 目标 请求体。 */
    private volatile String received;

    private Response<String> answer;
    private boolean success;
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            // 请求行里的原样目标
            String target = exchange.getRequestURI().toString();
            received = exchange.getRequestMethod() + " " + target + " " + body.toString("UTF-8");
            boolean broken = target.contains("broken.action");
            byte[] reply = "{\"code\":\"01\",\"msg\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(broken ? 500 : 200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        System.clearProperty("backend.url");
        server.stop(0);
    }

    private NetWorkUtil.OnMyCallBack callBack() {
        return new NetWorkUtil.OnMyCallBack() {
            @Override
            public void mySucess(Response<String> response) {
                done(response, true);
            }

            @Override
            public void myError(Response<String> response) {
                done(response, false);
            }
        };
    }

    private void done(Response<String> response, boolean ok) {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        success = ok;
        answer = response;
    }

    private void waitForAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && answer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", answer);
        assertTrue("callback off the main thread", onMainThread);
    }

    @Test
    public void getSendsParamsAsQueryToBackend() throws Exception {
        HttpParams params = new HttpParams();
        params.put("pageNo", 2);
        params.put("name", "郑州");
        new NetWorkUtil().execGet(params, "http://api.app.example//home/getcategory.action", callBack());
        waitForAnswer();

        assertTrue(success);
        assertEquals("{\"code\":\"01\",\"msg\":\"成功\"}", answer.body());
        assertEquals("GET /home/getcategory.action?pageNo=2&name=%E9%83%91%E5%B7%9E ", received);
    }

    @Test
    public void postSendsParamsAsForm() throws Exception {
        HttpParams params = new HttpParams();
        params.put("iphone", "13800000000");
        params.put("userid", 7);
        new NetWorkUtil().execPost(params, "http://api.app.example//lg/login.action", callBack());
        waitForAnswer();

        assertTrue(success);
        assertEquals("01", new org.json.JSONObject(answer.body()).getString("code"));
        assertEquals("POST /lg/login.action iphone=13800000000&userid=7", received);
    }

    @Test
    public void serverErrorGoesToMyError() throws Exception {
        new NetWorkUtil().execPost(new HttpParams(), "http://api.app.example//lg/broken.action", callBack());
        waitForAnswer();

        assertFalse(success);
        assertEquals(500, answer.code());
        assertNull(answer.body());
        assertNotNull(answer.getException());
    }
}
