package is.torratia.canary.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import is.torratia.canary.R;
import is.torratia.canary.retrofit.RetroFitAdapterFactory;

/**
 * The preferences a signed-out user can set from the landing screen: the API server the app talks
 * to (the "url" preference that RetroFitAdapterFactory reads). Opens sliding up from the bottom and
 * closes sliding back down.
 */
public class MyPreferencesActivity extends AppCompatActivity {

    private EditText serverInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_preferences);
        serverInput = findViewById(R.id.server_url_input);
        serverInput.setText(PreferenceManager.getDefaultSharedPreferences(this)
                .getString(RetroFitAdapterFactory.PREF_URL, RetroFitAdapterFactory.DEFAULT_HOST));
        findViewById(R.id.save_button).setOnClickListener(v -> save());
        findViewById(R.id.close_button).setOnClickListener(v -> finish());
    }

    /** An empty address keeps the one in use. */
    private void save() {
        String url = serverInput.getText().toString().trim();
        if (!url.isEmpty()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            prefs.edit().putString(RetroFitAdapterFactory.PREF_URL, url).apply();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom);
    }
}
