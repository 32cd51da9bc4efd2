/*
 * Runs a LogicHomeLog search for "小" over music, content and users, and reads each result list
 * from the singleton after event 5. It then fetches the search history, deletes it and reads it
 * again to confirm it is empty.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/** Search over every section by name with 0-based pages, the search history and its deletion. */
public class HomeLogBackendTest extends BackendTestBase {
    private final LogicHomeLog log = LogicHomeLog.getInstance();

    @Test
    public void searchFindsByNameAndKeepsHistory() {
        login("13700000061");
        log.GetFindFirstAll("小");
        assertEquals(200, await(LogicHomeLog.HomeLogEvent.class, e -> e.id == 5).code);
        assertEquals("小河流水", log.getMusicList().get(0).musicName);
        assertEquals(1, log.getMusicList().size());
        assertEquals(6, log.getContentList().get(0).id);
        assertEquals("小雨", log.getUserList().get(0).nickName);
        // Asking for page 1 of the music results still leaves one item in the music list.
        log.GetFindMore(1, "小", 1);
        await(LogicHomeLog.HomeLogEvent.class, e -> e.id == 5);
        assertEquals(1, log.getMusicList().size());

        log.getfindLog();
        await(LogicHomeLog.HomeLogEvent.class, e -> e.id == 1);
        assertEquals("小", log.getFindLogList().get(0).text);
        log.delectLog();
        // The delete itself is checked only by a non-null message on event 4; the history read
        // that follows is what proves the history is empty.
        assertNotNull(await(LogicHomeLog.HomeLogEvent.class, e -> e.id == 4).msg);
        log.getfindLog();
        await(LogicHomeLog.HomeLogEvent.class, e -> e.id == 1);
        assertEquals(0, log.getFindLogList().size());
    }
}
