/*
 * Builds the camera permission screen for check deposit and connects it to a Hilt view model. On
 * every resume it reads the camera permission and hands the result straight to the caller, without
 * going through the view model. UI actions such as the screen view, back, close and the
 * change-permissions button become PermissionsEvent values passed to the view model's
 * processEvent. Effects from the view model are collected for as long as the screen stays
 * composed, and CameraPermissionEventCollector carries them out as a settings launch, a close or a
 * back navigation.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.ui.toggle2.PrimaryButton
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.getPermissionState
import effects.OneTimeEffect
import resources.IconResources
import resources.R
import app.design.theme.ZbTheme

@Composable
fun CameraPermissionScreen(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    onPermissionChanged: (Boolean) -> Unit,
    onClosePressed: () -> Unit,
) {
    val viewModel: CameraPermissionViewModel = hiltViewModel()
    // This bound method reference is the single event sink, shared by the UI and the collector, so
    // a settings launch error reaches the same view model as the clicks.
    val onEvent = viewModel::processEvent
    val context: Context = LocalContext.current
    // The value is null when no owner is provided, and the collector tolerates that by skipping
    // back navigation.
    val backPressedDispatcher: OnBackPressedDispatcher? =
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val bannerManager = BannerViewManagerLocal.current

    /**
     * Check the camera permission state whenever the screen is resumed,
     * e.g. after the user returns from the system settings.
     */
    LifecycleResumeEffect(true) {
        // The key true never changes, so the effect is not restarted and this block runs on every
        // resume, including the return from system settings. The Boolean from getPermissionState
        // is forwarded unchanged.
        onPermissionChanged(
            context.getPermissionState(Manifest.permission.CAMERA)
        )
        // The block must end with onPauseOrDispose, and there is nothing to undo on pause.
        onPauseOrDispose { }
    }

    // With the Unit key, collection starts once and ends when the screen leaves composition. The
    // collector keeps the context, callbacks and dispatcher captured at that first composition.
    LaunchedEffect(Unit) {
        viewModel.getEffects().collect(
            CameraPermissionEventCollector(
                context = context,
                eventProcessor = onEvent,
                bannerManager = bannerManager,
                onClosePressed = onClosePressed,
                backPressedDispatcher = backPressedDispatcher
            )
        )
    }

    // Despite the parameter name, this callback carries UI events to the view model, not the
    // permission result.
    CameraPermissionScaffold(
        onPermissionChanged = onEvent,
        paddingValues = paddingValues,
    )
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun CameraPermissionScaffold(
    onPermissionChanged: (events: PermissionsEvent) -> Unit,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(0.dp),
) {
    OneTimeEffect {
        onPermissionChanged.invoke(ScreenViewed)
    }
    // The Scaffold's inner padding is never used, because outer spacing comes only from
    // paddingValues, and that is why the lint warning is suppressed above.
    Scaffold(
        modifier = modifier
            .testTag("check_deposit_permission_screen")
            .fillMaxSize()
            .padding(paddingValues),
        topBar = { TopBar(onPermissionChanged = onPermissionChanged) },
        backgroundColor = ZbTheme.colors.color(ZbColor.focus10)
    ) {
        PermissionContent(onPermissionChanged = onPermissionChanged)
    }
}

