/*
 * Maps each view model's class name to a provider that builds a new instance whenever it is asked.
 * The constructor creates seventeen SwitchingProvider objects, and each one holds the shared app
 * component, this factories object and a numeric id. viewModelProviders puts them under fully
 * qualified class-name keys. When get() runs on a provider, it switches on its id, reads
 * repositories and services from the component's providers, wraps them in adapters or use cases,
 * and passes in the SavedStateHandle held here. The ids in the constructor and the case labels in
 * get() must stay in step, or the wrong view model or an AssertionError results.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.tasks.DispatchAdapter;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;

import com.google.common.collect.ImmutableMap;
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.LoadDataUseCase;
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.SignInUseCase;
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.SignOutUseCase;
import com.alvavik.municiudadano_cordoba.domain.usescases.calificacion.GetCalificacionUseCase;
import com.alvavik.municiudadano_cordoba.domain.usescases.calificacion.RegisterCalificacionUseCase;
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel;
import com.alvavik.municiudadano_cordoba.presentation.camera.CameraViewModel;
import com.alvavik.municiudadano_cordoba.presentation.home.HomeViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ArboladoViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate2ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate4ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate5ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate7ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate8ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate9ViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.FilterDialogViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.ReporteHistorialViewModel;
import com.alvavik.municiudadano_cordoba.presentation.reporte_mensajes.MensajesViewModel;
import com.alvavik.municiudadano_cordoba.presentation.signin.SigninViewModel;

import common.ProviderWrapper;

import javax.inject.Provider;

import adapters.ViewModelLiveDataWrapper;

import geocoding.GeocoderHelper;
import geocoding.GeocoderProvider;

import mappers.ReporteMapper;

import usecases.LocationUseCaseProvider;
import usecases.UseCaseProvider;

import java.util.Map;

/**
 * Hilt view model providers, keyed by the view model's class name.
 */
public final class ViewModelFactories extends ViewModelFactoriesBase {

    /**
     * The constructor hands this same component to every SwitchingProvider. Inside get(),
     * appComponent and viewModelFactories.component are therefore one object for any provider made
     * here.
     */
    public final AppComponentImpl component;
    /**
     * Twelve of the seventeen cases in get() pass this handle to their view model: 1, 3, 5 through
     * 14. Those view models all receive the same instance from one ViewModelFactories.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * The raw type lets each field be put into the map as a Provider<ViewModel>. The element type
     * comes only from the unchecked cast in SwitchingProvider.get().
     */
    public SwitchingProvider arboladoViewModelFactory;
    public SwitchingProvider calificationViewModelFactory;
    public SwitchingProvider cameraViewModelFactory;
    public SwitchingProvider filterDialogViewModelFactory;
    public SwitchingProvider homeViewModelFactory;
    public SwitchingProvider mensajesViewModelFactory;
    public SwitchingProvider reporteCreate2ViewModelFactory;
    public SwitchingProvider reporteCreate3ViewModelFactory;
    public SwitchingProvider reporteCreate4ViewModelFactory;
    public SwitchingProvider reporteCreate5ViewModelFactory;
    public SwitchingProvider reporteCreate7ViewModelFactory;
    public SwitchingProvider reporteCreate8ViewModelFactory;
    public SwitchingProvider reporteCreate9ViewModelFactory;
    public SwitchingProvider reporteCreateViewModelFactory;
    public SwitchingProvider reporteDetailViewModelFactory;
    public SwitchingProvider reporteHistorialViewModelFactory;
    public SwitchingProvider signinViewModelFactory;

    /**
     * No view model is built here. Construction waits until a provider's get() is called, so
     * creating this object only allocates the seventeen small providers.
     */
    public ViewModelFactories(
            AppComponentImpl component,
            ActivityRetainedComponent retainedComponent,
            SavedStateHandle savedStateHandle) {
        this.component = component;
        this.savedStateHandle = savedStateHandle;

        // Ids 0 to 16 follow the alphabetical order of the view model names and must match the
        // case labels in SwitchingProvider.get(). For example, id 4 reaches case 4, which builds
        // HomeViewModel.
        arboladoViewModelFactory = new SwitchingProvider<>(component, this, 0);
        calificationViewModelFactory = new SwitchingProvider<>(component, this, 1);
        cameraViewModelFactory = new SwitchingProvider<>(component, this, 2);
        filterDialogViewModelFactory = new SwitchingProvider<>(component, this, 3);
        homeViewModelFactory = new SwitchingProvider<>(component, this, 4);
        mensajesViewModelFactory = new SwitchingProvider<>(component, this, 5);
        reporteCreate2ViewModelFactory = new SwitchingProvider<>(component, this, 6);
        reporteCreate3ViewModelFactory = new SwitchingProvider<>(component, this, 7);
        reporteCreate4ViewModelFactory = new SwitchingProvider<>(component, this, 8);
        reporteCreate5ViewModelFactory = new SwitchingProvider<>(component, this, 9);
        reporteCreate7ViewModelFactory = new SwitchingProvider<>(component, this, 10);
        reporteCreate8ViewModelFactory = new SwitchingProvider<>(component, this, 11);
        reporteCreate9ViewModelFactory = new SwitchingProvider<>(component, this, 12);
        reporteCreateViewModelFactory = new SwitchingProvider<>(component, this, 13);
        reporteDetailViewModelFactory = new SwitchingProvider<>(component, this, 14);
        reporteHistorialViewModelFactory = new SwitchingProvider<>(component, this, 15);
        signinViewModelFactory = new SwitchingProvider<>(component, this, 16);
    }

