/*
 * Navigation event carrying the Throwable to show in an error banner.
 */
package com.ixbevia.app.features.dashboard

data class ShowErrorBanner(
  val error: Throwable
): NavigationEvent
