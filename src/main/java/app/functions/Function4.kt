/*
 * Declares a four-argument function type, callable directly through operator invoke.
 */
package app.functions

interface Function4<in P1, in P2, in P3, in P4, out R> : kotlin.Function<R> {
    operator fun invoke(
        firstParam: P1,
        secondParam: P2,
        thirdParam: P3,
        fourthParam: P4,
    ): R
}
