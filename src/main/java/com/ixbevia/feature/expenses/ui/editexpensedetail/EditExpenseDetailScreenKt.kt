/*
 * Builds the edit-expense screen in Compose. A public entry point collects the view model's state
 * and one-off events. It hands a stateless private screen that state, plus a callback that
 * forwards each ExpenseDetailEvent to the view model. Form fields never hold their own values:
 * each edit becomes an event, and the form redraws from the next state. The entry point also links
 * the host bottom sheet's drag progress to swipe blocking, and it shows a discard-changes
 * confirmation sheet whenever the state sets that flag.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import android.annotation.SuppressLint
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.CurrencyInputField as AmountInputField
import com.ixbevia.core.ui.composable.common.DatePicker as DatePickerField
import com.ixbevia.core.ui.composable.common.InputField
import com.ixbevia.core.ui.composable.common.ItemSelectorField
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.LocalSheetStateCallback
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.rememberDefaultModalSheetState
import com.ixbevia.core.ui.composable.common.previewFragmentManager
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.expenses.ui.categorypicker.ExpenseCategoryPicker
import app.ui.toggle2.WarningButton as DestructiveButton
import app.ui.toggle2.SecondaryButton
import app.ui.toggle2.ToggleButton as ToggleButtonGroup
import app.ui.toggle2.ToggleButtonItem
import app.ui.toggle2.Switch as ToggleSwitch
import app.ui.toggle2.MediumButton as TopBarButton
import kotlinx.coroutines.launch
import androidx.activity.compose.BackHandler as BackPressHandler
import resources.StringRes
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed as TrackScreenShown

/**
 * Body of the discard-changes confirmation sheet. Despite its name, the modifier parameter is
 * padding: the sheet's content padding is applied to the outer box. Each button passes its own
 * label and style through unchanged, so the caller can report which element was pressed.
 */
@Composable
private fun DiscardEditScreen(
    modifier: PaddingValues,
    onDiscard: (String, ElementStyle) -> Unit,
    onKeepEditing: (String, ElementStyle) -> Unit,
    onBack: () -> Unit
) {
    // Back presses that reach this handler only call onBack. In the caller, onBack collapses the
    // sheet and sends no event.
    BackPressHandler {
        onBack()
    }
    Box(modifier = Modifier.padding(modifier)) {
        Column(
            modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DestructiveButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(StringRes.discardChanges),
                onClick = { text, style ->
                    onDiscard(text, style)
                }
            )
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                text = stringResource(StringRes.keepEditing),
                onClick = { text, style ->
                    onKeepEditing(text, style)
                }
            )
        }
    }
}

/**
 * Draws the form from state alone. When scrollEnabled is false, the caller freezes vertical
 * scrolling while a swipe is being blocked.
 */
