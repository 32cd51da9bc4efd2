/*
 * Exercises the LogicAuth sign-in paths against the test backend, reading AuthEvent results where
 * 1 means accepted and -1 refused. One test refreshes a token and checks that the token changes
 * while the user id stays the same. Another empties the in-memory token and leaves it only in the
 * "data" shared preferences, showing that isLogin still holds. The rest feed in a wrong SMS code,
 * a token the server never issued, and a one-key token that is either the Base64 of a phone number
 * or a plain string.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.net.ApiUrls;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

/** Login by SMS code and by the one-key token, token refresh, and a refused token making a guest. */
public class AuthBackendTest extends BackendTestBase {
    @Test
    public void smsCodeLogsInAndRefreshRenewsTheToken() {
        int uid = login("13700000001");
        String token = LogicAuth.getInstace().getToken();
        assertTrue(uid > 0 && LogicAuth.getInstace().isLogin());
        LogicAuth.getInstace().tokenLogin();
        // The refresh result is picked by its URL rather than taking the first AuthEvent that
        // arrives.
        assertEquals(1, await(LogicAuth.AuthEvent.class, e -> ApiUrls.refreshAuthUrl.equals(e.url)).result);
        assertNotEquals(token, LogicAuth.getInstace().getToken());
        assertEquals(uid, AppConfig.userId);
    }

    @Test
    public void storedTokenIsALoginBeforeItIsRead() {
        login("13700000004");
        String token = LogicAuth.getInstace().getToken();
        // As at a new start: the token is stored but not yet read into memory.
        LogicAuth.getInstace().setToken("");
        MyApplication.getContext().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("token", token).commit();
        // This passes only if isLogin also reads the stored preference, because the in-memory
        // token is empty at this point.
        assertTrue(LogicAuth.getInstace().isLogin());
    }

    @Test
    public void wrongCodeIsRefused() {
        MessageLoginPage.getInstance().getMessageLoginPage("13700000002", "12345x");
        // No login precedes this call, so any AuthEvent is taken as the answer, and it must be -1.
        assertEquals(-1, await(LogicAuth.AuthEvent.class, e -> true).result);
    }

    @Test
    public void unknownTokenIsRefusedAndLeavesAGuest() {
        LogicAuth.getInstace().setToken("not-issued");
        LogicAuth.getInstace().tokenLogin();
        assertEquals(-1, await(LogicAuth.AuthEvent.class, e -> ApiUrls.refreshAuthUrl.equals(e.url)).result);
        // After a refused refresh the client is logged out, and a profile read then answers 401 in
        // event 5.
        assertFalse(LogicAuth.getInstace().isLogin());
        LogicMyPage.getInstance().getPersonIntroduction(0);
        assertEquals(401, await(LogicMyPage.MyPageEvent.class, e -> e.id == 5).result);
    }

    @Test
    public void oneKeyTokenNamesThePhone() {
        // The one-key token is simply the UTF-8 bytes of the phone number in Base64; the plain
        // string passed next is refused with -1.
        String token = Base64.getEncoder().encodeToString("13700000003".getBytes(StandardCharsets.UTF_8));
        LogicAuth.getInstace().oneKeyLogin(token, "req-1");
        assertEquals(1, await(LogicAuth.AuthEvent.class, e -> ApiUrls.directLoginUrl.equals(e.url)).result);
        LogicAuth.getInstace().oneKeyLogin("forged", "req-2");
        assertEquals(-1, await(LogicAuth.AuthEvent.class, e -> ApiUrls.directLoginUrl.equals(e.url)).result);
    }
}
