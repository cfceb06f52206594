/*
 * Builds each repository from a Context by calling its constructor, so every call yields a fresh
 * instance and nothing is cached here. Return types are the interfaces, keeping callers unaware of
 * the implementation class; any state two instances share must live inside the implementations.
 */
package app.repository

import android.content.Context
import app.repository2.CustomerRepositoryImpl
import app.repository2.DeviceRepositoryImpl
import app.repository2.DeviceTokenRepositoryImpl
import app.repository2.EntryRepositoryImpl
import app.repository2.FilterRepositoryImpl
import app.repository2.LocationRepositoryImpl
import app.repository2.MfaRepositoryImpl
import app.repository2.OauthRepositoryImpl
import app.repository2.PageRepository
import app.repository2.PageRepositoryImpl
import app.repository2.ProSetupRepositoryImpl
import app.repository2.ServicePlanRepository
import app.repository2.SubscriptionRepositoryImpl

class RepositoryModule {

    fun providePageRepository(context: Context): PageRepository {
        return PageRepositoryImpl(context)
    }

    /**
     * Implementation names do not track interface names: AlertRepository comes from
     * DeviceRepositoryImpl, while DeviceRepository comes from SubscriptionRepositoryImpl; look
     * here to find which class backs an interface.
     */
    fun provideAlertRepository(context: Context): AlertRepository {
        return DeviceRepositoryImpl(context)
    }

    fun provideHistoryRepository(context: Context): HistoryRepository {
        return EntryRepositoryImpl(context)
    }

    fun provideSiteRepository(context: Context): SiteRepository {
        return CustomerRepositoryImpl(context)
    }

    fun provideSyncRepository(context: Context): SyncRepository {
        return DeviceTokenRepositoryImpl(context)
    }

    fun providePlaceRepository(context: Context): PlaceRepository {
        return LocationRepositoryImpl(context)
    }

    fun providePlanRepository(context: Context): PlanRepository {
        return MfaRepositoryImpl(context)
    }

    fun providePasswordRepository(context: Context): PasswordRepository {
        return OauthRepositoryImpl(context)
    }

    fun provideStorageInfo(context: Context): StorageInfo {
        return StorageInfo(context)
    }

    fun provideSensorRepository(context: Context): SensorRepository {
        return FilterRepositoryImpl(context)
    }

    fun provideMediaRepository(context: Context): MediaRepository {
        return ProSetupRepositoryImpl(context)
    }

    /**
     * ServicePlanRepository, without the Impl suffix, is the class backing MonitorRepository.
     */
    fun provideMonitorRepository(context: Context): MonitorRepository {
        return ServicePlanRepository(context)
    }

    fun provideDeviceRepository(context: Context): DeviceRepository {
        return SubscriptionRepositoryImpl(context)
    }
}
