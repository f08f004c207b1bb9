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
import com.ixbevia.core.ui.composable.common.modal.wrapContentSheet
import com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory.EditCategoryExpenseScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import P1.k0_2
import P1.n0_2

@Composable
internal fun CategorizeExpenseModalHost(
	parent: CategorizeExpenseListRoute,
	navController: n0_2,
) {
	// Tied to composition, so a pending collapse animation is cancelled once the host leaves.
	val scope = rememberCoroutineScope()
	ModalSheetNavHost(
		navController = navController,
		graph = { buildGraph(parent, scope) }
	)
}

/**
 * Registers the one edit-category sheet destination for this host's graph.
 */
private fun k0_2.buildGraph(
	parent: CategorizeExpenseListRoute,
	scope: CoroutineScope,
) {
	// Route and typeMap both come from EditExpenseCategory, keeping the argument types in step
	// with the route built from parent.
	wrapContentSheet(
		route = CategorizeExpenseRoute.EditExpenseCategory.routeFor(parent),
		typeMap = CategorizeExpenseRoute.EditExpenseCategory.navArguments,
		skipHalfExpanded = true,
		content = { _, sheetState, contentPadding ->
			Column(
				modifier = Modifier.padding(top = 10.dp),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// onDismissRequest isn't a suspend callback, so the collapse is launched in the
				// remembered scope.
				EditCategoryExpenseScreen(
					sheetState = sheetState,
					contentPadding = contentPadding,
					onDismissRequest = { scope.launch { sheetState.animateToCollapsed() } },
				)
			}
		}
	)
}
