/*
 * An abstract view-model-scoped component that exposes the map HiltViewModelFactory reads. The map
 * is keyed by String, and each value is a Provider that creates that ViewModel.
 */
package help.navigation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelProvidersComponent
        implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent
{
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();
}
