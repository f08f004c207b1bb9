/*
 * Pairs a required ExpenseType with a required String label as fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.ExpenseType

data class ZenExpenseTypeInfo (
    val type: ExpenseType,
    val label: String
) : Fragment.Data
