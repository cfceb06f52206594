/*
 * Shows a setup screen of placement tips for one device type. The header keeps only its title, and
 * the device type comes from the "device_type" argument. That type selects one icon and two
 * parallel arrays of title and subtitle strings. Each index becomes a card that is inflated into
 * the binding's container. The help action does nothing on this screen.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.ImageRowBinding2;
import app.api.models.DeviceType;

import is.torratia.canary.R;

public class PlacementSuggestionsFragment extends SetUpBaseFragment {
    public ImageRowBinding2 binding;

    /**
     * The caller's entries go into a new Bundle rather than being set directly, so keys added to
     * either bundle later do not reach the other.
     */
    public static PlacementSuggestionsFragment newInstance(Bundle args) {
        PlacementSuggestionsFragment fragment = new PlacementSuggestionsFragment();
        Bundle fragmentArguments = new Bundle();
        fragmentArguments.putAll(args);
        fragment.setArguments(fragmentArguments);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "placement_suggestions";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ImageRowBinding2.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.header.titleView.setText(R.string.placement_header_title);
        binding.header.cancelButton.setVisibility(View.GONE);
        binding.header.confirmButton.setVisibility(View.GONE);

        // If "device_type" is missing, 0 is passed to fromInteger.
        DeviceType.Type deviceType = DeviceType.Type.fromInteger(getArguments().getInt("device_type", 0));

        int iconRes;
        int[] titleResIds;
        int[] subtitleResIds;
        // Canary-form devices get two tips and all others get three. Both arrays are read with the
        // same index up to titleResIds.length, so they must stay the same length.
        if (deviceType.isCanaryForm()) {
            iconRes = R.drawable.placement_canary;
            titleResIds = new int[]{R.string.placement_canary_near_bread, R.string.placement_canary_on_floor};
            subtitleResIds = new int[]{R.string.placement_canary_near_bread_subtitle, R.string.placement_canary_on_floor_subtitle};
        } else {
            iconRes = R.drawable.placement_flex;
            titleResIds = new int[] {R.string.placement_flex_near_a_router, R.string.placement_canary_on_floor, R.string.placement_flex_flat_on_floor};
            subtitleResIds = new int[] {R.string.placement_flex_near_a_router_subtitle, R.string.placement_flex_on_floor_subtitle, R.string.placement_flex_flat_on_floor_subtitle};
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titleResIds.length; i++) {
            // The container is passed so the card gets its layout params, but attachToRoot is
            // false because the card is added explicitly below.
            View cardView = inflater.inflate(R.layout.setup_rule_card_layout, binding.container, false);
            TextView title = cardView.findViewById(R.id.top_row_text_view);
            TextView subtitle = cardView.findViewById(R.id.bottom_row_text_view);
            title.setText(titleResIds[i]);
            subtitle.setText(subtitleResIds[i]);
            binding.container.addView(cardView);

            // Special case for flex, override the last piece of art
            if (deviceType == DeviceType.Type.CANARY_FLEX && i == 2) {
                ImageView artView = cardView.findViewById(R.id.bottom_row_image_view);
                artView.setImageResource(R.drawable.placement_help_fkat_on_floor);
            }
        }

        binding.icon.setImageResource(iconRes);
    }

    /**
     * There is no help screen for placement tips, so this is left empty.
     */
    @Override
    public void onGetHelpClicked() {}
}
