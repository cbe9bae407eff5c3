/*
 * Lets a merchant search goods by keyword and act on each result: edit it, delete it, take it off
 * sale or put it on sale. Putting an item on sale needs a category, which may be picked or created
 * first. Results live in datas behind adapter, and category choices live in classifyDatas behind
 * classifyAdapter. The fields pos and classifyId carry the chosen item and category from onOff to
 * goodsOnSale. onClick toggles three overlays: rl_classify, the category picker; rl_root, the
 * new-category form; and ll_dialog, the photo-source menu. A new category's image passes from
 * camera or gallery through cropping to the listener set in initData, which stores it in headUrl
 * for categoryAdd.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.application.TieSiMerchantApplication;
import com.lansavio.tiesimerchant.base.BaseActivity;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.module.CategoryListData;
import com.lansavio.tiesimerchant.module.CategoryListDean;
import com.lansavio.tiesimerchant.module.GoodsRecommendDean;
import com.lansavio.tiesimerchant.module.ListForRecommendData;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.ChooseClassifyAdapter;
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.GoodsListAdapter;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.RecyclerViewUtils;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * The activity is the item listener for both adapters; onSearchItemClick indexes classifyDatas, so
 * its positions refer to the category list, while the other callbacks index datas.
 */
public class SearchGoodsActivity extends BaseActivity implements GoodsListAdapter.OnItemClickLitener, ChooseClassifyAdapter.OnItemClickLitener {

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.rl_classify)
    RelativeLayout rl_classify;
    @Bind(R.id.tv_sure)
    TextView tv_sure;
    @Bind(R.id.tv_add)
    TextView tv_add;
    @Bind(R.id.lv_classify) RecyclerView lv_classify;
    @Bind(R.id.lv_search) RecyclerView lv_search;
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.btn_ok)
    Button btn_ok;
    @Bind(R.id.ll_dialog)
    LinearLayout ll_dialog;
    @Bind(R.id.tv_one)
    TextView tv_one;
    @Bind(R.id.tv_two)
    TextView tv_two;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.view_empty)
    View view_empty;

    /**
     * List handed to GoodsListAdapter; the edit, on/off-sale and delete callbacks look goods up in
     * it by position.
     */
    private List<GoodsRecommendDean> datas;
    private ChooseClassifyAdapter classifyAdapter;
    private GoodsListAdapter adapter;
    private List<CategoryListDean> classifyDatas;
    private InputMethodManager imm;
    /**
     * Index in datas of the item being put on sale, saved in onOff so that goodsOnSale, possibly
     * run later from tv_sure, still knows which row to send and remove.
     */
    private int pos;
    /**
     * Zero means no category is chosen, and tv_sure refuses to proceed while it is zero; it is set
     * from a tapped category or from the item's own categoryId.
     */
    private long classifyId;

    /**
     * Stays -1 until initView reads the merchant type; only type 4 shows the image picker for new
     * categories.
     */
    private int userType = -1;
    /**
     * Uri of the cropped category image, sent with categoryAdd and emptied again after a
     * successful add.
     */
    private String headUrl = "";
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Target file of the current capture or pick; it is saved and restored across recreation and
     * deleted once cropping ends.
     */
    private static File mCurrentPhotoFile;
    /**
     * Used as request codes: the bytes widen to int 127 and 126 both in startActivityForResult and
     * in the comparisons in onActivityResult.
     */
    public byte IMG_CODE = 0x7f;
    public byte CAPTURE_CODE = 0x7e;
    /**
     * Fixed file in the cache directory, so each crop overwrites the previous one.
     */
    private Uri mDestinationUri;
    private PictureSelectedListener mOnPictureSelectedListener;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_goods;
    }

    @Override
    protected void initView() {
        // Sets up both lists over empty backing lists and wires the keyboard search action; the
        // merchant type read here decides whether new categories may carry an image.
        userType = TieSiMerchantApplication.merchantType();
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "classify.jpg"));
        tv_one.setText(R.string.photo);
        tv_two.setText(R.string.camera);

        // Only merchant type 4 may attach an image to a new category, so for all other types the
        // head image and its divider line are hidden.
        if (4 == userType) {
            line_1.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.VISIBLE);
        }else {
            line_1.setVisibility(View.GONE);
            iv_head.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lv_search.setLayoutManager(linearLayoutManager);
        datas = new ArrayList<GoodsRecommendDean>();
        adapter = new GoodsListAdapter(this, 1, datas);
        adapter.setOnItemClickLitener(this);
        lv_search.setAdapter(adapter);

        classifyDatas = new ArrayList<CategoryListDean>();
        classifyAdapter = new ChooseClassifyAdapter(this, "", classifyDatas);
        classifyAdapter.setOnItemClickLitener(this);
        RecyclerViewUtils.setManager(this, lv_classify, 1,
                R.color.color_F0F4F8);
        lv_classify.setAdapter(classifyAdapter);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same search as iv_search; returning true
                // consumes the action, and any other action returns false so the default handling
                // still runs.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    goodsSearch();
                    // Called right after a search started from the open keyboard, so toggling
                    // closes it.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The listener receives the cropped image uri from handleCropResult, keeps it for
        // categoryAdd, and previews it in iv_head with add_classify shown until it loads.
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {
                headUrl = fileUri;
                GlideImageLoaderUtil.displayImage(headUrl, iv_head, R.mipmap.add_classify);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.tv_add, R.id.rl_classify, R.id.iv_search, R.id.btn_cancel
    , R.id.tv_one, R.id.tv_two, R.id.view_empty, R.id.iv_head, R.id.btn_ok, R.id.tv_cancel})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                goodsSearch();
                break;
            case R.id.tv_add:
                // Clears any earlier name and swaps the category picker for the new-category form.
                et_content.setText("");
                rl_classify.setVisibility(View.GONE);
                rl_root.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_sure:
                // With no category tapped, the toast is shown and the picker stays open; otherwise
                // the on-sale request starts and the picker closes without waiting for the server.
                if (0 == classifyId) {
                    ToastUtil.showToast("请选择分类");
                    break;
                }
                goodsOnSale();
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.rl_classify:
                rl_classify.setVisibility(View.GONE);
                break;
            case R.id.btn_cancel:
                rl_root.setVisibility(View.GONE);
                break;
            case R.id.tv_one:
                // The chosen source's result comes back through onActivityResult, which starts
                // cropping.
                searchImg(IMG_CODE);
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_two:
                searchImg(CAPTURE_CODE);
                ll_dialog.setVisibility(View.GONE);
                break;
            // view_empty falls through to tv_cancel, so tapping outside the photo menu also closes
            // it.
            case R.id.view_empty:
            case R.id.tv_cancel:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.iv_head:
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_ok:
                // The form is not closed here; categoryAdd closes it only after the server accepts
                // the new category.
                categoryAdd();
                break;
        }
    }

    /**
     * 分类列表
     */
    private void categoryList(){
        // Loads all categories into the picker; every subscriber in this class closes the net
        // dialog both on completion and on error, so it closes however the call ends.
        getApiWrapper(true).categoryList(SearchGoodsActivity.this).subscribe(new Subscriber<CategoryListData>() {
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
                if (null != categoryListData) {
                    // Old categories are cleared only when there are some, before the adapter
                    // receives the server's list.
                    if (classifyDatas.size() > 0) {
                        classifyDatas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                if (null != classifyAdapter) {
                    classifyAdapter.resetData(categoryListData.getList());
                    classifyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 分类新增
     */
    private void categoryAdd(){
        // Trimmed, so a name made only of spaces counts as empty and is rejected before any
        // request.
        String classify = et_content.getText().toString().trim();
        if(TextUtils.isEmpty(classify)){
            ToastUtil.showToast("请输入分类名称");
            return;
        }
        // headUrl is sent as it stands, empty when no image was picked.
        getApiWrapper(true).categoryAdd(this, classify, headUrl).subscribe(new Subscriber<Object>() {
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
                // On success the form closes, the picker returns, the image preview resets, and
                // the list reloads so the new category can be chosen at once.
                rl_classify.setVisibility(View.VISIBLE);
                rl_root.setVisibility(View.GONE);
                headUrl = "";
                iv_head.setImageResource(R.mipmap.add_classify);
                categoryList();
            }
        });
    }

    /**
     * 商品搜索
     */
    private void goodsSearch(){
        // Reached from iv_search, from the keyboard action, and from onActivityResult's fallback;
        // a blank trimmed keyword shows a toast and sends nothing.
        String content = et_search.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastUtil.showToast("搜索内容不能为空！");
            return;
        }
        getApiWrapper(true).goodsSearch(SearchGoodsActivity.this, content).subscribe(new Subscriber<ListForRecommendData>() {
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
            public void onNext(ListForRecommendData listForRecommendData) {
                // Old results are cleared first so a new search never mixes with the previous one.
                if (null != datas) {
                    if (datas.size() > 0) {
                        datas.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
                // With no matches the list stays empty, the box is cleared, and a hint asks for
                // another keyword; for example, searching a word with no matching goods leaves
                // only that hint showing.
                if (listForRecommendData.getGoodsList().size() <= 0) {
                    et_search.setText("");
                    et_search.setHint("暂无相关数据，换个关键词试试");
                } else if (null != adapter) {
                    adapter.resetData(listForRecommendData.getGoodsList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 商品删除
     * @param pos
     */
    private void goodsDelete(final int pos){
        // The id is read before the request; the row at the same index leaves the list only after
        // the server confirms the delete.
        long goodsId = datas.get(pos).getGoodsId();
        getApiWrapper(true).goodsDelete(this, goodsId).subscribe(new Subscriber<Object>() {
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

    /**
     * 商品手动下架
     * @param pos
     */
    private void goodsOffSale(final int pos){
        // Same flow as goodsDelete: the id is read first, and the row is removed from the results
        // only after the server confirms.
        long goodsId = datas.get(pos).getGoodsId();
        getApiWrapper(true).goodsOffSale(this, goodsId).subscribe(new Subscriber<Object>() {
            @Override
            public void onNext(Object o) {
                datas.remove(pos);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast("下架成功");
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
     * 商品上架
     */
    private void goodsOnSale(){
        // Reads the fields pos and classifyId rather than taking arguments, so onOff must set both
        // before this runs, either directly or later through tv_sure.
        long goodId = datas.get(pos).getGoodsId();
        getApiWrapper(true).goodsOnSale(this, goodId, classifyId)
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
     * Row taps themselves trigger nothing; only the row's edit, on/off and delete actions do.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onEdit(int position) {
        // Request code 888 has no branch of its own in onActivityResult, so an OK return from
        // editing falls to its last branch and reruns the search with the current keyword.
        intent = new Intent(this, CreateGoodsActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("goodsId", datas.get(position).getGoodsId());
        startActivityForResult(intent, 888);
    }

    @Override
    public void onOff(final int position) {
        // Goods whose status is exactly "OnSale" are taken off sale after confirmation; any other
        // status leads to the put-on-sale path.
        if ("OnSale".equals(datas.get(position).getGoodsStatus())) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.builder()
                    .setTitle("确认将该商品下架")
                    .setContent("下架后商品将不在小程序展示")
                    .setCancelable(true)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goodsOffSale(position);
                        }
                    }).show();
        } else {
            // Example: a row at index 3 with categoryId 12 sets pos to 3 and classifyId to 12,
            // then goodsOnSale sends both without opening the picker.
            pos = position;
            if (0 == datas.get(position).getCategoryId()) {
                // Reset so a category chosen for an earlier item cannot carry over; tv_sure then
                // waits until a category is tapped.
                classifyId = 0;
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.builder()
                        .setTitle("请选择该商品分类后上架")
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rl_classify.setVisibility(View.VISIBLE);
                                categoryList();
                            }
                        }).show();
            } else {
                classifyId = datas.get(position).getCategoryId();
                goodsOnSale();
            }
        }
    }

    @Override
    public void onDelete(final int position) {
        // The delete request runs only from the positive button; cancelling or dismissing the
        // dialog does nothing.
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.builder()
                .setTitle("确认删除该商品数据")
                .setCancelable(true)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goodsDelete(position);
                    }
                }).show();
    }

    @Override
    public void onSearchItemClick(View view, int position) {
        // Marks the tapped category as selected by its name and records its id for tv_sure.
        classifyAdapter.setNormalType(classifyDatas.get(position).getCategoryName());
        classifyAdapter.notifyDataSetChanged();
        classifyId = classifyDatas.get(position).getCategoryId();
    }

    /**
     * 选择图片
     */
    private void searchImg(byte whichWay) {
        // Both branches give mCurrentPhotoFile a fresh name in PHOTO_DIR before starting the
        // picker or camera; if no app handles the intent, only a toast is shown and no result will
        // arrive.
        if(whichWay == IMG_CODE) {
            Intent intent;
            try {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());// 给新照的照片文件命名
                intent = ImageUtil.getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        }else {
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR, ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getTakePickIntent(mCurrentPhotoFile, this);
                // For the camera, the file created above is the capture target that
                // onActivityResult later crops.
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    /**
     * Start cropping activity for the picture located by source Uri
     */
    public void startCropActivity(Uri uri) {
        // Crops to a square of at most 200 by 200 into mDestinationUri; the result returns to
        // onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1f, 1f)
                .withMaxResultSize(200, 200)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * crop success
     * @param result
     */
    private void handleCropResult(Intent result) {
        // The temporary photo is deleted first; the output uri is then read from the extra and
        // forwarded only when it is non-empty and a listener is set, otherwise a toast is shown.
        deleteTempPhotoFile();
        String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * crop err
     * @param result
     */
    private void handleCropError(Intent result) {
        // Also removes the temporary photo, then shows the crop error's message, or a generic
        // toast when no error is attached.
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtils.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteTempPhotoFile() {
        // Removes only an existing regular file; the cropped output in the cache directory is a
        // separate file and is kept.
        if (mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        this.mOnPictureSelectedListener = l;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the photo path so that after the activity is recreated, the camera's output file
        // can still be found for cropping.
        if (mCurrentPhotoFile != null) {
            outState.putString("currentPhotoFile", mCurrentPhotoFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("currentPhotoFile");
        // A missing key yields null, leaving the current file unchanged.
        if (path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled; cancelled returns do nothing. The camera branch crops from
        // the saved file, the gallery branch from the returned data uri, and any other request
        // code reruns the search.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CAPTURE_CODE) {// 拍照
                startCropActivity(Uri.fromFile(mCurrentPhotoFile));
            } else if (requestCode == IMG_CODE) {// 选图
                startCropActivity(data.getData());
            } else if (requestCode == UCrop.REQUEST_CROP) {// 裁剪完成
                handleCropResult(data);
            } else if (requestCode == 96) {// 裁剪出错
                handleCropError(data);
            } else{
                goodsSearch();
            }
        }
    }
}
