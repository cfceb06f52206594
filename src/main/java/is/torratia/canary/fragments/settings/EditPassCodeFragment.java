/*
 * Settings screen listing two passcode actions, edit and remove, through a MenuAdapter. Tapping a
 * row opens SetPassCodeFragment with action type 2 for edit or 3 for remove. The screen sets the
 * host toolbar on every resume and has nothing to save.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import is.torratia.canary.R;

import adapters.MenuAdapter;
import menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class EditPassCodeFragment extends SettingsFragment implements AdapterView.OnItemClickListener {

    public static EditPassCodeFragment newInstance() {
        return new EditPassCodeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_passcode, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView listView = view.findViewById(R.id.main_list_view);
        listView.setOnItemClickListener(this);

        List<MenuItem> items = getPassCodeOptions();

        MenuAdapter adapter = new MenuAdapter(getActivity(), items, null, null);
        listView.setAdapter(adapter);
    }

    private List<MenuItem> getPassCodeOptions() {
        List<MenuItem> items = new ArrayList<>();
        // The explicit indexes 0 and 1 are the positions onItemClick maps to action types, so the
        // order of these rows decides which action each opens.
        items.add(0, MenuItem.create(getActivity().getResources().getString(R.string.edit_pass_code)));
        items.add(1, MenuItem.create(getActivity().getResources().getString(R.string.remove_pass_code)));
        return items;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is set on each resume because another settings screen may have changed it
        // while this one was hidden.
        host.setRightButtonText(0);
        host.setBackEnabled(true);
        host.setTitle(R.string.edit_pass_code);
    }

    @Override
    public String getScreenName() {
        return null;
    }

    public void save() {}

    @Override
    public void initViews() {}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 (edit) gives action type 2 and position 1 (remove) gives 3. Any other
        // position returns without opening anything.
        int actionType = 0;
        switch (position) {
            case 0:
                actionType = 2;
                break;

            case 1:
                actionType = 3;
                break;

            default:
                return;
        }

        addFragment(SetPassCodeFragment.newInstance(actionType), "SetPassCodeFragment", 1);
    }
}
