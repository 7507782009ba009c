/*
 * Start screen that picks a photo and opens the Square editor with it. GoSquare launches an image
 * picker with request code 1, and onActivityResult forwards the chosen Uri to Square as the
 * "imagePath" extra. GoIklan opens an app's store page, first through the market: scheme and then
 * through the web URL. onCreate sets up crash reporting and StartupManager, styles the title, and
 * shows the store button only when that app is not installed.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quavorio.beauty_camera.quavorio_camera.startup.StartupCallback;
import com.quavorio.beauty_camera.quavorio_camera.startup.StartupManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends Activity {

    /**
     * Returns false instead of throwing when no activity can handle the intent, so GoIklan can try
     * the next option.
     */
    private boolean launchIntent(Intent i)
    {
        boolean mLaunched = false;
        try
        {
            startActivity(i);
            mLaunched = true;
        }
        catch (ActivityNotFoundException e)
        {
        }
        return mLaunched;
    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            // Only existence matters here; a NameNotFoundException means the package is not
            // installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public void GoIklan(View view)
    {
        Intent iklanAppIntent = new Intent(Intent.ACTION_VIEW);
        // The market: link opens only if a store app handles it; otherwise the https page is
        // tried, and if that also fails a toast is shown.
        iklanAppIntent.setData(Uri.parse("market://details?id=com.wikiapps.myphotokeyboardthemes"));

        if(!launchIntent(iklanAppIntent))
        {
            iklanAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.wikiapps.myphotokeyboardthemes"));
            if(!launchIntent(iklanAppIntent))
            {
                Toast.makeText(this, "Could not open Android market, please install Google Play.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void GoSquare(View view)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent i = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 must match the check in onActivityResult.
            startActivityForResult(i, 1);
        } else {
            Intent i;
            i = new Intent();
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.setType("image/*");
            i.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(i, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {

        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Cancelled picks, other request codes and a missing result intent are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK
                && null != imageReturnedIntent) {
            Uri selectedImage = imageReturnedIntent.getData();

            Intent intent = new Intent(this, Square.class);
            // Uri is Parcelable, so it travels directly as the extra.
            intent.putExtra("imagePath", selectedImage);
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before the layout and the rest of setup, so failures later in
        // onCreate are captured.
        Fabric.with(this, new Crashlytics());

        setContentView(R.layout.activity_main);

        StartupManager.init(this);
        StartupManager.setCallback(new StartupCallback());

        TextView tv1 = (TextView) findViewById(R.id.textView);
        // The font is loaded once from assets and reused for the title and the square button.
        Typeface custom_font_lobster = Typeface.createFromAsset(getAssets(), "fonts/Lobster.otf");
        tv1.setTypeface(custom_font_lobster);


        TextView tv2 = (TextView) findViewById(R.id.textView2);
        tv2.setText(("Version") + " " + "2.3");

        Button tombol_square = (Button) findViewById(R.id.button);
        Button tombol_iklan = (Button)findViewById(R.id.button2);

        tombol_square.setTypeface(custom_font_lobster);

        // The store button is hidden when the target app is already installed.
        if(isPackageInstalled("com.wikiapps.myphotokeyboardthemes"))
        {
            tombol_iklan.setVisibility(View.GONE);
        }
        else
        {
            tombol_iklan.setVisibility(View.VISIBLE);
        }
    }
}
