/*
 * Shows stacked bottom sheets in Compose. Each ModalSheetLayout call registers a sheet with the
 * host state read from LocalModalSheetHostState: it is pushed when the call enters composition and
 * removed when it leaves. ModalSheetHost draws the parent host's current sheet and then calls
 * itself under a new child host state, so sheets opened inside a sheet nest one level deeper.
 * MovableModalSheetLayout draws the scrim, anchors the sheet between the container bottom
 * (Collapsed) and container height minus sheet height (Expanded), and reports dismissal once the
 * sheet settles collapsed after having been open. ModalSheetNavHost maps navigation destinations
 * onto these sheets.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.gestures.snapTo
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentCompositionLocalContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.LocalOwnersProvider
import androidx.navigation.compose.rememberNavController
import app.ui.toggle2.PrimaryButton
import com.ixbevia.core.ui.composable.common.InputField
import com.ixbevia.core.ui.utils.rememberNamedNavController
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.ui.shadows.shadowMain
import app.design.theme.ZbTheme
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/**
 * Read by sheet content to switch tap and drag dismissal on or off. MovableModalSheetLayout
 * provides a setter for its dismissible flag here; outside a sheet the value is null.
 */
val LocalSheetStateCallback: ProvidableCompositionLocal<((Boolean) -> Unit)?> =
    compositionLocalOf { null }
/**
 * Reading this without an enclosing provider throws, because the default factory calls error.
 */
internal val LocalSheetLabel: ProvidableCompositionLocal<String> = compositionLocalOf { error("not set") }

/**
 * The Box catches taps at full size whether or not the scrim is visible, so a tap anywhere inside
 * it calls onTap while dismissOnTap is true; only the coloured Spacer fades in and out.
 */
@Composable
fun ContentScrim(
    color: Color,
    visible: Boolean,
    dismissOnTap: Boolean = true,
    onTap: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(dismissOnTap) {
                // The pointer block is keyed on dismissOnTap, so flipping the flag restarts it;
                // while the flag is false no tap detector runs.
                if (dismissOnTap) {
                    detectTapGestures { onTap() }
                }
            }
    ) {
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Spacer(
                Modifier
                    .fillMaxSize()
                    .background(color)
            )
        }
    }
}

/**
 * Recursive host: it renders the parent's current sheet and passes the child host's current sheet
 * state so this sheet can shrink behind an opening child. The recursion stops at the first level
 * whose parent has no current sheet.
 */
@Composable
fun ModalSheetHost() {
    val parent = LocalModalSheetHostState.current
    val state = rememberModalSheetHostState(parent)
    val childSheetState = state.currentSheet?.bottomSheetState
    val currentSheet = parent.currentSheet
    if (currentSheet != null) {
        // Restores the composition locals captured where ModalSheetLayout was called, so the sheet
        // content sees the caller's values rather than the host's.
        CompositionLocalProvider(currentSheet.compositionLocalContext) {
            MovableModalSheetLayout(
                sheetState = currentSheet.bottomSheetState,
                childSheetState = childSheetState,
                level = parent.level,
                dismissOnBackPress = currentSheet.dismissOnBackPress,
                showContentScrim = currentSheet.showContentScrim,
                isFullScreen = currentSheet.isFullScreen,
                onDismiss = currentSheet.onDismiss,
                semanticsTag = currentSheet.semanticsTag,
            ) { padding ->
                CompositionLocalProvider(LocalModalSheetHostState provides state) {
                    currentSheet.content(padding)
                }
            }
            val focusManager = LocalFocusManager.current
            val childModalOpened = isChildModalOpened
            // Clears focus only on the change to true, so an open keyboard in this sheet is
            // dismissed when a child modal is reported open.
            LaunchedEffect(childModalOpened) {
                if (childModalOpened) {
                    focusManager.clearFocus()
                }
            }
            // Sheets opened from within this sheet are hosted one level deeper
            CompositionLocalProvider(LocalModalSheetHostState provides state) {
                ModalSheetHost()
            }
        }
    }
}

