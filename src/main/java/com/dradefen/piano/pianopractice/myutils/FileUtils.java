package com.dradefen.piano.pianopractice.myutils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import com.dradefen.piano.pianopractice.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the screens. None throws a checked exception: a failure gives null, false or nothing.
 */
public class FileUtils {

    private static String timestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * {width, height} of a drawable resource, read from its bounds only.
     */
    public static int[] decodeResourceSize(Context context, int drawableRes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), drawableRes, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * The whole file as Base64 without line breaks, or null when it can't be read.
     */
    public static String fileToBase64(File file) {
        try {
            return Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The audio that the real-time service reads is sent the same way as the others: Base64 of the file.
     */
    public static String readFileToString(File file) {
        return fileToBase64(file);
    }

    /**
     * A new file in the app's folder of the given type, named with the time before the given name.
     */
    public static File createTimestampedFile(String envDirType, String name) {
        File dir = MyApplication.getContext().getExternalFilesDir(envDirType);
        dir.mkdirs();
        return new File(dir, timestamp() + "_" + name);
    }

    public static void saveBitmapAsPng(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException ignored) {
        }
    }

    /**
     * A path for a new file with the given extension: the shared camera folder before Android 10, the app's
     * own camera folder after (the shared one takes files only through MediaStore there).
     */
    public static String buildDcimPath(String ext) {
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        return new File(dir, timestamp() + ext).getAbsolutePath();
    }

    public static void copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Makes the video at path known to the gallery; true when it was added. From Android 10 on, MediaStore
     * takes no file path: the video is written into a new entry of the shared camera folder.
     */
    public static boolean insertVideoToGallery(String path, Context context) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.Media.DATA, path);
            return context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) != null;
        }
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            Files.copy(file.toPath(), out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes what the app saved as pictures, recordings and videos.
     */
    public static void clearMediaDirectories() {
        clearDirectory(Environment.DIRECTORY_PICTURES);
        clearDirectory(Environment.DIRECTORY_MUSIC);
        clearDirectory(Environment.DIRECTORY_MOVIES);
    }

    public static void clearMoviesDirectory() {
        clearDirectory(Environment.DIRECTORY_MOVIES);
    }

    private static void clearDirectory(String envDirType) {
        deleteChildren(MyApplication.getContext().getExternalFilesDir(envDirType));
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteChildren(child);
            child.delete();
        }
    }
}
