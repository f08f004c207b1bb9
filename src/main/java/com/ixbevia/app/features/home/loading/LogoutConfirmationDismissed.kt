/*
 * Event that only hides the logout confirmation modal, with no analytics.
 */
package com.ixbevia.app.features.home.loading

internal data object LogoutConfirmationDismissed : HomeLoaderEvent
