/*
 * Sealed size base; subclasses such as PixelSize must share this package.
 */
package image.size

sealed class Size
