/*
 * Declares an eight-argument function type with contravariant parameters and a covariant result;
 * the operator invoke lets callers use call syntax directly.
 */
package app.functions

interface Function8<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, out R> : kotlin.Function<R> {
    operator fun invoke(
        firstParam: P1,
        secondParam: P2,
        thirdParam: P3,
        fourthParam: P4,
        fifthParam: P5,
        sixthParam: P6,
        seventhParam: P7,
        eighthParam: P8,
    ): R
}
