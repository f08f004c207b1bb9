package com.ixbevia.app.features.whatsnew

import ui.tracking.TrackScreenViewed
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixbevia.app.features.whatsnew.WhatsNewScreen.Details
import com.ixbevia.app.features.whatsnew.WhatsNewScreen.Overview
import com.ixbevia.app.features.whatsnew.WhatsNewScreen.WhatsNewRoute
import com.ixbevia.core.ui.design.colors.ZbColor
import app.zen.WhatsNewResponse
import app.whatsnew.details.WhatsNewDetailsScreen
import formatting.date
import app.nav.PushNavHost
import app.whatsnew.overview.whatsNewOverviewScreen
import app.di.Strings
import app.path.BasePath
import app.design.theme.ZbTheme

@Composable
internal fun WhatsNewScreen(
    parent: BasePath,
    whatsNew: WhatsNewResponse,
    closeType: CloseType = CloseType.DISMISS,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    model: WhatsNewViewModel = hiltViewModel(),
    onRequestDismiss: () -> Any,
) {
    val navController = rememberNavController()
    // Both destination paths and the host route come from this, so the start destination and the
    // route compared in the effect stay the same string.
    val hostRoute = WhatsNewRoute(parent)
    // Saved across recreation so the details page comes back. The effect below then navigates to
    // it again, and the route check keeps a second details entry off the back stack.
    val showDetails = rememberSaveable { mutableStateOf(false) }

    // Keeps the nested navigation in sync with the details flag
    LaunchedEffect(showDetails.value) {
        when (showDetails.value) {
            true -> {
                val currentRoute = navController.currentDestination?.route
                val route = Details.resolvePath(hostRoute)
                // Skips navigating when details are already on top, as after a restored back
                // stack, so one back press always returns to the overview.
                if (currentRoute != route) {
                    navController.navigate(route)
                }
            }
            // Reached whenever the flag is cleared, by the back arrow or by the details screen's
            // own callback, so both paths pop the nested stack the same way.
            false -> navController.popBackStack(Overview.resolvePath(hostRoute), inclusive = false)
        }
    }

    Scaffold(
        modifier = Modifier
            .testTag("whats_new_screen")
            .padding(contentPadding),
        topBar = {
            Box {
                Column(modifier = Modifier.align(Alignment.Center)) {
                    Text(
                        text = stringResource(Strings.whats_new_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = ZbTheme.colors.color(ZbColor.focus90),
                        textAlign = TextAlign.Center,
                        style = ZbTheme.typography.titleMedium,
                    )
                    Text(
                        text = whatsNew.date(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp),
                        color = ZbTheme.colors.color(ZbColor.focus90),
                        textAlign = TextAlign.Center,
                        style = ZbTheme.typography.bodySmall,
                    )
                }
                AnimatedVisibility(
                    visible = (closeType == CloseType.BACK) || showDetails.value,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    IconButton(
                        onClick = {
                            if (showDetails.value) {
                                showDetails.value = false
                            } else {
                                onRequestDismiss()
                            }
                        },
                        modifier = Modifier
                            .testTag("whats_new_screen/button_back")
                            .align(Alignment.CenterStart)
                            .padding(4.dp),
                    ) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
                // In BACK mode there is no close button, so leaving depends on the back arrow.
                if (closeType == CloseType.DISMISS) {
                    IconButton(
                        onClick = { onRequestDismiss() },
                        modifier = Modifier
                            .testTag("whats_new_screen/button_dismiss")
                            .align(Alignment.CenterEnd)
                            .padding(4.dp),
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
                Divider(modifier = Modifier.align(Alignment.BottomCenter))
            }
        },
        content = { paddingValues ->
            PushNavHost(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                navController = navController,
                startDestination = Overview.resolvePath(hostRoute),
                route = hostRoute.path,
            ) {
                composable(Overview.resolvePath(hostRoute)) {
                    TrackScreenViewed { model.onEvent(OverviewScreenViewed(closeType)) }
                    whatsNewOverviewScreen(
                        whatsNew.title,
                        whatsNew.overviewItems,
                        closeType,
                        { text, style ->
                            showDetails.value = true
                            model.onEvent(ViewDetailsClick(closeType, text, style))
                        },
                        { text, style ->
                            model.onEvent(GoToDashboardClick(text, style))
                            // The click is reported before the caller is asked to dismiss.
                            onRequestDismiss()
                        }
                    )
                }
                composable(Details.resolvePath(hostRoute)) {
                    TrackScreenViewed { model.onEvent(DetailsScreenViewed(closeType)) }
                    WhatsNewDetailsScreen(
                        closeType,
                        whatsNew.detailItems,
                    ) {
                        showDetails.value = false
                    }
                }
            }
        },
    )
}
