/*
 * Binds the country code list screen: bind looks up the ListView with id list and hands it, with
 * the root, to a constructor that stores both. inflate builds fragment_user_country_code_select
 * before going through the same bind.
 */
package is.torratia.canary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of fragment_user_country_code_select: one single-choice list.
 */
public final class FragmentUserCountryCodeSelectBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final ListView list;

  private FragmentUserCountryCodeSelectBinding(@NonNull View rootView, @NonNull ListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCountryCodeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the root still gets layout params from parent; the attach
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_user_country_code_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserCountryCodeSelectBinding bind(@NonNull View rootView) {
    // A view of another type under id list throws ClassCastException.
    return new FragmentUserCountryCodeSelectBinding(rootView, (ListView) rootView.findViewById(R.id.list));
  }
}
