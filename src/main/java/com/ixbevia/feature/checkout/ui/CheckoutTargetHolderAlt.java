/*
 * Holds the same reassignable CheckoutViewModel class name as CheckoutTargetHolder.
 */
package com.ixbevia.feature.checkout.ui;

public final class CheckoutTargetHolderAlt {
    public static String targetClassName = "com.ixbevia.feature.checkout.ui.CheckoutViewModel";
}
