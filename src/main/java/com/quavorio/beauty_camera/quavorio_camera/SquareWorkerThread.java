/*
 * Runs Square.initAds on its own thread once started, not on the caller's thread.
 */
package com.quavorio.beauty_camera.quavorio_camera;

class SquareWorkerThread extends Thread {
    final Square square;

    SquareWorkerThread(final Square square) {
        super();
        this.square = square;
    }

    @Override
    public void run() {
        square.initAds();
    }
}
