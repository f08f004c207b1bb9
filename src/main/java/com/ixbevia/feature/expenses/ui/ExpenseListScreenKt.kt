/*
 * Renders the expense list screen with Jetpack Compose. The public entry composable gets its state
 * from a Hilt view model, hosts the modal sheets, and hands each one-off view-model event to an
 * ExpenseEventCollector. The private overload draws the UI from an ExpenseListViewState alone.
 * Every user action goes back as an ExpenseListEvent through a single processing lambda, so no
 * composable changes state itself. The lazy list always starts with a chart item, followed by
 * either an empty placeholder or an optional banner, a review prompt and month headers mixed with
 * expense rows. Scroll position is reported back through ListScrolled, and on-screen positions
 * measured with onGloballyPositioned place the refresh indicator and a loading spinner.
 */
package com.ixbevia.feature.expenses.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import appreview.LocalAppReviewModalManager
import app.chart.Chart
import app.chart.ChartViewState
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.isChildModalOpened
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.design.colors.ZbColor
import app.ui.toggle2.IconButton as ZbIconButton
import app.ui.toggle2.ToggleButton
import app.ui.toggle2.ToggleButtonItem
import com.ixbevia.feature.expenses.ui.listitem.ExpenseListItem
import effects.OneTimeEffect
import expenses.R
import app.ui.loading.LoadingSpinner
import app.path.BasePath
import app.design.theme.ZbDimens
import app.design.theme.ZbTheme

/**
 * Stateful wrapper: it binds the view model, the modal host and the event collector around the
 * stateless overload. The parent argument is used only to build the route that the modal host and
 * the collector share.
 */
@Composable
fun ExpenseListScreen(
    parent: BasePath,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    vm: ExpenseListViewModel = hiltViewModel(),
) {
    // Rebuilt from parent on each recomposition. The same value goes to the modal host and to
    // every collector, so both address the same route.
    val hostRoute = ExpenseListRoute(parent)
    // Collection pauses while the lifecycle is below STARTED, so this value may lag behind the
    // view model while the screen is hidden.
    val state by vm.uiState.collectAsStateWithLifecycle()
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current

    // Keyed on vm, so children get the same function reference on every recomposition. Only a
    // different view model instance produces a new reference.
    val eventProcessor = remember(vm) { vm::processEvent }

    // Read during composition. The effect below restarts on each change of this value.
    val childModalOpened = isChildModalOpened
    val modalNavController = rememberModalSheetNavController()
    val inAppReviewFeedbackManager = LocalAppReviewModalManager.current

    // This also runs on first composition, so the view model always receives an initial
    // ChildModalOpened or ChildModalClosed, not just later changes.
    LaunchedEffect(childModalOpened) {
        vm.processEvent(
            if (childModalOpened) ChildModalOpened else ChildModalClosed
        )
    }

    // The two callbacks are positional. The first asks the view model to set
    // SetShowReviewPromptOnReturn. The second wraps the two values it receives into
    // ShowEditExpenseSuccess.
    ExpenseListModalHost(
        hostRoute,
        modalNavController,
        { eventProcessor(SetShowReviewPromptOnReturn) },
        { first, second -> eventProcessor(ShowEditExpenseSuccess(first, second)) },
    )

    // The stateless overload gets only the state, the padding and the event lambda. It never
    // touches the view model.
    ExpenseListScreen(state, contentPadding, eventProcessor)

    // Keyed on the events flow, so collection restarts only if vm.events returns a different
    // instance, and it is cancelled when this composable leaves composition. A fresh
    // ExpenseEventCollector is built for each event, using the values captured when the effect
    // launched, and saved changes are fed back through vm::processEvent.
    LaunchedEffect(vm.events) {
        vm.events.collect { effect ->
            ExpenseEventCollector(
                bannerViewManager = bannerManager,
                context = context,
                navController = modalNavController,
                expenseListRoute = hostRoute,
                onChangesSaved = vm::processEvent,
                appReviewModalViewManager = inAppReviewFeedbackManager,
            ).handleEvent(effect)
        }
    }
}

