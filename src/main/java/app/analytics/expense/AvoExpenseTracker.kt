/*
 * Turns each expense-screen user action into analytics calls on the injected Avo instance, as the
 * ExpenseTracker implementation. Each method picks a fixed ScreenEvent together with an element
 * name, form name, prompt type or alert type. It then forwards the caller's button text, style or
 * field changes through one of the logScreenExit, logScreenView, logElementClick,
 * logElementSelect, logFormSubmit or logPrompt helpers, or through trackAlert. tapApproveExpenses
 * and tapDoneAndUpdateExpense each send two events in sequence: a click, then a form submission on
 * the same screen. No call order between methods is enforced here.
 */
package app.analytics.expense

import app.analytics.avo.logElementClick
import app.analytics.avo.logElementSelect
import app.analytics.avo.logFormSubmit
import app.analytics.avo.logPrompt
import app.analytics.avo.logScreenExit
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.analytics.model.FormField
import com.ixbevia.core.analytics.model.FormFunction
import com.ixbevia.core.analytics.model.FormName

/**
 * Holds only the Avo reference and keeps no state between calls, so each call is independent of
 * the others.
 */
class AvoExpenseTracker(private val avo: Avo) : ExpenseTracker {

    /**
     * Records a screen exit, not a screen view, for ExpenseCategorizationEmpty; the other
     * view*Screen methods follow the same pattern, each with its own screen.
     */
    override fun viewEmptyScreen() {
        avo.logScreenExit(ScreenEvent.ExpenseCategorizationEmpty)
    }

    override fun viewExpenseListScreen() {
        avo.logScreenExit(ScreenEvent.Expenses)
    }

