/*
 * An abstract fragment-level component that gathers one method per screen across the sign-in,
 * setup, settings, upsell and dashboard flows. It also offers a subcomponent builder and a
 * fragment view model factory provider. Each interface in the implements list adds its screen's
 * method, and all of them are abstract here, so one concrete subclass must implement every one. An
 * interface added to the list makes its method abstract here even without a matching declaration
 * below.
 */
package help.navigation;

import aboutdevice.AboutDeviceInjector;

import builders.SubcomponentBuilder;

import changepassword.ChangePasswordInjector;

import upsell.checkout.CheckoutConfirmationListener;

import componenttypes.FragmentComponentType;

import app.dashboard.callbacks.DashboardCallback;

import devicename.DeviceNamingInjector;

import editlocation.EditLocationInjector;

import app.emergencycontact2.FragmentInjector;

import app.torvatra.TorvaTraInjector;

import entrylabels.EntryDetailTagInjector;

import forgotpassword.ForgotPasswordInjector;

import app.injectors.EntryListFragmentInjector;
import app.injectors.MainNavigationFragmentInjector;
import app.injectors.ModeFragmentInjector;
import app.injectors.VerifyCodeFragmentInjector;
import app.injectors.VerifyPhoneFragmentInjector;

import freetrial.FreeMembershipComponent;

import geofence.GeofenceInjector;

import geofenceposition.GeofencePositionInjector;

import app.geofence.GeofenceSizeBinder;

import app.help.GetHelpFragmentInjector;

import is.torratia.canary.fragments.EntryListFragment;
import is.torratia.canary.fragments.MainNavigationFragment;
import is.torratia.canary.fragments.ModeFragment;
import is.torratia.canary.fragments.VerifyCodeFragment;
import is.torratia.canary.fragments.VerifyPhoneFragment;
import is.torratia.canary.fragments.dashboard.DashboardFragment;
import is.torratia.canary.fragments.torvatra.TorvaTraBottomDialog;
import is.torratia.canary.fragments.entrylabels.EntryDetailTagFragment;
import is.torratia.canary.fragments.get_help.GetHelpFragment;
import is.torratia.canary.fragments.login.forgotpassword.ForgotPasswordFragment;
import is.torratia.canary.fragments.login.mfa.VerifySignInCodeFragment;
import is.torratia.canary.fragments.login.sign.SignInFragment;
import is.torratia.canary.fragments.settings.AudioAlertsFragment;
import is.torratia.canary.fragments.settings.ConfigureModeSettingsFragment;
import is.torratia.canary.fragments.settings.LocationSettingsFragment;
import is.torratia.canary.fragments.settings.MenuFragment;
import is.torratia.canary.fragments.settings.ModeSettingsFragment;
import is.torratia.canary.fragments.settings.PremiumServiceDevicesFragment;
import is.torratia.canary.fragments.settings.ProfileFragment;
import is.torratia.canary.fragments.settings.SecurityFragment;
import is.torratia.canary.fragments.settings.aboutdevice.AboutDeviceFragment;
import is.torratia.canary.fragments.settings.changepassword.ChangePasswordFragment;
import is.torratia.canary.fragments.settings.devicename.DeviceNamingFragment;
import is.torratia.canary.fragments.settings.editlocation.EditLocationFragment;
import is.torratia.canary.fragments.settings.emergencycontact.LocationEmergencyContactFragment;
import is.torratia.canary.fragments.settings.geofence.GeofenceFragment;
import is.torratia.canary.fragments.settings.geofenceposition.GeofencePositionFragment;
import is.torratia.canary.fragments.settings.geofencesize.GeofenceSizeFragment;
import is.torratia.canary.fragments.settings.manageservices.ManageServicesFragment;
import is.torratia.canary.fragments.settings.premiumsrvicelearnmore.PremiumServiceLearnMoreFragment;
import is.torratia.canary.fragments.setup.AddADeviceFragment;
import is.torratia.canary.fragments.setup.freetrial.StartFreeMembershipFragment;
import is.torratia.canary.fragments.setup.otacomplete.OTACompleteFragment;
import is.torratia.canary.fragments.setup.premium_contract.PremiumServiceAddOnFragment;
import is.torratia.canary.fragments.setup.premium_purchasse.SelviLinMembershipFragment;
import is.torratia.canary.fragments.setup.user.EditUserFragment;
import is.torratia.canary.fragments.upsell.MembershipUpsellFragment;
import is.torratia.canary.fragments.upsell.checkout.CheckoutConfirmationDialog;

import learnmore.PremiumServiceLearnMoreInjector;

