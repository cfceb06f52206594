/*
 * Function object that returns the fragment given at construction on each call.
 */
package app.dialogs

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(
    private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
