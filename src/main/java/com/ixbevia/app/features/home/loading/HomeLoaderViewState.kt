/*
 * Defaults keep content hidden until a session Loading or Error arrives.
 */
package com.ixbevia.app.features.home.loading

internal data class HomeLoaderViewState(
    val showContent: Boolean = false,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val showLogoutConfirmationModal: Boolean = false,
)
