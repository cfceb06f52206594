/*
 * Lists the kinds of card that can be shown.
 */
package `is`.torratia.canary.util

enum class CardType {
  AD, HEADER, TWO_FACTOR_AUTH, MANAGE_MODES, UPGRADE_SERVICE, GET_HELP, BOTTOM_CARD
}
