/*
 * Fetches home-page content (banners, the home layout, named lists, scene areas, content details,
 * shop items, points, evaluation records and comments) by building request objects and passing
 * them to HttpUtils with this object as the callback. Each fetch method returns at once, and
 * results arrive later in onHttpResponse. That method picks a branch by the request's class,
 * updates the matching in-memory cache, and posts one HomePageEvent to the default EventBus with a
 * numeric id for the request kind. The accessor and isX methods read those caches, so callers
 * react to the event and then read the cache. Paged lists use the createTime of the last cached
 * item as the cursor for the next page.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.entity.Comment;
import com.dradefen.piano.pianopractice.entity.HomePageContent;
import com.dradefen.piano.pianopractice.entity.HomePageData;
import com.dradefen.piano.pianopractice.entity.RecordResult;
import com.dradefen.piano.pianopractice.entity.SenceContent;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.CommentAddRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CommentAddTwoRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CommentDeleteTwoRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CommentListRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CommentUpdateRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomeAddAttentionRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomeAddCollectRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomeAddLikeRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomeDeleteAttentionRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomeDeleteCollectRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomeDeleteLikeRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePageContentRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePageEvaluationRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePageListRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePageModuleRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePageRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePageSenceRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePageShopRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomePointsDetailsRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.HomeSignInRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.QueryBannerRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.RecordDetailRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.ViewPointsRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * All cached state lives in instance fields of the one object handed out by getInstance. Each
 * field is created lazily, either by the accessor that reads it or by the response branch that
 * fills it.
 */
public class LogicHomePage implements ILogic {

    /**
     * Created by the first getInstance call and dropped by clearCache.
     */
    private static LogicHomePage logicHomePage;
    /**
     * 首页数据缓存
     */
    private List<HomePageData> homePageData;
    /**
     * 缓存数据
     * String 类型
     */
    private HashMap<String, List<HomePageData.ItemData>> cacheData;
    /**
     * 片区数据缓存
     */
    private HashMap<String, List<SenceContent>> areaCacheData;
    /**
     * 片区缓存详情
     */
    private HashMap<String, List<HomePageData.ItemData>> areaPageData;
    /**
     * 首页详情数据
     */
    private HomePageContent contentData;
    /**
     * Collect flag per content id, read by isCollect. Detail responses fill it, and collect add
     * and delete results update it after success.
     */
    private HashMap<Integer, Boolean> collectCache;
    /**
     * Add and delete attention results are stored under whatever id the request carried, so the
     * same kind of id must be used there as in isAttention.
     */
    private HashMap<Integer, Boolean> attentionCache;
    /**
     * Like flag per content id, read by isLike.
     */
    private HashMap<Integer, Boolean> likeCache;
    /**
     * 商城数据
     */
    private List<HomePageData.ShopData> shopData;
    /**
     * 积分数据
     */
    private HomePageData.ViewPointsData viewPointsData;
    /**
     * 积分数据详情
     */
    private List<HomePageData.PointsDetailsData> pointsDetailsData;
    /*评测记录*/
    private List<HomePageData.EvaluationData> evaluationData;

    /**
     * Like flag per comment id. Each comment-list response overwrites entries from the comments'
     * status, and add or delete two-like results set it after success.
     */
    private HashMap<Integer, Boolean> likeTwoCache;
    /**
     * Comments for the content last passed to getCommentContent, growing page by page.
     */
    private List<Comment> commentData;
    /*评论、签到等接口 简易解析*/
    private LogicBaseResponse logicresponse;


    /**
     * Names passed to getList and getLocalList. The same string is sent in the request and used as
     * the cacheData key.
     */
    public static final String LIST_TYPE_STORY = "每日故事";
    public static final String LIST_TYPE_QWCP = "趣味测评";
    public static final String LIST_TYPE_JHZQ = "解惑专区";

    /**
     * Returns the same object on every call until clearCache runs.
     */
    public static LogicHomePage getInstance() {
        if (logicHomePage == null)
            logicHomePage = new LogicHomePage();
        return logicHomePage;
    }

    private LogicHomePage() {

    }

    public void clearCache() {
        // Only the static reference is dropped, and the next getInstance builds an instance with
        // empty caches. Responses to requests already sent still reach the old instance, because
        // it was passed to HttpUtils as the callback.
        logicHomePage = null;
    }

    /**
     * Never returns null. Later layout responses clear and refill this same list object, so a
     * reference a caller keeps sees the new layout.
     */
    public List<HomePageData> getAllLocalHomePageData() {
        if (homePageData == null)
            homePageData = new ArrayList<>();
        return homePageData;
    }

