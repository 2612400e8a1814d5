package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import r8.f_2;

public final class TracedComponentRegistrar implements f_2 {
  @Override
  public final List<r8.b_2<?>> a(ComponentRegistrar registrar) {
    // The output keeps the registrar's order and size; components with a null tag are added
    // unchanged.
    List<r8.b_2<?>> components = new ArrayList<>();

    for (r8.b_2<?> component : registrar.getComponents()) {
      String tag = component.a;

      // Named components get their factory wrapped so creation shows up in traces.
      if (tag != null) {
        // Only the factory differs from the original. The wrapper holds the original component and
        // calls its factory.
        component =
            new r8.b_2<>(
                tag,
                component.b,
                component.c,
                component.d,
                component.e,
                new TracedComponentFactory(tag, component),
                component.g);
      }

      components.add(component);
    }

    return components;
  }
}
