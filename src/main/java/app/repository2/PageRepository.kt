/*
 * Declares the CMS-driven pages the app shows, each as LiveData of AdContent, with ad-free
 * variants for two pages.
 */
package app.repository2

import ads.model.AdContent
import androidx.lifecycle.LiveData

interface PageRepository {
    fun getInterstitialAdPage(): LiveData<AdContent>

    fun getInterstitialAdFreePage(): LiveData<AdContent>

    fun getTimelinePage(): LiveData<AdContent>

    fun getSettingsPage(): LiveData<AdContent>

    fun getSettingsPageFree(): LiveData<AdContent>
}
