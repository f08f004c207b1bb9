package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal

/** A full-screen sheet closed by [onCloseClick], in the form the login landing screen calls. */
@Composable
fun ModalSheetLayout(
    onCloseClick: () -> Unit,
    disableDrag: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) = ModalSheetLayout(onDismiss = onCloseClick, content = content)

/** Clears the banners shown behind a sheet when the sheet opens, so that none covers it. */
@Composable
fun AlertEffect() {
    val bannerManager = BannerViewManagerLocal.current
    LaunchedEffect(Unit) { bannerManager.clearAllBanners() }
}
