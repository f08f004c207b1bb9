/*
 * Shows and edits how one expense is categorized, inside a bottom sheet: it displays vendor,
 * amount, account and date, and lets the user switch between personal and business, pick a
 * category and, for business, a business entity. The public screen reads state and one-off effects
 * from the view model and passes them to a private overload with no view model of its own. That
 * overload builds the layout and sends every user action to the view model as an event. The view
 * model answers with a new state, or with a DismissSheet or ShowErrorBanner effect. Cancel, back
 * and the discard-changes modal all go through this same event loop.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.Alignment as _unused_placeholder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.toggle2.MediumButton
import app.ui.toggle2.PrimaryButton
import app.ui.toggle2.SecondaryButton
import app.ui.toggle2.ToggleButtonItem
import app.ui.toggle2.WarningButton
import app.ui.toggle2.ToggleButton as ZbToggleButton
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.InputField
import com.ixbevia.core.ui.composable.common.ItemSelectorField
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.LocalSheetStateCallback
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.rememberDefaultModalSheetState
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.expenses.ui.categorypicker.ExpenseCategoryPicker
import effects.OneTimeEffect
import kotlinx.coroutines.launch
import resources.R
import app.design.theme.ZbTheme

/**
 * Entry point that ties the view model to the host sheet. It takes the outer sheet's drag state,
 * so swipe gestures on the host sheet can be read here and turned into view-model events. It
 * reports back to the host through onDismiss and the sheet-swipe callback.
 */
@Composable
fun EditCategoryExpenseScreen(
    vm: EditExpenseCategoryViewModel = hiltViewModel(),
    bottomSheetState: AnchoredDraggableState<SheetState>,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    onDismiss: () -> Unit,
) {

    val viewState by vm.uiState.collectAsStateWithLifecycle()
    val eventProcessor = vm::processEvent

    // canDismissSheet gets the sheet's drag progress from Collapsed to Expanded, so the result
    // changes while the user drags. It is recomputed on every recomposition.
    val blockSwipeToDismiss = viewState.canDismissSheet(bottomSheetState.progress(SheetState.Collapsed, SheetState.Expanded))

    // Nullable callback from the host sheet; the safe call below skips it when no host provides
    // one.
    val bottomSheetSwipeEnabled = LocalSheetStateCallback.current
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current

    // Fallback back handler. The private overload and the discard modal add their own handlers
    // later. Compose gives back presses to the most recently added enabled handler, so this one
    // only runs when those are disabled or absent.
    BackHandler {
        onDismiss()
    }

    EditCategoryExpenseScreen(
        state = viewState,
        eventProcessor = eventProcessor,
        contentPadding = contentPadding,
        dismissModal = onDismiss,
    )

    // Keyed on both values, so it runs again whenever either one changes. It first tells the host
    // whether swiping is allowed, then may turn the swipe into a cancel.
    LaunchedEffect(blockSwipeToDismiss, viewState.isLoading) {
        bottomSheetSwipeEnabled?.invoke(!blockSwipeToDismiss)
        // A swipe that would dismiss the sheet is treated as a cancel while not loading
        if (blockSwipeToDismiss && !viewState.isLoading) {
            eventProcessor(CancelClicked)
        }
    }

    // The key is the uiState flow instance, which stays the same across recompositions. Because of
    // that, the effect collector is not restarted when the state changes.
    LaunchedEffect(vm.uiState) {
        vm.effects.collect { effect ->
            when (effect) {
                is DismissSheet -> onDismiss()
                is ShowErrorBanner -> bannerManager.showError(effect.exception, context)
            }
        }
    }
}

/**
 * Builds the layout from a plain state object and an event callback, so it can be shown without a
 * view model. dismissModal leaves the screen directly, without asking the view model.
 */
