package app.analytics.expense

import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.FormField

/**
 * Analytics events for the expense categorization, expenses and expense detail edit screens.
 * Several view methods log a screen exit rather than a view. trackFilterOptionShown and
 * viewFilterOptions log the screen views. The two methods taking fieldChanges also log an Edit
 * Expense form submit, so calling either twice records two submits. tapExpenseItem and
 * tapExpenseItemApprove log the same event.
 */
interface ExpenseTracker {
    /**
     * Logs the screen exit of the empty expense categorization screen
     */
    fun viewEmptyScreen()

    /**
     * Logs the screen exit of the expenses screen
     */
    fun viewExpenseListScreen()

    /**
     * Logs a click on Finish Later on the expense categorization screen
     */
    fun tapFinishLater(buttonText: String, style: ElementStyle)

    /**
     * Logs the screen exit of the expense categorization screen
     */
    fun viewFinishLaterScreen()

    /**
     * Logs the screen exit of the expense categorization edit screen
     */
    fun viewEditScreen()

    /**
     * Logs a click on Tap to Scroll on the expense categorization screen
     */
    fun tapToScroll(buttonText: String, style: ElementStyle)

    /**
     * Logs a click on Approve Expenses on the expense categorization edit screen
     * and submits the Edit Expense form with the changed fields
     */
    fun tapApproveExpenses(
        buttonText: String,
        fieldChanges: List<FormField>,
        style: ElementStyle,
    )

    /**
     * Logs the selection of an expense item on the expense categorization screen
     */
    fun tapExpenseItem(buttonText: String)

    /**
     * Logs a click on Discard Changes on the expense categorization edit screen
     */
    fun tapDiscardChanges(buttonText: String, style: ElementStyle)

    /**
     * Logs the cancel confirmation prompt on the expense categorization edit screen
     */
    fun showDiscardCancelConfirmation()

    /**
     * Logs the success alert for an edited expense
     */
    fun showSuccessAlert(title: String, message: String)

    /**
     * Logs a click on Review Expenses on the expenses screen
     */
    fun viewReviewExpenses()

    /**
     * Logs the selection of an expense item on the expense categorization screen
     */
    fun tapExpenseItemApprove(buttonText: String)

    /**
     * Logs the selection of Approve All Expenses on the expense categorization screen
     */
    fun tapApproveAllExpenses(buttonText: String)

    /**
     * Logs a screen view of the expense categorization screen
     */
    fun trackFilterOptionShown()

    /**
     * Logs a click on an expense item on the expense categorization screen
     */
    fun viewExpenseItem()

    /**
     * Logs a click on an expense item on the expenses screen
     */
    fun viewExpenseItemDetail()

    /**
     * Logs a screen view of the expenses screen
     */
    fun viewFilterOptions()

    /**
     * Logs a click on a filter item on the expenses screen
     */
    fun tapFilterItem(buttonText: String)

    /**
     * Logs a click on a filter item on the expenses screen, with the option's label as value
     */
    fun tapFilterOption(filterOptionLabel: String, buttonText: String)

    /**
     * Logs a click on Archive on the expense detail edit screen, with the archived state as value
     */
    fun tapArchive(buttonText: String, isArchived: Boolean)

    /**
     * Logs a click on Done on the expense detail edit screen
     * and submits the Edit Expense form with the changed fields
     */
    fun tapDoneAndUpdateExpense(
        buttonText: String,
        fieldChanges: List<FormField>,
        style: ElementStyle,
    )

    /**
     * Logs a click on Discard Changes on the expense detail edit screen
     */
    fun tapDiscardChangesFromEdit(buttonText: String, style: ElementStyle)

    /**
     * Logs a click on Keep Editing on the expense categorization edit screen
     */
    fun tapKeepEditingOnApprove(buttonText: String, style: ElementStyle)

    /**
     * Logs a click on Keep Editing on the expense detail edit screen
     */
    fun tapKeepEditingButton(buttonText: String, style: ElementStyle)

    /**
     * Logs the cancel confirmation prompt on the expense detail edit screen
     */
    fun showCancelConfirmation()

    /**
     * Logs the screen exit of the expense detail edit screen
     */
    fun viewEditCancelScreen()

    /**
     * Logs the field validation error alert
     */
    fun showErrorAlert(title: String, message: String)
}
