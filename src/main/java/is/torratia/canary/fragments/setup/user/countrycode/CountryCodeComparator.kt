/*
 * Orders CountryCode entries alphabetically by their name, for sorting the country list.
 */
package `is`.torratia.canary.fragments.setup.user.countrycode

import app.model.device.CountryCode

class CountryCodeComparator : Comparator<CountryCode> {
    override fun compare(left: CountryCode, right: CountryCode): Int =
        compareValues(left.name, right.name)
}
