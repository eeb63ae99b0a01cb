/*
 * Checks that NetWorkUtil routes a server error to myError on the main thread. A local HTTP server
 * answers every path with status 500, and backend.url is pointed at it for the length of each
 * test. The callback records the response, the success flag and whether it ran on the main looper.
 * The test polls while idling the main looper, so callbacks posted there get a chance to run.
 */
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

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * NetWorkUtil 的错误分支:服务器出错时结果要在主线程回到 myError。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetWorkUtilTest {

    private HttpServer server;

    private Response<String> answer;
    private boolean success;
    private boolean onMainThread;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port, and the URL below is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The body is well-formed JSON with a code and message, so only the 500 status marks
            // this reply as a failure.
            byte[] reply = "{\"code\":\"01\",\"msg\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        // Clearing the property stops later tests from inheriting a server that no longer runs.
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
        // Records the thread at the moment of the call; waitForAnswer asserts on this afterward.
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        success = ok;
        answer = response;
    }

    private void waitForAnswer() throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep each, about five seconds, and idles the main
        // looper on each round so callbacks posted to it run.
        for (int i = 0; i < 500 && answer == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", answer);
        assertTrue("callback off the main thread", onMainThread);
    }

    @Test
    public void serverErrorGoesToMyError() throws Exception {
        new NetWorkUtil().execPost(new HttpParams(), "http://api.app.example//lg/broken.action", callBack());
        waitForAnswer();

        assertFalse(success);
        // A failed response keeps the HTTP status, carries no body and holds the error that caused
        // the failure.
        assertEquals(500, answer.code());
        assertNull(answer.body());
        assertNotNull(answer.getException());
    }
}
