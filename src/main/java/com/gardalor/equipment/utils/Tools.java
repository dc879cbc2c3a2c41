package com.gardalor.equipment.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioAttributes;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.gardalor.equipment.MainActivity;
import com.gardalor.equipment.MyApplication;
import com.gardalor.equipment.R;
import com.gardalor.equipment.bean.text.LoginBean;
import com.gardalor.equipment.config.AppHttpConfig;
import com.gardalor.equipment.view.activity.AActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * App-wide helpers: the stored session and server choice, pictures and permissions, input
 * checks, date texts and the alarm sound.
 */
public class Tools {

    /** rating of a password by its length and the kinds of characters it mixes */
    public enum SafeLevel {
        WEAK, AVERAGE, STRONG
    }

    /** authority of the app's FileProvider (utils.BuglyFileProvider) in the manifest */
    private static final String FILE_PROVIDER = ".fileProvider";
    /** uploaded image URLs not yet known to be used; see addImageUrl */
    private static final String KEY_IMAGE_URLS = "noUseImageUrl";
    /** the "ringname" value that means the system's own notification sound */
    private static final String SYSTEM_RING = "系统提示音";
    /**
     * parseDate and the watermark both use this, so changing it changes what both read and draw.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * These codes come back in onRequestPermissionsResult. They are distinct so the activity can
     * tell the two requests apart.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CAMERA = 2;

    // ---------------------------------------------------------------- session and stored user

    /**
     * The "Authorization" header value: the stored token type and access token, e.g.
     * "bearer 3f2a...".
     */
    public static String getAuthor(Context context) {
        // When logged out, both parts default to the text "null", which gives "null null" rather
        // than an empty value.
        return MySharedPreference.get("token_type", "null", context) + " "
                + MySharedPreference.get("access_token", "null", context);
    }

    /** the logged-in user's mobile number, "null" when logged out */
    public static String getappUserPhone(Context context) {
        return MySharedPreference.get("userphone", "null", context);
    }

    /** the logged-in user's id, "null" when logged out */
    public static String getappUser(Context context) {
        return MySharedPreference.get("userid", "null", context);
    }

    /** the selected equipment's id; "null" when logged out, "" for a whole category */
    public static String getequipmentId(Context context) {
        return MySharedPreference.get("equipmentId", "null", context);
    }

    /** the selected category, "-1".."-4", or the selected equipment's type */
    public static String getequipmentType(Context context) {
        return MySharedPreference.get("equipmentType", "null", context);
    }

    /**
     * The remembered accounts written by the login screen (pref "loginlist"); an empty,
     * modifiable list when there are none.
     */
    public static List<LoginBean> getList(Context context) {
        String json = MySharedPreference.get("loginlist", "", context);
        List<LoginBean> list = null;
        // "" means no list has been stored, so Gson is not called.
        if (json.length() > 0) {
            try {
                list = new Gson().fromJson(json, new TypeToken<ArrayList<LoginBean>>() {
                }.getType());
            } catch (Exception e) {
                // Malformed JSON is logged and treated as no accounts.
                e.printStackTrace();
            }
        }
        // Gson gives null for the text "null", and so does a failed parse. A new list is returned
        // in both cases so callers can add to it.
        return list == null ? new ArrayList<LoginBean>() : list;
    }

    // ---------------------------------------------------------------- server choice

    public static int getServerCityIndex(Context context) {
        return MySharedPreference.getInt("serverCityIndex", 0, context);
    }

    public static void setServerCityIndex(Context context, int index) {
        MySharedPreference.saveInt("serverCityIndex", index, context);
    }

    public static void setServerCityName(Context context, String name) {
        MySharedPreference.save("serverCityName", name, context);
    }

    public static int getServerAreaIndex(Context context) {
        return MySharedPreference.getInt("serverAreaIndex", 0, context);
    }

    public static void setServerAreaIndex(Context context, int index) {
        MySharedPreference.saveInt("serverAreaIndex", index, context);
    }

    public static String getServerAreaName(Context context) {
        return MySharedPreference.get("serverAreaName", "", context);
    }

    public static void setServerAreaName(Context context, String name) {
        MySharedPreference.save("serverAreaName", name, context);
    }

