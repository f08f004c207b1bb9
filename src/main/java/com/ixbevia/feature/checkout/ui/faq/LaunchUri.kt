/*
 * Checkout FAQ event asking to open a URI with the given Android context.
 */
package com.ixbevia.feature.checkout.ui.faq

import android.content.Context
import android.net.Uri

data class LaunchUri(
    val context: Context,
    val uri: Uri,
) : CheckoutFAQEvent
