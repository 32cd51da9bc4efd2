/*
 * Runs HttpUtils against a real HTTP server on the loopback address and records what reaches the
 * logic callback. Each test points a static ApiUrls field at the server, sets the status and body
 * it should answer, and calls send. send clears the recorded state, starts the request and polls
 * while idling the main looper until the callback runs or about 3 s pass. The asserts then check
 * the request, the response, the state code and any toast. stopServer puts the overwritten URLs
 * back so later tests see the real ones.
 */
package com.dradefen.piano.pianopractice.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.FindMessageRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CollectMusicRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicBookTypeRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The transport's rules: which replies reach the logic, with which state, and what the user is told.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private HttpServer server;
    /**
     * Read by the server's handler when a request arrives, so send must set them before it calls
     * HttpUtils.request.
     */
    private int status;
    private String body;
    private String url;

    private LogicBaseRequest request;
    private LogicBaseResponse response;
    /**
     * Set only by the logic callback; answered lets send stop polling and lets a test tell a
     * dropped reply from a null response.
     */
    private int state;
    private boolean answered;

    private final ILogic logic = (req, resp, code) -> {
        request = req;
        response = resp;
        state = code;
        answered = true;
    };

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, and url is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private final String[] urls = {ApiUrls.findMessageUrl, ApiUrls.collectMusicUrl, ApiUrls.acquireBookUrl};

    @After
    public void stopServer() {
        server.stop(0);
        ApiUrls.findMessageUrl = urls[0];
        ApiUrls.collectMusicUrl = urls[1];
        ApiUrls.acquireBookUrl = urls[2];
    }

    private void send(LogicBaseRequest req, int status, String body) throws InterruptedException {
        this.status = status;
        this.body = body;
        answered = false;
        HttpUtils.request(req, logic);
        // 100 rounds of 30 ms give about 3 s; idling the main looper runs the callbacks HttpUtils
        // posts to the main thread. Tests that expect no answer always wait out the full loop.
        for (int i = 0; i < 100 && !answered; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
        }
    }

    private FindMessageRequest get() {
        ApiUrls.findMessageUrl = url;
        return new FindMessageRequest();
    }

    private CollectMusicRequest post() {
        // The context is registered on "/", so the handler answers whatever the %1$s slot is
        // filled with.
        ApiUrls.collectMusicUrl = url + "%1$s";
        CollectMusicRequest request = new CollectMusicRequest();
        request.setId("7");
        return request;
    }

    @Test
    public void successfulGetReachesLogicWithItsParsedReply() throws Exception {
        FindMessageRequest req = get();
        send(req, 200, "{\"code\":401,\"msg\":\"login\"}");
        assertTrue(answered);
        assertEquals(req, request);
        // The state given to the logic for this GET is HttpUtils.postMethod, and the content is
        // the body as sent, even though its JSON code is 401.
        assertEquals(HttpUtils.postMethod, state);
        assertEquals("{\"code\":401,\"msg\":\"login\"}", ((FindMessageRequest.Response) response).getContent());
    }

    @Test
    public void getReplyThatDoesNotParseIsDropped() throws Exception {
        ApiUrls.acquireBookUrl = url;
        // An HTML body doesn't parse, so the logic is never called, although the HTTP status is
        // 200.
        send(new MusicBookTypeRequest(), 200, "<html>");
        assertFalse(answered);
    }

    @Test
    public void postReplyThatDoesNotParseIsDropped() throws Exception {
        send(post(), 200, "<html>");
        assertFalse(answered);
    }

    @Test
    public void postReplyCarriesTheJsonCode() throws Exception {
        send(post(), 200, "{\"code\":401,\"msg\":\"login\"}");
        assertEquals(401, response.getCode());
        assertEquals("login", response.getMsg());
    }

    @Test
    public void failedGetGivesNullAndNoToast() throws Exception {
        // A 500 on a GET reaches the logic with a null response and invalidMethod, but no toast is
        // shown, unlike the failed POST below.
        send(get(), 500, "down");
        assertTrue(answered);
        assertNull(response);
        assertEquals(HttpUtils.invalidMethod, state);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void failedPostGivesNullAndToastsTheBody() throws Exception {
        send(post(), 404, "no such path");
        assertTrue(answered);
        assertNull(response);
        assertEquals(HttpUtils.invalidMethod, state);
        // The toast is a fixed prefix followed by the server's body.
        assertEquals("请求失败:no such path", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableHostGivesNullAndTheErrorToast() throws Exception {
        FindMessageRequest req = get();
        // With the server stopped, the connection itself fails, so this takes the network-error
        // path rather than an HTTP error status; the 200 and empty body are never sent.
        server.stop(0);
        send(req, 200, "");
        assertTrue(answered);
        assertNull(response);
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
