/*
 * Lists three alarm sound modes: full siren, a chirp, or muted.
 */
package `is`.torratia.canary.fragments.promonitoring

enum class SirenMode {
    SIREN,
    CHIRP,
    MUTE
}
