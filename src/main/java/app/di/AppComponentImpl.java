package app.di;

import android.content.Context;
import android.location.Geocoder;

import androidx.room.Room;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.alvavik.municiudadano_cordoba.App;
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;
import com.alvavik.municiudadano_cordoba.data.remote.MuniAuthInterceptor;
import com.alvavik.municiudadano_cordoba.data.repository.BarrioRepoImpl;
import com.alvavik.municiudadano_cordoba.data.repository.CalificacionRepoImpl;
import com.alvavik.municiudadano_cordoba.data.repository.IdentificadorRepoImpl;
import com.alvavik.municiudadano_cordoba.data.repository.MensajeRepoImpl;
import com.alvavik.municiudadano_cordoba.data.repository.ParcelaRepoImpl;
import com.alvavik.municiudadano_cordoba.data.repository.ReporteRepoImpl;
import com.alvavik.municiudadano_cordoba.data.repository.UsuarioRepoImpl;
import com.alvavik.municiudadano_cordoba.data.workmanagers.CheckEstadoReporteWorker;
import com.alvavik.municiudadano_cordoba.data.workmanagers.RememberCalificacionWorker;
import com.alvavik.municiudadano_cordoba.data.workmanagers.SendCalificacionWorker;
import com.alvavik.municiudadano_cordoba.data.workmanagers.SendReportesWorker;
import com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyEstadoUseCase;
import com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyMensajeUseCase;
import com.alvavik.municiudadano_cordoba.utils.location.DefaultLocationClient;

import app.network.result.ResultCallAdapterFactory;
import api.AuthInterceptor;
import api.AuthRepository;
import api.MapApiService;
import app.datasource.AreaDataSource;
import app.datasource.BarrioDataSource;
import app.datasource.CollectionDataSource;
import app.datasource.ParcelaDataSource;
import app.datasource.RatingDataSource;
import app.datasource.ReporteDataSource;
import app.datasource.ReporteRepository;
import app.datasource.TipoReclamoDataSource;
import app.datasource.UsuarioDataSource;
import json.GsonTypeAdapter;
import location.ApiService;
import app.complaints.catalog.ComplaintTypeResolver;
import app.complaints.catalog.SubAreaResolver;
import usecase.NotifyCalificacionUseCase;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Binds every dependency to a numbered ServiceProvider. Field names do not always match what is
 * bound: apiService is the plain AuthRepository (id 4), while authApiService is the one behind
 * MuniAuthInterceptor (id 2).
 */
public final class AppComponentImpl extends BaseAppComponent {
  public final ic.a_2 contextModule;

  public final AppComponentImpl self = this;

  public oc.a_2<AuthRepository> apiService;

  public oc.a_2<SecurePreferences> networkChecker;

  public oc.a_2<MuniAuthInterceptor> remoteDataSource;

  public oc.a_2<aa.h_2> gson;

  public oc.a_2<AuthRepository> authApiService;

  public oc.a_2<AppDatabase> database;

  public oc.a_2<ReporteRepository> notificationRepository;

  public oc.a_2<Object> checkEstadoReporteWorkerFactory;

  public oc.a_2<RatingDataSource> calificacionRepository;

  public oc.a_2<Object> rememberCalificacionWorkerFactory;

  public oc.a_2<Object> sendCalificacionWorkerFactory;

  public oc.a_2<Object> sendReportesWorkerFactory;

  public oc.a_2<ApiService> locationProvider;

  public oc.a_2<Geocoder> geocoder;

  public oc.a_2<UsuarioDataSource> usuarioRepository;

  public oc.a_2<ReporteDataSource> mensajeRepository;

  public oc.a_2<AreaDataSource> areaRepository;

  public oc.a_2<TipoReclamoDataSource> tipoReclamoRepository;

  public oc.a_2<AuthInterceptor> interceptorAuth;

  public oc.a_2<MapApiService> mapApiService;

  public oc.a_2<ParcelaDataSource> parcelaRepository;

  public oc.a_2<CollectionDataSource> identificadorRepository;

  public oc.a_2<BarrioDataSource> reporteRepository;

  public oc.a_2<NotifyMensajeUseCase> notificationService;

  /**
   * Providers read component fields and contextModule only when get() is called, so both must be
   * assigned before any provider is used.
   */
  public AppComponentImpl(ic.a_2 contextModuleParam) {
    this.contextModule = contextModuleParam;
    initialize(contextModuleParam);

  }

  /**
   * Always empty, so callers of getBooleanSet never receive an element.
   */
  private Set<Boolean> getBooleanSetOfBoolean() {
    return ImmutableSet.<Boolean>of();
  }