@Composable
private fun EditExpenseContent(
    state: EditExpenseDetailViewState,
    scrollEnabled: Boolean = true,
    onEvent: (ExpenseDetailEvent) -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Preview rendering has no FragmentActivity, so a preview fragment manager stands in. At
    // runtime the cast fails if the host activity is not a FragmentActivity. The date picker below
    // needs this manager.
    val fragmentManager = if (LocalInspectionMode.current) {
        previewFragmentManager
    } else {
        (LocalActivity.current as FragmentActivity).supportFragmentManager
    }
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState, enabled = scrollEnabled)
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.End
        ) {
            // The badge always stays in the layout and only its alpha animates between 0 and 1.
            // Toggling the completed switch therefore fades it without shifting the fields below.
            Text(
                modifier = Modifier
                    .alpha(animateFloatAsState(if (state.isStatusInactive) 1f else 0f, label = "").value)
                    .background(ZbTheme.colors.resolve(ZbColor.focus20), RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = stringResource(StringRes.completedBadge),
                style = ZbTheme.typography.bodySmall
            )
        }
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 8.dp),
            text = stringResource(StringRes.merchantLabel),
            style = ZbTheme.typography.bodySmall
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 28.dp),
            text = state.vendorName,
            style = ZbTheme.typography.bodyMedium
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            text = stringResource(StringRes.accountLabel),
            style = ZbTheme.typography.bodySmall
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 26.dp),
            text = state.bankAccount,
            style = ZbTheme.typography.bodyMedium
        )
        // The amount is passed in cents. Every entered value is sent as UpdateAmount, and the
        // field shows whatever the next state carries.
        AmountInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            cents = state.amount,
            focusManager = focusManager,
            isError = state.amountErrorState,
            placeholder = stringResource(StringRes.amountLabel),
            borderColor = ZbTheme.colors.color(ZbColor.focus30),
            textColor = ZbTheme.colors.color(ZbColor.focus90),
            onAmountEntered = {
                onEvent(UpdateAmount(amount = it))
            }
        )
        DatePickerField(
            date = state.date,
            placeholder = stringResource(StringRes.dateLabel),
            headerTitle = stringResource(StringRes.selectDate),
            fragmentManager = fragmentManager,
            focusManager = focusManager,
            onDateChange = {
                onEvent(UpdateDate(date = it))
            }
        )
        // The selected option comes from state.expenseTypeIndex, not from the tap itself. Each
        // option sends UpdateExpenseType and clears focus, so any text field that was being edited
        // loses focus.
        ToggleButtonGroup(
            Modifier.padding(vertical = 8.dp),
            88.dp,
            12.dp,
            12.dp,
            listOf(
                ToggleButtonItem(stringResource(StringRes.personal)) {
                    onEvent(UpdateExpenseType(ExpenseType.personal))
                    focusManager.clearFocus()
                },
                ToggleButtonItem(stringResource(StringRes.business)) {
                    onEvent(UpdateExpenseType(ExpenseType.business))
                    focusManager.clearFocus()
                }
            ),
            state.expenseTypeIndex,
            textStyle = ZbTheme.typography.labelLarge
        )
        Box(modifier = Modifier.padding(bottom = 8.dp)) {
            // onValueChange is empty, so typing never changes the text. The shown name comes only
            // from state.categoryDisplayName after a picker selection.
            InputField(
                modifier = Modifier.fillMaxWidth(),
                text = state.categoryDisplayName,
                placeholder = state.categoryNameHint(),
                isError = state.isCategoryMissing,
                borderColor = ZbTheme.colors.color(ZbColor.focus30),
                textColor = if (state.isCategoryMissing) {
                    ZbTheme.colors.resolve(ZbColor.focus40)
                } else {
                    ZbTheme.colors.resolve(ZbColor.focus90)
                },
                onValueChange = {}
            )
            // The field itself is not editable; a tap anywhere on it opens the category picker
            Box(
                Modifier
                    .matchParentSize()
                    .clickable {
                        onEvent(ShowCategoryPicker(showCategoryPicker = true))
                    }
            )
        }
        // When isShowEntityPicker is false the lambda emits nothing, so the business-entity
        // selector fades out and then takes no space. The current selection comes from
        // state.expenseBusinessEntityUuid.
        Crossfade(targetState = state.isShowEntityPicker, label = "") { visible ->
            if (visible) {
                ItemSelectorField(
                    Modifier.padding(bottom = 8.dp),
                    state.businessEntities,
                    state.expenseBusinessEntityUuid,
                    stringResource(StringRes.subcategoryLabel),
                    onItemSelected = {
                        onEvent(UpdateBusinessEntity(it))
                    }
                )
            }
        }
        // Notes are sent on every keystroke as UpdateNotes; no local copy of the text is kept.
        InputField(
            modifier = Modifier.fillMaxWidth(),
            text = state.notes,
            placeholder = stringResource(StringRes.notesLabel),
            borderColor = ZbTheme.colors.color(ZbColor.focus30),
            textColor = ZbTheme.colors.color(ZbColor.focus90),
            onValueChange = {
                onEvent(UpdateNotes(note = it))
            },
            focusManager = focusManager
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(StringRes.markAsCompleted),
                style = ZbTheme.typography.bodyMedium
            )
            // The switch is bound to isStatusInactive, and its new value is sent as isArchived.
            // The label is resolved with context.getString because this lambda is not a composable
            // and cannot call stringResource.
            ToggleSwitch(state.isStatusInactive, {
                onEvent(
                    UpdateStatus(
                        isArchived = it,
                        buttonText = context.getString(StringRes.markAsCompleted)
                    )
                )
            })
        }
    }

    // This is emitted after the form in the same parent, so it draws on top of the fields while
    // state.isLoading is true.
    if (state.isLoading) {
        // Dimmed overlay over the form while saving
        Box(
            Modifier
                .fillMaxSize()
                .background(ZbTheme.colors.resolve(ZbColor.focus00).copy(alpha = 0.8f))
                .clickable(enabled = false) {}
        )
    }
}

