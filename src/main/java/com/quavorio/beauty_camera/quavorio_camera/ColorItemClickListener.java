package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class ColorItemClickListener implements OnItemSelectedListener {
    final Square square;

    ColorItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * Applies the tapped position through setCurrentFilter, then hides the item list from view.
     */
    @Override
    public void onItemSelected(final View view, final int position) {
        this.square.setCurrentFilter(position);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
