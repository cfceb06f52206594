/*
 * Orders CountryCode entries alphabetically by name, here for sorting the locale list.
 */
package `is`.torratia.canary.fragments.setup.user.locale

import app.model.device.CountryCode

class LocaleComparator : Comparator<CountryCode> {
    override fun compare(left: CountryCode, right: CountryCode): Int {
        return compareValues(left.name, right.name)
    }
}
