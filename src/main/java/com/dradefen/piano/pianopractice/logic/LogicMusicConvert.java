/*
 * Turns parsed score playback data into per-bar cursor counts, start-time note groups and a JSON
 * cursor document, and sends the server requests for note recognition, song lookup, major C
 * checks, play history and timed note slices. Every request goes through HttpUtils with this
 * singleton as callback. onHttpResponse then stores the result in shared state and posts one
 * MusicConvertEvent on EventBus per reply. Recognised segments gather in all_music_notes_json by
 * segment index. checkNotesIntegrality and getAllMusicNotesCount read that buffer,
 * findMusicByNotes and getMusicNotesResult send it whole, and clearMusicNotes empties it before a
 * new run.
 */
package com.dradefen.piano.pianopractice.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.dradefen.piano.pianopractice.app.MyApplication;
import com.dradefen.piano.pianopractice.entity.MusicPlaying;
import com.dradefen.piano.pianopractice.entity.Vertical;
import com.dradefen.piano.pianopractice.logic.base.ILogic;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseRequest;
import com.dradefen.piano.pianopractice.logic.base.LogicBaseResponse;
import com.dradefen.piano.pianopractice.logic.requestmodel.FindMusicNotesRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicMajorCRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicNotesRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicNotesResultRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.MusicPlayingListRequest;
import com.dradefen.piano.pianopractice.logic.requestmodel.TimeNotesRequest;
import com.dradefen.piano.pianopractice.net.HttpUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.dolphin_com.sscore.playdata.Bar;
import uk.co.dolphin_com.sscore.playdata.Note;
import uk.co.dolphin_com.sscore.playdata.Part;
import uk.co.dolphin_com.sscore.playdata.PlayData;

public class LogicMusicConvert implements ILogic {
    public static final int FIND_MUSIC_COUSOR_COUNT = 31; // 识别歌曲所需的cursor的数量
    private static LogicMusicConvert logicMusicConvert;
    /**
     * Slot i holds the reply to the segment request with index i, as [start time, end time, note
     * start times, notes]. Replies can fill slots out of order, leaving gaps until their own reply
     * arrives.
     */
    public JSONArray all_music_notes_json = new JSONArray();
    private List<MusicPlaying> playingList;
    /**
     * Set by skipCurrentMajorC and read by isMajorCDue. Nothing in this class sets it back to
     * false, so the skip lasts as long as this instance.
     */
    private boolean currentMajorCSkip = false;
    /**
     * Vertical results keyed by music id, filled by addLocalTestResult and by successful
     * MusicNotesResultRequest replies.
     */
    private HashMap<String, Vertical> testResultCache = new HashMap<>();
    /**
     * Page size, sent as end with each play history request.
     */
    private static int MUSIC_NUM = 10;
    /**
     * Last successful TimeNotesRequest reply. A failed reply keeps the previous one.
     */
    private TimeNotesRequest.TimeNotesResponse timeNotesResponse;

    private LogicMusicConvert() {

    }

    /**
     * Creates the single instance on the first call, so every caller shares the note buffer, the
     * caches and the history list.
     */
    public static LogicMusicConvert getInstace() {
        if (logicMusicConvert == null) {
            logicMusicConvert = new LogicMusicConvert();
        }
        return logicMusicConvert;
    }

    /**
     * Bar indexes in iteration order, parallel to the list that generateBarInfoFromPlayData
     * returns. It is null until that method has run and is replaced on each call.
     */
    private List<Integer> barIndex ;

    public List<Integer> getBarIndex() {
        return barIndex;
    }

