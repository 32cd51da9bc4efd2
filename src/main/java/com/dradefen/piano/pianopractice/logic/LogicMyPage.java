/*
 * Caches the lists and objects shown on a user's own pages: introduction, score list, fans,
 * follows, two kinds of likes, track and practice records, avatars, and saved textbooks, scores
 * and evaluations. Each fetch method builds a typed request, sets a page size of 10 and either a
 * time cursor or a page number, and passes the request with this object to HttpUtils.request.
 * onHttpResponse picks the branch for the request's runtime type, updates the matching cache and
 * posts a MyPageEvent on the default EventBus. A first-page response clears its list before adding
 * rows, and a next-page response appends to it. Most next-page methods take their cursor from the
 * last cached item, so they rely on a first page having filled that list.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.entity.Avatar;
import com.dradefen.piano.pianopractice.entity.CollectRecord;
import com.dradefen.piano.pianopractice.entity.MyPageData;
import com.dradefen.piano.pianopractice.entity.MyPageLikes;
import com.dradefen.piano.pianopractice.entity.PersonIntroduction;
import com.dradefen.piano.pianopractice.entity.Personer;
import com.dradefen.piano.pianopractice.entity.PracticeRecord;
import com.dradefen.piano.pianopractice.entity.TrackRecord;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyHomeEvaluationRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyHomeMusicRecordRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyHomeRecordRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyHomeTextBookRecordRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPageAttentionRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPageEditProfileRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPageFansRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPageLikesListRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPageLikesRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPagePersonIntroductionRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPagePracticeRecordRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPageRepertoireRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPageViewProfileRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyPersonalAvatarRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MyTrackRecordRequset;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance holds all caches, so every screen that calls getInstance reads and pages
 * through the same lists.
 */
public class LogicMyPage implements ILogic {

    /**
     * Carries one response's outcome to EventBus subscribers. id tells which onHttpResponse branch
     * built the event, and so which field is filled; the other fields stay null or zero. List
     * fields hold the cached lists themselves, so a later page response changes a list that a
     * subscriber already holds.
     */
    public static class MyPageEvent{
        /**
         * Set to a value from 2 to 16 by the matching branch; stays 0 when the request type
         * matches no branch.
         */
        public int id;
        public List<MyPageLikes> likesList;//8
        public List<CollectRecord> collectList;//9
        public PersonIntroduction troduction;//5
        public List<MyPageData.Repertoire> repertoires;//2
        public Personer personData;//11
        public List<Avatar> avatar;//12
        public List<MyPageData.Fans> fans;//3
        public List<MyPageData.Fans> attention;//4
        public List<MyPageLikes> pagelikesList;//6
        public List<TrackRecord> trackRecords;//7
        public List<PracticeRecord> practiceRecordList;//13
        public List<CollectRecord> collecttextList;//14
        public List<CollectRecord> collectmusicList;//15
        public List<CollectRecord> collectelevaList;//16


        /**
         * Filled only by the score-list branch (id 2), and only when that page returned rows;
         * otherwise it stays 0.
         */
        public int total;//总数
        /**
         * Set from the response code by the introduction (id 5) and edit-profile (id 10) branches
         * on success.
         */
        public int result;//result修改信息
        /**
         * Only the edit-profile branch (id 10) sets this, and only on success.
         */
        public String msg;//修改信息
    }

    /**
     * Created lazily by getInstance and set back to null by clearCache.
     */
    private static LogicMyPage logicMyPage;
    /**
     * Sent as end or pageSize on every paged request, so each page asks for 10 rows.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Every cache below stays null until its getter or its response branch creates it. The
     * response branches replace the introduction and user-info objects outright, but clear and
     * append to the lists in place.
     */
    private PersonIntroduction pIntroduction;//个人简介
    private List<MyPageData.Repertoire> rerepertoireList;//曲谱
    private List<MyPageLikes> likes;//点赞作品
    private List<MyPageData.Fans> fansList;//粉丝
    private List<MyPageData.Fans> attentionList;//关注
    private List<MyPageLikes> pageLikes;//我的点赞
    private List<TrackRecord> recordList;//音轨录制
    private List<CollectRecord> collectRecordList;//练习数据
    private Personer personer;//用户信息
    private List<Avatar> avatar;//个人头像
    private List<PracticeRecord> practiceRecords;//练习记录
    private List<CollectRecord> textbookList;//收藏教材
    private List<CollectRecord> musicRecordList;//收藏乐谱
    private List<CollectRecord> elevatorRecordList;//收藏测评


