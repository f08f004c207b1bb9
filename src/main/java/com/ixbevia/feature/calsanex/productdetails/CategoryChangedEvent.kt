/*
 * Empty marker interface; it declares no members for implementers.
 */
package com.ixbevia.feature.calsanex.productdetails

interface CategoryChangedEvent
