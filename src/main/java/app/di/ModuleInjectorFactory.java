package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import androidx.fragment.app.Fragment;

import com.alvavik.municiudadano_cordoba.presentation.onboarding.OnboardingFragment4;
import com.alvavik.municiudadano_cordoba.presentation.signin.SigninFragment;

import app.home.actions.HomeFragmentInjector;
import base.FragmentInjector;

/**
 * The component of one fragment: holds the application and activity components, and gives the
 * fragment the Hilt view-model factory of its activity. Fragment injectors are added here.
 */
public final class ModuleInjectorFactory implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.reporte.nav.ReporteCreate8EntryPoint, app.reporte.nav.ReporteCreate9EntryPoint,
    app.reporte.nav.ReporteCreate5EntryPoint, app.reporte.nav.ReporteCreate6EntryPoint, app.reporte.nav.ReporteCreate7EntryPoint,
    FragmentInjector, HomeFragmentInjector {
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

  /** The @Inject fields of the base.BaseFragment screens: the app's SecurePreferences. */
  @Override
  public void inject(Fragment fragment) {
    if (fragment instanceof SigninFragment) {
      ((SigninFragment) fragment).prefs = component.securePreferences.get();
    } else if (fragment instanceof OnboardingFragment4) {
      ((OnboardingFragment4) fragment).helper = component.securePreferences.get();
    }
  }

  /** Steps 5 to 9 of the report wizard and HomeFragment: nothing to inject beyond their view-model factory. */
  @Override
  public void inject() {
  }
}
