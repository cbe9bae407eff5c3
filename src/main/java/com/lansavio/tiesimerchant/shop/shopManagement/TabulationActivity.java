/*
 * Screen for managing a shop's product categories: it loads the category list from the API into a
 * RecyclerView adapter and lets the user add, rename, delete and reorder entries. Adding and
 * editing share one form panel, rl_root; tv_add_goods or the adapter's onUpdate callback fills it
 * and sets changeType, and btn_ok then calls categoryAdd or categoryUpdate, which post to the API
 * and refresh the list on success. When merchantType() returns 4 the form also shows a picture;
 * iv_head opens a chooser, searchImg launches a gallery or camera intent, onActivityResult hands
 * the image to UCrop, and the crop result reaches the listener set in initData, which stores
 * headUrl. Moving entries up, down or to the top only changes the local list.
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
import android.text.TextUtils;
import android.view.View;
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
import com.lansavio.tiesimerchant.shop.shopManagement.adapter.TabulationAdapter;
import com.lansavio.tiesimerchant.utils.GlideImageLoaderUtil;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.LogUtils;
import com.lansavio.tiesimerchant.utils.PictureSelectedListener;
import com.lansavio.tiesimerchant.utils.ToastUtil;
import com.lansavio.tiesimerchant.view.CustomAlertDialog;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.kevin.crop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;

/**
 * Implements the adapter's item callbacks (delete, update, top, up, down) so row buttons operate
 * on datas here.
 */
