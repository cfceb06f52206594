package ui;

import is.torratia.canary.ui.EntryDetailActivity;

/** Hilt's generated injector for EntryDetailActivity (its activity component implements it). */
public interface EntryDetailInjector {
    void injectEntryDetail(EntryDetailActivity activity);
}
