/*
 * Declares a six-argument function type with contravariant parameters and a covariant result; it
 * is called through invoke.
 */
package app.functions

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : kotlin.Function<R> {
    operator fun invoke(
        firstParam: P1,
        secondParam: P2,
        thirdParam: P3,
        fourthParam: P4,
        fifthParam: P5,
        sixthParam: P6,
    ): R
}
