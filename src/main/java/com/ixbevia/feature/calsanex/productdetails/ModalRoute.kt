/*
 * Wraps a ProductDetailsRoute target as a WebViewEvent, and only this module can construct it.
 */
package com.ixbevia.feature.calsanex.productdetails

data class ModalRoute internal constructor(val target: ProductDetailsRoute) : WebViewEvent
