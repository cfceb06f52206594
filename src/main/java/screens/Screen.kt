/*
 * Contract for anything that can report a screen's string key.
 */
package screens

interface Screen {
    fun screen(): String
}
