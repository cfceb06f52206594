/*
 * Declares a three-parameter function type that is called with call syntax and returns R.
 */
package functions

interface Invocable3<P1, P2, P3, out R> : kotlin.Function<R> {

    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