/**
 * Public entry point, shown inside a host bottom sheet whose state is passed in. onDismiss closes
 * the screen without a result, and onDone receives two nullable strings.
 */
@Composable
fun EditExpenseDetailScreen(
    bottomSheetState: AnchoredDraggableState<SheetState>,
    modifier: PaddingValues = PaddingValues(0.dp),
    vm: EditExpenseDetailViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
    onDone: (String?, String?) -> Unit
) {
    val viewState by vm.state.collectAsStateWithLifecycle()
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current
    // Keyed on vm, this keeps one stable function reference across recompositions. Children that
    // receive onEvent do not get a new lambda on every frame.
    val eventProcessor = remember(vm) { vm::processEvent }
    val keyboardController = LocalSoftwareKeyboardController.current
    // This may be null when no enclosing sheet provides it. Every use is therefore a safe call.
    val bottomSheetSwipeEnabled = LocalSheetStateCallback.current
    var scrollEnabled by remember { mutableStateOf(true) }
    // This is recomputed on every recomposition as the sheet is dragged. The drag progress from
    // Collapsed toward Expanded is passed to the state, and the result decides whether
    // swipe-to-dismiss is blocked.
    val blockSwipeToDismiss = viewState.shouldShowSaveButton(bottomSheetState.progress(SheetState.Collapsed, SheetState.Expanded))

    EditExpenseDetailScreen(viewState, modifier, scrollEnabled, eventProcessor)

    // System back sends the same CancelClicked as the top-bar cancel button, tagged with the icon
    // style.
    BackPressHandler {
        vm.processEvent(CancelClicked(context.getString(StringRes.cancel), ElementStyle.ICON))
    }

    // Once changesDiscarded is set, this effect leaves composition. Swipe blocking is then no
    // longer updated, and no further cancel requests are sent.
    if (!viewState.changesDiscarded) {
        // While swipe-to-dismiss is blocked, the sheet and the form stop reacting to drags
        // and the attempt is turned into a cancel request
        LaunchedEffect(blockSwipeToDismiss, viewState.isLoading) {
            bottomSheetSwipeEnabled?.invoke(!blockSwipeToDismiss)
            scrollEnabled = !blockSwipeToDismiss
            // No cancel request is sent while saving. If loading ends while the block is still
            // active, the effect reruns because isLoading is one of its keys, and it sends the
            // request then.
            if (blockSwipeToDismiss && !viewState.isLoading) {
                eventProcessor(
                    CancelClicked(context.getString(StringRes.cancel), ElementStyle.ICON)
                )
            }
        }
    }

    // Keyed on the flow instance, so collection starts once and restarts only if vm.events
    // changes. It is cancelled when the screen leaves composition.
    LaunchedEffect(vm.events) {
        // DismissSuccess hands its vendor and amount to the caller, and DismissScreen closes the
        // screen without them.
        vm.events.collect(ScreenEffectCollector(context, bannerManager, eventProcessor, onDone, onDismiss))
    }

    // Remembered outside the modal's if-block, so this sheet state lives across shows and hides of
    // the confirmation.
    val discardSheetState = rememberDefaultModalSheetState()
    val coroutineScope = rememberCoroutineScope()

    if (viewState.showDiscardChangesModal) {
        // Runs once each time the confirmation flag becomes set. The
        // keyboard is hidden so it does not cover the sheet.
        LaunchedEffect(Unit) {
            keyboardController?.hide()
            eventProcessor(DiscardChangesModalDisplayed)
        }
        // Dismissing the sheet by its own gesture sends DiscardChangesModal with false and the
        // discard label in MEDIUM style.
        ModalSheetLayout(
            discardSheetState,
            onDismiss = {
                eventProcessor(
                    DiscardChangesModal(
                        false,
                        context.getString(StringRes.discardChanges),
                        ElementStyle.MEDIUM
                    )
                )
            },
            isFullScreen = false
        ) { sheetContentPadding ->
            Column {
                // On discard, the collapse animation is launched and onDismiss is then called at
                // once, without waiting for the animation. Keep editing sends its event and only
                // collapses the sheet.
                DiscardEditScreen(
                    modifier = sheetContentPadding,
                    onDiscard = { text, style ->
                        eventProcessor(DiscardChangesClicked(text, style))
                        coroutineScope.launch {
                            discardSheetState.animateToCollapsed()
                        }
                        onDismiss()
                    },
                    onKeepEditing = { text, style ->
                        eventProcessor(KeepEditingClicked(text, style))
                        coroutineScope.launch {
                            discardSheetState.animateToCollapsed()
                        }
                    },
                    onBack = {
                        coroutineScope.launch {
                            discardSheetState.animateToCollapsed()
                        }
                    }
                )
            }
        }
    }
}

