/*
 * Declares media operations keyed mostly by Int ids; every method except isMediaAvailable returns
 * MutableLiveData, so callers receive a stream they could also write to. RepositoryModule backs it
 * with ProSetupRepositoryImpl.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.model.UserProfile
import `is`.torratia.canary.fragments.promonitoring.MuteDuration
import models.ActivationState
import models.AlarmEvent
import models.EscalationSettings
import result.Result

interface MediaRepository {
    fun getMedia(page: Int, count: Int): MutableLiveData<Result<ActivationState>>

    /**
     * This and the other methods returning MutableLiveData<Any> give no type to their value;
     * observers must check it before casting.
     */
    fun shareMedia(mediaType: Int): MutableLiveData<Any>

    fun downloadMedia(mediaId: Int, saveType: Int): MutableLiveData<Any>

    fun saveMediaName(mediaId: Int, name: String): MutableLiveData<Any>

    fun deleteMedia(mediaId: Int, hours: Int): MutableLiveData<Any>

    fun getMediaPage(
            mediaId: Int,
            collectionId: Int,
            notification: Boolean
    ): MutableLiveData<Result<ActivationState>>

    fun getMediaCount(offset: Int): MutableLiveData<EscalationSettings>

    /**
     * getMediaThumbnails, getMediaSummary and getMediaClips share the shape (Int, Int) to
     * Result<AlarmEvent>, so a call to the wrong one still compiles.
     */
    fun getMediaThumbnails(
            medium: Int,
            startTime: Int
    ): MutableLiveData<Result<AlarmEvent>>

    fun getMediaSummary(
            mediaId: Int,
            interval: Int
    ): MutableLiveData<Result<AlarmEvent>>

    fun getMediaClips(mediaId: Int, period: Int): MutableLiveData<Result<AlarmEvent>>

    fun getMediaDetails(mediaId: Int): MutableLiveData<AlarmEvent>

    fun isMediaAvailable(mediaId: Int): LiveData<Boolean>

    fun getMediaItem(mediaIds: Int): MutableLiveData<ActivationState>

    fun getMediaByName(sound: String): MutableLiveData<AlarmEvent>

    fun getMediaStatus(message: Int): MutableLiveData<AlarmEvent>

    /**
     * setMediaEnabled and setMediaRetention have identical signatures, so mixing them up compiles
     * without warning.
     */
    fun setMediaEnabled(quality: Int, localizedName: Boolean): MutableLiveData<Result<EscalationSettings>>

    fun setMediaRetention(quality: Int, localizedName: Boolean): MutableLiveData<Result<EscalationSettings>>

    fun getMediaFeed(quality: MuteDuration, localizedName: Int): MutableLiveData<Result<EscalationSettings>>

    fun getMediaHistory(quality: Int): MutableLiveData<Result<EscalationSettings>>

    fun clearMedia(localizedName: UserProfile): MutableLiveData<Any>
}
