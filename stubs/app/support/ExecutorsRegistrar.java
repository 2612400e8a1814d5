package support;

import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Component;
import com.google.firebase.components.Lazy;
import com.google.firebase.components.Qualified;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stand-in for the executor holder of firebase-common's ExecutorsRegistrar (package-private there):
 * gives Firebase's background scheduled executor, made by the factory of the Background component
 * that the registrar publishes.
 */
public final class ExecutorsRegistrar {
    private ExecutorsRegistrar() {
    }

    /** Firebase's background ScheduledExecutorService, made on first use. */
    public static final Lazy<ScheduledExecutorService> a = new Lazy<>(() -> {
        Qualified<ScheduledExecutorService> background = Qualified.qualified(Background.class, ScheduledExecutorService.class);
        for (Component<?> component : new com.google.firebase.concurrent.ExecutorsRegistrar().getComponents()) {
            if (component.getProvidedInterfaces().contains(background)) {
                return (ScheduledExecutorService) component.getFactory().create(null);
            }
        }
        throw new IllegalStateException("firebase-common publishes no background executor");
    });
}
