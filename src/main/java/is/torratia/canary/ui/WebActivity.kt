/*
 * Shows one page in a WebView, lets it navigate freely, and ends the activity as soon as a
 * navigation reaches an address that isResultUrl accepts. That address goes back as the result
 * data with RESULT_OK, while the close button, Back on the first page or a missing URL give
 * RESULT_CANCELED. Every exit goes through finish, which adds the slide-down exit animation when
 * the intent asked for transform.
 */
package `is`.torratia.canary.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import `is`.torratia.canary.R

/**
 * Shows a web page (membership checkout, SafeTrek sign-in, terms) with a title bar and a close
 * button. When the page goes to a result address (the app's "canary://" scheme, or one carrying an
 * access token or a success/complete path) the activity finishes with RESULT_OK and that address
 * as the result data; closing gives RESULT_CANCELED. With transform, it slides up as a modal.
 */
class WebActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun getAnalyticsName(): String = "web_view"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val url = intent.getStringExtra(EXTRA_URL)
        requireViewById<TextView>(R.id.web_title).text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        requireViewById<View>(R.id.web_close).setOnClickListener { close() }
        val progress = requireViewById<ProgressBar>(R.id.web_progress)

        webView = requireViewById(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Called for navigations the page starts, not for the loadUrl call below; true stops
            // the WebView from loading a result address, and false lets it load any other.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (isResultUrl(url)) {
                    finishWithResult(Uri.parse(url))
                    return true
                }
                return false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                progress.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String) {
                progress.visibility = View.GONE
            }
        }
        // A null or empty EXTRA_URL ends at once with RESULT_CANCELED.
        if (url.isNullOrEmpty()) {
            // Nothing to show.
            close()
            return
        }
        webView.loadUrl(url)
    }

    private fun finishWithResult(uri: Uri) {
        setResult(Activity.RESULT_OK, Intent().setData(uri))
        finish()
    }

    private fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish because overridePendingTransition applies to the transition that
        // finish starts; the entering side uses the nothing animation.
        if (intent.getBooleanExtra(EXTRA_TRANSFORM, false)) {
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_bottom)
        }
    }

    override fun onBackPressed() {
        // isInitialized avoids reading the lateinit field if Back arrives before onCreate assigns
        // it; a page with history goes back one step instead of closing.
        if (::webView.isInitialized && webView.canGoBack()) {
            webView.goBack()
        } else {
            close()
        }
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_TRANSFORM = "extra_transform"

        /** True for the address a web flow ends on. */
        @JvmStatic
        fun isResultUrl(url: String?): Boolean {
            if (url == null) return false
            val uri = Uri.parse(url)
            if (uri.scheme == "canary") return true
            // isHierarchical is checked first because getQueryParameter throws on opaque addresses
            // such as mailto:a@b.
            if (uri.isHierarchical && uri.getQueryParameter("access_token") != null) return true
            // An opaque address has no path, so it ends here with false.
            val path = uri.path ?: return false
            // A plain substring test on the path: /pay/success and /order/complete-now both match.
            return path.contains("success") || path.contains("complete")
        }

        @JvmStatic
        fun newInstance(context: Context?, url: String?, title: String?, transform: Boolean): Intent =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_TRANSFORM, transform)

        /**
         * Same intent as newInstance under another name, as is createIntent below.
         */
        @JvmStatic
        fun newIntent(context: Context?, url: String?, title: String?, transform: Boolean): Intent =
            newInstance(context, url, title, transform)

        @JvmStatic
        fun createIntent(context: Context?, url: String?, title: String?, transform: Boolean): Intent =
            newInstance(context, url, title, transform)
    }
}
