/*
 * Builds the album list for the picker from the media store: one query over all external images,
 * grouped by bucket id into ImageBucket objects and cached in a process-wide singleton. init must
 * be called with a context before the first getImagesBucketList, because the query runs through
 * the content resolver it stores. Later calls reuse the cached buckets unless asked to refresh.
 */
package com.lansavio.tiesimerchant.view.photoviews.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.lansavio.tiesimerchant.utils.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's images from the media store, grouped into albums (buckets).
 */
public class AlbumHelper {

    private static AlbumHelper instance;
    private ContentResolver cr;
    /**
     * Keyed by bucket id; insertion order is kept, so albums come out in the order their first row
     * was met.
     */
    private LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<>();
    /**
     * Set only after a query completes, so a failed read is tried again on the next call.
     */
    private boolean hasBuildImagesBucketList = false;

    private AlbumHelper() {
    }

    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first context's resolver is kept; later init calls change nothing.
        if (cr == null) {
            cr = context.getContentResolver();
        }
    }

    /**
     * One bucket per album, newest images first; refresh reads the media store again.
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuildImagesBucketList) {
            buildImagesBucketList();
        }
        // A new list each call, though the ImageBucket objects in it are the shared cached ones.
        return new ArrayList<>(bucketList.values());
    }

    private void buildImagesBucketList() {
        // Emptied first so that a refresh rebuilds from scratch instead of appending duplicates.
        bucketList.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cur = null;
        try {
            cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cur != null) {
                while (cur.moveToNext()) {
                    String path = cur.getString(0);
                    String bucketId = cur.getString(1);
                    String bucketName = cur.getString(2);
                    // Example: rows A (Camera), B (Screenshots), C (Camera) give Camera with A and
                    // C, count 2, then Screenshots with B, count 1.
                    ImageBucket bucket = bucketList.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        bucket.bucketName = bucketName;
                        bucketList.put(bucketId, bucket);
                    }
                    ImageItem imageItem = new ImageItem();
                    imageItem.imagePath = path;
                    bucket.imageList.add(imageItem);
                    bucket.count++;
                }
            }
            hasBuildImagesBucketList = true;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }
}
