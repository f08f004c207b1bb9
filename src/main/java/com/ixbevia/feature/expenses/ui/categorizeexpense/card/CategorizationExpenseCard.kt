/*
 * Renders one expense awaiting categorization as a card that can be swiped to approve or archive,
 * and keeps it in sync with a view model for that expense. The public CategorizationExpenseItem
 * gets a view model keyed by the expense id and starts or cancels watching that expense as
 * pauseUpdates changes. It also animates the swipe state toward the view state's cardState and
 * shows the view model's error effects as banners. It then hands off to a private overload, which
 * draws an approve or archive background behind the card for the current swipe target and fades
 * the item out once the swipe state leaves Pending.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.card

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.expenses.ui.categorizeexpense.SwipeBoxBackground as SwipeActionBackground
import kotlin.math.abs
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.shadow
import resources.IconRes as ExpenseIcons
import resources.StringRes as ExpenseStrings
import app.design.theme.ZbTheme

/**
 * Stateless layout of the card's text. The bottom padding of the category row follows
 * hasBusinessEntity, while the entity line appears only when businessEntityName is non-null; the
 * two are separate parameters and are not checked against each other.
 */
@SuppressLint("ModifierParameter")
@Composable
private fun CategorizationExpenseCard(
    modifier: Modifier,
    vendorName: String,
    formattedAmount: String,
    accountDescription: String,
    dateCreated: String,
    expenseTypeName: String,
    expenseCategoryName: String,
    businessEntityName: String?,
    hasBusinessEntity: Boolean,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        color = ZbTheme.colors.getColor(ZbColor.focus00),
        border = BorderStroke(1.dp, ZbTheme.colors.color(ZbColor.focusDeviation_90_20)),
    ) {
        // The outer column's focus10 background shows only under the category section, because the
        // inner column paints its own focus00 background over the top rows.
        Column(
            modifier = Modifier
                .background(ZbTheme.colors.getColor(ZbColor.focus10))
        ) {
            Column(
                modifier = Modifier.background(
                    color = ZbTheme.colors.getColor(ZbColor.focus00),
                ),
            ) {
                // Vendor name and amount
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp),
                ) {
                    // With weight(1f) the amount is measured first at its natural width, and the
                    // vendor name takes whatever width is left, truncated with an ellipsis on one
                    // line.
                    Text(
                        text = vendorName,
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 4.dp),
                        style = ZbTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = formattedAmount,
                        style = ZbTheme.typography.titleMedium,
                    )
                }

                // Account and Date Row
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 12.dp),
                ) {
                    Text(
                        text = accountDescription,
                        style = ZbTheme.typography.labelSmall,
                    )
                    // The spacer takes all free width, so the account sits at the start and the
                    // date at the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(
                        text = dateCreated,
                        style = ZbTheme.typography.labelSmall,
                    )
                }
            }

            // Bottom Section - Category Info
            Row(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 12.dp,
                    end = 20.dp,
                    bottom = if (hasBusinessEntity) 8.dp else 20.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Expense Type and Category
                Text(
                    text = expenseTypeName,
                    style = ZbTheme.typography.labelMediumEmphasis,
                    color = ZbTheme.colors.getColor(ZbColor.peaceDefault),
                )
                // A 1dp by 12dp divider acts as a short vertical separator between the type and
                // the category names.
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .width(1.dp)
                        .height(12.dp),
                )
                Text(
                    text = expenseCategoryName,
                    style = ZbTheme.typography.labelMedium,
                    color = ZbTheme.colors.getColor(ZbColor.peaceDefault),
                )
            }

            // Business Entity Name (if applicable)
            businessEntityName?.let { entityName ->
                Text(
                    text = entityName,
                    modifier = Modifier
                        .padding(start = 20.dp, bottom = 16.dp),
                    style = ZbTheme.typography.labelMedium,
                    color = ZbTheme.colors.getColor(ZbColor.peaceDefault),
                )
            }
        }
    }
}

/**
 * Displays an expense card for categorization that can be swiped to approve or archive it.
 */
