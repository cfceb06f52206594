/*
 * Lets the user choose a notification sound from a single-choice list, plays a preview on each tap
 * and sends the chosen key to the server when the screen pauses. The stored key on the user
 * session sets the checked row when the view is created, and getSelectedIndex and
 * getSelectedSoundKey map between keys and rows in opposite directions. The list and its click
 * handling are set up in onViewCreated, so the binding inflated in onCreateView must already exist
 * by then.
 */
package is.torratia.canary.fragments.settings;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;

import app.adapters.StyledStringAdapter;
import app.api.CustomerApi;
import app.databinding.ListBinding3;

import api.model.UserSession;
import is.torratia.canary.R;

import java.io.IOException;

public class NotificationSoundFragment extends SettingsFragment implements AdapterView.OnItemClickListener {
    public ListBinding3 binding;
    public String[] soundNames;

    public NotificationSoundFragment() {
    }

    /**
     * Maps the session's sound key to a list row: "default" gives 0 and "canary.wav" gives 1,
     * while null or any other key also falls back to row 0.
     */
    private int getSelectedIndex() {
        int currentIndex = 0;

        String currentSound = UserSession.getUser().notificationSound;

        if (currentSound == null) {
            return currentIndex;
        }

        switch (currentSound) {
            case "default":
                currentIndex = 0;

                break;
            case "canary.wav":
                currentIndex = 1;

                break;
        }

        return currentIndex;
    }

    /**
     * Reads the names from resources once and keeps them in the field for later calls.
     */
    private String[] getSoundNames() {
        if (soundNames == null) {
            soundNames = getResources().getStringArray(R.array.notification_sound_names);
        }

        return soundNames;
    }

    /**
     * Reverses getSelectedIndex: row 1 gives "canary.wav", and row 0 or any other position,
     * including no checked row (-1), gives "default".
     */
    private String getSelectedSoundKey() {
        int position = binding.listView.getCheckedItemPosition();

        switch (position) {
            default:
            case 0:
                return "default";
            case 1:
                return "canary.wav";
        }
    }

    /**
     * Only rows 0 and 1 have a sound; any other position returns before a player is created.
     */
    private void playPreview(int position) {
        Uri soundUri = null;

        switch (position) {
            default:
                return;
            case 0:
                soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                break;
            case 1:
                soundUri = Uri.parse("android.resource://" + getContext().getPackageName() + "/2131886089");
                break;
        }

        // Each tap builds its own player and releases it when playback completes, so overlapping
        // previews do not share one player.
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(getContext(), soundUri);
            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
            // Synchronous prepare blocks until the source is ready; a failure here lands in the
            // catch, which releases the player.
            player.prepare();

            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });

            player.start();
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            if (player != null) {
                player.release();
            }
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.list_3, container, false);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The right button is shown only while the tapped row differs from the stored sound, e.g.
        // stored "canary.wav" (row 1) and tapping row 0 shows it.
        host.showRightButton(this, position != getSelectedIndex());
        playPreview(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the checked key on every pause, whether or not the choice changed.
        CustomerApi.updateCustomerSettings(getSelectedSoundKey());
    }

    @Override
    public void onResume() {
        super.onResume();
        host.setHeaderTitle(R.string.notification_sound_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.listView.setAdapter(new StyledStringAdapter(getActivity(), getSoundNames(), R.layout.radio_button_text));
        binding.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.listView.setOnItemClickListener(this);

        int selectedIndex = getSelectedIndex();
        binding.listView.setItemChecked(selectedIndex, true);
    }

    @Override
    public void initViews() {
    }

    @Override
    public String getScreenName() {
        return null;
    }
}
