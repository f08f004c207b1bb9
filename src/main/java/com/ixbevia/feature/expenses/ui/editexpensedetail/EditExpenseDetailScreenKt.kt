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
import com.ixbevia.core.ui.composable.common.AmountInputField
import com.ixbevia.core.ui.composable.common.DatePickerField
import com.ixbevia.core.ui.composable.common.InputField
import com.ixbevia.core.ui.composable.common.ItemSelectorField
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.LocalSheetStateCallback
import com.ixbevia.core.ui.composable.common.modal.ModalSheetLayout
import com.ixbevia.core.ui.composable.common.modal.SheetState
import com.ixbevia.core.ui.composable.common.modal.isExpanded
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetState
import com.ixbevia.core.ui.composable.common.previewFragmentManager
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.expenses.ui.categorypicker.ExpenseCategoryPicker
import components.DestructiveButton
import components.SecondaryButton
import components.ToggleButtonGroup
import app.ui.toggle2.ToggleButtonItem
import app.ui.toggle2.ToggleSwitch
import components.TopBarButton
import kotlinx.coroutines.launch
import navigation.BackPressHandler
import resources.StringRes
import app.design.theme.ZbTheme
import tracking.TrackScreenShown

@Composable
private fun DiscardEditScreen(
    modifier: PaddingValues,
    onDiscard: (String, ElementStyle) -> Unit,
    onKeepEditing: (String, ElementStyle) -> Unit,
    onBack: () -> Unit
) {
    // Back here goes only to onBack. It does not discard or keep edits.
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

@Composable
private fun EditExpenseContent(
    state: EditExpenseDetailViewState,
    scrollEnabled: Boolean = true,
    onEvent: (EditExpenseDetailEvent) -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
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
            Text(
                modifier = Modifier
                    .alpha(animateFloatAsState(if (state.isCompleted) 1f else 0f, label = "").value)
                    .background(ZbTheme.colors.resolve(ZbColor.focus20), RoundedCornerShape(12.dp))
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                text = stringResource(StringRes.completedBadge),
                style = ZbTheme.typography.caption
            )
        }
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 10.dp, end = 8.dp),
            text = stringResource(StringRes.merchantLabel),
            style = ZbTheme.typography.caption
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 28.dp),
            text = state.merchant,
            style = ZbTheme.typography.body
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, end = 8.dp),
            text = stringResource(StringRes.accountLabel),
            style = ZbTheme.typography.caption
        )
        Text(
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 26.dp),
            text = state.account,
            style = ZbTheme.typography.body
        )
        AmountInputField(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            amount = state.amount,
            focusManager = focusManager,
            isError = state.showAmountError,
            label = stringResource(StringRes.amountLabel),
            unfocusedIndicatorColor = ZbTheme.colors.resolve(ZbColor.focus30),
            labelColor = ZbTheme.colors.resolve(ZbColor.focus90),
            onValueChange = {
                onEvent(EditExpenseDetailEvent.UpdateAmount(amount = it))
            }
        )
        DatePickerField(
            date = state.transactionDate,
            label = stringResource(StringRes.dateLabel),
            dialogTitle = stringResource(StringRes.selectDate),
            fragmentManager = fragmentManager,
            focusManager = focusManager,
            onDateChange = {
                onEvent(EditExpenseDetailEvent.UpdateDate(date = it))
            }
        )
        ToggleButtonGroup(
            Modifier.padding(vertical = 8.dp),
            88.dp,
            12.dp,
            12.dp,
            listOf(
                ToggleButtonItem(stringResource(StringRes.personal)) {
                    // Focus is cleared so an open amount or notes field gives up the keyboard when
                    // the type changes.
                    onEvent(EditExpenseDetailEvent.UpdateExpenseType(ExpenseType.personal))
                    focusManager.clearFocus()
                },
                ToggleButtonItem(stringResource(StringRes.business)) {
                    // Same order as the personal item: update the type, then clear focus.
                    onEvent(EditExpenseDetailEvent.UpdateExpenseType(ExpenseType.business))
                    focusManager.clearFocus()
                }
            ),
            state.selectedExpenseTypeIndex,
            textStyle = ZbTheme.typography.button
        )
        Box(modifier = Modifier.padding(bottom = 8.dp)) {
            // onValueChange is a no-op. The shown value only changes through UpdateCategory from
            // the picker.
            InputField(
                modifier = Modifier.fillMaxWidth(),
                value = state.categoryName,
                label = state.categoryLabel(),
                isError = state.showCategoryError,
                unfocusedIndicatorColor = ZbTheme.colors.resolve(ZbColor.focus30),
                labelColor = if (state.showCategoryError) {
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
                        onEvent(EditExpenseDetailEvent.ShowCategoryPicker(show = true))
                    }
            )
        }
        // Crossfade animates the subcategory selector in and out as showSubcategory flips, instead
        // of popping.
        Crossfade(targetState = state.showSubcategory, label = "") { visible ->
            if (visible) {
                ItemSelectorField(
                    Modifier.padding(bottom = 8.dp),
                    state.subcategoryOptions,
                    state.selectedSubcategory,
                    stringResource(StringRes.subcategoryLabel),
                    focusManager,
                    onItemSelected = {
                        onEvent(EditExpenseDetailEvent.UpdateSubcategory(it))
                    }
                )
            }
        }
        InputField(
            modifier = Modifier.fillMaxWidth(),
            value = state.notes,
            label = stringResource(StringRes.notesLabel),
            unfocusedIndicatorColor = ZbTheme.colors.resolve(ZbColor.focus30),
            labelColor = ZbTheme.colors.resolve(ZbColor.focus90),
            onValueChange = {
                onEvent(EditExpenseDetailEvent.UpdateNotes(notes = it))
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
            // The message is read through context because this callback is not composable and
            // cannot call stringResource.
            ToggleSwitch(state.isCompleted, {
                onEvent(
                    EditExpenseDetailEvent.UpdateStatus(
                        isCompleted = it,
                        message = context.getString(StringRes.markAsCompleted)
                    )
                )
            })
        }
    }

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