import manageservices.ManageServicesInjector;

import markers.ComponentMarker;

import app.login.viewmodel.VerifyCodeInjector;

import app.ota.OTACompleteFragmentInjector;

import app.setup.callbacks.PremiumAddOnCallback;

import app.selvilin.SelviLinMembershipInjector;

import settings.AudioAlertsComponent;
import settings.ConfigureModeComponent;
import settings.LocationSettingsComponent;
import settings.MenuComponent;
import settings.ModeSettingsComponent;
import settings.PremiumServiceDevicesComponent;
import settings.ProfileFragmentComponent;
import settings.SecurityFragmentComponent;

import setupcallback.AddDeviceListener;

import signin.SignInInjector;

import upsell.MembershipUpsellInjector;

import app.args.EditUserFragmentInjector;

import viewmodels.ViewModelFactories;

public abstract class AppFragmentComponent implements FragmentComponentType, ViewModelFactories.FragmentEntry, ComponentMarker, EntryListFragmentInjector, MainNavigationFragmentInjector, ModeFragmentInjector, VerifyCodeFragmentInjector, VerifyPhoneFragmentInjector, DashboardCallback, TorvaTraInjector, EntryDetailTagInjector, GetHelpFragmentInjector, ForgotPasswordInjector, VerifyCodeInjector, SignInInjector, AudioAlertsComponent, ConfigureModeComponent, LocationSettingsComponent, MenuComponent, ModeSettingsComponent, PremiumServiceDevicesComponent, ProfileFragmentComponent, SecurityFragmentComponent, AboutDeviceInjector, ChangePasswordInjector, DeviceNamingInjector, EditLocationInjector, FragmentInjector, GeofenceInjector, GeofencePositionInjector, GeofenceSizeBinder, ManageServicesInjector, PremiumServiceLearnMoreInjector, AddDeviceListener, FreeMembershipComponent, OTACompleteFragmentInjector, PremiumAddOnCallback, SelviLinMembershipInjector, EditUserFragmentInjector, MembershipUpsellInjector, CheckoutConfirmationListener
{
    /**
     * Takes the MembershipUpsellFragment from the upsell package; the subclass supplies the body.
     */
    @Override
    public abstract void injectMembershipUpsell(final MembershipUpsellFragment p0);
    
    /**
     * Satisfies the single method of ChangePasswordInjector for the ChangePasswordFragment.
     */
    @Override
    public abstract void injectChangePassword(final ChangePasswordFragment p0);
    
    /**
     * The name is generic, but the parameter type limits this method to the
     * SelviLinMembershipFragment.
     */
    @Override
    public abstract void injectFragment(final SelviLinMembershipFragment p0);
    
    /**
     * Takes the LocationSettingsFragment; this is separate from EditLocationFragment's method
     * below.
     */
    @Override
    public abstract void injectLocationSettings(final LocationSettingsFragment p0);
    
    /**
     * The callback-style name aside, this method takes the PremiumServiceAddOnFragment itself, as
     * the inject methods take their screens.
     */
    @Override
    public abstract void onAddOnSelected(final PremiumServiceAddOnFragment p0);
    
    /**
     * Takes the GeofenceFragment; the position and size screens have their own methods.
     */
    @Override
    public abstract void injectGeofence(final GeofenceFragment p0);
    
    /**
     * Takes the EntryDetailTagFragment from the entry labels package.
     */
    @Override
    public abstract void injectEntryDetailTag(final EntryDetailTagFragment p0);
    
    /**
     * Takes the ModeSettingsFragment; ConfigureModeSettingsFragment and ModeFragment are handled
     * by separate methods.
     */
    @Override
    public abstract void injectModeSettings(final ModeSettingsFragment p0);
    
    /**
     * Takes the SecurityFragment from the settings package.
     */
    @Override
    public abstract void injectSecurity(final SecurityFragment p0);
    
    /**
     * Takes the OTACompleteFragment from the setup package.
     */
    @Override
    public abstract void injectOTAComplete(final OTACompleteFragment p0);
    
    @Override
    public abstract void injectLocationEmergencyContact(final LocationEmergencyContactFragment p0);
    
    /**
     * Takes the GeofencePositionFragment; GeofenceSizeFragment goes through bind further down.
     */
    @Override
    public abstract void injectGeofencePosition(final GeofencePositionFragment p0);
    
    /**
     * Despite its event-style name, this method takes the DashboardFragment itself.
     */
    @Override
    public abstract void onDashboardShown(final DashboardFragment p0);
    
