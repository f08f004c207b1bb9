/*
 * Holds the same reassignable class name as EventDetailsTargetHolder does.
 */
package com.ixbevia.feature.compliance.ui.eventdetails;

public final class EventDetailsTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.compliance.ui.eventdetails.EventDetailsViewModel";
}