/**
 * Draws nothing itself and only registers a ModalSheetState with the current host. The state is
 * remembered without keys, so parameter changes after the first composition, including a new
 * onDismiss, are not picked up.
 */
@Composable
fun ModalSheetLayout(
    bottomSheetState: AnchoredDraggableState<SheetState> = rememberDefaultModalSheetState(),
    dismissOnBackPress: Boolean = true,
    showContentScrim: Boolean = false,
    onDismiss: () -> Unit,
    isFullScreen: Boolean = true,
    semanticsTag: String? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    val compositionLocalContext = currentCompositionLocalContext
    val item = remember {
        ModalSheetState(
            bottomSheetState = bottomSheetState,
            dismissOnBackPress = dismissOnBackPress,
            isFullScreen = isFullScreen,
            showContentScrim = showContentScrim,
            onDismiss = onDismiss,
            semanticsTag = semanticsTag,
            compositionLocalContext = compositionLocalContext,
            content = movableContentOf { padding: PaddingValues -> content(padding) }
        )
    }
    val state = LocalModalSheetHostState.current
    // Keyed on both the item and the host: if the host state changes, the sheet is removed from
    // the old host and pushed to the new one.
    DisposableEffect(item, state) {
        state.pushSheet(item)
        onDispose {
            state.removeSheet(item)
        }
    }
}

/**
 * Wires a NavHostController to the current lifecycle, view model store and back dispatcher, builds
 * a graph with an empty start destination, and shows the current back stack entry inside a
 * ModalSheetLayout.
 */
@Composable
fun ModalSheetNavHost(
    navController: NavHostController,
    route: String? = null,
    showContentScrim: Boolean = false,
    onDismiss: () -> Unit = {},
    builder: NavGraphBuilder.() -> Unit,
) {
    val navigator = navController.navigatorProvider.getNavigator(ModalSheetNavigator::class.java)
    val saveableStateHolder = rememberSaveableStateHolder()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Throws IllegalArgumentException when no ViewModelStoreOwner is provided.
    val viewModelStoreOwner = requireNotNull(LocalViewModelStoreOwner.current)
    navController.setViewModelStore(viewModelStoreOwner.viewModelStore)
    navController.setLifecycleOwner(lifecycleOwner)
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    if (onBackPressedDispatcher != null) {
        navController.setOnBackPressedDispatcher(onBackPressedDispatcher)
    }
    // Back handling by the controller is switched on only while this composable is in composition.
    DisposableEffect(navController) {
        navController.enableOnBackPressed(true)
        onDispose {
            navController.enableOnBackPressed(false)
        }
    }
    // With no route given, a navigator id of abc yields the graph route modal-sheet-host-abc, so
    // each navigator gets its own graph route.
    val graphRoute = route ?: "modal-sheet-host-${navigator.navigatorId}"
    // A start destination that composes nothing, so the graph can rest at its start while no sheet
    // is shown.
    val startDestination = ModalSheetNavigator.ModalSheetDestination(navigator, false) { _, _, _ -> }
    startDestination.route = navigator.emptyRoute
    // The graph is rebuilt only when one of these keys changes; the empty destination is added
    // after the builder runs.
    val graph = remember(navigator.emptyRoute, graphRoute, builder) {
        NavGraphBuilder(navController.navigatorProvider, navigator.emptyRoute, graphRoute)
            .apply(builder)
            .build()
            .also { it.addDestination(startDestination) }
    }
    navController.graph = graph
    // Starts as null until the navigator's flow emits.
    val currentBackStackEntry by navigator.currentContent.collectAsStateWithLifecycle(null)
    currentBackStackEntry?.let { entry ->
        val sheetState = rememberDefaultModalSheetState()
        val destination = entry.destination as ModalSheetNavigator.ModalSheetDestination
        ModalSheetLayout(
            bottomSheetState = sheetState,
            dismissOnBackPress = false,
            showContentScrim = showContentScrim,
            onDismiss = {
                navigator.popCurrent()
                onDismiss()
            },
            isFullScreen = destination.isFullScreen,
            semanticsTag = createModalSheetRoute(destination.route),
        ) { contentPadding ->
            entry.LocalOwnersProvider(saveableStateHolder) {
                // Padding is applied by this Box, so the destination always receives zero
                // PaddingValues.
                Box(Modifier.padding(contentPadding)) {
                    destination.content(entry, sheetState, PaddingValues())
                }
            }
        }
        // Whenever the navigator reports no current entry, the sheet jumps to Collapsed without
        // animating.
        LaunchedEffect(Unit) {
            navigator.hasCurrentEntry.filter { !it }.collect {
                sheetState.snapTo(SheetState.Collapsed)
            }
        }
    }
    // Runs on every change of the current entry, including the first null value.
    LaunchedEffect(currentBackStackEntry) {
        navigator.clearEntries()
    }
}

