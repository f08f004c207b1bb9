/*
 * Sealed event type that lets banner handlers match every case without an else branch.
 */
package com.ixbevia.core.ui.composable.common.banner

sealed interface BannerEvent
