package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal

/** A full-screen sheet closed by [onCloseClick], in the form the login landing screen calls; [disableDrag] holds it open against swipes. */
@Composable
fun ModalSheetLayout(
    onCloseClick: () -> Unit,
    disableDrag: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
) = ModalSheetLayout(onDismiss = onCloseClick) { padding ->
    val setSheetDragEnabled = LocalSheetStateCallback.current
    DisposableEffect(disableDrag) {
        setSheetDragEnabled?.invoke(!disableDrag)
        onDispose { setSheetDragEnabled?.invoke(true) }
    }
    content(padding)
}

/** Clears the banners shown behind a sheet when the sheet opens, so that none covers it. */
@Composable
fun AlertEffect() {
    val bannerManager = BannerViewManagerLocal.current
    LaunchedEffect(Unit) { bannerManager.clearAllBanners() }
}
