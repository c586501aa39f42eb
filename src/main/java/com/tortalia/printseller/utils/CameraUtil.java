package com.tortalia.printseller.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Photo files of the app: names them, makes them, asks the camera app (or the gallery) for a
 * picture, and writes a bitmap back to a file as JPEG.
 */
public class CameraUtil {

    private static final String TAG = CameraUtil.class.getSimpleName();

    /**
     * A bare file name made from the time, to the millisecond: IMG_yyyyMMddHHmmssSSS.jpg.
     */
    public static String createFileName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".jpg";
    }

    /**
     * The full path of a new photo file in dir, its name starting with prefix:
     * dir/prefix_yyyyMMddHHmmssSSS.jpg.
     */
    public static String createFileName(String dir, String prefix) {
        String name = prefix + "_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".jpg";
        return new File(dir, name).getPath();
    }

    /**
     * Makes the file's folders and the (empty) file if it is not there yet.
     */
    public static void createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "createFile: " + e);
        }
    }

    /**
     * The intent that asks the camera app for a picture written to uri.
     */
    public static Intent openCamera(Uri uri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * The intent that asks the gallery for one picture; it comes back as the result's data Uri.
     */
    public static Intent openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Writes bitmap to path as JPEG, replacing what was there; makes the folders first.
     */
    public static void savePhotoToPath(String path, Bitmap bitmap) {
        File file = new File(path);
        createFile(file);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            LogUtils.e(TAG, "savePhotoToPath: " + e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, "savePhotoToPath: " + e);
                }
            }
        }
    }
}
