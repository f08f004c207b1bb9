/*
 * Returns the current unhandled-exception handler, which starts as one that prints a marker line
 * and the stack trace.
 */
package app.errors

fun getUnhandledExceptionHandler(): (Throwable) -> Unit {
    return handler
}

private val defaultHandler: (Throwable) -> Unit = { t ->
    println("Apollo: unhandled exception")
    t.printStackTrace()
}

private var handler: (Throwable) -> Unit = defaultHandler
