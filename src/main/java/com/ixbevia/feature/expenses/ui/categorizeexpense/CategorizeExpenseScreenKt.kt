/*
 * Builds the screen where the user sorts pending expenses by swiping, approving or archiving each
 * card, or approving all of them at once with a slider. The public entry point gets a view model
 * from Hilt, collects its state and one-off events, and passes a single event callback down
 * through the list, top bar, error panels and modals. The nested composables only read the view
 * state and send events back, so all decisions stay in the view model. The saving-progress modal,
 * the bottom sheet's swipe-to-dismiss and the back button are kept in step through effects keyed
 * on view-state flags.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.currentStateAsState
import androidx.activity.compose.BackHandler as ZbBackHandler
import app.ui.toggle2.MediumButton as ZbPeaceButton
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.NoContentScreen
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.LocalSheetStateCallback
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.isChildModalOpened
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.composable.common.modal.rememberDefaultModalSheetState
import com.ixbevia.core.ui.composable.common.slidebutton.SlideToConfirm
import com.ixbevia.core.ui.composable.modifier.disableAllGestures
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.expenses.ui.categorizeexpense.card.CategorizationExpenseItem
import resources.StringRes
import app.errorstate.UnexpectedErrorScreen
import expenses.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.loading.LoadingSpinner
import app.path.BasePath
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

/**
 * Entry point of the screen; `bottomSheetState` is the host sheet's drag state, read here to
 * decide when swiping the sheet away must be blocked.
 */
@Composable
fun CategorizeExpenseScreen(
    parent: BasePath,
    contentPadding: PaddingValues = PaddingValues(4.dp),
    showReviewPrompt: () -> Unit,
    bottomSheetState: AnchoredDraggableState<SheetState>,
    onDismiss: () -> Unit,
) {
    // All content is composed only while the lifecycle is at least RESUMED; when it drops below,
    // the subtree leaves composition and every LaunchedEffect below is cancelled, including event
    // collection and the pending dismiss delay.
    if (LocalLifecycleOwner.current.lifecycle.currentStateAsState().value.isAtLeast(Lifecycle.State.RESUMED)) {
        val vm: CategorizeExpenseViewModel = hiltViewModel()
        val hostRoute = CategorizeExpenseListRoute(parent)
        val viewState by vm.state.collectAsStateWithLifecycle()
        // A bound method reference, so child composables can send events without holding the view
        // model itself.
        val eventProcessor = vm::processEvent

        val modalNavController = rememberModalSheetNavController()
        val childModalOpened = isChildModalOpened

        val bannerManager = BannerViewManagerLocal.current
        val context = LocalContext.current

        // Tracks the screen view once
        TrackScreenViewed {
            eventProcessor(ScreenViewed)
        }

        // The modal host and the ModalRoute handling below both use the same `hostRoute`, so that
        // resolved paths match the host's graph.
        CategorizeExpenseModalHost(hostRoute, modalNavController)

        CategorizeExpenseListScreen(
            viewState = viewState,
            bottomSheetState = bottomSheetState,
            eventProcessor = eventProcessor,
            contentPadding = contentPadding,
        )

        // Closes the screen a moment after the expenses were saved
        LaunchedEffect(viewState.isApproveAllPending() && viewState.hasPendingExpenses()) {
            if (viewState.isApproveAllPending() && viewState.hasPendingExpenses()) {
                delay(4000L)
                onDismiss()
            }
        }

        // Tells the view model whether a child modal is opened on top of this screen
        LaunchedEffect(childModalOpened) {
            vm.processEvent(
                if (childModalOpened) ChildModalOpened else ChildModalClosed
            )
        }

        // Handling side effects
        LaunchedEffect(vm.events) {
            vm.events.collect { effect ->
                when (effect) {
                    is ShowReviewPrompt -> {
                        showReviewPrompt()
                        onDismiss()
                    }

                    is ShowErrorBanner -> {
                        bannerManager.showError(effect.exception, context)
                    }

                    is ModalRoute -> {
                        // popUpTo keeps the start destination but clears everything above it, so a
                        // new modal route replaces any modal already open instead of stacking on
                        // it.
                        modalNavController.navigate(effect.target.resolvePath(hostRoute)) {
                            popUpTo(modalNavController.graph.startDestinationId)
                        }
                    }

                    is DismissSheet -> onDismiss()
                }
            }
        }
    }
}