    /**
     * 统计每个小节的cursor数量，并记录小节序号
     *
     * @param playData 解析后的play数据
     * @return 每个小节的cursor数量
     */
    public List<Integer> generateBarInfoFromPlayData(PlayData playData) {
        List<Integer> list = new ArrayList<>();
        barIndex = new ArrayList<>();
        Iterator barIterator = playData.iterator();
        while (barIterator.hasNext()) {
            Bar b = (Bar) barIterator.next();
            barIndex.add(b.index);

            // cursor_id counts the note groups in this bar. start_time and note_count are kept per
            // bar, not per staff.
            int cursor_id = 0;
            int start_time = 0;
            int note_count = 0;
            for (int staff_index = 0; staff_index < playData.numParts(); ++staff_index) {
                int note_index = 0;
                Part part = b.part(staff_index);
                ArrayList<Note> noteList = new ArrayList<>();
                Iterator noteIterator = part.iterator();

                while (noteIterator.hasNext()) {
                    Note n = (Note) noteIterator.next();
                    noteList.add(n);
                }

                for (; note_index < noteList.size(); ++note_index) {
                    Note note = noteList.get(note_index);
                    // Notes with midiPitch 0 are skipped and do not affect the count.
                    if (note.midiPitch != 0) {
                        int currentStartTime = note.start;
                        // 如果五线谱的开始时间相同，视为和弦
                        if (currentStartTime == start_time) {
                            note_count++;
                        } else {
                            // A change of start time closes the previous group. The note_count ==
                            // 0 branch handles a bar whose first note does not start at 0: it
                            // opens a group without counting one.
                            if (note_count > 0) {
                                cursor_id++;
                            } else {
                                note_count = 1;
                            }
                            start_time = currentStartTime;
                        }
                    }
                }
                // The still-open last group of each staff is counted here, so a staff with no
                // pitched notes still adds one. Example: one staff with notes starting at 0, 0 and
                // 480 gives note_count 2, then cursor_id 1 on the change to 480 and 2 here, so the
                // bar holds two cursors.
                cursor_id++;
            }
            list.add(cursor_id);
        }
        return list;
    }

    /**
     * 将音符文件数据解析为 音符分组
     * 开始时间相同的音符分为一组
     *
     * @param playData 解析后的play数据
     * @return 按开始时间分组的音符列表
     */
    public List<List<Note>> generateNotesFromPlayData(PlayData playData) {
        // A group is flushed when the start time changes and at each bar end. notesData and
        // start_time carry across the staves of one bar, so each group holds consecutive notes in
        // staff order that share a start time.
        List<List<Note>> cursorInfo = new ArrayList<>();
        List<Note> notesData = new ArrayList<>();
        Iterator barIterator = playData.iterator();
        while (barIterator.hasNext()) {
            Bar b = (Bar) barIterator.next();
            int start_time = 0;

            for (int staff_index = 0; staff_index < playData.numParts(); ++staff_index) {
                int note_index = 0;
                Part part = b.part(staff_index);
                ArrayList<Note> noteList = new ArrayList<>();
                Iterator noteIterator = part.iterator();

                while (noteIterator.hasNext()) {
                    Note n = (Note) noteIterator.next();
                    noteList.add(n);
                }

                for (; note_index < noteList.size(); ++note_index) {
                    Note note = noteList.get(note_index);
                    if (note.midiPitch != 0) {
                        int currentStartTime = note.start;
                        int nextOne = 0;
                        // 如果当前开始时间小于0 则从后面找到最近的开始时间
                        while (currentStartTime < 0) {
                            ++nextOne;
                            if (note_index + nextOne >= noteList.size()) {
                                break;
                            }
                            Note nextNote = noteList.get(note_index + nextOne);
                            currentStartTime = nextNote.start;
                        }
                        // 如果五线谱的开始时间相同，视为和弦
                        if (currentStartTime == start_time) {
                            notesData.add(note);
                        } else {
                            // Only a non-empty group is kept, so the first note of a bar that
                            // starts after 0 opens a group without adding an empty one.
                            if (notesData.size() > 0) {
                                cursorInfo.add(notesData);
                            }
                            notesData = new ArrayList<>();
                            notesData.add(note);
                            start_time = currentStartTime;
                        }
                    }
                }
            }

            // Trace: staff 0 starting at 0, 0 and 480 and staff 1 starting at 0 give [n0, n1] when
            // 480 arrives, [n2] when staff 1 goes back to 0, and [m0] here.
            if (notesData.size() > 0) {
                cursorInfo.add(notesData);
            }
            notesData = new ArrayList<>();
        }
        return cursorInfo;
    }

