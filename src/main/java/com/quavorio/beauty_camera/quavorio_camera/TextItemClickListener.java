package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class TextItemClickListener implements OnItemSelectedListener {
    final Square square;

    TextItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * Sends the tapped position to setCurrentFilter and afterwards hides the recycler list.
     */
    @Override
    public void onItemSelected(final View view, final int position) {
        this.square.setCurrentFilter(position);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
