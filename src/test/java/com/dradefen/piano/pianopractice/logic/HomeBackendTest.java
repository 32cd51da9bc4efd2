/*
 * Checks LogicHomePage against the test backend. A guest loads the home sections, the banners and
 * one section list, and finds that content detail needs a login. Signed in, one user likes content
 * 4 through its author and comments on it. A second user then replies to that comment and likes
 * it. A final detail read checks the counts both users left, with like status seen from the second
 * user.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.entity.HomePageData;

import org.junit.Test;

/** Home sections, banners, the section lists, content detail, and likes, comments and replies on content. */
public class HomeBackendTest extends BackendTestBase {
    private final LogicHomePage home = LogicHomePage.getInstance();

    @Test
    public void guestSeesSectionsBannersAndLists() {
        guest();
        home.getHomePage();
        assertEquals(1, await(LogicHomePage.HomePageEvent.class, e -> e.id == 1).result);
        // After event 1, the sections are read from the singleton's local cache, not from the
        // event.
        HomePageData story = home.getLocalHomePageData(LogicHomePage.LIST_TYPE_STORY);
        assertEquals(3, story.getValue().size());
        home.getBanner("首页");
        LogicHomePage.HomePageEvent banners = await(LogicHomePage.HomePageEvent.class, e -> e.id == 5);
        assertEquals(3, banners.bannerData.size());
        // Banner image paths come back as full URLs on the local test server.
        assertTrue(banners.bannerData.get(0).bannerImg.startsWith("http://127.0.0.1"));
        home.getList("考级指南", 1, true);
        await(LogicHomePage.HomePageEvent.class, e -> e.id == 2);
        HomePageData.ItemData newest = home.getLocalList("考级指南").get(0);
        // Page 1 of this list, newest first, starts with item 11, whose createTime parses as a
        // positive number.
        assertEquals(11, newest.id);
        assertTrue(Long.parseLong(newest.createTime) > 0);
    }

    @Test
    public void contentNeedsLoginThenTakesLikesCommentsAndReplies() {
        guest();
        home.getContentDetail(4);
        // A guest's detail read gets code 401 in event 3.
        assertEquals(401, await(LogicHomePage.HomePageEvent.class, e -> e.id == 3).code);

        login("13700000011");
        home.getContentDetail(4);
        // Matching on code 200 as well as the id takes only a successful detail read.
        LogicHomePage.HomePageEvent detail = await(LogicHomePage.HomePageEvent.class, e -> e.id == 3 && e.code == 200);
        int author = detail.content.getUserId();
        // The like is sent with the content id and the author id read from the detail; isLike then
        // answers by that author id.
        home.getLogicAddLike(4, author);
        assertEquals(200, await(LogicHomePage.HomePageEvent.class, e -> e.id == 13).code);
        assertTrue(home.isLike(author));
        home.getLogicAddComment(4, "手腕要放松");
        assertEquals(200, await(LogicHomePage.HomePageEvent.class, e -> e.id == 17).code);
        home.getCommentContent(4);
        Comment mine = await(LogicHomePage.HomePageEvent.class, e -> e.id == 19).commentList.get(0);
        assertEquals("手腕要放松", mine.text);

        login("13700000012");
        // The second user replies under mine.id, the comment just added.
        home.getLogicUpdateComment(4, "谢谢", mine.id);
        assertEquals(200, await(LogicHomePage.HomePageEvent.class, e -> e.id == 18).code);
        home.getLogicAddTwoLike(mine.id);
        assertEquals(200, await(LogicHomePage.HomePageEvent.class, e -> e.id == 15).code);
        home.getCommentContent(4);
        // The list now has two entries, and the original comment comes second, with one like and
        // status 1 seen by the second user.
        Comment liked = await(LogicHomePage.HomePageEvent.class, e -> e.id == 19).commentList.get(1);
        assertEquals(mine.id, liked.id);
        assertEquals(1, liked.num);
        assertEquals(1, liked.status);
        home.getContentDetail(4);
        LogicHomePage.HomePageEvent again = await(LogicHomePage.HomePageEvent.class, e -> e.id == 3 && e.code == 200);
        // Two comments means the original plus the reply; the like count of 1 is the first user's
        // like, while like status 0 is the second user's own.
        assertEquals(2, again.content.getCommentNum());
        assertEquals(1, again.content.getLikeNum());
        assertEquals(0, again.content.getLikeStatus());
    }
}