/**
 * Stateless screen that draws purely from state. The lint warning is suppressed because the
 * Scaffold's content padding is never applied. The outer Box lets the category picker overlay sit
 * above the whole Scaffold.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun EditExpenseDetailScreen(
    state: EditExpenseDetailViewState,
    modifier: PaddingValues = PaddingValues(0.dp),
    scrollEnabled: Boolean = true,
    onEvent: (ExpenseDetailEvent) -> Unit
) {
    // Sends ScreenViewed through the same event path as every other interaction.
    TrackScreenShown {
        onEvent(ScreenViewed)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(modifier)
                .testTag("edit_expense_details_screen"),
            topBar = {
                EditExpenseTopBarContent(
                    viewState = state,
                    onEvent = onEvent
                )
            }
        ) {
            EditExpenseContent(
                state = state,
                scrollEnabled = scrollEnabled,
                onEvent = onEvent
            )
        }
        AnimatedVisibility(
            visible = state.showCategoryPicker,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Copying expenseType into a local allows the smart cast. While it is null, the picker
            // draws nothing even if showCategoryPicker is true.
            val expenseType = state.expenseType
            if (expenseType != null) {
                // Given the same padding as the Scaffold, so the overlay lines up with the screen
                // it covers. Picking a category and dismissing the picker both go through events;
                // closing sends ShowCategoryPicker(false).
                ExpenseCategoryPicker(
                    Modifier
                        .fillMaxSize()
                        .padding(modifier),
                    expenseType = expenseType,
                    onCategorySelected = { expenseCategory ->
                        onEvent(UpdateSelectedCategory(expenseCategory))
                    },
                    onDismiss = {
                        onEvent(ShowCategoryPicker(showCategoryPicker = false))
                    }
                )
            }
        }
    }
}

/**
 * Top bar with cancel, a centred title and done. The opt-in is required for
 * WindowInsets.isImeVisible.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EditExpenseTopBarContent(
    viewState: EditExpenseDetailViewState,
    onEvent: (ExpenseDetailEvent) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val isImeVisible = WindowInsets.isImeVisible
    val coroutineScope = rememberCoroutineScope()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TopBarButton(
            modifier = Modifier
                .alpha(if (viewState.isLoading) 0f else 1f)
                .testTag("edit_expense_details_screen/button_cancel"),
            text = stringResource(StringRes.cancel),
            enabled = !viewState.isLoading,
            onClick = { text, style ->
                when (isImeVisible) {
                    // isImeVisible is the value captured at the last recomposition. With the
                    // keyboard open, it is hidden first, and CancelClicked is sent from a launched
                    // coroutine, so it runs after this click handler returns.
                    true -> {
                        keyboardController?.hide()
                        coroutineScope.launch {
                            onEvent(CancelClicked(text, style))
                        }
                    }

                    // With no keyboard showing, the cancel event is sent directly inside the click
                    // handler.
                    false -> onEvent(CancelClicked(text, style))
                }
            }
        )
        // weight(1f) gives the title all the width between the two buttons.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(StringRes.editExpenseTitle),
            style = ZbTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )
        // Done is enabled only by isSaveEnabled and shows a spinner while loading. The keyboard is
        // hidden before DoneClicked is sent.
        TopBarButton(
            text = stringResource(StringRes.done),
            enabled = viewState.isSaveEnabled,
            isLoading = viewState.isLoading,
            onClick = { text, style ->
                keyboardController?.hide()
                onEvent(DoneClicked(text, style))

            }
        )
    }
}
