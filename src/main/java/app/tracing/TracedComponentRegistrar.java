/*
 * Rebuilds a registrar's component list in its original order. Each component that has a name gets
 * its factory swapped for a TracedComponentFactory, and unnamed components pass through unchanged.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TracedComponentRegistrar implements ComponentRegistrarProcessor {
  @Override
  public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();

    for (Component<?> component : registrar.getComponents()) {
      String tag = component.getName();

      // Named components get their factory wrapped so creation shows up in traces.
      if (tag != null) {
        // The wrapper captures the component before withFactory is applied, so it delegates to the
        // old factory and not to itself.
        component = component.withFactory(new TracedComponentFactory(tag, component));
      }

      components.add(component);
    }

    return components;
  }
}
