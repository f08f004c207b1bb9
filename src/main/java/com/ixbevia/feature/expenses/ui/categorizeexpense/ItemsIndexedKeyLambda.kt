/*
 * Supplies the lazy list key for an index by passing that index and its expense to key.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import kotlin.jvm.internal.Lambda
import model.Expense

class ItemsIndexedKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Expense>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(index, items[index])
}
