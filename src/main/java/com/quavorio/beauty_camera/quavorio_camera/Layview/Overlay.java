package com.quavorio.beauty_camera.quavorio_camera.Layview;

/**
 * Something laid over the photo that the user can remove, such as a sticker.
 */
public interface Overlay {
}
