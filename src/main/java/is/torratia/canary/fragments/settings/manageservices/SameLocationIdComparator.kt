/*
 * Compares two profiles by userId; two null profiles, or null ids on both sides, count as equal
 * and give true.
 */
package `is`.torratia.canary.fragments.settings.manageservices

import api.model.UserProfile

internal object SameLocationIdComparator : Function2<UserProfile?, UserProfile?, Boolean> {
    override operator fun invoke(c: UserProfile?, c1: UserProfile?): Boolean {
        return c?.userId == c1?.userId
    }
}
