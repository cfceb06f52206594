package services.database

import android.content.Context
import app.entity.ModeEntity
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mode.LocationMode
import model.ModeChangeBus
import app.dialogs.TemperatureHelper

/**
 * Database operations for location modes.
 */
object ModeDatabaseService : AppScope() {


    /**
     * Insert a location mode into the database.
     *
     * @param context  Application : APPLICATION CONTEXT.
     * @param mode     LocationMode : LOCATION MODE TO INSERT IN THE DB.
     */
    private suspend fun insertMode(context: Context, mode: LocationMode) {
        // The insert and the bus post both run inside this context, and the post waits for the
        // insert call to return.
        withContext(Dispatchers.IO) {
            val database = AppDatabase.getInstance(context)
            val modeDao = database?.userDao
            val modeEntity = ModeEntity(mode.id, mode.name, mode.resourceUri)
            modeDao?.insert(modeEntity)
            // This post always happens, even when the database or DAO is null and nothing was
            // written.
            ModeChangeBus.getInstance().post(mode)
        }
    }

    /**
     * Fetch a location mode from global application state.
     *
     * @return LocationMode : CURRENT LOCATION MODE.
     */
    val currentMode: LocationMode
        get() {
            // With no known location, or a location with no mode, the default mode is returned.
            val location = TemperatureHelper.getLastLocation()
                ?: return LocationMode.getDefault()
            return location.mode ?: LocationMode.getDefault()
        }

    fun getModes(context: Context): List<LocationMode> {
        val database = AppDatabase.getInstance(context)
        val modeDao = database?.userDao
        val responseModes = modeDao?.getAll()
        val dataModes = ArrayList<LocationMode>()
        if (responseModes != null) {
            for (modeEntity in responseModes) {
                // Only id, name and resourceUri are copied back. The result is empty when the
                // database or DAO is null.
                val mode = LocationMode(modeEntity.id)
                mode.name = modeEntity.name
                mode.resourceUri = modeEntity.resourceUri
                dataModes.add(mode)
            }
        }
        return dataModes
    }

    /**
     * Fetch the LocationMode of the location with the given ID from the global application state.
     *
     * @return LocationMode : MODE OF THE LOCATION WITH SPECIFIED ID.
     */
    fun getMode(id: Int): LocationMode? {
        // An unknown id gives the default mode, but a known location with no mode gives null.
        val location = LocationDao.findById(id)
            ?: return LocationMode.getDefault()
        return location.mode
    }

    /**
     * Insert location modes into the database.
     *
     * @param modes List<LocationMode> LOCATION MODES TO INSERT
     */
    fun insertModes(context: Context, modes: List<LocationMode>) {
        for (mode in modes) {
            // Each mode gets its own coroutine, so this returns before any write finishes, and no
            // order between modes is enforced.
            scope.launch {
                insertMode(context, mode)
            }
        }
    }
}
