/*
 * An event that holds the Context, url and visible text of a link.
 */
package com.ixbevia.feature.calsanex.productdetails

import android.content.Context

internal data class PricingFinePrintLinkPressed(
    val context: Context,
    val url: String,
    val linkText: String,
) : CategoryChangedEvent
