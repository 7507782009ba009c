package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class FilterItemClickListener implements OnItemSelectedListener {
    final Square square;

    FilterItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * Uses the tapped position as the current filter index, then hides the picker list.
     */
    @Override
    public void onItemSelected(final View view, final int position) {
        this.square.setCurrentFilter(position);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