    /**
     * Returns the shared instance. A new one with empty caches is built on the first call and
     * again after clearCache.
     */
    public static LogicMyPage getInstance() {
        if (logicMyPage == null) {
            logicMyPage = new LogicMyPage();
        }
        return logicMyPage;
    }


    /**
     * Returns the live list that id 9 responses fill. It is created empty on first use, so callers
     * and MyPagegetNextCollectRecord never get null.
     */
    public List<CollectRecord> getCollectRecordList(){
        if (collectRecordList==null){
            collectRecordList=new ArrayList<>();
        }

        return collectRecordList;
    }

    //获取个人介绍x 个人生涯
    public void  getPersonIntroduction(int id){
        // The current time goes out as the time parameter along with the given id. The id 5 branch
        // stores whatever introduction comes back.
        MyPagePersonIntroductionRequest request=new MyPagePersonIntroductionRequest();
        request.setTime(System.currentTimeMillis()+"");
        request.setId(id);
        HttpUtils.request(request,this);
    }

    //曲谱列表
    public void getRerepertoireList(int study){
        // This list pages by number, not by time: study is sent as the page number with pageSize
        // 10. firstPage true makes the id 2 branch clear the cached scores before adding rows.
        MyPageRepertoireRequest request=new MyPageRepertoireRequest();
        request.setPageNum(study);
        request.setFirstPage(true);
        request.setPageSize(PAGE_SIZE);
        HttpUtils.request(request,this);
    }
    /**
     * Sends the caller's page number unchanged with firstPage false, so rows are appended. The
     * caller must advance study itself, for example passing 2 after page 1; nothing here tracks
     * the page.
     */
    public void getRerepertoireNexList(int study){
        MyPageRepertoireRequest request=new MyPageRepertoireRequest();
        request.setPageNum(study);
        request.setFirstPage(false);
        request.setPageSize(PAGE_SIZE);
        HttpUtils.request(request,this);
    }

    //当前练习
    public void MyPageLikesList(){
        // Loads the first page of the pageLikes cache, which the id 6 branch handles, using the
        // current time as the cursor.
        MyPageLikesListRequest request=new MyPageLikesListRequest();
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(true);
        request.setTime(System.currentTimeMillis()+"");
        HttpUtils.request(request,this);
    }

    /**
     * The cursor is the createTime of the last cached pageLikes entry. If the cache is empty,
     * nothing is sent and no event is posted, so the first page must load first.
     */
    public void MyPageLikesNextList(){
        MyPageLikesListRequest request=new MyPageLikesListRequest();
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(false);
        List<MyPageLikes> list=getMyListList();
        if (list.size()>0){
            // The cursor is sent as text; for example, a last createTime of 5000 is sent as
            // "5000".
            String timer=list.get(list.size()-1).createTime+"";
            request.setTime(timer);
            HttpUtils.request(request,this);
        }
    }


    public void MyPagegetCollectRecord(int status){
        // First page of collectRecordList (event id 9). status is passed through unchanged, and
        // the current time is the cursor.
        MyHomeRecordRequest request=new MyHomeRecordRequest();
        request.setFirstPage(true);
        request.setEnd(PAGE_SIZE);
        request.setTime(System.currentTimeMillis()+"");
        request.setStatus(status);
        HttpUtils.request(request, this);
    }

    /**
     * Works like the other skip-on-empty next methods. status is only set when the cache has
     * entries, because nothing is sent otherwise.
     */
    public void MyPagegetNextCollectRecord(int status){
        MyHomeRecordRequest request=new MyHomeRecordRequest();
        request.setFirstPage(false);
        request.setEnd(PAGE_SIZE);
        List<CollectRecord> list=getCollectRecordList();
        if (list.size()>0){
            String timer=list.get(list.size()-1).createTime+"";
            request.setTime(timer);
            request.setStatus(status);
            HttpUtils.request(request,this);
        }
    }

