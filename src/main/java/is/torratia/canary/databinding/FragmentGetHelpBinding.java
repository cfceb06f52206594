/*
 * Binds the help screen: the constructor finds the title, the topic list and the footer by id
 * under the root. The factories either inflate fragment_get_help and wrap it or wrap a view that
 * already exists.
 */
package is.torratia.canary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of fragment_get_help: the help topics, a "contact support" title row and a
 * "help centre" footer.
 */
public final class FragmentGetHelpBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView footerView;

  private FragmentGetHelpBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Each lookup returns null if the layout lacks that id.
    this.titleView = rootView.findViewById(R.id.get_help_title_view);
    this.recyclerView = rootView.findViewById(R.id.get_help_recycler_view);
    this.footerView = rootView.findViewById(R.id.get_help_footer_view);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: no parent, so no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached by hand when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_get_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentGetHelpBinding(root);
  }

  @NonNull
  public static FragmentGetHelpBinding bind(@NonNull View rootView) {
    return new FragmentGetHelpBinding(rootView);
  }
}