/**
 * Renders one sheet: scrim, back handling, measured anchors, drag and nested scroll, scaling
 * behind a child, the first expansion, and the dismiss callback.
 */
@Composable
private fun MovableModalSheetLayout(
    sheetState: AnchoredDraggableState<SheetState>,
    childSheetState: AnchoredDraggableState<SheetState>?,
    level: Int,
    dismissOnBackPress: Boolean,
    showContentScrim: Boolean,
    isFullScreen: Boolean,
    onDismiss: () -> Unit,
    semanticsTag: String?,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Sheet content can switch this off through LocalSheetStateCallback to block tap and drag dismissal
    val dismissible = rememberSaveable { mutableStateOf(true) }
    // A test tag is added only when one is given.
    val semanticsModifier = if (semanticsTag == null) {
        null
    } else {
        Modifier.semantics { testTag = semanticsTag }
    }
    val scope = rememberCoroutineScope()

    // Enabled only while the sheet is not heading to Collapsed, so once the collapse starts, later
    // back presses reach other handlers.
    BackHandler(dismissOnBackPress && sheetState.targetValue != SheetState.Collapsed) {
        scope.launch {
            sheetState.animateTo(SheetState.Collapsed)
        }
    }
    CompositionLocalProvider(
        LocalSheetStateCallback provides { dismissible.value = it }
    ) {
        // A child counts as opened only when it targets a non-collapsed state and its top sits
        // within the 20dp threshold; at density 2 that is 40px, so a child offset of 30 counts and
        // 500 does not.
        val isChildSheetOpened = childSheetState != null &&
            childSheetState.targetValue != SheetState.Collapsed &&
            childSheetState.offset <= scaleAnimationOffsetThreshold
        // Nested sheets always show a scrim; a top-level sheet shows one only if asked or while a
        // child is open.
        val showScrim = showContentScrim || level > 0 || isChildSheetOpened
        // The offset is NaN until anchors are set, so no scrim is drawn before the first
        // measurement.
        if (!sheetState.offset.isNaN()) {
            ContentScrim(
                color = Color.Black.copy(alpha = scrimAlpha(sheetState)),
                visible = showScrim,
                dismissOnTap = dismissible.value,
                onTap = {
                    scope.launch {
                        sheetState.animateTo(SheetState.Collapsed)
                    }
                }
            )
        }
        var containerHeight by remember { mutableStateOf<Float?>(null) }
        val baseModifier = Modifier.then(semanticsModifier ?: Modifier)
        // Non-full-screen sheets are inset by the navigation bar and by 10dp per level, so level 2
        // starts 20dp lower.
        val layoutModifier = if (isFullScreen) {
            baseModifier.fillMaxSize()
        } else {
            baseModifier
                .navigationBarsPadding()
                .padding(top = 10.dp * level)
                .fillMaxSize()
        }
        Box(layoutModifier.onSizeChanged { containerHeight = it.height.toFloat() }) {
            var sheetHeight by remember { mutableStateOf<Float?>(null) }
            val currentContainerHeight = containerHeight
            val currentSheetHeight = sheetHeight
            // Anchors wait for both heights. With a container of 2000px and a sheet of 800px,
            // Collapsed is 2000 and Expanded is 1200; a 2500px sheet clamps Expanded to 0.
            LaunchedEffect(currentContainerHeight, currentSheetHeight) {
                if (currentContainerHeight != null && currentSheetHeight != null) {
                    sheetState.updateAnchors(
                        DraggableAnchors {
                            SheetState.Collapsed at currentContainerHeight
                            SheetState.Expanded at (currentContainerHeight - currentSheetHeight).coerceAtLeast(0f)
                        }
                    )
                }
            }
            // Nothing is drawn until the container has been measured; the sheet's height then
            // comes from its own onSizeChanged below.
            if (currentContainerHeight != null) {
                val nestedScrollConnection = rememberBottomSheetNestedScrollConnection(sheetState)
                // The nested scroll connection follows the dismissible flag, so content scrolling
                // cannot drag the sheet while dismissal is blocked.
                LaunchedEffect(dismissible.value) {
                    nestedScrollConnection.enabled = dismissible.value
                }
                // Shrinks this sheet to 90% while a child is opened; the top-centre origin keeps
                // its top edge in place.
                val scale by animateFloatAsState(if (isChildSheetOpened) 0.9f else 1f, label = "")
                val shape = if (isFullScreen) RectangleShape else ZbTheme.shapes.topRounded
                // Drag is enabled only after the sheet has left Collapsed and while it is
                // dismissible. Height changes are animated, and the resulting sizes feed the
                // anchor update above.
                val sheetModifier = Modifier
                    .fillMaxWidth()
                    .nestedScroll(nestedScrollConnection)
                    .offset {
                        if (sheetState.offset.isNaN()) {
                            // Before anchors exist, the sheet sits at the container height, which
                            // is the collapsed position below the visible area.
                            IntOffset(x = 0, y = currentContainerHeight.roundToInt())
                        } else {
                            IntOffset(x = 0, y = sheetState.offset.roundToInt())
                        }
                    }
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        transformOrigin = TransformOrigin(0.5f, 0f)
                    )
                    .anchoredDraggable(
                        sheetState,
                        Orientation.Vertical,
                        enabled = sheetState.currentValue != SheetState.Collapsed && dismissible.value
                    )
                    .onSizeChanged { sheetHeight = it.height.toFloat() }
                    .animateContentSize()
                // Only wrap-content sheets get the shadow and rounded top.
                Surface(
                    modifier = if (!isFullScreen) sheetModifier.shadowMain(ZbTheme.shapes.topRounded) else sheetModifier,
                    shape = shape,
                ) {
                    // Full-screen sheets receive the system bar insets as padding; other sheets
                    // get zero padding.
                    content(if (isFullScreen) WindowInsets.systemBars.asPaddingValues() else PaddingValues())
                }
            }
        }
    }
    // Lets the settle effect below call the latest onDismiss without restarting.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Relaunches when the anchors change and expands only once the offset is a number, that is,
    // once anchors exist.
    LaunchedEffect(sheetState, sheetState.anchors) {
        try {
            if (!sheetState.offset.isNaN()) {
                expandSheet(sheetState)
            }
        } catch (e: CancellationException) {
            // An interrupted expansion is not an error
        }
    }
    // Guards the initial Collapsed state. At start, settled Collapsed with the flag false does
    // nothing; settling at Expanded sets the flag. It is never reset here, so every later settle
    // at Collapsed calls onDismiss.
    val hasExpanded = remember { mutableStateOf(false) }
    LaunchedEffect(sheetState.settledValue, hasExpanded.value) {
        if (sheetState.settledValue == SheetState.Collapsed) {
            if (hasExpanded.value) {
                currentOnDismiss()
            }
        } else {
            hasExpanded.value = true
        }
    }
}