    //练习数据(我的点赞)
    public void  getMyPageLikesList(){
        // First page of the likes cache, answered by the id 8 branch. This is a separate list from
        // the pageLikes cache that MyPageLikesList loads.
        MyPageLikesRequest request=new MyPageLikesRequest();
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(true);
        request.setTime(System.currentTimeMillis()+"");
        HttpUtils.request(request, this);
    }

    public void  getMyPageLikesNextList(){
        MyPageLikesRequest request=new MyPageLikesRequest();
        String timer;
        // getLikesList must be called in the condition: it creates likes when null, and the next
        // line reads the field directly. With an empty cache this method falls back to the current
        // time and still sends a request.
        if (getLikesList().size()>0){
            timer =likes.get(likes.size()-1).createTime+"";
        }else {
            timer=System.currentTimeMillis()+"";
        }
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(false);
        request.setTime(timer);
        HttpUtils.request(request, this);
    }

    //歌谱点赞
    public void  getMyPageMusicFirstRecord(int status){
        // First page of the saved-score list (event id 15), with status passed through and the
        // current time as cursor.
        MyHomeMusicRecordRequest request=new MyHomeMusicRecordRequest();
        request.setFirstPage(true);
        request.setEnd(PAGE_SIZE);
        request.setTime(System.currentTimeMillis()+"");
        request.setStatus(status);
        HttpUtils.request(request, this);
    }

    /**
     * Appends to musicRecordList using its last createTime. No request is sent while that list is
     * empty.
     */
    public void getMyPageMusicNextRecord(int status){
        MyHomeMusicRecordRequest request=new MyHomeMusicRecordRequest();
        request.setFirstPage(false);
        request.setEnd(PAGE_SIZE);
        List<CollectRecord> list=getCollectMusicRecordList();
        if (list.size()>0){
            String timer=list.get(list.size()-1).createTime+"";
            request.setTime(timer);
            request.setStatus(status);
            HttpUtils.request(request,this);
        }
    }

    //收藏测评
    public void getPageCollectFirstEvaluation(int status){
        // First page of the saved-evaluation list, which the id 16 branch stores in
        // elevatorRecordList.
        MyHomeEvaluationRequest request=new MyHomeEvaluationRequest();
        request.setFirstPage(true);
        request.setEnd(PAGE_SIZE);
        request.setTime(System.currentTimeMillis()+"");
        request.setStatus(status);
        HttpUtils.request(request, this);
    }

    /**
     * Next page of elevatorRecordList. The cursor comes from its last entry, and the method does
     * nothing when the list is empty.
     */
    public void getPageCollectNextEvaluation(int status){
        MyHomeEvaluationRequest request=new MyHomeEvaluationRequest();
        request.setFirstPage(false);
        request.setEnd(PAGE_SIZE);
        List<CollectRecord> list=getCollectEvaluationList();
        if (list.size()>0){
            String timer=list.get(list.size()-1).createTime+"";
            request.setTime(timer);
            request.setStatus(status);
            HttpUtils.request(request, this);
        }
    }

    //音轨练习记录
    public void getTrackRecordList(String id){
        // Track records for one music id, handled by the id 7 branch. The cache is a single list
        // for all ids, so a first page for a new id replaces the previous id's records.
        MyTrackRecordRequset requset=new MyTrackRecordRequset();
        requset.setEnd(PAGE_SIZE);
        requset.setMusicId(id);
        requset.setFirstPage(true);
        requset.setTime(System.currentTimeMillis()+"");
        HttpUtils.request(requset, this);
    }


    /**
     * The cursor comes from whatever records are cached. A next page for one id should therefore
     * follow a first page for that same id, or the cursor belongs to another id's records.
     */
    public void  getTrackRecordNextList(String id){
        MyTrackRecordRequset requset=new MyTrackRecordRequset();
        requset.setEnd(PAGE_SIZE);
        requset.setMusicId(id);
        requset.setFirstPage(false);
        List<TrackRecord> list=getRecordList();
        if (list.size()>0){
            String timer=list.get(list.size()-1).createTime+"";
            requset.setTime(timer);
            HttpUtils.request(requset, this);
        }
    }

