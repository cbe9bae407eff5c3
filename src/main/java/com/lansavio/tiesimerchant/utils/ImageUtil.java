package com.lansavio.tiesimerchant.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture helpers: picker and camera intents, Uri to path, scaling, saving and fetching.
 */
public class ImageUtil {

    /**
     * Names a new picture by the current time, e.g. IMG_20190301_142530.jpg.
     */
    public static String getPhotoFileName() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.getDefault());
        return dateFormat.format(new Date()) + ".jpg";
    }

    /**
     * Opens the gallery; the chosen picture comes back as the result's data Uri. The file is the
     * name the caller reserved and is not needed by the gallery.
     */
    public static Intent getPhotoPickIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    /**
     * Opens the camera, which writes the full picture to the given file.
     */
    public static Intent getTakePickIntent(File file, Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * File path of a picked picture. A content Uri with no file behind it is copied into the
     * cache first. Null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LogUtils.e("getPath: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        File copy = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(copy);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            LogUtils.e("getPath: " + e.getMessage());
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * A camera photo scaled down (longest side at most 800 px) for the album list.
     */
    public static Bitmap parseHeadBitmapToLittle(String path) {
        return decodeScaled(path, 800);
    }

    /**
     * Writes the bitmap as a JPEG to path, creating its folder.
     */
    public static void saveImageToSD(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            writeJpeg(bitmap, file, 90);
        } catch (IOException e) {
            LogUtils.e("saveImageToSD: " + e.getMessage());
        }
    }

    /**
     * Scales a picture down (longest side at most 1280 px) and writes it as a JPEG into a new
     * temporary file, which is returned. Null when the file is not a picture.
     */
    public static File compressBySize(String filePath) throws IOException {
        Bitmap bitmap = decodeScaled(filePath, 1280);
        if (bitmap == null) {
            return null;
        }
        File out = File.createTempFile("compress_", ".jpg");
        writeJpeg(bitmap, out, 80);
        bitmap.recycle();
        return out;
    }

    /**
     * Reads a picture resource in RGB_565, which takes half the memory of the default.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Fetches a picture over HTTP. Blocks, so call it off the main thread. Null on failure.
     */
    public static Bitmap returnBitmap(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            conn.setDoInput(true);
            conn.connect();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            is = conn.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            LogUtils.e("returnBitmap: " + e.getMessage());
            return null;
        } finally {
            closeQuietly(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Saves the bitmap as "TieSi/<name><time>.jpg" on external storage, adds it to the pictures
     * store and asks the gallery to scan it. Reports through handler with failureWhat or
     * successWhat.
     */
    public static void saveImageToPhotos(Context context, Bitmap bmp, String name, Handler handler,
                                         int failureWhat, int successWhat) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "TieSi");
        appDir.mkdirs();
        String fileName = name + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            writeJpeg(bmp, file, 100);
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (Exception e) {
            LogUtils.e("saveImageToPhotos: " + e.getMessage());
            handler.obtainMessage(failureWhat).sendToTarget();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        handler.obtainMessage(successWhat).sendToTarget();
    }

    /**
     * Puts the drawable left of the text.
     */
    public static void setDrawable(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(bounded(context, resId), null, null, null);
    }

    /**
     * Puts the drawable under the text, e.g. the underline of the selected tab.
     */
    public static void setDrawableBottom(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, null, bounded(context, resId));
    }

    private static Drawable bounded(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    private static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = (float) maxSide / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)) {
                throw new IOException("compress failed: " + file);
            }
            fos.flush();
        } finally {
            fos.close();
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
