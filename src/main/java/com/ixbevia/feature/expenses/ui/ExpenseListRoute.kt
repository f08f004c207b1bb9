/*
 * Navigation path for the expense list, nested under a given parent path.
 */
package com.ixbevia.feature.expenses.ui

import app.path.BasePath

internal class ExpenseListRoute(parent: BasePath) : BasePath(hostId = "expense_list", parent)
