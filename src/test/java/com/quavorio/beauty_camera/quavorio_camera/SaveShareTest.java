/*
 * Tests the editor's save and share buttons on a 300x300 editor from EditorTest.editor. It checks
 * the files they write, the media scan, the save dialog with its interstitial log, and the chooser
 * intents. A third test makes both target paths unwritable and expects only an error toast for
 * each button. chosen unwraps the ACTION_SEND intent from the chooser that a share started.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Saving the frame, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveWritesTheFrameAsAScannedJpegAndItsDialogShowsTheInterstitial() throws Exception {
        Square s = EditorTest.editor(300, 300);
        Host.click(s, R.id.save);

        // listFiles gives null when the folder is missing, so a save that made no folder fails
        // with NullPointerException at the length check.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "SquareEmoji").listFiles();
        assertEquals(1, saved.length);
        // The name must be SquareEmoji_, eight digits, an underscore, six digits and .jpg.
        assertTrue(saved[0].getName().matches("SquareEmoji_\\d{8}_\\d{6}\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved JPEG must have the frame view's pixel size, so the save does no scaling.
        assertEquals(s.frame.getWidth(), jpeg.getWidth());
        assertEquals(s.frame.getHeight(), jpeg.getHeight());
        // ShadowMediaScannerConnection records every path passed to scanFile, so this proves the
        // file went to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(s.getString(R.string.dialog_title2),
                ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // InterstitialAd.show logs a message with "shown", so none may exist while the dialog is
        // up, and one must appear after its positive button.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().noneMatch(l -> l.msg.contains("shown")));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button's handler posted before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(l -> l.msg.contains("shown")));
    }

    @Test
    public void shareWritesTheFrameToTheCacheAndOpensTheChooser() throws Exception {
        Square s = EditorTest.editor(300, 300);
        // Both share buttons write to this one fixed cache path.
        File shared = new File(s.getExternalCacheDir(), "toShare.jpg");

        Host.click(s, R.id.shareInstagram);
        Intent send = chosen(s);
        assertEquals("com.instagram.android", send.getPackage());
        assertEquals(Uri.parse("file://" + shared), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(s.frame.getWidth(), BitmapFactory.decodeFile(shared.getPath()).getWidth());
        // Deleting the file first lets the exists check below prove that shareToAll writes it
        // again.
        shared.delete();

        Host.click(s, R.id.shareToAll);
        send = chosen(s);
        // With no package set, the chooser may list every app that accepts the send.
        assertNull(send.getPackage());
        assertEquals("image/*", send.getType());
        assertEquals("#SquareEmoji", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shared.exists());
    }

    @Test
    public void aFrameThatCannotBeWrittenIsNeitherReportedSavedNorShared() throws Exception {
        Square s = EditorTest.editor(300, 300);
        // A file stands where the SquareEmoji folder goes, and a folder where the share file goes.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SquareEmoji").createNewFile());
        // mkdirs makes toShare.jpg a folder, so opening it for writing fails.
        assertTrue(new File(s.getExternalCacheDir(), "toShare.jpg").mkdirs());
        // Drops the starts already recorded on the editor, so the last check sees only those from
        // the three clicks.
        shadowOf(s).clearNextStartedActivities();

        for (int id : new int[]{R.id.save, R.id.shareInstagram, R.id.shareToAll}) {
            // Reset per button, so each checked toast is that button's own, not one left from the
            // button before.
            ShadowToast.reset();
            Host.click(s, id);
            assertEquals("Error - Picture could not be written", ShadowToast.getTextOfLatestToast());
        }
        // No dialog may appear when saving fails.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    static Intent chosen(Square s) {
        // getNextStartedActivity also removes the intent it returns, so each call reads the next
        // start; a click that started nothing gives null and a NullPointerException below.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