  private ParcelaRepoImpl getParcelaRepoImpl() {
    return new ParcelaRepoImpl(mapApiService.get());
  }

  /**
   * Assignment order here does not matter, because no get() runs during initialize. Each id
   * selects its switch case, not a field position.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ic.a_2 contextModuleParam) {
    this.apiService = lc.a_2.a(new ServiceProvider<AuthRepository>(self, 4));
    this.networkChecker = lc.a_2.a(new ServiceProvider<SecurePreferences>(self, 5));
    this.remoteDataSource = lc.a_2.a(new ServiceProvider<MuniAuthInterceptor>(self, 3));
    this.gson = lc.a_2.a(new ServiceProvider<aa.h_2>(self, 6));
    this.authApiService = lc.a_2.a(new ServiceProvider<AuthRepository>(self, 2));
    this.database = lc.a_2.a(new ServiceProvider<AppDatabase>(self, 7));
    this.notificationRepository = lc.a_2.a(new ServiceProvider<ReporteRepository>(self, 1));
    // The four worker factories use lc.b_2.a, and every other binding uses lc.a_2.a. Changing the
    // wrapper of a binding changes how it is wrapped.
    this.checkEstadoReporteWorkerFactory = lc.b_2.a(new ServiceProvider<Object>(self, 0));
    this.calificacionRepository = lc.a_2.a(new ServiceProvider<RatingDataSource>(self, 9));
    this.rememberCalificacionWorkerFactory = lc.b_2.a(new ServiceProvider<Object>(self, 8));
    this.sendCalificacionWorkerFactory = lc.b_2.a(new ServiceProvider<Object>(self, 10));
    this.sendReportesWorkerFactory = lc.b_2.a(new ServiceProvider<Object>(self, 11));
    this.locationProvider = lc.a_2.a(new ServiceProvider<ApiService>(self, 12));
    this.geocoder = lc.a_2.a(new ServiceProvider<Geocoder>(self, 13));
    this.usuarioRepository = lc.a_2.a(new ServiceProvider<UsuarioDataSource>(self, 14));
    this.mensajeRepository = lc.a_2.a(new ServiceProvider<ReporteDataSource>(self, 15));
    this.areaRepository = lc.a_2.a(new ServiceProvider<AreaDataSource>(self, 16));
    this.tipoReclamoRepository = lc.a_2.a(new ServiceProvider<TipoReclamoDataSource>(self, 17));
    this.interceptorAuth = lc.a_2.a(new ServiceProvider<AuthInterceptor>(self, 20));
    this.mapApiService = lc.a_2.a(new ServiceProvider<MapApiService>(self, 19));
    this.parcelaRepository = lc.a_2.a(new ServiceProvider<ParcelaDataSource>(self, 18));
    this.identificadorRepository = lc.a_2.a(new ServiceProvider<CollectionDataSource>(self, 21));
    this.reporteRepository = lc.a_2.a(new ServiceProvider<BarrioDataSource>(self, 22));
    this.notificationService = lc.a_2.a(new ServiceProvider<NotifyMensajeUseCase>(self, 23));
  }

  @Override
  public Set<Boolean> getBooleanSet() {
    return getBooleanSetOfBoolean();
  }

  @Override
  public void injectApp(App app) {
    // Only these four factories reach the app's worker factory. A new worker type needs a provider
    // id, a case in the switch and an entry here.
    ImmutableMap map = ImmutableMap.a(checkEstadoReporteWorkerFactory, rememberCalificacionWorkerFactory,
        sendCalificacionWorkerFactory, sendReportesWorkerFactory);
    app.workerFactory = new c2.a_2(map);
  }

  @Override
  public SubcomponentImpl createSubcomponent() {
    return new SubcomponentImpl(self);
  }

  @Override
  public SubcomponentImpl createViewModelComponent() {
    return new SubcomponentImpl(self);
  }

  /**
   * Resolves a binding by providerId. Every id from 0 to 23 needs its own case, or get() throws.
   */
  public static final class ServiceProvider<T> implements oc.a_2<T> {
    public final AppComponentImpl component;

    public final int providerId;

