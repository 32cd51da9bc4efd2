/*
 * Runs LogicMusic and LogicDownload against the test backend. The library test walks the
 * categories, the books of type 1, the pieces of book 1 and the detail of m2, then downloads that
 * piece's score file and checks its title. A second test collects a piece and uploads records from
 * two users to compare their counts. The last test uploads a short WAV header and downloads it
 * back byte for byte.
 */
package com.dradefen.piano.pianopractice.logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradefen.piano.pianopractice.entity.Music;
import com.dradefen.piano.pianopractice.entity.TestResult;
import com.dradefen.piano.pianopractice.net.ApiUrls;
import com.dradefen.piano.pianopractice.ui.entity.MusicEntity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** The music library (categories, books, pieces, detail), the score file, uploads, collecting, and evaluation records. */
public class MusicBackendTest extends BackendTestBase {
    private final LogicMusic music = LogicMusic.getInstance();

    @Test
    public void libraryListsAndServesTheScore() throws Exception {
        login("13700000021");
        music.getMusicBookType();
        await(LogicMusic.MusicEvent.class, e -> e.id == 1);
        // The first cached category has id -1, the same id used below to read the books being
        // played.
        assertEquals(-1, music.getLocalMusicBookTypeList().get(0).getId());
        assertEquals(3, music.getLocalMusicBookTypeList().size());
        music.getMusicBookListByType(1);
        await(LogicMusic.MusicEvent.class, e -> e.id == 2);
        assertEquals(2, music.getLocalMusicBookListByTypeId(1).size());
        music.getMusicListById(1, 1, true);
        await(LogicMusic.MusicEvent.class, e -> e.id == 5);
        // Pieces are cached by book id, so book 1's list is read back with the same id.
        assertEquals("C大调音阶", music.getLocalMusicListById(1).get(0).getMusicName());
        music.getMusicDetail("m2");
        Music m = await(LogicMusic.MusicEvent.class, e -> e.id == 8).music;
        assertEquals(2, m.getMultiViewDemo().size());
        assertEquals(1, m.getSkillDemo().size());

        // The score path from the detail is joined to backupBaseUrl and saved under the XML file
        // type.
        LogicDownload.getInstance().download(ApiUrls.backupBaseUrl + m.getMusicForSdk(), LogicFileCache.FILE_TYPE_XML);
        // The download event gives the local path of the saved file.
        String path = await(LogicDownload.DownloadEvent.class, e -> true).path;
        assertTrue(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).contains("<work-title>小河流水</work-title>"));
    }

    @Test
    public void collectingAndRecordsRankPlayers() {
        login("13700000022");
        music.collectMusic("m3");
        assertEquals(200, await(LogicMusic.MusicEvent.class, e -> e.id == 9).code);
        assertTrue(music.isCollectMusic("m3"));
        // The count from the first user's 95-point record is kept to compare against a lower
        // score.
        int rank = record(95f).getCount();

        login("13700000023");
        MusicEntity second = record(0f);
        // A second user's score of 0 gets a larger count than the 95 before it, and a percentage
        // of 0.
        assertTrue(second.getCount() > rank);
        assertEquals(0f, second.getPercentage(), 0f);
        music.getMusicBookListPlaying();
        await(LogicMusic.MusicEvent.class, e -> e.id == 3);
        // Books being played are cached under type -1, and the first of them has id 2.
        assertEquals(2, music.getLocalMusicBookListByTypeId(-1).get(0).getId());
    }

    @Test
    public void uploadIsServedBackAtItsUrl() throws Exception {
        File take = File.createTempFile("take", ".wav");
        // ISO-8859-1 turns each character into one byte, so exactly 16 bytes go out: "RIFF", four
        // zero bytes, "WAVE", "fmt ".
        Files.write(take.toPath(), "RIFF\0\0\0\0WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
        LogicDownload.getInstance().upload(take.getPath());
        // The upload event returns the URL the file is served at, and the download then fetches
        // it.
        String url = await(LogicDownload.UploadEvent.class, e -> true).url;
        LogicDownload.getInstance().download(url, LogicFileCache.FILE_TYPE_WAV);
        String path = await(LogicDownload.DownloadEvent.class, e -> true).path;
        assertArrayEquals(Files.readAllBytes(take.toPath()), Files.readAllBytes(Paths.get(path)));
    }

    /**
     * Uploads a record for one piece with the given score and returns the entity from the first
     * successful event 12.
     */
    private MusicEntity record(float score) {
        TestResult result = new TestResult();
        result.setScore(score);
        result.setAll_word("恭喜你完成了x的演奏");
        music.uploadTestResult("晚安曲", 0, null, null, null, "{}", result, 0);
        return await(LogicMusic.MusicEvent.class, e -> e.id == 12 && e.code == 200).entity;
    }
}
