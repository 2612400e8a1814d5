/*
 * Adapts a view-model component to HiltViewModelFactory's entry point. A subclass supplies the
 * provider map, and the final getHiltViewModelMap() returns it unchanged.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component as HiltViewModelFactory reads it: the providers of the view models,
 * keyed by their class names.
 */
public abstract class ViewModelFactoriesBase implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    public abstract Map<String, Provider<ViewModel>> viewModelProviders();

    /**
     * Final, so Hilt always reads exactly the map viewModelProviders() builds.
     */
    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return viewModelProviders();
    }
}
