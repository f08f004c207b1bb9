/*
 * Context with no elements: lookups return null, folds return the initial value unchanged,
 * removing any key returns itself, and adding another context returns that context.
 */
package app.graphql

object EmptyExecutionContext : ExecutionContext {
  override fun minusKey(key: ExecutionContext.ExecutionContextKey<*>): ExecutionContext = this

  override fun <R> fold(initial: R, operation: (R, ExecutionContext.ExecutionContextElement) -> R): R = initial

  override operator fun <E : ExecutionContext.ExecutionContextElement> get(key: ExecutionContext.ExecutionContextKey<E>): E? {
    return null
  }

  override fun plus(context: ExecutionContext) = context
}
