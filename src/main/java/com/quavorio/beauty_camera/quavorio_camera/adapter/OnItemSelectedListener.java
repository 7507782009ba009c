/*
 * Called with the tapped view and its adapter position.
 */
package com.quavorio.beauty_camera.quavorio_camera.adapter;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(View view, int position);
}
