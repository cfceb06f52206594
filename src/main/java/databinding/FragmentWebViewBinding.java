/*
 * Wraps fragment_web_view's root with its WebView and action container. The inflate methods create
 * the view first; bind wraps a view already inflated elsewhere and only does the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import is.torratia.canary.R;

/**
 * View binding of fragment_web_view: the web page under the header sheet, and the container of its
 * bottom actions.
 */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final WebView webview;
  @NonNull
  public final View container;

  private FragmentWebViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.webview = rootView.findViewById(R.id.webview);
    this.container = rootView.findViewById(R.id.container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned root is the layout's own view and not the parent.
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentWebViewBinding(root);
  }

  /**
   * No inflation or attaching happens here. The view must come from fragment_web_view, since the
   * ids are looked up in it as given.
   */
  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    return new FragmentWebViewBinding(rootView);
  }
}
