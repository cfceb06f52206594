/*
 * Builds a bare AppCompatActivity under Robolectric and gives the web-view sheet a bundle made
 * from a URL and a title. It shows the sheet, drains the main looper, then checks that the
 * WebView's last loaded URL and the header text match those two arguments.
 */
package is.torratia.canary.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import args.GenericWebviewArgs;
import is.torratia.canary.R;
import is.torratia.canary.fragments.webview.GenericWebviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web_view destination: its sheet loads the page that the navigation arguments name, under their title. */
@RunWith(RobolectricTestRunner.class)
public class GenericWebviewFragmentTest {

    @Test
    public void showsTheArgumentsPageUnderItsTitle() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GenericWebviewFragment sheet = new GenericWebviewFragment();
        sheet.setArguments(new GenericWebviewArgs("https://canary.test/terms", "Terms of Service").toBundle());

        sheet.show(activity.getSupportFragmentManager(), "web_view");
        // show() only queues the fragment transaction; idling the main looper runs it, so
        // requireView() has a view and the load has been issued before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = sheet.requireView().findViewById(R.id.webview);
        assertEquals("https://canary.test/terms", shadowOf(page).getLastLoadedUrl());
        assertEquals("Terms of Service", ((TextView) sheet.requireView().findViewById(R.id.header_title_text)).getText().toString());
    }
}
