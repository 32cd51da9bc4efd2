/*
 * Process-wide helper that names recording directories, converts raw PCM to WAV and measures WAV
 * duration. createFile needs setContext first. It picks a timestamp directory name when none is
 * set, creates that directory under the app's external files folder and keeps it as currentDir,
 * which AudioStreamWriter reads to place its parts. reset clears both so the next recording gets a
 * new name. The two converters build the same 44-byte header for mono 16-bit 44100 Hz PCM, one
 * from in-memory chunks and one from a file, and return false instead of throwing.
 */
package com.example.cameralibrary.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

public class MediaFileUtil {
    private static final String TAG = "MadiaUtil";

    /**
     * Created eagerly when the class loads, so getInstance needs no null check.
     */
    private static final MediaFileUtil INSTANCE = new MediaFileUtil();
    private File currentDir;
    private String dirName;
    private Context context;
    private String outputName;
    /**
     * Formats to 14 digits (year, month, day, hour, minute, second), used as the directory and
     * file base name.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);


    private String createTimestampName() {
        GregorianCalendar now = new GregorianCalendar();
        return DATE_FORMAT.format(now.getTime());
    }
    private MediaFileUtil() {
    }
    public static MediaFileUtil getInstance() {
        return INSTANCE;
    }

    /**
     * dirName is kept until reset, so repeated calls reuse one directory. For example, extension
     * ".pcm" gives <dir>/<dirName>/<dirName>.pcm. Returns null when the directory is not writable.
     */
    public File createFile(String destinationType, String extension) {
        if (dirName == null || dirName.isEmpty()) {
            // 如果没有录制文件名则生成一个时间戳作为文件名
            dirName = createTimestampName();
        }

        currentDir = new File(context.getExternalFilesDir(destinationType), dirName);
        if (!currentDir.exists()) {
            currentDir.mkdirs();
        }

        if (currentDir.canWrite()) {
            return new File(currentDir, dirName + extension);
        } else {
            return null;
        }
    }


    public File getCurrentDir() {
        if (currentDir == null) {
            return null;
        }

        return currentDir;
    }
    /**
     * 获取wav播放时长
     */
    public long getDuration(String filePath) throws IOException {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(filePath);
            mediaPlayer.prepare();

            return mediaPlayer.getDuration();
        } finally {
            mediaPlayer.release();
        }
    }

    public String getOutputName() {
        return this.outputName;
    }




    public boolean writePcmChunksToWav(ArrayList chunks, String outputFilePath, boolean deletePcmFile)
    {
        // An empty list produces no file and returns false.
        if (chunks.size() == 0) {
            Log.e(TAG, "makeByteToWAVFile: list.size() == 0");
            return false;
        }

        // Sums chunk lengths to get the data size; every element must be a byte[].
        int totalSize = 0;
        for (int i = 0; i < chunks.size(); i++) {
            byte[] bytes = (byte[]) chunks.get(i);
            totalSize += bytes.length;
        }

        int pcmSize = totalSize;
        WavHeader header = new WavHeader();
        header.audioFormat = (short) 1;
        // chunkSize is the data size plus 36. One second of audio is 44100 samples × 2 bytes =
        // 88200, giving chunkSize 88236 and subchunk2Size 88200.
        header.chunkSize = pcmSize + (44 - 8);
        header.subchunk1Size = 16;
        header.numChannels = (short) 1;
        header.sampleRate = 44100;
        header.bitsPerSample = (short) 16;
        // 16 bits × 44100 Hz × 1 channel / 8 = 88200 bytes per second, and blockAlign is 2 bytes
        // per frame.
        header.byteRate = 16 * 44100 * 1 / 8;
        header.blockAlign = (short) (16 * 1 / 8);
        header.subchunk2Size = pcmSize;
        byte[] h = null;
        try {
            h = header.toBytes();
        } catch (IOException ex) {
            Log.e("PcmToWav", ex.getMessage());
            return false;
        }
        if (h.length != 44) // WAV standard, PCM audio format
            return false;
        File outputFile = new File(outputFilePath);
        // An existing file at the target path is deleted first.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try{
            // The stream is closed in finally, so a failed write still releases the file; the
            // partial file is left in place.
            OutputStream os = new BufferedOutputStream(new FileOutputStream(outputFilePath));
            try {
                os.write(h, 0, h.length);
                for (int i = 0; i < chunks.size(); i++) {
                    os.write((byte[]) chunks.get(i));
                }
            } finally {
                os.close();
            }
        }
        catch (FileNotFoundException ex) {
            Log.e("PcmToWav", ex.getMessage());
            return false;
        } catch (IOException ex) {
            Log.e("PcmToWav", ex.getMessage());
            return false;
        }
        return true;
    }
    public boolean pcmFileToWav(String inputFilePath, String outputFilePath, boolean deletePcmFile)
    {
        File pcmFile = new File(inputFilePath);
        if(!pcmFile.exists()) {
            Log.e(TAG,"false: 1");
            return false;
        }

        // The data size comes from the file length narrowed to int.
        int pcmSize = (int) pcmFile.length();
        WavHeader header = new WavHeader();
        header.audioFormat = (short) 1;
        header.chunkSize = pcmSize + (44 - 8);
        header.subchunk1Size = 16;
        header.numChannels = (short) 1;
        header.sampleRate = 44100;
        header.bitsPerSample = (short) 16;
        header.byteRate = 16 * 44100 * 1 / 8;
        header.blockAlign = (short) (16 * 1 / 8);
        header.subchunk2Size = pcmSize;
        byte[] h = null;
        try {
            h = header.toBytes();
        } catch (IOException ex) {
            Log.e("PcmToWav", ex.getMessage());
            return false;
        }
        if (h.length != 44) // WAV standard, PCM audio format
            return false;
        File outputFile = new File(outputFilePath);
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try {
            // Copies the PCM after the header in 4096-byte blocks until read returns -1.
            byte[] buffer = new byte[4096];
            OutputStream os = new BufferedOutputStream(new FileOutputStream(outputFilePath));
            try {
                os.write(h, 0, h.length);
                InputStream in = new BufferedInputStream(new FileInputStream(pcmFile));
                try {
                    int read = in.read(buffer);
                    while (read != -1) {
                        os.write(buffer, 0, read);
                        read = in.read(buffer);
                    }
                } finally {
                    in.close();
                }
            } finally {
                os.close();
            }
        }
        catch (FileNotFoundException ex) {
            Log.e("PcmToWav", ex.getMessage());
            return false;
        } catch (IOException ex) {
            Log.e("PcmToWav", ex.getMessage());
            return false;
        }
        // The source is deleted only after the whole copy succeeded.
        if (deletePcmFile) {
            pcmFile.delete();
        }
        return true;
    }



    /**
     * Clears the directory name and current directory, so the next createFile generates a new
     * timestamp directory.
     */
    public void reset() {
        currentDir = null;
        dirName = null;
    }

    /**
     * Must be set before createFile, which uses it to resolve the external files directory.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setOutputName(String name) {
        this.outputName = name;
    }
}
