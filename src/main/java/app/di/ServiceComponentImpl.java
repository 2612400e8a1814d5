/*
 * Fills the push messaging service's fields when the service is created. Every value comes from
 * the one application component, mostly through its providers. NotifyEstadoUseCase is instead
 * constructed directly, from the application context and the report repository.
 */
package app.di;

import android.content.Context;

import com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyEstadoUseCase;
import com.alvavik.municiudadano_cordoba.utils.firebase.FirebaseMessagingService;
import com.alvavik.municiudadano_cordoba.utils.firebase.FirebaseMessagingServiceInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one service (built through ServiceComponentManager): it injects the push
 * messaging service from the application component's bindings.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent, FirebaseMessagingServiceInjector {
    public final AppComponentImpl component;

    public ServiceComponentImpl(AppComponentImpl component) {
        this.component = component;
    }

    /**
     * The five assignments are independent of one another, so their order does not matter.
     */
    @Override
    public void inject(FirebaseMessagingService service) {
        // The context comes from the application context module, so the use case holds the
        // application's context rather than the service itself.
        Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
        service.addReporteWebUseCase = component.addReporteWebUseCase.get();
        // Unscoped, as the CheckEstadoReporteWorker factory builds it.
        service.notifyEstadoUseCase = new NotifyEstadoUseCase(appContext, component.reporteRepository.get());
        service.notifyMensajeUseCase = component.notifyMensajeUseCase.get();
        service.prefs = component.securePreferences.get();
        service.api = component.authApiService.get();
    }
}
