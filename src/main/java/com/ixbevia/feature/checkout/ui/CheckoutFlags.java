/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.checkout.ui;

public final class CheckoutFlags {

    public static boolean isEnabled() {
        return true;
    }
}
