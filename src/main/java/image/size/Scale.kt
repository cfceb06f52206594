/*
 * Declares two scale constants, FILL and FIT, carrying no data.
 */
package image.size

enum class Scale {
    FILL,
    FIT
}
