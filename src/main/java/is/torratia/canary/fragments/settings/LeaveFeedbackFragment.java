/*
 * Settings screen that loads the feedback page from ApiUrls.getFeedbackUrl in a WebView, with the
 * layout's header hidden. JavaScript and DOM storage are on and the app cache is off. Because a
 * WebViewClient is set, links open inside the WebView rather than in an outside browser.
 */
package is.torratia.canary.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import is.torratia.canary.ApiUrls;
import is.torratia.canary.R;

public class LeaveFeedbackFragment extends SettingsFragment {

    public LeaveFeedbackFragment() {
    }

    @Override
    public void initViews() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from XML are not
        // applied.
        return inflater.inflate(R.layout.fragment_web_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView webView = view.findViewById(R.id.buy_website);

        view.findViewById(R.id.header).setVisibility(View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ApiUrls.getFeedbackUrl());
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setBackEnabled(true);
        // The next button is turned off, so save here is only reached if the host calls it some
        // other way.
        host.setNextEnabled(this, false);
        host.setRightButtonText(0);
        host.setTitle(R.string.get_help);
    }

    /**
     * Saving only leaves the screen; nothing from the page is stored by this code.
     */
    public void save() {
        host.popFragment();
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
