/*
 * initData reads the extras, builds the cropped bitmap with crop(), and shows it as the preview.
 * crop() decodes the source twice: first only its bounds, then at a sample size picked from them.
 * It then reads the EXIF turn, cuts the centred part and scales it in one createBitmap call.
 * outputUri and cropped are filled in initData and used by the confirm tap. Confirm saves the
 * JPEG, resolves its path and uploads it, and the upload callbacks return to the main thread.
 * Every failure goes through finishWithError.
 */
package com.lansavio.tiesimerchant.base;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.utils.ImageUtil;
import com.lansavio.tiesimerchant.utils.UploadFileUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop screen started through UCrop: centre-crops the source picture to the asked aspect ratio,
 * scales it to at most the asked size and shows it. Confirm writes it as a JPEG to the destination
 * Uri, uploads that file with UploadFileUtil and answers RESULT_OK with the uploaded picture's URL
 * under "com.kevin.crop.OutputUri", which the callers show and save as the picture's address;
 * cancel answers RESULT_CANCELED. The callers handle only RESULT_OK to request 69, so a picture
 * that cannot be read, written or uploaded answers RESULT_OK without "com.kevin.crop.OutputUri"
 * (their "无法剪切选择图片" branch), with the Throwable under "com.kevin.crop.Error".
 */
