/*
 * Looks up each page in the local CMS store by a fixed key and returns the store's LiveData
 * directly. It adds no caching or transformation of its own.
 */
package app.repository2

import ads.model.AdContent
import android.content.Context
import androidx.lifecycle.LiveData
import javax.inject.Inject
import services.database.CmsDatabaseService

class PageRepositoryImpl : PageRepository {

    val context: Context

    @Inject constructor(context: Context) {
        this.context = context
    }

    override fun getInterstitialAdPage(): LiveData<AdContent> {
        return loadPage("interstitialAdPage")
    }

    override fun getInterstitialAdFreePage(): LiveData<AdContent> {
        return loadPage("interstitialAdPageFree")
    }

    override fun getTimelinePage(): LiveData<AdContent> {
        return loadPage("timelinePage")
    }

    override fun getSettingsPage(): LiveData<AdContent> {
        return loadPage("settingsPage")
    }

    override fun getSettingsPageFree(): LiveData<AdContent> {
        return loadPage("settingsPageFree")
    }

    /**
     * All five pages go through this one lookup, so changing a key here changes which stored
     * resource a page reads.
     */
    private fun loadPage(key:String): LiveData<AdContent> {
        return CmsDatabaseService.getCmsResource(context, key)
    }

    companion object {

        @Volatile private var instance: PageRepository? = null

        /**
         * Same double-checked singleton as CustomerRepositoryImpl: the instance is created once
         * under the lock and then reused.
         */
        fun getInstance(context: Context): PageRepository {
            return instance ?: synchronized(this) {
                instance ?: PageRepositoryImpl(context).also { instance = it }
            }
        }
    }
}
