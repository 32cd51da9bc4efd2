/*
 * Sends the discovery-page requests (hot log, hot music, hot book, log deletion and paged search)
 * through HttpUtils, with this object as the callback. Each reply arrives in onHttpResponse. That
 * method finds the request type, keeps results in lists held by this singleton, and posts one
 * HomeLogEvent on the default EventBus. The event's id tells subscribers which request it answers.
 * The event carries references to the same lists, so subscribers and the getters below see one
 * shared state. A first-page request clears a list before adding to it, and any other request
 * appends to it.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.entity.FindAll;
import com.dradefen.piano.pianopractice.entity.FindBook;
import com.dradefen.piano.pianopractice.entity.FindLog;
import com.dradefen.piano.pianopractice.entity.FindMusic;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.DeleteLogRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.GetFindAllRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.GetFindHotBookRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.GetFindHotMusicRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.GetFindLogRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ILogic so HttpUtils.request can hand replies back through onHttpResponse.
 */
public class LogicHomeLog implements ILogic {

    private static LogicHomeLog logicHomeLog;

    /**
     * Lazily created on first call and reused after that; every request therefore updates the same
     * lists.
     */
    public static LogicHomeLog getInstance() {
        if (logicHomeLog == null) {
            logicHomeLog = new LogicHomeLog();
        }
        return logicHomeLog;
    }

    /**
     * Results of the three hot-content requests. They stay null until a successful reply or a
     * getter call creates them.
     */
    private List<FindLog> findLogList;
    private List<FindMusic> findMusicList;
    private List<FindBook> findBookList;
    private List<FindAll> findAllList;


    /**
     * Search results split by category. They are public, are filled by GetFindAllRequest replies
     * and are handed out by reference in events.
     */
    public List<FindAll.Music> musicList;
    public List<FindAll.Content> contentList;
    public List<FindAll.Book> teachingList;
    public List<FindAll.Person> userList;
    public List<FindAll.Commodity> productList;

    /**
     * Starts a new search: page 0, type 0 (all categories), 20 per page. firstPage is true, so the
     * reply clears all five search lists before refilling them.
     */
    public void GetFindFirstAll(String text){
        GetFindAllRequest request=new GetFindAllRequest();
        request.setPageNum(0);
        request.setText(text);
        request.setType(0);
        request.setPageSize(20);
        request.setFirstPage(true);
        request.setUserId(AppConfig.userId);
        HttpUtils.request(request, this);
    }

    /**
     * Loads a later page of one category. firstPage is false, so results are appended:
     * GetFindMore(2, "x", 1) adds only to musicList.
     */
    public void GetFindMore(int page,String text,int type){
        GetFindAllRequest request=new GetFindAllRequest();
        request.setPageNum(page);
        request.setText(text);
        request.setType(type);
        request.setPageSize(20);
        request.setFirstPage(false);
        request.setUserId(AppConfig.userId);
        HttpUtils.request(request, this);
    }

    /**
     * The reply only fills the event's msg; no list is changed.
     */
    public void delectLog(){
        DeleteLogRequest request_delete_log = new DeleteLogRequest();
        HttpUtils.request(request_delete_log, this);
    }

    //获取发现日志
    public void getfindLog() {
        // Marked as first page, so a successful reply replaces findLogList instead of extending
        // it.
        GetFindLogRequest request = new GetFindLogRequest();
        request.setFirstPage(true);
        HttpUtils.request(request, this);
    }

    //获取热歌
    public void getFindHotMusic() {
        // Marked as first page, so a successful reply replaces findMusicList.
        GetFindHotMusicRequest request = new GetFindHotMusicRequest();
        request.setFirstPage(true);
        HttpUtils.request(request, this);
    }

    //获取热门书籍
    public void getFindHotBook() {
        // Marked as first page, so a successful reply replaces findBookList.
        GetFindHotBookRequest request = new GetFindHotBookRequest();
        request.setFirstPage(true);
        HttpUtils.request(request, this);
    }

