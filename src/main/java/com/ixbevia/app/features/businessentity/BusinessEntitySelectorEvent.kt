/*
 * Sealed root for the reset and selection events the selector view model handles.
 */
package com.ixbevia.app.features.businessentity

sealed interface BusinessEntitySelectorEvent
