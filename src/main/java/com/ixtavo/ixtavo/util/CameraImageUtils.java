/*
 * Gets an image from the gallery or the camera and shrinks it to a JPEG on disk. The start methods
 * launch the picker or the camera with request codes from ScmyCoreUtils. The camera writes its
 * full-size output to camera_tmp.png in the app's external DCIM directory, and a file like that
 * can be fed to compressFileToPath. compressFileToPath subsamples the image with
 * decodeSampledBitmap and writes it with saveBitmapAsJpeg. All storage access goes through the app
 * context held by ScmyCoreUtils, so initContext must have run first.
 */
package com.ixtavo.ixtavo.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

public class CameraImageUtils {

    /**
     * These names carry a leading slash because they are appended directly to getDcimPath().
     */
    public static final String CAMERA_TMP_FILE = "/camera_tmp.png";
    public static final String CAMERA_TMP_SMALL_FILE = "/camera_tmp_small.jpeg";
    public static final String PHOTO_TMP_SMALL_FILE = "/photo_tmp_small.jpeg";

    /**
     * Writes the bitmap as a lossless PNG into the app's external DCIM directory, named by the
     * current time in milliseconds. Returns null when that directory is unavailable. Write errors
     * are only printed, so a returned File does not by itself show that the write succeeded.
     */
    public static File saveBitmapAsPng(Bitmap bitmap) {
        Context context = ScmyCoreUtils.getAppContext();
        File filesDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File file = null;
        if (filesDir != null) {
            Date now = Calendar.getInstance().getTime();
            file = new File(filesDir.getAbsolutePath(), now.getTime() + ".png");
            // Two saves in the same millisecond share a name, so the older file is removed first.
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                bos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file;
    }

    /**
     * Same flow as saveBitmapAsPng, but at JPEG quality 70 and to the caller's path. The DCIM
     * directory acts only as a storage-availability gate: if it is null, nothing is written and
     * null is returned, even when path points elsewhere.
     */
    public static File saveBitmapAsJpeg(Bitmap bitmap, String path) {
        Context context = ScmyCoreUtils.getAppContext();
        File filesDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File file = null;
        if (filesDir != null) {
            file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
                bos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return file;
    }

    public static String getRealPathFromUri(Uri uri) {
        String result;
        if (uri.getScheme().equals("content")) {
            String realPath = null;
            ContentResolver resolver = ScmyCoreUtils.getAppContext().getContentResolver();
            Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                // If several rows come back, the last row's path wins.
                while (cursor.moveToNext()) {
                    realPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    Log.d("test", realPath);
                }
                cursor.close();
            }
            result = Uri.fromFile(new File(realPath)).toString();
        } else {
            result = uri.toString();
        }
        return result;
    }

    public static String getDcimPath() {
        Context context = ScmyCoreUtils.getAppContext();
        File filesDir = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        if (filesDir != null) {
            return filesDir.getAbsolutePath();
        } else {
            return null;
        }
    }

    /**
     * Divides each dimension by its target, rounds, and keeps the smaller ratio, so the less
     * oversized side drives the scale. For example, width 4000 and height 3000 against 480 by 800
     * give ratios 8 and 4, so 4. An image within both limits keeps 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Targets 480 wide by 800 high. The sample size is an integer subsample, so the result can
     * still be larger or smaller than those sizes.
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This bounds-only pass fills outWidth and outHeight without allocating pixel memory.
        BitmapFactory.decodeFile(filePath, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * The result arrives in the activity's onActivityResult under REQUEST_PICK_IMAGE, carrying the
     * picked image's URI for getRealPathFromUri.
     */
    public static void startPickImage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, ScmyCoreUtils.REQUEST_PICK_IMAGE);
    }

    /**
     * Fragment variant; the result is delivered to the fragment's onActivityResult instead.
     */
    public static void startPickImage(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        fragment.startActivityForResult(intent, ScmyCoreUtils.REQUEST_PICK_IMAGE);
    }

    public static void startCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to this fixed file, so each capture
        // overwrites the previous one. The result should be read from that file rather than from
        // the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getDcimPath() + CAMERA_TMP_FILE)));
        activity.startActivityForResult(intent, ScmyCoreUtils.REQUEST_CAPTURE_IMAGE);
    }

    public static void startCamera(Fragment fragment) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getDcimPath() + CAMERA_TMP_FILE)));
        fragment.startActivityForResult(intent, ScmyCoreUtils.REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Decodes a subsampled copy of file and re-encodes it as a JPEG at path. Returns whatever
     * saveBitmapAsJpeg returns, which is null when external storage is unavailable.
     */
    public static File compressFileToPath(File file, String path) {
        Bitmap bitmap = decodeSampledBitmap(file.getAbsolutePath());
        return saveBitmapAsJpeg(bitmap, path);
    }

    /**
     * String overload of the same operation; wrapping the path in a File only makes it absolute.
     */
    public static File compressFileToPath(String filePath, String path) {
        Bitmap bitmap = decodeSampledBitmap(new File(filePath).getAbsolutePath());
        return saveBitmapAsJpeg(bitmap, path);
    }
}