    public ServiceProvider(AppComponentImpl component, int providerId) {
      this.component = component;
      this.providerId = providerId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (providerId) {
        // The worker itself is built on each call to a(). The repositories are fetched through the
        // component at that moment, not when the factory is created.
        case 0: // CheckEstadoReporteWorker factory
        return (T) new c2.b_2() {
          @Override
          public final ListenableWorker a(Context context, WorkerParameters parameters) {
            ReporteRepository reporteRepository = component.notificationRepository.get();
            Context appContext = component.contextModule.a;
            s5.a_2.q(appContext);
            ReporteRepository notifyRepository = component.notificationRepository.get();
            NotifyEstadoUseCase notifyEstadoUseCase = new NotifyEstadoUseCase(appContext, notifyRepository);
            return new CheckEstadoReporteWorker(context, parameters, reporteRepository, notifyEstadoUseCase);
          }
        };

        case 1: // com.alvavik.municiudadano_cordoba.data.repository.ReporteRepoImpl
        return (T) new ReporteRepoImpl(component.authApiService.get(), component.database.get());

        // This client depends on MuniAuthInterceptor (id 3), which takes the plain service from id
        // 4. If the interceptor took authApiService instead, get() would recurse 2 → 3 → 2 without
        // end.
        case 2: { // AuthRepository behind MuniAuthInterceptor
          MuniAuthInterceptor interceptor = component.remoteDataSource.get();
          aa.h_2 gsonInstance = component.gson.get();
          wd.s_2.a_2 clientBuilder = new wd.s_2.a_2();
          TimeUnit unit = TimeUnit.MINUTES;
          // The same three settings, all derived from TimeUnit.MINUTES, are repeated in the
          // clients of ids 4 and 19. Change them together to keep the clients consistent.
          clientBuilder.s = xd.i_2.b(unit);
          clientBuilder.t = xd.i_2.b(unit);
          clientBuilder.u = xd.i_2.b(unit);
          clientBuilder.c.add(interceptor);
          ne.u_2.b_2 retrofitBuilder = new ne.u_2.b_2();
          retrofitBuilder.b = new wd.s_2(clientBuilder);
          retrofitBuilder.a("https://api.example/core/");
          // This client uses the shared Gson from id 6 with GsonTypeAdapter and no
          // ResultCallAdapterFactory. AuthRepository methods called through this instance must not
          // rely on that call adapter.
          retrofitBuilder.d.add(new oe.a_2(gsonInstance));
          AuthRepository service = retrofitBuilder.b().b(AuthRepository.class);
          s5.a_2.q(service);
          return (T) service;
        }

        case 3: // com.alvavik.municiudadano_cordoba.data.remote.MuniAuthInterceptor
        return (T) new MuniAuthInterceptor(component.apiService.get(), component.networkChecker.get());

        // No interceptor is added here, so requests from this instance carry nothing
        // MuniAuthInterceptor would add. MuniAuthInterceptor itself uses this instance.
        case 4: { // AuthRepository without interceptor
          wd.s_2.a_2 clientBuilder = new wd.s_2.a_2();
          TimeUnit unit = TimeUnit.MINUTES;
          clientBuilder.s = xd.i_2.b(unit);
          clientBuilder.t = xd.i_2.b(unit);
          clientBuilder.u = xd.i_2.b(unit);
          ne.u_2.b_2 retrofitBuilder = new ne.u_2.b_2();
          retrofitBuilder.b = new wd.s_2(clientBuilder);
          retrofitBuilder.a("https://api.example/core/");
          // Only this AuthRepository instance has ResultCallAdapterFactory. Its Gson is a fresh
          // default one, without GsonTypeAdapter.
          retrofitBuilder.e.add(new ResultCallAdapterFactory());
          aa.h_2 gsonInstance = new aa.h_2();
          retrofitBuilder.d.add(new oe.a_2(gsonInstance));
          AuthRepository service = retrofitBuilder.b().b(AuthRepository.class);
          s5.a_2.q(service);
          return (T) service;
        }

        case 5: { // SecurePreferences
          Context context = component.contextModule.a;
          s5.a_2.q(context);
          return (T) new SecurePreferences(context);
        }

        case 6: { // Gson with the custom type adapter
          aa.i_2 gsonBuilder = new aa.i_2();
          gsonBuilder.e.add(new GsonTypeAdapter());
          return (T) gsonBuilder.a();
        }

        case 7: { // com.alvavik.municiudadano_cordoba.data.local.AppDatabase
          Context context = component.contextModule.a;
          s5.a_2.q(context);
          // Renaming the file makes Room open a new, empty database, and rows stored under the old
          // name are no longer read.
          return (T) Room.databaseBuilder(context, AppDatabase.class, "app_ciudadana_db").build();
        }

        case 8: // RememberCalificacionWorker factory
        return (T) new c2.b_2() {
          @Override
          public final ListenableWorker a(Context context, WorkerParameters parameters) {
            ReporteRepository reporteRepository = component.notificationRepository.get();
            RatingDataSource ratingDataSource = component.calificacionRepository.get();
            Context appContext = component.contextModule.a;
            s5.a_2.q(appContext);
            ReporteRepository notifyRepository = component.notificationRepository.get();
            NotifyCalificacionUseCase notifyCalificacionUseCase =
                new NotifyCalificacionUseCase(appContext, notifyRepository);
            return new RememberCalificacionWorker(context, parameters, reporteRepository, ratingDataSource,
                notifyCalificacionUseCase);
          }
        };

        case 9: // com.alvavik.municiudadano_cordoba.data.repository.CalificacionRepoImpl
        return (T) new CalificacionRepoImpl(component.authApiService.get(), component.database.get());

        case 10: // SendCalificacionWorker factory
        // Takes authApiService, the client behind MuniAuthInterceptor, not the plain apiService.
        return (T) new c2.b_2() {
          @Override
          public final ListenableWorker a(Context context, WorkerParameters parameters) {
            return new SendCalificacionWorker(context, parameters, component.authApiService.get(),
                component.calificacionRepository.get());
          }
        };

        case 11: // SendReportesWorker factory
        return (T) new c2.b_2() {
          @Override
          public final ListenableWorker a(Context context, WorkerParameters parameters) {
            return new SendReportesWorker(context, parameters, component.notificationRepository.get());
          }
        };

        case 12: { // com.alvavik.municiudadano_cordoba.utils.location.DefaultLocationClient
          Context context = component.contextModule.a;
          s5.a_2.q(context);
          // Unused read; it only initializes d6.c_2.
          int unused = d6.c_2.a;
          z5.e_2 fusedClient = new z5.e_2(context);
          return (T) new DefaultLocationClient(fusedClient);
        }

        case 13: { // android.location.Geocoder
          Context context = component.contextModule.a;
          s5.a_2.q(context);
          return (T) new Geocoder(context);
        }

        case 14: // com.alvavik.municiudadano_cordoba.data.repository.UsuarioRepoImpl
        return (T) new UsuarioRepoImpl(component.database.get());

        case 15: // com.alvavik.municiudadano_cordoba.data.repository.MensajeRepoImpl
        return (T) new MensajeRepoImpl(component.authApiService.get(), component.database.get());

        case 16: // app.complaints.catalog.SubAreaResolver
        return (T) new SubAreaResolver();

        case 17: // app.complaints.catalog.ComplaintTypeResolver
        return (T) new ComplaintTypeResolver();

        case 18: // com.alvavik.municiudadano_cordoba.data.repository.ParcelaRepoImpl
        // Reads mapApiService (id 19), which in turn reads interceptorAuth (id 20).
        return (T) component.getParcelaRepoImpl();

        // Uses a different base URL and AuthInterceptor rather than MuniAuthInterceptor. Its Gson
        // is a fresh default one, without GsonTypeAdapter.
        case 19: { // api.MapApiService
          AuthInterceptor interceptor = component.interceptorAuth.get();
          wd.s_2.a_2 clientBuilder = new wd.s_2.a_2();
          TimeUnit unit = TimeUnit.MINUTES;
          clientBuilder.s = xd.i_2.b(unit);
          clientBuilder.t = xd.i_2.b(unit);
          clientBuilder.u = xd.i_2.b(unit);
          clientBuilder.c.add(interceptor);
          ne.u_2.b_2 retrofitBuilder = new ne.u_2.b_2();
          retrofitBuilder.b = new wd.s_2(clientBuilder);
          retrofitBuilder.a("https://idecor-api.mapascordoba.gob.ar/api/v1/");
          aa.h_2 gsonInstance = new aa.h_2();
          retrofitBuilder.d.add(new oe.a_2(gsonInstance));
          MapApiService service = retrofitBuilder.b().b(MapApiService.class);
          s5.a_2.q(service);
          return (T) service;
        }

        case 20: // api.AuthInterceptor
        return (T) new AuthInterceptor();

        case 21: // com.alvavik.municiudadano_cordoba.data.repository.IdentificadorRepoImpl
        return (T) new IdentificadorRepoImpl(component.authApiService.get());

        case 22: // com.alvavik.municiudadano_cordoba.data.repository.BarrioRepoImpl
        return (T) new BarrioRepoImpl(component.authApiService.get(), component.database.get());

        // Needs the message source (id 15) and the report repository (id 1), so creating it also
        // touches both network and database bindings.
        case 23: { // com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyMensajeUseCase
          Context context = component.contextModule.a;
          s5.a_2.q(context);
          ReporteDataSource mensajeDataSource = component.mensajeRepository.get();
          ReporteRepository reporteRepositoryInstance = component.notificationRepository.get();
          return (T) new NotifyMensajeUseCase(context, mensajeDataSource, reporteRepositoryInstance);
        }

        // Reached only when a ServiceProvider is created with an id that has no case.
        default: throw new AssertionError(providerId);
      }
    }
  }
}