    override fun tapFinishLater(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseCategorization,
            elementText = buttonText,
            elementName = ElementName.FINISH_LATER,
            elementStyle = style
        )
    }

    override fun viewFinishLaterScreen() {
        avo.logScreenExit(ScreenEvent.ExpenseCategorization)
    }

    override fun viewEditScreen() {
        avo.logScreenExit(ScreenEvent.ExpenseCategorizationEdit)
    }

    override fun tapToScroll(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseCategorization,
            elementText = buttonText,
            elementName = ElementName.TAP_TO_SCROLL,
            elementStyle = style
        )
    }

    /**
     * The click is sent first and the form submit second, both on ExpenseCategorizationEdit; the
     * submit is sent whether or not fieldChanges is empty.
     */
    override fun tapApproveExpenses(
        buttonText: String,
        fieldChanges: List<FormField>,
        style: ElementStyle,
    ) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseCategorizationEdit,
            elementText = buttonText,
            elementName = ElementName.APPROVE_EXPENSES,
            elementStyle = style
        )

        avo.logFormSubmit(
            screenInfo = ScreenEvent.ExpenseCategorizationEdit,
            formName = FormName.EDIT_EXPENSE,
            fieldChanges = fieldChanges,
            formFunction = FormFunction.UPDATE
        )
    }

    /**
     * Uses logElementSelect rather than a click, with the same screen, text and element name as
     * tapExpenseItemApprove, so the two calls produce identical events.
     */
    override fun tapExpenseItem(buttonText: String) {
        avo.logElementSelect(
            screenInfo = ScreenEvent.ExpenseCategorization,
            elementText = buttonText,
            elementName = ElementName.EXPENSE_ITEM
        )
    }

    /**
     * DISCARD_CHANGES on ExpenseCategorizationEdit; tapDiscardChangesFromEdit logs the same
     * element on ExpenseDetailEdit.
     */
    override fun tapDiscardChanges(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseCategorizationEdit,
            elementText = buttonText,
            elementName = ElementName.DISCARD_CHANGES,
            elementStyle = style
        )
    }

    /**
     * Same CANCEL_CONFIRMATION prompt as showCancelConfirmation, but on ExpenseCategorizationEdit
     * instead of ExpenseDetailEdit.
     */
    override fun showDiscardCancelConfirmation() {
        avo.logPrompt(
            screenInfo = ScreenEvent.ExpenseCategorizationEdit,
            promptType = Avo.PromptType.CANCEL_CONFIRMATION
        )
    }

    /**
     * trackAlert takes positional arguments: null first, then message before title, then the
     * success alert type, so swapping title and message here would mislabel both.
     */
    override fun showSuccessAlert(title: String, message: String) {
        avo.trackAlert(
            null,
            message,
            title,
            Avo.AlertType.SUCCESS_EDIT_EXPENSE
        )
    }

    /**
     * Logged as a click on REVIEW_EXPENSES on the Expenses screen, with no element text or style
     * supplied.
     */
    override fun viewReviewExpenses() {
        avo.logElementClick(
            screenInfo = ScreenEvent.Expenses,
            elementName = ElementName.REVIEW_EXPENSES
        )
    }

    override fun tapExpenseItemApprove(buttonText: String) {
        avo.logElementSelect(
            screenInfo = ScreenEvent.ExpenseCategorization,
            elementText = buttonText,
            elementName = ElementName.EXPENSE_ITEM
        )
    }

    /**
     * Logged as a select, not a click, on ExpenseCategorization.
     */
    override fun tapApproveAllExpenses(buttonText: String) {
        avo.logElementSelect(
            screenInfo = ScreenEvent.ExpenseCategorization,
            elementText = buttonText,
            elementName = ElementName.APPROVE_ALL_EXPENSES
        )
    }

    /**
     * Records a screen view of ExpenseCategorization; viewFilterOptions does the same for
     * Expenses.
     */
    override fun trackFilterOptionShown() {
        avo.logScreenView(ScreenEvent.ExpenseCategorization)
    }

    /**
     * Same element name as viewExpenseItemDetail; only the screen differs, ExpenseCategorization
     * here and Expenses there, and neither sends text.
     */
    override fun viewExpenseItem() {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseCategorization,
            elementName = ElementName.EXPENSE_ITEM
        )
    }

    override fun viewExpenseItemDetail() {
        avo.logElementClick(
            screenInfo = ScreenEvent.Expenses,
            elementName = ElementName.EXPENSE_ITEM
        )
    }

    override fun viewFilterOptions() {
        avo.logScreenView(ScreenEvent.Expenses)
    }

    override fun tapFilterItem(buttonText: String) {
        avo.logElementClick(
            screenInfo = ScreenEvent.Expenses,
            elementText = buttonText,
            elementName = ElementName.FILTER_ITEM
        )
    }

    override fun tapFilterOption(filterOptionLabel: String, buttonText: String) {
        // Same element name as tapFilterItem. The chosen option is carried only in
        // elementValue.
        avo.logElementClick(
            screenInfo = ScreenEvent.Expenses,
            elementText = buttonText,
            elementName = ElementName.FILTER_ITEM,
            elementValue = filterOptionLabel
        )
    }

    /**
     * The Boolean is sent in string form, so true becomes "true" and false becomes "false" in
     * elementValue.
     */
    override fun tapArchive(buttonText: String, isArchived: Boolean) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseDetailEdit,
            elementText = buttonText,
            elementName = ElementName.ARCHIVE,
            elementValue = isArchived.toString()
        )
    }

    /**
     * Mirrors tapApproveExpenses on ExpenseDetailEdit: a DONE click first, then an EDIT_EXPENSE
     * submit with UPDATE.
     */
    override fun tapDoneAndUpdateExpense(
        buttonText: String,
        fieldChanges: List<FormField>,
        style: ElementStyle,
    ) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseDetailEdit,
            elementText = buttonText,
            elementName = ElementName.DONE,
            elementStyle = style
        )

        avo.logFormSubmit(
            screenInfo = ScreenEvent.ExpenseDetailEdit,
            formName = FormName.EDIT_EXPENSE,
            fieldChanges = fieldChanges,
            formFunction = FormFunction.UPDATE
        )
    }

    override fun tapDiscardChangesFromEdit(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseDetailEdit,
            elementText = buttonText,
            elementName = ElementName.DISCARD_CHANGES,
            elementStyle = style
        )
    }

    /**
     * Both keep-editing methods log KEEP_EDITING and differ only by screen:
     * ExpenseCategorizationEdit here, ExpenseDetailEdit in tapKeepEditingButton.
     */
    override fun tapKeepEditingOnApprove(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseCategorizationEdit,
            elementText = buttonText,
            elementName = ElementName.KEEP_EDITING,
            elementStyle = style
        )
    }

    override fun tapKeepEditingButton(buttonText: String, style: ElementStyle) {
        avo.logElementClick(
            screenInfo = ScreenEvent.ExpenseDetailEdit,
            elementText = buttonText,
            elementName = ElementName.KEEP_EDITING,
            elementStyle = style
        )
    }

    override fun showCancelConfirmation() {
        avo.logPrompt(
            screenInfo = ScreenEvent.ExpenseDetailEdit,
            promptType = Avo.PromptType.CANCEL_CONFIRMATION
        )
    }

    override fun viewEditCancelScreen() {
        avo.logScreenExit(ScreenEvent.ExpenseDetailEdit)
    }

    /**
     * Same argument layout as showSuccessAlert, differing only in the field-validation error alert
     * type.
     */
    override fun showErrorAlert(title: String, message: String) {
        avo.trackAlert(
            null,
            message,
            title,
            Avo.AlertType.ERROR_FIELD_VALIDATION
        )
    }
}
