/*
 * A singleton CategoryChangedEvent with no data, so every instance compares equal.
 */
package com.ixbevia.feature.calsanex.productdetails

data object ForceRefresh : CategoryChangedEvent
