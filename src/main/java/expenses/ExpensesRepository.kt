package expenses

/** The app's expense repository under the name the money pro view model uses. */
typealias ExpensesRepository = app.expenses.ExpenseRepository
