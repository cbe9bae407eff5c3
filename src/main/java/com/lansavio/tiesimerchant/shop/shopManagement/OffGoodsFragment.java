/*
 * Shows the off-sale goods list under a horizontal category strip, pages it with XRecyclerView
 * refresh and load-more, and lets the user edit, delete or put an item back on sale. Each network
 * call goes through getApiWrapper with an Rx Subscriber that closes the loading dialog on
 * completion or error. Shared fields currPage, type, isClear and categoryId decide whether the
 * list is cleared before new goods reach the adapter. Putting an item on sale needs a category, so
 * pos is stored first. If the item has none, a classify dialog lets the user pick a category, or
 * add one with a cropped picture from the gallery or camera, before goodsOnSale runs.
 */
package com.lansavio.tiesimerchant.shop.shopManagement;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.Bind;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.BaseFragment;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.CategoryListData;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ClassifyAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.GoodsListAdapter;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.lansavio.tiesimerchant.view.CustomClassifyAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class OffGoodsFragment extends BaseFragment implements GoodsListAdapter.OnItemClickLitener,
        ClassifyAdapter.OnItemClickLitener {

    /**
     * ll_type is the horizontal category strip and lv_goods the paged goods list; the generated
     * view binder assigns both.
     */
    @Bind(R.id.ll_type)
    RecyclerView ll_type;
    @Bind(R.id.lv_goods)
    XRecyclerView lv_goods;

    private GoodsListAdapter adapter;
    private ClassifyAdapter classifyAdapter;
    /**
     * Categories from the latest goods response with isOn true; onSearchItemClick indexes it by
     * adapter position, so it must keep the order handed to ClassifyAdapter.
     */
    private List<CategoryListDean> list = null;
    /**
     * Backing list given to GoodsListAdapter; delete, edit and on-sale all index it by adapter
     * position.
     */
    private List<GoodsRecommendDean> datas;
    /**
     * categoryId filters the goods request, and 0 means no category chosen. classifyId is the
     * category sent when an item goes on sale.
     */
    private long categoryId, classifyId;
    /**
     * currPage is the 1-based page requested. type 1 means refresh or first page, 2 means load
     * more. pos is the row whose on-sale action is pending, read later by goodsOnSale.
     */
    private int currPage = 1, type = 1, pos;
    /**
     * Set when a category is picked, so the next response empties the list first; only onLoadMore
     * sets it back to false.
     */
    private boolean isClear;
    /**
     * These values serve both as request codes for startActivityForResult and as the way argument
     * to searchImg.
     */
    public byte IMG_CODE = 0x7F;//相册
    public byte CAPTURE_CODE = 0x7E;//拍照
    private CustomClassifyAlertDialog classifyAlertDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_on_goods;
    }

    @Override
    protected void initView(View contentView) throws Exception {
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Crop output is written to one fixed file in the app cache directory.
        mDestinationUri = Uri.fromFile(new File(getActivity().getCacheDir(), "classify.jpg"));
        classifyAlertDialog = new CustomClassifyAlertDialog(getActivity()).builder().setCancelable(true);
        classifyAlertDialog.setClickListener(new CustomClassifyAlertDialog.ClickListener2() {
            @Override
            public void doConfirm(long id) {
                // The user picked a category in the dialog, so its id is used to put the pending
                // row at pos on sale.
                classifyId = id;
                goodsOnSale();
            }

            @Override
            public void doAdd(String string) {
                categoryAdd(string);
            }

            @Override
            public void doAddImg(int imgWay) {
                // A value of 2 selects the camera; any other value opens the gallery.
                if (2 == imgWay) {
                    searchImg(CAPTURE_CODE);
                } else {
                    searchImg(IMG_CODE);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ll_type.setLayoutManager(manager);
        list = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        lv_goods.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<>();
        adapter = new GoodsListAdapter(getActivity(), 2, datas);
        adapter.setOnItemClickLitener(this);
        lv_goods.setAdapter(adapter);
        lv_goods.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                currPage = 1;
                type = 1;
                // Refresh restarts at page 1; with no category chosen it also asks for the
                // category strip (isOn true).
                if (0 == categoryId) {
                    goodsList(true);
                } else {
                    goodsList(false);
                }
            }

            @Override
            public void onLoadMore() {
                // Load more must not clear the list. If it fails, onError steps currPage back, so
                // a failed request for page 3 returns it to 2 and the next load-more asks for page
                // 3 again.
                isClear = false;
                currPage++;
                type = 2;
                goodsList(false);
            }
        });

    }

    @Override
    protected void initData() {
        // The first load passes isOn true so its response also fills the category strip;
        // categoryList separately fills the classify dialog's choices.
        goodsList(true);
        categoryList();
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                // The cropped picture's path is kept in headUrl for categoryAdd and previewed in
                // the dialog.
                headUrl = fileUri;
                classifyAlertDialog.setImg(headUrl);
            }
        });
    }

    /**
     * Rebuilds the strip only for a non-empty list; an empty one leaves the previous strip and
     * adapter in place. The first category's name goes to the new adapter, as setNormalType later
     * does for a picked one.
     */
    private void addToolbar(List<CategoryListDean> data) {
        if (data.size() > 0) {
            list.clear();
            list.addAll(data);
            classifyAdapter = new ClassifyAdapter(getActivity(), data.get(0).getCategoryName(), list);
            classifyAdapter.setOnItemClickLitener(this);
            ll_type.setAdapter(classifyAdapter);
        }
    }

    /**
     * Requests one page of "OffSale" goods for categoryId and currPage. isOn is passed through to
     * the request and, when true, the response's category list rebuilds the strip.
     */
    private void goodsList(final boolean isOn) {
        getApiWrapper(true)
                .goodsList(getActivity(), isOn, categoryId, "OffSale", currPage)
                .subscribe(new Subscriber<ListForRecommendData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        lv_goods.refreshComplete();
                        lv_goods.loadMoreComplete();
                        // Only a failed load-more rolls the page counter back; a failed refresh
                        // leaves it at 1.
                        if (2 == type && currPage > 1) {
                            currPage--;
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(ListForRecommendData listForRecommendData) {
                        if (isOn) {
                            addToolbar(listForRecommendData.getCategoryList());
                        }
                        // Runs before the empty check, so after a category pick the old rows go
                        // even if the new page has goods.
                        if (isClear) {
                            datas.clear();
                            adapter.notifyDataSetChanged();
                            adapter.setCurrPos(-1);
                        }
                        // An empty page clears the list only on page 1, so a category with no
                        // goods shows nothing. Both spinners stop either way, and setNoMore(true)
                        // blocks further load-more.
                        if (listForRecommendData.getGoodsList().size() == 0) {
                            if (1 == currPage) {
                                datas.clear();
                                adapter.notifyDataSetChanged();
                            }
                            lv_goods.loadMoreComplete();
                            lv_goods.refreshComplete();
                            lv_goods.setNoMore(true);
                        } else {
                            lv_goods.setVisibility(View.VISIBLE);
                            // A refresh replaces the rows, so old ones are dropped before the new
                            // goods are handed over; load more keeps them.
                            if (1 == type && datas != null) {
                                datas.clear();
                                lv_goods.refreshComplete();
                            }
                            if (2 == type) {
                                lv_goods.loadMoreComplete();
                            }
                            if (adapter != null) {
                                adapter.resetData(listForRecommendData.getGoodsList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private void goodsDelete(final int pos) {

        // The id is read before the request; on success the row at pos is removed locally without
        // reloading the page.
        final long goodsId = datas.get(pos).getGoodsId();
        getApiWrapper(true)
                .goodsDelete(getActivity(), goodsId)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        datas.remove(pos);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast("删除成功");
                    }

                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }
                });

    }

    private void goodsOnSale() {

        // Relies on pos and classifyId being set by the caller (onOff, the dialog's doConfirm or
        // onActivityResult). On success the item leaves this off-sale list.
        final long goodId = datas.get(pos).getGoodsId();
        getApiWrapper(true)
                .goodsOnSale(getActivity(), goodId, classifyId)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        datas.remove(pos);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showToast("上架成功");
                    }

                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }
                });

    }

    /**
     * Fills the classify dialog's choices; it is called at start and again after a category is
     * added, so the new one appears.
     */
    private void categoryList() {
        getApiWrapper(true)
                .categoryList(getActivity())
                .subscribe(new Subscriber<CategoryListData>() {
                    @Override
                    public void onCompleted() {
                        closeNetDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeNetDialog();
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(CategoryListData categoryListData) {
                        if (classifyAlertDialog != null)
                            classifyAlertDialog.setDatas(categoryListData.getList());
                    }
                });
    }

    private void categoryAdd(String classify) {
        // An empty name only shows a toast and sends nothing. Otherwise the name goes with
        // headUrl, which stays an empty string until a crop succeeds. On success the dialog closes
        // and the categories reload.
        if (TextUtils.isEmpty(classify)) {
            ToastUtil.showToast("请输入分类名称");
        } else {
            getApiWrapper(true)
                    .categoryAdd(getActivity(), classify, headUrl)
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            closeNetDialog();
                            ToastUtil.showToast(e.getMessage());
                        }

                        @Override
                        public void onCompleted() {
                            closeNetDialog();
                        }

                        @Override
                        public void onNext(Object o) {
                            if (classifyAlertDialog != null) classifyAlertDialog.dismiss();
                            categoryList();
                        }
                    });
        }
    }


    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onEdit(int position) {
        // Opens the goods editor in mode 2 for this id. Request code 888 makes onActivityResult
        // reload page 1 unfiltered, together with the category strip.
        intent = new Intent(getActivity(), CreateGoodsActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("goodsId", datas.get(position).getGoodsId());
        startActivityForResult(intent, 888);
    }

    @Override
    public void onOff(int position) {
        // pos is stored first because goodsOnSale may run later, from the classify dialog.
        pos = position;
        // Category id 0 means no category. The user confirms, then picks or creates one in the
        // classify dialog; otherwise the item goes on sale under its current category.
        if (0 == datas.get(position).getCategoryId()) {
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
            customAlertDialog.builder()
                    .setTitle("请选择该商品分类后上架")
                    .setCancelable(true)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (classifyAlertDialog != null) classifyAlertDialog.show();
                        }
                    })
                    .show();

        } else {
            classifyId = datas.get(position).getCategoryId();
            goodsOnSale();
        }
    }

    @Override
    public void onDelete(final int position) {

        // The delete request is sent only after the user confirms; position is captured when the
        // dialog is built.
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(getActivity());
        customAlertDialog.builder()
                .setTitle("确认删除该商品数据")
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goodsDelete(position);
                    }
                })
                .show();
    }

    @Override
    public void onSearchItemClick(View view, int position) {
        // Highlights the picked category, filters by its id and restarts at page 1 with isClear
        // set, so rows from the previous category are dropped.
        classifyAdapter.setNormalType(list.get(position).getCategoryName());
        classifyAdapter.notifyDataSetChanged();
        categoryId = list.get(position).getCategoryId();
        isClear = true;
        currPage = 1;
        type = 1;
        goodsList(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666) {
            // Request code 666 carries the chosen category in the extras and puts the pending row
            // at pos on sale.
            classifyId = data.getExtras().getLong("classifyId", 0);
            goodsOnSale();
        } else if (requestCode == 888) {
            currPage = 1;
            type = 1;
            categoryId = 0;
            goodsList(true);
        } else if (requestCode == CAPTURE_CODE) {
            // The camera wrote its photo to mCurrentPhotoFile, so only RESULT_OK starts cropping
            // it.
            if (resultCode == Activity.RESULT_OK) {
                startCropActivity(Uri.fromFile(mCurrentPhotoFile));
            }
        } else if (requestCode == IMG_CODE) {
            // no data when the picker was cancelled
            if (data != null && data.getData() != null) {
                // The gallery returns the picked image as the intent's data URI.
                startCropActivity(data.getData());
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Both crop outcomes go to handlers that first delete the temporary photo file.
            handleCropResult(data);
        } else if (requestCode == 96) {
            handleCropError(data);
        }

    }

    /**
     * Static, so it is shared across instances of this fragment. onSaveInstanceState and onCreate
     * also save and restore its path.
     */
    private static File mCurrentPhotoFile;// 照相机拍照得到的图片
    /**
     * The camera folder on external storage, resolved once when the class loads.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");// 照片所在路径
    private InputMethodManager imm;
    private Uri mDestinationUri;
    private PictureSelectedListener mOnPictureSelectedListener;
    private String headUrl = "";

    /**
     * Both branches create the folder, name a new file in it and pass that file to the intent
     * builder. The request code is imgWay, so onActivityResult can tell the gallery from the
     * camera. If no app handles the intent, a toast is shown.
     */
    private void searchImg(byte imgWay) {
        if (imgWay == IMG_CODE) {// 相册
            try {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 给新照的照片文件命名
                final Intent intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, imgWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {// 照相机
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, getActivity());
                startActivityForResult(intent, imgWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    /**
     * Crops to a 1:1 square of at most 200x200 px into mDestinationUri, using CropActivity as the
     * screen. Starting with this fragment sends the result to its onActivityResult.
     */
    public void startCropActivity(Uri uri) {
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(200, 200)
                .withTargetActivity(CropActivity.class)
                .start(getActivity(), this);

    }

    private void handleCropResult(Intent result) {
        // The temporary photo is deleted first, whatever the outcome.
        deleteTempPhotoFile();
        // no result when cropping was cancelled
        final Bundle bundle = result == null ? null : result.getExtras();
        // The output path is read from the extras. The listener set in initData stores it in
        // headUrl and previews it; a missing path or listener shows a toast instead.
        String albumPath = bundle == null ? null : bundle.getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(albumPath) && (mOnPictureSelectedListener != null)) {
            mOnPictureSelectedListener.onPictureSelected(albumPath);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        // UCrop.getError pulls the crop error from the result; if there is none, a generic toast
        // is shown.
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        File tempFile = mCurrentPhotoFile;
        // Deletes the file only when it exists and is a regular file.
        if (tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener listener) {
        mOnPictureSelectedListener = listener;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            // The photo path is saved so a camera result arriving after the fragment is recreated
            // can still find its file.
            outState.putString("photo_file", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = savedInstanceState == null ? null : savedInstanceState.getString("photo_file");
        // Restores the path only when the static field is empty, so a file already set is kept.
        if (mCurrentPhotoFile == null && path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

}
