/*
 * Names CheckoutFAQListViewModel in a public, reassignable static string.
 */
package com.ixbevia.feature.checkout.ui.faq;

public final class CheckoutFaqTargetHolder {
    public static String targetClassName =
        "com.ixbevia.feature.checkout.ui.faq.CheckoutFAQListViewModel";
}
