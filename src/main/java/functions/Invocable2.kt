/*
 * Declares a two-parameter function type that is called with call syntax and returns R.
 */
package functions

interface Invocable2<P1, P2, out R> : kotlin.Function<R> {

    operator fun invoke(p1: P1, p2: P2): R
}
