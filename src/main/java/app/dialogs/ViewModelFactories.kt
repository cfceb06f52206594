package app.dialogs

import android.content.Context
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.EventRepository
import app.repository.HistoryRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.ReportRepository
import app.repository.SensorRepository
import app.repository.SiteRepository
import app.repository2.AlertRepositoryImpl
import app.repository2.DeviceRepositoryImpl
import app.repository2.EventRepositoryImpl
import app.repository2.HistoryRepositoryImpl
import app.repository2.MediaRepositoryImpl
import app.repository2.PlaceRepositoryImpl
import app.repository2.ReportRepositoryImpl
import app.repository2.SensorRepositoryImpl
import app.repository2.SiteRepositoryImpl
import app.viewmodels.PauseScheduleViewModelFactory
import app.viewmodels.ViewModelFactory
import app.viewmodels.ViewModelFactory2
import app.viewmodels.ViewModelFactory3
import app.viewmodels.ViewModelFactory4
import app.viewmodels.ViewModelFactory5

/**
 * Each helper calls getInstance with the given context on every use; this object stores nothing
 * itself.
 */
object ViewModelFactories {

    private fun siteRepository(context: Context): SiteRepository {
        return SiteRepositoryImpl.getInstance(context)
    }

    private fun alertRepository(context: Context): AlertRepository {
        return AlertRepositoryImpl.getInstance(context)
    }

    private fun historyRepository(context: Context): HistoryRepository {
        return HistoryRepositoryImpl.getInstance(context)
    }

    private fun eventRepository(context: Context): EventRepository {
        return EventRepositoryImpl.getInstance(context)
    }

    private fun placeRepository(context: Context): PlaceRepository {
        return PlaceRepositoryImpl.getInstance(context)
    }

    private fun sensorRepository(context: Context): SensorRepository {
        return SensorRepositoryImpl.getInstance(context)
    }

    private fun mediaRepository(context: Context): MediaRepository {
        return MediaRepositoryImpl.getInstance(context)
    }

    private fun reportRepository(context: Context): ReportRepository {
        return ReportRepositoryImpl.getInstance(context)
    }

    private fun deviceRepository(context: Context): DeviceRepository {
        return DeviceRepositoryImpl.getInstance(context)
    }

    /**
     * The id goes straight after the context. Repository order follows this factory's constructor
     * and differs from the others. The repository types are distinct, so a swap fails to compile.
     */
    fun pauseScheduleViewModelFactory(context: Context, id: Int): PauseScheduleViewModelFactory {
        return PauseScheduleViewModelFactory(
                context, id,
                placeRepository(context),
                alertRepository(context),
                deviceRepository(context),
                mediaRepository(context),
                siteRepository(context),
                sensorRepository(context))
    }


    /**
     * Takes seven repositories, and report and history are among them; the pause-schedule factory
     * uses neither.
     */
    fun viewModelFactory(context: Context): ViewModelFactory {
        return ViewModelFactory(context,
                alertRepository(context),
                placeRepository(context),
                deviceRepository(context),
                reportRepository(context),
                siteRepository(context),
                historyRepository(context),
                mediaRepository(context))
    }

    fun viewModelFactory3(context: Context): ViewModelFactory3 {
        return ViewModelFactory3(context, eventRepository(context))
    }

    /**
     * Gets only the context, no repositories.
     */
    fun viewModelFactory4(context: Context): ViewModelFactory4 {
        return ViewModelFactory4(context)
    }

    /**
     * Unlike the others, this factory takes no context; the id comes first.
     */
    fun viewModelFactory5(context: Context, id: Int): ViewModelFactory5 {
        return ViewModelFactory5(id, mediaRepository(context),
                alertRepository(context), deviceRepository(context), placeRepository(context),
                siteRepository(context))
    }

    fun viewModelFactory2(context: Context): ViewModelFactory2 {
        return ViewModelFactory2(placeRepository(context),
                alertRepository(context), deviceRepository(context), mediaRepository(context),
                siteRepository(context))
    }
}
