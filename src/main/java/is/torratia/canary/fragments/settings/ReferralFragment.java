/*
 * Shows the referral web page for the signed-in user's email and imitates the page's OAuth popup
 * with a second WebView, which is only made visible while a popup round is open. Both views share
 * one client type that branches on which view is loading. An authenticate request from the main
 * view is redirected into the popup, tagged with a random key. When the popup reaches the auth
 * endpoint, it is hidden and a success event carrying that key is injected back into the main
 * page.
 */
package is.torratia.canary.fragments.settings;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import is.torratia.canary.R;
import app.dialogs.LocationPromptPrefs;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Handles referal to friends settings
 */
public class ReferralFragment extends SettingsFragment {

    private final String referralBaseUrl = "https://custom.getambassador.com/canary/raf?mbsy_email=";
    private final String oauthAuthenticateUrl = "https://api.getenvoy.co/oauth/authenticate";
    private final String oauthAuthUrl = "https://api.getenvoy.co/auth";

    /**
     * JavaScript run in the main page after the popup finishes. It creates the named event,
     * falling back to document.createEvent where Event can't be constructed, sets the event's
     * popup property to the key that replaces the {KEY} token, and dispatches it on the document.
     */
    private final String oauthSuccessScript = "var evtName = 'mbsyOauthSuccess', evt;"
            + "if('CustomEvent' in window && typeof window.CustomEvent === 'function') {"
            + "evt = new Event(evtName);"
            + "} else {"
            + "evt = document.createEvent('Event');"
            + "evt.initEvent(evtName, true, true);"
            + "}"
            + "evt.popup = '{KEY}';"
            + "document.dispatchEvent(evt);";

    private WebView referralWebView;
    private WebView popWebView;

    private String referralUrl;
    /**
     * Assigned at construction and replaced after each successful auth, so each popup round uses a
     * fresh key.
     */
    private String popupKey = generateRandomKey();

    public ReferralFragment() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view_refferal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        referralWebView = view.findViewById(R.id.referral_webview);

        WebSettings settings = referralWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        referralWebView.setVerticalScrollBarEnabled(false);
        referralWebView.setWebChromeClient(new android.webkit.WebChromeClient());
        referralWebView.setWebViewClient(new ReferralWebViewClient());

        popWebView = view.findViewById(R.id.pop_webview);

        WebSettings popupWebSettings = popWebView.getSettings();
        popupWebSettings.setJavaScriptEnabled(true);
        popupWebSettings.setDomStorageEnabled(true);

        popWebView.setVerticalScrollBarEnabled(false);
        popWebView.setWebChromeClient(new android.webkit.WebChromeClient());
        popWebView.setWebViewClient(new ReferralWebViewClient());

        // The email is Base64 encoded without line breaks and then URI-encoded, because Base64
        // output can contain '+', '/' and '='.
        referralUrl = referralBaseUrl + Uri.encode(Base64.encodeToString(LocationPromptPrefs.getUserEmail().getBytes(), Base64.NO_WRAP));
        referralWebView.loadUrl(referralUrl);
    }

    private String generateRandomKey() {
        Random r = new SecureRandom();
        StringBuilder sb = new StringBuilder("");

        char tempChar;
        // Builds 36 characters, each from nextInt(26) + 97, so each one is a lowercase letter from
        // a to z.
        for (int i = 0; i < 36; i++) {
            tempChar = (char) (r.nextInt(26) + 97);
            sb.append(tempChar);
        }

        return sb.toString();
    }

    public void onSave() {
        // ignored
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setHeaderTitle(R.string.tell_your_friends);
    }

    @Override
    public String getScreenName() {
        return "ReferralPage";
    }

    private class ReferralWebViewClient extends WebViewClient {

        public ReferralWebViewClient() {
            super();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // parts[0] is the URL up to its first '?', so the endpoint checks below ignore the
            // query string.
            String[] parts = url.split("\\?");

            if(view == referralWebView) {
                if (parts[0].contains(oauthAuthenticateUrl)) {
                    // This is the main webview requesting to pop a new window
                    // so handle it here
                    referralWebView.stopLoading();

                    // Patch the URL with a popup query param with our popup key
                    url = url.substring(0, url.indexOf("popup=")) + "popup=" + popupKey;

                    // Everything from popup= onward is dropped and replaced by the key, so a query
                    // ending in ?id=1&popup=x&y=2 becomes ?id=1&popup=KEY. The URL must contain
                    // popup= for this to work.
                    popWebView.loadUrl(url);
                    popWebView.setVisibility(View.VISIBLE);
                    // Returning true stops the main view from loading the authenticate URL itself.
                    return true;
                }
            } else if(view == popWebView) {
                // This handles the popup window that was created above
                popWebView.loadUrl(url);

                if (parts[0].contains(oauthAuthUrl)) {
                    // This is the success handler for re-using the
                    // loaded session

                    // inject a custom event the lets us know the authentication
                    // was successful
                    popWebView.setVisibility(View.GONE);
                    popWebView.loadUrl("about:blank");

                    // The key is substituted before popupKey is regenerated below, so the event
                    // carries the key the popup was opened with.
                    referralWebView.loadUrl("javascript:" + oauthSuccessScript.replace("{KEY}", popupKey));

                    // reset our popup key to catch any new events
                    popupKey = generateRandomKey();
                }
                // Every popup URL is loaded explicitly and reported as handled.
                return true;
            }

            // Returning false lets the main WebView go on to load any other url itself.
            return false;
        }
    }
}
