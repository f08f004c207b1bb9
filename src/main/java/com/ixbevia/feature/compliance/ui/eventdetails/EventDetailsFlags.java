/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.compliance.ui.eventdetails;

public final class EventDetailsFlags {

    public static boolean isEnabled() {
        return true;
    }
}
