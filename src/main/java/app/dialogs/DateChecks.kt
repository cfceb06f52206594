@file:JvmName("DateChecks")
package app.dialogs

import java.util.Date

/** True while the date is still ahead (or now): the opposite of DateUtils.isExpired. */
fun isNotExpired(date: Date): Boolean = !DateUtils.isExpired(date)