/**
 * Stateless renderer: it reads only expenseListState and local scroll/layout state, and reports
 * everything through eventProcessor.
 */
@Composable
private fun ExpenseListScreen(
    expenseListState: ExpenseListViewState,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    eventProcessor: (ExpenseListEvent) -> Unit,
) {
    // One list state is shared by the derived values here, the collapsed-bar check and
    // ExpenseListChart. All of their index checks assume the chart is item 0.
    val lazyListState = rememberLazyListState()
    val density = LocalDensity.current

    // fabOffset holds the root position of the collapsed chart bar and positions the list spinner.
    // It stays Offset.Zero until that bar has been laid out, and keeps its last value after the
    // bar disappears.
    var fabOffset by remember { mutableStateOf(Offset.Zero) }
    // topInset holds the root position of the title text and pushes the refresh indicator down. It
    // stays Offset.Zero if the title has never been shown, as in embedded mode.
    var topInset by remember { mutableStateOf(Offset.Zero) }

    val isListAtTop by remember { derivedStateOf { lazyListState.firstVisibleItemIndex == 0 } }
    // Composition fails with IllegalArgumentException if no OnBackPressedDispatcherOwner is
    // provided above this screen. This happens even in embedded mode, where the back button is
    // never drawn.
    val backDispatcher =
        requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

    // Wrapped in derivedStateOf, so readers see a new value only when the item count changes, not
    // on every scroll frame.
    val totalItems by remember {
        derivedStateOf {
            lazyListState.layoutInfo.totalItemsCount
        }
    }
    // Index of the furthest visible item, or null before anything is laid out. For example, with
    // items 3 to 7 on screen this is 7.
    val lastVisibleItem by remember {
        derivedStateOf {
            lazyListState.layoutInfo.visibleItemsInfo.maxByOrNull { it.index }?.index
        }
    }

    // Reports scroll progress only once real list items (not the empty placeholder) are visible.
    LaunchedEffect(totalItems, lastVisibleItem) {
        // Skips reporting before the first layout and whenever the empty placeholder is visible.
        // For example, the chart plus the placeholder give two visible items, and the effect
        // returns without sending anything.
        if (lazyListState.layoutInfo.visibleItemsInfo.isEmpty() ||
            lazyListState.layoutInfo.visibleItemsInfo.any { it.key == "ITEM_KEY_EMPTY_LIST" }
        ) {
            return@LaunchedEffect
        }

        // For example, with 12 items and indices 0 to 4 visible, this sends ListScrolled(4, 12).
        // The effect runs again only when either key changes.
        lastVisibleItem?.let { index ->
            eventProcessor(
                ListScrolled(index, totalItems)
            )
        }
    }

    // The outer Box lets the list spinner at the bottom overlay the refreshable content.
    Box(
        modifier = Modifier.background(ZbTheme.colors.color(ZbColor.focus00)),
    ) {
        // The refresh indicator is padded down by the title's root y, converted to dp, so it
        // appears under the title. When topInset is zero it sits at the very top.
        PullToRefresh(
            indicatorModifier = Modifier.padding(top = with(density) { topInset.y.toDp() }),
            refreshing = expenseListState.isPullToRefresh,
            onRefresh = { eventProcessor(PullToRefresh) },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding),
                ) {
                    Box {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            // Embedded mode drops both the back button and the title. topInset is
                            // then no longer updated.
                            if (!expenseListState.isEmbedded) {
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                ) {
                                    // Delegates to the dispatcher, so whichever back callback is
                                    // currently registered decides what happens.
                                    IconButton(
                                        onClick = { backDispatcher.onBackPressed() },
                                        modifier = Modifier
                                            .align(Alignment.CenterStart)
                                            .testTag("expense_list_screen/button_back"),
                                    ) {
                                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                                    }
                                    // Because onGloballyPositioned comes before padding in the
                                    // chain, the recorded position is the top of the padded title
                                    // area.
                                    Text(
                                        text = stringResource(R.string.expense_list_title),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.Center)
                                            .onGloballyPositioned { topInset = it.positionInRoot() }
                                            .padding(top = 10.dp, bottom = 8.dp),
                                        textAlign = TextAlign.Center,
                                        style = ZbTheme.typography.titleLarge,
                                    )
                                }
                            }
                            // While the list is hidden, the filter toggle, the ScreenViewed
                            // request and the collapsed chart bar are all left out.
                            if (expenseListState.showExpenseList) {
                                OneTimeEffect {
                                    eventProcessor(ScreenViewed)
                                }
                                // Only the 8dp spacer depends on filterOptions. The toggle below
                                // is shown whether or not filterOptions is null.
                                AnimatedVisibility(
                                    visible = expenseListState.filterOptions != null,
                                    enter = fadeIn() + expandVertically(initialHeight = { 0 }),
                                    exit = fadeOut() + shrinkVertically(targetHeight = { 0 }),
                                ) {
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                                // Tapping the first or second item sends FilterList with
                                // filterIds[0] or filterIds[1]. The index is read inside the click
                                // lambda, so filterIds needs at least two entries by the time a
                                // button is tapped. selectedFilterIndex decides which item is
                                // drawn as selected.
                                ToggleButton(
                                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                    28.dp,
                                    8.dp,
                                    8.dp,
                                    listOf(
                                        ToggleButtonItem(stringResource(R.string.expense_list_filter_first)) { actionText ->
                                            eventProcessor(
                                                FilterList(
                                                    expenseListState.filterIds[0],
                                                )
                                            )
                                        },
                                        ToggleButtonItem(stringResource(R.string.expense_list_filter_second)) { actionText ->
                                            eventProcessor(
                                                FilterList(
                                                    expenseListState.filterIds[1],
                                                )
                                            )
                                        },
                                    ),
                                    expenseListState.selectedFilterIndex,
                                    textStyle = ZbTheme.typography.bodyMedium,
                                    color = ZbTheme.colors.color(ZbColor.focusDeviation_10_20),
                                )
                                // Counts item 0 (the chart) and the item after it. For example,
                                // firstVisibleItemIndex 1 keeps the bar hidden and 2 shows it.
                                val showCollapsedChart by remember {
                                    derivedStateOf { lazyListState.firstVisibleItemIndex >= 2 }
                                }
                                if (showCollapsedChart) {
                                    // With no collapsedChart nothing is drawn, and fabOffset keeps
                                    // whatever position it last recorded.
                                    expenseListState.collapsedChart?.let { collapsedChart ->
                                        CollapsedChartBar(
                                            Modifier.onGloballyPositioned { fabOffset = it.positionInRoot() },
                                            collapsedChart,
                                            { eventProcessor(ShowTooltip(it)) },
                                        )
                                    }
                                }
                            }
                        }
                    }
                    Box {
                        androidx.compose.animation.AnimatedVisibility(
                            visible = expenseListState.showExpenseList,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // The same lazyListState drives the scroll report, the collapsed bar
                            // and the chart's animate flag. Inserting an item before the chart
                            // would shift all of their index checks.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = lazyListState,
                            ) {
                                // Always item 0, whether or not there are any expenses.
                                item {
                                    ExpenseListChart(
                                        chartInfo = expenseListState.toChartState(animateChanges = true),
                                        onEvent = eventProcessor,
                                        yearOptions = expenseListState.yearOptions,
                                        listState = lazyListState,
                                    )
                                }

                                val decoratedExpenses = expenseListState.getDecoratedExpenses()
                                if (decoratedExpenses.isEmpty()) {
                                    // The scroll-report effect above matches this exact key to
                                    // spot the placeholder. Renaming it here without renaming it
                                    // there would make ListScrolled fire on the empty list.
                                    item(key = "ITEM_KEY_EMPTY_LIST") { NoExpensesMessage() }
                                } else {
                                    // Shown only when there are expenses and no bank account is
                                    // linked.
                                    if (expenseListState.hasBankAccountLinked.not()) {
                                        item {
                                            NoLinkedBanner()
                                        }
                                    }
                                    // Always added when the list is non-empty. Its text comes from
                                    // pendingExpensesMessage.
                                    item {
                                        ReviewExpensesPrompt(
                                            text = expenseListState.pendingExpensesMessage(),
                                            onReview = {
                                                eventProcessor(ReviewExpensesClicked)
                                            },
                                        )
                                    }
                                    // Group and Expense items both use their id as the LazyColumn
                                    // key. Keys must be unique across both kinds, because
                                    // LazyColumn throws on duplicate keys.
                                    decoratedExpenses.forEach { decoratedListItem ->
                                        when (decoratedListItem) {
                                            is DecoratedListItem.Group -> {
                                                item(key = decoratedListItem.id) {
                                                    ExpenseMonthHeader(
                                                        month = decoratedListItem.monthDecoration.month,
                                                        isCurrent = decoratedListItem.monthDecoration.isCurrent,
                                                        isSelected = decoratedListItem.monthDecoration.isSelected
                                                    )
                                                }
                                            }

                                            is DecoratedListItem.Expense -> {
                                                // Pulled out before item() so the click sends the
                                                // whole expense object. The row itself receives only
                                                // the id.
                                                val expense = decoratedListItem.expense
                                                item(key = decoratedListItem.id) {
                                                    ExpenseListItem(
                                                        expenseId = expense.id,
                                                        modifier = Modifier.testTag("expense_list_screen/item"),
                                                        onItemClick = { eventProcessor(ExpenseItemClicked(expense)) }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                // This error row is appended after the items, even after the empty
                                // placeholder. Its retry sends ReloadExpensePageClicked.
                                if (expenseListState.expensesException != null) {
                                    item {
                                        LazyLoadingErrorView(
                                            onRetry = {
                                                eventProcessor(ReloadExpensePageClicked)
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Shown when displayedException is set. Its retry sends
                    // ReloadAllExpenseClicked, unlike the in-list error row's
                    // ReloadExpensePageClicked.
                    SafeAnimatedVisibility(
                        expenseListState.displayedException,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        LazyLoadingErrorView(
                            onRetry = {
                                eventProcessor(ReloadAllExpenseClicked)
                            }
                        )
                    }
                    AnimatedVisibility(
                        visible = expenseListState.showFullScreenLoading,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        LoadingSpinner(Modifier.fillMaxWidth())
                    }
                }
            })
        // Drawn in the outer Box, top-centred, 44dp below the collapsed bar's recorded y. For
        // example, with the bar at 300px and density 2 the offset is 150dp + 44dp = 194dp. If the
        // bar has never been laid out, the offset is just 44dp.
        if (expenseListState.showListLoading) {
            LoadingSpinner(
                Modifier
                    .size(72.dp)
                    .align(Alignment.TopCenter)
                    .offset(y = with(density) { fabOffset.y.toDp() } + 44.dp)
            )
        }
    }
}

/**
 * The label depends only on isSelected. isCurrent only adds a dimming overlay, so a header can be
 * both relabelled and dimmed.
 */
@Composable
private fun ExpenseMonthHeader(
    month: String,
    isCurrent: Boolean,
    isSelected: Boolean,
) {
    // Kotlin's uppercase() does not depend on the device locale. For example, "March" becomes
    // "MARCH".
    val label = if (isSelected) stringResource(R.string.expense_list_current_month) else month.uppercase()

    Box {
        // Padding comes before background, so the tint is drawn inside the 16dp horizontal inset
        // rather than edge to edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .background(
                    color = ZbTheme.colors.color(ZbColor.focusDeviation_10_20),
                ),
        ) {
            Text(
                label,
                modifier = Modifier
                    .padding(8.dp, 6.dp),
                style = ZbTheme.typography.bodyMedium,
            )
        }
        // An 80%-opaque focus00 layer covers the header's whole area. matchParentSize follows the
        // Row's size without enlarging the Box.
        if (isCurrent) {
            Box(
                Modifier
                    .matchParentSize()
                    .background(ZbTheme.colors.color(ZbColor.focus00).copy(alpha = 0.8f))
            )
        }
    }
}

/**
 * Used both inside the list and outside it. onRetry alone decides which reload event is sent.
 */
@Composable
private fun LazyLoadingErrorView(
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.expense_list_loading_error),
            style = ZbTheme.typography.bodyLarge,
            color = ZbTheme.colors.color(ZbColor.focus90),
            textAlign = TextAlign.Center
        )
        // All three click arguments are ignored. Any tap just calls onRetry.
        ZbIconButton(
            modifier = Modifier
                .padding(top = 8.dp),
            text = stringResource(R.string.expense_list_retry),
            iconRes = R.drawable.ic_retry,
            contentColor = ZbTheme.colors.color(ZbColor.peaceDefault),
            pressedContentColor = ZbTheme.colors.color(ZbColor.peaceActive),
            onClick = { _, _, _ ->
                onRetry()
            }
        )
    }
}

/**
 * A fixed message with no inputs. The test tag lets tests detect the empty state.
 */
@Composable
private fun NoExpensesMessage() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .background(ZbTheme.colors.color(ZbColor.focusDeviation_10_20), RoundedCornerShape(24.dp))
            .testTag("expense_list_screen/empty_list"),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 40.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_empty_list),
                contentDescription = null,
                modifier = Modifier.size(32.dp),
            )
            Text(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 8.dp),
                text = stringResource(R.string.expense_list_empty_title),
                style = ZbTheme.typography.titleLarge,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.expense_list_empty_message),
                style = ZbTheme.typography.titleMedium,
                color = ZbTheme.colors.color(ZbColor.focus60),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The outer padding acts as a margin and the inner 16dp padding sits inside the rounded tinted
 * background.
 */
