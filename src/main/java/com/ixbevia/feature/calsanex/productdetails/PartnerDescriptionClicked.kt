/*
 * An event that pairs a partner description url with a Context.
 */
package com.ixbevia.feature.calsanex.productdetails

import android.content.Context

internal data class PartnerDescriptionClicked(
    val url: String,
    val context: Context,
) : CategoryChangedEvent
