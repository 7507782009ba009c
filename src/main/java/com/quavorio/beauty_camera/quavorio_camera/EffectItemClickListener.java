package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class EffectItemClickListener implements OnItemSelectedListener {
    final Square square;

    EffectItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * Position is passed straight to setCurrentFilter, and the list is hidden after the choice.
     */
    @Override
    public void onItemSelected(final View view, final int position) {
        this.square.setCurrentFilter(position);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