@Composable
private fun TopBar(
    onPermissionChanged: (event: PermissionsEvent) -> Unit = {}
) {
    val context = LocalContext.current

    val imageBack = IconResources.arrow_left
    val close = IconResources.close

    // SpaceBetween plus the weighted title puts the two icons at the edges, while the title fills
    // and centers in the width between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // The click only emits a BackPressed event and does not navigate by itself.
        IconButton(
            onClick = {
                onBackClicked(
                    context = context,
                    onPermissionChanged = onPermissionChanged,
                    iconId = imageBack
                )
            },
            modifier = Modifier.testTag("check_deposit_permission_screen/button_back")
        ) {
            Icon(
                painter = painterResource(id = imageBack),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = ZbTheme.colors.color(ZbColor.focus90)
            )
        }

        Text(
            text = stringResource(R.string.banking_camera_permission_toolbar_title),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            color = ZbTheme.colors.color(ZbColor.focus90),
            textAlign = TextAlign.Center,
            style = ZbTheme.typography.titleMedium
        )

        // The click only emits a ClosePressed event, and closing happens only when an effect comes
        // back through the collector.
        IconButton(
            onClick = {
                onCloseIconClicked(
                    context = context,
                    onPermissionChanged = onPermissionChanged,
                    iconId = close
                )
            },
            modifier = Modifier.testTag("check_deposit_permission_screen/button_close")
        ) {
            Icon(
                painter = painterResource(id = close),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
                tint = ZbTheme.colors.color(ZbColor.focus90)
            )
        }
    }
}

/**
 * getResourceName returns the fully qualified name of the icon's resource, in package:type/entry
 * form, which becomes the event's iconName. It throws Resources.NotFoundException for an unknown
 * ID.
 */
private fun onBackClicked(
    context: Context,
    onPermissionChanged: (event: PermissionsEvent) -> Unit,
    iconId: Int
) {
    val resourceName = context.resources.getResourceName(iconId)
    onPermissionChanged.invoke(
        BackPressed(
            iconName = resourceName,
            buttonStyle = ElementStyle.ICON
        )
    )
}

/**
 * This mirrors onBackClicked but emits ClosePressed, so both icon events carry ICON as their
 * style.
 */
private fun onCloseIconClicked(
    context: Context,
    onPermissionChanged: (event: PermissionsEvent) -> Unit,
    iconId: Int
) {
    val resourceName = context.resources.getResourceName(iconId)
    onPermissionChanged.invoke(
        ClosePressed(
            iconName = resourceName,
            buttonStyle = ElementStyle.ICON
        )
    )
}

@Composable
private fun PermissionContent(
    onPermissionChanged: (event: PermissionsEvent) -> Unit = {}
) {
    // The outer column stacks the scrollable explanation above the button, and SpaceBetween pins
    // the button to the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f, fill = false) lets this column shrink on short screens, where verticalScroll
        // takes the overflow, without stretching on tall ones. This keeps the button visible.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The illustration is decorative, so it has no content description.
            Image(
                painter = painterResource(id = IconResources.camera_permission_illustration),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 28.dp, bottom = 32.dp)
                    .size(256.dp, 256.dp)
            )
            Text(
                text = stringResource(R.string.banking_camera_permission_title),
                modifier = Modifier.fillMaxWidth(),
                color = ZbTheme.colors.color(ZbColor.focus90),
                textAlign = TextAlign.Left,
                style = ZbTheme.typography.headlineSmall
            )
            Text(
                text = stringResource(R.string.banking_camera_permission_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                color = ZbTheme.colors.color(ZbColor.focus90),
                textAlign = TextAlign.Left,
                style = ZbTheme.typography.bodyMedium
            )
        }
        // The click lambda receives an element name and style from PrimaryButton, and these are
        // forwarded as they are.
        PrimaryButton(
            Modifier
                .testTag("check_deposit_permission_screen/button_change_permissions")
                .fillMaxWidth()
                .padding(bottom = 24.dp),
            stringResource(R.string.banking_camera_permission_button_text)
        ) { elementName, elementStyle ->
            emitButtonClick(onPermissionChanged = onPermissionChanged, elementName, elementStyle)
        }
    }
}

/**
 * buttonText takes the elementName supplied by the button rather than the label string passed
 * here.
 */
private fun emitButtonClick(
    onPermissionChanged: (event: PermissionsEvent) -> Unit,
    elementName: String,
    elementStyle: ElementStyle,
) {
    onPermissionChanged.invoke(
        ChangePermissionsPressed(
            buttonText = elementName,
            buttonStyle = elementStyle
        )
    )
}
