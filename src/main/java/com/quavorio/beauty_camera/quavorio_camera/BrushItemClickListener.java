package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class BrushItemClickListener implements OnItemSelectedListener {
    final Square square;

    BrushItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * The id argument is passed through as the filter index, and the list is then hidden.
     */
    @Override
    public void onItemSelected(final View view, final int id) {
        this.square.setCurrentFilter(id);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
