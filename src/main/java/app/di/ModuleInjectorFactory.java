package app.di;

/**
 * Holds both components and adds no behavior of its own.
 */
public final class ModuleInjectorFactory implements gc.a_2 {
  public final AppComponentImpl component;

  public final ScopedComponentImpl module;

  public ModuleInjectorFactory(AppComponentImpl component, ScopedComponentImpl module) {
    this.component = component;
    this.module = module;
  }
}
