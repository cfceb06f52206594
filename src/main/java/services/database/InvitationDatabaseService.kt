/*
 * Keeps a local copy of invitations that can be looked up by their own id or by a numeric
 * location. The write methods map an Invitation to an InvitationEntity, or act on an id or
 * location. Each queues its DAO call on a single-lane IO dispatcher, so the writes take effect in
 * call order and the methods return before they run. The reader suspends in the caller's coroutine
 * and rebuilds Invitation objects from the stored rows.
 */
package services.database

import android.content.Context
import app.entity.InvitationEntity
import invitation.Invitation
import `is`.torratia.canary.database.AppDatabase
import `is`.torratia.canary.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InvitationDatabaseService : AppScope() {
    // One at a time, in the order called: a location's old rows are deleted before its fetched ones
    // are inserted (InvitationApi.loadInvitations), not after them.
    private val inOrder = Dispatchers.IO.limitedParallelism(1)

    /**
     * Looks up the DAO on the calling thread and then launches the delete. When the database or
     * DAO is null, the coroutine still runs but does nothing.
     */
    @JvmStatic
    fun deleteInvitation(context: Context, id: Int) {
        AppDatabase
            .getInstance(context)
            ?.entityDao
            .apply {
            scope.launch(inOrder) {
                this@apply?.deleteById(id)
            }
        }
    }

    @JvmStatic
    fun deleteInvitationsAtLocation(context: Context, location: Int) {
        AppDatabase
            .getInstance(context)
            ?.entityDao
            .apply {
            scope.launch(inOrder) {
                this@apply?.deleteByLocation(location)
            }
        }
    }

    @JvmStatic
    fun insertInvitation(context: Context, invitation: Invitation) {
        AppDatabase
                .getInstance(context)
                ?.entityDao
                .apply {
                    scope.launch(inOrder) {
                        val entity = InvitationEntity(
                            id = invitation.invitationId,
                            email = invitation.email,
                            firstName = invitation.firstName,
                            inviter = invitation.inviter,
                            lastName = invitation.lastName,
                            location = invitation.locationId,
                            phone = invitation.phone,
                            status = invitation.status,
                            userType = invitation.userType,
                            proMonitoring = invitation.proMonitoring
                        )
                        this@apply?.insert(entity)
                    }
                }
    }

    /**
     * This is not dispatched on inOrder, so it does not wait for deletes or inserts still queued
     * there.
     */
    suspend fun getInvitationsAtLocation(context: Context, location: Int): List<Invitation> {
        val entities = AppDatabase
                .getInstance(context)
                ?.entityDao?.getByLocation(location)

        val list = arrayListOf<Invitation>()

        // If the database or its DAO is null, entities is null and this throws
        // NullPointerException, whereas the write methods then do nothing.
        entities!!.forEach {
            val invitation = Invitation().apply {
                invitationId = it.id
                email = it.email
                firstName = it.firstName
                inviter = it.inviter
                lastName = it.lastName
                // The stored numeric location, which insertInvitation took from locationId, comes
                // back as a URI built from the "/v1/locations/" prefix.
                this.location = AppUtils.buildResourceUri("/v1/locations/", it.location.toLong())
                phone = it.phone
                this.status = it.status
                this.userType = it.userType
                proMonitoring = it.proMonitoring
            }
            list.add(invitation)
        }

        return list
    }
}
