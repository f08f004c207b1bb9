package com.ixbevia.feature.expenses.ui.categorizeexpense

import kotlin.jvm.internal.Lambda
import model.Expense

// Reads the item at the index but gives it no content type
class ItemsIndexedContentTypeLambda(private val items: List<Expense>) :
    Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The read still throws for an out-of-range index, even though its value is unused.
        items[index]
        return null
    }
}
