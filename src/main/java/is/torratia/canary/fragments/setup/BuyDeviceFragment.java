/*
 * Setup screen that shows the store page, whose address comes from ApiUrls.getBuyUrl, in a WebView
 * with JavaScript and DOM storage turned on. It sits under the layout's own header, which is
 * retitled and has both of its buttons hidden; Next does nothing.
 */
package is.torratia.canary.fragments.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import is.torratia.canary.ApiUrls;
import is.torratia.canary.R;

public class BuyDeviceFragment extends SetUpBaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        WebView webView = view.findViewById(R.id.buy_website);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // With a WebViewClient set, links the page follows open inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(ApiUrls.getBuyUrl());
        TextView title = view.findViewById(R.id.header_title_text_view);
        title.setText(R.string.buy_canary);
        view.findViewById(R.id.header_view_right_button).setVisibility(View.GONE);
        view.findViewById(R.id.header_view_left_button).setVisibility(View.GONE);
    }

    @Override
    public void onNextClicked() {
        // no impl
    }

    @Override
    public String getScreenName() {
        return "BuyCanarySetup";
    }
}
