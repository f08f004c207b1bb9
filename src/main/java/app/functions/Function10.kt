/*
 * Declares a ten-argument function type that is contravariant in every parameter and covariant in
 * its result.
 */
package app.functions

interface Function10<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, in P10, out R> : kotlin.Function<R> {
    /**
     * Being an operator, an instance is called directly as f(a, …, j).
     */
    operator fun invoke(
        firstParam: P1,
        secondParam: P2,
        thirdParam: P3,
        fourthParam: P4,
        fifthParam: P5,
        sixthParam: P6,
        seventhParam: P7,
        eighthParam: P8,
        ninthParam: P9,
        tenthParam: P10,
    ): R
}
