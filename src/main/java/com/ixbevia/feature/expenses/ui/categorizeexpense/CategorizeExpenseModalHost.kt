/*
 * Hosts a modal-sheet navigation graph for an expense categorization flow tied to a parent list
 * route. CategorizeExpenseModalHost remembers one coroutine scope and passes it, with the parent,
 * into buildGraph. buildGraph registers a single wrap-content sheet destination whose path is
 * resolved from that parent. That destination shows EditCategoryExpenseScreen, and its dismiss
 * callback launches the sheet's collapse animation on the remembered scope.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.sheetWrapContent
import com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory.EditCategoryExpenseScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

@Composable
internal fun CategorizeExpenseModalHost(
	parent: CategorizeExpenseListRoute,
	navController: NavHostController,
) {
	// The scope is remembered so it survives recomposition, and it is tied to this composable's
	// lifetime; onDismiss needs it to run the suspending collapse call.
	val scope = rememberCoroutineScope()
	ModalSheetNavHost(
		navController = navController,
		builder = { buildGraph(parent, scope) }
	)
}

private fun NavGraphBuilder.buildGraph(
	parent: CategorizeExpenseListRoute,
	scope: CoroutineScope,
) {
	sheetWrapContent(
		route = CategorizeExpenseRoute.EditExpenseCategory.resolvePath(parent),
		arguments = CategorizeExpenseRoute.EditExpenseCategory.navArguments,
		content = { _, sheetState, contentPadding ->
			Column(
				modifier = Modifier.padding(top = 10.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				EditCategoryExpenseScreen(
					bottomSheetState = sheetState,
					contentPadding = contentPadding,
					onDismiss = { scope.launch { sheetState.animateToCollapsed() } },

				)
			}
		}
	)
}