/**
 * Preview that nests itself: the full-screen destination renders this preview again, so every
 * level can open a deeper one.
 */
@Composable
internal fun PreviewFullSheetWithModalSheetNavHost() {
    val navController = rememberNamedNavController(rememberModalSheetNavController(), "nested")
    var compositionLocalOverride by remember { mutableStateOf<String?>(null) }
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SheetGrabBar()
        Text("Full sheet", style = ZbTheme.typography.titleLarge)
        Text(
            "Current composition local value = [${LocalSheetLabel.current}]",
            style = ZbTheme.typography.bodyExtraSmall
        )
        Text("isChildModalOpened = [$isChildModalOpened]")
        InputField(
            modifier = Modifier.fillMaxWidth(),
            text = compositionLocalOverride ?: "",
            onValueChange = { compositionLocalOverride = if (it.isBlank()) null else it },
            placeholder = "Override nested sheet composition local",
        )
        PrimaryButton(
            text = "Show nested full sheet",
            onClick = { _, _ -> navController.navigate("NESTED_FULL") }
        )
        PrimaryButton(
            text = "Show nested wrap sheet",
            onClick = { _, _ -> navController.navigate("NESTED_WRAP") }
        )
        Text(LoremIpsum(300).values.joinToString())
    }
    val override = compositionLocalOverride
    // Both branches build the same graph. With an override, the nested host is composed under a
    // LocalSheetLabel provider, so its sheets capture that value; otherwise they inherit the outer
    // label.
    if (!override.isNullOrBlank()) {
        CompositionLocalProvider(LocalSheetLabel provides override) {
            ModalSheetNavHost(navController) {
                sheetFullScreen("NESTED_FULL") { _, _, _ -> PreviewFullSheetWithModalSheetNavHost() }
                sheetWrapContent("NESTED_WRAP") { _, _, _ -> PreviewPrimarySheetWrap() }
            }
        }
    } else {
        ModalSheetNavHost(navController) {
            sheetFullScreen("NESTED_FULL") { _, _, _ -> PreviewFullSheetWithModalSheetNavHost() }
            sheetWrapContent("NESTED_WRAP") { _, _, _ -> PreviewPrimarySheetWrap() }
        }
    }
}

