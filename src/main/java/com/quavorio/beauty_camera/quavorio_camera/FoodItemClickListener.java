/*
 * Handles a tap in the sticker grid while the food tab is shown: it adds the sticker at that
 * position to the photo and hides the grid.
 */
package com.quavorio.beauty_camera.quavorio_camera;

import android.view.View;

import com.quavorio.beauty_camera.quavorio_camera.adapter.OnItemSelectedListener;

class FoodItemClickListener implements OnItemSelectedListener {
    final Square square;

    FoodItemClickListener(final Square square) {
        this.square = square;
    }

    /**
     * Puts the tapped sticker of the food tab on the photo, then hides the grid.
     */
    @Override
    public void onItemSelected(final View view, final int position) {
        // The position indexes foodIds directly, so the grid's list must line up with foodIds.
        this.square.addStickerView(this.square.foodIds[position]);
        this.square.recyclerView.setVisibility(View.GONE);
    }
}