    /**
     * 将playdata生成需要的json
     *
     * @param playdata    playdata
     * @param local_musix music name
     * @return vertical for net
     * @throws JSONException parse pundata error
     */
    public JSONObject generateJsonFromPlayData(PlayData playdata, String local_musix) throws JSONException {
        // Output shape: {vertical: {cursor: [...], music_time_type, repeat_marks, name}}, where
        // each cursor entry is built by saveNotesArray.
        JSONObject root = new JSONObject();
        JSONObject vertical = new JSONObject();
        JSONArray cursor = new JSONArray();
        JSONObject ccursor = new JSONObject();
        JSONArray note_array = new JSONArray();
        Iterator barIterator = playdata.iterator();
        // cursor_id runs across the whole score, while note_count and start_time restart at each
        // bar.
        int cursor_id = 0;

        while (barIterator.hasNext()) {
            Bar b = (Bar) barIterator.next();
            // measure_id is 1-based, one more than the bar's index.
            int measure_id = b.index + 1;
            int note_count = 0;
            int start_time = 0;
            int measure_duration;
            measure_duration = b.duration;
            for (int staff_index = 0; staff_index < playdata.numParts(); ++staff_index) {
                int note_index = 0;
                Part part = b.part(staff_index);
                ArrayList<Note> rawData = new ArrayList<>();
                Iterator noteIterator = part.iterator();
                while (noteIterator.hasNext()) {
                    Note n = (Note) noteIterator.next();
                    rawData.add(n);
                }
                for (; note_index < rawData.size(); ++note_index) {
                    Note note = rawData.get(note_index);
                    if (note.midiPitch != 0) {
                        JSONObject ccnote = new JSONObject();
                        ccnote.put("classpart", note.staffindex);
                        ccnote.put("dura_time", note.midi_duration);
                        ccnote.put("note_start_time", note.start);
                        ccnote.put("frequency", 0);
                        ccnote.put("note_id", note.midiPitch);
                        ccnote.put("play_flag", "0");

                        String is_tie;
                        Note next;
                        // Ties are written as the strings "1" and "0", like play_flag, not as JSON
                        // booleans.
                        if (note.tied) {
                            is_tie = "1";
                        } else {
                            is_tie = "0";
                        }
                        ccnote.put("tied", is_tie);
                        int current_start_time = note.start;
                        int nextOne = 0;

                        // 开始时间小于0时，会从后面搜索开始时间
                        while (current_start_time < 0) {
                            ++nextOne;
                            if (note_index + nextOne >= rawData.size()) {
                                break;
                            }
                            next = rawData.get(note_index + nextOne);
                            current_start_time = next.start;
                        }
                        if (current_start_time == start_time) {
                            ++note_count;
                            note_array.put(ccnote);
                        } else {
                            // The group that ends here becomes one cursor. Reparsing through
                            // toString stores an independent copy in the cursor array.
                            if (note_array.length() > 0) {
                                // 递增cursor id
                                ccursor = saveNotesArray(note_array, note_count, measure_id, cursor_id, measure_duration);
                                cursor.put(new JSONObject(ccursor.toString()));
                                ++cursor_id;
                            }
                            note_array = new JSONArray();
                            note_array.put(ccnote);
                            start_time = current_start_time;
                            note_count = 1;
                        }
                    }
                }
            }
            // Closes the bar's last group, so a cursor never spans two bars. A bar without pitched
            // notes adds no cursor and leaves cursor_id unchanged.
            if (note_count > 0) {
                ccursor = saveNotesArray(note_array, note_count, measure_id, cursor_id, measure_duration);
                cursor.put(new JSONObject(ccursor.toString()));
                ++cursor_id;
            }
            note_array = new JSONArray();
        }

        vertical.put("cursor", cursor);
        vertical.put("music_time_type", 0.1D);
        // repeat_marks is stored as the string "[]", not as a JSON array.
        vertical.put("repeat_marks", "[]");
        vertical.put("name", local_musix);
        root.put("vertical", vertical);
        return root;
    }