    //我的点赞-练习记录
    public void  getMyPagePracticeRecordFirst(){
        // First page of practiceRecords (event id 13), with the current time as cursor.
        MyPagePracticeRecordRequest request=new MyPagePracticeRecordRequest();
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(true);
        request.setTime(System.currentTimeMillis()+"");
        HttpUtils.request(request,this);
    }

    public void getMyPagePracticeRecordNext(){
        // Appends using the last practice record's createTime. Nothing is sent until a first page
        // has filled the list.
        MyPagePracticeRecordRequest request=new MyPagePracticeRecordRequest();
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(false);
        List<PracticeRecord> list=getPracticeRecords();
        if (list.size()>0){
            String timer=list.get(list.size()-1).createTime+"";
            request.setTime(timer);
            HttpUtils.request(request,this);
        }
    }

    //获取用户信息
    public void getPersoner(){
        // Sends no paging fields. The id 11 branch replaces the cached Personer with the returned
        // data.
        MyPageViewProfileRequest request=new MyPageViewProfileRequest();
        HttpUtils.request(request,this);
    }

    //我的头像
    public void  getAvatarFirstList(){
        // First page of the avatar cache (event id 12). A later first-page response clears
        // whatever avatar pages were loaded.
        MyPersonalAvatarRequest request=new MyPersonalAvatarRequest();
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(true);
        request.setTime(System.currentTimeMillis()+"");
        HttpUtils.request(request, this);
    }

    public void  getAvatarNextList(){
        // The cursor is the createTime of the last cached avatar, or the current time when none
        // is cached. firstPage false makes the response append to the cached list.
        MyPersonalAvatarRequest request=new MyPersonalAvatarRequest();
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(false);
        List<Avatar> list=getAvatar();
        request.setTime((list.size()>0 ? list.get(list.size()-1).createTime : System.currentTimeMillis())+"");
        HttpUtils.request(request, this);
    }

    //修改个人信息
    public void updatePerson(String name,int age,int type){
        // type selects which keys go into the JSON body. 1 sends avatar = name; 2 sends nickName =
        // name plus age; 3 sends sex = name plus age; 4 sends age alone; 6 sends age plus
        // introduction = name. Any other type sends an empty object. For example,
        // updatePerson("pianist", 12, 2) sends nickName "pianist" and age 12, and the outcome
        // arrives as event id 10.
        MyPageEditProfileRequest request= new MyPageEditProfileRequest();
        JSONObject object=new JSONObject();
        try {
            if (type == 1){
                object.put("avatar",name);
            }else if(type == 2){
                object.put("nickName",name);
                object.put("age",age);
            }else if(type == 3){
                object.put("sex",name);
                object.put("age",age);
            }else if(type == 4){
                object.put("age",age);
            }else if(type == 6){
                object.put("age",age);
                object.put("introduction",name);
            }
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, so if a put fails the request is
            // never sent.
            throw new RuntimeException(e);
        }
        request.setHttpEntity(object.toString());
        HttpUtils.request(request,this);
    }
    //修改城市
    public void updateCity(String name,int age){
        // Shares the edit-profile request and result event (id 10) with updatePerson. age is sent
        // as cityId and name as cityName; for example, updateCity("X", 7) sends cityId 7 and
        // cityName "X".
        MyPageEditProfileRequest request= new MyPageEditProfileRequest();
        JSONObject object=new JSONObject();
        try {
                object.put("cityId",age);
                object.put("cityName",name);
            } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        request.setHttpEntity(object.toString());
        HttpUtils.request(request,this);
    }


    /**
     * Live list filled by id 14 responses. It is created empty on first use, so the textbook
     * next-page method can read its size.
     */
    public List<CollectRecord> getCollectTextBookRecordList(){
        if(textbookList==null){
            textbookList=new ArrayList<>();
        }
        return textbookList;
    }


