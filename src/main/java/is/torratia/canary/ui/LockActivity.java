package is.torratia.canary.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import is.torratia.canary.R;
import is.torratia.canary.util.AppUtils;

/**
 * The passcode lock: started over a screen when the app comes back after the inactivity time
 * while a passcode is set (BaseActivity, extra start_lock). The right passcode unlocks, back
 * leaves the app. Opened from LaunchActivity (from_launch) with an entryId, it opens that entry.
 */
public class LockActivity extends BaseActivity {

    public static final String EXTRA_ENTRY_ID = "entryId";
    public static final String EXTRA_FROM_LAUNCH = "from_launch";

    private EditText passcodeText;

    private TextView messageText;

    @Override
    public String getAnalyticsName() {
        return "lock";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        passcodeText = findViewById(R.id.passcode_text);
        messageText = findViewById(R.id.lock_message);
        passcodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 4) check(s.toString());
            }
        });
    }

    private void check(String entered) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String passcode = prefs.getString(AppUtils.PREF_PASSCODE, "");
        if (passcode.isEmpty() || passcode.equals(entered)) {
            unlock();
        } else {
            passcodeText.setText("");
            messageText.setText(R.string.lock_wrong_passcode);
        }
    }

    private void unlock() {
        int entryId = getIntent().getIntExtra(EXTRA_ENTRY_ID, 0);
        if (getIntent().getBooleanExtra(EXTRA_FROM_LAUNCH, true) && entryId != 0) {
            Intent intent = new Intent(this, EntryDetailActivity.class);
            intent.putExtra(EXTRA_ENTRY_ID, String.valueOf(entryId));
            startActivity(intent);
        }
        finish();
    }

    /** Back does not get past the lock; it leaves the app. */
    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