/**
 * Short content, used to show a sheet whose height follows its content.
 */
@Composable
internal fun PreviewPrimarySheetWrap() {
    Column(
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        SheetGrabBar()
        Text("This sheet wraps its content", style = ZbTheme.typography.titleMedium)
        Text(
            "Current composition local value = [${LocalSheetLabel.current}]",
            style = ZbTheme.typography.bodyExtraSmall
        )
        Text(LoremIpsum(30).values.joinToString())
    }
}

/**
 * String templates render a null route as MODAL-SHEET(null).
 */
fun createModalSheetRoute(route: String?): String = "MODAL-SHEET($route)"

/**
 * 20dp converted with the current density, so the pixel threshold changes with the screen.
 */
private val scaleAnimationOffsetThreshold: Float
    @Composable get() = with(LocalDensity.current) { 20.dp.toPx() }

/**
 * A new connection is created only when the sheet state instance changes.
 */
@Composable
private fun rememberBottomSheetNestedScrollConnection(
    state: AnchoredDraggableState<SheetState>
): BottomSheetNestedScrollConnection =
    remember(state) { BottomSheetNestedScrollConnection(state) }

/**
 * Starts collapsed. A slow release settles on the next anchor once moved past 40% of the gap: with
 * anchors at 2000 and 1200, that is 320px. Faster releases are judged by a velocity threshold of
 * 20dp in pixels. The density is captured once, because remember has no keys.
 */
@Composable
fun rememberDefaultModalSheetState(): AnchoredDraggableState<SheetState> {
    val density = LocalDensity.current
    return remember {
        AnchoredDraggableState(
            initialValue = SheetState.Collapsed,
            positionalThreshold = { distance -> distance * 0.4f },
            velocityThreshold = { with(density) { 20.dp.toPx() } },
            snapAnimationSpec = tween(400, easing = ZbTheme.animation.standardEasing),
            decayAnimationSpec = exponentialDecay(),
        )
    }
}

@Composable
fun rememberModalSheetNavController(): NavHostController {
    // Only the navigator id is saved; on restore a new ModalSheetNavigator is built with that id.
    val modalSheetNavigator = rememberSaveable(
        saver = Saver(
            save = { navigator: ModalSheetNavigator -> navigator.navigatorId },
            restore = { navigatorId: String -> ModalSheetNavigator(navigatorId) }
        )
    ) { ModalSheetNavigator() }
    return rememberNavController(modalSheetNavigator)
}
