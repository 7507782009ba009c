/*
 * Tests MainActivity as launched through Host. It checks the title, version and buttons, that the
 * promo button hides when the promoted package is installed, the photo picker's request and each
 * kind of result, and the promo button's fallback order. handle registers a store activity for one
 * VIEW address so the package manager resolves that address.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start screen, picking a photo and the promo button. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    /**
     * The package the promo button opens in the store; once it is installed, the button is hidden.
     */
    static final String PROMOTED = "com.wikiapps.myphotokeyboardthemes";

    @Test
    public void startScreenShowsTitleVersionAndButtonsAndStartsCrashReporting() {
        MainActivity main = Host.launch();

        TextView title = main.findViewById(R.id.textView);
        // Proves only that the title uses a typeface other than the default, not which one.
        assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        // Must change whenever the version string the app shows changes.
        assertEquals("Version 2.3", ((TextView) main.findViewById(R.id.textView2)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.button2).getVisibility());
        // Fabric.with writes a Fabric log, so any entry means crash reporting was started at
        // launch.
        assertFalse(ShadowLog.getLogsForTag("Fabric").isEmpty());
    }

    @Test
    public void promoButtonIsGoneWhenThePromotedAppIsInstalled() {
        PackageInfo promoted = new PackageInfo();
        promoted.packageName = PROMOTED;
        // Installed before launch, since the button's visibility is already settled when launch
        // returns.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(promoted);

        assertEquals(View.GONE, Host.launch().findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void pickedPhotoOpensTheEditorAndACancelledPickNothing() {
        MainActivity main = Host.launch();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);
        // startActivityForResult also records the start in the plain started list; taking it here
        // keeps the null check below from seeing it.
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
        assertEquals("image/*", picker.intent.getType());

        // A cancelled pick, and an OK with no data intent, must each start nothing.
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, null);
        assertNull(shadow.getNextStartedActivity());

        Uri photo = Uri.parse("file:///sdcard/photo.jpg");
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadow.getNextStartedActivity();
        // The editor intent names Square explicitly and carries the photo URI as the imagePath
        // extra.
        assertEquals(Square.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo, editor.getParcelableExtra("imagePath"));
    }

    @Test
    public void promoOpensTheMarketElseTheWebStoreElseToasts() {
        MainActivity main = Host.launch();
        ShadowActivity shadow = shadowOf(main);
        View promo = main.findViewById(R.id.button2);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when nothing
        // resolves an intent, so the first click reaches the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        promo.performClick();
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Could not open Android market, please install Google Play.", ShadowToast.getTextOfLatestToast());

        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + PROMOTED);
        // Only the web address resolves, so the click falls back to it.
        handle(main, web);
        promo.performClick();
        assertEquals(web, shadow.getNextStartedActivity().getData());

        Uri market = Uri.parse("market://details?id=" + PROMOTED);
        // Once the market address also resolves, it wins over the web one, which still resolves.
        handle(main, market);
        promo.performClick();
        assertEquals(market, shadow.getNextStartedActivity().getData());
    }

    /** Lets an installed app open the address. */
    static void handle(Activity activity, Uri uri) {
        // The package and class names only need to be non-empty; only an intent with this action
        // and URI resolves to this entry.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "store";
        info.activityInfo.name = "store.View";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, uri), info);
    }
}
