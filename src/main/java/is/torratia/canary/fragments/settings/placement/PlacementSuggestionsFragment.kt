/*
 * Shows placement tips for a camera in a dialog. It reads an integer device type from the
 * navigation arguments and picks either an eye-level or a tabletop illustration with matching tip
 * texts. It then inflates one tip row per title into the binding's container. Titles and
 * descriptions are paired by index, so both arrays in a branch must have the same length.
 */
package `is`.torratia.canary.fragments.settings.placement

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.navArgs
import app.api.models.DeviceType.Type as DeviceType
import `is`.torratia.canary.R
import app.databinding.ImageContainerBinding as FragmentSettingsPlacementSuggestionsBinding
import `is`.torratia.canary.fragments.HeaderBaseDialogFragment
import navargs.PlacementSuggestionsFragmentArgs

class PlacementSuggestionsFragment : HeaderBaseDialogFragment<FragmentSettingsPlacementSuggestionsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsPlacementSuggestionsBinding =
        FragmentSettingsPlacementSuggestionsBinding::inflate

    private val args: PlacementSuggestionsFragmentArgs by navArgs()
    private val viewBinding get() = getViewBinding()

    override fun setUpViews() {
        setTitle(R.string.location_suggestions_title)

        val deviceType = DeviceType.fromInteger(args.deviceType)

        val picture: Int
        val titles: IntArray
        val descriptions: IntArray

        // Canary-form devices get two tips. Every other type gets three, the third about standing
        // on a solid surface.
        if (deviceType.isCanaryForm()) {
            picture = R.drawable.picture_out_of_box_eyelevel
            titles = intArrayOf(R.string.location_eye_level, R.string.area_in_view)
            descriptions = intArrayOf(R.string.camera_placement_description, R.string.area_in_view_description)
        } else {
            picture = R.drawable.picture_out_of_box_tabletop
            titles = intArrayOf(R.string.camera, R.string.area_in_view, R.string.stand_on_solid_surface)
            descriptions = intArrayOf(R.string.tabletop_camera_description, R.string.area_in_view_tabletop_description, R.string.stand_on_solid_surface_description)

        }

        val layoutInflater = LayoutInflater.from(requireContext())

        for ((i, title) in titles.withIndex()) {
            // attachToRoot is false so the row takes the container's layout params without being
            // attached here; it is added explicitly below.
            val tipView = layoutInflater.inflate(R.layout.tip_and_icon_layout, viewBinding.container, false)
            // The !! makes the tip layout fail at once with a NullPointerException if it lacks a
            // title or subtitle view.
            val titleView = tipView.findViewById<TextView>(R.id.title)!!
            val text = tipView.findViewById<TextView>(R.id.subtitle)!!

            titleView.setText(title)
            text.setText(descriptions[i])
            viewBinding.container.addView(tipView)

            // For CanaryFlex, the third callout gets its own icon
            if (deviceType == DeviceType.CANARY_FLEX && i == 2) {
                tipView.findViewById<ImageView>(R.id.icon)!!.setImageResource(R.drawable.flex_callout_standable_surface)
            }
        }

        viewBinding.image.setImageResource(picture)

        registerBackPressedCallback()
    }
}
