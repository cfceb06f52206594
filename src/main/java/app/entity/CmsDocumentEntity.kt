/*
 * Room table row for one content document, keyed by a string id. Its text, date and template
 * columns are nullable. Only docShowAd has a default (false), so every other field must be passed
 * to the constructor.
 */
package app.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity
data class CmsDocumentEntity(
    @PrimaryKey var id: String,
    var updatedAt: Date?,
    var docBody: String?,
    var docExpirationDate: Date?,
    var docPrimaryButton: String?,
    var docPromoCode: String?,
    var docRecurrence: String?,
    var docShowAd: Boolean = false,
    var docTemplateId: String?,
    var docTitle: String?,
    var docSecondaryButton: String?,
    var image: String?,
    var headerText: String?,
    var docPrimaryTemplateId: String?,
    var docSecondaryTemplateId: String?,
)