/**
 * Overload that stacks the expense list with the success view, which fades in and slides up from
 * 200 px below once approve-all is pending, drawn over the list in the centered Box.
 */
@Composable
private fun CategorizeExpenseScreen(
    contentPadding: PaddingValues,
    viewState: CategorizeExpenseViewState,
    bottomSheetState: AnchoredDraggableState<SheetState>,
    eventProcessor: (CategorizeExpenseEvent) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("expense_categorization_screen"),
        contentAlignment = Alignment.Center,
    ) {
        CategorizationExpenseList(
            viewState = viewState,
            bottomSheetState = bottomSheetState,
            eventProcessor = eventProcessor,
            contentPadding = contentPadding,
        )
        AnimatedVisibility(
            visible = viewState.isApproveAllPending(),
            enter = fadeIn(ZbTheme.animation.tween(300, 600)) +
                slideInVertically(ZbTheme.animation.tween(300, 600)) { 200 },
        ) {
            SuccessScreen()
        }
    }
}

/**
 * Chooses between the empty state, the pending list, the loading spinner and the two error panels
 * from view-state flags; these flags are independent, so more than one panel can be visible at the
 * same time.
 */
@Composable
private fun CategorizeExpenseListScreen(
    viewState: CategorizeExpenseViewState,
    bottomSheetState: AnchoredDraggableState<SheetState>,
    eventProcessor: (CategorizeExpenseEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(4.dp),
) {
    // Swallows back presses while the screen interaction is disabled
    ZbBackHandler(enabled = viewState.isScreenInteractionDisabled()) {}
    // The approve retry sends the pending list as it was at the last recomposition, not at the
    // moment the error happened.
    Column {
        // The top bar is hidden only on the empty state; its finish-later button is enabled by the
        // approve-all-button flag.
        if (!viewState.isEmptyStateVisible()) {
            CategorizeScreenTopAppBar(eventProcessor = eventProcessor, isEnabled = viewState.shouldShowApproveAllButton())
        }
        // handle "no categorization" screen
        AnimatedVisibility(
            visible = viewState.isEmptyStateVisible(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ExpenseCategorizationEmptyScreen(eventProcessor)
        }
        // expenses to categorize
        AnimatedVisibility(
            visible = viewState.hasPendingExpenses(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Resolves to the private overload above by its named parameters.
            CategorizeExpenseScreen(
                contentPadding = contentPadding,
                viewState = viewState,
                bottomSheetState = bottomSheetState,
                eventProcessor = eventProcessor,
            )
        }
        // Handle indicator visibility
        AnimatedVisibility(
            visible = viewState.isContentLoading(),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LoadingSpinner(modifier = Modifier.fillMaxWidth())
        }
        // Screen error panel
        SafeAnimatedVisibility(
            viewState.pendingExpensesError,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { errorContent ->
            UnexpectedErrorScreen(
                errorContent,
                onReloadClicked = { _, _ -> eventProcessor(RetryPendingExpenses) },
            )
        }
        // Save expenses failure error panel
        SafeAnimatedVisibility(
            viewState.visibleApproveAllError,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { errorContent ->
            UnexpectedErrorScreen(
                errorContent,
                onReloadClicked = { _, _ ->
                    eventProcessor(RetryApprovingExpenses(viewState.pendingExpenses))
                },
            )
        }
    }
}

/**
 * Lays out the swipeable list and the approve-all slider, and ties the host sheet's drag progress
 * and the saving state to back handling and to the saving-progress modal.
 */
@Composable
private fun CategorizationExpenseList(
    viewState: CategorizeExpenseViewState,
    bottomSheetState: AnchoredDraggableState<SheetState>,
    eventProcessor: (CategorizeExpenseEvent) -> Unit,
    contentPadding: PaddingValues,
) {
    val listState = rememberLazyListState()
    val context: Context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val isListEndReached by remember {
        // True when the list cannot scroll further or has no items at all; `totalItemsCount - 1 ==
        // -1` holds only when the count is 0.
        derivedStateOf { !listState.canScrollForward || listState.layoutInfo.totalItemsCount - 1 == -1 }
    }
    val bottomSheetSwipeEnabled = LocalSheetStateCallback.current
    // The sheet's progress between Collapsed and Expanded is passed to the view state, which
    // decides whether swiping the sheet away must be blocked.
    val blockSwipeToDismiss = viewState.isSheetInteractionBlocked(bottomSheetState.progress(SheetState.Collapsed, SheetState.Expanded))
    val modalBottomSheetState = rememberDefaultModalSheetState()

    // While saving, a back press does not leave the screen and instead asks for the
    // saving-progress modal.
    if (viewState.isSavingProgress()) {
        ZbBackHandler {
            eventProcessor(SavingProgressModalPrompted(true))
        }
    }

    // Runs each time the blocked flag flips; the sheet callback is optional, so without one
    // nothing is toggled, and the modal is requested only if the screen is not already disabled.
    LaunchedEffect(blockSwipeToDismiss) {
        bottomSheetSwipeEnabled?.invoke(!blockSwipeToDismiss)
        if (blockSwipeToDismiss && !viewState.isScreenInteractionDisabled()) {
            eventProcessor(SavingProgressModalPrompted(true))
        }
    }

    // Hides the saving modal and enables the screen again
    LaunchedEffect(viewState.shouldShowSavingProgressModal) {
        if (!viewState.shouldShowSavingProgressModal) {
            return@LaunchedEffect
        }
        modalBottomSheetState.animateToCollapsed()
        eventProcessor(SavingProgressModalPrompted(false))
    }

    // All gestures on the list, slider and floating button are switched off while screen
    // interaction is disabled.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .disableAllGestures(viewState.isScreenInteractionDisabled())
    ) {
        PullToRefresh(
            refreshing = viewState.isPullToRefresh(),
            onRefresh = { eventProcessor(PullToRefresh) },
        ) {
            LazyColumn(
                modifier = Modifier.fillMaxHeight(),
                state = listState,
                contentPadding = contentPadding,
                verticalArrangement = remember { Arrangement.Top },
            ) {
                // Fixed string keys keep the header rows stable while expenses are added or
                // removed around them.
                item(key = "ITEM_KEY_INFO_MESSAGE") {
                    SafeAnimatedVisibility(viewState.visibleInfoMessage, enter = fadeIn(), exit = fadeOut(), content = ExpenseScreenComposables.infoMessage)
                }
                item(key = "ITEM_KEY_SORT_MESSAGE") {
                    AnimatedVisibility(!viewState.isApproveAllPending(), enter = fadeIn(), exit = fadeOut(), content = ExpenseScreenComposables.emptyState)
                }
                // Expense rows are keyed by id so swipe state follows the expense when the list
                // changes; LazyColumn rejects duplicate keys, so ids must be unique.
                // `isBeforePauseIndex(index)` decides which rows get `pauseUpdates`.
                itemsIndexed(
                    items = viewState.pendingExpenses,
                    key = { _, item -> item.id },
                ) { index, expense ->
                    CategorizationExpenseItem(
                        expenseId = expense.id,
                        pauseUpdates = viewState.isBeforePauseIndex(index),
                        onSwipeStateChange = { eventProcessor(SwipeStateChanged(expense.id, it)) },
                        onClick = { eventProcessor(ExpenseCardClicked(expense)) },
                        onApprove = { eventProcessor(ApproveExpense(expense.id, it)) },
                        onArchive = { eventProcessor(ArchiveExpense(expense.id, it)) },
                    )
                }
                // This spacer has no key, so LazyColumn keys it by its position.
                item {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item(key = "ITEM_KEY_APPROVE_ALL_SLIDER") {
                    SlideToConfirm(
                        modifier = Modifier.padding(bottom = 16.dp),
                        defaultText = stringResource(StringRes.approveAllLabel),
                        confirmedText = stringResource(StringRes.approveAllDoneLabel),
                        confirmed = viewState.isApproveAllPending(),
                        onConfirm = { eventProcessor(ApproveAllPendingExpenses(context.getString(StringRes.approveAllLabel), viewState.pendingExpenses)) },
                    )
                }
            }
        }
        // Receives the view state's enable flag and whether the list can still scroll; the click
        // reports analytics before scrolling.
        FloatingScrollButton(
            Modifier
                .align(Alignment.BottomCenter)
                .padding(contentPadding),
            viewState.scrollDownButtonEnabled,
            !isListEndReached,
        ) { text ->
            eventProcessor(AutoScrollButtonClicked(text, ElementStyle.SECONDARY))
            coroutineScope.launch {
                // Scrolls to the last item, which is the slider. Example: 3 expenses give info,
                // sort, 3 rows, spacer and slider, 7 items in all, so the target index is 6.
                listState.animateScrollToItem(listState.layoutInfo.totalItemsCount - 1)
            }
        }
    }

    // The saving modal is composed only while the view state asks for it; dismissing it reports
    // the flag back as false.
    if (viewState.isShowSavingProgressModal()) {
        ModalSheetLayout(
            modalBottomSheetState,
            onDismiss = { eventProcessor(SavingProgressModalPrompted(false)) },
            isFullScreen = false,
        ) { sheetContentPadding ->
            SavingProgressModal(sheetContentPadding) {
                // Back inside the modal only collapses the sheet; the flag is reset by the effect
                // or by onDismiss above.
                coroutineScope.launch {
                    modalBottomSheetState.animateToCollapsed()
                }
            }
        }
    }
}

/**
 * The finish-later button sends its own label and style with the event.
 */
@Composable
private fun CategorizeScreenTopAppBar(eventProcessor: (CategorizeExpenseEvent) -> Unit, isEnabled: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
    ) {
        Text(
            text = stringResource(R.string.categorize_expense_list_title),
            modifier = Modifier.align(Alignment.Center),
            style = ZbTheme.typography.displaySmall,
        )
        // When disabled the button is fully transparent but still laid out, so it keeps its space,
        // and `enabled = false` also blocks clicks.
        ZbPeaceButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp)
                .alpha(if (isEnabled) 1f else 0f)
                .testTag("expense_categorization_screen/button_finish_later"),
            text = stringResource(R.string.categorize_finish_later),
            enabled = isEnabled,
            contentColor = ZbTheme.colors.color(ZbColor.peaceDefault),
            onClick = { text, style ->
                eventProcessor(FinishLaterClicked(text, style))
            },
        )
    }
}

@Composable
private fun ExpenseCategorizationEmptyScreen(eventProcessor: (CategorizeExpenseEvent) -> Unit) {
    // Reports a separate screen view whenever the empty state enters composition.
    TrackScreenViewed {
        eventProcessor(NoExpensesScreenViewed)
    }

    NoContentScreen(
        stringResource(R.string.categorize_expense_empty_list),
        stringResource(R.string.categorize_expense_empty_description),
        R.raw.c_nav_expenses,
    )
}

@Composable
internal fun InfoMessage(message: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(ZbTheme.colors.resolve(ZbColor.focus20), RoundedCornerShape(8.dp)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so a null contentDescription keeps accessibility services from
        // announcing it.
        Icon(
            painter = painterResource(R.drawable.c_action_warning_circle_v2),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 14.dp),
        )
        Text(
            text = message,
            modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            textAlign = TextAlign.Start,
            style = ZbTheme.typography.bodySmall,
        )
    }
}

/**
 * Back presses inside this modal call onDismiss instead of reaching handlers further out.
 */
@Composable
fun SavingProgressModal(contentPadding: PaddingValues, onDismiss: () -> Unit) {
    ZbBackHandler { onDismiss() }

    Column(
        modifier = Modifier
            .padding(contentPadding)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.approve_expenses_modal_title),
            style = ZbTheme.typography.headlineSmall,
        )
        Text(
            text = stringResource(R.string.approve_expenses_modal_description),
            modifier = Modifier.padding(vertical = 8.dp),
            style = ZbTheme.typography.bodyMedium,
        )
        LoadingSpinner(
            modifier = Modifier
                .padding(32.dp)
                .size(80.dp),
        )
    }
}

/**
 * Shows the string literal at 60 sp in a 100 dp box above the success title; the Column is only as
 * tall as its content.
 */
@Composable
internal fun SuccessScreen() {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "\uD83D\uDCB5",
            modifier = Modifier
                .size(100.dp)
                .padding(bottom = 8.dp),
            style = TextStyle(
                fontSize = 60.sp,
                textAlign = TextAlign.Center,
            ),
        )
        Text(
            text = stringResource(R.string.successfully_created_expenses),
            style = ZbTheme.typography.titleLarge,
        )
    }
}
