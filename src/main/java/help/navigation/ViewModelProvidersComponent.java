package help.navigation;

import androidx.lifecycle.ViewModel;

import componenttypes.ViewModelComponentType;

import java.util.Map;

import javax.inject.Provider;

import markers.ComponentMarker;

import viewmodels.ViewModelMapFactory;

public abstract class ViewModelProvidersComponent
        implements ViewModelComponentType, ViewModelMapFactory.MapEntry, ComponentMarker
{
    /**
     * Maps view-model name strings to providers. A name with no entry gives null from Map.get.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> viewModelProviders();
}
