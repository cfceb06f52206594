/*
 * Shows a dialog that loads the URL from its navigation arguments into a WebView with JavaScript
 * and DOM storage turned on. It also sets the header title from the same arguments.
 */
package `is`.torratia.canary.fragments.webview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.navigation.fragment.navArgs
import args.GenericWebviewArgs
import databinding.FragmentWebViewBinding
import `is`.torratia.canary.fragments.HeaderBaseDialogFragment

class GenericWebviewFragment : HeaderBaseDialogFragment<FragmentWebViewBinding>() {

    /**
     * The arguments are read lazily, so requireArguments runs only when setUpViews first uses
     * them, after the fragment has its bundle.
     */
    private val args: GenericWebviewArgs by lazy { GenericWebviewArgs.fromBundle(requireArguments()) }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebViewBinding
        get() = FragmentWebViewBinding::inflate

    @SuppressLint("SetJavaScriptEnabled")
    override fun setUpViews() = with(getViewBinding()) {
        webview.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webview.isVerticalScrollBarEnabled = false
        container.visibility = View.GONE
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.webViewClient = WebViewClient()
        webview.loadUrl(args.url)
        setTitleText(args.title)
    }

}
