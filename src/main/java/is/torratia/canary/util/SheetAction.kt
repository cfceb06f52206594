/*
 * Lists the actions a sheet can request.
 */
package `is`.torratia.canary.util

enum class SheetAction {
  WATCH_LIVE, DEVICE_INFO, DEVICE_STATUS, TRY_AGAIN;
}
