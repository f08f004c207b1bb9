package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import android.Manifest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.compose.BackHandler
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.design.colors.ZbColor
import app.ui.toggle2.PrimaryButton
import tabs.TabItem
import components.ZbTabs
import kotlinx.coroutines.launch
import permissions.rememberPermissionLauncher
import resources.R
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

@Composable
fun InstructionsScreen(
    vm: InstructionsViewModel = hiltViewModel(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onCameraPermissionResult: (Boolean) -> Unit,
    onCloseClicked: () -> Unit,
) {
    // Collection is tied to the lifecycle, so state updates are only read while the screen is at
    // least started.
    val state by vm.state.collectAsStateWithLifecycle()
    // remember(vm) keeps the same function reference across recompositions, and every lambda below
    // calls it, so a new reference appears only when the view model instance changes.
    val eventProcessor = remember(vm) { vm::processEvent }

    // The permission result is not acted on here: it goes back to the view model as an event, and
    // any navigation comes later as one of the effects collected below.
    val cameraPermissionLauncher = rememberPermissionLauncher(Manifest.permission.CAMERA) { granted ->
        eventProcessor(HandleCameraPermissionResult(granted))
    }

    // The Unit key starts one collector when this composable enters composition and keeps it
    // through recompositions. The collector is cancelled when the composable leaves.
    LaunchedEffect(Unit) {
        vm.effects.collect { effect ->
            when (effect) {
                // Opens the system camera permission prompt, and its answer comes back through the
                // launcher callback above.
                ShowCameraPermissions -> cameraPermissionLauncher.launch()
                // Both navigation effects go through the same callback, and the Boolean tells the
                // caller whether the camera permission was granted: true here, false on the next
                // line.
                NavigateToCheckDeposit -> onCameraPermissionResult(true)
                NavigateToCameraPermissions -> onCameraPermissionResult(false)
            }
        }
    }

    // Passes everything to the private overload, which takes plain state and a lambda and does not
    // touch the view model.
    InstructionsScreen(
        state = state,
        eventProcessor = eventProcessor,
        contentPadding = contentPadding,
        onCloseClicked = onCloseClicked,
    )
}

@Composable
private fun InstructionsScreen(
    state: TabScreenInfoMapper,
    eventProcessor: (InstructionEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onCloseClicked: () -> Unit = {},
) {
    // animateScrollToPage is a suspend function, so tab and button handlers launch it in this
    // scope. The scope is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The page count comes from the number of InstructionScreens entries. Each entry's value is
    // used as its page index throughout this file.
    val pagerState = rememberPagerState { InstructionScreens.entries.size }
    Scaffold(
        modifier = Modifier
            .testTag("check_deposit_instructions_screen")
            .fillMaxSize()
            .padding(contentPadding),
        topBar = {
            InstructionsTopBar(
                onEndorseTabClicked = {
                    coroutineScope.launch {
                        // The tab handlers only scroll the pager. The selected tab then follows,
                        // because selectedIndex below is read from pagerState.currentPage.
                        pagerState.animateScrollToPage(InstructionScreens.ENDORSE.value)
                    }
                },
                onDepositTabClicked = {
                    coroutineScope.launch {
                        // This scroll animates the same PagerState as the endorse tab handler, so
                        // repeated taps move one shared pager.
                        pagerState.animateScrollToPage(InstructionScreens.DEPOSIT.value)
                    }
                },
                onCloseClicked = { elementStyle ->
                    eventProcessor(CloseButtonPressed(elementStyle, state.screenInfoForTab(pagerState.currentPage)))
                    onCloseClicked()
                },
                selectedIndex = pagerState.currentPage,
            )
        },
        bottomBar = {
            InstructionsBottomBar(
                selectedIndex = pagerState.currentPage,
                onNextClicked = { buttonText, buttonStyle ->
                    coroutineScope.launch {
                        // Next always targets the deposit page. The scroll is launched and the
                        // event is sent right away, without waiting for the animation to finish.
                        pagerState.animateScrollToPage(InstructionScreens.DEPOSIT.value)
                    }
                    eventProcessor(EndorseNextButtonPressed(buttonText, buttonStyle))
                },
                onImReadyClicked = { buttonText, buttonStyle ->
                    eventProcessor(DepositImReadyButtonPressed(buttonText, buttonStyle))
                },
            )
        },
        backgroundColor = ZbTheme.colors.color(ZbColor.focus10),
    ) { paddingValues ->
        InstructionsContent(
            screen = pagerState,
            eventProcessor = eventProcessor,
            contentPadding = paddingValues,
        )
    }
}

/*
 * Compose UI for the check deposit instructions screens.
 */
@Composable
private fun InstructionsContent(
    screen : PagerState,
    eventProcessor: (InstructionEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // This is a separate scope from the one in the overload. It drives the deposit page's back
    // navigation.
    val coroutineScope = rememberCoroutineScope()
    // The pager shares its PagerState with the top and bottom bars. Because userScrollEnabled is
    // true, swiping also changes currentPage, and the selected tab and the bottom button follow
    // it.
    HorizontalPager(
        state = screen,
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        verticalAlignment = Alignment.Top,
        userScrollEnabled = true,
    ) { currentScreen ->
        when (currentScreen) {
            // Each page gets its own view event, so EndorseScreenViewed and DepositScreenViewed
            // are reported separately as the user moves between pages.
            InstructionScreens.ENDORSE.value -> {
                EndorseContent(
                    onScreenViewed = { eventProcessor(EndorseScreenViewed) },
                )
            }

            // Only the deposit page gets an onBack. It scrolls the shared pager back to the
            // endorse page.
            InstructionScreens.DEPOSIT.value -> {
                DepositContent(
                    onScreenViewed = { eventProcessor(DepositScreenViewed) },
                    onBack = {
                        coroutineScope.launch {
                            screen.animateScrollToPage(InstructionScreens.ENDORSE.value)
                        }
                    },
                )
            }
        }
    }
}

@Composable
private fun InstructionsTopBar (
    onEndorseTabClicked: () -> Unit,
    onDepositTabClicked: () -> Unit,
    onCloseClicked: (ElementStyle) -> Unit,
    selectedIndex: Int,
) {
    Column {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The title is centered across the full width, while the close button is aligned to
            // the end of the same Box. They overlap rather than sharing space in a row.
            Text(
                text = stringResource(R.string.check_deposit_instructions_title),
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = ZbTheme.typography.titleMedium,
            )

            // ElementStyle.ICON goes into the close callback, and the overload puts it in the
            // CloseButtonPressed event it sends before calling onCloseClicked.
            IconButton(
                onClick = { onCloseClicked(ElementStyle.ICON) },
                modifier = Modifier
                    .testTag("check_deposit_instructions_screen/button_close")
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }

        // The tab order in the list must match the InstructionScreens page values, because
        // selectedIndex is a pager page index and not a tab identifier.
        ZbTabs(
            Modifier
                .testTag("check_deposit_instructions_screen/pager_instructions")
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 8.dp),
            28.dp,
            8.dp,
            8.dp,
            listOf(
                TabItem(stringResource(R.string.check_deposit_instructions_tab_endorse)) { onEndorseTabClicked() },
                TabItem(stringResource(R.string.check_deposit_instructions_tab_deposit)) { onDepositTabClicked() },
            ),
            selectedIndex,
            textStyle = ZbTheme.typography.labelMedium,
            textColor = ZbTheme.colors.color(ZbColor.focusDeviation_20_00),
        )
    }
}

@Composable
private fun DepositContent(
    onScreenViewed: () -> Unit,
    onBack: () -> Unit,
) {
    // Reports the view through TrackScreenViewed, and onScreenViewed sends DepositScreenViewed to
    // the view model.
    TrackScreenViewed { onScreenViewed() }
    // While this page is composed, the system back gesture scrolls the pager to the endorse page
    // instead of going to the default back handling.
    BackHandler { onBack() }
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        Spacer(Modifier.size(16.dp))

        // The card is 180dp tall with a rounded background. Its inner padding (25 by 23dp) leaves
        // room for the two stacked images.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .background(
                    ZbTheme.colors.color(ZbColor.focusDeviation_70_20),
                    RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 25.dp, vertical = 23.dp),
        ) {
            // This image is drawn first. Its 4dp padding insets it from the front image drawn on
            // top of it, and its background fills that inset area. FillBounds stretches it to the
            // box without keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.check_deposit_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center)
                    .padding(4.dp)
                    .background(ZbTheme.colors.color(ZbColor.focusDeviationWhite)),
                contentScale = ContentScale.FillBounds,
            )
            // This image is centered at full width, so it overlays the backing image above it.
            Image(
                painter = painterResource(R.drawable.check_deposit_front),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                contentScale = ContentScale.FillBounds,
            )
        }

        Spacer(Modifier.size(24.dp))

        InstructionsItem(
            number = 1,
            title = R.string.check_deposit_deposit_step1_title,
            subtitle = R.string.check_deposit_deposit_step1_description,
        )

        Spacer(Modifier.size(24.dp))

        InstructionsItem(
            number = 2,
            title = R.string.check_deposit_deposit_step2_title,
            subtitle = R.string.check_deposit_deposit_step2_description,
        )

        Spacer(Modifier.size(24.dp))

        InstructionsItem(
            number = 3,
            title = R.string.check_deposit_deposit_step3_title,
            subtitle = R.string.check_deposit_deposit_step3_description,
        )

        Spacer(Modifier.size(12.dp))

        // The 34dp start padding equals the 24dp minimum badge width plus the 10dp row spacing in
        // InstructionsItem. This lines the tips up with the step titles when the badge is at its
        // smallest.
        Column(modifier = Modifier.padding(start = 34.dp)) {
            Text(text = stringResource(R.string.check_deposit_deposit_tip1), style = ZbTheme.typography.bodyMedium)
            Text(text = stringResource(R.string.check_deposit_deposit_tip2), style = ZbTheme.typography.bodyMedium)
            Text(text = stringResource(R.string.check_deposit_deposit_tip3), style = ZbTheme.typography.bodyMedium)
            Text(text = stringResource(R.string.check_deposit_deposit_tip4), style = ZbTheme.typography.bodyMedium)
            Text(text = stringResource(R.string.check_deposit_deposit_tip5), style = ZbTheme.typography.bodyMedium)
            Spacer(Modifier.size(16.dp))
        }
    }
}

