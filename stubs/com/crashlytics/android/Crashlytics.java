/*
 * Stand-in for the Crashlytics kit, which no registry serves; Fabric.with takes it.
 */
package com.crashlytics.android;

public class Crashlytics {
}
