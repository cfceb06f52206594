/*
 * Serves three model classes from one factory. DeviceDetailViewModel gets the context and all
 * seven repositories the factory holds. StackViewModel and ReadingViewModel get only what can be
 * built from the context. The first branch whose class test passes wins, so a request for a common
 * supertype such as ViewModel itself yields a DeviceDetailViewModel.
 */
package app.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cards.DeviceDetailViewModel
import app.cards.ReadingViewModel
import app.cards.StackViewModel
import app.repository.AlertRepository
import app.repository.DeviceRepository
import app.repository.HistoryRepository
import app.repository.MediaRepository
import app.repository.PlaceRepository
import app.repository.ReportRepository
import app.repository.SiteRepository
import app.repository2.DataRepositoryImpl

/**
 * Builds the device screens' models: DeviceDetailViewModel, and StackViewModel and
 * ReadingViewModel, which need only the context.
 */
class ViewModelFactory(
    private val context: Context,
    private val alertRepository: AlertRepository,
    private val placeRepository: PlaceRepository,
    private val deviceRepository: DeviceRepository,
    private val reportRepository: ReportRepository,
    private val siteRepository: SiteRepository,
    private val historyRepository: HistoryRepository,
    private val mediaRepository: MediaRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // Arguments go in the constructor's order, not the factory's field order:
        // historyRepository comes before siteRepository here.
        modelClass.isAssignableFrom(DeviceDetailViewModel::class.java) -> DeviceDetailViewModel(
            context, alertRepository, placeRepository, deviceRepository, reportRepository,
            historyRepository, siteRepository, mediaRepository
        )
        // A new DataRepositoryImpl is built from the context on each call, so two StackViewModels
        // made here get separate repository instances.
        modelClass.isAssignableFrom(StackViewModel::class.java) -> StackViewModel(context, DataRepositoryImpl(context))
        modelClass.isAssignableFrom(ReadingViewModel::class.java) -> ReadingViewModel(context)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
