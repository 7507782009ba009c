package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class BrushItemClickListener implements OnItemSelectedListener {
    final Square square;

    BrushItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * Puts the tapped sticker of the meme tab on the photo, then hides the grid.
     */
    @Override
    public void onItemSelected(final View view, final int id) {
        this.square.addStickerView(this.square.memeIds[id]);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
