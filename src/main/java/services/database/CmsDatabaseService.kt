package services.database

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ads.model.AdContent
import ads.model.AdImage
import ads.model.AdReference
import app.entity.CmsDocumentEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.launch

/**
 * Copies CMS ad documents between AdContent models and CmsDocumentEntity rows in the app database,
 * running each query on the shared AppScope IO scope.
 */
object CmsDatabaseService : AppScope() {
    @JvmStatic
    fun getCmsResource(context: Context, id: String): LiveData<AdContent> {
        val result = MutableLiveData<AdContent>()
        scope.launch {
            val documentEntity = AppDatabase.getInstance(context)?.appDao?.getById(id)
            // An empty AdContent is posted when no row matches or the database is unavailable, so
            // observers never receive null.
            val adContent = AdContent()

            if (documentEntity != null) {
                adContent.id = documentEntity.id

                adContent.updatedAt = documentEntity.updatedAt
                adContent.title = documentEntity.docTitle
                adContent.templateId = documentEntity.docTemplateId
                adContent.showAd = documentEntity.docShowAd
                adContent.recurrence = documentEntity.docRecurrence
                adContent.promoCode = documentEntity.docPromoCode
                adContent.primaryButton = documentEntity.docPrimaryButton
                adContent.body = documentEntity.docBody
                adContent.expirationDate = documentEntity.docExpirationDate
                adContent.secondaryButton = documentEntity.docSecondaryButton

                val adImage = AdImage()
                // Only the stored image string is restored, wrapped back into AdImage.asset.ref.
                val asset = AdReference()
                asset.ref = documentEntity.image
                adImage.asset = asset

                adContent.image = adImage
                adContent.headerText = documentEntity.headerText
                adContent.primaryTemplateId = documentEntity.docPrimaryTemplateId
                adContent.secondaryTemplateId = documentEntity.docSecondaryTemplateId
            }

            // postValue is used because this runs on an IO thread, not the main thread.
            result.postValue(adContent)
        }
        return result
    }

    @JvmStatic
    fun insertCmsResource(context: Context, documents: AdContent, adPageString: String) {
        val baseUrl = "https://cdn.sanity.io/images/YOUR_PROJECT_ID/production/"
        scope.launch {
            val entity = CmsDocumentEntity(
                    adPageString,
                    documents.updatedAt,
                    documents.body,
                    documents.expirationDate,
                    documents.primaryButton,
                    documents.promoCode,
                    documents.recurrence,
                    documents.showAd,
                    documents.templateId,
                    documents.title,
                    documents.secondaryButton,
                    documents.image?.asset?.ref?.replace("image-", "")?.let { baseUrl + it },
                    documents.headerText,
                    documents.primaryTemplateId,
                    documents.secondaryTemplateId

            )
            AppDatabase.getInstance(context)?.appDao?.insert(entity)

        }
    }
}
