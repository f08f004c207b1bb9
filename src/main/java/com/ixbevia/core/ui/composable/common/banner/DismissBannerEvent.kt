/*
 * Stateless singleton event that hides the banner and runs its stored dismiss callback.
 */
package com.ixbevia.core.ui.composable.common.banner

object DismissBannerEvent : BannerEvent