@Composable
private fun EditCategoryExpenseScreen(
    state: EditExpenseCategoryViewState,
    eventProcessor: (EditExpenseCategoryEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    dismissModal: () -> Unit,
) {
    // This sheet state belongs only to the discard-changes modal; it is separate from the host's
    // bottomSheetState.
    val sheetState = rememberDefaultModalSheetState()
    val scope = rememberCoroutineScope()

    // Reports ScreenViewed through OneTimeEffect rather than on every recomposition.
    OneTimeEffect {
        eventProcessor(ScreenViewed)
    }

    // While isSaveEnabled is true, back sends CancelClicked so the view model can decide whether
    // to show the discard modal. When it is false, the outer handler dismisses the screen
    // directly.
    BackHandler(
        enabled = state.isSaveEnabled,
        onBack = {
            eventProcessor(CancelClicked)
        }
    )

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .testTag("edit_expense_categorization_screen"),
            topBar = {
                EditExpenseCategoryTopBar(
                    state = state,
                    eventProcessor = eventProcessor
                )
            },
            bottomBar = {
                Box {
                    // The button passes its label and style into ApproveExpenseClicked along with
                    // the click. isSaveEnabled controls whether it can be pressed, and isLoading
                    // shows progress while a save runs.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.button_continue),
                        isLoading = state.isLoading,
                        enabled = state.isSaveEnabled,
                        onClick = { text, style ->
                            eventProcessor(ApproveExpenseClicked(text, style))
                        }
                    )
                }
            }
        ) { contentPadding ->
            EditExpenseCategoryMainScreen(
                viewState = state,
                contentPadding = contentPadding,
                eventProcessor = eventProcessor
            )
        }

        // Full-screen overlay drawn on top of the Scaffold inside the same Box. It fades in and
        // out with showCategoryPicker.
        AnimatedVisibility(
            state.showCategoryPicker,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Nothing is drawn inside the overlay until an expense type is set, because the picker
            // needs the type to know which categories to offer.
            state.expenseType?.let {
                ExpenseCategoryPicker(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(contentPadding),
                    expenseType = it,
                    onCategorySelected = { category -> eventProcessor(UpdateSelectedCategory(category)) },
                    onDismiss = { eventProcessor(HideCategoryPicker) }
                )
            }
        }

        // Drawn last in the Box, so it covers the form and picker with a dimmed layer for as long
        // as isLoading is true.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = ZbTheme.colors.resolve(ZbColor.focus00).copy(alpha = 0.8f)
                    )
                    .clickable(enabled = false) { }
            )
        }
    }

    // This block leaves the composition when the flag turns false. Each time the modal reappears,
    // the LaunchedEffect below runs again and sends DiscardChangesModalDisplayed once for that
    // showing.
    if (state.showDiscardChangesModal) {
        LaunchedEffect(Unit) {
            eventProcessor(DiscardChangesModalDisplayed)
        }
        ModalSheetLayout(
            bottomSheetState = sheetState,
            onDismiss = {
                eventProcessor(DiscardChangesModalSheet)
            },
            isFullScreen = false,
            content = { sheetContentPadding ->
                Column {
                    // Each button launches the collapse animation without waiting for it. The
                    // events that follow are sent right away, and discard also calls dismissModal
                    // before the animation ends.
                    DiscardEditScreen(
                        contentPadding = sheetContentPadding,
                        discardChangesClicked = { text, style ->
                            scope.launch {
                                sheetState.animateToCollapsed()
                            }
                            eventProcessor(DiscardChangesButtonPressed(text, style))
                            dismissModal()
                        },
                        keepEditingClicked = { text, style ->
                            scope.launch {
                                sheetState.animateToCollapsed()
                            }
                            eventProcessor(KeepEditingButtonPressed(text, style))
                        },
                        dismissModal = {
                            scope.launch {
                                sheetState.animateToCollapsed()
                            }
                        },
                    )
                }
            }
        )
    }
}

/**
 * Stateless form. Every field value comes from viewState, and every change is sent as an event;
 * nothing is edited in place.
 */
