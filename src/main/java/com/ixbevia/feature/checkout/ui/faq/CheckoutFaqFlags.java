/*
 * Holds a single switch whose isEnabled method always returns true.
 */
package com.ixbevia.feature.checkout.ui.faq;

public final class CheckoutFaqFlags {

    public static boolean isEnabled() {
        return true;
    }
}