@Composable
fun EditExpenseDetailScreen(
    bottomSheetState: AnchoredDraggableState<SheetState>,
    modifier: PaddingValues = PaddingValues(0.dp),
    vm: EditExpenseDetailViewModel = hiltViewModel(),
    onDismiss: () -> Unit,
    onDone: (String, String) -> Unit
) {
    val viewState by vm.state.collectAsStateWithLifecycle()
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current
    // Remembered per ViewModel so the same function reference is passed down on every
    // recomposition.
    val eventProcessor = remember(vm) { vm::processEvent }
    val keyboardController = LocalSoftwareKeyboardController.current
    val bottomSheetSwipeEnabled = LocalSheetStateCallback.current
    var scrollEnabled by remember { mutableStateOf(true) }
    // Recomputed on every recomposition from the view state and whether the sheet is currently
    // expanded.
    val blockSwipeToDismiss = viewState.shouldBlockSwipeToDismiss(bottomSheetState.isExpanded())

    // Delegates to the private overload, which takes plain state and a callback and has no
    // ViewModel.
    EditExpenseDetailScreen(viewState, modifier, scrollEnabled, eventProcessor)

    BackPressHandler {
        // System back sends the same Cancel as the top-bar button, tagged as an icon element.
        vm.processEvent(EditExpenseDetailEvent.Cancel(context.getString(StringRes.cancel), ElementStyle.ICON))
    }

    if (!viewState.isFinished) {
        // While swipe-to-dismiss is blocked, the sheet and the form stop reacting to drags
        // and the attempt is turned into a cancel request
        LaunchedEffect(blockSwipeToDismiss, viewState.isLoading) {
            // The sheet callback is null outside a hosting sheet; then only the form's own
            // scrolling is toggled.
            bottomSheetSwipeEnabled?.invoke(!blockSwipeToDismiss)
            scrollEnabled = !blockSwipeToDismiss
            if (blockSwipeToDismiss && !viewState.isLoading) {
                eventProcessor(
                    EditExpenseDetailEvent.Cancel(context.getString(StringRes.cancel), ElementStyle.ICON)
                )
            }
        }
    }

    // Keyed to the effects flow, so collection restarts only if that flow instance changes. It
    // stops when the screen leaves composition.
    LaunchedEffect(vm.effects) {
        vm.effects.collect { effect ->
            when (effect) {
                is EditExpenseDetailEffect.ExpenseSaved -> onDone(effect.title, effect.message)
                // ExpenseSaved hands its title and message to the caller, and Dismiss closes the
                // screen without them.
                EditExpenseDetailEffect.Dismiss -> onDismiss()
                is EditExpenseDetailEffect.ShowError -> {
                    bannerManager.showError(context.getString(effect.messageRes))
                    // Acknowledges the error after the banner is shown.
                    eventProcessor(EditExpenseDetailEvent.ErrorShown)
                }
            }
        }
    }

    val discardSheetState = rememberModalSheetState()
    val coroutineScope = rememberCoroutineScope()

    if (viewState.showDiscardConfirmation) {
        // Runs during composition on each recomposition while the confirmation flag is set. The
        // keyboard is hidden so it does not cover the sheet.
        keyboardController?.hide()
        eventProcessor(EditExpenseDetailEvent.DiscardConfirmationShown)
        ModalSheetLayout(
            discardSheetState,
            onDismissRequest = {
                eventProcessor(
                    EditExpenseDetailEvent.SetDiscardConfirmationVisible(
                        false,
                        context.getString(StringRes.discardChanges),
                        ElementStyle.MEDIUM
                    )
                )
            },
            skipHalfExpanded = true
        ) { sheetContentPadding ->
            Column {
                DiscardEditScreen(
                    modifier = sheetContentPadding,
                    onDiscard = { text, style ->
                        eventProcessor(EditExpenseDetailEvent.DiscardChanges(text, style))
                        coroutineScope.launch {
                            // The discard sheet is hidden the same way after each choice.
                            discardSheetState.animateTo(SheetState.Hidden)
                        }
                        onDismiss()
                    },
                    onKeepEditing = { text, style ->
                        eventProcessor(EditExpenseDetailEvent.KeepEditing(text, style))
                        coroutineScope.launch {
                            discardSheetState.animateTo(SheetState.Hidden)
                        }
                    },
                    onBack = {
                        coroutineScope.launch {
                            // Back on the discard sheet only hides it. Unlike keep editing, no
                            // event is sent.
                            discardSheetState.animateTo(SheetState.Hidden)
                        }
                    }
                )
            }
        }
    }
}

