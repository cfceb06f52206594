/*
 * Shows a URL from its arguments in a WebView, under a title taken from a string resource id, with
 * JavaScript and DOM storage turned on.
 */
package is.torratia.canary.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import is.torratia.canary.R;

public class GenericWebviewFragment extends StackFragment {

    /**
     * Both values go in the arguments bundle so they survive fragment re-creation. strRes must be
     * a string resource id because it is passed to setText.
     */
    public static GenericWebviewFragment newInstance(String URL, int strRes) {
        GenericWebviewFragment f = new GenericWebviewFragment();
        Bundle args = new Bundle();
        args.putInt("title", strRes);
        args.putString("url", URL);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_view, container, false);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView webView = view.findViewById(R.id.webview);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(false);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getArguments().getString("url"));

        // The progress container is hidden right away and is not shown again while the page loads.
        view.findViewById(R.id.progressContainer).setVisibility(View.GONE);
        final TextView headerTitle = view.findViewById(R.id.titleTextView);
        headerTitle.setText(getArguments().getInt("title"));
    }


    @Override
    public String getScreenName() {
        return null;
    }
}