    public void  MyPagegetCollectTextBookRecord(int status){
        // First page of saved textbooks, with status passed through and the current time as
        // cursor.
        MyHomeTextBookRecordRequest request=new MyHomeTextBookRecordRequest();
        request.setFirstPage(true);
        request.setEnd(PAGE_SIZE);
        request.setTime(System.currentTimeMillis()+"");
        request.setStatus(status);
        HttpUtils.request(request,this);
    }

    public void MyPagegetNextCollectTextBookRecord(int status){
        // Pages on from the last cached textbook's createTime. This is a no-op while textbookList
        // is empty.
        MyHomeTextBookRecordRequest request=new MyHomeTextBookRecordRequest();
        request.setFirstPage(false);
        request.setEnd(PAGE_SIZE);
        List<CollectRecord> list=getCollectTextBookRecordList();
        if (list.size()>0){
            String timer=list.get(list.size()-1).createTime+"";
            request.setTime(timer);
            request.setStatus(status);
            HttpUtils.request(request,this);
        }
    }

    /**
     * Live list behind event id 15. It is created empty here so getMyPageMusicNextRecord never
     * sees null.
     */
    public List<CollectRecord> getCollectMusicRecordList(){
        if(musicRecordList==null){
            musicRecordList= new ArrayList<>();
        }
        return musicRecordList;
    }



    /**
     * The no-argument overload only returns the cached scores. The int overload is the one that
     * fetches.
     */
    public List<MyPageData.Repertoire> getRerepertoireList(){
        if(rerepertoireList==null){
            rerepertoireList=new ArrayList<>();
        }
        return rerepertoireList;
    }


    /**
     * Returns the list the id 13 branch appends to. It is created empty on first use.
     */
    public List<PracticeRecord> getPracticeRecords(){
        if (practiceRecords==null){
            practiceRecords=new ArrayList<>();
        }
        return practiceRecords;
    }


    /**
     * Returns the avatar cache. getAvatarNextList reads its last entry for the cursor.
     */
    public List<Avatar> getAvatar(){
        if (avatar==null){
            avatar=new ArrayList<>();
        }
        return avatar;
    }


    /**
     * Returns the last profile the id 11 branch stored. If none was stored, or that response
     * carried null data, an empty Personer is created here and kept.
     */
    public Personer getPersonerQueryingData(){
        if (personer==null){
            personer=new Personer();
        }
        return personer;
    }

    /**
     * Track-record cache for whichever music id was loaded last. It is created empty on first use.
     */
    public List<TrackRecord> getRecordList(){
        if (recordList==null){
            recordList=new ArrayList<>();
        }
        return recordList;
    }


    /**
     * Returns the stored introduction, or a new empty one that is kept when nothing has been
     * stored yet.
     */
    public PersonIntroduction  getPInstrodution(){
        if (pIntroduction==null){
            pIntroduction=new PersonIntroduction();
        }
        return pIntroduction;
    }

    /**
     * Backs the saved-evaluation pages (event id 16). It is created empty on first use.
     */
    public List<CollectRecord> getCollectEvaluationList(){
        if (elevatorRecordList==null){
            elevatorRecordList=new ArrayList<>();
        }
        return elevatorRecordList;
    }



    /**
     * Cache for event id 8. getMyPageLikesNextList relies on this call to create the list before
     * reading it.
     */
    public List<MyPageLikes> getLikesList(){
        if (likes==null){
            likes=new ArrayList<>();
        }
        return likes;
    }

    /**
     * Cache for event id 6. MyPageLikesNextList reads its last entry for the cursor.
     */
    public List<MyPageLikes> getMyListList(){
        if (pageLikes==null){
            pageLikes=new ArrayList<>();
        }
        return pageLikes;
    }

    public void  getAttentionList(){
        // First page of followed users (event id 4), with the current time as cursor.
        MyPageAttentionRequest request=new MyPageAttentionRequest();
        request.setTime(System.currentTimeMillis()+"");
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(true);
        HttpUtils.request(request,this);
    }