/**
 * The Scaffold content lambda does not apply the inner padding it receives. Insets come from the
 * outer padding instead, so the lint warning is suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun EditExpenseDetailScreen(
    state: EditExpenseDetailViewState,
    modifier: PaddingValues = PaddingValues(0.dp),
    scrollEnabled: Boolean = true,
    onEvent: (EditExpenseDetailEvent) -> Unit
) {
    // The ScreenShown event is sent from the tracking hook, not on each recomposition.
    TrackScreenShown {
        onEvent(EditExpenseDetailEvent.ScreenShown)
    }
    // The Box lets the category picker draw over the whole Scaffold, top bar included, with the
    // same outer padding.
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
            // scrollEnabled is passed through so a blocked swipe can also lock the form's
            // scrolling.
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
            val expenseType = state.expenseType
            // The picker shows only once an expense type is chosen. If showCategoryPicker is set
            // with no type, the animated container stays empty.
            if (expenseType != null) {
                ExpenseCategoryPicker(
                    Modifier
                        .fillMaxSize()
                        .padding(modifier),
                    expenseType = expenseType,
                    onCategorySelected = { expenseCategory ->
                        onEvent(EditExpenseDetailEvent.UpdateCategory(expenseCategory))
                    },
                    onDismiss = {
                        onEvent(EditExpenseDetailEvent.ShowCategoryPicker(show = false))
                    }
                )
            }
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EditExpenseTopBarContent(
    viewState: EditExpenseDetailViewState,
    onEvent: (EditExpenseDetailEvent) -> Unit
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
                    // With the keyboard up, it is hidden first. Cancel is sent from a launched
                    // coroutine, so it runs after this click handler returns rather than inside
                    // it.
                    true -> {
                        keyboardController?.hide()
                        coroutineScope.launch {
                            onEvent(EditExpenseDetailEvent.Cancel(text, style))
                        }
                    }

                    false -> onEvent(EditExpenseDetailEvent.Cancel(text, style))
                }
            }
        )
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(StringRes.editExpenseTitle),
            style = ZbTheme.typography.title,
            textAlign = TextAlign.Center
        )
        TopBarButton(
            text = stringResource(StringRes.done),
            enabled = viewState.isDoneEnabled,
            isLoading = viewState.isLoading,
            onClick = { text, style ->
                keyboardController?.hide()
                onEvent(EditExpenseDetailEvent.Done(text, style))
            }
        )
    }
}
