/*
 * A runnable entry point rather than a check: it asserts nothing and only fails if launching,
 * picking or drawing throws. Without the photo property only the start screen is saved.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app on its host, Robolectric: the start screen is drawn to target/start-screen.png.
 * Given -Dphoto=FILE, that photo is handed back as the picker's result and the editor is drawn to
 * target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity main = Host.launch();
        Host.snapshot(main, new File("target/start-screen.png"));
        String photo = System.getProperty("photo");
        if (photo != null) {
            // getAbsoluteFile makes a relative path given on the command line into a full file
            // Uri.
            Square square = Host.pick(main, Uri.fromFile(new File(photo).getAbsoluteFile()));
            Host.snapshot(square, new File("target/editor.png"));
        }
    }
}
