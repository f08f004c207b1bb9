/*
 * A stateless singleton event. As a data object, its toString prints its own name.
 */
package com.ixbevia.feature.calsanex.productdetails

data object ReloadScreen : CategoryChangedEvent
