/*
 * Event the view model answers by logging a primary-button press.
 */
package com.ixbevia.app.features.home.loading

internal data object ErrorScreenViewed : HomeLoaderEvent
