/*
 * File-private singleton handler; invoking it with any Result<Any> has no effect and returns Unit.
 */
package co.ralsanix.un_components.core.ui.components.activity

private object UNActivityComponentUnitOnLoadHandler : (Result<Any>) -> Unit {
    override fun invoke(result: Result<Any>) {
    }
}
