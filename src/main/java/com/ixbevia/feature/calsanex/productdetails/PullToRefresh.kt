/*
 * A field-free singleton CategoryChangedEvent. Its equality and toString come from data object.
 */
package com.ixbevia.feature.calsanex.productdetails

data object PullToRefresh : CategoryChangedEvent
