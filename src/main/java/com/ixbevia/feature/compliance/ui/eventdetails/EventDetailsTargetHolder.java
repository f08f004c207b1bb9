/*
 * Names EventDetailsViewModel in a public, reassignable static string.
 */
package com.ixbevia.feature.compliance.ui.eventdetails;

public final class EventDetailsTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.compliance.ui.eventdetails.EventDetailsViewModel";
}
