/*
 * Robolectric tests that the editor, once a photo is picked, requests a banner, loads an
 * interstitial and sends a screen-view hit. They also check that MyApplication hands out one
 * tracker for each type. Restoring the editor from saved state must show a toast.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Ads and analytics at the editor's start, and restoring its state. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void editorStartRequestsBannerAndInterstitialAndSendsAnAppScreenView() throws Exception {
        Square s = EditorTest.editor(300, 300);

        assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
        assertTrue(s.interstitialAd.isLoaded());
        // The first Tracker log line is taken as the hit; it must name the SquareEmoji screen and
        // be a screenview.
        String hit = ShadowLog.getLogsForTag("Tracker").get(0).msg;
        assertTrue(hit, hit.startsWith("UA-00000000-0 SquareEmoji") && hit.contains("screenview"));

        MyApplication app = (MyApplication) s.getApplication();
        Tracker tracker = app.getTracker(TrackerType.APP_TRACKER);
        // Asking twice for the same type gives the same instance, and different types give
        // different ones.
        assertSame(tracker, app.getTracker(TrackerType.APP_TRACKER));
        assertNotSame(tracker, app.getTracker(TrackerType.GLOBAL_TRACKER));
        assertSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.GLOBAL_TRACKER));
        assertNotSame(app.getTracker(TrackerType.GLOBAL_TRACKER), app.getTracker(TrackerType.ECOMMERCE_TRACKER));
    }

    @Test
    public void restoringTheEditorToasts() {
        Robolectric.buildActivity(Square.class).setup(new Bundle());
        // The toast is read only after the AdView has logged, so the editor has got that far in
        // starting.
        Host.await(() -> !ShadowLog.getLogsForTag("AdView").isEmpty());
        assertEquals("Next time, Please use back button to exit. Thank you, have a nice day",
                ShadowToast.getTextOfLatestToast());
    }
}
