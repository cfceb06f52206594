/*
 * Wraps the membership layout's root and finds every view once when the binding is built,
 * including a nested binding for the included location header. Two setters push data in:
 * setMembership switches the status text and the add-membership button together, and setLocation
 * hands the location to the header binding. There is only a parentless inflate, so this class
 * never attaches the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import app.api.model.LocationModel;
import entities.Membership;
import is.torratia.canary.R;

/**
 * Binding of membership (the membership settings screen): the location header, the membership's
 * status, seven stacked benefit pages (text, image and their layout each) under a see-through
 * pager, the scroll and back-to-top controls, the add-membership and incident-support buttons and
 * the warranty text.
 */
public final class MembershipBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  /**
   * A nested binding over the header's root view rather than a ViewBinding, so it has no getRoot.
   */
  @NonNull
  public final LocationHeaderBinding locationHeader;
  @NonNull
  public final TextView membershipStatus;
  @NonNull
  public final ViewPager pager;
  @NonNull
  public final View addMemberButton, incidentSupportButton, backToTopLayout, scrollDownArrow, backToTopArrow;
  @NonNull
  public final TextView warrantyText;
  /**
   * The page fields go by number: page1Text, page1Image and page1Layout belong to the same page,
   * and so on through page7.
   */
  @NonNull
  public final View page1Text, page2Text, page3Text, page4Text, page5Text, page6Text, page7Text;
  @NonNull
  public final ImageView page1Image, page2Image, page3Image, page4Image, page5Image, page6Image, page7Image;
  @NonNull
  public final View page1Layout, page2Layout, page3Layout, page4Layout, page5Layout, page6Layout, page7Layout;

  private MembershipBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The header's own view is found first and handed on, and its name view is then found inside
    // it. A layout without location_header makes the nested constructor fail on a null root.
    this.locationHeader = new LocationHeaderBinding(rootView.findViewById(R.id.location_header));
    this.membershipStatus = rootView.findViewById(R.id.membership_status);
    this.pager = rootView.findViewById(R.id.pager);
    this.addMemberButton = rootView.findViewById(R.id.add_member_button);
    this.incidentSupportButton = rootView.findViewById(R.id.incident_support_btn);
    this.backToTopLayout = rootView.findViewById(R.id.back_to_top_layout);
    this.scrollDownArrow = rootView.findViewById(R.id.scroll_down_arrow);
    this.backToTopArrow = rootView.findViewById(R.id.back_to_top_arrow);
    this.warrantyText = rootView.findViewById(R.id.warranty_text);
    this.page1Text = rootView.findViewById(R.id.page_1_text);
    this.page2Text = rootView.findViewById(R.id.page_2_text);
    this.page3Text = rootView.findViewById(R.id.page_3_text);
    this.page4Text = rootView.findViewById(R.id.page_4_text);
    this.page5Text = rootView.findViewById(R.id.page_5_text);
    this.page6Text = rootView.findViewById(R.id.page_6_text);
    this.page7Text = rootView.findViewById(R.id.page_7_text);
    this.page1Image = rootView.findViewById(R.id.page_1_image);
    this.page2Image = rootView.findViewById(R.id.page_2_image);
    this.page3Image = rootView.findViewById(R.id.page_3_image);
    this.page4Image = rootView.findViewById(R.id.page_4_image);
    this.page5Image = rootView.findViewById(R.id.page_5_image);
    this.page6Image = rootView.findViewById(R.id.page_6_image);
    this.page7Image = rootView.findViewById(R.id.page_7_image);
    this.page1Layout = rootView.findViewById(R.id.page_1_layout);
    this.page2Layout = rootView.findViewById(R.id.page_2_layout);
    this.page3Layout = rootView.findViewById(R.id.page_3_layout);
    this.page4Layout = rootView.findViewById(R.id.page_4_layout);
    this.page5Layout = rootView.findViewById(R.id.page_5_layout);
    this.page6Layout = rootView.findViewById(R.id.page_6_layout);
    this.page7Layout = rootView.findViewById(R.id.page_7_layout);
  }

  /** Shows whether the membership is active; the add-membership button only while it is not. */
  public void setMembership(Membership membership) {
    // Active gives membership_active and hides the button with GONE, so it takes no space.
    // Inactive gives membership_inactive and shows the button. A null membership throws.
    membershipStatus.setText(membership.active ? R.string.membership_active : R.string.membership_inactive);
    addMemberButton.setVisibility(membership.active ? View.GONE : View.VISIBLE);
  }

  /** The location the screen is about (shown by the header). */
  public void setLocation(LocationModel location) {
    // Goes through the header binding, so this method shows only the location's name.
    locationHeader.setLocation(location);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MembershipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied at inflation.
    return new MembershipBinding(inflater.inflate(R.layout.membership, null, false));
  }

  /** The included location header: the location's name. */
  public static final class LocationHeaderBinding {
    @NonNull
    public final TextView locationName;

    /**
     * Package-private: only classes in this package can build it, here MembershipBinding's
     * constructor.
     */
    LocationHeaderBinding(@NonNull View root) {
      this.locationName = root.findViewById(R.id.location_name);
    }

    public void setLocation(LocationModel location) {
      // The name is read from the location at call time; if the location changes later, this must
      // be called again.
      locationName.setText(location.getName());
    }
  }
}
