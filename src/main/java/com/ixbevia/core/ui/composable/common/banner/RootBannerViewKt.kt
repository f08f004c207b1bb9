/*
 * Shows the root banner from a BannerViewModel's state, collected with lifecycle awareness.
 * Visibility follows only the state's visible flag: the banner slides in from above the top edge
 * when the flag turns true and slides back up when it turns false. The timeout and the close
 * button both send DismissBannerEvent to the view model instead of hiding the banner here.
 */
package com.ixbevia.core.ui.composable.common.banner

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import kotlinx.coroutines.delay

@Composable
internal fun RootBannerView(vm: BannerViewModel) {
    val viewState by vm.getState().collectAsStateWithLifecycle()

    // Dismiss the banner automatically after a short delay once it becomes visible
    LaunchedEffect(viewState) {
        if (viewState.visible) {
            // Keyed on the state, so a manual dismiss before 5000 ms cancels this wait and no second
            // dismiss event is sent.
            delay(5000)
            vm.onEvent(DismissBannerEvent)
        }
    }

    // An offset of minus the full height starts and ends the slide just above the banner's own
    // position, and a damping ratio of 1 lets the spring settle without overshoot.
    AnimatedVisibility(
        visible = viewState.visible,
        modifier = Modifier.testTag("root_banner_view"),
        enter = slideInVertically(
            animationSpec = spring(dampingRatio = 1f, stiffness = 200f),
            initialOffsetY = { fullHeight -> -fullHeight }
        ),
        exit = slideOutVertically(
            animationSpec = spring(dampingRatio = 1f, stiffness = 200f),
            targetOffsetY = { fullHeight -> -fullHeight }
        )
    ) {
        with(viewState) {
            // Content and test tag are read from the current view state, so each new state redraws
            // the banner with its own values.
            Banner(
                modifier = Modifier
                    .padding(16.dp)
                    .testTag(semanticsTag)
                    .statusBarsPadding(),
                title = title,
                message = message,
                icon = icon,
                iconTint = iconTint,
                onDismiss = { vm.onEvent(DismissBannerEvent) }
            )
        }
    }
}
