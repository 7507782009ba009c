/*
 * Drives the app under Robolectric as the system and a user would. launch resolves the launcher
 * intent, and start builds any activity through setup; for Square, start also waits for an AdView
 * log. pick clicks the start button, returns a photo URI as the picker's result and opens the
 * editor that MainActivity then starts. photo writes a striped JPEG with an optional EXIF
 * orientation, and snapshot renders a window to PNG. await is the shared wait: it idles the main
 * looper and polls a condition every 10 ms, so results that background threads post back are
 * handled before tests check them.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * The host's part under Robolectric: it starts activities from the manifest as the system would,
 * hands back the picker's result, and runs the main looper while the app's threads work.
 */
final class Host {

    /** Starts the package's launcher activity. */
    static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The cast assumes the launcher resolves to MainActivity; any other activity throws
        // ClassCastException here.
        return (MainActivity) start(launcher);
    }

    /**
     * Starts the activity that an intent names, or that the manifest resolves it to. The editor's
     * start is awaited until its ad thread has handed its requests to the UI thread.
     */
    static Activity start(Intent intent) {
        try {
            // resolveActivity returns the intent's explicit component when it has one, else the
            // manifest's match; when nothing matches, component is null and the next line throws
            // NullPointerException.
            ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
            // setup() runs create, start, post-create, resume and visible, so the activity is laid
            // out and shown before any check, with this intent as getIntent().
            Activity activity = Robolectric.buildActivity(Class.forName(component.getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The condition is true at once for anything but Square; for Square it holds only
            // after an AdView log exists, and await fails after ten seconds otherwise.
            await(() -> !(activity instanceof Square) || !ShadowLog.getLogsForTag("AdView").isEmpty());
            return activity;
        } catch (ClassNotFoundException e) {
            // A manifest class missing from the test classpath becomes a test failure instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    /** Presses the Square button, answers the picker with the photo and follows into the editor. */
    static Square pick(MainActivity main, Uri photo) {
        main.findViewById(R.id.button).performClick();
        // The click must start the picker for a result, or this returns null and reading .intent
        // throws.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the photo as data to MainActivity, whose resulting start is then
        // built for real by start.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        Square square = (Square) start(shadowOf(main).getNextStartedActivity());
        // Returns only once the editor has set its progress bar to GONE; a bar that stays visible
        // fails after ten seconds.
        await(() -> square.progressBar.getVisibility() == View.GONE);
        return square;
    }

    /**
     * Writes a JPEG of stripes and a disc, with the EXIF orientation tag when it is not 0.
     */
    static Uri photo(int width, int height, int orientation) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < width; x += 20) {
            // Stripes are 20 px wide: those starting at x = 0, 40, 80 are red and those at 20, 60
            // blue; a last stripe past width is clipped.
            paint.setColor(x % 40 == 0 ? Color.RED : Color.BLUE);
            canvas.drawRect(x, 0, x + 20, height, paint);
        }
        paint.setColor(Color.YELLOW);
        // The disc is centred with radius height/4, so for a 300x300 photo it spans 75 to 225 on
        // both axes; a 90° turn would make the stripes horizontal.
        canvas.drawCircle(width / 2f, height / 2f, height / 4f, paint);
        // createTempFile gives a unique name in the system temp folder; nothing here deletes the
        // file.
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 is lossy, so decoded colours come back close to the drawn ones, not
            // exact.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // 0 means no tag, so the file then carries no orientation attribute; otherwise the tag is
        // added after compress because ExifInterface rewrites an existing JPEG file.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            exif.saveAttributes();
        }
        return Uri.fromFile(file);
    }

    /** Clicks a view of the activity, as its layout's android:onClick joins it, and lays out. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Only main-looper work posted by the click runs here; unlike await, nothing waits for
        // background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not Robolectric's paused clock, because the awaited
        // work runs on real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling comes before each check, so the condition is always tested at least once,
            // even after a slow idle passes the deadline.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The 10 ms sleep gives background threads real time to progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes a picture of the activity's screen as a PNG file. */
    static void snapshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view needs a laid-out, non-zero size, as setup gives; an unmeasured window
        // cannot make a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A file with no parent path gives null here and throws NullPointerException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