    public void getAttentionNextList(){
        MyPageAttentionRequest request=new MyPageAttentionRequest();
        String timer="";
        // Calling getAttentionLists first guarantees the field read on the next line is not null.
        // An empty list falls back to the current time, and the request is still sent.
        if (getAttentionLists().size()>0){
            timer=attentionList.get(attentionList.size()-1).createTime+"";
        }else {
            timer=System.currentTimeMillis()+"";
        }
        request.setTime(timer);
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(false);
        HttpUtils.request(request,this);
    }

    public void getFansList(){
        // First page of fans (event id 3), with the current time as cursor.
        MyPageFansRequest request=new MyPageFansRequest();
        request.setTime(System.currentTimeMillis()+"");
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(true);
        HttpUtils.request(request,this);
    }
    public void getFansNextList(){
        MyPageFansRequest request=new MyPageFansRequest();
        String timer="";
        // getFansLists creates fansList before it is read directly. When no fans are cached, the
        // current time is used and the request still goes out.
        if (getFansLists().size()>0){
            timer=fansList.get(fansList.size()-1).createTime+"";
        }else {
            timer=System.currentTimeMillis()+"";
        }
        request.setTime(timer);
        request.setEnd(PAGE_SIZE);
        request.setFirstPage(false);
        HttpUtils.request(request,this);
    }

    /**
     * Cache behind event id 3. It is cleared and appended to in place by onHttpResponse.
     */
    public List<MyPageData.Fans> getFansLists(){
        if (fansList==null){
            fansList=new ArrayList<>();
        }
        return fansList;
    }

    /**
     * Cache behind event id 4. The id 4 branch marks every entry's status as 1.
     */
    public List<MyPageData.Fans> getAttentionLists(){
        if (attentionList==null){
            attentionList=new ArrayList<>();
        }
        return attentionList;
    }

