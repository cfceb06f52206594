/*
 * Builds the ViewModel factories that screens use, each wired with freshly made repositories. The
 * private helpers make a new RepositoryModule on every call. The event and report repositories are
 * instead made directly as DataRepositoryImpl and ReadingsRepositoryImpl. Nothing is cached, so
 * each factory and each call gets its own repository objects. The public builders pass these into
 * the specific factory constructors. The @JvmStatic functions below are the names screens call,
 * and each delegates to one builder. A change to a builder therefore reaches every alias that
 * routes to it.
 */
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
import androidx.lifecycle.ViewModelProvider
import app.repository.RepositoryModule
import app.repository2.DataRepositoryImpl
import app.repository2.ReadingsRepositoryImpl
import app.viewmodels.CombinedFactory
import app.viewmodels.PauseScheduleViewModelFactory
import app.viewmodels.ProSetupViewModelFactory
import app.viewmodels.ViewModelFactory
import app.viewmodels.LocationViewModelFactory
import app.viewmodels.StackViewModelFactory
import app.viewmodels.ReadingViewModelFactory
import app.viewmodels.MonitoringViewModelFactory

object ViewModelFactories {

    /**
     * A new RepositoryModule is made per call and not kept, which is the same for every helper
     * using it.
     */
    private fun siteRepository(context: Context): SiteRepository {
        return RepositoryModule().provideSiteRepository(context)
    }

    private fun alertRepository(context: Context): AlertRepository {
        return RepositoryModule().provideAlertRepository(context)
    }

    private fun historyRepository(context: Context): HistoryRepository {
        return RepositoryModule().provideHistoryRepository(context)
    }

    /**
     * The event repository is a DataRepositoryImpl built from the context and does not come from
     * RepositoryModule.
     */
    private fun eventRepository(context: Context): EventRepository {
        return DataRepositoryImpl(context)
    }

    private fun placeRepository(context: Context): PlaceRepository {
        return RepositoryModule().providePlaceRepository(context)
    }

    private fun sensorRepository(context: Context): SensorRepository {
        return RepositoryModule().provideSensorRepository(context)
    }

    private fun mediaRepository(context: Context): MediaRepository {
        return RepositoryModule().provideMediaRepository(context)
    }

    /**
     * The report repository is a ReadingsRepositoryImpl built from the context and does not come
     * from RepositoryModule.
     */
    private fun reportRepository(context: Context): ReportRepository {
        return ReadingsRepositoryImpl(context)
    }

    private fun deviceRepository(context: Context): DeviceRepository {
        return RepositoryModule().provideDeviceRepository(context)
    }

    /**
     * Repositories are passed by position as place, alert, device, media, site, sensor, which must
     * match the constructor's parameter order.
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
     * The order here is alert, place, device, report, site, history, media, which differs from the
     * other builders, so argument lists cannot be copied between them.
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

    /**
     * Passes only the context and the event repository.
     */
    fun stackViewModelFactory(context: Context): StackViewModelFactory {
        return StackViewModelFactory(context, eventRepository(context))
    }

    /**
     * Takes only the context; no repository is built here.
     */
    fun viewModelFactory4(context: Context): ReadingViewModelFactory {
        return ReadingViewModelFactory(context)
    }

    /**
     * The id comes first and no context is passed to this factory, only the five repositories
     * built from it.
     */
    fun monitoringViewModelFactory(context: Context, id: Int): MonitoringViewModelFactory {
        return MonitoringViewModelFactory(id, mediaRepository(context),
                alertRepository(context), deviceRepository(context), placeRepository(context),
                siteRepository(context))
    }

    /**
     * No context or id is passed on, only place, alert, device, media and site repositories, in
     * that order.
     */
    fun locationViewModelFactory(context: Context): LocationViewModelFactory {
        return LocationViewModelFactory(placeRepository(context),
                alertRepository(context), deviceRepository(context), mediaRepository(context),
                siteRepository(context))
    }

    // The names the screens call the factories by.

    /** DeviceDetailViewModel (and the other device-card models) of viewModelFactory. */
    @JvmStatic
    fun createFactory(context: Context): ViewModelFactory = viewModelFactory(context)

    /** ProSetupViewModel for the location (the siren banner's alarm session, watch live). */
    @JvmStatic
    fun createFactory(context: Context, locationId: Int): ViewModelProvider.Factory =
        ProSetupViewModelFactory(context)

    /**
     * Delegates to the two-argument createFactory, so it yields a ProSetupViewModelFactory built
     * from the context.
     */
    @JvmStatic
    fun proMonitoringViewModelFactory(context: Context, locationId: Int): ViewModelProvider.Factory =
        createFactory(context, locationId)

    /**
     * Returns a new ReadingViewModelFactory on each call, the same as readingFactory.
     */
    @JvmStatic
    fun readingViewModelFactory(context: Context): ReadingViewModelFactory = viewModelFactory4(context)

    /**
     * Same result as readingViewModelFactory.
     */
    @JvmStatic
    fun readingFactory(context: Context): ReadingViewModelFactory = viewModelFactory4(context)

    /**
     * This alias and those after it up to getViewModelFactory all build a new ViewModelFactory
     * through viewModelFactory, with fresh repositories on every call.
     */
    @JvmStatic
    fun deviceFactory(context: Context): ViewModelFactory = viewModelFactory(context)

    @JvmStatic
    fun deviceViewModelFactory(context: Context): ViewModelFactory = viewModelFactory(context)

    @JvmStatic
    fun provideDeviceViewModelFactory(context: Context): ViewModelFactory = viewModelFactory(context)

    @JvmStatic
    fun provideFactory(context: Context): ViewModelFactory = viewModelFactory(context)

    @JvmStatic
    fun factoryFor(context: Context): ViewModelFactory = viewModelFactory(context)

    @JvmStatic
    fun getViewModelFactory(context: Context): ViewModelFactory = viewModelFactory(context)

    /** StackViewModel, and the location models of locationViewModelFactory. */
    @JvmStatic
    fun create(context: Context): ViewModelProvider.Factory = CombinedFactory(stackViewModelFactory(context), locationViewModelFactory(context))

    /**
     * The locationId becomes the factory's id; this is the same as pauseScheduleFactory.
     */
    @JvmStatic
    fun createPauseScheduleFactory(context: Context, locationId: Int): PauseScheduleViewModelFactory =
        pauseScheduleViewModelFactory(context, locationId)

    /**
     * Same result as createPauseScheduleFactory.
     */
    @JvmStatic
    fun pauseScheduleFactory(context: Context, locationId: Int): PauseScheduleViewModelFactory =
        pauseScheduleViewModelFactory(context, locationId)

    /** MonitoringViewModel of the location (pro-monitoring set-up). */
    @JvmStatic
    fun createProSetupFactory(context: Context, locationId: Int): MonitoringViewModelFactory =
        monitoringViewModelFactory(context, locationId)

    /**
     * Returns the MonitoringViewModelFactory for locationId, the same as createProSetupFactory.
     */
    @JvmStatic
    fun proSetupViewModelFactory(context: Context, locationId: Int): MonitoringViewModelFactory =
        monitoringViewModelFactory(context, locationId)
}
