/*
 * Runs a photo-editing screen: it loads one picture, lets the user rotate it, fill or blur the
 * area behind it, and place icon and text stickers over it, then saves it as a JPEG or shares it.
 * onCreate finds the views and builds seven icon adapters, then loads the picture either from a
 * shared ACTION_SEND stream or from an imagePath extra. The bitmap stored in SharedBitmap.bitmap
 * is the source that rotation and the background effects redraw from. Stickers are kept both in
 * the stickers list and as children of the main image's parent, and dispatchTouchEvent and
 * clearStickerFocus move focus among them. captureFrame draws the whole frame view into a bitmap,
 * which save and the two share handlers write out.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavorio.beauty_camera.quavorio_camera.Layview.RatioRelativeLayout;
import com.quavorio.beauty_camera.quavorio_camera.Layview.StickerView;
import com.quavorio.beauty_camera.quavorio_camera.Layview.TouchImageView;
import com.quavorio.beauty_camera.quavorio_camera.adapter.IconAdapter;
import com.quavorio.beauty_camera.quavorio_camera.effect.BlurUtil;
import com.quavorio.beauty_camera.quavorio_camera.util.BitmapUtil;
import com.quavorio.beauty_camera.quavorio_camera.util.ExifUtil;
import com.quavorio.beauty_camera.quavorio_camera.util.PathUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Square extends Activity {

    /**
     * Top bar whose height dispatchTouchEvent subtracts from touch coordinates, so that they line
     * up with sticker content rectangles.
     */
    private LinearLayout topBar;
    /**
     * Rotation in degrees, changed only by roclick in steps of 10. Because it is reduced with
     * Java's sign-keeping %, it stays strictly between -360 and 360.
     */
    private int rotation;

    /**
     * Set by the first back press that finds no section open. A second press while it is still
     * true exits. A ResetFlagRunnable is posted 3000 ms after it is set.
     */
    Boolean exitPending = false;
    /**
     * The stickers on the photo, in the order they were added.
     */
    List<StickerView> stickers = new ArrayList<StickerView>();
    /**
     * Latest decoded picture. loadSharedImage and loadImageFromUri write it, and rotateBitmap
     * returns it when the rotation is a multiple of 360.
     */
    public Bitmap editedBitmap;

    EditText editText;
    /**
     * Loaded once in onCreate and reused by textFont. The other fonts are reloaded from assets on
     * each press.
     */
    private Typeface lobsterFont;

    /**
     * One grid shared by all seven sticker tabs. emoButton swaps its adapter, and touch handling
     * treats a visible grid as a reason not to pick stickers.
     */
    RecyclerView recyclerView;
    IconAdapter emoAdapter;
    IconAdapter emotAdapter;
    IconAdapter aniAdapter;
    IconAdapter foodAdapter;
    IconAdapter carAdapter;
    IconAdapter memeAdapter;
    IconAdapter notiAdapter;

    /**
     * Bottom layer showing the picture. Pattern colours are set as its background, and its id is
     * the anchor for every sticker view's top and bottom.
     */
    TouchImageView mainImage;
    /**
     * Layer drawn over the main picture that shows a tinted copy or a blurred copy of the source
     * bitmap, depending on the mode chosen in patterns.
     */
    TouchImageView overlayImage;

    /**
     * Container whose full drawing becomes the saved or shared picture in captureFrame.
     */
    RelativeLayout frame;

    LinearLayout rotateSection;
    LinearLayout backgroundSection;
    LinearLayout stickerSection;
    LinearLayout textSection;

    Button rotateButton;
    Button backgroundButton;
    Button stickerButton;
    Button textButton;
    /**
     * Shown while a sticker is focused by a touch. Hidden again by clearStickerFocus.
     */
    Button hideButton;

    ImageButton overlayButton;
    ImageButton blurButton;
    ImageButton patternButton;
    ImageButton emoTab;
    ImageButton emotTab;
    ImageButton memeTab;
    ImageButton notiTab;
    ImageButton aniTab;
    ImageButton foodTab;
    ImageButton carTab;

    ProgressBar progressBar;

    /**
     * Overlay step: 0 means off, and pressing the overlay button moves it through 1 and 2 in a
     * loop, for example 0 to 1 to 2 to 1.
     */
    private int overlayMode;
    /**
     * Blur step: 0 means off, and pressing the blur button moves it through 1 to 5 in a loop. Each
     * step picks a smaller blur radius.
     */
    private int blurLevel;
    /**
     * Background colour step: 0 means off, and pressing the pattern button moves it through 1 to 8
     * in a loop. Each step sets one background colour on the main image.
     */
    private int patternIndex;

    /**
     * Shown whenever any of the three background buttons is pressed, and hidden whenever the
     * background section closes.
     */
    private TextView patternLabel;

    InterstitialAd interstitialAd;

    /**
     * Drawable ids for the first sticker tab, 74 entries. Each array here is handed to its own
     * IconAdapter in onCreate, and the array order is the order the grid receives.
     */
    int[] emoIds = new int[] {
            R.drawable.emo_01,R.drawable.emo_02,
            R.drawable.emo_03,R.drawable.emo_04,
            R.drawable.emo_05,R.drawable.emo_06,
            R.drawable.emo_07,R.drawable.emo_08,
            R.drawable.emo_09,R.drawable.emo_10,
            R.drawable.emo_11,R.drawable.emo_12,
            R.drawable.emo_13,R.drawable.emo_14,
            R.drawable.emo_15,R.drawable.emo_16,
            R.drawable.emo_17,R.drawable.emo_18,
            R.drawable.emo_19,R.drawable.emo_20,
            R.drawable.emo_21,R.drawable.emo_22,
            R.drawable.emo_23,R.drawable.emo_24,
            R.drawable.emo_25,R.drawable.emo_26,
            R.drawable.emo_27,R.drawable.emo_28,
            R.drawable.emo_29,R.drawable.emo_30,
            R.drawable.emo_31,R.drawable.emo_32,
            R.drawable.emo_33,R.drawable.emo_34,
            R.drawable.emo_35,R.drawable.emo_36,
            R.drawable.emo_37,R.drawable.emo_38,
            R.drawable.emo_39,R.drawable.emo_40,
            R.drawable.emo_41,R.drawable.emo_42,
            R.drawable.emo_43,R.drawable.emo_44,
            R.drawable.emo_45,R.drawable.emo_46,
            R.drawable.emo_47,R.drawable.emo_48,
            R.drawable.emo_49,R.drawable.emo_50,
            R.drawable.emo_51,R.drawable.emo_52,
            R.drawable.emo_53,R.drawable.emo_54,
            R.drawable.emo_55,R.drawable.emo_56,
            R.drawable.emo_57,R.drawable.emo_58,
            R.drawable.emo_59,R.drawable.emo_60,
            R.drawable.emo_61,R.drawable.emo_62,
            R.drawable.emo_63,R.drawable.emo_64,
            R.drawable.emo_65,R.drawable.emo_66,
            R.drawable.emo_67,R.drawable.emo_68,
            R.drawable.emo_69,R.drawable.emo_70,
            R.drawable.emo_71,R.drawable.emo_72,
            R.drawable.emo_73,R.drawable.emo_74 };

    /**
     * Drawable ids for the second tab, 70 entries.
     */
    int[] emotIds = new int[] {
            R.drawable.emot_01,R.drawable.emot_02,
            R.drawable.emot_03,R.drawable.emot_04,
            R.drawable.emot_05,R.drawable.emot_06,
            R.drawable.emot_07,R.drawable.emot_08,
            R.drawable.emot_09,R.drawable.emot_10,
            R.drawable.emot_11,R.drawable.emot_12,
            R.drawable.emot_13,R.drawable.emot_14,
            R.drawable.emot_15,R.drawable.emot_16,
            R.drawable.emot_17,R.drawable.emot_18,
            R.drawable.emot_19,R.drawable.emot_20,
            R.drawable.emot_21,R.drawable.emot_22,
            R.drawable.emot_23,R.drawable.emot_24,
            R.drawable.emot_25,R.drawable.emot_26,
            R.drawable.emot_27,R.drawable.emot_28,
            R.drawable.emot_29,R.drawable.emot_30,
            R.drawable.emot_31,R.drawable.emot_32,
            R.drawable.emot_33,R.drawable.emot_34,
            R.drawable.emot_35,R.drawable.emot_36,
            R.drawable.emot_37,R.drawable.emot_38,
            R.drawable.emot_39,R.drawable.emot_40,
            R.drawable.emot_41,R.drawable.emot_42,
            R.drawable.emot_43,R.drawable.emot_44,
            R.drawable.emot_45,R.drawable.emot_46,
            R.drawable.emot_47,R.drawable.emot_48,
            R.drawable.emot_49,R.drawable.emot_50,
            R.drawable.emot_51,R.drawable.emot_52,
            R.drawable.emot_53,R.drawable.emot_54,
            R.drawable.emot_55,R.drawable.emot_56,
            R.drawable.emot_57,R.drawable.emot_58,
            R.drawable.emot_59,R.drawable.emot_60,
            R.drawable.emot_61,R.drawable.emot_62,
            R.drawable.emot_63,R.drawable.emot_64,
            R.drawable.emot_65,R.drawable.emot_66,
            R.drawable.emot_67,R.drawable.emot_68,
            R.drawable.emot_69,R.drawable.emot_70 };

    /**
     * Drawable ids for the animal tab, 47 entries.
     */
    int[] aniIds = new int[] {
            R.drawable.ani_01,R.drawable.ani_02,
            R.drawable.ani_03,R.drawable.ani_04,
            R.drawable.ani_05,R.drawable.ani_06,
            R.drawable.ani_07,R.drawable.ani_08,
            R.drawable.ani_09,R.drawable.ani_10,
            R.drawable.ani_11,R.drawable.ani_12,
            R.drawable.ani_13,R.drawable.ani_14,
            R.drawable.ani_15,R.drawable.ani_16,
            R.drawable.ani_17,R.drawable.ani_18,
            R.drawable.ani_19,R.drawable.ani_20,
            R.drawable.ani_21,R.drawable.ani_22,
            R.drawable.ani_23,R.drawable.ani_24,
            R.drawable.ani_25,R.drawable.ani_26,
            R.drawable.ani_27,R.drawable.ani_28,
            R.drawable.ani_29,R.drawable.ani_30,
            R.drawable.ani_31,R.drawable.ani_32,
            R.drawable.ani_33,R.drawable.ani_34,
            R.drawable.ani_35,R.drawable.ani_36,
            R.drawable.ani_37,R.drawable.ani_38,
            R.drawable.ani_39,R.drawable.ani_40,
            R.drawable.ani_41,R.drawable.ani_42,
            R.drawable.ani_43,R.drawable.ani_44,
            R.drawable.ani_45,R.drawable.ani_46,
            R.drawable.ani_47 };

    /**
     * Drawable ids for the food tab, 49 entries.
     */
    int[] foodIds = new int[] {
            R.drawable.foo_01,R.drawable.foo_02,
            R.drawable.foo_03,R.drawable.foo_04,
            R.drawable.foo_05,R.drawable.foo_06,
            R.drawable.foo_07,R.drawable.foo_08,
            R.drawable.foo_09,R.drawable.foo_10,
            R.drawable.foo_11,R.drawable.foo_12,
            R.drawable.foo_13,R.drawable.foo_14,
            R.drawable.foo_15,R.drawable.foo_16,
            R.drawable.foo_17,R.drawable.foo_18,
            R.drawable.foo_19,R.drawable.foo_20,
            R.drawable.foo_21,R.drawable.foo_22,
            R.drawable.foo_23,R.drawable.foo_24,
            R.drawable.foo_25,R.drawable.foo_26,
            R.drawable.foo_27,R.drawable.foo_28,
            R.drawable.foo_29,R.drawable.foo_30,
            R.drawable.foo_31,R.drawable.foo_32,
            R.drawable.foo_33,R.drawable.foo_34,
            R.drawable.foo_35,R.drawable.foo_36,
            R.drawable.foo_37,R.drawable.foo_38,
            R.drawable.foo_39,R.drawable.foo_40,
            R.drawable.foo_41,R.drawable.foo_42,
            R.drawable.foo_43,R.drawable.foo_44,
            R.drawable.foo_45,R.drawable.foo_46,
            R.drawable.foo_47,R.drawable.foo_48,
            R.drawable.foo_49 };

    /**
     * Drawable ids for the car tab, 35 entries.
     */
    int[] carIds = new int[] {
            R.drawable.car_01,R.drawable.car_02,
            R.drawable.car_03,R.drawable.car_04,
            R.drawable.car_05,R.drawable.car_06,
            R.drawable.car_07,R.drawable.car_08,
            R.drawable.car_09,R.drawable.car_10,
            R.drawable.car_11,R.drawable.car_12,
            R.drawable.car_13,R.drawable.car_14,
            R.drawable.car_15,R.drawable.car_16,
            R.drawable.car_17,R.drawable.car_18,
            R.drawable.car_19,R.drawable.car_20,
            R.drawable.car_21,R.drawable.car_22,
            R.drawable.car_23,R.drawable.car_24,
            R.drawable.car_25,R.drawable.car_26,
            R.drawable.car_27,R.drawable.car_28,
            R.drawable.car_29,R.drawable.car_30,
            R.drawable.car_31,R.drawable.car_32,
            R.drawable.car_33,R.drawable.car_34,
            R.drawable.car_35 };

    /**
     * Drawable ids for the meme tab, 20 entries, with no meme_06 between meme_05 and meme_07.
     * onCreate shows this adapter in the grid first.
     */
    int[] memeIds = new int[] {
            R.drawable.meme_01,R.drawable.meme_02,
            R.drawable.meme_03,R.drawable.meme_04,
            R.drawable.meme_05,R.drawable.meme_07,
            R.drawable.meme_08,R.drawable.meme_09,
            R.drawable.meme_10,R.drawable.meme_11,
            R.drawable.meme_12,R.drawable.meme_13,
            R.drawable.meme_14,R.drawable.meme_15,
            R.drawable.meme_16,R.drawable.meme_17,
            R.drawable.meme_18,R.drawable.meme_19,
            R.drawable.meme_20,R.drawable.meme_21 };

    /**
     * Drawable ids for the last tab, 24 entries.
     */
    int[] notiIds = new int[] {
            R.drawable.noti_01,R.drawable.noti_02,
            R.drawable.noti_03,R.drawable.noti_04,
            R.drawable.noti_05,R.drawable.noti_06,
            R.drawable.noti_07,R.drawable.noti_08,
            R.drawable.noti_09,R.drawable.noti_10,
            R.drawable.noti_11,R.drawable.noti_12,
            R.drawable.noti_13,R.drawable.noti_14,
            R.drawable.noti_15,R.drawable.noti_16,
            R.drawable.noti_17,R.drawable.noti_18,
            R.drawable.noti_19,R.drawable.noti_20,
            R.drawable.noti_21,R.drawable.noti_22,
            R.drawable.noti_23,R.drawable.noti_24 };


    /**
     * Adds one icon sticker from drawable resource r above the picture and records it in stickers,
     * so that touch handling and focus clearing can reach it.
     */
    void addStickerView(int r) {
        // Clears focus first so that no earlier sticker stays focused once the new one is on top.
        clearStickerFocus();
        final StickerView stickerView = new StickerView(this);

        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // With both sizes matching the parent and both edges aligned to the main image, the
        // sticker view spans the parent's width and exactly the main image's height. Adding it to
        // the image's own parent after the image puts it above the image in drawing order.
        p.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imageView);
        p.addRule(RelativeLayout.ALIGN_TOP, R.id.imageView);
        // The sticker goes into the main image's parent, which the ALIGN rules require, since
        // RelativeLayout rules only refer to siblings.
        ViewGroup relativeLayout = (ViewGroup) mainImage.getParent();
        relativeLayout.addView(stickerView, p);

        // Decodes at full resource size. Any scaling or placement of the mark is left to
        // StickerView.
        Bitmap img = BitmapFactory.decodeResource(getResources(), r);
        stickerView.setWaterMark(img);
        stickers.add(stickerView);

        // Icon stickers get an OverlayCloseListener, while text stickers made in textCanDone get
        // an OverlayDismissListener.
        stickerView.setOnStickerDeleteListener(new OverlayCloseListener(this));
    }

    /**
     * Hides the soft keyboard through et's window token. It is static, so it needs the activity
     * passed in.
     */
    public static void hideKeyboard(Activity act, EditText et) {

        // If the current focus is not an EditText, focus moves to et first, so the hide request
        // comes from the view that owns the input.
        if (act.getCurrentFocus() == null || !(act.getCurrentFocus() instanceof EditText)) {
            et.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        // Also switches the window's soft input mode to always hidden, which affects later focus
        // changes as well as this call.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Loads the picture from a shared ACTION_SEND intent into both image layers and into
     * SharedBitmap.bitmap. It must run after mainImage and overlayImage are assigned.
     */
    private void loadSharedImage(Intent intent) {

        Uri inputUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        String imgPath = PathUtil.getRealPathFromUri(this, inputUri);

        if (inputUri != null) {

            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Both target sides are half the shorter screen side. For example, a 1080x1920 screen
            // gives a target of 540x540.
            int width = Math.min(dm.widthPixels, dm.heightPixels) / 2;
            int height = Math.min(dm.widthPixels, dm.heightPixels) / 2;
            // Orientation 0 is passed here, so unlike loadImageFromUri no EXIF rotation is read
            // for shared images.
            editedBitmap = BitmapUtil.decodeScaled(imgPath, width, height, 0);
            mainImage.setImageBitmapI(editedBitmap);
            // Stored where patterns and roclick read their source, so later effects and rotations
            // start from this decoded bitmap.
            SharedBitmap.bitmap = editedBitmap;

            overlayImage.setImageBitmapI(editedBitmap);
            // Alpha 100 of 255 leaves the overlay copy about 40% opaque over the main picture.
            overlayImage.setImageAlpha(100);

        } else {
            Toast.makeText(this, "Error - Image is invalid", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when the JPEG was written; otherwise nothing is scanned.
     */
    private boolean saveBitmap(Bitmap bmp) {
        // A null result means the folder could not be made, and the method then returns false
        // without writing.
        File storageDir = createImageFile();

        if (storageDir != null) {

            try (FileOutputStream out = new FileOutputStream(storageDir)) {
                // JPEG at quality 100. compress gives false, not an exception, when the stream
                // fails, for example on a full disk.
                if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("JPEG not written");
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            // The media scan makes the new file visible to gallery apps.
            MediaScannerConnection.scanFile(this, new String[]{storageDir.toString()}, null, new MediaScanListener(this));
            return true;
        }
        return false;
    }

    /**
     * Gives each of the seven adapters its own click listener type. It needs every adapter built
     * first, which onCreate does just before calling it.
     */
    private void bindTabAdapters() {

        emoAdapter.setItemClickListener(new EmoItemClickListener(this));

        emotAdapter.setItemClickListener(new EmotItemClickListener(this));

        aniAdapter.setItemClickListener(new AniItemClickListener(this));

        foodAdapter.setItemClickListener(new FoodItemClickListener(this));

        carAdapter.setItemClickListener(new CarItemClickListener(this));

        memeAdapter.setItemClickListener(new MemeItemClickListener(this));

        notiAdapter.setItemClickListener(new NotiItemClickListener(this));
    }

    /**
     * Unfocuses every sticker. The hide button is hidden inside the loop, so with an empty list
     * its visibility is left as it was.
     */
    private void clearStickerFocus() {
        for (StickerView v : stickers) {
            v.setFocusable(false);
            hideButton.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension in pixels. It returns 0 when the resource
     * id is not found, for example 0 in place of 72.
     */
    private int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 for a missing resource, which the check below treats as no
        // status bar height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns a not-yet-written file path in a SquareEmoji folder at the external storage root, or
     * null when that folder can neither be found nor created.
     */
    private File createImageFile() {

        File storageDir = new File(Environment.getExternalStorageDirectory() + "/SquareEmoji");
        if(!storageDir.exists()){
            if(!storageDir.mkdirs()){
                return null;
            }
        }

        // The name holds day, month, four-digit year, then hours, minutes and seconds. Two saves
        // within the same second get the same name, and the later write overwrites the earlier
        // file.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String imageFileName = "SquareEmoji_" + timeStamp + ".jpg";
        File file = new File(storageDir.getPath() + File.separator + imageFileName);

        return file;

    }

    /**
     * Builds the banner and interstitial requests, creates the interstitial that shareInstagram
     * shows, and sends one screen view hit to the app tracker.
     */
    final void initAds() {

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest interstitialRequest = new AdRequest.Builder().build();

        // The tracker comes from MyApplication, so the application class in use must be
        // MyApplication or this cast throws ClassCastException.
        Tracker mTracker = ((MyApplication) getApplication()).getTracker(TrackerType.APP_TRACKER);
        mTracker.setScreenName("SquareEmoji");
        mTracker.enableAdvertisingIdCollection(true);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise, so the ad views are only touched on the UI thread.
        runOnUiThread(new AdLoadRunnable(this, mAdView, bannerRequest, interstitialRequest));

    }

    /**
     * Draws the frame and everything in it into a new ARGB_8888 bitmap of the same size. The frame
     * must already be laid out, because createBitmap rejects a 0 width or height.
     */
    public Bitmap captureFrame() {

        // Unfocuses the stickers first so that no sticker is drawn in its focused state.
        clearStickerFocus();

        Bitmap bitmap;
        bitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);

        frame.draw(c);

        return bitmap;
    }

    /**
     * Returns source rotated by the rotation field about its centre. createBitmap sizes the result
     * to the rotated bounds, for example about 116x116 for a 100x100 source at 10 degrees, since
     * 100 times (cos 10 plus sin 10) is about 115.8.
     */
    public Bitmap rotateBitmap(Bitmap source) {

        Bitmap result = source;

        // Covers 0 and, through %, any stored value that is a whole number of turns. Here the
        // method returns editedBitmap instead of building a new bitmap.
        if (rotation % 360 == 0) {
            result = editedBitmap;
        } else {
            Matrix m = new Matrix();
            float x = source.getWidth() / 2;
            float y = source.getHeight() / 2;
            // Moves the centre to the origin, rotates there, and then moves it back, so the turn
            // is about the image centre rather than its top-left corner.
            m.postTranslate(-source.getWidth() / 2, -source.getHeight() / 2);
            m.postRotate(rotation);
            m.postTranslate(x, y);
            // The final true asks for filtering, which smooths the resampled pixels on non-right
            // angles.
            result = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        }

        return result;
    }

    /**
     * Decodes the picture at inputUri into editedBitmap, scaled toward half the shorter screen
     * side and turned by its EXIF orientation. It does not set any view, so the caller must
     * display the result.
     */
    public void loadImageFromUri(Uri inputUri) {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels) / 2;
        int height = Math.min(dm.widthPixels, dm.heightPixels) / 2;

        // From KitKat on, the pixels are read through a content resolver descriptor, although the
        // EXIF orientation is still read from the resolved file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // try-with-resources closes the descriptor after decoding, so decodeScaled must finish
            // reading before the block ends.
            try (ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(inputUri, "r")) {
                FileDescriptor fd = pfd.getFileDescriptor();
                String realPath = PathUtil.getRealPathFromUri(this, inputUri);
                int orientation = ExifUtil.getExifOrientation(realPath);
                editedBitmap = BitmapUtil.decodeScaled(fd, width, height, orientation);

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {

            String realPath = PathUtil.getRealPathFromUri(this, inputUri);
            int orientation = ExifUtil.getExifOrientation(realPath);
            editedBitmap = BitmapUtil.decodeScaled(realPath, width, height, orientation);
        }

    }

    /**
     * Focuses the text field and asks for the soft keyboard. SHOW_IMPLICIT lets the system decline
     * when the user did not explicitly ask for input.
     */
    public void showKeyboard() {
        EditText editText = (EditText) findViewById(R.id.editText);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Picks a sticker on each finger-down over its content area before normal dispatch. super is
     * always called, so the touched views still get the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int statusBarHeight = getStatusBarHeight();
        int topBarHeight = topBar.getHeight();

        int action = ev.getAction();

        if (action == MotionEvent.ACTION_DOWN) {
            // touch position relative to the editing area below the status bar and top bar
            int x = (int) ev.getX();
            // Shifts y into the editing area's coordinates. For example, with a 72 px status bar,
            // a 120 px top bar and a touch at y 500, the test uses y 308.
            int y = (int) ev.getY() - statusBarHeight - topBarHeight;

            // Every sticker is tested in list order, and each hit first clears all focus, so when
            // stickers overlap the last-added one that is hit ends up focused.
            for (StickerView v : stickers) {

                boolean hitRect = v.getContentRect().contains(x, y);
                // Stickers are only picked while the icon grid is hidden, so taps on grid cells
                // over a sticker do not move focus.
                boolean listening = recyclerView.getVisibility() == View.GONE;
                boolean alreadyLarge = stickerSection.getVisibility() == View.VISIBLE;

                // When the sticker section is open, a hit also closes that section and deselects
                // its button. The next block then refocuses the same sticker.
                if (hitRect && alreadyLarge && listening) {
                    clearStickerFocus();
                    v.setFocusable(true);
                    mainImage.refresh();
                    hideButton.setVisibility(View.VISIBLE);

                    stickerSection.setVisibility(View.GONE);
                    stickerButton.setSelected(false);
                }

                if (hitRect && listening) {
                    clearStickerFocus();
                    v.setFocusable(true);
                    mainImage.refresh();
                    hideButton.setVisibility(View.VISIBLE);
                }

            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Handles the seven sticker tab buttons. It clears sticker focus, marks only the pressed tab
     * as selected, and shows the grid with that tab's adapter.
     */
    public void emoButton(View v) {
        clearStickerFocus();
        emoTab.setSelected(false);
        emotTab.setSelected(false);
        aniTab.setSelected(false);
        foodTab.setSelected(false);
        carTab.setSelected(false);
        memeTab.setSelected(false);
        notiTab.setSelected(false);
        v.setSelected(true);

        // An id that matches no case leaves the adapter and the grid visibility unchanged,
        // although the pressed view is still marked selected.
        switch (v.getId()) {

            case R.id.emo_sec:

                recyclerView.setAdapter(emoAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                break;

            case R.id.emot_sec:

                recyclerView.setAdapter(emotAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                break;

            case R.id.ani_sec:

                recyclerView.setAdapter(aniAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                break;

            case R.id.food_sec:

                recyclerView.setAdapter(foodAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                break;

            case R.id.car_sec:

                recyclerView.setAdapter(carAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                break;

            case R.id.meme_sec:

                recyclerView.setAdapter(memeAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                break;

            case R.id.noti_sec:

                recyclerView.setAdapter(notiAdapter);
                recyclerView.setVisibility(View.VISIBLE);

                break;
        }

        mainImage.refresh();
    }

    /**
     * Handles the four main bottom-bar buttons, toggling their sections. Opening the background,
     * sticker or rotate section closes the other two and the grid, so at most one of them is open
     * after a press.
     */
    public void mainButton(View v) {

        HorizontalScrollView scroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView2);
        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
        TranslateAnimation translate = new TranslateAnimation(0.0f, 0.0f, 50.0f, 0.0f); // new TranslateAnimation(xFrom,xTo, yFrom,yTo)
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(translate);
        animationSet.setDuration(300);
        // The fade-and-rise animation is replayed on every press, and the scroll position is reset
        // to the start.
        scroll.setAnimation(animationSet);

        scroll.scrollTo(0, 0);

        clearStickerFocus();

        switch (v.getId()) {

            case R.id.background_b:

                if (backgroundSection.getVisibility() == View.VISIBLE) {
                    backgroundSection.setVisibility(View.GONE);
                    patternLabel.setVisibility(View.GONE);
                    backgroundButton.setSelected(false);
                } else {
                    backgroundSection.setVisibility(View.VISIBLE);
                    rotateSection.setVisibility(View.GONE);
                    stickerSection.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    backgroundButton.setSelected(true);
                    stickerButton.setSelected(false);
                    rotateButton.setSelected(false);
                }

                break;

            case R.id.sticker_b:

                emoTab.setSelected(false);
                emotTab.setSelected(false);
                memeTab.setSelected(false);
                notiTab.setSelected(false);
                aniTab.setSelected(false);
                foodTab.setSelected(false);
                carTab.setSelected(false);

                // Opening the sticker section does not show the grid. The grid appears only once a
                // tab is chosen in emoButton, while closing the section hides the grid as well.
                if (stickerSection.getVisibility() == View.VISIBLE) {
                    stickerSection.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    stickerButton.setSelected(false);
                } else {
                    stickerSection.setVisibility(View.VISIBLE);
                    backgroundSection.setVisibility(View.GONE);
                    patternLabel.setVisibility(View.GONE);
                    rotateSection.setVisibility(View.GONE);
                    stickerButton.setSelected(true);
                    backgroundButton.setSelected(false);
                    rotateButton.setSelected(false);
                }

                break;

            case R.id.text_b:

                // The text section toggles on its own, but whichever way it goes, the keyboard is
                // requested and the other three sections and the grid are closed.
                if (textSection.getVisibility() == View.VISIBLE) {
                    textSection.setVisibility(View.GONE);
                } else {
                    textSection.setVisibility(View.VISIBLE);
                }

                showKeyboard();
                backgroundSection.setVisibility(View.GONE);
                patternLabel.setVisibility(View.GONE);
                rotateSection.setVisibility(View.GONE);
                stickerSection.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                editText.setCursorVisible(true);
                stickerButton.setSelected(false);
                backgroundButton.setSelected(false);
                rotateButton.setSelected(false);

                break;

            case R.id.rotate_b:

                if (rotateSection.getVisibility() == View.VISIBLE) {
                    rotateSection.setVisibility(View.GONE);
                    rotateButton.setSelected(false);
                } else {
                    rotateSection.setVisibility(View.VISIBLE);
                    backgroundSection.setVisibility(View.GONE);
                    patternLabel.setVisibility(View.GONE);
                    stickerSection.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    rotateButton.setSelected(true);
                    stickerButton.setSelected(false);
                    backgroundButton.setSelected(false);
                }

                break;
        }

        mainImage.refresh();
    }

    /**
     * Closes the first open section in the order text, rotate, background, sticker. Only when none
     * is open does it move into the two-press exit.
     */
    @Override
    public void onBackPressed() {

        if (textSection.getVisibility() == View.VISIBLE) {
            textSection.setVisibility(View.GONE);
        } else if (rotateSection.getVisibility() == View.VISIBLE) {
            rotateSection.setVisibility(View.GONE);
            rotateButton.setSelected(false);
            mainImage.refresh();
        } else if (backgroundSection.getVisibility() == View.VISIBLE) {
            backgroundSection.setVisibility(View.GONE);
            patternLabel.setVisibility(View.GONE);
            backgroundButton.setSelected(false);
            mainImage.refresh();
        } else if (stickerSection.getVisibility() == View.VISIBLE) {
            stickerSection.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            stickerButton.setSelected(false);
            mainImage.refresh();
        } else if (exitPending) {
            finish();
            // System.exit(0) ends the whole process after finish, not just this activity.
            System.exit(0);

        } else {
            Toast.makeText(this, "Press Again To Exit.", Toast.LENGTH_SHORT).show();
            exitPending = true;
            // The Handler is bound to the main thread's looper, since this runs on the UI thread,
            // and ResetFlagRunnable runs there after 3000 ms.
            new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
        }
    }

    /**
     * Finds every view and builds the adapters, then loads the picture from the launching intent
     * and starts a SquareWorkerThread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);

        TextView textView3 = (TextView) findViewById(R.id.textView3);
        lobsterFont = Typeface.createFromAsset(getAssets(), "fonts/Lobster.otf");
        textView3.setTypeface(lobsterFont);

        editText = (EditText) findViewById(R.id.editText);
        editText.setTypeface(lobsterFont);
        patternLabel = (TextView) findViewById(R.id.textView6);

        mainImage = (TouchImageView) findViewById(R.id.imageView);
        // A minimum zoom of 0.5 lets the picture be shrunk to half size inside its view.
        mainImage.setMinZoom(0.5f);
        overlayImage = (TouchImageView) findViewById(R.id.imageView1);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emoAdapter = new IconAdapter(emoIds);
        emotAdapter = new IconAdapter(emotIds);
        aniAdapter = new IconAdapter(aniIds);
        foodAdapter = new IconAdapter(foodIds);
        carAdapter = new IconAdapter(carIds);
        memeAdapter = new IconAdapter(memeIds);
        notiAdapter = new IconAdapter(notiIds);

        recyclerView.setHasFixedSize(true);

        int numberOfColumns = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, numberOfColumns);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(memeAdapter);

        // Must follow the seven adapter constructions above, because it calls setItemClickListener
        // on each one.
        bindTabAdapters();

        topBar = (LinearLayout) findViewById(R.id.baratas);
        rotateSection = (LinearLayout) findViewById(R.id.rotate_sec);
        backgroundSection = (LinearLayout) findViewById(R.id.background_sec);
        stickerSection = (LinearLayout) findViewById(R.id.sticker_sec);
        textSection = (LinearLayout) findViewById(R.id.text_sec);

        frame = (RatioRelativeLayout) findViewById(R.id.frame);
        rotateButton = (Button) findViewById(R.id.rotate_b);
        backgroundButton = (Button) findViewById(R.id.background_b);
        stickerButton = (Button) findViewById(R.id.sticker_b);
        textButton = (Button) findViewById(R.id.text_b);
        overlayButton = (ImageButton) findViewById(R.id.overtrans);
        blurButton = (ImageButton) findViewById(R.id.blur_01);
        patternButton = (ImageButton) findViewById(R.id.pattern_01);
        emoTab = (ImageButton) findViewById(R.id.emo_sec);
        emotTab = (ImageButton) findViewById(R.id.emot_sec);
        aniTab = (ImageButton) findViewById(R.id.ani_sec);
        foodTab = (ImageButton) findViewById(R.id.food_sec);
        carTab = (ImageButton) findViewById(R.id.car_sec);
        memeTab = (ImageButton) findViewById(R.id.meme_sec);
        notiTab = (ImageButton) findViewById(R.id.noti_sec);
        hideButton = (Button) findViewById(R.id.hide);

        Intent intent = getIntent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        String action = intent.getAction();
        String type = intent.getType();
        Uri imgUri = intent.getParcelableExtra("imagePath");

        // Only an ACTION_SEND with an image MIME type loads here. An ACTION_SEND with another type
        // loads nothing, and one with a null type falls through to the imagePath branch.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("image/")) {
                loadSharedImage(intent);
            }
        } else {
            if (getIntent().hasExtra("imagePath")) {
                // Decoding from the imagePath Uri is handed to a BitmapLoadTask with the main
                // image view, so it does not block onCreate.
                new BitmapLoadTask(this, mainImage).execute(imgUri);
            }
        }

        new SquareWorkerThread(this).start();
    }

    /**
     * Only shows a message. super is not called, so the view state saved by the platform is not
     * restored by this method.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Toast.makeText(this, "Next time, Please use back button to exit. Thank you, have a nice day", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles the three background buttons. Each press advances its own step counter and resets
     * the other two counters and their icons, so switching modes restarts the new mode at its
     * first step.
     */
    public void patterns(View v) {

        Bitmap source = SharedBitmap.bitmap;

        overlayButton.setSelected(false);
        blurButton.setSelected(false);
        patternButton.setSelected(false);
        patternLabel.setVisibility(View.VISIBLE);
        v.setSelected(true);

        switch (v.getId()) {

            case R.id.overtrans:

                blurButton.setImageResource(R.drawable.ic_blur_00);
                this.blurLevel = 0;

                patternButton.setImageResource(R.drawable.pattern_02);
                this.patternIndex = 0;

                overlayMode++;
                // Steps go 0, 1, 2, 1, 2, and so on. Both modes show the untouched source at alpha
                // 100, over white in mode 1 and over black in mode 2.
                if (overlayMode > 2) overlayMode = 1;
                overlayImage.setImageAlpha(100);
                // Clears any pattern colour so that only the overlay decides the background.
                mainImage.setBackground(null);

                if (overlayMode == 1) {
                    overlayImage.setImageBitmap(source);

                    overlayImage.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    overlayButton.setImageResource(R.drawable.ic_over_01);
                } else if (overlayMode == 2) {
                    overlayImage.setImageBitmap(source);

                    overlayImage.setBackgroundColor(Color.parseColor("#000000"));
                    overlayButton.setImageResource(R.drawable.ic_over_02);
                }

                break;

            case R.id.blur_01:

                // the source is shrunk before blurring
                int blurRatio = 3;

                overlayButton.setImageResource(R.drawable.ic_over);
                this.overlayMode = 0;

                patternButton.setImageResource(R.drawable.pattern_02);
                this.patternIndex = 0;

                // Shrinks the source by blurRatio before blurring. For example, a 900x1000 source
                // becomes 300x333 under integer division. A side under 3 px gives 0, which
                // createScaledBitmap rejects.
                Bitmap scaledSource = Bitmap.createScaledBitmap(source, source.getWidth() / blurRatio, source.getHeight() / blurRatio, true);

                Bitmap blurredBitmap;
                blurLevel++;
                // Steps go 1 to 5 and back to 1. The radius passed goes from 25 down to 5, so step
                // 1 gives the strongest blur.
                if (blurLevel > 5) blurLevel = 1;
                // Alpha 250 makes the blurred layer almost opaque, unlike the 100 used for the
                // overlay modes.
                overlayImage.setImageAlpha(250);
                mainImage.setBackground(null);

                if (blurLevel == 1) {
                    blurredBitmap = BlurUtil.blur(this, scaledSource, 25);
                    overlayImage.setImageBitmap(blurredBitmap);
                    blurButton.setImageResource(R.drawable.ic_blur_01);
                } else if (blurLevel == 2) {
                    blurredBitmap = BlurUtil.blur(this, scaledSource, 20);
                    overlayImage.setImageBitmap(blurredBitmap);
                    blurButton.setImageResource(R.drawable.ic_blur_02);
                } else if (blurLevel == 3) {
                    blurredBitmap = BlurUtil.blur(this, scaledSource, 15);
                    overlayImage.setImageBitmap(blurredBitmap);
                    blurButton.setImageResource(R.drawable.ic_blur_03);
                } else if (blurLevel == 4) {
                    blurredBitmap = BlurUtil.blur(this, scaledSource, 10);
                    overlayImage.setImageBitmap(blurredBitmap);
                    blurButton.setImageResource(R.drawable.ic_blur_04);
                } else if (blurLevel == 5) {
                    blurredBitmap = BlurUtil.blur(this, scaledSource, 5);
                    overlayImage.setImageBitmap(blurredBitmap);
                    blurButton.setImageResource(R.drawable.ic_blur_05);
                }

                break;

            case R.id.pattern_01:

                overlayButton.setImageResource(R.drawable.ic_over);
                this.overlayMode = 0;

                blurButton.setImageResource(R.drawable.ic_blur_00);
                this.blurLevel = 0;

                patternIndex++;
                // Steps go 1 to 8 and back to 1. Each one sets a solid background colour on the
                // main image and shows the icon of the next choice.
                if (patternIndex > 8) patternIndex = 1;

                if (patternIndex == 1) {
                    mainImage.setBackgroundColor(Color.parseColor("#000000"));
                    patternButton.setImageResource(R.drawable.pattern_01);
                } else if (patternIndex == 2) {
                    mainImage.setBackgroundColor(Color.parseColor("#ffffff"));
                    patternButton.setImageResource(R.drawable.background_col_5);
                } else if (patternIndex == 3) {
                    mainImage.setBackgroundColor(Color.parseColor("#ececf4"));
                    patternButton.setImageResource(R.drawable.background_col_6);
                } else if (patternIndex == 4) {
                    mainImage.setBackgroundColor(Color.parseColor("#e6e6db"));
                    patternButton.setImageResource(R.drawable.background_col_7);
                } else if (patternIndex == 5) {
                    mainImage.setBackgroundColor(Color.parseColor("#f9e2e9"));
                    patternButton.setImageResource(R.drawable.background_col_8);
                } else if (patternIndex == 6) {
                    mainImage.setBackgroundColor(Color.parseColor("#c4dbd4"));
                    patternButton.setImageResource(R.drawable.background_col_9);
                } else if (patternIndex == 7) {
                    mainImage.setBackgroundColor(Color.parseColor("#d7d6e2"));
                    patternButton.setImageResource(R.drawable.background_col_10);
                } else if (patternIndex == 8) {
                    mainImage.setBackgroundColor(Color.parseColor("#f3f1c9"));
                    patternButton.setImageResource(R.drawable.pattern_02);
                }
                break;
        }

        mainImage.refresh();
    }

    /**
     * Only clears sticker focus, which also hides the hide button when at least one sticker
     * exists.
     */
    public void reset(View v) {
        clearStickerFocus();
    }

    /**
     * Handles the reset, left-10 and right-10 rotation buttons. Every press rotates the stored
     * source bitmap from scratch, so repeated steps do not stack resampling losses.
     */
    public void roclick(View v) {

        Bitmap source = SharedBitmap.bitmap;

        switch (v.getId()) {

            case R.id.rooriginal:

                rotation = 0;
                // The modulo is a no-op after setting 0, but keeps this case the same shape as the
                // two below.
                rotation %= 360;
                Bitmap roBitmap = rotateBitmap(source);
                mainImage.setImageBitmapR(roBitmap);
                break;

            case R.id.left10:

                rotation -= 10;
                // Java's % keeps the sign, so the value stays above -360. For example, -350 minus
                // 10 gives -360, which becomes 0.
                rotation %= 360;
                Bitmap leftBitmap = rotateBitmap(source);
                mainImage.setImageBitmapR(leftBitmap);
                break;

            case R.id.right10:

                rotation += 10;
                // For example, 350 plus 10 gives 360, which becomes 0, and rotateBitmap then takes
                // its whole-turn branch.
                rotation %= 360;
                Bitmap rightBitmap = rotateBitmap(source);
                mainImage.setImageBitmapR(rightBitmap);
                break;

        }

    }

    /**
     * Captures the frame, writes it to the SquareEmoji folder and shows a confirmation dialog
     * whose OK button is handled by SquareDialogClickListener.
     */
    public void save(View v) {

        Bitmap bitmap = captureFrame();
        // The dialog tells of a saved picture, so a failed save shows an error instead.
        if (!saveBitmap(bitmap)) {
            Toast.makeText(this, "Error - Picture could not be written", Toast.LENGTH_LONG).show();
            return;
        }

        //dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setPositiveButton(R.string.ok, new SquareDialogClickListener(this));
        builder
                .setMessage(R.string.dialog_message)
                .setTitle(R.string.dialog_title2)
                .setIcon(R.drawable.emot_33);

        builder.create().show();
    }

    /**
     * Toggles a drop shadow on the text field from the checkbox state. The view passed in must be
     * a CheckBox, or the cast throws.
     */
    public void shadowMe(View v) {

        EditText editText = (EditText) findViewById(R.id.editText);
        CheckBox checkBox = (CheckBox) v;
        boolean checked = checkBox.isChecked();

        switch (v.getId()) {
            case R.id.shadowC:
                if (checked) {
                    // Shadow radius 5 offset 7 px right and down. The colour's top byte 0x69 is
                    // alpha 105 of 255, a translucent black.
                    editText.setShadowLayer(5, 7, 7, Color.parseColor("#69000000"));

                } else {
                    // A radius of 0 removes the shadow layer.
                    editText.setShadowLayer(0, 0, 0, 0);
                }
                break;
        }
    }

    /**
     * Writes the frame to toShare.jpg in the external cache and opens a chooser limited to the
     * Instagram package. Each call overwrites the previous toShare.jpg.
     */
    public void shareInstagram(View v) {

        Bitmap bitmap = captureFrame();

        File path = getApplicationContext().getExternalCacheDir();
        File file = new File(path, "toShare.jpg");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG not written");
            }
            fos.flush();
        } catch (IOException e) {
            // Nothing is shared that was not written.
            e.printStackTrace();
            Toast.makeText(this, "Error - Picture could not be written", Toast.LENGTH_LONG).show();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        Uri uri = Uri.parse("file://" + file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "#SquareEmoji");
        shareIntent.setPackage("com.instagram.android");

        try {
            startActivity(Intent.createChooser(shareIntent, "Share photo"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Writes the same cache file as shareInstagram and opens a chooser for any app that accepts an
     * image, with no interstitial shown.
     */
    public void shareToAll(View v) {

        Bitmap bitmap = captureFrame();

        File path = getApplicationContext().getExternalCacheDir();
        File file = new File(path, "toShare.jpg");

        try (FileOutputStream fos = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG not written");
            }
            fos.flush();
        } catch (IOException e) {
            // Nothing is shared that was not written.
            e.printStackTrace();
            Toast.makeText(this, "Error - Picture could not be written", Toast.LENGTH_LONG).show();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        Uri uri = Uri.parse("file://" + file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "#SquareEmoji");

        try {
            startActivity(Intent.createChooser(shareIntent, "Share photo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the text section's cancel and done buttons. Cancel keeps the typed text, while done
     * turns the drawn text field into a new sticker.
     */
    public void textCanDone(View v) {
        EditText editText = (EditText) findViewById(R.id.editText);

        switch (v.getId()) {
            case R.id.textCancel:
                hideKeyboard(this, editText);
                textSection.setVisibility(View.GONE);
                break;
            case R.id.textDone:
                hideKeyboard(this, editText);

                // Placed with the same layout rules as addStickerView, so text stickers share the
                // icon stickers' parent and vertical bounds.
                final StickerView stickerView = new StickerView(this);

                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                p.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.imageView);
                p.addRule(RelativeLayout.ALIGN_TOP, R.id.imageView);
                ViewGroup relativeLayout = (ViewGroup) mainImage.getParent();
                relativeLayout.addView(stickerView, p);

                // Hides the cursor before drawing so the caret does not end up in the sticker
                // bitmap.
                editText.setCursorVisible(false);
                // The bitmap takes the text field's current size, which must be non-zero, since
                // createBitmap rejects a 0 width or height.
                Bitmap bitmap = Bitmap.createBitmap(editText.getWidth(), editText.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                editText.draw(canvas);
                // The section is hidden only after the field has been drawn, so the field still
                // has its laid-out size when captured.
                textSection.setVisibility(View.GONE);

                stickerView.setWaterMark(bitmap);
                stickers.add(stickerView);

                stickerView.setOnStickerDeleteListener(new OverlayDismissListener(this));

                break;
        }

    }

    /**
     * Sets the text field's colour from the pressed swatch's id. An id that matches no case leaves
     * the colour unchanged.
     */
    public void textColor(View v) {

        EditText editText = (EditText) findViewById(R.id.editText);

        switch (v.getId()) {
            case R.id.tWhite:
                editText.setTextColor(Color.parseColor("#FFFFFF"));
                break;

            case R.id.tBlack:
                editText.setTextColor(Color.parseColor("#000000"));
                break;

            case R.id.tPink:
                editText.setTextColor(Color.parseColor("#E91E63"));
                break;

            case R.id.tPurple:
                editText.setTextColor(Color.parseColor("#9C27B0"));
                break;

            case R.id.tBlue:
                editText.setTextColor(Color.parseColor("#2196F3"));
                break;

            case R.id.tGreen:
                editText.setTextColor(Color.parseColor("#8BC34A"));
                break;

            case R.id.tOrange:
                editText.setTextColor(Color.parseColor("#FF9800"));
                break;

        }

    }

    /**
     * Sets the text field's font from the pressed button's id. Apart from the cached Lobster face,
     * each press loads the font file from assets again, and a missing asset makes createFromAsset
     * throw.
     */
    public void textFont(View v) {

        EditText editText = (EditText) findViewById(R.id.editText);

        switch (v.getId()) {
            case R.id.lobster:
                editText.setTypeface(lobsterFont);
                break;

            case R.id.cutie:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/CutiePatootie.ttf"));
                break;

            case R.id.Mesquit:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mesquit.otf"));
                break;

            case R.id.Allrightsreserved:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Allrightsreserved.ttf"));
                break;

            case R.id.BebasNeue:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BebasNeue.otf"));
                break;

            case R.id.DKPetitFour:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DKPetitFour.otf"));
                break;

            case R.id.fridaynight:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/fridaynight.ttf"));
                break;

            case R.id.HangedLetters:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/HangedLetters.ttf"));
                break;

            case R.id.KeepCalm:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/KeepCalm.ttf"));
                break;

            case R.id.KGALittleSwag:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/KGALittleSwag.ttf"));
                break;

            case R.id.PeasCarrots:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PeasCarrots.ttf"));
                break;

            case R.id.SketchMatch:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SketchMatch.ttf"));
                break;

            case R.id.varsity:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/varsity.ttf"));
                break;
        }
    }
}
