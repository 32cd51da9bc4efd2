/*
 * Checks LogicMyPage against the test backend. The first test reads a new user's default nickname,
 * edits the profile through updatePerson, pages through past avatars, and checks that a practice
 * record shows in the repertoire, the record list and the practice count. The second test follows
 * user 2 and checks that follow from both sides, as attention and as fans.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertEquals;

import com.dradefen.piano.pianopractice.entity.Avatar;
import com.dradefen.piano.pianopractice.entity.PersonIntroduction;
import com.dradefen.piano.pianopractice.entity.TestResult;

import org.junit.Test;

import java.util.List;

/** The profile and its edits, the practice repertoire and records, follows seen as fans and attention. */
public class MyPageBackendTest extends BackendTestBase {
    private final LogicMyPage my = LogicMyPage.getInstance();

    @Test
    public void profileEditsAndPracticeShowUp() {
        int uid = login("13700000031");
        // The default nickname here ends in 0031, the last four digits of the phone number.
        assertEquals("琴友0031", profile(uid).nickName);
        my.updatePerson("小明", 9, 2);
        assertEquals(200, await(LogicMyPage.MyPageEvent.class, e -> e.id == 10).result);
        // This call answers 500, and the profile read after it still shows the earlier nickname
        // and age 9.
        my.updatePerson("5", 9, 3);
        assertEquals(500, await(LogicMyPage.MyPageEvent.class, e -> e.id == 10).result);
        PersonIntroduction p = profile(uid);
        assertEquals("小明", p.nickName);
        assertEquals(9, p.age);
        // sex reads "0" after both calls.
        assertEquals("0", p.sex);

        // The next page of past avatars carries on after the last one shown.
        for (int i = 0; i < 11; i++) {
            my.updatePerson("/profile/upload/a" + i + ".png", 0, 1);
            await(LogicMyPage.MyPageEvent.class, e -> e.id == 10);
        }
        my.getAvatarFirstList();
        assertEquals(10, await(LogicMyPage.MyPageEvent.class, e -> e.id == 12).avatar.size());
        my.getAvatarNextList();
        List<Avatar> avatars = await(LogicMyPage.MyPageEvent.class, e -> e.id == 12).avatar;
        // Counting distinct URLs, 11 means the avatar beyond the first page of 10 came through.
        assertEquals(11, avatars.stream().map(a -> a.url).distinct().count());

        TestResult result = new TestResult();
        result.setScore(70f);
        LogicMusic.getInstance().uploadTestResult("C大调音阶", 0, null, null, null, "{}", result, 0);
        // Waiting on LogicMusic event 12 makes sure the record is stored before the repertoire is
        // read.
        await(LogicMusic.MusicEvent.class, e -> e.id == 12);
        my.getRerepertoireList(1);
        LogicMyPage.MyPageEvent rep = await(LogicMyPage.MyPageEvent.class, e -> e.id == 2);
        // The single record gives a repertoire total of 1, named after the uploaded piece.
        assertEquals(1, rep.total);
        assertEquals("C大调音阶", rep.repertoires.get(0).musicName);
        my.getMyPagePracticeRecordFirst();
        assertEquals(1, await(LogicMyPage.MyPageEvent.class, e -> e.id == 13).practiceRecordList.size());
        // practiceNumber counts that one record.
        assertEquals(1, profile(uid).practiceNumber);
    }

    @Test
    public void followsShowAsAttentionAndFans() {
        int uid = login("13700000032");
        LogicHomePage.getInstance().getLogicAddAttention(2);
        assertEquals(200, await(LogicHomePage.HomePageEvent.class, e -> e.id == 11).code);
        my.getAttentionList();
        // The first entry in the attention list is the followed user 2.
        assertEquals(2, await(LogicMyPage.MyPageEvent.class, e -> e.id == 4).attention.get(0).userId);
        login("13900000002");
        my.getFansList();
        assertEquals(uid, await(LogicMyPage.MyPageEvent.class, e -> e.id == 3).fans.get(0).userId);
        // User 2's vermicelli count is 1 after the single follow.
        assertEquals(1, profile(2).vermicelli);
    }

    /**
     * Reads a profile by user id and takes only an event whose result is 200.
     */
    private PersonIntroduction profile(int uid) {
        my.getPersonIntroduction(uid);
        return await(LogicMyPage.MyPageEvent.class, e -> e.id == 5 && e.result == 200).troduction;
    }
}
