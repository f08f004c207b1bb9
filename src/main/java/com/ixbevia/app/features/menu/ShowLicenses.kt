/*
 * Singleton effect requesting that the licenses screen be shown.
 */
package com.ixbevia.app.features.menu

internal data object ShowLicenses : MenuWebViewEffect
