package injection;

import is.torratia.canary.ui.EntryDetailActivity;

/**
 * Injector of EntryDetailActivity, implemented by the activity component.
 */
public interface ActivityComponent {
    void inject(EntryDetailActivity activity);
}
