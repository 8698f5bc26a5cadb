/*
 * Stand-in for the crash-reporting kit, which no registry here serves: a plain kit object that
 * Fabric.with accepts, so that the application can start.
 */
package com.crashlytics.android;

public class Crashlytics {
}
