package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class StickerItemClickListener implements OnItemSelectedListener {
    final Square square;

    StickerItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * The tapped position goes to setCurrentFilter unchanged, and afterwards the list is hidden.
     */
    @Override
    public void onItemSelected(final View view, final int position) {
        this.square.setCurrentFilter(position);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
