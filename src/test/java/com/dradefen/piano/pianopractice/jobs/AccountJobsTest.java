/*
 * Runs account tasks end to end against the test server from AppTestBase. These cover update
 * dialogs, one-click and SMS sign-in, the terms pages from each entry, signing out, removing the
 * account, changing the phone, binding an invite code and the settings rows. Small helpers wrap
 * lookups by id, wait for a dialog or toast of a given kind, step the main looper's clock for
 * countdowns, and open the my tab or settings. A test that changes the published version or the
 * phone system property restores it in a finally block.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.logic.LogicAuth;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.SplashActivity;
import com.dradefen.piano.pianopractice.ui.personal.AboutActivity;
import com.dradefen.piano.pianopractice.ui.personal.AccountActivity;
import com.dradefen.piano.pianopractice.ui.personal.AgreementActivity;
import com.dradefen.piano.pianopractice.ui.personal.BuyMembershipActivity;
import com.dradefen.piano.pianopractice.ui.personal.ChangePhoneActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyDiscountCouponActivity;
import com.dradefen.piano.pianopractice.ui.personal.OneClickLoginActivity;
import com.dradefen.piano.pianopractice.ui.personal.PersonalDataActivity;
import com.dradefen.piano.pianopractice.ui.personal.SetUpActivity;
import com.dradefen.piano.pianopractice.widget.AuthDialog;
import com.dradefen.piano.pianopractice.widget.ConfirmDialog;
import com.dradefen.piano.pianopractice.widget.InputDialog;
import com.dradefen.piano.pianopractice.widget.MessageDialog;
import com.dradefen.piano.pianopractice.widget.UpdateDialog;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** Jobs A.2-A.10 and J.67: update checks, sign-in, terms, sign-out, account removal, phone change, invite code, settings. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Both arrays are indexed by terms type minus one: type 1 is privacy.html with agreement_1,
     * type 2 service.html with agreement_2, type 3 vipService.html with agreement_3.
     */
    private static final String[] PAGES = {"privacy.html", "service.html", "vipService.html"};
    private static final int[] TITLES = {R.string.agreement_1, R.string.agreement_2, R.string.agreement_3};

    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
        // An always-true until follows every tap, its result unused, before the caller reads any
        // state.
        until(() -> true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fails with the class's simple name as message unless the latest dialog is of that type and
     * showing; after that, the cast cannot fail.
     */
    private static <T extends Dialog> T dialog(Class<T> type) {
        assertTrue(type.getSimpleName(), until(() -> type.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Lets the main looper's clock run on, second by second. */
    private static void seconds(int n) {
        // Advances the clock in one-second steps and runs what is due at each step. 121 steps go
        // past the 120 shown on the countdown labels.
        for (int i = 0; i < n; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static boolean toast(String text) {
        // Compares only the most recent toast, so a matching toast followed by another one does
        // not count.
        return until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static MainActivity myTab() {
        MainActivity main = start();
        click(main, R.id.ll_my);
        return main;
    }

    private static SetUpActivity settings(MainActivity main) {
        click(main, R.id.setup);
        return next(main, SetUpActivity.class);
    }

    /** The terms page the from screen opened: its title is the page's (and label's, when given) and it shows the page. */
    private static void terms(Activity from, int type, String label) {
        AgreementActivity page = next(from, AgreementActivity.class);
        String title = text(page, R.id.tv_title);
        // A type outside 1 to 3 throws ArrayIndexOutOfBoundsException here.
        assertEquals(page.getString(TITLES[type - 1]), title);
        if (label != null) {
            assertEquals(label, title);
        }
        assertEquals("file:///android_asset/docx/" + PAGES[type - 1],
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        shot(page, "a6-terms-page-" + type);
    }

    private static void clickSpan(TextView view, int at) {
        ((Spanned) view.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
        until(() -> true);
    }

    @Test
    public void aForcedUpdateIsOfferedAtStartAndOpensTheDownload() {
        // Publishes 2.0.0 with 1.1.7 as the second field. The dialog that results must hide
        // cancel, and the escaped \n in the notes must come out as a real line break.
        server.publishVersion("2.0.0", "1.1.7", "", "https://example.org/app-2.0.0.apk", "新曲目\\n修复问题");
        try {
            MainActivity main = start();
            UpdateDialog update = dialog(UpdateDialog.class);
            assertEquals(View.GONE, update.findViewById(R.id.dialog_cancel).getVisibility());
            assertEquals("新曲目\n修复问题", ((TextView) update.findViewById(R.id.update_content)).getText().toString());
            shot(update, "a2-forced-update");
            tap(update.findViewById(R.id.dialog_submit));
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("https://example.org/app-2.0.0.apk", download.getDataString());
            // Submit starts a VIEW intent for the download URL and leaves the dialog on screen.
            assertTrue(update.isShowing());
        } finally {
            // Republishing 1.1.7 with empty fields puts back the version the other tests expect;
            // the settings test reads 1.1.7.
            server.publishVersion("1.1.7", "", "", "", "");
        }
    }

    @Test
    public void checkingByHandSaysLatestOrOffersAnOptionalUpdate() {
        SetUpActivity settings = settings(myTab());
        shot(settings, "a3-settings-guest");
        click(settings, R.id.rl_4);
        // With the default 1.1.7 published, a manual check on rl_4 only shows the latest_version
        // toast.
        assertTrue(toast(settings.getString(R.string.latest_version)));
        // Here the second field is empty and the third is 1.2.0. The dialog must show cancel, and
        // cancelling must close it.
        server.publishVersion("1.2.0", "", "1.2.0", "https://example.org/app-1.2.0.apk", "新版本");
        try {
            click(settings, R.id.rl_4);
            UpdateDialog update = dialog(UpdateDialog.class);
            assertEquals(View.VISIBLE, update.findViewById(R.id.dialog_cancel).getVisibility());
            shot(update, "a3-optional-update");
            tap(update.findViewById(R.id.dialog_cancel));
            assertFalse(update.isShowing());
        } finally {
            server.publishVersion("1.1.7", "", "", "", "");
        }
    }

    @Test
    public void oneClickLoginSignsInTheSimsNumberAndWelcomesANewUser() {
        // The system property gives the number that PhoneNumberAuthHelper reports; finally clears
        // it.
        System.setProperty(PhoneNumberAuthHelper.PHONE_PROPERTY, "13607070401");
        try {
            MainActivity main = myTab();
            click(main, R.id.onelogin);
            // Tapping onelogin before the agree control starts no activity.
            assertNull("privacy not agreed", shadowOf(main).peekNextStartedActivity());
            click(main, R.id.agree);
            click(main, R.id.onelogin);
            OneClickLoginActivity login = next(main, OneClickLoginActivity.class);
            click(login, R.id.onekey_login);
            assertTrue(until(login::isFinishing));
            assertTrue(LogicAuth.getInstace().isLogin());
            shot(dialog(AuthDialog.class), "a4-welcome");
            // invitationCode turning non-null is taken as the signed-in profile having loaded.
            assertTrue("profile loaded", until(() -> AppConfig.invitationCode != null));
        } finally {
            System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
        }
    }

    @Test
    public void oneClickFailureFallsBackToSms() {
        // An empty number makes one-click sign-in fail. The screen must stay open, show login_tel
        // and post the fallback toast.
        System.setProperty(PhoneNumberAuthHelper.PHONE_PROPERTY, "");
        try {
            MainActivity main = myTab();
            click(main, R.id.agree);
            click(main, R.id.onelogin);
            OneClickLoginActivity login = next(main, OneClickLoginActivity.class);
            click(login, R.id.onekey_login);
            assertTrue(toast("一键登录失败切换到其他登录方式"));
            assertEquals(View.VISIBLE, login.findViewById(R.id.login_tel).getVisibility());
            assertFalse(login.isFinishing());
        } finally {
            System.clearProperty(PhoneNumberAuthHelper.PHONE_PROPERTY);
        }
    }

    @Test
    public void smsLoginClosesTheScreenOnceTheCodeIsTyped() {
        String phone = "13607070501";
        MainActivity main = myTab();
        click(main, R.id.agree);
        click(main, R.id.onelogin);
        OneClickLoginActivity login = next(main, OneClickLoginActivity.class);
        // One-click mode at start: the SMS views wait until other_login reveals them (both buttons are tapped below).
        for (int sms : new int[] {R.id.login_tel, R.id.message_one, R.id.transmit}) {
            assertFalse(login.getResources().getResourceEntryName(sms) + " shown in one-click mode",
                    login.findViewById(sms).isShown());
        }
        shot(login, "a5-login");
        // The first tap on cb_agree leaves it unticked, so other_login is refused with a toast.
        // The second tap ticks it again.
        click(login, R.id.cb_agree);
        click(login, R.id.other_login);
        assertTrue("privacy unticked", toast("请阅读并同意隐私条款!"));
        click(login, R.id.cb_agree);
        click(login, R.id.other_login);
        shot(login, "a5-login-sms");
        // Seven digits fail the phone-number check.
        type(login, R.id.login_tel, "1360707");
        click(login, R.id.onekey_login);
        assertTrue(toast("请填写正确的手机号码！"));
        type(login, R.id.login_tel, phone);
        click(login, R.id.onekey_login);
        // After a valid number the message ends with the number followed by (120). transmit stays
        // hidden until the 121 seconds below have passed.
        assertTrue(text(login, R.id.message).endsWith(phone + "(120)"));
        assertEquals(View.GONE, login.findViewById(R.id.transmit).getVisibility());
        shot(login, "a5-login-code");
        seconds(121);
        assertEquals(View.VISIBLE, login.findViewById(R.id.transmit).getVisibility());
        shot(login, "a5-login-resend");
        assertTrue(until(() -> server.smsCode(phone) != null));
        EditText code = login.findViewById(R.id.et_code);
        // Each setText replaces the field with the next single character of the server's code;
        // sign-in must complete from this sequence.
        for (char c : server.smsCode(phone).toCharArray()) {
            code.setText(String.valueOf(c));
        }
        assertTrue(until(login::isFinishing));
        assertTrue(LogicAuth.getInstace().isLogin());
        dialog(AuthDialog.class);
    }

    @Test
    public void termsPagesOpenFromEveryEntry() {
        // A fresh SplashActivity shows the terms dialog because isFirst is not stored.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        shot(splash, "a6-splash");
        shot(first, "a6-terms-dialog");
        // Offset 86 in agreement_text must fall inside the link to terms type 2, as offset 7 in
        // conceal must on the login screen.
        clickSpan(first.findViewById(R.id.agreement_text), 86);
        terms(splash, 2, null);
        tap(first.findViewById(R.id.agreement_confirm));
        // Confirming the terms dialog moves on to MainActivity.
        MainActivity main = next(splash, MainActivity.class);
        click(main, R.id.ll_my);
        click(main, R.id.agreement_tv1);
        terms(main, 1, text(main, R.id.agreement_tv1));
        click(main, R.id.agreement_tv2);
        terms(main, 2, text(main, R.id.agreement_tv2));
        click(main, R.id.agree);
        click(main, R.id.onelogin);
        OneClickLoginActivity login = next(main, OneClickLoginActivity.class);
        clickSpan(login.findViewById(R.id.conceal), 7);
        terms(login, 2, null);
        SetUpActivity settings = settings(main);
        click(settings, R.id.rl_5);
        AboutActivity about = next(settings, AboutActivity.class);
        shot(about, "a6-about");
        click(about, R.id.agreement_tv1);
        terms(about, 1, text(about, R.id.agreement_tv1));
        click(about, R.id.app_record_text);
        // The record text opens the public filing site as a URL.
        assertEquals("https://beian.miit.gov.cn", shadowOf(about).getNextStartedActivity().getDataString());
        // Signing in partway through lets activate_membership open BuyMembershipActivity, whose
        // agreement link is type 3.
        login("13607070601");
        click(main, R.id.activate_membership);
        BuyMembershipActivity buy = next(main, BuyMembershipActivity.class);
        click(buy, R.id.membership_agreement);
        terms(buy, 3, null);
    }

    @Test
    public void signingOutInSettingsEndsTheSessionForTheNextUser() {
        login("13607070701");
        SetUpActivity settings = settings(myTab());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.loginOut).getVisibility());
        shot(settings, "a7-settings");
        click(settings, R.id.loginOut);
        // Signing out finishes settings at once and resets userId to 0.
        assertTrue(settings.isFinishing());
        assertEquals(0, AppConfig.userId);
        assertFalse(LogicAuth.getInstace().isLogin());
        // login returns the new user's id. Once that profile has loaded, userId must be this id,
        // not the previous one or 0.
        int other = login("13607070702");
        myTab();
        assertTrue(until(() -> AppConfig.invitationCode != null));
        assertEquals("the next user stays signed in as themselves", other, AppConfig.userId);
    }

    @Test
    public void removingTheAccountDeletesItAndReturnsToTheMainScreen() {
        String phone = "13607070801";
        int id = login(phone);
        SetUpActivity settings = settings(myTab());
        click(settings, R.id.rl_2);
        AccountActivity account = next(settings, AccountActivity.class);
        shot(account, "a8-account");
        click(account, R.id.row_two);
        ConfirmDialog remove = dialog(ConfirmDialog.class);
        shot(remove, "a8-remove-account");
        tap(remove.findViewById(R.id.dialog_submit));
        // The return to MainActivity is waited for. Its intent must carry FLAG_ACTIVITY_CLEAR_TOP,
        // checked by masking the flags.
        assertTrue(until(() -> shadowOf(account).peekNextStartedActivity() != null));
        Intent back = shadowOf(account).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(0, AppConfig.userId);
        // Signing in again with the same phone must produce a different id, because the old
        // account was removed.
        assertNotEquals("the old account is gone", id, login(phone));
    }

    @Test
    public void changingThePhoneTakesTwoCheckedSteps() {
        String old = "13607070901", fresh = "13607070902";
        int id = login(old);
        SetUpActivity settings = settings(myTab());
        click(settings, R.id.rl_2);
        AccountActivity account = next(settings, AccountActivity.class);
        click(account, R.id.row_one);
        ChangePhoneActivity check = next(account, ChangePhoneActivity.class);
        shot(check, "a9-change-phone-check");
        // The first step checks the current phone. A different number with any code is refused
        // with a toast, while get_code shows resend with (120) and stays disabled until the
        // countdown ends.
        type(check, R.id.phone, "13607070999");
        click(check, R.id.get_code);
        assertEquals(check.getString(R.string.resend) + "(120)", text(check, R.id.get_code));
        assertFalse(check.findViewById(R.id.get_code).isEnabled());
        type(check, R.id.code, "1234");
        click(check, R.id.next);
        assertTrue("not this account's phone", toast("手机号与当前账号不一致"));
        seconds(121);
        assertTrue(check.findViewById(R.id.get_code).isEnabled());
        type(check, R.id.phone, old);
        click(check, R.id.get_code);
        assertTrue(until(() -> server.smsCode(old) != null));
        type(check, R.id.code, server.smsCode(old));
        // With the account's real number and the server's code, next opens a second
        // ChangePhoneActivity and finishes the first.
        click(check, R.id.next);
        ChangePhoneActivity change = next(check, ChangePhoneActivity.class);
        assertTrue(check.isFinishing());
        shot(change, "a9-change-phone-new");
        type(change, R.id.phone, fresh);
        click(change, R.id.get_code);
        assertTrue(until(() -> server.smsCode(fresh) != null));
        type(change, R.id.code, server.smsCode(fresh));
        click(change, R.id.next);
        MessageDialog changed = dialog(MessageDialog.class);
        shot(changed, "a9-phone-changed");
        tap(changed.findViewById(R.id.submit));
        assertTrue(change.isFinishing());
        // The fresh phone signs in to the original id, so the account moved rather than being
        // recreated.
        assertEquals(id, login(fresh));
    }

    @Test
    public void bindingAnInviteCodeLeadsToTheCoupons() {
        // The first account supplies an existing invitation code, which the second account then
        // binds.
        login("13900000002");
        MainActivity main = myTab();
        assertTrue(until(() -> AppConfig.invitationCode != null));
        String code = AppConfig.invitationCode;
        login("13607071001");
        SetUpActivity settings = settings(main);
        click(settings, R.id.binding_status);
        InputDialog input = dialog(InputDialog.class);
        shot(input, "a10-invite-code");
        tap(input.findViewById(R.id.submit));
        // Submitting with an empty field keeps the dialog open.
        assertTrue("an empty code is not sent", input.isShowing());
        ((EditText) input.findViewById(R.id.code_edit)).setText("PNOSUCH");
        tap(input.findViewById(R.id.submit));
        // An unknown code gives the 邀请码无效 toast. The row is tapped again to reopen the dialog for
        // the real code.
        assertTrue(toast("邀请码无效"));
        click(settings, R.id.binding_status);
        input = dialog(InputDialog.class);
        ((EditText) input.findViewById(R.id.code_edit)).setText(code);
        tap(input.findViewById(R.id.submit));
        ConfirmDialog done = dialog(ConfirmDialog.class);
        assertEquals(settings.getString(R.string.binding_success), ((TextView) done.findViewById(R.id.dialog_title)).getText().toString());
        shot(done, "a10-invite-bound");
        // Confirming the success dialog opens MyDiscountCouponActivity and finishes settings.
        tap(done.findViewById(R.id.dialog_submit));
        next(settings, MyDiscountCouponActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsSendsGuestsToLoginAndClearsTheCache() throws IOException {
        MainActivity main = myTab();
        SetUpActivity guest = settings(main);
        // For a guest, rows rl_1, rl_2 and rl_3 each lead to OneClickLoginActivity.
        for (int row : new int[] {R.id.rl_1, R.id.rl_2, R.id.rl_3}) {
            click(guest, row);
            next(guest, OneClickLoginActivity.class);
        }
        assertEquals(View.GONE, guest.findViewById(R.id.loginOut).getVisibility());
        login("13607076701");
        // Waits until versionName has loaded before reopening settings, which shows it in
        // versionText.
        assertTrue(until(() -> "1.1.7".equals(AppConfig.versionName)));
        SetUpActivity settings = settings(main);
        assertEquals("1.1.7", text(settings, R.id.versionText));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.loginOut).getVisibility());
        click(settings, R.id.rl_1);
        next(settings, PersonalDataActivity.class);
        // A file created in the external music directory must already be gone right after the
        // clear-cache confirmation is tapped.
        File music = new File(settings.getExternalFilesDir(Environment.DIRECTORY_MUSIC), "take.wav");
        assertTrue(music.createNewFile());
        click(settings, R.id.rl_3);
        ConfirmDialog clean = dialog(ConfirmDialog.class);
        shot(clean, "clean-cache");
        tap(clean.findViewById(R.id.dialog_submit));
        assertFalse(music.exists());
        // The latest dialog is now a waiting dialog. It must be showing and be closed after 2
        // seconds of looper time.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        shot(wait, "cleaning");
        seconds(2);
        assertFalse(wait.isShowing());
        click(settings, R.id.rl_5);
        next(settings, AboutActivity.class);
    }
}
