/*
 * Adapts an array of drawable ids to a RecyclerView. Each holder is a padded ImageView, 80 dp
 * tall, made in code. Binding sets its image from the id at that position, and the holder passes
 * its own clicks to the one listener set on the adapter.
 */
package com.quavorio.beauty_camera.quavorio_camera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavorio.beauty_camera.quavorio_camera.util.ScreenUtil;

/**
 * Shows each drawable as an icon in the grid. A tap hands the icon's view and position to the
 * listener.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolder> {
    private final int[] drawableIds;
    /**
     * Must be set before the first tap, since the holder calls it without checking.
     */
    private OnItemSelectedListener itemClickListener;

    public IconAdapter(int[] drawableIds) {
        this.drawableIds = drawableIds;
    }

    public void setItemClickListener(OnItemSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public IconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        int padding = ScreenUtil.dpToPx(parent.getContext(), 8);
        icon.setPadding(padding, padding, padding, padding);
        icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(parent.getContext(), 80)));
        return new IconHolder(icon);
    }

    @Override
    public void onBindViewHolder(IconHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        // One grid item for each id, in array order.
        return drawableIds.length;
    }

    /**
     * An inner class, so a click reaches whatever listener the adapter holds at that moment.
     */
    class IconHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        IconHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current position, which the listeners use to
            // index their own id arrays.
            itemClickListener.onItemSelected(view, getAdapterPosition());
        }
    }
}
