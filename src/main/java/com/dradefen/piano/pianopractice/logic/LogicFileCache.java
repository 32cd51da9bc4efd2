/*
 * Builds per-type cache paths under the application's internal files directory, one subdirectory
 * per file-type code (xml, wav, json, pdf, mp4). getFileCacheDir picks the subdirectory for a type
 * code and creates it if it is missing. getFileCachePath puts the last segment of a source path
 * into that directory. A single instance is reached through getInstance.
 */
package com.dradefen.piano.pianopractice.logic;

import com.dradefen.piano.pianopractice.app.MyApplication;

import java.io.File;

/**
 * 文件缓存管理类
 */
public class LogicFileCache {

    /**
     * Created on the first getInstance call and reused after that; the private constructor stops
     * other instances being made.
     */
    private static LogicFileCache singleton;

    /**缓存目录名*/
    private static String DIR_XML = "xml";
    private static String DIR_WAV = "wav";
    private static String DIR_JSON = "json";
    private static String DIR_PDF = "pdf";
    private static String DIR_MP4 = "mp4";

    /**
     * Type codes read by getFileCacheDir and getFileCachePath; each code selects one of the
     * directory names above.
     */
    public static int FILE_TYPE_XML = 0;
    public static int FILE_TYPE_WAV = 1;
    public static int FILE_TYPE_JSON = 2;
    public static int FILE_TYPE_PDF = 3;
    public static int FILE_TYPE_MP4 = 4;

    private LogicFileCache() {
    }

    public static LogicFileCache getInstance() {
        if (singleton == null) {
            singleton = new LogicFileCache();
        }
        return singleton;
    }

    /**
     * 获取对应文件类型的缓存目录，不存在时创建
     *
     * @param fileType
     * @return
     */
    public String getFileCacheDir(int fileType) {//type === 0 xml, type === 1 wav
        // Stays null when fileType matches none of the five codes, and new File(null) below then
        // throws NullPointerException.
        String filePath = null;
        if(fileType == FILE_TYPE_XML) {//xml
            filePath = MyApplication.getInstance().getFilesDir().getPath() + File.separator + DIR_XML;
        } else if(fileType == FILE_TYPE_WAV) {//wav
            filePath = MyApplication.getInstance().getFilesDir().getPath() + File.separator + DIR_WAV;
        } else if(fileType == FILE_TYPE_JSON) {//json
            filePath = MyApplication.getInstance().getFilesDir().getPath() + File.separator + DIR_JSON;
        } else if(fileType == FILE_TYPE_PDF) {//pdf
            filePath = MyApplication.getInstance().getFilesDir().getPath() + File.separator + DIR_PDF;
        } else if(fileType == FILE_TYPE_MP4) {//mp4
            filePath = MyApplication.getInstance().getFilesDir().getPath() + File.separator + DIR_MP4;
        }
        File file = new File(filePath);
        // Creates the directory and any missing parents on first use, so callers can write
        // straight into the returned path.
        if (!file.exists()) {
            file.mkdirs();
        }
        return filePath;
    }

    /*app/files/xml/1234.xml
    app/files/wav/1234.wav*/
    /**
     * 获取文件缓存路径
     *
     * @param filePath
     * @param fileType
     * @return
     */
    public String getFileCachePath(String filePath, int fileType) {
        // Keeps only the text after the last slash: "/scores/77.pdf" with type 3 gives
        // "<filesDir>/pdf/77.pdf". A string with no slash is used whole, because lastIndexOf
        // returns -1 and the substring then starts at 0.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
        return getFileCacheDir(fileType) + File.separator + fileName;
    }
}
