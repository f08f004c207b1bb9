/*
 * Home loader event for a reload tap, carrying the button's text and style.
 */
package com.ixbevia.app.features.home.loading

import com.ixbevia.core.analytics.model.ElementStyle

data class ReloadTapped(val buttonText: String, val style: ElementStyle) : HomeLoaderEvent