@Composable
private fun EndorseContent(
    onScreenViewed: () -> Unit,
) {
    TrackScreenViewed { onScreenViewed() }
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
    ) {
        Spacer(Modifier.size(16.dp))

        // The layout matches the deposit card but uses larger padding (43 by 30dp) around a single
        // image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .background(
                    ZbTheme.colors.color(ZbColor.focusDeviation_70_20),
                    RoundedCornerShape(16.dp)
                )
                .padding(horizontal = 43.dp, vertical = 30.dp),
        ) {
            Image(
                painter = painterResource(R.drawable.check_deposit_endorse),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillBounds,
            )
        }

        Spacer(Modifier.size(32.dp))

        // isEndorse = true makes only this step's description render through MarkdownText. Step 2
        // and all deposit steps use plain Text.
        InstructionsItem(
            number = 1,
            title = R.string.check_deposit_endorse_step1_title,
            subtitle = R.string.check_deposit_endorse_step1_description,
            isEndorse = true
        )

        Spacer(Modifier.size(24.dp))

        InstructionsItem(
            number = 2,
            title = R.string.check_deposit_endorse_step2_title,
            subtitle = R.string.check_deposit_endorse_step2_description,
        )

        Spacer(Modifier.size(16.dp))
    }
}

/**
 * title and subtitle are string resource ids, so they are resolved with stringResource inside the
 * item.
 */
