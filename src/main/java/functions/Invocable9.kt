/*
 * Declares a nine-parameter function type that has no invoke method of its own.
 */
package functions

interface Invocable9<P1, P2, P3, P4, P5, P6, P7, P8, P9, out R> : kotlin.Function<R>
