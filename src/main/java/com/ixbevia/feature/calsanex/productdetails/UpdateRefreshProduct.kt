/*
 * A singleton event with no fields, usable wherever a CategoryChangedEvent is expected.
 */
package com.ixbevia.feature.calsanex.productdetails

data object UpdateRefreshProduct : CategoryChangedEvent