    /**
     * Routes every HttpUtils reply by request class and always posts one event. An unmatched
     * request class leaves id at 0. When the response is null or state is not 1, the lists are
     * left as they were, and the event still carries them, which can be null if they were never
     * created.
     */
    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int state) {
        HomeLogEvent homeLogEvent = new HomeLogEvent();
        homeLogEvent.result = state;
        if (request instanceof GetFindLogRequest) {
            homeLogEvent.id = 1;
            GetFindLogRequest getFindLogRequest = (GetFindLogRequest) request;
            // A successful reply with a null or empty data array still clears the list on a first
            // page, leaving it empty.
            if(response != null && state == 1) {
                GetFindLogRequest.GetFindLogResponse getFindLogResponse = (GetFindLogRequest.GetFindLogResponse) response;
                if(findLogList == null) {
                    findLogList = new ArrayList<>();
                }
                if(getFindLogRequest.isFirstPage()) {
                    findLogList.clear();
                }
                if(getFindLogResponse.getData() != null && getFindLogResponse.getData().length > 0) {
                    findLogList.addAll(Arrays.asList(getFindLogResponse.getData()));
                }
            }
            // Set outside the success check, so failed requests also report the current list.
            homeLogEvent.findLogList = findLogList;
        } else if (request instanceof GetFindHotMusicRequest) {
            homeLogEvent.id = 2;
            GetFindHotMusicRequest getFindHotMusicRequest = (GetFindHotMusicRequest) request;
            if(response != null && state == 1) {
                GetFindHotMusicRequest.GetFindHotMusicResponse getFindHostMusicResponse = (GetFindHotMusicRequest.GetFindHotMusicResponse) response;
                if(findMusicList == null) {
                    findMusicList = new ArrayList<>();
                }
                if(getFindHotMusicRequest.isFirstPage()) {
                    findMusicList.clear();
                }
                if(getFindHostMusicResponse.getData() != null && getFindHostMusicResponse.getData().length > 0) {
                    findMusicList.addAll(Arrays.asList(getFindHostMusicResponse.getData()));
                }
            }
            homeLogEvent.findMusicList = findMusicList;
        } else if (request instanceof GetFindHotBookRequest) {
            homeLogEvent.id = 3;
            GetFindHotBookRequest getFindHotBookRequest = (GetFindHotBookRequest) request;
            if(response != null && state == 1) {
                GetFindHotBookRequest.GetFindHotBookResponse getFindHostBookResponse = (GetFindHotBookRequest.GetFindHotBookResponse) response;
                if(findBookList == null) {
                    findBookList = new ArrayList<>();
                }
                if(getFindHotBookRequest.isFirstPage()) {
                    findBookList.clear();
                }
                if(getFindHostBookResponse.getData() != null && getFindHostBookResponse.getData().length > 0) {
                    findBookList.addAll(Arrays.asList(getFindHostBookResponse.getData()));
                }
            }
            homeLogEvent.findBookList = findBookList;
        } else if (request instanceof DeleteLogRequest) {
            // msg is filled only when the server code is 200; otherwise it stays null.
            homeLogEvent.id = 4;
                if (response != null && state == 1) {
                    DeleteLogRequest.DeleteLogResponse deleteLogResponse = (DeleteLogRequest.DeleteLogResponse) response;
                    int code = deleteLogResponse.getCode();
                    if (code == 200) {
                        homeLogEvent.msg = deleteLogResponse.getMsg();
                    }
                }
        }else if(request instanceof GetFindAllRequest){
            // Search replies. On success, all five lists are created if needed so the addAll calls
            // below never meet a null list.
            homeLogEvent.id=5;
            GetFindAllRequest getFindAllRequest= (GetFindAllRequest) request;
             if (response!=null && state==1){
                 GetFindAllRequest.GetFindAllResponse getFindAllResponse= (GetFindAllRequest.GetFindAllResponse) response;
                 if (musicList==null){
                     musicList=new ArrayList<>();
                 }
                 if (contentList==null){
                     contentList=new ArrayList<>();
                 }
                 if (userList==null){
                     userList=new ArrayList<>();
                 }
                 if (teachingList==null){
                     teachingList=new ArrayList<>();
                 }
                 if (productList==null){
                     productList=new ArrayList<>();
                 }

                 // Lets subscribers tell a fresh result set from appended pages.
                 homeLogEvent.isF= getFindAllRequest.isFirstPage();
                 // Clears every category, even for a typed request, because only GetFindFirstAll
                 // sets firstPage to true.
                 if (getFindAllRequest.isFirstPage()){
                     musicList.clear();
                     contentList.clear();
                     teachingList.clear();
                     userList.clear();
                     productList.clear();
                 }

                int code=getFindAllResponse.getCode();
                if (code==200){
                    // Type 0 fills all five categories. Types 1 to 5 each fill one: music,
                    // content, teaching, user, product. Any other type adds nothing.
                    switch (getFindAllRequest.getType()) {
                        case 0:
                            musicList.addAll(getFindAllResponse.getMusic());
                            contentList.addAll(getFindAllResponse.getContent());
                            teachingList.addAll(getFindAllResponse.getTeaching());
                            userList.addAll(getFindAllResponse.getUser());
                            productList.addAll(getFindAllResponse.getProduct());
                            break;
                        case 1:
                            musicList.addAll(getFindAllResponse.getMusic());
                            break;
                        case 2:
                            contentList.addAll(getFindAllResponse.getContent());
                            break;
                        case 3:
                            teachingList.addAll(getFindAllResponse.getTeaching());
                            break;
                        case 4:
                            userList.addAll(getFindAllResponse.getUser());
                            break;
                        case 5:
                            productList.addAll(getFindAllResponse.getProduct());
                            break;
                    }
                }

                 // msg and code are copied even when code is not 200, so subscribers can show the
                 // server message for a rejected search.
                 homeLogEvent.msg=getFindAllResponse.getMsg();
                 homeLogEvent.code=getFindAllResponse.getCode();
             }
            // These references are assigned even on failure, and may be null if no search has yet
            // succeeded.
            homeLogEvent.musicList=musicList;
            homeLogEvent.contentList=contentList;
            homeLogEvent.teachingList=teachingList;
            homeLogEvent.userList=userList;
            homeLogEvent.productList=productList;
        }

        // Posted on the default EventBus, where subscribers to HomeLogEvent receive it.
        EventBus.getDefault().post(homeLogEvent);
    }

    //发现日志event类
    public static class HomeLogEvent {
        /**
         * 1 hot log, 2 hot music, 3 hot book, 4 delete log, 5 search; 0 if the request class was
         * not matched.
         */
        public int id;
        /**
         * The raw state passed to onHttpResponse; the lists were updated only when it was 1.
         */
        public int result;
        public String msg;
        public List<FindLog> findLogList;
        public List<FindMusic> findMusicList;
        public List<FindBook> findBookList;
        public List<FindAll> findAllList;

        /**
         * True when the search reply answered a first-page request, so the lists were cleared
         * before filling.
         */
        public boolean isF;
        public int code;
        public List<FindAll.Music> musicList;
        public List<FindAll.Content> contentList;
        public List<FindAll.Book> teachingList;
        public List<FindAll.Person> userList;
        public List<FindAll.Commodity> productList;

    }

    /**
     * Each getter creates its list on first use, so callers get an empty list instead of null
     * before any reply arrives.
     */
    public List<FindLog> getFindLogList() {
        if (findLogList == null) {
            findLogList = new ArrayList<>();
        }
        return findLogList;
    }

    public List<FindMusic> getFindMusicList() {
        if (findMusicList == null) {
            findMusicList = new ArrayList<>();
        }
        return findMusicList;
    }

    public List<FindBook> getFindBookList() {
        if (findBookList == null) {
            findBookList = new ArrayList<>();
        }
        return findBookList;
    }

    public List<FindAll.Music> getMusicList(){
        if (musicList==null){
            musicList=new ArrayList<>();
        }
        return musicList;
    }

    public List<FindAll.Content> getContentList(){
        if (contentList==null){
            contentList=new ArrayList<>();
        }
        return contentList;
    }

    public List<FindAll.Book> getTeachingList(){
        if (teachingList==null){
            teachingList=new ArrayList<>();
        }
        return teachingList;
    }

    public List<FindAll.Person> getUserList(){
        if (userList==null){
            userList=new ArrayList<>();
        }
        return userList;
    }

    public List<FindAll.Commodity> getProductList(){
        if (productList==null){
            productList=new ArrayList<>();
        }
        return productList;
    }
}