    /**
     * Banner
     */
    public void getBanner(String name) {
        // No cache is written for banners. The items reach callers only in the event's bannerData,
        // with id 5.
        QueryBannerRequest request = new QueryBannerRequest();
        request.setName(name);
        HttpUtils.request(request, this);
    }

    /**
     * 首页架构获取（Banner除外）
     */
    public void getHomePage() {
        // Requests the layout under the fixed name with first-page set. A non-empty response
        // replaces homePageData, with event id 1.
        HomePageRequest requesst = new HomePageRequest();
        requesst.setNames("首页");
        requesst.setFirst(true);
        HttpUtils.request(requesst, this);
    }

    public void getModule(String names, boolean isFirstPage) {
        // Works like getHomePage for any module name, but the result is not cached. It travels
        // only in the event's zqData, with id 21.
        HomePageModuleRequest requesst = new HomePageModuleRequest();
        requesst.setNames(names);
        requesst.setFirst(isFirstPage);
        HttpUtils.request(requesst, this);
    }

    /**
     * 获取故事等列表
     */
    public void getList(String name, int pageIndex, boolean isFirstPage) {
        // Passing isFirstPage true makes the response branch clear this name's cached list before
        // appending, so use true for a refresh and false for the next page.
        HomePageListRequest request = new HomePageListRequest();
        request.setName(name);
        request.setPageNum(pageIndex);
        request.setFirstPage(isFirstPage);
        request.setPageSize(PAGE_SIZE);
        HttpUtils.request(request, this);
    }

    /**
     * 获取故事等缓存列表
     */
    public List<HomePageData.ItemData> getLocalList(String name) {
        // Returns null, not an empty list, until a response for this name has arrived, so callers
        // must check for null.
        if (cacheData == null)
            return null;
        if (!cacheData.containsKey(name))
            return null;

        return cacheData.get(name);
    }

    /**
     * Gives the cursor for a named list: the createTime of its last cached item, or the current
     * time in milliseconds when nothing is cached.
     */
    private String getLastDataTime(String name) {
        String time = "" + System.currentTimeMillis();
        if (cacheData == null) {
            return time;
        }

        if (cacheData.containsKey(name)) {
            List<HomePageData.ItemData> itemData = cacheData.get(name);
            if (itemData != null && itemData.size() > 0) {
                time = "" + itemData.get(itemData.size() - 1).createTime;
            }
        }

        return time;
    }


    /**
     * Scans the cached layout linearly by key and returns null when the layout is absent or no key
     * matches. name must be non-null, because equals is called on it.
     */
    public HomePageData getLocalHomePageData(String name) {
        if (homePageData == null) {
            return null;
        }
        for (int i = 0; i < homePageData.size(); i++) {
            HomePageData data = homePageData.get(i);
            if (name.equals(data.getKey())) {
                return data;
            }
        }
        return null;
    }


    /**
     * 获取详情
     */
    public void getContentDetail(int id) {
        // Sends AppConfig.userId with the content id. The response fills the collect, attention
        // and like caches and replaces contentData, with event id 3.
        HomePageContentRequest request = new HomePageContentRequest();
        request.setId(id);
        request.setUserId(AppConfig.userId);
        HttpUtils.request(request, this);
    }

    /**
     * Never returns null. Each detail response swaps in a new object, so a reference taken earlier
     * keeps the previous content.
     */
    public HomePageContent getContentData() {
        if (contentData == null)
            contentData = new HomePageContent();
        return contentData;
    }

    /**
     * 片区
     */
    public void getSence(String name) {
        // A successful response replaces the cached list for this name, with event id 4.
        HomePageSenceRequest requesst = new HomePageSenceRequest();
        requesst.setName(name);
        HttpUtils.request(requesst, this);
    }


    /**
     * 获取引导片区缓存列表
     */
    public List<SenceContent> getLocalSencePart(String name) {
        // Returns null until a scene response for this name has arrived.
        if (areaCacheData == null)
            return null;
        if (!areaCacheData.containsKey(name))
            return null;
        return areaCacheData.get(name);
    }

    /**
     * 查询商城
     */
    public void getHomePageShop() {
        // Asks for the first PAGE_SIZE items, using the current time as the cursor. A non-empty
        // response replaces shopData, with event id 7.
        HomePageShopRequest request = new HomePageShopRequest();
        request.setFirstPage(true);
        request.setTime(System.currentTimeMillis() + "");
        request.setEnd(PAGE_SIZE);
        HttpUtils.request(request, this);
    }