    public static void setServerAreaValue(Context context, int value) {
        MySharedPreference.saveInt("serverAreaValue", value, context);
    }

    /**
     * Builds every endpoint from the base address and the saved district value: base + value +
     * "/". The base is the "server_url" setting, or R.string.server_url when it is not set.
     */
    public static void setHttpServer(Context context) {
        String base = MySharedPreference.get("server_url", "", context);
        // A blank setting falls back to the built-in address just like an unset one.
        if (base == null || base.trim().length() == 0) {
            base = context.getString(R.string.server_url);
        }
        base = base.trim();
        if (!base.endsWith("/")) {
            base += "/";
        }
        // The value is 0 when it was never saved, which gives base + "0/". It is read only here,
        // so a later setServerAreaValue takes effect at the next call.
        int areaValue = MySharedPreference.getInt("serverAreaValue", 0, context);
        AppHttpConfig.setServer(base + areaValue + "/");
    }

    // ---------------------------------------------------------------- cached dictionaries

    /** remembers the display name of a sensor type id */
    public static void saveSensorTypeName(Context context, String id, String name) {
        // A null name is stored as "" so that getSensorTypeName reads back "" for it.
        MySharedPreference.save("sensorType_" + id, name == null ? "" : name, context);
    }

    /** the saved display name of a sensor type, "" when unknown */
    public static String getSensorTypeName(Context context, String code) {
        // Without this check, a null code would look up the key "sensorType_null".
        if (code == null) {
            return "";
        }
        String name = MySharedPreference.get("sensorType_" + code, "", context);
        return name == null ? "" : name;
    }

    /** remembers the snapshot URL of a camera channel */
    public static void setCameraImg(Activity activity, String url, String deviceSerial, int cameraNo) {
        // The key is per device serial and channel number, e.g. "cameraImg_D123_1".
        MySharedPreference.save("cameraImg_" + deviceSerial + "_" + cameraNo, url, activity);
    }

    /** the remembered snapshot URL of a camera channel, or null */
    public static String getCameraImg(Activity activity, String deviceSerial, int cameraNo) {
        String url = MySharedPreference.get("cameraImg_" + deviceSerial + "_" + cameraNo, "", activity);
        // An empty stored value means nothing was saved, so it is returned as null.
        return url == null || url.length() == 0 ? null : url;
    }

    // ---------------------------------------------------------------- pictures and files

