package com.ixbevia.app.features.upgrade

/**
 * Effect to display an error banner to the user spawned from a failure.
 */
data class ShowErrorBanner(val error: Throwable) : ForceUpgradeEffect