@Composable
fun EditExpenseCategoryMainScreen(
    viewState: EditExpenseCategoryViewState,
    contentPadding: PaddingValues,
    eventProcessor: (EditExpenseCategoryEvent) -> Unit,
) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {
                // The weighted vendor name is measured after the amount, so the amount always
                // keeps its full width. A long vendor name is cut to one line with an ellipsis.
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 4.dp),
                    text = viewState.vendorName,
                    style = ZbTheme.typography.headlineSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )

                Text(
                    text = viewState.formattedAmount,
                    style = ZbTheme.typography.headlineSmall
                )
            }

            Row(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 12.dp)
            ) {
                Text(
                    text = viewState.accountDescription,
                    style = ZbTheme.typography.bodySmall
                )

                // Pushes the date to the far end of the row, after the account description.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = viewState.dateCreated,
                    style = ZbTheme.typography.bodySmall
                )
            }

            // The items' order sets their index: personal is 0 and business is 1. expenseTypeIndex
            // must use the same numbering, or the wrong option will show as selected.
            ZbToggleButton(
                modifier = Modifier
                    .padding(vertical = 8.dp),
                width = 88.dp,
                height = 12.dp,
                cornerRadius = 12.dp,
                selectedIndex = viewState.expenseTypeIndex,
                textStyle = ZbTheme.typography.labelLarge,
                items = listOf(
                    ToggleButtonItem(
                        title = stringResource(id = R.string.personal),
                        action = { eventProcessor(UpdateExpenseType(ExpenseType.personal)) }
                    ),
                    ToggleButtonItem(
                        title = stringResource(id = R.string.business),
                        action = { eventProcessor(UpdateExpenseType(ExpenseType.business)) }
                    ),
                ),
            )

            // The field is disabled and its onValueChange does nothing, so it cannot be typed in.
            // Tapping it goes through the clickable modifier, which opens the picker. It shows an
            // error state while no category is assigned.
            InputField(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        role = Role.Button,
                        onClick = { eventProcessor(ShowCategoryPicker) }
                    )
                    .padding(bottom = 8.dp),
                text = viewState.categoryName,
                onValueChange = { },
                isError = viewState.isCategoryUnassigned,
                placeholder = viewState.categoryNameHint,
                enabled = false,
                focusedBorderColor = ZbTheme.colors.resolve(ZbColor.focus30),
            )

            // The entity selector appears only when isBusinessWithEntities is true, and it
            // crossfades in and out as that flag changes.
            Crossfade(
                targetState = viewState.isBusinessWithEntities,
                label = "BusinessEntitySelector"
            ) { isBusinessEntity ->
                if (isBusinessEntity) {
                    Spacer(
                        modifier = Modifier
                            .height(8.dp)
                    )
                    // currentItem is the uuid of the entity chosen for this expense. A selection
                    // is sent as UpdateBusinessEntity, and the new value comes back through
                    // viewState.
                    ItemSelectorField(
                        items = viewState.businessEntities,
                        placeholder = stringResource(id = R.string.business_entity),
                        currentItem = viewState.expenseBusinessEntityUuid,
                        onItemSelected = { eventProcessor(UpdateBusinessEntity(it)) }
                    )
                }
            }
        }
    }
}

/**
 * Title centered in a full-width Box, with the cancel button pinned to the start edge on top of
 * it.
 */
@Composable
private fun EditExpenseCategoryTopBar(
    modifier: Modifier = Modifier,
    state: EditExpenseCategoryViewState,
    eventProcessor: (EditExpenseCategoryEvent) -> Unit,
) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
        ) {
            Text(
                text = stringResource(id = R.string.category_selection),
                modifier = Modifier.align(Alignment.Center),
                style = ZbTheme.typography.titleLarge
            )

            // Disabled while loading, so the user cannot cancel during a save. The button's label
            // and style are ignored, and only CancelClicked is sent.
            MediumButton(
                text = stringResource(id = R.string.cancel),
                enabled = !state.isLoading,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .testTag("edit_expense_categorization_screen/button_cancel"),
                contentColor = ZbTheme.colors.color(ZbColor.peaceDefault),

                onClick = { _, _ ->
                    eventProcessor(CancelClicked)
                }
            )
        }
}

/**
 * Content of the discard-changes sheet. The caller owns all behavior; this composable only maps
 * the two buttons and back to the callbacks it receives.
 */
@Composable
fun DiscardEditScreen(
    contentPadding: PaddingValues,
    discardChangesClicked: (text: String, style: ElementStyle) -> Unit,
    keepEditingClicked: (text: String, style: ElementStyle) -> Unit,
    dismissModal: () -> Unit,
    ) {

    // Added after the screen's own handlers, so while this sheet is shown, back only closes the
    // sheet and does not cancel the edit.
    BackHandler {
        dismissModal()
    }

    Box(modifier = Modifier
        .padding(contentPadding)
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            WarningButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = stringResource(id = R.string.discard_changes),
                onClick = { text: String, style: ElementStyle ->
                    discardChangesClicked(text, style)
                }
            )
            // Keep editing calls keepEditingClicked and then dismissModal, so the caller's
            // callbacks for both run on a single tap.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(id = R.string.keep_editing),
                onClick = { text: String, style: ElementStyle ->
                    keepEditingClicked(text, style)
                    dismissModal()
                }
            )
        }
    }
}
