/*
 * Declares a one-parameter function type that is called with call syntax and returns R.
 */
package functions

interface Invocable1<P1, out R> : kotlin.Function<R> {

    operator fun invoke(p1: P1): R
}
