/*
 * Drives LogicAdditional and related singletons against the test backend, and after each call
 * waits for the event with the matching id. The first test runs a version check as a guest. Then,
 * logged in, it adds and reads a comment on demo 1, collects that demo, and confirms the collect
 * through the detail of piece m1. The second test has one user hide a record. Another user then
 * gets 403 reading it and 500 deleting it, while the owner's delete succeeds and leaves the detail
 * answering 500.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dradefen.piano.pianopractice.entity.TestResult;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** The version check, demonstration-video comments and collecting, and who may see or delete a record. */
public class AdditionalBackendTest extends BackendTestBase {
    /**
     * Both tests share one LogicAdditional singleton, and its events are told apart only by id,
     * through event below.
     */
    private final LogicAdditional add = LogicAdditional.getInstance();

    @Test
    public void versionCheckAndDemoComments() throws Exception {
        // guest clears both token and uid, so the version check runs with no login.
        guest();
        add.getUpdateVersion(true);
        LogicAdditional.AdditionalEvent version = event(5);
        assertTrue(version.isAuto());
        assertEquals("", new JSONObject(version.getData()).getString("forcedUpdate"));

        login("13700000051");
        add.addComment(1, "指法很清楚");
        assertEquals(200, event(2).getCode());
        // The cursor is a timestamp string one second past the current time, so a comment added
        // moments earlier lies before it; the page size is 30.
        add.getComment(1, String.valueOf(System.currentTimeMillis() + 1000), 30);
        assertEquals("指法很清楚", new JSONArray(event(3).getData()).getJSONObject(0).getString("text"));
        add.addMusic(1);
        assertEquals(200, event(0).getCode());
        LogicMusic.getInstance().getMusicDetail("m1");
        // Collecting demo 1 shows up as music status 1 on the first skill demo of piece m1, read
        // from detail event 8.
        assertEquals(1, await(LogicMusic.MusicEvent.class, e -> e.id == 8).music.getSkillDemo().get(0).getMusicStatus());
    }

    @Test
    public void onlyTheOwnerSeesAPrivateRecordOrDeletesIt() {
        login("13700000052");
        TestResult result = new TestResult();
        result.setScore(60f);
        LogicMusic.getInstance().uploadTestResult("跳跃的音符", 0, null, null, null, null, result, 0);
        // Event 12 carries the id of the uploaded record, which every later step uses.
        int id = await(LogicMusic.MusicEvent.class, e -> e.id == 12).recordId;
        LogicIndividual.getInstance().setPrivacy(0, Collections.singletonList(id));
        assertEquals(200, await(LogicIndividual.IndividualEvent.class, e -> e.getId() == 24).getCode());

        login("13700000053");
        LogicHomePage.getInstance().getEvaluationDetail(id);
        // The second user reads the hidden record: code 403 and no result, and a delete by that
        // user then answers 500.
        LogicHomePage.HomePageEvent hidden = await(LogicHomePage.HomePageEvent.class, e -> e.id == 20);
        assertEquals(403, hidden.code);
        assertNull(hidden.recordResult);
        add.deleteRecord(id);
        assertEquals(500, event(4).getCode());

        login("13700000052");
        add.deleteRecord(id);
        assertEquals(200, event(4).getCode());
        LogicHomePage.getInstance().getEvaluationDetail(id);
        // After the owner's delete, even the owner's own detail read answers 500.
        assertEquals(500, await(LogicHomePage.HomePageEvent.class, e -> e.id == 20).code);
    }

    /**
     * Takes the next AdditionalEvent with this id, removing it, so a second wait on the same id
     * needs a fresh post.
     */
    private LogicAdditional.AdditionalEvent event(int id) {
        return await(LogicAdditional.AdditionalEvent.class, e -> e.getId() == id);
    }
}
