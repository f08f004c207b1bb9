/*
 * Names the CheckoutViewModel class in a public, reassignable static string.
 */
package com.ixbevia.feature.checkout.ui;

public final class CheckoutTargetHolder {
    public static String targetClassName = "com.ixbevia.feature.checkout.ui.CheckoutViewModel";
}
