package com.branovex.android.analytics;

/**
 * An event raised by the application for the analytics session.
 */
public class ClientEvent {
}
