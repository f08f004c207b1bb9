/*
 * A Navigation navigator for modal sheet destinations, in which entries whose route equals this
 * instance's empty route act as placeholders. Navigating pushes each entry in the order given.
 * Popping a placeholder instead pops the topmost non-placeholder entry. Observers use
 * currentContent to pick the sheet to show and hasCurrentEntry to learn whether any real sheet
 * exists. Every call that touches state needs the navigator already attached to a NavController.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

@Navigator.Name("ModalSheetNavigator")
class ModalSheetNavigator(
    id: String = UUID.randomUUID().toString(),
) : Navigator<ModalSheetNavigator.ModalSheetDestination>() {
    val navigatorId: String = id
    /**
     * The route is built from the id, so each navigator instance gets its own placeholder route;
     * for example, id "abc" gives "empty-route-abc".
     */
    val emptyRoute: String = "empty-route-${id}"

    private val currentEntry: NavBackStackEntry?
        get() = entriesFlow.value.topNonEmptyEntry

    private val ModalSheetNavigator.entriesFlow: StateFlow<List<NavBackStackEntry>>
        get() = state.backStack

    private val List<NavBackStackEntry>.topNonEmptyEntry: NavBackStackEntry?
        get() {
            // Scans from the top of the stack downward and skips placeholders, so [A, B, empty]
            // yields B; the result is null for an empty list or one holding only placeholders.
            return asReversed().firstOrNull { it.destination.route != emptyRoute }
        }

    private val ModalSheetNavigator.transitionsFlow: StateFlow<Set<NavBackStackEntry>>
        get() = state.transitionsInProgress

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        entries.forEach { entry ->
            state.push(entry)
        }
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean
    ) {
        // When only placeholders remain, currentEntry is null and the method returns without
        // popping anything.
        if (popUpTo.destination.route == emptyRoute) {
            // Remove actual last non-empty entry if it is empty popUpTo
            state.pop(
                popUpTo = currentEntry ?: return,
                saveState = savedState,
            )
        } else {
            state.pop(
                popUpTo = popUpTo,
                saveState = savedState,
            )
        }
    }

    /**
     * Marks each in-progress transition complete, which empties transitionsFlow so that
     * currentContent falls back to the back stack; the back stack itself is left unchanged.
     */
    fun clearEntries() {
        val transitions = transitionsFlow.value
        for (entry in transitions) {
            state.markTransitionComplete(entry)
        }
    }

    /**
     * The default destination shows no scrim and renders nothing.
     */
    override fun createDestination(): ModalSheetDestination {
        return ModalSheetDestination(
            navigator = this,
            showContentScrim = false,
            content = { _, _, _ -> },
        )
    }

    /**
     * Each emission prefers the first non-placeholder entry still in transition, then the topmost
     * non-placeholder back stack entry, and is null when neither exists.
     */
    val currentContent: Flow<NavBackStackEntry?>
        get() = combine(
            transitionsFlow,
            entriesFlow,
        ) { transitions, entries ->
            transitions.firstOrNull { it.destination.route != emptyRoute }
                ?: entries.reversed().firstOrNull { it.destination.route != emptyRoute }
        }

    val hasCurrentEntry: Flow<Boolean>
        get() = entriesFlow.map { currentEntry != null }

    /**
     * Pops the topmost real sheet without saving its state, and does nothing when only
     * placeholders remain.
     */
    fun popCurrent() {
        popBackStack(
            popUpTo = currentEntry ?: return,
            savedState = false
        )
    }

    /**
     * isFullScreen defaults to false, and content receives the entry, the drag state and the
     * padding in that order.
     */
    class ModalSheetDestination(
        navigator: ModalSheetNavigator,
        val showContentScrim: Boolean,
        val isFullScreen: Boolean = false,
        val content: @Composable (NavBackStackEntry, AnchoredDraggableState<SheetState>, PaddingValues) -> Unit,
    ) : NavDestination(navigator)
}
