/*
 * Sends music-related HTTP requests through HttpUtils, passing this singleton as the callback, and
 * turns each reply into in-memory caches plus one MusicEvent. The fetch methods only start a
 * request. onHttpResponse picks a branch by the request's class, updates the matching cache, fills
 * the event and posts it on the default EventBus. Screens then read the results through the
 * getLocal* and isCollect* methods. Those getters return null or false until a matching successful
 * reply has arrived, so callers should wait for the event before reading.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.MusicBook;
import com.dradefen.piano.pianopractice.entity.MusicBookType;
import com.dradefen.piano.pianopractice.entity.TestResult;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.AddTestResultRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CancleCollectMusicBookRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CancleCollectMusicRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CollectMusicBookRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.CollectMusicRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicAdditionalRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicBookRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicBookTypeListPlayRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicBookTypeListRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicBookTypeRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicDetailByNameRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicDetailRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicListRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;
import com.dradefen.piano.pianopractice.ui.entity.MusicEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.dradefen.piano.pianopractice.config.AppConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ILogic so that it can be passed as the callback to every HttpUtils.request call; all
 * replies come back through onHttpResponse.
 */
public class LogicMusic implements ILogic {

    /**
     * Stays null until the first getInstance call creates it.
     */
    private static LogicMusic singleton = null;

    /**
     * Stays null until the first type reply arrives, then the same list object is cleared and
     * refilled on each later type reply.
     */
    private List<MusicBookType> musicBookTypeList; //所有分类
    /**
     * Keyed by type id; the key -1 holds the list fetched by getMusicBookListPlaying.
     */
    private HashMap<Integer, List<MusicBook>> cache;  //根据分类缓存列表
    /**
     * Keyed by the id passed to getMusicListById; each page is appended to the same list unless
     * the request was a refresh.
     */
    private HashMap<Integer, List<Music>> musicCache;  //根据分类缓存列表
    /**
     * Keyed by music id string; filled by both the by-id and the by-name detail replies.
     */
    private HashMap<String, Music> musicDetailCache;  //曲谱缓存
    /**
     * Holds true when the detail status was 1 or a collect succeeded, and false after a successful
     * cancel.
     */
    private HashMap<String, Boolean> collectMusiCache;  //是否收藏当前曲谱缓存
    private HashMap<Integer, Boolean> collectMusicBookCache;  //缓存曲谱及是否收藏缓存

    private LogicMusic() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LogicMusic getInstance() {
        if (singleton == null) {
            singleton = new LogicMusic();
        }
        return singleton;
    }

    //获取曲谱分类
    public List<MusicBookType> getLocalMusicBookTypeList() {
        return musicBookTypeList;
    }

    //根据分类获取曲谱
    public List<MusicBook> getLocalMusicBookListByTypeId(int id) {
        if (cache == null) {
            return null;
        }
        return cache.get(id);
    }

    //获取曲谱
    public Music getLocalMusicDetail(String id) {
        if (musicDetailCache == null) {
            return null;
        }
        return musicDetailCache.get(id);
    }

    //获取曲谱
    public List<Music> getLocalMusicListById(int id) {
        if (musicCache == null) {
            return null;
        }
        return musicCache.get(id);
    }

    //获取曲谱分类
    public void getMusicBookType() {
        // Only page 1 with 50 entries is requested, so at most one page of types is ever loaded;
        // the result arrives as event id 1.
        MusicBookTypeRequest request = new MusicBookTypeRequest();
        request.setPageNum(1);
        request.setPageSize(50);
        HttpUtils.request(request, this);
    }

    //根据分类获取曲谱列表
    public void getMusicBookListByType(int id) {
        // Always page 1; in the reply, page 1 clears the cached list, so each successful non-empty
        // reply replaces the type's list. The result arrives as event id 2.
        MusicBookTypeListRequest request = new MusicBookTypeListRequest();
        request.setId(id);
        request.setPageNum(1);
        request.setPageSize(50);
        HttpUtils.request(request, this);
    }

    //获取正在学的曲谱列表
    public void getMusicBookListPlaying() {
        // The rows are cached under key -1, not under a type id, and the result arrives as event
        // id 3.
        MusicBookTypeListPlayRequest request = new MusicBookTypeListPlayRequest();
        request.setPageNum(1);
        request.setPageSize(50);
        HttpUtils.request(request, this);
    }

    //获取曲谱详情
    public void getMusicBookDetail(int id) {
        // The reply's status sets the collect flag that isCollect reads; the result arrives as
        // event id 4.
        MusicBookRequest request = new MusicBookRequest();
        request.setId(id);
        request.setUserId(AppConfig.userId);
        HttpUtils.request(request, this);
    }

