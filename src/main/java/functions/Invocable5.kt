/*
 * Declares a five-parameter function type that has no invoke method of its own.
 */
package functions

interface Invocable5<P1, P2, P3, P4, P5, out R> : kotlin.Function<R>
