/*
 * Holds the views of the profile_row layout without data-binding variables. bind finds each
 * required child by id and builds the binding, and inflate inflates the layout and then calls
 * bind. A missing child stops bind with an exception that names the absent id, so a returned
 * binding has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import is.torratia.canary.R;
import is.torratia.canary.ui.views.TextViewPlus;

public final class ProfileRowBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewPlus labelText;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextViewPlus valueText;

  /**
   * Private, so instances come only from bind, which has already checked each view.
   */
  private ProfileRowBinding(@NonNull LinearLayout rootLayout, @NonNull TextViewPlus labelText,
      @NonNull TextViewPlus valueText, @NonNull AppCompatImageView icon,
      @NonNull AppCompatButton actionButton, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.icon = icon;
    this.actionButton = actionButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProfileRowBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a check breaks out of the labeled block, id
    // therefore names the view that was not found.
    missingId: {
      id = R.id.label_text_2;
      TextViewPlus labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.title_text_4;
      TextViewPlus valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.modal_icon_badge;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.action_button_5;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root view itself is cast to LinearLayout.
      return new ProfileRowBinding((LinearLayout) rootView, labelText, valueText, icon, actionButton,
          primaryText, secondaryText);
    }
    // If title_text_4 is absent, id still holds R.id.title_text_4, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach give a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters. The root is then
    // added with addView when requested, before bind looks up its children.
    View root = inflater.inflate(R.layout.profile_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
