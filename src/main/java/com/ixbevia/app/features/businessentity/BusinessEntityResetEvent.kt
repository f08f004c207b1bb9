/*
 * Selector event that clears the stored exception and changes nothing else.
 */
package com.ixbevia.app.features.businessentity

data object BusinessEntityResetEvent : BusinessEntitySelectorEvent