public class TabulationActivity extends BaseActivity implements TabulationAdapter.OnItemClickLitener{

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @Bind(R.id.tv_other)
    TextView tv_other;
    @Bind(R.id.tv_add_goods)
    TextView tv_add_goods;
    @Bind(R.id.tv_order_goods)
    TextView tv_order_goods;
    @Bind(R.id.lv_classify)
    XRecyclerView lv_classify;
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
    @Bind(R.id.rl_root)
    RelativeLayout rl_root;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.line_1)
    View line_1;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    private TabulationAdapter adapter;
    /**
     * List given to the adapter in initView; the delete, update and reorder callbacks index into
     * it by adapter position.
     */
    private List<CategoryListDean> datas;
    /**
     * Stays -1 until initView reads merchantType(); the value 4 turns on the picture row in the
     * form and the image preview in onUpdate.
     */
    private int userType = -1;
    //操作类型：1：添加 2：修改
    private int changeType;
    private InputMethodManager imm;
    /**
     * changePos and changeBean are filled by onUpdate and read by categoryUpdate, so an update
     * only makes sense after onUpdate has run.
     */
    private int changePos;
    private CategoryListDean changeBean;
    /**
     * Picture URL sent with add and update: reset to an empty string by tv_add_goods, taken from
     * the bean by onUpdate, and replaced by the crop result.
     */
    private String headUrl;
    private PictureSelectedListener mOnPictureSelectedListener;
    private Uri mDestinationUri;
    /**
     * Built once, when the class is loaded, from the external storage root; searchImg creates the
     * directory on demand.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Static, so the last temp photo path is shared by every instance of the activity; it is also
     * saved and restored through the instance state bundle.
     */
    private static File mCurrentPhotoFile;
    /** 从系统相册中选择图片结果码. */
    public byte IMG_CODE = 127;
    /** 利用系统相机拍照预览后确认选择的结果码. */
    public byte CAPTURE_CODE = 126;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_tabulation;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Fixed crop output file in the app cache, so each crop overwrites the previous one.
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), "classify.jpg"));
        tv_toolbar_title.setText("分类管理");
        tv_one.setText(R.string.photo);
        tv_two.setText(R.string.camera);
        tv_other.setVisibility(View.GONE);
        // Read here rather than at field init, so the picture-row visibility below reflects the
        // current merchant type.
        userType = TieSiMerchantApplication.merchantType();
        tv_order_goods.setVisibility(View.VISIBLE);
        if (4 == userType){
            line_1.setVisibility(View.VISIBLE);
            iv_head.setVisibility(View.VISIBLE);
        }else {
            line_1.setVisibility(View.GONE);
            iv_head.setVisibility(View.GONE);
        }
        datas = new ArrayList<>();
        adapter  = new TabulationAdapter(this,2,datas);
        adapter.setOnItemClickLitener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        lv_classify.setLayoutManager(linearLayoutManager);
        lv_classify.setHasFixedSize(true);//每个item高宽是固定值
        lv_classify.setAdapter(adapter);
        lv_classify.setPullRefreshEnabled(false);//去掉下拉刷新事件和进度条
        // Hides the hint while the field has focus: on focus the current hint is saved in the
        // view's tag and cleared, and on losing focus it is read back from the tag.
        et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText _v = (EditText) v;
                if(!hasFocus){
                    _v.setHint(_v.getTag().toString());
                }else{
                    String hint = _v.getHint().toString();
                    _v.setTag(hint);
                    _v.setHint("");
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the list request before registering the picture listener; neither depends on the
        // other.
        categoryList();
        setOnPictureSelectedListener(new PictureSelectedListener() {
            @Override
            public void onPictureSelected(String fileUri) {//分类图片选择结果回调
                headUrl = fileUri;
                GlideImageLoaderUtil.displayImage(headUrl,iv_head,R.mipmap.add_classify);
            }
        });
    }
    /**
     * Single handler for all clickable views bound by the view binder; ll_dialog is the picture
     * source chooser and rl_root is the add/edit form.
     */
    @OnClick(value = { R.id.iv_back,R.id.tv_one,R.id.tv_two,R.id.tv_cancel,R.id.view_empty,R.id.tv_add_goods,R.id.tv_order_goods,R.id.btn_cancel,R.id.btn_ok,R.id.iv_head})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_empty:
            case R.id.tv_cancel:
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                // changeType is 0 until tv_add_goods or onUpdate sets it, so pressing btn_ok
                // before either does nothing.
                if (1 == changeType){
                    categoryAdd();
                }else if (2 == changeType){
                    categoryUpdate();
                }
                break;
            case R.id.tv_add_goods:
                // Clears the form and the preview image so a new category starts without the
                // values of a previous edit.
                changeType = 1;
                et_content.setText("");
                headUrl = "";
                iv_head.setImageResource(R.mipmap.add_classify);
                rl_root.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_order_goods:
                intent = new Intent(this,ClassifyOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_cancel:
                rl_root.setVisibility(View.GONE);
                break;
            case R.id.iv_head:
                ll_dialog.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_one:
                // The chooser is hidden right after the intent is launched; the result comes back
                // later through onActivityResult.
                searchImg(IMG_CODE);
                ll_dialog.setVisibility(View.GONE);
                break;
            case R.id.tv_two:
                searchImg(CAPTURE_CODE);
                ll_dialog.setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    /**
     * 获取分类列表
     */
    private void categoryList(){
        // The net dialog is closed in both onCompleted and onError, so it is dismissed whether the
        // request succeeds or fails.
        getApiWrapper(true).categoryList(this).subscribe(new Subscriber<CategoryListData>() {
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
                // Clears datas before handing the new list to the adapter through resetData; each
                // later refresh, such as after an add, replaces the shown entries with the
                // server's list.
                if (datas != null && datas.size() > 0){
                    datas.clear();
                }
                if (adapter != null){
                    adapter.resetData(categoryListData.getList());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 店铺商品分类添加
     */
    private void categoryAdd(){
        // Input is trimmed first, so a name made only of spaces counts as empty and shows the
        // prompt instead of calling the API.
        final String classify = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(classify)){
            ToastUtil.showToast("请输入分类名称");
        }else {
            // headUrl may be the empty string when no picture was chosen after tv_add_goods.
            getApiWrapper(true).categoryAdd(this,classify,headUrl).subscribe(new Subscriber<Object>() {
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
                    // On success the form closes and the whole list is fetched again rather than
                    // inserting the new entry locally.
                    rl_root.setVisibility(View.GONE);
                    categoryList();
                }
            });
        }

    }

    /**
     * 店铺商品分类删除
     */
    private void categoryDelete(final int pos,long id){
        // pos is the adapter position captured when the delete dialog was confirmed; the entry is
        // removed from datas only after the server reports success.
        getApiWrapper(true).categoryDelete(this,id).subscribe(new Subscriber<Object>() {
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
                datas.remove(pos);
                adapter.notifyDataSetChanged();
                ToastUtil.showToast("删除成功");
            }
        });
    }

    /**
     * 分类更新
     */
    private void categoryUpdate(){
        // Uses changeBean and changePos saved by onUpdate; the new name is trimmed and must not be
        // empty.
        final String classify = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(classify)){
            ToastUtil.showToast("请输入分类名称");
        }else {
            getApiWrapper(true).categoryUpdate(this,changeBean.getCategoryId(),classify,headUrl).subscribe(new Subscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    // Guards against the list having shrunk since onUpdate, for example by a
                    // delete or a refresh; in that case the result is ignored and the form stays
                    // open.
                    if (changePos < datas.size()){
                        changeBean.setCategoryName(classify);
                        changeBean.setPicUrl(headUrl);
                        ToastUtil.showToast("修改成功");
                        rl_root.setVisibility(View.GONE);
                        datas.set(changePos,changeBean);
                        adapter.notifyDataSetChanged();
                    }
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
    }

    /**
     * item监听
     */
    @Override
    public void onItemClick(View view, int position) {

    }
    @Override
    public void onDetele(final int position) {
        // The delete request is sent only from the positive button; the negative button has no
        // listener.
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.builder().setCancelable(true).setTitle("确定要删除该分类？")
                .setNegativeButton("取消",null).setPositiveButton("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bounds check is repeated at confirm time because datas may have changed
                // while the dialog was open.
                if (position < datas.size()){
                    categoryDelete(position,datas.get(position).getCategoryId());
                }

            }
        }).show();
    }
    @Override
    public void onUpdate(int position) {
        // Switches the form to update mode and loads the chosen entry so btn_ok will call
        // categoryUpdate.
        changeType = 2;
        changePos = position;
        changeBean = datas.get(position);
        headUrl = changeBean.getPicUrl();
        et_content.setText(changeBean.getCategoryName());
        // The image preview is loaded only for merchant type 4, matching the picture row shown in
        // initView.
        if (userType == 4){
            GlideImageLoaderUtil.displayImage(changeBean.getPicUrl(),iv_head,R.mipmap.add_classify);
        }
        rl_root.setVisibility(View.VISIBLE);
    }
    @Override
    public void onTop(int position) {
        // Moves the entry to index 0; for example [A, B, C] with position 2 becomes [C, A, B].
        if (position < datas.size()){
            CategoryListDean bean  = datas.remove(position);
            datas.add(0,bean);
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onUp(int position) {
        // Swaps with the previous entry; position 0 is skipped because it has no predecessor, so
        // [A, B, C] with position 1 becomes [B, A, C].
        if (position != 0){
            if (position < datas.size()){
                Collections.swap(datas,position,position - 1);
                adapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onDown(int position) {
        // Swaps with the next entry only when one exists; with three items, position 2 fails 2 < 2
        // and nothing changes.
        if (position < (datas.size() - 1)){
            Collections.swap(datas,position,position + 1);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取分类图片，IMG_CODE为查找图库，否则为拍照
     * @param whichWay
     */
    private void searchImg(byte whichWay) {
        // Both paths create PHOTO_DIR and give mCurrentPhotoFile a new name each time.
        if (whichWay == IMG_CODE) {
            // For the gallery, the new file is passed to ImageUtil.getPhotoPickIntent; the result
            // handling later takes the image from the returned intent's data.
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR,
                        ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil
                        .getPhotoPickIntent(mCurrentPhotoFile);
                startActivityForResult(intent, whichWay);

            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("not find photo");
            }
        } else {
            // For the camera, the file goes to ImageUtil.getTakePickIntent, and onActivityResult
            // later crops mCurrentPhotoFile itself.
            try {
                PHOTO_DIR.mkdirs();
                mCurrentPhotoFile = new File(PHOTO_DIR,
                        ImageUtil.getPhotoFileName());
                Intent intent = ImageUtil.getTakePickIntent(
                        mCurrentPhotoFile, this);
                startActivityForResult(intent, whichWay);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast("没有照相机程序");
            }
        }
    }

    /**
     * Opens CropActivity through UCrop with a square frame and output capped at 200 by 200 pixels,
     * written to mDestinationUri; the result returns with UCrop.REQUEST_CROP.
     */
    public void startCropActivity(Uri uri) {
        UCrop.of(uri, mDestinationUri)
                .withAspectRatio(1.0f,1.0f)
                .withMaxResultSize(200,200)
                .withTargetActivity(CropActivity.class)
                .start(this);
    }

    /**
     * Deletes the temp photo first, then reads the output URI extra and passes it to the picture
     * listener; a missing URI or listener shows the failure toast instead.
     */
    private void handleCropResult(Intent result) {
        deleteTempPhotoFile();
        final String resultUri = result.getExtras().getString("com.kevin.crop.OutputUri");
        if (!TextUtils.isEmpty(resultUri) && mOnPictureSelectedListener != null) {
            mOnPictureSelectedListener.onPictureSelected(resultUri);
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also deletes the temp photo, then shows the crop error message if UCrop provides one, or a
     * generic failure toast otherwise.
     */
    private void handleCropError(Intent result) {
        deleteTempPhotoFile();
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            LogUtils.e(TAG, "handleCropError: ", cropError);
            Toast.makeText(mContext, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(mContext, "无法剪切选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Deletes the file only when it exists and is a regular file, so a directory or an absent path
     * is left alone.
     */
    private void deleteTempPhotoFile() {
        if (mCurrentPhotoFile.exists() && mCurrentPhotoFile.isFile()) {
            mCurrentPhotoFile.delete();
        }
    }

    public void setOnPictureSelectedListener(PictureSelectedListener l) {
        mOnPictureSelectedListener = l;
    }

    /**
     * Results are handled only on RESULT_OK; every other result code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The camera writes to mCurrentPhotoFile, so its path is cropped, while the gallery
            // result carries the picked image URI in data.
            if (requestCode == CAPTURE_CODE) {
                startCropActivity(Uri.fromFile(mCurrentPhotoFile));
            } else if (requestCode == IMG_CODE) {
                startCropActivity(data.getData());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                // 剪切完成
                handleCropResult(data);
            } else if (requestCode == 96) {
                // 剪切出错
                handleCropError(data);
            }
        }
    }

    /**
     * Saves the temp photo path so it survives the activity being recreated while the camera or
     * gallery is open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            outState.putString("photo_file", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    /**
     * Restores the path only if mCurrentPhotoFile is still null; because the field is static, a
     * value that is still in memory is kept.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photo_file");
        if (mCurrentPhotoFile == null && path != null) {
            mCurrentPhotoFile = new File(path);
        }
    }


}
