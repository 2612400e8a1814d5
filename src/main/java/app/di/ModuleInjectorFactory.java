package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one fragment: holds the application and activity components, and gives the
 * fragment the Hilt view-model factory of its activity. Fragment injectors are added here.
 */
public final class ModuleInjectorFactory implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.reporte.nav.ReporteCreate8EntryPoint, app.reporte.nav.ReporteCreate9EntryPoint,
    app.reporte.nav.ReporteCreate5EntryPoint, app.reporte.nav.ReporteCreate6EntryPoint, app.reporte.nav.ReporteCreate7EntryPoint {
  public final AppComponentImpl component;

  public final ScopedComponentImpl module;

  public ModuleInjectorFactory(AppComponentImpl component, ScopedComponentImpl module) {
    this.component = component;
    this.module = module;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return module.getHiltInternalFactoryFactory();
  }

  /** Steps 5 to 9 of the report wizard: nothing to inject beyond their view-model factory. */
  @Override
  public void inject() {
  }
}
