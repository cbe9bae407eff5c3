/*
 * Shows a grid of device images where the user picks up to 6, staging ticks and unticks against
 * the shared Bimp.tempSelectBitmap list until the user confirms. A static contentList is built
 * once from AlbumHelper buckets, and a combined bucket is put in front of it: a camera tile
 * followed by the images of every bucket. onCreate runs init and then initListener, and onResume
 * passes folderName and dataList to the adapter. In the two camera folders, tapping the first tile
 * launches the camera; the result is shrunk, saved, added straight to the selection, and the
 * activity finishes. Other tiles open a full-screen PhotoView preview, which a tap or Back hides.
 */
package com.lansavio.tiesimerchant.view.photoviews.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.DoubleClickUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.photoviews.adapter.AlbumGridViewAdapter;
import com.lansavio.tiesimerchant.view.photoviews.utils.AlbumHelper;
import com.lansavio.tiesimerchant.view.photoviews.utils.Bimp;
import com.lansavio.tiesimerchant.view.photoviews.utils.ImageBucket;
import com.lansavio.tiesimerchant.view.photoviews.utils.ImageItem;
import com.lansavio.tiesimerchant.view.photoviews.zoom.PhotoView;
import com.lansavio.tiesimerchant.view.photoviews.zoom.PhotoViewAttacher;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AlbumActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it outlives each activity instance; index 0 always holds the combined bucket that
     * init inserts.
     */
    public static List<ImageBucket> contentList;

    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int CAMERA_WITH_DATA = 3023;
    /**
     * Both the raw camera output and the shrunk copy are written to this directory.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");

    /**
     * Static; holds the file the camera was told to write to, which onActivityResult reads back.
     */
    private static File mCurrentPhotoFile;
    private AlbumGridViewAdapter gridImageAdapter;
    // 返回按钮
    private ImageView cancel;
    // 完成按钮
    private TextView tv_ok;
    private TextView mTitle;
    private GridView gridView;
    private TextView tv_album;
    private TextView tv_num;
    private TextView tv_nopictrue;
    private AlbumHelper helper;
    /**
     * Static list the grid displays; init refills it from bucket 0 and onResume hands it to the
     * adapter again.
     */
    public static ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
    /**
     * init resets this to the film-album name; onImageClick and onResume compare it to decide
     * whether position 0 is the camera tile.
     */
    public static String folderName;
    private Context mContext;

    private PhotoView mShowimg;
    /**
     * addList holds items ticked this session that are not yet committed; delList holds committed
     * items unticked this session. Only tv_ok applies them to Bimp.tempSelectBitmap.
     */
    private ArrayList<ImageItem> addList = new ArrayList<ImageItem>();
    private ArrayList<ImageItem> delList = new ArrayList<ImageItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_album);
        mContext = this;
        init();
        initListener();
    }

    // 初始化，给的View
    private void init() {
        folderName = getResources().getString(R.string.ablum_film);
        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());

        // The bucket scan and camera tile are built only while contentList is null, so later
        // launches reuse the static result.
        if (contentList == null) {
            contentList = helper.getImagesBucketList(false);
            // The tile has a bitmap but no path, and it is added first so it sits at grid position
            // 0.
            ImageItem takePItem = new ImageItem();
            takePItem.setBitmap(BitmapFactory.decodeResource(
                    getResources(), R.mipmap.take_pictrue));
            dataList.add(takePItem);
            for (int i = 0; i < contentList.size(); i++) {
                dataList.addAll(contentList.get(i).imageList);
            }
            // The combined bucket copies the tile plus all images, and its count includes the
            // tile: buckets of 3 and 4 images give a count of 8.
            ImageBucket bucket = new ImageBucket();
            bucket.bucketName = getString(R.string.ablum_film);
            bucket.imageList.addAll(dataList);
            bucket.count = dataList.size();
            contentList.add(0, bucket);
        }

        // Clearing first keeps repeated init calls from appending the same items to the static
        // list twice.
        dataList.clear();
        dataList.addAll(contentList.get(0).imageList);

        mTitle = (TextView) findViewById(R.id.tv_title);
        tv_num = (TextView) findViewById(R.id.tv_num);
        cancel = (ImageView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        tv_album = (TextView) findViewById(R.id.tv_album);

        tv_album.setOnClickListener(this);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.myGrid);

        // The adapter gets the visible items and the committed selection list.
        gridImageAdapter = new AlbumGridViewAdapter(this, dataList,
                Bimp.tempSelectBitmap);

        gridView.setAdapter(gridImageAdapter);
        tv_nopictrue = (TextView) findViewById(R.id.myText);
        gridView.setEmptyView(tv_nopictrue);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // At start addList and delList are empty, so the counter shows the committed count alone.
        tv_num.setText(Bimp.tempSelectBitmap.size() + "/6");
        mShowimg = (PhotoView) findViewById(R.id.phtoview_showimg);
        mShowimg.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {

            @Override
            public void onViewTap(View view, float x, float y) {
                mShowimg.setVisibility(View.GONE);
            }
        });
    }

    // 点击事件监听
    private void initListener() {
        gridImageAdapter
                .setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(final int position,
                                            ImageView chooseBt) {
                        // Once committed plus pending additions minus pending removals reach 6,
                        // tapping an unselected item cannot select it. If that item is in the
                        // committed selection, it is dropped at once, bypassing delList.
                        if (addList.size() + Bimp.tempSelectBitmap.size() - delList.size() >= 6
                                && dataList.get(position).isSelected != true) {
                            // removeOneData returns false when the item is not committed, and only
                            // in that case does the limit toast appear. Example: 4 committed + 3
                            // added − 1 removed = 6, so the tap is blocked.
                            if (!removeOneData(dataList.get(position))) {
                                ToastUtil.showShort(mContext, "亲，最多只能选6张哦");
                            }
                            return;
                        }
                        // On untick, a committed item is staged in delList, while an item that was
                        // only pending is simply dropped from addList.
                        if (dataList.get(position).isSelected) {
                            chooseBt
                                    .setImageResource(R.mipmap.btn_grid_choose_normal);
                            if (Bimp.tempSelectBitmap.contains(dataList
                                    .get(position))) {
                                delList.add(dataList.get(position));
                            } else {
                                addList.remove(dataList.get(position));
                            }
                            // Counter = committed + pending adds − pending removals; with 4
                            // committed, 1 added and 2 removed it reads "3/6".
                            tv_num.setText(Bimp.tempSelectBitmap.size()
                                    + addList.size() - delList.size()
                                    + "/6");
                            dataList.get(position).setSelected(false);
                        } else {
                            chooseBt
                                    .setImageResource(R.mipmap.btn_grid_choose_press);
                            if (Bimp.tempSelectBitmap.contains(dataList
                                    .get(position))) {
                                delList.remove(dataList.get(position));
                            } else {
                                addList.add(dataList.get(position));
                            }
                            tv_num.setText(Bimp.tempSelectBitmap.size()
                                    + addList.size() - delList.size()
                                    + "/6");
                            dataList.get(position).setSelected(true);
                        }
                    }

                    @Override
                    public void onImageClick(int position) {
                        // Position 0 is the camera tile only in the all-pictures and film folders;
                        // in any other folder it is a real image and opens the preview.
                        if (position == 0 && (folderName.equals(getString(R.string.all_pictrue))
                                || folderName.equals(getString(R.string.ablum_film)))) {
                            doTakePhoto();
                        } else {
                            mShowimg.setVisibility(View.VISIBLE);
                            mShowimg.setImageBitmap(dataList.get(position).getBitmap());
                        }
                    }
                });
    }

    /**
     * 拍照获取图片
     */
    private void doTakePhoto() {
        // startActivityForResult throws ActivityNotFoundException when no app handles image
        // capture, and that case shows a toast instead.
        try {
            // Launch camera to take photo
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            if (mContext != null) {
                ToastUtil.showShort(mContext,
                        "亲，你没有照相的程序呦");
            }
        }
    }

    /**
     * 用来打开拍照的意图
     */
    public static Intent getTakePickIntent(File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        return intent;
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initIsAll gets true only for the same two folders that onImageClick treats as having a
        // camera tile; a null folderName just falls back to the film title.
        if (folderName != null) {
            mTitle.setText(folderName);
            if (folderName.equals(mContext.getResources().getString(R.string.all_pictrue))
                    || folderName.equals(mContext.getResources().getString(R.string.ablum_film))) {
                gridImageAdapter.initIsAll(true);
            } else {
                gridImageAdapter.initIsAll(false);
            }
        } else {
            mTitle.setText(R.string.ablum_film);
        }
        // The current dataList is passed to the adapter on every resume.
        gridImageAdapter.initDataList(dataList);
    }

    /**
     * 用当前时间给取得的图片命名
     */
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal, followed by the date and the time to the second; ".jpg" is
        // appended after that.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss", Locale.getDefault());
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; if the camera is cancelled, the activity stays open with
        // pending ticks intact.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case CAMERA_WITH_DATA: // 照相获取图片
                        if (mCurrentPhotoFile != null) {
                            // 保存图片到本地
                            Bitmap bitmap = ImageUtil
                                    .parseHeadBitmapToLittle(mCurrentPhotoFile
                                            .getPath());
                            File targetFile = new File(PHOTO_DIR, getPhotoFileName());
                            String path = targetFile.getPath();
                            ImageUtil.saveImageToSD(path, bitmap);

                            ImageItem image = new ImageItem();
                            image.setBitmap(bitmap);
                            image.imagePath = path;
                            // The photo goes straight into the committed selection when there is
                            // room, skipping addList. Pending addList and delList changes are
                            // lost by finish().
                            if (Bimp.tempSelectBitmap.size() < 6) {
                                Bimp.tempSelectBitmap.add(image);
                            } else {
                                ToastUtil.showShort(mContext, "亲，最多只能选6张哦");
                            }
                            // This counter shows committed items only, because finish follows
                            // immediately.
                            tv_num.setText(Bimp.tempSelectBitmap.size() + "/6");
                            finish();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 移除数据
     */
    private boolean removeOneData(ImageItem item) {
        // Returns true only when the item was committed; the counter then shows the committed
        // count and ignores pending lists.
        if (Bimp.tempSelectBitmap.contains(item)) {
            Bimp.tempSelectBitmap.remove(item);
            tv_num.setText(Bimp.tempSelectBitmap.size() + "/6");
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open preview and otherwise finishes without applying addList or
        // delList; false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mShowimg.getVisibility() == View.VISIBLE) {
                mShowimg.setVisibility(View.GONE);
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Confirm merges the pending additions into the committed list, then removes the
                // pending removals; cancel skips both.
                if (addList.size() > 0) {
                    Bimp.tempSelectBitmap.addAll(addList);
                }
                if (delList.size() > 0) {
                    Bimp.tempSelectBitmap.removeAll(delList);
                }
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When DoubleClickUtil.isFastClick() returns true, the down event is consumed and never
        // reaches child views, so the whole gesture is dropped.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {//双击
            if (DoubleClickUtil.isFastClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