    /**
     * A new immutable map is built on each call. The keys are class names written as plain
     * strings, so a view model class that is renamed or moved without updating its key is left
     * without a provider. A repeated key makes build() throw IllegalArgumentException.
     */
    @Override
    public final Map<String, Provider<ViewModel>> viewModelProviders() {
        // The expected size of 17 only presizes the builder and equals the entry count. Adding a
        // view model needs a field, a constructor id, a case in get() and an entry here.
        return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(17)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ArboladoViewModel", arboladoViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel", calificationViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.camera.CameraViewModel", cameraViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.FilterDialogViewModel", filterDialogViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.home.HomeViewModel", homeViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_mensajes.MensajesViewModel", mensajesViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate2ViewModel", reporteCreate2ViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel", reporteCreate3ViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate4ViewModel", reporteCreate4ViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate5ViewModel", reporteCreate5ViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate7ViewModel", reporteCreate7ViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate8ViewModel", reporteCreate8ViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate9ViewModel", reporteCreate9ViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel", reporteCreateViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailViewModel", reporteDetailViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.ReporteHistorialViewModel", reporteHistorialViewModelFactory)
                .put("com.alvavik.municiudadano_cordoba.presentation.signin.SigninViewModel", signinViewModelFactory)
                .build();
    }

    /**
     * One Provider class dispatches on id instead of one class per view model. It caches nothing,
     * so every get() constructs a new view model along with new wrapper and use-case objects.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {

        public final AppComponentImpl component;
        public final ViewModelFactories factories;
        public final int id;

        public SwitchingProvider(AppComponentImpl component, ViewModelFactories factories, int id) {
            this.component = component;
            this.factories = factories;
            this.id = id;
        }

        /**
         * The cast to T is unchecked. Through the map these providers are typed
         * Provider<ViewModel>, so a wrong case would show up as the wrong class only when the
         * caller uses the result.
         */
        @Override
        @SuppressWarnings("unchecked")
        public final T get() {
            AppComponentImpl appComponent = component;
            ViewModelFactories viewModelFactories = factories;
            int viewModelKey = id;

            switch (viewModelKey) {
                // Two component providers are read, and each result is wrapped in a new adapter or
                // provider object.
                case 0: {
                    return (T) new ArboladoViewModel(
                            new DispatchAdapter(viewModelFactories.component.locationProvider.get()),
                            new GeocoderProvider(viewModelFactories.component.geocoder.get()));
                }
                case 1: {
                    // reporteRepository.get() is called twice here, once for the ProviderWrapper
                    // and once for RegisterCalificacionUseCase, which also takes
                    // calificacionRepository.
                    return (T) new CalificationViewModel(
                            new ProviderWrapper(viewModelFactories.component.reporteRepository.get()),
                            new RegisterCalificacionUseCase(
                                    viewModelFactories.component.reporteRepository.get(),
                                    viewModelFactories.component.calificacionRepository.get()),
                            viewModelFactories.savedStateHandle);
                }
                case 2: {
                    // Checked with Preconditions before it reaches CameraViewModel. Case 15
                    // repeats the same lookup and check for ReporteHistorialViewModel.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new CameraViewModel(application);
                }
                case 3: {
                    // This case needs no component dependency and takes only the shared
                    // SavedStateHandle.
                    return (T) new FilterDialogViewModel(viewModelFactories.savedStateHandle);
                }
                case 4: {
                    // securePreferences is read through appComponent while the other dependencies
                    // go through viewModelFactories.component. Both name the same component, as
                    // set in the constructor. UseCaseProvider gets 0 here and 1 in case 13 over
                    // the same repository, so each argument must stay with its view model.
                    return (T) new HomeViewModel(
                            appComponent.securePreferences.get(),
                            new DispatchAdapter(viewModelFactories.component.usuarioRepository.get()),
                            new UseCaseProvider(viewModelFactories.component.reporteRepository.get(), 0));
                }
                case 5: {
                    // mensajeRepository is fetched twice, once for the live-data wrapper and once
                    // for the provider wrapper, and reporteRepository once more.
                    return (T) new MensajesViewModel(
                            new ProviderWrapper(viewModelFactories.component.reporteRepository.get()),
                            new ViewModelLiveDataWrapper(viewModelFactories.component.mensajeRepository.get()),
                            new ProviderWrapper(viewModelFactories.component.mensajeRepository.get()),
                            viewModelFactories.savedStateHandle);
                }
                case 6: {
                    // The area repository is wrapped in a DispatchAdapter, and the shared handle
                    // is passed alongside.
                    return (T) new ReporteCreate2ViewModel(
                            new DispatchAdapter(viewModelFactories.component.areaRepository.get()),
                            viewModelFactories.savedStateHandle);
                }
                case 7: {
                    return (T) new ReporteCreate3ViewModel(
                            new ProviderWrapper(viewModelFactories.component.tipoReclamoRepository.get()),
                            viewModelFactories.savedStateHandle);
                }
                case 8: {
                    // This is the largest constructor. identificadorRepository is fetched three
                    // times (live-data wrapper, provider wrapper, mapper) and geocoder twice
                    // (helper and provider). Each get() result feeds a separate new object, and
                    // locationProvider and parcelaRepository each get their own DispatchAdapter.
                    return (T) new ReporteCreate4ViewModel(
                            new DispatchAdapter(viewModelFactories.component.locationProvider.get()),
                            new DispatchAdapter(viewModelFactories.component.parcelaRepository.get()),
                            new ViewModelLiveDataWrapper(viewModelFactories.component.identificadorRepository.get()),
                            new ProviderWrapper(viewModelFactories.component.identificadorRepository.get()),
                            new ReporteMapper(viewModelFactories.component.identificadorRepository.get()),
                            new GeocoderHelper(viewModelFactories.component.geocoder.get()),
                            new GeocoderProvider(viewModelFactories.component.geocoder.get()),
                            viewModelFactories.savedStateHandle);
                }
                case 9: {
                    // Cases 9 to 12 take only the shared SavedStateHandle, so any state they need
                    // comes from it or from their own code.
                    return (T) new ReporteCreate5ViewModel(viewModelFactories.savedStateHandle);
                }
                case 10: {
                    return (T) new ReporteCreate7ViewModel(viewModelFactories.savedStateHandle);
                }
                case 11: {
                    return (T) new ReporteCreate8ViewModel(viewModelFactories.savedStateHandle);
                }
                case 12: {
                    return (T) new ReporteCreate9ViewModel(viewModelFactories.savedStateHandle);
                }
                case 13: {
                    // UseCaseProvider is built here with 1, while case 4 builds it with 0 over the
                    // same repository.
                    return (T) new ReporteCreateViewModel(
                            new ViewModelLiveDataWrapper(viewModelFactories.component.barrioRepository.get()),
                            new UseCaseProvider(viewModelFactories.component.reporteRepository.get(), 1),
                            viewModelFactories.savedStateHandle);
                }
                case 14: {
                    // LocationUseCaseProvider gets 0 here and 1 in case 15, both over
                    // reporteRepository. This view model also gets a ProviderWrapper over the same
                    // repository and a calificacion use case.
                    return (T) new ReporteDetailViewModel(
                            new ProviderWrapper(viewModelFactories.component.reporteRepository.get()),
                            new LocationUseCaseProvider(viewModelFactories.component.reporteRepository.get(), 0),
                            new GetCalificacionUseCase(viewModelFactories.component.calificacionRepository.get()),
                            viewModelFactories.savedStateHandle);
                }
                case 15: {
                    Application context = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.contextModule);
                    Preconditions.checkNotNullFromProvides(context);
                    // Unlike the other cases, this view model receives the Application itself as
                    // its first argument, next to a LocationUseCaseProvider.
                    return (T) new ReporteHistorialViewModel(
                            context,
                            new LocationUseCaseProvider(viewModelFactories.component.reporteRepository.get(), 1));
                }
                // securePreferences is fetched once for each of the three use cases, and
                // authApiService once each for the sign-out and load-data use cases.
                case 16: {
                    // apiService feeds only the sign-in use case, while authApiService feeds the
                    // sign-out and load-data use cases. database is passed only to SignOutUseCase
                    // among all the cases here.
                    return (T) new SigninViewModel(
                            new SignInUseCase(
                                    viewModelFactories.component.apiService.get(),
                                    viewModelFactories.component.usuarioRepository.get(),
                                    viewModelFactories.component.securePreferences.get()),
                            new SignOutUseCase(
                                    viewModelFactories.component.authApiService.get(),
                                    viewModelFactories.component.securePreferences.get(),
                                    viewModelFactories.component.database.get()),
                            new LoadDataUseCase(
                                    viewModelFactories.component.authApiService.get(),
                                    viewModelFactories.component.securePreferences.get(),
                                    viewModelFactories.component.reporteRepository.get(),
                                    viewModelFactories.component.barrioRepository.get()));
                }
                // This branch is reached only for an id with no matching case. The constructor
                // uses only 0 to 16, so it fires when an id is added without a case, and the
                // failure happens at the first get() rather than at construction.
                default:
                    throw new AssertionError(viewModelKey);
            }
        }
    }
}
