package app.di2

import app.analytics.expense.AvoExpenseTracker
import app.analytics.expense.ExpenseTracker
import com.ixbevia.core.analytics.Avo
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Expenses: the analytics of the expense list, edit and categorization screens.
 */
@Module
@InstallIn(SingletonComponent::class)
object ExpensesModule {
    @Provides
    fun expenseTracker(avo: Avo): ExpenseTracker = AvoExpenseTracker(avo)
}