    //根据分类分页获取曲谱列表
    public void getMusicListById(int id, int page, boolean isRefresh) {
        // Pages are 20 long. isRefresh becomes the request's first flag, which clears the cached
        // list before the page is added. For example, a refresh of page 1 with 20 items followed
        // by page 2 without refresh leaves 40 items.
        MusicListRequest request = new MusicListRequest();
        request.setId(id);
        request.setPageSize(20);
        request.setPageNum(page);
        request.setFirst(isRefresh);
        HttpUtils.request(request, this);
    }

    //收藏曲谱
    public void collectMusicBook(int id) {
        // collectMusicBookCache is set to true only when the reply code is 200 and the transport
        // code is 1 (event id 6).
        CollectMusicBookRequest request = new CollectMusicBookRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    //取消收藏曲谱
    public void cancleCollectMusicBook(int id) {
        // Sets the cached flag to false only under the same 200 and code-1 condition (event id 7).
        CancleCollectMusicBookRequest request = new CancleCollectMusicBookRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    //收藏曲谱
    public void collectMusic(String id) {
        // Works on music ids, which are strings, and updates collectMusiCache on success (event id
        // 9).
        CollectMusicRequest request = new CollectMusicRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    //取消收藏曲谱
    public void cancleCollectMusic(String id) {
        // Sets the flag for this music id to false on success (event id 10).
        CancleCollectMusicRequest request = new CancleCollectMusicRequest();
        request.setId(id);
        HttpUtils.request(request, this);
    }

    //是否已收藏当前曲谱
    public boolean isCollect(int id) {
        // An id that was never fetched also returns false, so "not collected" and "not yet known"
        // look the same.
        if (collectMusicBookCache != null && collectMusicBookCache.containsKey(id)) {
            return collectMusicBookCache.get(id);
        }
        return false;
    }

    //是否已收藏当前曲谱
    public boolean isCollectMusic(String id) {
        // Returns false when nothing is cached for this music id.
        if (collectMusiCache != null && collectMusiCache.containsKey(id)) {
            return collectMusiCache.get(id);
        }
        return false;
    }

    //获取曲谱
    public void getMusicDetail(String id) {
        // On success the music is cached by the requested id, and its collect flag is set from
        // status (event id 8).
        MusicDetailRequest request = new MusicDetailRequest();
        request.setId(id);
        request.setUserId(AppConfig.userId);
        HttpUtils.request(request, this);
    }

    //获取曲谱
    public void getMusicDetailByName(String name) {
        // The reply is cached under the id inside the returned music, not under the name that was
        // sent (event id 11).
        MusicDetailByNameRequest request = new MusicDetailByNameRequest();
        request.setName(name);
        HttpUtils.request(request, this);
    }

    @Override
    public void onHttpResponse(LogicBaseRequest request, LogicBaseResponse response, int code) {
        // event.code stays 0 when response is null; the separate code parameter is what the
        // branches test for success, where 1 means success.
        MusicEvent event = new MusicEvent();
        if (response != null) {
            event.code = response.getCode();
        }
        // The branch is chosen by the request's class. Each branch sets event.id, so a subscriber
        // can tell replies apart.
        if (request instanceof MusicBookTypeRequest) {
            event.id = 1;
            if (musicBookTypeList == null) {
                musicBookTypeList = new ArrayList<MusicBookType>();
            }
            // The list is cleared before success is checked, so a failed or empty reply leaves an
            // empty type list rather than the old one.
            musicBookTypeList.clear();

            if (response != null && code == 1) {
                if (((MusicBookTypeRequest.MusicBookTypeResponse) response).getRows() != null
                        && ((MusicBookTypeRequest.MusicBookTypeResponse) response).getRows().length > 0) {
                    musicBookTypeList.addAll(
                            Arrays.asList(((MusicBookTypeRequest.MusicBookTypeResponse) response).getRows()));
                }
            }
        } else if (request instanceof MusicBookTypeListRequest) {
            event.id = 2;
            MusicBookTypeListRequest r = (MusicBookTypeListRequest) request;

            // Unlike the type list, an empty or failed reply leaves any earlier cached books for
            // this type in place.
            if (response != null && code == 1) {
                if (((MusicBookTypeListRequest.MusicBookTypeListResponse) response).getRows() != null
                        && ((MusicBookTypeListRequest.MusicBookTypeListResponse) response).getRows().length > 0) {
                    if (cache == null) {
                        cache = new HashMap<>();
                    }
                    List<MusicBook> list = cache.get(r.getId());
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Page 1 replaces the contents; later pages append. The list is put back under
                    // its id so a newly made list is stored.
                    if (r.getPageNum() == 1) {
                        list.clear();
                    }
                    list.addAll(Arrays.asList(((MusicBookTypeListRequest.MusicBookTypeListResponse) response).getRows()));
                    cache.put(r.getId(), list);
                }
            }
        } else if (request instanceof MusicBookTypeListPlayRequest) {
            event.id = 3;
            MusicBookTypeListPlayRequest r = (MusicBookTypeListPlayRequest) request;

            if (response != null && code == 1) {
                if (((MusicBookTypeListPlayRequest.MusicBookTypeListPlayResponse) response).getRows() != null
                        && ((MusicBookTypeListPlayRequest.MusicBookTypeListPlayResponse) response).getRows().length > 0) {
                    if (cache == null) {
                        cache = new HashMap<>();
                    }
                    // The playing list follows the same page rule but always uses the fixed key
                    // -1.
                    List<MusicBook> list = cache.get(-1);
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (r.getPageNum() == 1) {
                        list.clear();
                    }
                    list.addAll(Arrays.asList(((MusicBookTypeListPlayRequest.MusicBookTypeListPlayResponse) response).getRows()));
                    cache.put(-1, list);
                }
            }
        } else if (request instanceof MusicBookRequest) {
            event.id = 4;
            MusicBookRequest r = (MusicBookRequest) request;

            if (response != null && code == 1) {
                // The music book is put on the event even when it is null; the collect flag is
                // only written when data is present.
                event.musicBook = ((MusicBookRequest.MusicBookResponse) response).getData();

                if (((MusicBookRequest.MusicBookResponse) response).getData() != null) {
                    if (collectMusicBookCache == null) {
                        collectMusicBookCache = new HashMap<>();
                    }
                    // Status 1 means collected; any other status stores false.
                    collectMusicBookCache.put(r.getId(), ((MusicBookRequest.MusicBookResponse) response).getData().getStatus() == 1 ? true : false);
                }
            }
        } else if (request instanceof MusicListRequest) {
            event.id = 5;
            MusicListRequest r = (MusicListRequest) request;

            // Here a successful reply with null data still runs the refresh clear, so a refresh
            // can empty the cached list.
            if (response != null && code == 1) {
                if (musicCache == null) {
                    musicCache = new HashMap<>();
                }
                List<Music> list = musicCache.get(r.getId());
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (r.isFirst()) {
                    list.clear();
                }

                if (((MusicListRequest.MusicListResponse) response).getData() != null) {
                    list.addAll(Arrays.asList(((MusicListRequest.MusicListResponse) response).getData()));
                }
                musicCache.put(r.getId(), list);
            }
        } else if (request instanceof CollectMusicBookRequest) {
            event.id = 6;
            CollectMusicBookRequest r = (CollectMusicBookRequest) request;

            // The collect and cancel branches also need the body's code to be 200, while the list
            // branches above only test the code parameter.
            if (response != null && response.getCode() == 200 && code == 1) {
                if (collectMusicBookCache == null) {
                    collectMusicBookCache = new HashMap<>();
                }
                collectMusicBookCache.put(r.getId(), true);
            }
        } else if (request instanceof CancleCollectMusicBookRequest) {
            event.id = 7;
            CancleCollectMusicBookRequest r = (CancleCollectMusicBookRequest) request;

            if (response != null && response.getCode() == 200 && code == 1) {
                if (collectMusicBookCache == null) {
                    collectMusicBookCache = new HashMap<>();
                }
                collectMusicBookCache.put(r.getId(), false);
            }
        } else if (request instanceof MusicDetailRequest) {
            event.id = 8;
            MusicDetailRequest r = (MusicDetailRequest) request;

            if (response != null && response.getCode() == 200 && code == 1) {
                MusicDetailRequest.MusicDetailResponse detailResponse = ((MusicDetailRequest.MusicDetailResponse) response);

                if (musicDetailCache == null) {
                    musicDetailCache = new HashMap<>();
                }
                // A null data value is stored as-is, which makes getLocalMusicDetail return null
                // for this id.
                musicDetailCache.put(r.getId(), detailResponse.getData());

                event.music = detailResponse.getData();

                if (collectMusiCache == null) {
                    collectMusiCache = new HashMap<>();
                }
                // The collect flag is left unchanged when no music came back.
                if (detailResponse.getData() != null) {
                    collectMusiCache.put(r.getId(), detailResponse.getData().getStatus() == 1 ? true : false);
                }
            }
        } else if (request instanceof CollectMusicRequest) {
            event.id = 9;
            CollectMusicRequest r = (CollectMusicRequest) request;

            if (response != null && response.getCode() == 200 && code == 1) {
                if (collectMusiCache == null) {
                    collectMusiCache = new HashMap<>();
                }
                collectMusiCache.put(r.getId(), true);
            }
        } else if (request instanceof CancleCollectMusicRequest) {
            event.id = 10;
            CancleCollectMusicRequest r = (CancleCollectMusicRequest) request;

            if (response != null && response.getCode() == 200 && code == 1) {
                if (collectMusiCache == null) {
                    collectMusiCache = new HashMap<>();
                }
                collectMusiCache.put(r.getId(), false);
            }
        } else if (request instanceof MusicDetailByNameRequest) {
            event.id = 11;

            if (response != null && response.getCode() == 200 && code == 1) {
                MusicDetailByNameRequest.MusicDetailByNameResponse byNameResponse = ((MusicDetailByNameRequest.MusicDetailByNameResponse) response);

                if (byNameResponse.getData() != null) {
                    if (musicDetailCache == null) {
                        musicDetailCache = new HashMap<>();
                    }
                    // Keying by the returned id lets a later getLocalMusicDetail(id) find a music
                    // that was loaded by name.
                    musicDetailCache.put(byNameResponse.getData().getId(), byNameResponse.getData());

                    event.music = byNameResponse.getData();

                    if (collectMusiCache == null) {
                        collectMusiCache = new HashMap<>();
                    }
                    collectMusiCache.put(byNameResponse.getData().getId(), byNameResponse.getData().getStatus() == 1 ? true : false);
                }
            }
        } else if (request instanceof AddTestResultRequest) {
            event.id = 12;

            if (response != null && response.getCode() == 200 && code == 1) {
                AddTestResultRequest.AddTestResultResponse resultResponse = ((AddTestResultRequest.AddTestResultResponse) response);
                // The new record's id and the whole returned entity are given to subscribers
                // through the event.
                event.recordId = resultResponse.getData().getId();
                event.entity = resultResponse.getData();
            }
        }
        // Runs for every reply, including failures and request types with no branch;
        // MusicAdditionalRequest replies, for example, arrive with event.id 0.
        EventBus.getDefault().post(event);
    }

    /**
     * Maps its arguments onto request fields: musicId goes to name, npsId to type, and
     * videoDefultPostion to sdk. The scores are copied only when testResult is non-null, and the
     * reply arrives as event id 12.
     */
    public void uploadTestResult(String musicId
            , int npsId
            , String musicWavPostion
            , String videoPostion
            , String videoDefultPostion
            , String AllMusicNotes
            , TestResult testResult
            , int repeatedly) {
        AddTestResultRequest request = new AddTestResultRequest();
        request.setName(musicId);
        request.setType(npsId);
        request.setMusicWav(musicWavPostion);
        request.setVideoUrl(videoPostion);
        request.setSdk(videoDefultPostion);
        request.setAllMusicNotes(AllMusicNotes);
        request.setRepeatedly(repeatedly);
        if (testResult != null) {
            request.setEmotion(testResult.getEmotion());
            request.setIntegrity(testResult.getIntegrity());
            request.setPromoted(testResult.getImproved());
            request.setRhythm(testResult.getRhythm());
            request.setMispronunciation(testResult.getFlase_all_word());
            request.setEvaluationScore(testResult.getScore());
            request.setAllWord(testResult.getAll_word());
        }
        HttpUtils.request(request, this);
    }

    /**
     * An inner, non-static class, so each event keeps a reference to the LogicMusic instance. Ids
     * 3 to 12 follow the branch order in onHttpResponse, and 0 means no branch matched.
     */
    public class MusicEvent {
        public int id;    //1 获取曲谱分类；2 根据分类获取曲谱

        /**
         * The body code of the reply, or 0 when the response was null.
         */
        public int code;

        /**
         * Set only for event id 12, from the saved test result's id.
         */
        public int recordId;

        public MusicBook musicBook;
        public Music music;
        public MusicEntity entity;
    }

    /**
     * Returns the operator time of the last music cached for the id. When nothing is cached it
     * returns the current time in milliseconds as a decimal string, for example "1700000000000".
     */
    private String getLastMusicTime(int id) {
        String operatorTime = System.currentTimeMillis() + "";
        if (musicCache != null) {
            List<Music> list = musicCache.get(id);
            if (list != null && list.size() > 0) {
                operatorTime = list.get(list.size() - 1).getOperatorTime();
            }
        }
        return operatorTime;
    }

    public void addMusicCount(String musicId) {
        // No branch in onHttpResponse handles this request, so its reply only produces a
        // MusicEvent with id 0 and no cache change.
        MusicAdditionalRequest request = new MusicAdditionalRequest();
        request.setId(musicId);
        HttpUtils.request(request, this);
    }
}