    /**
     * Wraps one note group as {cursor_id, cursor_info: {measure_id, measure_duration, note_info:
     * {note_number, notes}, start_time: 0}}. Each nested value is copied by serialising and
     * reparsing, so later changes to note_array do not reach the result.
     */
    private JSONObject saveNotesArray(JSONArray note_array, int noteCount, int measureId, int cursorId, int measureDuration) throws JSONException {
        JSONObject rawNoteInfo = new JSONObject();
        rawNoteInfo.put("note_number", noteCount);
        rawNoteInfo.put("notes", new JSONArray(note_array.toString()));

        JSONObject info = new JSONObject();
        info.put("measure_id", measureId);
        info.put("measure_duration", measureDuration);
        info.put("note_info", new JSONObject(rawNoteInfo.toString()));
        info.put("start_time", 0);

        JSONObject ccursor = new JSONObject();
        ccursor.put("cursor_id", cursorId);
        ccursor.put("cursor_info", new JSONObject(info.toString()));
        return ccursor;
    }

    // 请求服务器识别一段音频中的音符
    public void getMusicNotes(int index, int start_time, int end_time, String audio_type) {
        MusicNotesRequest logicBaseRequest = new MusicNotesRequest();
        // The index picks the slot of all_music_notes_json that the reply will fill.
        logicBaseRequest.setIndex(index);
        DecimalFormat df1 = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US));
        logicBaseRequest.setFlag_mode(1);
        // Milliseconds are sent as seconds rounded to three decimals, so 1234 becomes 1.234.
        // Locale.US keeps '.' as the separator, which Double.parseDouble needs.
        logicBaseRequest.setMusic_start_time(Double.parseDouble(df1.format(start_time * 0.001f)));
        logicBaseRequest.setMusic_end_time(Double.parseDouble(df1.format(end_time * 0.001f)));
        logicBaseRequest.setAudio(audio_type);
        HttpUtils.request(logicBaseRequest, this);
    }

    /**
     * Sends the whole gathered note buffer together with json. A successful reply's Vertical is
     * cached under name and can be read through getLocalTestResult.
     */
    public void getMusicNotesResult(String name, String audio_type, JSONObject json) {
        MusicNotesResultRequest logicBaseRequest = new MusicNotesResultRequest();
        logicBaseRequest.setMusicId(name);
        logicBaseRequest.setAudio(audio_type);
        logicBaseRequest.setJsonObject(json);
        logicBaseRequest.setAllMusicNotes(all_music_notes_json.toString());
        HttpUtils.request(logicBaseRequest, this);
    }

    /**
     * Empty names and null results are ignored, and a repeated name replaces the earlier result.
     */
    public void addLocalTestResult(String name, Vertical vertical) {
        if (TextUtils.isEmpty(name) || vertical == null) {
            return;
        }
        if (testResultCache == null) {
            testResultCache = new HashMap<>();
        }
        testResultCache.put(name, vertical);
    }

    /**
     * Returns null when nothing is cached under name.
     */
    public Vertical getLocalTestResult(String name) {
        if (testResultCache.containsKey(name)) {
            return testResultCache.get(name);
        }
        return null;
    }

    /**
     * Sends all recognised segments to look up the matching song. The reply comes back as event id
     * 5 with musicName.
     */
    public void findMusicByNotes() {
        FindMusicNotesRequest logicBaseRequest = new FindMusicNotesRequest();
        logicBaseRequest.setFlag_mode(1);
        logicBaseRequest.setMusic_notes(all_music_notes_json.toString());
        HttpUtils.request(logicBaseRequest, this);
    }

    public void clearMusicNotes() {
        // The buffer is replaced rather than cleared, so a JSONArray obtained earlier keeps its
        // contents.
        all_music_notes_json = new JSONArray();
    }
    public void clearTestResult() { testResultCache.clear();}

    // 校验解析是否完整
    public boolean checkNotesIntegrality(int cursor_count) {
        if (all_music_notes_json.length() != cursor_count) {
            return false;
        }
        for (int i = 0; i < cursor_count; i++) {
            JSONArray json = all_music_notes_json.optJSONArray(i);
            if (json == null) {
                Log.d("ssssss", "checkNotesIntegrality: json == null");
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up the lengths of the notes arrays at position 3 of each stored segment. Gap slots and
     * segments without notes add nothing.
     */
    public int getAllMusicNotesCount() {
        int count = 0;
        for (int i = 0; i < all_music_notes_json.length(); i++) {
            JSONArray json = all_music_notes_json.optJSONArray(i);
            if (json != null) {
                JSONArray notesArray = json.optJSONArray(3);
                if (notesArray != null) {
                    count += notesArray.length();
                }
            }
        }
        return count;
    }


    //////////////////***************major C 相关**********************//////
    public void getMajorCResult(String audioType) {
        MusicMajorCRequest logicBaseRequest = new MusicMajorCRequest();
        logicBaseRequest.setFlag_mode(0);
        logicBaseRequest.setAudio(audioType);
        HttpUtils.request(logicBaseRequest, this);
    }

    public void checkMajorC(String audioType, int index) {
        MusicMajorCRequest logicBaseRequest = new MusicMajorCRequest();
        logicBaseRequest.setFlag_mode(1);
        logicBaseRequest.setAudio(audioType);
        logicBaseRequest.setIndex(index);
        HttpUtils.request(logicBaseRequest, this);
    }

    /**
     * Stores the flag together with the current time in the "data" preferences. commit writes
     * synchronously, so getMajorCResult and getMajorCTime see the new values as soon as it
     * returns.
     */
    public void saveMajorCResult(int flag) {
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("major_c_result", flag);
        editor.putLong("major_c_time", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * 获取 缓存MajorCResult
     * -2 初始状态
     *
     * @return 缓存的结果
     */
    public int getMajorCResult() {
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
        int flag = pref.getInt("major_c_result", -2);
        return flag;
    }

    /**
     * Returns 0 when no result was ever saved, which makes the 24-hour check in isMajorCDue pass
     * at once.
     */
    public long getMajorCTime() {
        SharedPreferences pref = MyApplication.getInstance().getSharedPreferences("data", Context.MODE_PRIVATE);
        long time = pref.getLong("major_c_time", 0);
        return time;
    }

    //加载历史记录
    public void getMusicPlayingList(String cursor) {
        MusicPlayingListRequest logicBaseRequest = new MusicPlayingListRequest();
        // The first page is anchored at the current time. Because first is true, its reply
        // replaces playingList.
        logicBaseRequest.setTime("" + System.currentTimeMillis());
        logicBaseRequest.setId(cursor);
        logicBaseRequest.setFirst(true);
        logicBaseRequest.setEnd(MUSIC_NUM);
        HttpUtils.request(logicBaseRequest, this);
    }

    public void getMoreMusicPlayingList(String cursor) {
        String time = "";
        // Later pages are anchored at the createTime of the last loaded entry, or at now when
        // nothing is loaded yet. Their replies are appended.
        if (playingList != null && playingList.size() > 0) {
            time = playingList.get(playingList.size() - 1).createTime;
        } else {
            time = "" + System.currentTimeMillis();
        }
        MusicPlayingListRequest logicBaseRequest = new MusicPlayingListRequest();
        logicBaseRequest.setTime(time);
        logicBaseRequest.setId(cursor);
        logicBaseRequest.setFirst(false);
        logicBaseRequest.setEnd(MUSIC_NUM);
        HttpUtils.request(logicBaseRequest, this);
    }

    /**
     * Creates the list lazily so callers never get null. The returned list is the same one that
     * onHttpResponse fills.
     */
    public List<MusicPlaying> getloadMusicPlaying() {
        if (playingList == null) {
            playingList = new ArrayList<>();
        }
        return playingList;
    }


    /**
     * 按时间段请求音符
     *
     * @param notes
     * @param send_id
     */
    public void getTimeNotes(int music_start_time, int music_end_time, String audio, JSONArray notes, int send_id) {
        TimeNotesRequest logicBaseRequest = new TimeNotesRequest();
        logicBaseRequest.setFlag_mode(1);
        logicBaseRequest.setMusic_start_time(music_start_time);
        logicBaseRequest.setMusic_end_time(music_end_time);
        logicBaseRequest.setAudio(audio);
        logicBaseRequest.setVertical(notes);
        logicBaseRequest.setSendID(send_id);
        HttpUtils.request(logicBaseRequest, this);
    }

    /**
     * Null until the first successful TimeNotesRequest reply.
     */
    public TimeNotesRequest.TimeNotesResponse getTimeNotesResponse() {
        return timeNotesResponse;
    }

    /**
     * major C 检测事件
     */
    public class MajarCEvent {
        public int hasNotesIndex;
        public boolean hasNotes;
    }


    /**
     * 网络请求结果事件
     */
    public class MusicConvertEvent {
        public int index; //返回的是第n段音符
        /**
         * Values set in onHttpResponse: 1 notes segment, 2 major C, 3 play history, 4 notes
         * result, 5 song lookup, 6 time notes.
         */
        public int id; //请求的类型
        public int code; //返回码
        public List<MusicPlaying> musicPlayings;
        public String musicName;
        public int majorCResult = -2; // -2 初始状态
    }

    /**
     * 跳过当前的C大调识别
     */
    public void skipCurrentMajorC() {
        currentMajorCSkip = true;
    }

    public boolean isCurrentMajorCSkip() {
        return currentMajorCSkip;
    }

    /**
     * Middle C calibration is due before a test unless it was skipped in this run or the piano was
     * found in tune within the last day.
     */
    public boolean isMajorCDue() {
        // Example: with no skip, a result of 0 saved two hours ago gives false, while a
        // never-saved result of -2 gives true.
        return !isCurrentMajorCSkip() && (getMajorCResult() != 0 || System.currentTimeMillis() - getMajorCTime() > 24 * 60 * 60 * 1000L);
    }

    @Override
    public void onHttpResponse(LogicBaseRequest logicBaseRequest, LogicBaseResponse logicBaseResponse, int result) {
        // Every reply, failed ones included, produces exactly one event. id stays 0 for request
        // types not listed here.
        MusicConvertEvent ranking_detailEvent = new MusicConvertEvent();
        if (logicBaseRequest instanceof MusicNotesRequest) {
            ranking_detailEvent.id = 1;
            MusicNotesRequest music_search = (MusicNotesRequest) logicBaseRequest;
            // Success needs result 1 and a response. On failure nothing is stored and index stays
            // 0, so a success shows as an index of 1 or more.
            if (logicBaseResponse != null && result == 1) {
                MusicNotesRequest.MusicNotesResponse musicNotesResponse = (MusicNotesRequest.MusicNotesResponse) logicBaseResponse;
                JSONArray array = new JSONArray();
                try {
                    array.put(0, musicNotesResponse.getMusic_start_time());
                    array.put(1, musicNotesResponse.getMusic_end_time());
                    array.put(2, musicNotesResponse.getNotesStartTimeJsonArray());
                    array.put(3, musicNotesResponse.getMusic_notesJsonArray());
                    // The reply is stored at the request's own index, so replies that arrive out
                    // of order still land in their slots.
                    all_music_notes_json.put(music_search.getIndex(), array);
                } catch (JSONException e) {
                    // A JSON error escapes as an unchecked exception.
                    throw new RuntimeException(e);
                }
                ranking_detailEvent.index = music_search.getIndex() + 1;
            }
        } else if (logicBaseRequest instanceof MusicMajorCRequest) {
            ranking_detailEvent.id = 2;
            MusicMajorCRequest search = (MusicMajorCRequest) logicBaseRequest;
            if (logicBaseResponse != null && result == 1) {
                MusicMajorCRequest.MusicMajorCResponse music_response = (MusicMajorCRequest.MusicMajorCResponse) logicBaseResponse;
                // On failure majorCResult keeps -2 and the stored preference is left unchanged.
                saveMajorCResult(music_response.getResult());
                ranking_detailEvent.majorCResult = music_response.getResult();
            }
        } else if (logicBaseRequest instanceof MusicPlayingListRequest) {
            ranking_detailEvent.id = 3;
            if (logicBaseResponse != null && result == 1) {
                MusicPlayingListRequest.MusicPlayingListResponse user_info = (MusicPlayingListRequest.MusicPlayingListResponse) logicBaseResponse;
                if (playingList == null) {
                    playingList = new ArrayList<>();
                }
                // A first-page reply replaces the list, and a later page appends to it.
                if (((MusicPlayingListRequest) logicBaseRequest).isFirst()) {
                    playingList.clear();
                }
                if (user_info.getData() != null && user_info.data.length > 0) {
                    playingList.addAll(Arrays.asList(user_info.getData()));
                }
            }
            // Set even on failure, giving listeners the list as it stands. It is null if no page
            // or getter has created it yet.
            ranking_detailEvent.musicPlayings = playingList;
        } else if (logicBaseRequest instanceof MusicNotesResultRequest) {
            ranking_detailEvent.id = 4;
            MusicNotesResultRequest results = (MusicNotesResultRequest) logicBaseRequest;
            if (logicBaseResponse != null && result == 1) {
                MusicNotesResultRequest.MusicNotesResultResponse user_info = (MusicNotesResultRequest.MusicNotesResultResponse) logicBaseResponse;
                Vertical vertical = user_info.getVertical();
                testResultCache.put(results.getMusicId(), vertical);
            } else {
                // Only ids 4 and 6 report failure through code -1; the other types leave code at
                // 0.
                ranking_detailEvent.code = -1;
            }
        } else if (logicBaseRequest instanceof FindMusicNotesRequest) {
            ranking_detailEvent.id = 5;
            if (logicBaseResponse != null && result == 1) {
                FindMusicNotesRequest.FindMusicNotesResponse user_info = (FindMusicNotesRequest.FindMusicNotesResponse) logicBaseResponse;
                // The matched name is reported without its .musicxml suffix, so "song.musicxml"
                // becomes "song". A value that is not a string leaves musicName null.
                if (user_info.getFind_musicxml() instanceof String) {
                    String name = (String) user_info.getFind_musicxml();
                    if (name.endsWith(".musicxml")) {
                        name = name.substring(0, name.indexOf(".musicxml"));
                    }
                    ranking_detailEvent.musicName = name;
                }
            }
        } else if (logicBaseRequest instanceof TimeNotesRequest) {
            ranking_detailEvent.id = 6;
            TimeNotesRequest results = (TimeNotesRequest) logicBaseRequest;
            if (logicBaseResponse != null && result == 1) {
                timeNotesResponse = (TimeNotesRequest.TimeNotesResponse) logicBaseResponse;
            } else {
                ranking_detailEvent.code = -1;
            }
        }
        EventBus.getDefault().post(ranking_detailEvent);
    }
}
