/*
 * Holds the same reassignable class name as CheckoutFaqTargetHolder does.
 */
package com.ixbevia.feature.checkout.ui.faq;

public final class CheckoutFaqTargetHolderAlt {
    public static String targetClassName =
        "com.ixbevia.feature.checkout.ui.faq.CheckoutFAQListViewModel";
}
