package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.MediaRepository
import viewmodels.ProSetupViewModel

/** Builds ProSetupViewModel (the location's pro-monitoring alarm session). */
class ProSetupViewModelFactory(private val mediaRepository: MediaRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(ProSetupViewModel::class.java) -> ProSetupViewModel(mediaRepository)
        else -> throw IllegalArgumentException("Unknown ViewModel class ${modelClass.name}")
    } as T
}