    private static File getPictureDir(Context context) {
        // getExternalFilesDir returns null when external storage is not mounted, and then internal
        // storage is used. Neither folder needs a storage permission.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            // The result of mkdirs is not checked. A failed create shows up later as a write
            // error.
            dir.mkdirs();
        }
        return dir;
    }

    private static Uri getFileUri(Context context, File file) {
        // The authority must match the provider in the manifest, e.g.
        // "com.gardalor.equipment.fileProvider". The file must also lie under a path that provider
        // exposes, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER, file);
    }

    /**
     * Starts the camera to take a photo into a new file of the app's picture folder; the result
     * arrives with requestCode. Returns that file's path.
     */
    public static String openCamera(Activity activity, int requestCode) {
        // The timestamp gives each shot a new name. The file is not created here; the camera app
        // writes it.
        File file = new File(getPictureDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = getFileUri(activity, file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(activity, "无法打开相机");
        }
        // The path is returned even when the camera did not start, so the file may never exist.
        // Callers should check it when the result arrives.
        return file.getAbsolutePath();
    }

    /**
     * Starts the system crop screen on the picture at path (square crop); the result arrives
     * with requestCode. Returns the path the cropped picture is written to.
     */
    public static String startPhotoZoom(Activity activity, String path, int requestCode) {
        File out = new File(getPictureDir(activity), "CROP_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri inUri = getFileUri(activity, new File(path));
            Uri outUri = getFileUri(activity, out);
            // When no app handles this action, startActivityForResult throws
            // ActivityNotFoundException. It is caught below and shown as a toast.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(inUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            // With false, the crop is written to outUri instead of coming back as a bitmap inside
            // the result Intent, whose size is limited.
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The output Uri is an extra, which the flags above don't cover.
            List<ResolveInfo> handlers = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : handlers) {
                activity.grantUriPermission(info.activityInfo.packageName, outUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(activity, "无法裁剪图片");
        }
        // As in openCamera, this path may never be written if the crop screen did not start or was
        // cancelled.
        return out.getAbsolutePath();
    }

    /**
     * Decodes the picture at path scaled down (aspect kept) to fit within width x height; null
     * when it can't be read.
     */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing or non-image file leaves outWidth and outHeight at -1.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // This picks the largest power of two whose result still covers the target. 4000x3000 to
        // 800x600 gives 2 (2000x1500), then 4 (1000x750), and stops because 8 would give 500x375.
        while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Sampling only goes by powers of two, so the image can still be larger than the target.
        // The smaller ratio keeps the aspect: 1000x750 to 800x600 gives 0.8, i.e. 800x600.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale < 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            // createScaledBitmap can return the same instance, and recycling it would break the
            // returned bitmap.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    /**
     * Saves the bitmap as a JPEG in the app's picture folder and returns its path; "" when there
     * is no bitmap or the file can't be written.
     */
    public static String savePicToSdcard(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(getPictureDir(activity), "PIC_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality is 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            // The path is returned before finally closes the stream, so a failed close after a
            // successful flush still returns it.
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Like savePicToSdcard, with the current date and time ("yyyy-MM-dd HH:mm:ss") drawn in the
     * bottom right corner.
     */
    public static String savePicToSdcardWithDate(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // The mutable copy lets Canvas draw on it. The caller's bitmap stays untouched and stays
        // the caller's to recycle.
        Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(marked);
        String text = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size follows the width: 1000 px gives 40 px text, and it never goes below 12.
        paint.setTextSize(Math.max(12, marked.getWidth() / 25f));
        // The shadow keeps the white text readable over light parts of the picture.
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        float margin = paint.getTextSize() / 2;
        // The text ends one margin from the right edge, and its baseline sits one margin above the
        // bottom.
        canvas.drawText(text, marked.getWidth() - paint.measureText(text) - margin, marked.getHeight() - margin, paint);
        String path = savePicToSdcard(activity, marked);
        marked.recycle();
        return path;
    }

    /**
     * The file path behind a picked Uri. A content Uri without a readable file is copied into
     * the app's picture folder and that copy's path is returned.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Document-provider Uris may have no DATA column, or the query may throw. Both cases
            // fall through to the copy below.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A DATA path can exist yet be unreadable to this app, so readability is checked before
        // the copy fallback.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            // The copy is named .jpg whatever the content type is.
            File file = new File(getPictureDir(context), "PICK_" + System.currentTimeMillis() + ".jpg");
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                // When the stream can't be opened, the unreadable DATA path is returned, or null.
                return path;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return path;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A frame of the video at url (an http(s) address or a local file), center-cropped to
     * width x height; null when it can't be read. Blocks while the video is fetched.
     */
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // The overload with headers is the one for network sources. The single-argument
                // one is for local paths.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // With no time given, the retriever picks the frame itself.
            bitmap = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Release happens in finally so native resources are freed even when setDataSource
                // throws.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so only the thumbnail stays in
        // memory.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Records uploaded image URLs (one, or several joined by ",") as possibly unused, so that
     * getNoUseImageUrl can hand them out for deletion.
     */
    public static void addImageUrl(String url, Context context) {
        if (isStringEmpty(url)) {
            return;
        }
        // The existing record is read first and duplicates are skipped, so each URL appears once.
        List<String> urls = splitUrls(MySharedPreference.get(KEY_IMAGE_URLS, "", context));
        for (String item : splitUrls(url)) {
            if (!urls.contains(item)) {
                urls.add(item);
            }
        }
        MySharedPreference.save(KEY_IMAGE_URLS, joinUrls(urls), context);
    }

    /**
     * The recorded URLs that are not in olds (the ones still in use, joined by ","), joined by
     * ","; "" when there are none. The record is emptied, so each URL is handed out once.
     */
    public static String getNoUseImageUrl(String olds, Context context) {
        List<String> used = splitUrls(olds);
        List<String> unused = new ArrayList<>();
        for (String item : splitUrls(MySharedPreference.get(KEY_IMAGE_URLS, "", context))) {
            if (!used.contains(item)) {
                unused.add(item);
            }
        }
        // The whole record is cleared, including URLs that were in use. A URL added again later is
        // recorded again.
        MySharedPreference.save(KEY_IMAGE_URLS, "", context);
        return joinUrls(unused);
    }

    private static List<String> splitUrls(String urls) {
        List<String> list = new ArrayList<>();
        if (urls == null) {
            return list;
        }
        for (String item : urls.split(",")) {
            item = item.trim();
            // Blank pieces and "null" are dropped: "a.jpg,,null, b.jpg" gives [a.jpg, b.jpg].
            if (item.length() > 0 && !"null".equals(item)) {
                list.add(item);
            }
        }
        return list;
    }

    private static String joinUrls(List<String> urls) {
        StringBuilder sb = new StringBuilder();
        for (String item : urls) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(item);
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- permissions

    /** asks for storage access if it isn't granted yet */
    public static void verifyStoragePermissions(Activity activity) {
        // Only WRITE is checked, and READ is asked for with it. The answer arrives with
        // REQUEST_EXTERNAL_STORAGE.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_EXTERNAL_STORAGE);
        }
    }

    /** asks for the camera if it isn't granted yet */
    public static void getCameraPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    /** whether the phone-identity permission (READ_PHONE_STATE) the video SDK needs is granted */
    public static boolean havePerssion(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    // ---------------------------------------------------------------- checks and texts

    /** true for null, blank text and the literal "null" */
    public static boolean isStringEmpty(String s) {
        // "null" counts as empty because the stored-user getters return that text when logged out.
        return s == null || s.trim().length() == 0 || "null".equals(s.trim());
    }

    /** a mainland mobile number: 11 digits starting with 1 */
    public static boolean isMobileNO(String mobile) {
        // Pattern.matches needs the whole string to match. "12345678901" passes; "+8612345678901"
        // and numbers with spaces fail.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }

    /** a landline: 7 or 8 digits, optionally after a 3 or 4 digit area code and "-" */
    public static boolean isHomePhone(String phone) {
        // "010-12345678" and "0101234567" both pass. The local number can't start with 0.
        return phone != null && Pattern.matches("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$", phone);
    }

    /** keeps emoji (and other characters outside the basic plane) out of the field */
    public static void setProhibitEmoji(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = null;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (isEmojiChar(c)) {
                        if (sb == null) {
                            // At the first emoji, the characters before it are copied. Later
                            // non-emoji characters are appended to that copy.
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.append(c);
                    }
                }
                // Returning null tells the EditText to take the input unchanged, so nothing is
                // copied when nothing was removed.
                return sb == null ? null : sb.toString();
            }
        };
        // setFilters replaces the whole array, so the old filters (e.g. a max length) are copied
        // in ahead of this one.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    private static boolean isEmojiChar(char c) {
        // isSurrogate matches both halves of a pair, so every character outside the basic plane is
        // dropped. The ranges add dingbats and misc symbols, variation selectors, the zero-width
        // joiner and the keycap mark.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || (c >= 0xFE00 && c <= 0xFE0F)
                || c == 0x200D || c == 0x20E3;
    }

    /**
     * WEAK: shorter than 6 characters or a single kind of character; AVERAGE: two kinds, or
     * shorter than 8; STRONG: 8 or more characters mixing at least three of digits, lower case,
     * upper case and other signs.
     */
    public static SafeLevel checkPwdSecurityLevel(String pwd) {
        if (pwd == null) {
            return SafeLevel.WEAK;
        }
        boolean digit = false;
        boolean lower = false;
        boolean upper = false;
        boolean other = false;
        for (int i = 0; i < pwd.length(); i++) {
            char c = pwd.charAt(i);
            // Only ASCII counts as digits and letters, so e.g. "é" counts as an other sign.
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        // "abc12345" has 2 kinds and gives AVERAGE. "Abc12345" has 3 and gives STRONG. "Ab1!" has
        // 4 kinds but only 4 characters, so it is WEAK.
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        if (pwd.length() < 6 || kinds < 2) {
            return SafeLevel.WEAK;
        }
        if (kinds == 2 || pwd.length() < 8) {
            return SafeLevel.AVERAGE;
        }
        return SafeLevel.STRONG;
    }

    /** "B2" for floor -2, "3F" for floor 3, "" for 0 (no floor) */
    public static String getFloorName(int floor) {
        if (floor < 0) {
            return "B" + (-floor);
        }
        if (floor > 0) {
            return floor + "F";
        }
        return "";
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" (or epoch seconds / milliseconds); null when it can't
     * be read.
     */
    private static Date parseDate(String date) {
        if (date == null) {
            return null;
        }
        date = date.trim();
        // 10 digits are read as epoch seconds and 13 as milliseconds. Other all-digit texts go on
        // to the patterns below and fail there.
        if (date.matches("\\d{10}")) {
            return new Date(Long.parseLong(date) * 1000);
        }
        if (date.matches("\\d{13}")) {
            return new Date(Long.parseLong(date));
        }
        try {
            // The pattern is chosen by length: over 16 characters is the full pattern, 11 to 16
            // has no seconds, otherwise date only. parse reads from the start and ignores the
            // rest, so a trailing ".0" after the seconds still parses. Times are read in the
            // device time zone.
            String pattern = date.length() > 16 ? DATE_FORMAT : date.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            // SimpleDateFormat is not thread-safe, so a new one is made per call rather than
            // shared.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * How long ago a server time was, for message lists: "刚刚", "5分钟前", "3小时前", "2天前",
     * and the date "yyyy-MM-dd" after 30 days. Text that isn't a time comes back unchanged.
     */
    public static String getStandardDate(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return date;
        }
        // A time in the future gives a negative diff, which shows as "刚刚".
        long diff = System.currentTimeMillis() - d.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            // Integer division truncates: 119 seconds gives "1分钟前".
            return diff / minute + "分钟前";
        } else if (diff < day) {
            return diff / hour + "小时前";
        } else if (diff < 30 * day) {
            return diff / day + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
    }

    /**
     * A server time without the year, for record lists: "MM-dd HH:mm:ss". Text that isn't a
     * time comes back unchanged.
     */
    public static String getStandardDate1(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return date;
        }
        return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(d);
    }

    /**
     * The time between two server times, in either order, e.g. "1天2小时3分5秒" (leading zero
     * units left out, "0秒" for none); "" when either can't be read.
     */
    public static String getStandardDateSpace(String date1, String date2) {
        Date d1 = parseDate(date1);
        Date d2 = parseDate(date2);
        if (d1 == null || d2 == null) {
            return "";
        }
        // abs makes the order of the two times irrelevant. Leftover milliseconds are dropped.
        long seconds = Math.abs(d1.getTime() - d2.getTime()) / 1000;
        long days = seconds / 86400;
        // 93785 s gives 1 day, 2 h, 3 min, 5 s. Inner zeros are kept: 3605 s gives "1小时0分5秒".
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (days > 0 || hours > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(secs).append("秒");
        return sb.toString();
    }

    /** whether d1 is later than d2 */
    public static boolean isDateOneBigger(Date d1, Date d2) {
        // Null dates throw NullPointerException.
        return d1.getTime() > d2.getTime();
    }

    // ---------------------------------------------------------------- UI and system

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Makes a GridView as tall as all its rows, so it shows fully inside a scrolling parent.
     */
    public static void setGridViewHeightBasedOnChildren(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // getNumColumns can return AUTO_FIT (-1) before layout. Clamping to 1 keeps the loop step
        // and the division below positive.
        int columns = Math.max(1, gridView.getNumColumns());
        int count = adapter.getCount();
        int totalHeight = 0;
        // Only the first item of each row is measured, so each row is taken to be as tall as its
        // first item.
        for (int i = 0; i < count; i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        // This is ceiling division: 7 items in 3 columns make 3 rows, with 2 spacing gaps.
        int rows = (count + columns - 1) / columns;
        if (rows > 1) {
            totalHeight += gridView.getVerticalSpacing() * (rows - 1);
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    /**
     * Shows the text; "error_description" (the session has expired) goes to the screen's own
     * show_Toast, which clears the session and opens the login screen.
     */
    public static void showToast(Context context, String text) {
        if (context instanceof AActivity) {
            ((AActivity) context).show_Toast(text);
        } else if (context instanceof MainActivity) {
            ((MainActivity) context).show_Toast(text);
        } else {
            MyToast.makeText(context, text);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // The service is taken from the application context so it does not keep an activity alive.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network at all.
        return info != null && info.isConnected();
    }

    /** calls the number directly when CALL_PHONE is granted, else opens the dialer with it */
    public static void callPhone(Activity activity, String phone) {
        boolean canCall = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // ACTION_CALL without CALL_PHONE would throw SecurityException. ACTION_DIAL needs no
        // permission.
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Alarm alert by the alarm settings: vibrates once when "zhengdong" is "1", and plays the
     * chosen sound once when "tishi" isn't "0". The sound is the ringtone titled "ringname", or
     * the system notification sound. The player stays in MyApplication until stopAlarmMusic.
     */
    public static void playAlarmMusic(Context context) {
        Context app = context.getApplicationContext();
        // Any earlier alarm player is stopped and released first, so two sounds never overlap.
        releasePlayer();
        if ("1".equals(MySharedPreference.get("zhengdong", "0", app))) {
            Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // The pattern waits 1000 ms, vibrates 10 ms, pauses 100 ms and vibrates 1000 ms.
                // -1 means it does not repeat.
                vibrator.vibrate(new long[]{1000, 10, 100, 1000}, -1);
            }
        }
        // Vibration is already done at this point, so it does not depend on this setting. With the
        // default "0" the sound stays off.
        if ("0".equals(MySharedPreference.get("tishi", "0", app))) {
            return;
        }
        Uri uri = getAlarmUri(app);
        if (uri == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            // USAGE_ALARM plays on the alarm stream, so the media volume does not mute it.
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(app, uri);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // The player was never handed to MyApplication, so it must be released here.
            player.release();
            return;
        }
        // Without an application instance the player is not stored, and stopAlarmMusic can't stop
        // it.
        if (MyApplication.getInstance() != null) {
            MyApplication.getInstance().setMediaPlayer(player);
        }
    }

    /** stops and drops the alarm sound and any vibration */
    public static void stopAlarmMusic(Context context) {
        releasePlayer();
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    private static void releasePlayer() {
        MyApplication app = MyApplication.getInstance();
        if (app == null || app.getMediaPlayer() == null) {
            return;
        }
        MediaPlayer player = app.getMediaPlayer();
        try {
            // isPlaying can throw IllegalStateException in some player states. The release below
            // runs anyway.
            if (player.isPlaying()) {
                player.stop();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        player.release();
        // The field is cleared so a later call does not release the same player twice.
        app.setMediaPlayer(null);
    }

    private static Uri getAlarmUri(Context context) {
        String name = MySharedPreference.get("ringname", SYSTEM_RING, context);
        // The default or an empty name means the system sound, so the lookup is skipped.
        if (name != null && name.length() > 0 && !SYSTEM_RING.equals(name)) {
            Cursor cursor = null;
            try {
                RingtoneManager manager = new RingtoneManager(context);
                // Notification, alarm and ringtone sounds are all searched. The first exact title
                // match wins.
                manager.setType(RingtoneManager.TYPE_NOTIFICATION | RingtoneManager.TYPE_ALARM | RingtoneManager.TYPE_RINGTONE);
                cursor = manager.getCursor();
                while (cursor != null && cursor.moveToNext()) {
                    if (name.equals(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX))) {
                        return manager.getRingtoneUri(cursor.getPosition());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // This falls back to the default alarm sound when no notification sound is set, and
        // returns null when neither exists.
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        }
        return uri;
    }

    // ---------------------------------------------------------------- crypto

    /**
     * Decrypts Base64 text with AES/ECB/PKCS5Padding and the key's UTF-8 bytes; null when it
     * fails.
     */
    public static String aesDecrypt(String data, String key) {
        try {
            // The key must be 16, 24 or 32 UTF-8 bytes, or init throws and null is returned. A
            // 16-character ASCII key gives AES-128; non-ASCII characters take more than one byte
            // each.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Base64.DEFAULT also accepts line breaks. A wrong key usually ends in a padding
            // error, which also returns null.
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
