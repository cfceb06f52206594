/*
 * Declares a seven-parameter function type that has no invoke method of its own.
 */
package functions

interface Invocable7<P1, P2, P3, P4, P5, P6, P7, out R> : kotlin.Function<R>
