/*
 * Connects SetCanarySetupTypeFragment's four view fields to the views with matching ids, and
 * disconnects them again. inject finds each view with findRequiredView, which names the field in
 * its error when the id is absent, then casts it to the field's type. reset sets the same four
 * fields back to null.
 */
package is.torratia.canary.fragments.setup;

import android.view.View;

import butterknife.ButterKnife;

import is.torratia.canary.R;

public class SetCanarySetupTypeFragment$$ViewInjector<T extends SetCanarySetupTypeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bluetooth_btn, "field 'blueToothBtn'");
    target.blueToothBtn = finder.castView(view, R.id.bluetooth_btn, "field 'blueToothBtn'");
    view = finder.findRequiredView(source, R.id.yellow_cable_btn, "field 'yellowCableBtn'");
    target.yellowCableBtn = finder.castView(view, R.id.yellow_cable_btn, "field 'yellowCableBtn'");
    view = finder.findRequiredView(source, R.id.activate_canary_text_view, "field 'pageHeader'");
    target.pageHeader = finder.castView(view, R.id.activate_canary_text_view, "field 'pageHeader'");
    view = finder.findRequiredView(source, R.id.activate_canary_dsc_text_view, "field 'pageDescription'");
    target.pageDescription = finder.castView(view, R.id.activate_canary_dsc_text_view, "field 'pageDescription'");
  }

  /**
   * Leaves the fragment holding no view references once called.
   */
  @Override public void reset(T target) {
    target.blueToothBtn = null;
    target.yellowCableBtn = null;
    target.pageHeader = null;
    target.pageDescription = null;
  }
}
