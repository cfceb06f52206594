/*
 * Static help screen for an Ethernet connection: it shows its layout under the layout's own
 * header, titled with the Ethernet help text and with both header buttons hidden, and Next does
 * nothing.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import is.torratia.canary.R;

public class EthernetHelpFragment extends SetUpBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setup_ethernet_help, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up in this fragment's own view, so only the header inside this layout is changed.
        view.findViewById(R.id.header_view_right_button).setVisibility(View.GONE);
        view.findViewById(R.id.header_view_left_button).setVisibility(View.GONE);
        final TextView headerText = view.findViewById(R.id.header_title_text_view);
        headerText.setText(R.string.ethernet_help);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNextClicked() {
    }

    @Override
    public String getScreenName() {
        return "EthernetConnectionHelp";
    }
}
