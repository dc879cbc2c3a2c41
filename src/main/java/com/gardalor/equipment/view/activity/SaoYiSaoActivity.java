package com.gardalor.equipment.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardalor.equipment.R;
import com.gardalor.equipment.utils.MyToast;
import com.gardalor.equipment.utils.Tools;
import com.gardalor.equipment.view.activity.login.BingdingActivity;
import com.gardalor.equipment.view.activity.main.FeBingdingActivity;
import com.gardalor.equipment.view.activity.main.SaoDeviceActivity;
import com.gardalor.equipment.view.activity.main.SaoNBDeviceActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: reads a QR/bar code and hands it on.
 *
 * The camera preview is a device and is a plain stand-in here (a dark area with the scan frame
 * and a hint); a code is read from a picture chosen in the album and decoded with zxing.
 *
 * Extras: "type" "0" returns the code to the caller (request code 17) as the extras
 * result_type (1 = read) and result_string; "2" adds a sensor or camera ("leixing" cgq, likecgq,
 * xxhcgq, jkq, likejkq; none from the home list, whose shown category then names the kind: sensor,
 * extinguisher or camera), "3" a gateway/meter, "4" an xxh controller.
 * The "equipmentId" that comes along with "2" is not read: none of the bind screens opened here
 * takes it.
 */
public class SaoYiSaoActivity extends AActivity {

    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    /** result_type of a code that was read */
    public static final int RESULT_SUCCESS = 1;

    private static final int REQUEST_PICK = 101;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    String type = "";
    String leixing = "";

    @Override
    public int setlayout() {
        return R.layout.activity_sao_yi_sao;
    }

    @Override
    public void init() {
        tvTitle.setText("扫一扫");
        // leixing may stay null; the "2" branch of handleResult reads null as a start from the
        // home list.
        type = getIntent().getStringExtra("type");
        leixing = getIntent().getStringExtra("leixing");
        // Without a "type" extra the screen returns the code to its caller.
        if (type == null) {
            type = "0";
        }
    }

    @OnClick({R.id.iv_l, R.id.tv_r, R.id.tv_album})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_l:
                finish();
                break;
            case R.id.tv_r:
            case R.id.tv_album:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, does nothing and the screen stays open.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decodePicture(data.getData());
        }
    }

    /**
     * Decodes the chosen picture off the main thread, then hands the code to handleResult.
     */
    private void decodePicture(final Uri uri) {
        // Shown on the main thread before the worker starts. It is dismissed on the UI thread in
        // every outcome.
        showProgressDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String code = null;
                // Any exception while loading or decoding leaves code null, which ends as the
                // failure toast.
                try {
                    code = decodeBitmap(loadBitmap(uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String result = code;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed before the finishing check, so a closing screen does not keep
                        // its dialog.
                        dismissProgressDialog();
                        if (isFinishing()) {
                            return;
                        }
                        if (result == null || result.length() == 0) {
                            MyToast.makeText(activity, "解析二维码失败");
                        } else {
                            handleResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the picture scaled down to at most about 1024 pixels a side.
     */
    private Bitmap loadBitmap(Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            BitmapFactory.decodeStream(in, null, bounds);
        } finally {
            in.close();
        }
        int sample = 1;
        // The sample doubles until both sides fit within 1024: a 4000x3000 picture gives 4,
        // decoded at 1000x750.
        while (bounds.outWidth / sample > 1024 || bounds.outHeight / sample > 1024) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Decodes a QR or bar code from a picture with zxing; null when none is found.
     */
    public static String decodeBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 1024x1024 bitmap takes 4 MB here.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // Both binarizer attempts share this reader and the same hints.
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (NotFoundException e) {
            // Some printed codes read only with the simpler binarizer.
            try {
                return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints).getText();
            } catch (NotFoundException e1) {
                return null;
            }
        }
    }

    /**
     * Hands on a code that was read: type "0" returns it to the caller; the other types open the
     * bind screen for the kind of device being added, and this screen closes.
     */
    public void handleResult(String result) {
        // Only the "2" branch and the return to the caller attach this bundle. Types "3" and "4"
        // pass the code as "msg" instead.
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_TYPE, RESULT_SUCCESS);
        bundle.putString(RESULT_STRING, result);
        Intent intent;
        if ("3".equals(type)) {
            // gateway / meter: bound through equipmentbind
            intent = new Intent(activity, BingdingActivity.class);
            intent.putExtra("leixing", "wg");
            intent.putExtra("msg", result);
        } else if ("4".equals(type)) {
            // xxh controller: bound through xxhbind
            intent = new Intent(activity, BingdingActivity.class);
            intent.putExtra("leixing", "xxh");
            intent.putExtra("msg", result);
        } else if ("2".equals(type)) {
            // The home list's "+" sends no kind: the list shown (equipmentType "-2"
            // extinguishers, "-3" cameras, else sensors) names it.
            String category = leixing == null ? Tools.getequipmentType(activity) : "";
            if ("jkq".equals(leixing) || "likejkq".equals(leixing) || "-3".equals(category)) {
                // camera
                intent = new Intent(activity, SaoDeviceActivity.class);
            } else if ("-2".equals(category)) {
                // extinguisher: its bind screen reads the code as "msg"
                intent = new Intent(activity, FeBingdingActivity.class);
                intent.putExtra("msg", result);
            } else {
                // sensor (cgq, likecgq, xxhcgq, or the sensor list's "+")
                intent = new Intent(activity, SaoNBDeviceActivity.class);
            }
            // Every bind screen of type "2" gets result_type and result_string.
            intent.putExtras(bundle);
        } else {
            intent = new Intent();
            intent.putExtras(bundle);
            // The result is set before finish, so the caller receives RESULT_OK with the code.
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        startActivity(intent);
        finish();
    }
}
