package com.quavorio.beauty_camera.quavorio_camera.startup;

/**
 * Handed to StartupManager when the start screen is created.
 */
public class StartupCallback {
}