    /**
     * After a shop response this returns a fixed-size list backed by the response array
     * (Arrays.asList), so callers cannot add or remove items.
     */
    public List<HomePageData.ShopData> getLocalShopData() {
        if (shopData == null)
            shopData = new ArrayList<>();
        return shopData;
    }

    /**
     * 查询我的积分
     */
    public void getViewPoints() {
        // The result replaces viewPointsData only when the response carries data, with event id
        // 23.
        ViewPointsRequest request = new ViewPointsRequest();
        HttpUtils.request(request, this);
    }

    public void getEvaluationDetail(int id) {
        // The record is not cached here. It travels in the event's recordResult (id 20), and its
        // note data is handed to LogicMusicConvert.
        RecordDetailRequest request = new RecordDetailRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    /**
     * Never returns null. Before any points response this is an empty ViewPointsData.
     */
    public HomePageData.ViewPointsData getViewPointsData() {
        if (viewPointsData == null)
            viewPointsData = new HomePageData.ViewPointsData();
        return viewPointsData;
    }

    /*积分详情*/
    public void getListPracticeDetaile(String startTime, String endTime) {
        // Sends the month range, PAGE_SIZE and the current time as the cursor. Unlike the
        // five-argument method, it sets neither first-page nor type.
        HomePointsDetailsRequest request = new HomePointsDetailsRequest();
        request.setEnd(PAGE_SIZE);
        request.setEndMonth(endTime);
        request.setStartMonth(startTime);
        request.setTime(System.currentTimeMillis() + "");
        HttpUtils.request(request, this);
    }

    /**
     * Never returns null. Each successful points-detail response clears and refills this same
     * list.
     */
    public List<HomePageData.PointsDetailsData> getPointsDetailsData() {
        if (pointsDetailsData == null)
            pointsDetailsData = new ArrayList<>();
        return pointsDetailsData;
    }

    /**
     * 添加收藏
     */
    public void getLogicAddCollect(int id) {
        // On state 1 with code 200, the id is marked collected (event id 9). Any other outcome
        // leaves the cached flag as it was.
        HomeAddCollectRequest request = new HomeAddCollectRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    /**
     * 删除收藏
     */
    public void getLogicDeleteCollect(int id) {
        // On state 1 with code 200, the id is marked not collected (event id 10).
        HomeDeleteCollectRequest request = new HomeDeleteCollectRequest();
        request.setId(id);
        HttpUtils.request(request, this);

    }

    /**
     * Returns false both for ids never loaded and for ids marked not collected. The flag reflects
     * only responses this instance has received.
     */
    public boolean isCollect(int id) {
        if (collectCache == null)
            return false;
        if (collectCache.containsKey(id))
            return collectCache.get(id);
        return false;
    }

    /**
     * 添加关注
     */
    public void getLogicAddAttention(int id) {
        // On success, the id is marked as attended and also copied into event.attentionId (event
        // id 11), so subscribers can tell which item changed.
        HomeAddAttentionRequest request = new HomeAddAttentionRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    /**
     * 删除关注
     */
    public void getLogicDeleteAttention(int id) {
        // On success, the id is marked as not attended and copied into event.attentionId (event id
        // 12).
        HomeDeleteAttentionRequest request = new HomeDeleteAttentionRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    public boolean isAttention(int id) {
        if (attentionCache == null)
            return false;
        if (attentionCache.containsKey(id))
            return attentionCache.get(id);
        return false;
    }

    /**
     * 添加点赞
     */
    public void getLogicAddLike(int id, int userId) {
        // The content id and the given userId are sent. On success, the content id is marked
        // liked, with event id 13.
        HomeAddLikeRequest request = new HomeAddLikeRequest();
        request.setUserId(userId);
        request.setContentId(id);
        HttpUtils.request(request, this);
    }

    /**
     * 删除点赞
     */
    public void getLogicDeleteLike(int id, int userId) {
        // On success, the content id is marked not liked, with event id 14.
        HomeDeleteLikeRequest request = new HomeDeleteLikeRequest();
        request.setContentId(id);
        request.setUserId(userId);
        HttpUtils.request(request, this);
    }

    /**
     * 添加二级点赞
     */
    public void getLogicAddTwoLike(int id) {
        // id is a comment id. On success, likeTwoCache marks it liked, with event id 15.
        CommentAddTwoRequest request = new CommentAddTwoRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    /**
     * 删除二级点赞
     */
    public void getLogicDeleteTwoLike(int id) {
        // On success, likeTwoCache marks the comment id not liked, with event id 16.
        CommentDeleteTwoRequest request = new CommentDeleteTwoRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    /**
     * Returns false for unknown ids. Both detail responses and like toggles write this cache.
     */
    public boolean isLike(int id) {
        if (likeCache == null)
            return false;
        if (likeCache.containsKey(id))
            return likeCache.get(id);
        return false;
    }

    /**
     * 添加评论
     */
    public void getLogicAddComment(int id, String comment) {
        // The outcome lands in the shared logicresponse, read through getResponse, with event id
        // 17.
        CommentAddRequest request = new CommentAddRequest();
        request.setContentId(id);
        request.setText(comment);
        HttpUtils.request(request, this);
    }

    /**
     * Comment add, comment update and sign-in all write this object, so it holds whichever of
     * those results arrived last. Never returns null.
     */
    public LogicBaseResponse getResponse() {
        if (logicresponse == null)
            logicresponse = new LogicBaseResponse();
        return logicresponse;
    }

    /*签到*/
    public void getSignIn() {
        // The outcome lands in the shared logicresponse, with event id 22.
        HomeSignInRequest request = new HomeSignInRequest();
        HttpUtils.request(request, this);
    }

    /*修改评论*/
    public void getLogicUpdateComment(int id, String comment, int commentId) {
        // Sends the content id, the comment id and the new text. The outcome lands in
        // logicresponse, with event id 18.
        CommentUpdateRequest request = new CommentUpdateRequest();
        request.setText(comment);
        request.setContentId(id);
        request.setCommentId(commentId);
        HttpUtils.request(request, this);
    }

    /**
     * Empties the cached comments at once, then requests the first page with the current time as
     * the cursor. The list stays empty until that response arrives.
     */
    public void getCommentContent(long commentId) {
        if (commentData != null) {
            commentData.clear();
        }

        getCommentList(commentId, System.currentTimeMillis() + "", true);
    }

    /**
     * Never returns null. It is the same list the comment-list responses append to.
     */
    public List<Comment> getCommentData() {
        if (commentData == null) {
            commentData = new ArrayList<>();
        }
        return commentData;
    }

    /**
     * The page size here is the literal 10. The firstPage flag tells the response branch whether
     * to clear before appending.
     */
    private void getCommentList(long commentId, String time, boolean isFirstPage) {
        CommentListRequest request = new CommentListRequest();
        request.setContentId(commentId);
        request.setTime(time);
        request.setFirstPage(isFirstPage);
        request.setEnd(10);
        request.setUserId(AppConfig.userId);
        HttpUtils.request(request, this);
    }

    /**
     * Returns false for comment ids never loaded or toggled.
     */
    public boolean isTwoLike(int id) {
        if (likeTwoCache == null) {
            return false;
        }

        if (likeTwoCache.containsKey(id)) {
            return likeTwoCache.get(id);
        }
        return false;
    }


    /*获取练习记录*/
    public void getListEvaluation() {
        // Starts over from the current time. The first-page flag makes the response clear
        // evaluationData before adding, with event id 6.
        getEvaluationList(System.currentTimeMillis() + "", true);
    }

    public List<HomePageData.EvaluationData> getEvaluationList() {
        if (evaluationData == null) {
            evaluationData = new ArrayList<>();
        }
        return evaluationData;
    }

    /*获取下一条记录*/
    public void getNextEvaluation() {
        // For example, if the last cached record has createTime 5000, the request goes out with
        // time "5000" and first-page false, so the response is appended.
        getEvaluationList(getLastEvaluationDataTime(),false);
    }

    /**
     * Falls back to the current time in milliseconds when no records are cached, which makes a
     * first call behave like a fresh start.
     */
    private String getLastEvaluationDataTime() {
        String time = "" + System.currentTimeMillis();
        if (evaluationData == null) {
            return time;
        }

        if (evaluationData.size() > 0) {
            time = "" + evaluationData.get(evaluationData.size() - 1).createTime;
        }

        return time;
    }

    /**
     * 积分列表
     */
    public void getListPracticeDetaile(String startTime, String endTime,String type) {
        // Starts from the current time with first-page set, passing the type through.
        getListPracticeDetailes( startTime,  endTime, System.currentTimeMillis() + "", type, true);
    }

    /**
     * Uses the last cached item's createTime as the cursor, with first-page false.
     */
    public void getNextPointDetails(String startTime, String endTime,String type){
        getListPracticeDetailes( startTime,  endTime, getLastPointsDetailsDataTime(), type, false);
    }


    /**
     * Example: with cached items whose last createTime is 7200, this returns "7200". With no
     * items, it returns the current time in milliseconds.
     */
    private String getLastPointsDetailsDataTime(){
        String time = "" + System.currentTimeMillis();
        if (pointsDetailsData== null) {
            return time;
        }

        if (pointsDetailsData.size() > 0) {
            time = "" + pointsDetailsData.get(pointsDetailsData.size() - 1).createTime;
        }

        return time;
    }

    /**
     * Public entry that builds the points-detail request. Both paged variants above route through
     * it, with createTime serving as the cursor.
     */
    public  void getListPracticeDetailes(String startTime, String endTime, String createTime, String type, boolean isFirstPage) {
        HomePointsDetailsRequest request = new HomePointsDetailsRequest();
        request.setEnd(PAGE_SIZE);
        request.setEndMonth(endTime);
        request.setStartMonth(startTime);
        request.setTime(createTime);
        request.setFirstPage(isFirstPage);
        request.setType(type);
        HttpUtils.request(request, this);
    }

    /**
     * Shared by the first-page and next-page evaluation calls, which differ only in cursor and
     * flag.
     */
    private void getEvaluationList(String time, boolean isFirstPage) {
        HomePageEvaluationRequest request = new HomePageEvaluationRequest();
        request.setTime(time);
        request.setFirstPage(isFirstPage);
        request.setEnd(PAGE_SIZE);
        HttpUtils.request(request, this);
    }

    /**
     * Page size for list, shop, points and evaluation requests. As an instance field it is set
     * when the object is built, before any method runs, even though it is declared below them.
     */
    private final int PAGE_SIZE = 10;

    /**
     * HttpUtils calls this for each request this instance sent. Exactly one branch runs per
     * request class, and one event is always posted at the end, so failures produce an event too.
     */
    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int state) {
        HomePageEvent event = new HomePageEvent();
        event.result = state;

        // code stays 0 when no response object arrived.
        if (response != null) {
            event.code = response.getCode();
        }

        if (request instanceof HomePageRequest) {
            event.id = 1;
            HomePageRequest requesst = (HomePageRequest) request;
            // Fetch branches update caches only when the response is non-null and state is 1, and
            // they do not look at the response code.
            if (response != null && state == 1) {
                HomePageRequest.HomePageResponse r = (HomePageRequest.HomePageResponse) response;
                // An empty or missing layout leaves the previous layout in place.
                if (r.getData() != null && r.getData().size() > 0) {
                    if (homePageData == null)
                        homePageData = new ArrayList<>();
                    homePageData.clear();
                    homePageData.addAll(r.getData());
                }
            }
        } else if (request instanceof HomePageListRequest) {
            event.id = 2;
            HomePageListRequest requesst = (HomePageListRequest) request;
            if (response != null && state == 1) {
                HomePageListRequest.HomePageListResponse r = (HomePageListRequest.HomePageListResponse) response;
                if (cacheData == null)
                    cacheData = new HashMap<>();
                List<HomePageData.ItemData> itemData = cacheData.get(requesst.getName());
                if (itemData == null)
                    itemData = new ArrayList<>();
                // Example: a first page of 10 rows followed by a second page of 4 leaves 14 items.
                // Putting the list back into the map below also stores one that was just created.
                if (requesst.isFirstPage()) {
                    itemData.clear();
                }
                if (r.getRows() != null && r.getRows().length > 0) {
                    itemData.addAll(Arrays.asList(r.getRows()));
                }
                cacheData.put(requesst.getName(), itemData);
            }
        } else if (request instanceof HomePageContentRequest) {
            event.id = 3;
            HomePageContentRequest requesst = (HomePageContentRequest) request;
            if (response != null && state == 1) {
                HomePageContentRequest.HomePageContentResponse r = (HomePageContentRequest.HomePageContentResponse) response;
                if (r.getData() != null) {
                    if (collectCache == null)
                        collectCache = new HashMap<>();
                    if (attentionCache == null)
                        attentionCache = new HashMap<>();
                    if (likeCache == null)
                        likeCache = new HashMap<>();
                    // A status of 1 means true for collect, attention and like, and any other
                    // value means false.
                    boolean isCollect = r.getData().getCollectStatus() == 1;
                    collectCache.put(requesst.getId(), isCollect);
                    boolean isAttention = r.getData().getAttentionStatus() == 1;
                    // Attention state from a detail response is keyed by the author's user id,
                    // while collect and like state use the content id. So isAttention expects a
                    // user id, and isCollect and isLike expect a content id.
                    attentionCache.put(r.getData().getUserId(), isAttention);
                    boolean isLike = r.getData().getLikeStatus() == 1;
                    likeCache.put(requesst.getId(), isLike);

                    contentData = r.getData();
                }
            }
            // Set even when the request failed, so subscribers receive the last loaded detail, or
            // null if none has loaded.
            event.content = contentData;
        } else if (request instanceof HomePageSenceRequest) {
            event.id = 4;
            HomePageSenceRequest requesst = (HomePageSenceRequest) request;
            if (response != null && state == 1) {
                HomePageSenceRequest.HomePageSenceResponse r = (HomePageSenceRequest.HomePageSenceResponse) response;
                if (areaCacheData == null)
                    areaCacheData = new HashMap<>();
                List<SenceContent> senceContents = areaCacheData.get(requesst.getName());
                if (senceContents == null)
                    senceContents = new ArrayList<>();
                // Cleared on every success, so a scene response replaces the cached list instead
                // of appending. An empty response leaves an empty list cached.
                senceContents.clear();
                if (r.getData() != null && r.getData().length > 0) {
                    senceContents.addAll(Arrays.asList(r.getData()));
                }
                areaCacheData.put(requesst.getName(), senceContents);
            }
        } else if (request instanceof QueryBannerRequest) {
            event.id = 5;
            QueryBannerRequest requesst = (QueryBannerRequest) request;
            if (response != null && state == 1) {
                QueryBannerRequest.QueryBannerResponse r = (QueryBannerRequest.QueryBannerResponse) response;
                if (r.getData() != null && r.getData().length > 0) {
                    // bannerData stays null when no banners came back.
                    event.bannerData = Arrays.asList(r.getData());
                }
            }
        } else if (request instanceof HomePageEvaluationRequest) {
            event.id = 6;
            HomePageEvaluationRequest requesst = (HomePageEvaluationRequest) request;
            if (response != null && state == 1) {
                HomePageEvaluationRequest.HomePageEvaluationResponse r = (HomePageEvaluationRequest.HomePageEvaluationResponse) response;
                if (evaluationData == null) {
                    evaluationData = new ArrayList<>();
                }

                // Only a first-page request clears the list, so next-page results are appended
                // after the cursor item.
                if (requesst.isFirstPage()) {
                    evaluationData.clear();
                }

                if (r.getData() != null && r.getData().length > 0) {
                    evaluationData.addAll(Arrays.asList(r.getData()));
                }
            }
        } else if (request instanceof HomePageShopRequest) {
            event.id = 7;
            HomePageShopRequest requesst = (HomePageShopRequest) request;
            if (response != null && state == 1) {
                HomePageShopRequest.HomePageShopResponse r = (HomePageShopRequest.HomePageShopResponse) response;
                if (r.getData() != null && r.getData().length > 0) {
                    if (shopData == null)
                        shopData = new ArrayList<>();
                    // Replaces the list reference rather than refilling it. A response with no
                    // items keeps the previous list.
                    shopData = Arrays.asList(r.getData());
                }
            }
        } else if (request instanceof HomePointsDetailsRequest) {
            event.id = 8;
            HomePointsDetailsRequest requesst = (HomePointsDetailsRequest) request;
            if (response != null && state == 1) {
                HomePointsDetailsRequest.HomePointsDetailsResponse r = (HomePointsDetailsRequest.HomePointsDetailsResponse) response;
                if (pointsDetailsData == null) {
                    pointsDetailsData = new ArrayList<>();
                }

                // Cleared on every successful response, whatever the first-page flag, so the cache
                // holds only the latest response's items.
                pointsDetailsData.clear();

                if (r.getData() != null && r.getData().length > 0) {
                    pointsDetailsData.addAll(Arrays.asList(r.getData()));
                }
            }
            // Set even when the request failed, carrying whatever the cache held.
            event.detailsData = pointsDetailsData;
        } else if (request instanceof ViewPointsRequest) {
            // This id is out of sequence with its neighbours. Subscribers match on the value
            // itself.
            event.id = 23;
            ViewPointsRequest requesst = (ViewPointsRequest) request;
            if (response != null && state == 1) {
                ViewPointsRequest.ViewPointsResponse r = (ViewPointsRequest.ViewPointsResponse) response;
                if (r.getData() != null) {
                    viewPointsData = r.getData();
                }
            }
        } else if (request instanceof HomeAddCollectRequest) {
            event.id = 9;
            HomeAddCollectRequest requesst = (HomeAddCollectRequest) request;
            // Toggle branches also require code 200, so a rejected toggle leaves the cached flag
            // unchanged.
            if (response != null && response.getCode() == 200 && state == 1) {
                if (collectCache == null)
                    collectCache = new HashMap<>();
                collectCache.put(requesst.getId(), true);
            }
        } else if (request instanceof HomeDeleteCollectRequest) {
            event.id = 10;
            HomeDeleteCollectRequest requesst = (HomeDeleteCollectRequest) request;
            if (response != null && response.getCode() == 200 && state == 1) {
                if (collectCache == null)
                    collectCache = new HashMap<>();
                collectCache.put(requesst.getId(), false);
            }
        } else if (request instanceof HomeAddAttentionRequest) {
            event.id = 11;
            HomeAddAttentionRequest requesst = (HomeAddAttentionRequest) request;
            if (response != null && response.getCode() == 200 && state == 1) {
                if (attentionCache == null)
                    attentionCache = new HashMap<>();
                // attentionId is set only on success, so it stays 0 in failure events.
                event.attentionId = requesst.getId();
                attentionCache.put(requesst.getId(), true);
            }
        } else if (request instanceof HomeDeleteAttentionRequest) {
            event.id = 12;
            HomeDeleteAttentionRequest requesst = (HomeDeleteAttentionRequest) request;
            if (response != null && response.getCode() == 200 && state == 1) {
                if (attentionCache == null)
                    attentionCache = new HashMap<>();
                event.attentionId = requesst.getId();
                attentionCache.put(requesst.getId(), false);
            }
        } else if (request instanceof HomeAddLikeRequest) {
            event.id = 13;
            HomeAddLikeRequest requesst = (HomeAddLikeRequest) request;
            if (response != null && response.getCode() == 200 && state == 1) {
                if (likeCache == null)
                    likeCache = new HashMap<>();
                // Keyed by the request's content id, matching the detail response, so a like set
                // here is what isLike(contentId) reads back.
                likeCache.put(requesst.getContentId(), true);
            }
        } else if (request instanceof HomeDeleteLikeRequest) {
            event.id = 14;
            HomeDeleteLikeRequest requesst = (HomeDeleteLikeRequest) request;
            if (response != null && response.getCode() == 200 && state == 1) {
                if (likeCache == null)
                    likeCache = new HashMap<>();
                likeCache.put(requesst.getContentId(), false);
            }
        } else if (request instanceof CommentAddTwoRequest) {
            event.id = 15;
            CommentAddTwoRequest requesst = (CommentAddTwoRequest) request;
            // Likes on comments are kept apart from content likes, so a comment id and a content
            // id with the same number do not collide.
            if (response != null && response.getCode() == 200 && state == 1) {
                if (likeTwoCache == null) {
                    likeTwoCache = new HashMap<>();
                }
                likeTwoCache.put(requesst.getId(), true);
            }
        } else if (request instanceof CommentDeleteTwoRequest) {
            event.id = 16;
            CommentDeleteTwoRequest requesst = (CommentDeleteTwoRequest) request;
            if (response != null && response.getCode() == 200 && state == 1) {
                if (likeTwoCache == null) {
                    likeTwoCache = new HashMap<>();
                }
                likeTwoCache.put(requesst.getId(), false);
            }
        } else if (request instanceof CommentAddRequest) {
            event.id = 17;
            // Code 200 copies both message and code into logicresponse. Any other code copies only
            // the message, so the code left there is whatever an earlier result stored.
            if (response != null && state == 1) {
                CommentAddRequest.CommentADDRResponse r = (CommentAddRequest.CommentADDRResponse) response;
                if (r.getCode() == 200) {
                    if (logicresponse == null) {
                        logicresponse = new LogicBaseResponse();
                    }
                    logicresponse.setMsg(r.getMsg());
                    logicresponse.setCode(r.getCode());

                } else {
                    if (logicresponse == null) {
                        logicresponse = new LogicBaseResponse();
                    }
                    logicresponse.setMsg(r.getMsg());
                }

            }
        } else if (request instanceof CommentUpdateRequest) {
            event.id = 18;
            if (response != null && state == 1) {
                CommentUpdateRequest.CommentADDRResponse r = (CommentUpdateRequest.CommentADDRResponse) response;
                if (r.getCode() == 200) {
                    if (logicresponse == null) {
                        logicresponse = new LogicBaseResponse();
                    }
                    logicresponse.setMsg(r.getMsg());
                    logicresponse.setCode(r.getCode());

                } else {
                    if (logicresponse == null) {
                        logicresponse = new LogicBaseResponse();
                    }
                    logicresponse.setMsg(r.getMsg());
                }

            }
        } else if (request instanceof CommentListRequest) {
            event.id = 19;
            CommentListRequest requesst = (CommentListRequest) request;
            if (response != null && state == 1) {
                CommentListRequest.CommentListResponse r = (CommentListRequest.CommentListResponse) response;
                // An empty page changes nothing, not even on a first-page request.
                if (r.getData() != null && r.getData().length > 0) {
                    if (commentData == null) {
                        commentData = new ArrayList<>();
                    }

                    if (((CommentListRequest) request).isFirstPage()) {
                        commentData.clear();
                    }
                    if (r.getData() != null && r.getData().length > 0) {
                        commentData.addAll(Arrays.asList(r.getData()));
                    }
                    if (likeTwoCache == null) {
                        likeTwoCache = new HashMap<>();
                    }

                    // Each comment's status becomes its like flag (1 means liked), overwriting any
                    // earlier toggle for that id.
                    for (Comment item : r.getData()) {
                        boolean isLike = item.status == 1;
                        likeTwoCache.put(item.id, isLike);
                    }
                }
            }
            // Set even on failure, so subscribers get the current comment list, which is null if
            // none has loaded.
            event.commentList = commentData;
        } else if (request instanceof HomeSignInRequest) {
            event.id = 22;
            if (response != null && state == 1) {
                HomeSignInRequest.HomeSignInResponse r = (HomeSignInRequest.HomeSignInResponse) response;
                if (r.getCode() == 200) {
                    if (logicresponse == null) {
                        logicresponse = new LogicBaseResponse();
                    }
                    logicresponse.setMsg(r.getMsg());
                    logicresponse.setCode(r.getCode());

                } else {
                    if (logicresponse == null) {
                        logicresponse = new LogicBaseResponse();
                    }
                    logicresponse.setMsg(r.getMsg());
                }
            }
        } else if (request instanceof RecordDetailRequest) {
            event.id =20;
            RecordDetailRequest requesst = (RecordDetailRequest) request;
            if (response != null && state == 1) {
                RecordDetailRequest.RecordDetailResponse r=(RecordDetailRequest.RecordDetailResponse)response;

                event.recordResult = r.getData();

                // allMusicNotes is a JSON string parsed by Gson into a Vertical and handed to
                // LogicMusicConvert under the record's musicId.
                if(event.recordResult != null && event.recordResult.allMusicNotes != null){
                    Gson gson = new Gson();
                    Vertical vertical = gson.fromJson(event.recordResult.allMusicNotes, Vertical.class);
                    LogicMusicConvert.getInstace().addLocalTestResult(event.recordResult.musicId,vertical);
                }
            }

        }
        else if(request instanceof HomePageModuleRequest){
            event.id = 21;
            HomePageModuleRequest requesst = (HomePageModuleRequest) request;
            if (response != null && state == 1) {
                HomePageModuleRequest.HomePageResponse r = (HomePageModuleRequest.HomePageResponse) response;
                if (r.getData() != null && r.getData().size() > 0) {
                    // zqData stays null when the module response is empty.
                    event.zqData = r.getData();
                }
            }
        }

        // All cache writes above finish before this post, so handlers can read the new values
        // through the accessors.
        EventBus.getDefault().post(event);
    }

    /**
     * Used for every request kind. id tells which one finished: 1 layout, 2 list, 3 detail, 4
     * scene, 5 banner, 6 evaluations, 7 shop, 8 points details, 9 and 10 collect, 11 and 12
     * attention, 13 and 14 like, 15 and 16 comment like, 17 comment add, 18 comment update, 19
     * comment list, 20 record, 21 module, 22 sign-in, 23 points. Fields for other kinds keep their
     * defaults.
     */
    public static class HomePageEvent {
        public int id;
        /**
         * Filled only by successful attention add or delete results.
         */
        public int attentionId;
        /**
         * result is the state passed to onHttpResponse, and code is the response code, or 0 when
         * there was no response.
         */
        public int result;
        public List<HomePageData.BannerData> bannerData;
        public HomePageContent content;
        public List<HomePageData.PointsDetailsData> detailsData;
        public int code;
        public List<Comment> commentList;
        public RecordResult recordResult;
        /**
         * Filled only by a non-empty module response (id 21).
         */
        public List<HomePageData> zqData;
    }
}
