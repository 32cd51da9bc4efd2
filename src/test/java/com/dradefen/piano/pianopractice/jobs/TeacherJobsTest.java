/*
 * Exercises teacher, student, referee and organization identity flows on the My tab, backed by the
 * test server. Around each test the class registers itself on EventBus, and its subscribers record
 * reply events from the individual and music logic as keys such as "individual10" or "music12".
 * await fires a logic call directly and waits for its key. teacherWith uses await to set up a
 * server-approved teacher with bound students and uploaded scores before any UI opens. UI steps
 * then go through the identity dialog, through dialogs found by a view id they contain, and
 * through lists awaited until both adapter and layout hold an expected number of rows.
 */
package com.dradefen.piano.pianopractice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dradefen.piano.pianopractice.AppTestBase;
import com.dradefen.piano.pianopractice.R;
import com.dradefen.piano.pianopractice.config.AppConfig;
import com.dradefen.piano.pianopractice.entity.TestResult;
import com.dradefen.piano.pianopractice.logic.LogicIndividual;
import com.dradefen.piano.pianopractice.logic.LogicMusic;
import com.dradefen.piano.pianopractice.logic.LogicMyPage;
import com.dradefen.piano.pianopractice.ui.MainActivity;
import com.dradefen.piano.pianopractice.ui.PracticeIndexActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyClassmateActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyCustomActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyCustomMoreActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyStudentActivity;
import com.dradefen.piano.pianopractice.ui.personal.MyStudentMoreSettingActivity;
import com.dradefen.piano.pianopractice.ui.personal.OrganizationAuthenticationActivity;
import com.dradefen.piano.pianopractice.ui.personal.OtherPupilActivity;
import com.dradefen.piano.pianopractice.ui.personal.TeacherAuthenticationActivity;
import com.dradefen.piano.pianopractice.ui.personal.UnbindingStudentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/** H.54-H.60: teacher, student and referee, from the My tab against the backend replacement. */
public class TeacherJobsTest extends AppTestBase {
    /**
     * Set only by myTab, and read by chooseIdentity, applyAsTeacher, bindTo and the tests, so
     * myTab must run before any of them.
     */
    private MainActivity main;
    /**
     * Filled by the subscribers below while await polls it; a copy-on-write list is used so a read
     * never meets a list partway through an add.
     */
    private final List<String> replies = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        // Registering here and unregistering after each test keeps this instance from collecting
        // replies across tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReply(LogicIndividual.IndividualEvent e) {
        // An IndividualEvent with id 10 is stored as "individual10", the same form await is given.
        replies.add("individual" + e.getId());
    }

    @Subscribe
    public void onReply(LogicMusic.MusicEvent e) {
        replies.add("music" + e.id);
    }

    /** Sends a request through the app's logic and waits for its reply event. */
    private void await(String reply, Runnable request) {
        // The list is cleared before the request runs, so an earlier reply with the same key
        // cannot end this wait; the key is also the assertion message, naming the reply that never
        // came.
        replies.clear();
        request.run();
        assertTrue(reply, until(() -> replies.contains(reply)));
    }

    private static int as(String phone) {
        // Logs out first, so each switch between teacher and students starts a fresh session;
        // returns the user id that login gives.
        AppConfig.logout();
        return login(phone);
    }

    /** A teacher approved by the back office; each student binds by the teacher's phone and takes tests[i] tests scoring scores[i]. */
    private void teacherWith(String teacher, String[] students, int[] tests, int[] scores) {
        int id = as(teacher);
        // The teacher's application is sent through the logic layer, then the server approves it
        // by user id; approval must succeed before any student can bind.
        await("individual10", () -> LogicIndividual.getInstance().authenticationExamine(2, teacher, "110101", "周老师", ""));
        assertTrue(server.approveAuthentication(id));
        for (int i = 0; i < students.length; i++) {
            as(students[i]);
            // Each student binds by the teacher's phone, and the request ends with reply id 0.
            await("individual0", () -> LogicIndividual.getInstance().individualAuthentication(2, teacher));
            // One result object carrying the student's score is reused for all of that student's
            // uploads; 2 tests at 70 make two uploads of 70, an average of 70.0 over 2 tests.
            TestResult result = new TestResult();
            result.setScore(scores[i]);
            for (int t = 0; t < tests[i]; t++) {
                await("music12", () -> LogicMusic.getInstance().uploadTestResult("小河流水", 0, "", "", "", "", result, 1));
            }
        }
    }

    /** Signs in as phone, starts the app and opens the My tab once the profile has loaded. */
    private void myTab(String phone) {
        as(phone);
        main = start();
        tap(main.findViewById(R.id.ll_my));
        // A non-empty nickname shows the profile has loaded, so the identity fields read after
        // this call are current.
        assertTrue(until(() -> text(main, R.id.tv_nickName).length() > 0));
    }

    /** Taps the identity row and picks the given option of the identity dialog. */
    private void chooseIdentity(int option) {
        tap(main.findViewById(R.id.tv_identity_layout));
        // The dialog is waited for, since it appears only after the tap on the identity row.
        Dialog identity = dialogWith(R.id.identity_select_submit);
        shot(identity, "identity_dialog");
        tap(identity.findViewById(option));
        tap(identity.findViewById(R.id.identity_select_submit));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The activity and dialog overloads both search from their window's decor view.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    /** Taps the view of the given id in the dialog showing it, saving the dialog as name first. */
    private static void tapInDialog(int id, String name) {
        Dialog dialog = dialogWith(id);
        shot(dialog, name);
        tap(dialog.findViewById(id));
    }

    /** Fills in the teacher form opened from the identity dialog and submits it. */
    private TeacherAuthenticationActivity applyAsTeacher() {
        chooseIdentity(R.id.identity_select_teacher);
        TeacherAuthenticationActivity form = next(main, TeacherAuthenticationActivity.class);
        ((EditText) form.findViewById(R.id.teacher_name_edit)).setText("王老师");
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText("13700001541");
        shot(form, "teacher_authentication");
        // The city picker's submit fills the city text, and the form is submitted only once that
        // text is not blank.
        tap(form.findViewById(R.id.your_city));
        tapInDialog(R.id.btnSubmit, "teacher_city_picker");
        assertTrue(until(() -> text(form, R.id.your_city_text).trim().length() > 0));
        shot(form, "teacher_authentication_filled");
        tap(form.findViewById(R.id.submit));
        return form;
    }

    /** The showing dialog once it has the view id. */
    private static Dialog dialogWith(int id) {
        // getLatestDialog can still hold a dialog from an earlier step; requiring it to be showing
        // and to contain the id makes sure it is the one asked for.
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog();
    }

    /** The activity's list, or that of page `page` of its pager, once it shows n rows. */
    private static RecyclerView list(Activity a, int pager, int page, int n) {
        // A pager id of 0 means there is no pager, and the list is searched from the window root;
        // otherwise the child of the pager view at index page is searched.
        View root = pager == 0 ? a.getWindow().getDecorView() : ((ViewGroup) a.findViewById(pager)).getChildAt(page);
        RecyclerView rows = root.findViewById(R.id.recyclerView);
        // Both counts must equal n: the adapter count shows the data arrived, the child count
        // shows the rows were laid out, so callers can use getChildAt at once.
        assertTrue(until(() -> rows.getAdapter().getItemCount() == n && rows.getChildCount() == n));
        return rows;
    }

    private static void tab(Activity a, int position) {
        // The tab views are the children of the tab layout's first child, and they are tapped as a
        // user would, not selected in code.
        tap(((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(position));
    }

    @Test
    public void teacherAuthenticationIsSubmittedAndASecondApplicationIsRefused() {
        myTab("13700001541");
        assertEquals("未认证", text(main, R.id.tv_identity));
        TeacherAuthenticationActivity form = applyAsTeacher();
        Dialog done = dialogWith(R.id.content);
        // The dialog title tells success from failure, and tapping the dialog's submit finishes
        // the form.
        assertEquals(main.getString(R.string.success), text(done, R.id.title));
        shot(done, "teacher_authentication_success");
        tap(done.findViewById(R.id.submit));
        assertTrue(until(form::isFinishing));
        // The screen's id-100 event reaches the My tab, which reloads the profile.
        assertTrue(until(() -> text(main, R.id.tv_identity).equals(main.getString(R.string.authentication_ing))));

        // While under review, another application gets the failure dialog with the server's reason.
        applyAsTeacher();
        // The first application is still pending, so the server refuses this one and its reason
        // appears as the dialog content.
        Dialog refused = dialogWith(R.id.content);
        assertEquals(main.getString(R.string.failed), text(refused, R.id.title));
        assertEquals("认证审核中，请耐心等待", text(refused, R.id.content));
        shot(refused, "teacher_authentication_refused");
    }

    private void bindTo(String teacherPhone) {
        chooseIdentity(R.id.identity_select_student);
        Dialog input = dialogWith(R.id.code_edit);
        ((EditText) input.findViewById(R.id.code_edit)).setText(teacherPhone);
        shot(input, "bind_teacher_input");
        tap(input.findViewById(R.id.submit));
    }

    @Test
    public void studentBindsToTheTeacherByPhoneAfterAWrongNumber() {
        myTab("13700001551");
        // No teacher has this number, so binding fails with a dialog; dismissing it lets the
        // second bind start from the My tab.
        bindTo("13700001559");
        Dialog failed = dialogWith(R.id.content);
        assertEquals(main.getString(R.string.binding_failed), text(failed, R.id.title));
        assertEquals("未找到该老师", text(failed, R.id.content));
        shot(failed, "bind_teacher_failed");
        tap(failed.findViewById(R.id.submit));

        // This phone belongs to a teacher the test server already knows; confirming the welcome
        // dialog starts the practice index screen.
        bindTo("13900000001");
        assertTrue(text(dialogWith(R.id.dialog_submit), R.id.dialog_content).startsWith("林老师有"));
        tapInDialog(R.id.dialog_submit, "bind_teacher_welcome");
        assertEquals(PracticeIndexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Once bound, the identity row's title changes to the classmates label.
        assertTrue(until(() -> text(main, R.id.identity_title).equals(main.getString(R.string.my_classmate))));
    }

    @Test
    public void teacherRanksPupilsThisWeekBySortAndOpensOnePupilsPieces() {
        // Student 1562 takes 2 tests scoring 70 each, and student 1563 takes 1 test scoring 96.
        teacherWith("13700001561", new String[] {"13700001562", "13700001563"}, new int[] {2, 1}, new int[] {70, 96});
        myTab("13700001561");
        assertEquals(main.getString(R.string.my_student), text(main, R.id.identity_title));
        assertEquals("2", text(main, R.id.tv_identity));
        tap(main.findViewById(R.id.tv_identity_layout));
        MyStudentActivity students = next(main, MyStudentActivity.class);
        // First sort (R.array.pupil_type): by number of tests.
        RecyclerView rows = list(students, R.id.view_page, 0, 2);
        assertEquals("琴友1562", text(rows.getChildAt(0), R.id.tv_music));
        shot(students, "my_students");
        tap(students.findViewById(R.id.sort));
        // The sort menu is a popup window, and its list is taken from the latest popup that the
        // shadow application recorded.
        ListView sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwindow_listview);
        // Item 1 sorts by score, so 1563 with 96.0 moves to the top.
        sorts.performItemClick(null, 1, 1);
        assertTrue(until(() -> rows.getChildCount() == 2 && text(rows.getChildAt(0), R.id.tv_music).equals("琴友1563")));
        assertEquals("96.0", text(rows.getChildAt(0), R.id.tv_user_name));

        shot(students, "my_students_sorted");
        // After the re-sort the second row is 1562, whose one piece shows an average of 70.0 over
        // 2 tests and no practice.
        tap(rows.getChildAt(1));
        OtherPupilActivity pupil = next(students, OtherPupilActivity.class);
        RecyclerView pieces = list(pupil, 0, 0, 1);
        shot(pupil, "other_pupil");
        assertEquals("小河流水", text(pieces.getChildAt(0), R.id.musicName));
        assertEquals("平均70.0分，测评2次，练习0次", text(pieces.getChildAt(0), R.id.info));
    }

    @Test
    public void teacherUnbindsAStudentAndTheCountDrops() {
        // With two bound students, unbinding one must drop the My tab's count from 2 to 1.
        teacherWith("13700001571", new String[] {"13700001572", "13700001573"}, new int[] {1, 1}, new int[] {80, 90});
        myTab("13700001571");
        tap(main.findViewById(R.id.tv_identity_layout));
        MyStudentActivity students = next(main, MyStudentActivity.class);
        tap(students.findViewById(R.id.text_btn));
        MyStudentMoreSettingActivity more = next(students, MyStudentMoreSettingActivity.class);
        shot(more, "student_more_setting");
        tap(more.findViewById(R.id.unbinding_layout));
        UnbindingStudentActivity unbinding = next(more, UnbindingStudentActivity.class);
        RecyclerView rows = list(unbinding, 0, 0, 2);
        // Tapping the first row marks it, then the button and the confirm dialog unbind it, and
        // the list must shrink to one row.
        tap(rows.getChildAt(0));
        shot(unbinding, "unbinding_students");
        tap(unbinding.findViewById(R.id.text_btn));
        tapInDialog(R.id.dialog_submit, "unbinding_students_confirm");
        list(unbinding, 0, 0, 1);
        shot(unbinding, "unbinding_students_after");
        // The My tab's count updates without the tab being reopened.
        assertTrue(until(() -> text(main, R.id.tv_identity).equals("1")));
    }

    @Test
    public void studentSeesWeeklyRankingAndClassmatesThenUnbindsTheTeacher() {
        teacherWith("13700001581", new String[] {"13700001582", "13700001583"}, new int[] {1, 1}, new int[] {80, 90});
        myTab("13700001582");
        assertEquals(main.getString(R.string.my_classmate), text(main, R.id.identity_title));
        tap(main.findViewById(R.id.tv_identity_layout));
        MyClassmateActivity classmates = next(main, MyClassmateActivity.class);
        // 1583 scored 90 against 1582's 80, so 1583 heads the week's ranking at index 1.
        RecyclerView ranking = list(classmates, R.id.view_pager, 0, 2);
        assertEquals("琴友1583", text(ranking.getChildAt(0), R.id.tv_user_name));
        assertEquals("1", text(ranking.getChildAt(0), R.id.index));
        shot(classmates, "classmates_week_ranking");
        tab(classmates, 1);
        list(classmates, R.id.view_pager, 1, 2);
        shot(classmates, "classmates_list");
        // A swipe back to the ranking leaves the list's tab free to be tapped again.
        ViewPager2 pages = classmates.findViewById(R.id.view_pager);
        // A drag with positive dx of half the width moves the pager back one page.
        drag(pages, pages.getWidth() / 2f, 0);
        assertEquals(0, pages.getCurrentItem());
        tab(classmates, 1);
        assertEquals(1, pages.getCurrentItem());

        // The unbind button leads to a confirm dialog and then a success dialog, whose submit
        // closes the classmates screen; the My tab then falls back to the unauthenticated label.
        tap(classmates.findViewById(R.id.text_btn));
        tapInDialog(R.id.dialog_submit, "unbind_teacher_confirm");
        Dialog done = dialogWith(R.id.content);
        assertEquals(main.getString(R.string.unbinding_success), text(done, R.id.content));
        shot(done, "unbind_teacher_success");
        tap(done.findViewById(R.id.submit));
        assertTrue(classmates.isFinishing());
        assertTrue(until(() -> text(main, R.id.tv_identity).equals("未认证")));
    }

    @Test
    public void refereeSeesTheTeacherTheyBroughtAndCopiesTheirCode() {
        as("13700001591");
        LogicMyPage.getInstance().getPersonIntroduction(AppConfig.userId);
        // The invitation code is held by the LogicMyPage singleton, and waiting until it is
        // non-empty makes sure the profile reply has arrived.
        assertTrue(until(() -> !TextUtils.isEmpty(LogicMyPage.getInstance().getPInstrodution().InvitationCode)));
        String code = LogicMyPage.getInstance().getPInstrodution().InvitationCode;
        // A teacher with no students, then a plain user, each join with the referee's code; reply
        // id 22 closes each join.
        teacherWith("13700001592", new String[0], new int[0], new int[0]);
        await("individual22", () -> LogicIndividual.getInstance().joinStanding(code));
        as("13700001593");
        await("individual22", () -> LogicIndividual.getInstance().joinStanding(code));
        myTab("13700001591");
        // Having brought in users, the referee sees the referee row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_referee_layout).getVisibility());
        tap(main.findViewById(R.id.tv_referee_layout));
        MyCustomActivity custom = next(main, MyCustomActivity.class);
        // Page 0 lists the plain user 1593, and page 1 the teacher 1592.
        RecyclerView clients = list(custom, R.id.view_pager, 0, 1);
        assertEquals("琴友1593", text(clients.getChildAt(0), R.id.tv_user_name));
        shot(custom, "my_clients");
        // Each of the three pages (students, teachers, members) has its tab.
        ViewPager2 pager = custom.findViewById(R.id.view_pager);
        tab(custom, 1);
        assertEquals("琴友1592", text(list(custom, R.id.view_pager, 1, 1).getChildAt(0), R.id.tv_user_name));
        // From page 1, a drag with negative dx moves the pager on to page 2, and tapping the
        // second tab must still bring it back to page 1.
        drag(pager, -pager.getWidth() / 2f, 0);
        assertEquals(2, pager.getCurrentItem());
        tab(custom, 1);
        assertEquals(1, pager.getCurrentItem());
        tap(custom.findViewById(R.id.text_btn));
        MyCustomMoreActivity more = next(custom, MyCustomMoreActivity.class);
        assertEquals(code, text(more, R.id.code));
        shot(more, "my_clients_more");
        tap(more.findViewById(R.id.my_code_layout));
        // The copy goes to the Robolectric clipboard, whose primary clip must hold exactly the
        // code.
        ClipboardManager clipboard = (ClipboardManager) more.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(more.getString(R.string.already_copy), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void organizationAuthenticationUploadsTheLicenceFromTheGallery() {
        myTab("13700001601");
        chooseIdentity(R.id.identity_select_tutoring_firm);
        OrganizationAuthenticationActivity form = next(main, OrganizationAuthenticationActivity.class);
        ((EditText) form.findViewById(R.id.director_edit)).setText("赵校长");
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText("13700001601");
        shot(form, "organization_authentication");
        tap(form.findViewById(R.id.submit));
        // Without a licence picture, submitting only toasts and leaves the form open.
        assertEquals(form.getString(R.string.upload_business_license), ShadowToast.getTextOfLatestToast());

        pickLicence(form);
        shot(form, "organization_authentication_licence");
        tap(form.findViewById(R.id.submit));
        assertTrue(until(form::isFinishing));
        assertTrue(until(() -> text(main, R.id.tv_identity).equals(main.getString(R.string.authentication_ing))));
    }

    @Test
    public void organizationAuthenticationThatIsRefusedKeepsTheForm() {
        String phone = "13700001611";
        as(phone);
        // A pending teacher application exists before the organization form is sent, so the server
        // refuses it with the under-review reason.
        await("individual10", () -> LogicIndividual.getInstance().authenticationExamine(2, phone, "110101", "钱老师", ""));
        myTab(phone);
        chooseIdentity(R.id.identity_select_tutoring_firm);
        OrganizationAuthenticationActivity form = next(main, OrganizationAuthenticationActivity.class);
        ((EditText) form.findViewById(R.id.director_edit)).setText("钱校长");
        ((EditText) form.findViewById(R.id.phone_number_edit)).setText(phone);
        pickLicence(form);
        tap(form.findViewById(R.id.submit));
        assertTrue(until(() -> "认证审核中，请耐心等待".equals(ShadowToast.getTextOfLatestToast())));
        // Advancing the main looper five seconds lets any delayed close run, and the form must
        // still be open afterwards.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(form.isFinishing());
    }

    /** Picks a licence picture from the gallery on the organization form. */
    private static void pickLicence(OrganizationAuthenticationActivity form) {
        tap(form.findViewById(R.id.upload_layout));
        tapInDialog(R.id.album, "organization_licence_source");
        // The album choice starts a content-picker intent for a result, which the test answers
        // itself.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An in-memory 8x8 PNG is served for the content URI, so the form reads real image bytes
        // through its resolver.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri licence = Uri.parse("content://gallery.example/images/15");
        shadowOf(form.getContentResolver()).registerInputStreamSupplier(licence, () -> new ByteArrayInputStream(png.toByteArray()));
        // The picked URI comes back with RESULT_OK on the same intent, as a gallery answer would.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(licence));
        until(() -> true);
    }
}
