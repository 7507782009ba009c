package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class FrameItemClickListener implements OnItemSelectedListener {
    final Square square;

    FrameItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * The selected position becomes the current filter index. The recycler list is then hidden.
     */
    @Override
    public void onItemSelected(final View view, final int position) {
        this.square.setCurrentFilter(position);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
