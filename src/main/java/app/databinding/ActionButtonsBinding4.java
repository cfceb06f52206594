/*
 * Binds a layout rooted in a RelativeLayout to typed view fields. inflate builds the view tree
 * from R.layout.action_buttons_4 and hands it to bind. bind looks up each required child by ID and
 * passes the views it finds to the private constructor. The binding keeps no state beyond these
 * final view references, and getRoot returns the layout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.ButtonPlus;

public final class ActionButtonsBinding4 implements ViewBinding {
  @NonNull

  public final ButtonPlus primaryButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull

  public final View separatorView;

  private ActionButtonsBinding4(@NonNull RelativeLayout rootLayout, @NonNull ButtonPlus button,
      @NonNull ImageView checkImage, @NonNull AppCompatButton secondaryButton,
      @NonNull View separatorView) {
    this.rootLayout = rootLayout;




    this.primaryButton = button;


    this.secondaryButton = secondaryButton;


    this.separatorView = separatorView;


  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActionButtonsBinding4 bind(@NonNull View rootView) {

    int id;
    // The labeled block gives every lookup one shared failure path. id always holds the ID being
    // looked up, so breaking out leaves the first missing ID for the error message below.
    missingId: {
      id = R.id.button_2;
      ButtonPlus button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.second_button_3;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other view type makes this cast throw
      // ClassCastException.
      return new ActionButtonsBinding4((RelativeLayout) rootView, button, checkImage,
          secondaryButton, separatorView);
    }
    // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionButtonsBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller gets a detached root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonsBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned view as the
    // inflated root rather than the parent. parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.action_buttons_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
