/*
 * Navigation path node with a fixed host id, nested under whichever parent path the caller
 * supplies.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import app.path.BasePath

class CategorizeExpenseListRoute(parent: BasePath) : BasePath(
    hostId = "categorize_expense_list",
    parent = parent,
)
