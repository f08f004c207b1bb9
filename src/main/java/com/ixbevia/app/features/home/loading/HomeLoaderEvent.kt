/*
 * UI events that the view model's onEvent maps to analytics and state changes.
 */
package com.ixbevia.app.features.home.loading

internal sealed interface HomeLoaderEvent
