/*
 * Declares three precision constants: EXACT, INEXACT and AUTOMATIC, with no attached behavior.
 */
package image.size

enum class Precision{
    EXACT,
    INEXACT,
    AUTOMATIC
}