@Composable
fun CategorizationExpenseItem(
    expenseId: Int,
    pauseUpdates: Boolean = false,
    onSwipeStateChange: (SwipeState) -> Unit,
    onClick: () -> Unit,
    onApprove: (String) -> Unit,
    onArchive: (String) -> Unit,
) {
    // Keying by expenseId gives each card its own view model instance within the same owner, so
    // cards in a list do not share state.
    val vm: CategorizationExpenseCardViewModel = hiltViewModel(
        key = expenseId.toString(),
    )
    val viewState by vm.state.collectAsStateWithLifecycle()

    // The swipe state is created once from the first cardState, because remember has no key; later
    // cardState changes reach it only through the LaunchedEffect below.
    val swipeState = remember {
        CategorizationExpenseCardSwipeState(viewState.cardState)
    }

    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current

    // The effect restarts whenever pauseUpdates changes, and the previous run's onDispose sends
    // CancelWatch first. On resume, the view model therefore receives CancelWatch and then
    // WatchExpense. On pause it receives CancelWatch twice. CancelWatch is also sent when the item
    // leaves composition.
    DisposableEffect(pauseUpdates) {
        if (pauseUpdates) {
            // Stop watching while updates are paused
            vm.handleEvent(CancelWatch)
        } else {
            // Start watching this expense
            vm.handleEvent(WatchExpense(expenseId))
        }
        onDispose { vm.handleEvent(CancelWatch) }
    }

    // Sync the card's swipe state with the view state unless updates are paused
    @Suppress("ExcludeCoroutineLaunchInCompose")
    LaunchedEffect(pauseUpdates, viewState.cardState) {
        // Skipping this while paused keeps a view-state change from overriding the card's swipe
        // state. Comparing against targetState avoids starting an animation toward a state the
        // card is already heading to.
        if (!pauseUpdates && viewState.cardState != swipeState.targetState) {
            swipeState.animateTo(viewState.cardState, 300, 300)
        }
    }

    // Handle effects
    LaunchedEffect(vm.effects) {
        // Collection runs for as long as this effect stays in composition, and it restarts only if
        // the effects object changes.
        vm.effects.collect { effect ->
            when (effect) {
                is ShowErrorBanner -> {
                    bannerManager.showError(effect.exception, context)
                }
            }
        }
    }

    // stringResource can only be called during composition, so both messages are resolved here and
    // captured by the callbacks below.
    val approveMessage = stringResource(ExpenseStrings.approve)
    val archiveMessage = stringResource(ExpenseStrings.archive)

    // The private overload reports approve and archive without arguments, and the wrappers attach
    // the matching localized message.
    CategorizationExpenseItem(
        viewState = viewState,
        swipeState = swipeState,
        onApprove = { onApprove(approveMessage) },
        onArchive = { onArchive(archiveMessage) },
        onClick = onClick,
        onStateChanged = onSwipeStateChange,
    )
}

/**
 * Swipeable card that stays visible while pending, with the matching action background behind it.
 */
@Composable
private fun CategorizationExpenseItem(
    viewState: CategorizationExpenseCardViewState,
    swipeState: CategorizationExpenseCardSwipeState,
    onApprove: () -> Unit,
    onArchive: () -> Unit,
    onClick: () -> Unit,
    onStateChanged: (SwipeState) -> Unit,
) {
    // The density converts the pixel swipe offset reported by cardSwipeable into dp for the
    // background width.
    val density = LocalDensity.current

    // The item is shown only while currentState is Pending. Once a swipe settles on Approved or
    // Archived, it fades out over 300 ms, and fadeIn brings it back if the state returns to
    // Pending.
    AnimatedVisibility(
        visible = swipeState.currentState == SwipeState.Pending,
        enter = fadeIn(),
        exit = fadeOut(animationSpec = tween(durationMillis = 300)),
    ) {
        // The constraints give the card's maximum width in pixels, which is passed to
        // cardSwipeable as its limit. A tap anywhere in the box triggers onClick.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .testTag("expense_categorization_screen/item"),
        ) {
            // This holds the latest pixel offset reported by cardSwipeable. It lives inside the
            // animated content, so it starts again at zero whenever that content re-enters
            // composition.
            var swipeOffset by remember { mutableFloatStateOf(0f) }

            // The branch follows targetState rather than currentState, so the action background
            // appears as soon as a swipe heads toward an action, before the state settles.
            when (swipeState.targetState) {
                // For example, an offset of 150 px at density 2 gives 75 dp plus 100 dp, so a 175
                // dp green background is aligned to the start.
                SwipeState.Approved -> {
                    // Background spans the swiped distance plus a fixed margin
                    SwipeActionBackground(
                        with(density) { swipeOffset.toDp() } + 100.dp,
                        Alignment.CenterStart,
                        ZbTheme.colors.getColor(ZbColor.growthDeviation_20_40),
                        ExpenseStrings.approve,
                        ExpenseIcons.approve,
                    )
                }
                // abs turns the offset into a width whatever its sign. An offset of -150 px at
                // density 2 also gives 175 dp, aligned to the end.
                SwipeState.Archived -> {
                    // Background spans the swiped distance plus a fixed margin
                    SwipeActionBackground(
                        with(density) { abs(swipeOffset).toDp() } + 100.dp,
                        Alignment.CenterEnd,
                        ZbTheme.colors.getColor(ZbColor.creativityDeviation_20_40),
                        ExpenseStrings.archive,
                        ExpenseIcons.archive,
                    )
                }
                // Nothing is drawn behind the card when there is no target or the target is
                // Pending.
                SwipeState.Pending, null -> Unit
            }

            // Main card with padding
            CategorizationExpenseCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .cardSwipeable(
                        state = swipeState,
                        maxWidthPx = constraints.maxWidth.toFloat(),
                        onOffsetUpdated = { offset -> swipeOffset = offset },
                        onApproved = onApprove,
                        onArchived = onArchive,
                        onSwipeStateChange = onStateChanged,
                    )
                    .shadow(2.dp, RoundedCornerShape(10.dp)),

                vendorName = viewState.vendorName,
                formattedAmount = viewState.formattedAmount,
                accountDescription = viewState.accountDescription,
                dateCreated = viewState.dateCreated,
                expenseTypeName = viewState.expenseTypeName,
                expenseCategoryName = viewState.expenseCategoryName,
                businessEntityName = viewState.businessEntityName,
                hasBusinessEntity = viewState.hasBusinessEntity,
            )
        }
    }
}