public class CropActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These keys must match the ones the callers put into the Intent and read from the result.
     */
    private static final String EXTRA_INPUT_URI = "com.kevin.crop.InputUri";
    private static final String EXTRA_OUTPUT_URI = "com.kevin.crop.OutputUri";
    private static final String EXTRA_ERROR = "com.kevin.crop.Error";
    private static final String EXTRA_ASPECT_RATIO_X = "com.kevin.crop.AspectRatioX";
    private static final String EXTRA_ASPECT_RATIO_Y = "com.kevin.crop.AspectRatioY";
    private static final String EXTRA_MAX_SIZE_X = "com.kevin.crop.MaxSizeX";
    private static final String EXTRA_MAX_SIZE_Y = "com.kevin.crop.MaxSizeY";

    private ImageView iv_preview;
    private Uri outputUri;
    /**
     * Built once in initData; confirm writes this same bitmap to outputUri.
     */
    private Bitmap cropped;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("裁剪图片");
        iv_preview = (ImageView) findViewById(R.id.iv_preview);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent data = getIntent();
        Uri inputUri = data.getParcelableExtra(EXTRA_INPUT_URI);
        outputUri = data.getParcelableExtra(EXTRA_OUTPUT_URI);
        try {
            if (inputUri == null || outputUri == null) {
                throw new IllegalArgumentException("图片地址为空");
            }
            // Missing ratio or size extras read as 0.
            cropped = crop(inputUri,
                    data.getFloatExtra(EXTRA_ASPECT_RATIO_X, 0), data.getFloatExtra(EXTRA_ASPECT_RATIO_Y, 0),
                    data.getIntExtra(EXTRA_MAX_SIZE_X, 0), data.getIntExtra(EXTRA_MAX_SIZE_Y, 0));
            iv_preview.setImageBitmap(cropped);
        } catch (Exception e) {
            finishWithError(e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_sure:
                try {
                    // The file has to be written before ImageUtil.getPath resolves it and the
                    // upload reads it.
                    save(cropped, outputUri);
                    upload(ImageUtil.getPath(this, outputUri));
                } catch (IOException e) {
                    finishWithError(e);
                }
                break;
        }
    }

    private void upload(String path) {
        // The circle stays up until one of the two callbacks closes it.
        showNetDialog();
        UploadFileUtil uploadFileUtil = new UploadFileUtil(this);
        // The answers come on the upload's thread.
        uploadFileUtil.setOnUpLoadSuccessListener(new UploadFileUtil.UpLoadSuccessListener() {
            @Override
            public void upLoadSuccess(final String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeNetDialog();
                        // The value is the uploaded URL as a String, not a Uri, though it uses the
                        // output key.
                        setResult(RESULT_OK, new Intent().putExtra(EXTRA_OUTPUT_URI, url));
                        finish();
                    }
                });
            }

            @Override
            public void upLoadSuccess(ArrayList<String> urls) {
            }

            @Override
            public void upLoadOrrer() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeNetDialog();
                        finishWithError(new IOException("上传图片失败"));
                    }
                });
            }
        });
        uploadFileUtil.uploadFile(path);
    }

    private void finishWithError(Throwable e) {
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_ERROR, e));
        finish();
    }

    /**
     * Largest centred part of the picture with ratio x:y (the whole picture when no ratio is
     * given), turned upright and scaled down to fit maxX x maxY (no limit when 0).
     */
    private Bitmap crop(Uri source, float x, float y, int maxX, int maxY) throws IOException {
        ContentResolver resolver = getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading pixels. A size of 0 or
        // less means the data is not a readable picture.
        options.inJustDecodeBounds = true;
        decode(resolver, source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("无法读取图片");
        }
        // Decode at a power-of-two reduction that still leaves at least the asked size.
        int limit = Math.max(maxX, maxY);
        int sample = 1;
        if (limit > 0) {
            // The shorter side is halved until one more halving would fall below the larger limit.
            // Example: 4000x3000 with max 800x800 gives 3000/2 = 1500 ≥ 800, so sample 2; then
            // 3000/4 = 750 < 800 stops. The decode is 2000x1500.
            while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= limit) {
                sample *= 2;
            }
        }
        // Fresh options clear inJustDecodeBounds, so this decode returns pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(resolver, source, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片");
        }

        int degrees = rotation(source);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (degrees == 90 || degrees == 270) {
            // The ratio applies to the upright picture, so it is taken against the swapped sides.
            float t = x;
            x = y;
            y = t;
        }
        int cropW = w;
        int cropH = h;
        if (x > 0 && y > 0) {
            // Compares w/h with x/y by cross-multiplying. Example: 2000x1500 at 1:1 gives 2000 >
            // 1500, so cropW = 1500 and the cut is 1500x1500. At 16:9, 18000 < 24000, so cropH =
            // round(2000*9/16) = 1125.
            if (w * y > h * x) {
                cropW = Math.round(h * x / y);
            } else {
                cropH = Math.round(w * y / x);
            }
        }
        // Clamping keeps rounding inside the bitmap and above zero, since createBitmap rejects a
        // size of 0 or an area outside the source.
        cropW = Math.max(1, Math.min(cropW, w));
        cropH = Math.max(1, Math.min(cropH, h));
        // After a 90 or 270 degree turn the sides swap, so the limits are checked against the
        // upright size.
        int outW = degrees == 90 || degrees == 270 ? cropH : cropW;
        int outH = degrees == 90 || degrees == 270 ? cropW : cropH;
        float scale = 1f;
        if (maxX > 0 && maxY > 0) {
            // The scale is capped at 1, so pictures are never enlarged, and it is only applied
            // when both limits are set. Example: 1500x1500 into 800x800 gives min(1, 0.533, 0.533)
            // = 0.533, about 800x800.
            scale = Math.min(1f, Math.min((float) maxX / outW, (float) maxY / outH));
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // createBitmap applies the scale and then the turn, with filtering; the offsets centre the
        // cut.
        matrix.postRotate(degrees);
        Bitmap result = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH, matrix, true);
        // createBitmap can return the source itself when nothing changes, so the source is only
        // recycled when it differs.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    private Bitmap decode(ContentResolver resolver, Uri source, BitmapFactory.Options options)
            throws FileNotFoundException {
        InputStream in = resolver.openInputStream(source);
        if (in == null) {
            throw new FileNotFoundException(source.toString());
        }
        try {
            // With inJustDecodeBounds set this returns null but still fills the size fields.
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Camera pictures carry their orientation in EXIF; only file Uris are read for it.
     */
    private int rotation(Uri source) {
        // Content Uris are never read for orientation and always come out unturned.
        if (!ContentResolver.SCHEME_FILE.equals(source.getScheme())) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(source.getPath()).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // A missing tag, a mirrored orientation or a read error all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private void save(Bitmap bitmap, Uri destination) throws IOException {
        OutputStream out;
        // File Uris are opened by path; every other Uri goes through the ContentResolver.
        if (ContentResolver.SCHEME_FILE.equals(destination.getScheme())) {
            out = new FileOutputStream(destination.getPath());
        } else {
            out = getContentResolver().openOutputStream(destination);
            if (out == null) {
                throw new FileNotFoundException(destination.toString());
            }
        }
        try {
            // JPEG at quality 90. A false result becomes an IOException, and finally closes the
            // stream on every path.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("无法保存图片");
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
