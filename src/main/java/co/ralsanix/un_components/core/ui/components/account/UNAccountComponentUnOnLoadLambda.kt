package co.ralsanix.un_components.core.ui.components.account

/**
 * Singleton handler taking a Result of any value and doing nothing.
 */
internal object UNAccountComponentUnOnLoadLambda : Function1<Result<Any?>, Unit> {
    override fun invoke(p1: Result<Any?>) {}
}
