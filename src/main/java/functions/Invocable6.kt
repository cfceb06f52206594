/*
 * Declares a six-parameter function type that has no invoke method of its own.
 */
package functions

interface Invocable6<P1, P2, P3, P4, P5, P6, out R> : kotlin.Function<R>
