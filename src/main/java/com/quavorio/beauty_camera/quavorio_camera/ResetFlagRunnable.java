/*
 * Sets the given Square's exitPending flag back to false each time it runs.
 */
package com.quavorio.beauty_camera.quavorio_camera;

class ResetFlagRunnable implements Runnable {
    final Square square;

    ResetFlagRunnable(final Square square) {
        this.square = square;
    }

    @Override
    public void run() {
        this.square.exitPending = false;
    }
}
