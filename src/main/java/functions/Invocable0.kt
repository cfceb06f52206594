/*
 * Declares a function type with no parameters that is called with call syntax and returns R.
 */
package functions

interface Invocable0<out R> : kotlin.Function<R> {

    operator fun invoke(): R
}