@Composable
fun NoLinkedBanner() {
    val colors = ZbTheme.colors
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 30.dp)
            .background(
                color = colors.color(ZbColor.energy10),
                shape = RoundedCornerShape(12.dp)
            )
            .padding(16.dp),
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 16.dp),
            tint = colors.color(ZbColor.energy30)
        )
        // weight(1f) gives the text column all the width left after the icon, so long messages
        // wrap rather than pushing the icon out.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.expense_list_not_linked_title),
                style = ZbTheme.typography.titleLarge,
                color = colors.color(ZbColor.focus90),
            )
            Text(
                text = stringResource(R.string.expense_list_not_linked_message),
                style = ZbTheme.typography.bodySmall,
                color = colors.color(ZbColor.focus90),
            )
        }
    }
}

/**
 * The whole card is one click target. The text is rendered as Markdown, so formatting in
 * pendingExpensesMessage shows up here.
 */
@Composable
private fun ReviewExpensesPrompt(
    modifier: Modifier = Modifier,
    text: String,
    onReview: () -> Unit,
) {
    // clip comes before clickable, so the press indication stays within the same rounded shape as
    // the background.
    Box(
        modifier = modifier
            .testTag("expense_list_screen/button_review_expenses_cta")
            .background(
                color = ZbTheme.colors.color(ZbColor.focus20),
                shape = RoundedCornerShape(ZbDimens.spaceM)
            )
            .clip(RoundedCornerShape(ZbDimens.spaceM))
            .clickable {
                onReview()
            },
    ) {
        Row(
            modifier = Modifier
                .padding(start = 21.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 10dp filled dot marks the card. The Column after it takes the remaining width.
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .background(
                        color = ZbTheme.colors.color(ZbColor.energy40),
                        shape = CircleShape
                    )
            )
            Column(
                modifier = Modifier
                    .padding(start = 17.dp)
                    .weight(1f),
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 4.dp),
                    text = stringResource(R.string.expense_list_review_title),
                    style = ZbTheme.typography.titleLarge,
                    color = ZbTheme.colors.color(ZbColor.focus90)
                )
                MarkdownText(
                    text = text,
                    color = ZbTheme.colors.color(ZbColor.focus90),
                    style = ZbTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/**
 * The Chart's animate flag is true while the first visible item's scroll offset is under 120px,
 * whichever item that is. For example, an offset of 80 gives true and 150 gives false.
 */
@Composable
private fun ExpenseListChart(
    chartInfo: ChartViewState,
    onEvent: (ExpenseListEvent) -> Unit,
    yearOptions: List<Int>,
    listState: LazyListState,
) {
    val isScrolledPastChart by remember {
        derivedStateOf { listState.firstVisibleItemScrollOffset < 120 }
    }

    // Inside, selectedIndex comes from indexOf, so a selected year missing from yearOptions gives
    // -1. Each item sends YearSelection with its year and the tapped text.
    Column {
        // The year picker: the chart and the list show the chosen year.
        ToggleButton(
            Modifier.padding(horizontal = 16.dp),
            28.dp,
            8.dp,
            8.dp,
            items = yearOptions.map { year ->
                ToggleButtonItem(year.toString()) { text -> onEvent(YearSelection(year, text)) }
            },
            selectedIndex = yearOptions.indexOf(chartInfo.yearSelected),
            textStyle = ZbTheme.typography.bodyMedium,
        )
        // Switches between the totals row when ready and the spinner/error view otherwise. If the
        // chart is ready but chartData is null, the ready side is an empty Column.
        Crossfade(
            targetState = chartInfo.isReady,
            label = "",
            content = {
                if (it) {
                    Column(
                        modifier = Modifier
                            .testTag("expense_list_screen/chart"),
                    ) {
                        // When a month is selected, the totals fade to 0 after a 200ms delay, and
                        // they fade back when the selection clears. alpha does not affect layout,
                        // so the row keeps its height while invisible.
                        chartInfo.chartData?.let { chartData ->
                            val alpha by animateFloatAsState(
                                targetValue = if (chartInfo.monthSelected == null) 1f else 0f,
                                animationSpec = tween(delayMillis = 200),
                                label = ""
                            )
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = 16.dp,
                                        top = 16.dp,
                                        end = 16.dp,
                                        bottom = 24.dp,
                                    )
                                    .alpha(alpha),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The two columns have equal weight, so the totals and the
                                // deduction each take half the width, aligned to opposite edges.
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(2.dp),
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = chartData.totalExpensesLabel,
                                        style = ZbTheme.typography.headlineSmall,
                                    )
                                    Text(
                                        text = chartData.totalExpensesAmount,
                                        style = ZbTheme.typography.bodyMedium,
                                    )
                                }
                                Column(
                                    modifier = Modifier.weight(1f),
                                    verticalArrangement = Arrangement.spacedBy(2.dp),
                                    horizontalAlignment = Alignment.End
                                ) {
                                    Text(
                                        text = chartData.expensesDeductionLabel,
                                        style = ZbTheme.typography.headlineSmall,
                                    )
                                    Text(
                                        text = chartData.expensesDeductionAmount,
                                        style = ZbTheme.typography.bodyMedium,
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // The spinner and the error view are independent, so both appear if isLoading
                    // and exception are set at the same time.
                    AnimatedVisibility(
                        visible = chartInfo.isLoading,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        LoadingSpinner(Modifier.fillMaxWidth())
                    }
                    SafeAnimatedVisibility(
                        chartInfo.exception,
                        enter = fadeIn(),
                        exit = fadeOut(),
                    ) {
                        LazyLoadingErrorView(
                            onRetry = {
                                onEvent(ReloadChart)
                            }
                        )
                    }
                }
            }
        )
        // The Chart is composed whatever the value of isReady. Only the totals row above swaps
        // with loading and error views.
        Box {
            Chart(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                animate = isScrolledPastChart,
                chartViewState = chartInfo,
                showTooltip = { onEvent(ShowTooltip(it)) },
                hideTooltip = {
                    onEvent(HideTooltip)
                },

            )
            // While loading, an 80%-opaque focus00 layer is drawn over the chart's full area,
            // dimming it.
            if (chartInfo.isLoading) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = ZbTheme.colors.color(ZbColor.focus00).copy(alpha = 0.8f),
                        )
                        .clickable(enabled = false) { },
                )
            }
        }
    }
}