@Composable
private fun InstructionsItem(
    number: Int,
    title: Int,
    subtitle: Int,
    isEndorse : Boolean = false
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // sizeIn keeps the circular badge between 24 and 32dp on each side, and the number
            // label is centered inside it.
            Box(
                modifier = Modifier
                    .background(
                        color = ZbTheme.colors.color(ZbColor.focus90),
                        shape = CircleShape
                    )
                    .sizeIn(minWidth = 24.dp, minHeight = 24.dp, maxWidth = 32.dp, maxHeight = 32.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = number.toString(),
                    color = ZbTheme.colors.color(ZbColor.focus00),
                    style = ZbTheme.typography.labelMedium,
                )
            }
            Text(
                text = stringResource(title),
                modifier = Modifier.fillMaxWidth(),
                color = ZbTheme.colors.color(ZbColor.focus90),
                style = ZbTheme.typography.titleSmall
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // Keeps the description aligned with the title next to the number badge
            Spacer(Modifier.sizeIn(minWidth = 24.dp, minHeight = 24.dp, maxWidth = 32.dp, maxHeight = 32.dp))
            // With isEndorse set, the subtitle string goes to MarkdownText. Otherwise it is shown
            // as plain text, with the same color and style in both cases.
            if (isEndorse) {
                MarkdownText(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(subtitle),
                    color = ZbTheme.colors.color(ZbColor.focus60),
                    style = ZbTheme.typography.bodyMedium,
                )
            } else {
                Text(
                    text = stringResource(subtitle),
                    modifier = Modifier.fillMaxWidth(),
                    color = ZbTheme.colors.color(ZbColor.focus60),
                    style = ZbTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
private fun InstructionsBottomBar(
    selectedIndex: Int = 0,
    onNextClicked: (String, ElementStyle) -> Unit,
    onImReadyClicked: (String, ElementStyle) -> Unit,
) {
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
    ) {
        when (selectedIndex) {
            InstructionScreens.ENDORSE.value -> {
                PrimaryButton(
                    modifier = Modifier
                        .testTag("check_deposit_instructions_screen/button_next")
                        .fillMaxWidth(),
                    text = stringResource(R.string.check_deposit_instructions_next),
                    onClick = { buttonText, style -> onNextClicked(buttonText, style) },
                )
            }

            InstructionScreens.DEPOSIT.value -> {
                // This button does not scroll or navigate here. The overload only sends
                // DepositImReadyButtonPressed to the view model.
                PrimaryButton(
                    modifier = Modifier
                        .testTag("check_deposit_instructions_screen/button_im_ready")
                        .fillMaxWidth(),
                    text = stringResource(R.string.check_deposit_instructions_im_ready),
                    onClick = { buttonText, style -> onImReadyClicked(buttonText, style) },
                )
            }
        }
    }
}