    public abstract SubcomponentBuilder subcomponentBuilder();
    
    /**
     * Returns the fragment-level ViewModelFactories.FactoryProvider, the counterpart of the
     * activity component's provider.
     */
    @Override
    public abstract ViewModelFactories.FactoryProvider fragmentViewModelFactories();
    
    /**
     * Takes the VerifySignInCodeFragment from the login MFA package; the top-level
     * VerifyCodeFragment has its own method.
     */
    @Override
    public abstract void injectVerifySignInCode(final VerifySignInCodeFragment p0);
    
    /**
     * Takes the ManageServicesFragment.
     */
    @Override
    public abstract void injectManageServices(final ManageServicesFragment p0);
    
    /**
     * Takes the AudioAlertsFragment.
     */
    @Override
    public abstract void injectAudioAlerts(final AudioAlertsFragment p0);
    
    /**
     * Takes the CheckoutConfirmationDialog from the upsell checkout package, a dialog rather than
     * a fragment.
     */
    @Override
    public abstract void onConfirmationReady(final CheckoutConfirmationDialog p0);
    
    /**
     * Takes the ProfileFragment from the settings package.
     */
    @Override
    public abstract void injectProfile(final ProfileFragment p0);
    
    /**
     * Takes the AddADeviceFragment from the setup package.
     */
    @Override
    public abstract void onAddDevice(final AddADeviceFragment p0);
    
    /**
     * Takes the VerifyCodeFragment from the top-level fragments package.
     */
    @Override
    public abstract void injectVerifyCode(final VerifyCodeFragment p0);
    
    /**
     * The generic name covers only the TorvaTraBottomDialog type.
     */
    @Override
    public abstract void injectDialog(final TorvaTraBottomDialog p0);
    
    /**
     * Takes the EditLocationFragment.
     */
    @Override
    public abstract void injectEditLocation(final EditLocationFragment p0);
    
    /**
     * Takes the SignInFragment; ForgotPasswordFragment and VerifySignInCodeFragment have separate
     * methods.
     */
    @Override
    public abstract void injectSignIn(final SignInFragment p0);
    
    /**
     * Takes the PremiumServiceLearnMoreFragment.
     */
    @Override
    public abstract void injectPremiumServiceLearnMore(final PremiumServiceLearnMoreFragment p0);
    
    /**
     * Takes the GetHelpFragment.
     */
    @Override
    public abstract void injectGetHelpFragment(final GetHelpFragment p0);
    
    /**
     * Takes the MenuFragment from the settings package.
     */
    @Override
    public abstract void injectMenu(final MenuFragment p0);
    
    /**
     * Takes the ForgotPasswordFragment from the login package.
     */
    @Override
    public abstract void injectForgotPassword(final ForgotPasswordFragment p0);
    
    /**
     * Takes the MainNavigationFragment.
     */
    @Override
    public abstract void injectMainNavigation(final MainNavigationFragment p0);
    
    /**
     * Takes the EntryListFragment.
     */
    @Override
    public abstract void injectEntryList(final EntryListFragment p0);
    
    /**
     * Takes the StartFreeMembershipFragment from the setup free-trial package.
     */
    @Override
    public abstract void injectStartFreeMembership(final StartFreeMembershipFragment p0);
    
    /**
     * Takes the DeviceNamingFragment.
     */
    @Override
    public abstract void injectDeviceNaming(final DeviceNamingFragment p0);
    
    /**
     * Takes the ConfigureModeSettingsFragment.
     */
    @Override
    public abstract void injectConfigureModeSettings(final ConfigureModeSettingsFragment p0);
    
    /**
     * Takes the PremiumServiceDevicesFragment.
     */
    @Override
    public abstract void injectPremiumServiceDevices(final PremiumServiceDevicesFragment p0);
    
    /**
     * Takes the EditUserFragment from the setup user package.
     */
    @Override
    public abstract void injectEditUserFragment(final EditUserFragment p0);
    
    /**
     * Takes the ModeFragment from the top-level fragments package.
     */
    @Override
    public abstract void injectMode(final ModeFragment p0);
    
    /**
     * Named bind rather than inject, and takes the GeofenceSizeFragment.
     */
    @Override
    public abstract void bind(final GeofenceSizeFragment p0);
    
    /**
     * Takes the VerifyPhoneFragment.
     */
    @Override
    public abstract void injectVerifyPhone(final VerifyPhoneFragment p0);
    
    /**
     * Takes the AboutDeviceFragment from the settings package.
     */
    @Override
    public abstract void injectAboutDevice(final AboutDeviceFragment p0);
}
