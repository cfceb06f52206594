package di;

import is.torratia.canary.fragments.settings.AudioAlertsFragment;

/**
 * Injects AudioAlertsFragment (the fragment component implements it; Hilt_AudioAlertsFragment calls it on attach).
 */
public interface AudioAlertsFragment_GeneratedInjector {
    void injectAudioAlertsFragment(AudioAlertsFragment fragment);
}