    /**
     * Dispatches on the request's runtime type, so each request class must match exactly one
     * branch. A list cache is only touched when response is non-null and resultKey is 1. On
     * failure the event still carries the current cache, which is null if nothing has created it
     * yet. Exactly one event is posted per call, even for an unmatched type.
     */
    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int resultKey) {
        MyPageEvent event=new MyPageEvent();
        if (request instanceof MyPageRepertoireRequest){
            event.id=2;
            MyPageRepertoireRequest request1=(MyPageRepertoireRequest) request;
            if (response!=null && resultKey==1){
                // The cast relies on a successful score-list request carrying a
                // RepertoireResponse. Clearing on first page before adding keeps a refresh from
                // duplicating rows.
                MyPageRepertoireRequest.RepertoireResponse response1=(MyPageRepertoireRequest.RepertoireResponse)response;
                if (rerepertoireList==null){
                    rerepertoireList=new ArrayList<>();
                }
                if (request1.isFirstPage()){
                    rerepertoireList.clear();
                }
                if (response1.getRows()!=null && response1.getRows().length>0){
                    // total is only updated when rows came back, so an empty page reports 0 even
                    // if earlier pages had rows.
                    event.total=response1.getTotal();
                    rerepertoireList.addAll(Arrays.asList(response1.getRows()));
                }
            }
            // Assigned outside the success check, so a failed page still reports the rows already
            // cached.
            event.repertoires=rerepertoireList;
        }else if (request instanceof MyPageFansRequest){
            event.id=3;
            MyPageFansRequest request1=(MyPageFansRequest) request;
            if (response!=null && resultKey==1){
                MyPageFansRequest.MyPageFansResponse response1=(MyPageFansRequest.MyPageFansResponse)response;
                if (fansList==null){
                    fansList=new ArrayList<>();
                }
                // A first-page refresh replaces the fans; a next page keeps them and appends.
                if (request1.isFirstPage()){
                    fansList.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    fansList.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.fans=fansList;
        }else if (request instanceof MyPageAttentionRequest){
            event.id=4;
            MyPageAttentionRequest request1=(MyPageAttentionRequest) request;
            if (response!=null && resultKey==1){
                MyPageAttentionRequest.MyPageAttentionResponse response1=(MyPageAttentionRequest.MyPageAttentionResponse)response;
                if (attentionList==null){
                    attentionList=new ArrayList<>();
                }
                if (request1.isFirstPage()){
                    attentionList.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    attentionList.addAll(Arrays.asList(response1.getData()));
                    // After each non-empty page, every cached follow has its status set to 1,
                    // including entries from earlier pages. An empty page leaves statuses
                    // unchanged.
                    for (int i = 0; i < attentionList.size(); i++) {
                        attentionList.get(i).status=1;
                    }
                }
            }
            event.attention=attentionList;
        }else if (request instanceof MyPagePersonIntroductionRequest){
            event.id=5;
            if (response!=null && resultKey==1){
                MyPagePersonIntroductionRequest.MyPagePersonIntroductionResponse response1=(MyPagePersonIntroductionRequest.MyPagePersonIntroductionResponse)response;
                // The code is reported even when the response carries no introduction data.
                event.result=response1.getCode();
                if (response1.getData()!=null){
                    if (pIntroduction==null){
                        pIntroduction=new PersonIntroduction();
                    }
                    // The field now refers to the response's object. When data is null, the
                    // previous introduction is kept and sent.
                    pIntroduction=response1.getData();
                }
            }
            event.troduction=pIntroduction;
        }else if (request instanceof MyPageLikesListRequest){
            event.id=6;
            MyPageLikesListRequest request1=(MyPageLikesListRequest) request;
            if (response!=null && resultKey==1){
                MyPageLikesListRequest.MyPageLikesListResponse response1=(MyPageLikesListRequest.MyPageLikesListResponse)response;
                if (pageLikes==null){
                    pageLikes=new ArrayList<>();
                }
                // Clearing here is what makes MyPageLikesList a refresh rather than an append.
                if (request1.isFirstPage()){
                    pageLikes.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    pageLikes.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.pagelikesList=pageLikes;
        }else if (request instanceof MyTrackRecordRequset){
            event.id=7;
            MyTrackRecordRequset requset=(MyTrackRecordRequset)request;
            if (response!=null && resultKey==1){
                MyTrackRecordRequset.MyPageTrackRecordResponse response1=(MyTrackRecordRequset.MyPageTrackRecordResponse)response;
                if (recordList==null){
                    recordList=new ArrayList<>();
                }
                // This clears every cached track record, whatever music id they came from.
                if (requset.isFirstPage()){
                    recordList.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    recordList.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.trackRecords=recordList;
        }else if (request instanceof MyPageLikesRequest){
            event.id=8;
            MyPageLikesRequest request1=(MyPageLikesRequest)request;
            if (response!=null && resultKey==1){
                MyPageLikesRequest.MyPageLikesResponse response1=(MyPageLikesRequest.MyPageLikesResponse)response;
                if (likes==null){
                    likes=new ArrayList<>();
                }
                if (request1.isFirstPage()){
                    likes.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    likes.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.likesList=likes;
        }else if (request instanceof MyHomeRecordRequest){
            event.id=9;//练习记录
            MyHomeRecordRequest request1=(MyHomeRecordRequest)request;
            if (response!=null && resultKey==1){
                MyHomeRecordRequest.MyPageRecordResponse response1=(MyHomeRecordRequest.MyPageRecordResponse)response;
                if (collectRecordList==null){
                    collectRecordList=new ArrayList<>();
                }
                // collectRecordList is cleared on a first page, then the new rows are appended.
                if (request1.isFirstPage()){
                    collectRecordList.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    collectRecordList.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.collectList=collectRecordList;
        }else if(request instanceof MyPageEditProfileRequest ){
            // Edit results have no cache. On failure, result stays 0 and msg stays null.
            event.id=10;
            if (response!=null && resultKey==1){
                MyPageEditProfileRequest.MyPageEditProfileResponse response1=(MyPageEditProfileRequest.MyPageEditProfileResponse) response;
                event.result=response1.getCode();
                event.msg=response1.getMsg();
            }
        }else if(request instanceof MyPageViewProfileRequest ){
            event.id=11;
            if (response!=null && resultKey==1){
                MyPageViewProfileRequest.MyPageViewProfileResponse response1=(MyPageViewProfileRequest.MyPageViewProfileResponse) response;
                if (personer==null){
                    personer=new Personer();
                }
                // personer is replaced by the response data even when that data is null.
                personer=response1.getData();
            }
            event.personData=personer;
        }else if(request instanceof MyPersonalAvatarRequest ){
            event.id=12;
            MyPersonalAvatarRequest request1=(MyPersonalAvatarRequest) request;
            if (response!=null && resultKey==1){
                MyPersonalAvatarRequest.MyPersonalAvatarResponse response1=(MyPersonalAvatarRequest.MyPersonalAvatarResponse) response;
                if (avatar==null){
                    avatar=new ArrayList<>();
                }
                // A first avatar page drops earlier avatar pages before adding the new rows.
                if (request1.isFirstPage()){
                    avatar.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    avatar.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.avatar=avatar;
        }else if (request instanceof MyPagePracticeRecordRequest ){
            event.id=13;
            MyPagePracticeRecordRequest request1=(MyPagePracticeRecordRequest) request;
            if (response!=null && resultKey==1){
                MyPagePracticeRecordRequest.MyPagePracticeRecordResponse response1=(MyPagePracticeRecordRequest.MyPagePracticeRecordResponse) response;
                if (practiceRecords==null){
                    practiceRecords=new ArrayList<>();
                }
                // Same clear-then-append rule for practice records.
                if (request1.isFirstPage()){
                    practiceRecords.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    practiceRecords.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.practiceRecordList=practiceRecords;
        }else if (request instanceof MyHomeTextBookRecordRequest){
            event.id=14;//教材记录
            MyHomeTextBookRecordRequest request1=(MyHomeTextBookRecordRequest)request;
            if (response!=null && resultKey==1){
                MyHomeTextBookRecordRequest.MyHomeTextBookRecordResponse response1=(MyHomeTextBookRecordRequest.MyHomeTextBookRecordResponse)response;
                if (textbookList==null){
                    textbookList=new ArrayList<>();
                }
                // Saved textbooks are cleared on a first page and otherwise appended.
                if (request1.isFirstPage()){
                    textbookList.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    textbookList.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.collecttextList=textbookList;
        }else if (request instanceof MyHomeMusicRecordRequest){
            event.id=15;
            MyHomeMusicRecordRequest request1=(MyHomeMusicRecordRequest)request;
            if (response!=null && resultKey==1){
                MyHomeMusicRecordRequest.MyHomeMusicRecordResponse response1=(MyHomeMusicRecordRequest.MyHomeMusicRecordResponse)response;
                if (musicRecordList==null){
                    musicRecordList=new ArrayList<>();
                }
                // Saved scores follow the same clear-then-append rule.
                if (request1.isFirstPage()){
                    musicRecordList.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    musicRecordList.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.collectmusicList=musicRecordList;
        }else if (request instanceof MyHomeEvaluationRequest){
            event.id=16;
            MyHomeEvaluationRequest request1=(MyHomeEvaluationRequest)request;
            if (response!=null && resultKey==1){
                MyHomeEvaluationRequest.MyPageEvaluationResponse response1=(MyHomeEvaluationRequest.MyPageEvaluationResponse)response;
                if (elevatorRecordList==null){
                    elevatorRecordList=new ArrayList<>();
                }
                // Saved evaluations follow the same clear-then-append rule.
                if (request1.isFirstPage()){
                    elevatorRecordList.clear();
                }
                if (response1.getData()!=null && response1.getData().length>0){
                    elevatorRecordList.addAll(Arrays.asList(response1.getData()));
                }
            }
            event.collectelevaList=elevatorRecordList;
        }
        // Posted on the default bus for every response, matched or not and successful or not;
        // subscribers tell events apart by id.
        EventBus.getDefault().post(event);
    }


    /**
     * Only drops the static reference. The next getInstance builds an instance with empty caches,
     * but code holding the old instance or its lists keeps the old state, and requests already
     * sent were handed the old instance.
     */
    public void clearCache(){
        logicMyPage=null;
    }


}
