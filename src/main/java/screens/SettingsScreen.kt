/*
 * Enumerates the settings screens; each constant stores a string key that screen() hands back
 * through the Screen interface, following the same pattern as OnboardingScreen.
 */
package screens

/**
 * Settings screens
 */
enum class SettingsScreen(private val screen: String): Screen {
    // Menu
    Menu("settings_menu"),
    // Account
    AccountSettings("account_settings"),
    EditAccount("edit_account"),
    AccountSettingPreferences("account_setting_preferences"),
    SoundSelectionSettings("sound_selection_settings"),
    // Password and Security
    PasswordAndSecurity("password_and_security"),
    ResetPassword("reset_password"),
    Passcode("passcode"),
    MFAIntroPage("mfa_intro_page"),
    MFAPhoneValidationPage("mfa_phone_validation_page"),
    MFACodePage("mfa_code_page"),
    // Location Settings
    LocationSettings("location_settings"),
    AddressSettings("address_settings"),
    GeofenceSettings("geofence_settings"),
    GeofenceSettingsPosition("geofence_settings_position"),
    GeofenceSettingsSize("geofence_settings_size"),
    LocationMemberSettings("location_member_settings"),
    SingleLocationMember("single_location_member"),
    MaskingDeviceSelection("masking_device_selection"),
    MaskingSetup("masking_setup"),
    // FAQ and Help Center
    FAQ("faq"),
    Tutorials("tutorials"),
    MainTutorial("main_tutorial"),
    TimelineTutorial("timeline_tutorial"),
    /**
     * PmOpen reuses the key tutorials, the same as Tutorials, so the key alone cannot tell these
     * two constants apart.
     */
    PmOpen("tutorials"),
    HelpCenter("help_center"),
    // Customer Support
    CustomerSupport("customer_support"),
    // App Feedback and Request a Feature
    AppFeedback("app_feedback"),
    SendAppFeedback("send_app_feedback"),
    FeatureRequest("feature_request"),
    ReportABug("report_a_bug"),
    // Switch Location Drawer
    SwitchLocationDrawer("switch_location_drawer"),
    /**
     * The semicolon closes the constants before the screen() override.
     */
    SwitchLocation("switch_location");

    /**
     * Returns the constructor key as is, so Tutorials and PmOpen both yield tutorials.
     */
    override fun screen(): String {
        return screen
    }
}
