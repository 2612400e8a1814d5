/*
 * Builds the application-wide dependency graph: the constructor fills one Provider field per
 * binding, and each field wraps a ServiceProvider whose integer id picks a construction branch in
 * get(). Nothing is built at construction time. An object is created the first time its provider
 * is asked, and the DoubleCheck or SingleCheck wrapper then returns that same instance on later
 * calls. Bindings reach their dependencies through the component's own fields, so the graph
 * resolves by chained get() calls. injectApp hands the four worker factories to WorkManager
 * through a class-name map, and the remaining factory methods create child components that hold a
 * reference to this one.
 */
package app.di;

import android.content.Context;
import android.location.Geocoder;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.room.Room;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.alvavik.municiudadano_cordoba.App;
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;
import com.alvavik.municiudadano_cordoba.data.remote.ApiHost;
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
import com.alvavik.municiudadano_cordoba.domain.usescases.reporte.AddReporteWebUseCase;
import android.app.Service;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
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
import com.github.filosganga.geogson.gson.GeometryAdapterFactory;
import app.location.ApiService;
import com.google.android.gms.location.LocationServices;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.complaints.catalog.ComplaintTypeResolver;
import app.complaints.catalog.SubAreaResolver;
import usecase.NotifyCalificacionUseCase;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class AppComponentImpl extends BaseAppComponent {
  public final ApplicationContextModule contextModule;

  /**
   * Alias of this passed to every ServiceProvider and child component, so they all read the same
   * provider fields.
   */
  public final AppComponentImpl self = this;

  /**
   * AuthRepository from id 4, with no interceptor and with a Result call adapter; among the cases
   * shown, only the interceptor of id 3 asks for it.
   */
  public Provider<AuthRepository> apiService;

  public Provider<SecurePreferences> securePreferences;

  public Provider<MuniAuthInterceptor> muniAuthInterceptor;

  public Provider<Gson> gson;

  /**
   * AuthRepository from id 2, sent through MuniAuthInterceptor with the shared Gson; ids 1, 9, 10,
   * 15, 21 and 22 take this one, not apiService.
   */
  public Provider<AuthRepository> authApiService;

  public Provider<AppDatabase> database;

  public Provider<ReporteRepository> reporteRepository;

  /**
   * Typed as Object because these values only go into the worker map of injectApp, where the
   * worker class name selects them.
   */
  public Provider<Object> checkEstadoReporteWorkerFactory;

  public Provider<RatingDataSource> calificacionRepository;

  public Provider<Object> rememberCalificacionWorkerFactory;

  public Provider<Object> sendCalificacionWorkerFactory;

  public Provider<Object> sendReportesWorkerFactory;

  public Provider<ApiService> locationProvider;

  public Provider<Geocoder> geocoder;

  public Provider<UsuarioDataSource> usuarioRepository;

  /**
   * Holds a MensajeRepoImpl under the ReporteDataSource type; id 23 reads it as its message
   * source.
   */
  public Provider<ReporteDataSource> mensajeRepository;

  /**
   * Bound to SubAreaResolver (id 16), while tipoReclamoRepository is bound to
   * ComplaintTypeResolver (id 17); both are built with no arguments.
   */
  public Provider<AreaDataSource> areaRepository;

  public Provider<TipoReclamoDataSource> tipoReclamoRepository;

  /**
   * The AuthInterceptor of id 20, used only by the map API client of id 19.
   */
  public Provider<AuthInterceptor> interceptorAuth;

  public Provider<MapApiService> mapApiService;

  public Provider<ParcelaDataSource> parcelaRepository;

  public Provider<CollectionDataSource> identificadorRepository;

  public Provider<BarrioDataSource> barrioRepository;

  public Provider<NotifyMensajeUseCase> notifyMensajeUseCase;

  public Provider<AddReporteWebUseCase> addReporteWebUseCase;

  public AppComponentImpl(ApplicationContextModule contextModuleParam) {
    // The module must be stored before any get() runs, because ids 0, 5, 7, 8, 12, 13 and 23 read
    // the application context from it.
    this.contextModule = contextModuleParam;
    initialize(contextModuleParam);

  }

  /**
   * Returns an empty immutable set; getBooleanSet exposes it unchanged.
   */
  private Set<Boolean> getBooleanSetOfBoolean() {
    return ImmutableSet.<Boolean>of();
  }

  /**
   * Builds a new ParcelaRepoImpl on every call, but id 18 reaches it only under DoubleCheck, so
   * through parcelaRepository there is one per component.
   */
  private ParcelaRepoImpl getParcelaRepoImpl() {
    return new ParcelaRepoImpl(mapApiService.get());
  }

  /**
   * Only assigns providers; the ids decide what each one builds, not the order of these lines.
   * Because a ServiceProvider reads the component's fields inside get(), every field must be set
   * before any provider is first asked, which holds because the constructor calls this first.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule contextModuleParam) {
    this.apiService = DoubleCheck.provider(new ServiceProvider<AuthRepository>(self, 4));
    this.securePreferences = DoubleCheck.provider(new ServiceProvider<SecurePreferences>(self, 5));
    this.muniAuthInterceptor = DoubleCheck.provider(new ServiceProvider<MuniAuthInterceptor>(self, 3));
    this.gson = DoubleCheck.provider(new ServiceProvider<Gson>(self, 6));
    // Getting this binding pulls in a chain: id 2 asks for the interceptor of id 3, which asks for
    // ids 4 and 5.
    this.authApiService = DoubleCheck.provider(new ServiceProvider<AuthRepository>(self, 2));
    this.database = DoubleCheck.provider(new ServiceProvider<AppDatabase>(self, 7));
    this.reporteRepository = DoubleCheck.provider(new ServiceProvider<ReporteRepository>(self, 1));
    // The four worker factories use SingleCheck, and every other binding uses DoubleCheck. Changing the
    // wrapper of a binding changes how it is wrapped.
    this.checkEstadoReporteWorkerFactory = SingleCheck.provider(new ServiceProvider<Object>(self, 0));
    this.calificacionRepository = DoubleCheck.provider(new ServiceProvider<RatingDataSource>(self, 9));
    this.rememberCalificacionWorkerFactory = SingleCheck.provider(new ServiceProvider<Object>(self, 8));
    this.sendCalificacionWorkerFactory = SingleCheck.provider(new ServiceProvider<Object>(self, 10));
    this.sendReportesWorkerFactory = SingleCheck.provider(new ServiceProvider<Object>(self, 11));
    // Binds DefaultLocationClient (id 12) under the ApiService type.
    this.locationProvider = DoubleCheck.provider(new ServiceProvider<ApiService>(self, 12));
    this.geocoder = DoubleCheck.provider(new ServiceProvider<Geocoder>(self, 13));
    this.usuarioRepository = DoubleCheck.provider(new ServiceProvider<UsuarioDataSource>(self, 14));
    this.mensajeRepository = DoubleCheck.provider(new ServiceProvider<ReporteDataSource>(self, 15));
    this.areaRepository = DoubleCheck.provider(new ServiceProvider<AreaDataSource>(self, 16));
    this.tipoReclamoRepository = DoubleCheck.provider(new ServiceProvider<TipoReclamoDataSource>(self, 17));
    this.interceptorAuth = DoubleCheck.provider(new ServiceProvider<AuthInterceptor>(self, 20));
    this.mapApiService = DoubleCheck.provider(new ServiceProvider<MapApiService>(self, 19));
    this.parcelaRepository = DoubleCheck.provider(new ServiceProvider<ParcelaDataSource>(self, 18));
    this.identificadorRepository = DoubleCheck.provider(new ServiceProvider<CollectionDataSource>(self, 21));
    this.barrioRepository = DoubleCheck.provider(new ServiceProvider<BarrioDataSource>(self, 22));
    this.notifyMensajeUseCase = DoubleCheck.provider(new ServiceProvider<NotifyMensajeUseCase>(self, 23));
    this.addReporteWebUseCase = DoubleCheck.provider(new ServiceProvider<AddReporteWebUseCase>(self, 24));
  }

  @Override
  public Set<Boolean> getBooleanSet() {
    return getBooleanSetOfBoolean();
  }

  @Override
  public void injectApp(App app) {
    // Keys are the workers' fully qualified class names and values are the providers whose
    // factories build those workers. The map is raw-typed, so its key and value types go unchecked
    // when it is passed on.
    ImmutableMap map = ImmutableMap.of(CheckEstadoReporteWorker.class.getName(), checkEstadoReporteWorkerFactory,
        RememberCalificacionWorker.class.getName(), rememberCalificacionWorkerFactory,
        SendCalificacionWorker.class.getName(), sendCalificacionWorkerFactory,
        SendReportesWorker.class.getName(), sendReportesWorkerFactory);
    // provideFactory wraps the map in Hilt's worker factory, which looks up the requested worker
    // class name and calls create() on the matching assisted factory.
    app.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map);
  }

  @Override
  public SubcomponentImpl createSubcomponent() {
    // Each call returns a new SubcomponentImpl and nothing is cached, so two calls give two
    // separate child components over the same app-wide bindings.
    return new SubcomponentImpl(self);
  }

  @Override
  public SubcomponentImpl createViewModelComponent() {
    // Works like createSubcomponent: a new SubcomponentImpl per call, built from the same
    // component reference.
    return new SubcomponentImpl(self);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    // The Service passed to service() is ignored, so each ServiceComponentImpl it builds depends
    // only on this app component.
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(Service service) {
        return this;
      }

      @Override
      public ServiceComponentImpl build() {
        return new ServiceComponentImpl(self);
      }
    };
  }

  /**
   * Resolves a binding by providerId. Every id from 0 to 24 needs its own case, or get() throws.
   */
  public static final class ServiceProvider<T> implements Provider<T> {
    public final AppComponentImpl component;

    public final int providerId;

    public ServiceProvider(AppComponentImpl component, int providerId) {
      this.component = component;
      this.providerId = providerId;
    }

    /**
     * Each call builds a new object; reuse comes only from the wrapper around this provider. The
     * (T) casts are unchecked, so if an id were paired with a field of the wrong type, the
     * ClassCastException would appear where the caller uses the value, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (providerId) {
        case 0: // CheckEstadoReporteWorker factory
        // Returns a factory, not a worker: each create() call below builds a new
        // CheckEstadoReporteWorker and a new NotifyEstadoUseCase.
        return (T) new WorkerAssistedFactory<ListenableWorker>() {
          @Override
          public final ListenableWorker create(Context context, WorkerParameters parameters) {
            // reporteRepository is DoubleCheck-wrapped, so this value and notifyRepository below
            // are the same instance.
            ReporteRepository reporteRepository = component.reporteRepository.get();
            // The worker gets the context WorkManager passes in, while the use case gets the
            // application context from the module.
            Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
            // Throws NullPointerException if the module yields a null context.
            Preconditions.checkNotNullFromProvides(appContext);
            ReporteRepository notifyRepository = component.reporteRepository.get();
            NotifyEstadoUseCase notifyEstadoUseCase = new NotifyEstadoUseCase(appContext, notifyRepository);
            return new CheckEstadoReporteWorker(context, parameters, reporteRepository, notifyEstadoUseCase);
          }
        };

        case 1: // com.alvavik.municiudadano_cordoba.data.repository.ReporteRepoImpl
        // Uses the intercepted authApiService and the shared Room database, so report reads and
        // sends go through one client and one store.
        return (T) new ReporteRepoImpl(component.authApiService.get(), component.database.get());

        // Client with 1-minute connect, read and write timeouts and MuniAuthInterceptor on every
        // request; the converter uses the shared Gson of id 6, so geometry fields decode through
        // geogson.
        case 2: { // AuthRepository behind MuniAuthInterceptor
          MuniAuthInterceptor interceptor = component.muniAuthInterceptor.get();
          Gson gsonInstance = component.gson.get();
          OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.MINUTES;
          clientBuilder.connectTimeout(1, unit);
          clientBuilder.readTimeout(1, unit);
          clientBuilder.writeTimeout(1, unit);
          clientBuilder.addInterceptor(interceptor);
          Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
          retrofitBuilder.client(clientBuilder.build());
          retrofitBuilder.baseUrl(ApiHost.baseUrl("https://api.example/core/"));
          // Unlike id 4, no ResultCallAdapterFactory is added, so this service's methods use
          // Retrofit's default call adapters.
          retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonInstance));
          // Retrofit builds the interface proxy, and the check below throws NullPointerException
          // if create ever returned null.
          AuthRepository service = retrofitBuilder.build().create(AuthRepository.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 3: // com.alvavik.municiudadano_cordoba.data.remote.MuniAuthInterceptor
        // The interceptor gets the bare service of id 4, not the intercepted one, so requests it
        // makes skip this interceptor; it also gets the preferences of id 5.
        return (T) new MuniAuthInterceptor(component.apiService.get(), component.securePreferences.get());

        // Same timeouts and base as id 2, but no interceptor, a plain Gson without the geometry
        // adapter, and a Result call adapter.
        case 4: { // AuthRepository without interceptor
          OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.MINUTES;
          clientBuilder.connectTimeout(1, unit);
          clientBuilder.readTimeout(1, unit);
          clientBuilder.writeTimeout(1, unit);
          Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
          retrofitBuilder.client(clientBuilder.build());
          retrofitBuilder.baseUrl(ApiHost.baseUrl("https://api.example/core/"));
          // Retrofit tries added call adapter factories before its built-in ones, so return types
          // this factory handles are adapted by it.
          retrofitBuilder.addCallAdapterFactory(new ResultCallAdapterFactory());
          Gson gsonInstance = new Gson();
          retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonInstance));
          AuthRepository service = retrofitBuilder.build().create(AuthRepository.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 5: { // SecurePreferences
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          // One instance per component through DoubleCheck; SigninFragment and OnboardingFragment4
          // receive this same instance.
          return (T) new SecurePreferences(context);
        }

        case 6: { // Gson with the custom type adapter
          GsonBuilder gsonBuilder = new GsonBuilder();
          // Registers geogson's factory so geometry types map to and from GeoJSON; the plain Gson
          // instances in ids 4 and 19 lack it.
          gsonBuilder.registerTypeAdapterFactory(new GeometryAdapterFactory());
          return (T) gsonBuilder.create();
        }

        case 7: { // com.alvavik.municiudadano_cordoba.data.local.AppDatabase
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          // DoubleCheck keeps a single AppDatabase per component, and ids 1, 9, 14, 15 and 22 all
          // share it.
          return (T) Room.databaseBuilder(context, AppDatabase.class, "app_ciudadana_db").build();
        }

        case 8: // RememberCalificacionWorker factory
        // Each create() builds one RememberCalificacionWorker with the shared report and rating
        // repositories and a new NotifyCalificacionUseCase.
        return (T) new WorkerAssistedFactory<ListenableWorker>() {
          @Override
          public final ListenableWorker create(Context context, WorkerParameters parameters) {
            ReporteRepository reporteRepository = component.reporteRepository.get();
            RatingDataSource ratingDataSource = component.calificacionRepository.get();
            Context appContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
            Preconditions.checkNotNullFromProvides(appContext);
            ReporteRepository notifyRepository = component.reporteRepository.get();
            NotifyCalificacionUseCase notifyCalificacionUseCase =
                new NotifyCalificacionUseCase(appContext, notifyRepository);
            return new RememberCalificacionWorker(context, parameters, reporteRepository, ratingDataSource,
                notifyCalificacionUseCase);
          }
        };

        case 9: // com.alvavik.municiudadano_cordoba.data.repository.CalificacionRepoImpl
        return (T) new CalificacionRepoImpl(component.authApiService.get(), component.database.get());

        case 10: // SendCalificacionWorker factory
        // Gives the worker the intercepted authApiService directly, along with the rating
        // repository.
        return (T) new WorkerAssistedFactory<ListenableWorker>() {
          @Override
          public final ListenableWorker create(Context context, WorkerParameters parameters) {
            return new SendCalificacionWorker(context, parameters, component.authApiService.get(),
                component.calificacionRepository.get());
          }
        };

        case 11: // SendReportesWorker factory
        // Its only dependency is the shared report repository.
        return (T) new WorkerAssistedFactory<ListenableWorker>() {
          @Override
          public final ListenableWorker create(Context context, WorkerParameters parameters) {
            return new SendReportesWorker(context, parameters, component.reporteRepository.get());
          }
        };

        case 12: { // com.alvavik.municiudadano_cordoba.utils.location.DefaultLocationClient
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Gets the Play services fused location client from the application context, and
          // DefaultLocationClient wraps it.
          com.google.android.gms.location.FusedLocationProviderClient fusedClient =
              LocationServices.getFusedLocationProviderClient(context);
          return (T) new DefaultLocationClient(fusedClient);
        }

        case 13: { // android.location.Geocoder
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Built from the context alone, so it uses the device's default locale.
          return (T) new Geocoder(context);
        }

        case 14: // com.alvavik.municiudadano_cordoba.data.repository.UsuarioRepoImpl
        // Built on the database alone, with no network service.
        return (T) new UsuarioRepoImpl(component.database.get());

        case 15: // com.alvavik.municiudadano_cordoba.data.repository.MensajeRepoImpl
        return (T) new MensajeRepoImpl(component.authApiService.get(), component.database.get());

        case 16: // app.complaints.catalog.SubAreaResolver
        return (T) new SubAreaResolver();

        case 17: // app.complaints.catalog.ComplaintTypeResolver
        return (T) new ComplaintTypeResolver();

        case 18: // com.alvavik.municiudadano_cordoba.data.repository.ParcelaRepoImpl
        // Delegates to getParcelaRepoImpl, which reads mapApiService (id 19).
        return (T) component.getParcelaRepoImpl();

        // A separate client for the map API: AuthInterceptor instead of MuniAuthInterceptor, the
        // same 1-minute timeouts, a plain Gson, and no Result call adapter.
        case 19: { // api.MapApiService
          AuthInterceptor interceptor = component.interceptorAuth.get();
          OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
          TimeUnit unit = TimeUnit.MINUTES;
          clientBuilder.connectTimeout(1, unit);
          clientBuilder.readTimeout(1, unit);
          clientBuilder.writeTimeout(1, unit);
          clientBuilder.addInterceptor(interceptor);
          Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
          retrofitBuilder.client(clientBuilder.build());
          retrofitBuilder.baseUrl(ApiHost.baseUrl("https://idecor-api.mapascordoba.gob.ar/api/v1/"));
          Gson gsonInstance = new Gson();
          retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonInstance));
          MapApiService service = retrofitBuilder.build().create(MapApiService.class);
          Preconditions.checkNotNullFromProvides(service);
          return (T) service;
        }

        case 20: // api.AuthInterceptor
        return (T) new AuthInterceptor();

        case 21: // com.alvavik.municiudadano_cordoba.data.repository.IdentificadorRepoImpl
        // Needs only the intercepted service, with no database.
        return (T) new IdentificadorRepoImpl(component.authApiService.get());

        case 22: // com.alvavik.municiudadano_cordoba.data.repository.BarrioRepoImpl
        return (T) new BarrioRepoImpl(component.authApiService.get(), component.database.get());

        case 23: { // com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyMensajeUseCase
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          // Takes the message source of id 15 and the report repository of id 1; both are
          // DoubleCheck-wrapped, so they are shared with every other user.
          ReporteDataSource mensajeDataSource = component.mensajeRepository.get();
          ReporteRepository reporteRepositoryInstance = component.reporteRepository.get();
          return (T) new NotifyMensajeUseCase(context, mensajeDataSource, reporteRepositoryInstance);
        }

        case 24: // com.alvavik.municiudadano_cordoba.domain.usescases.reporte.AddReporteWebUseCase
        return (T) new AddReporteWebUseCase(component.reporteRepository.get());

        // Reached only for an id with no case; the AssertionError carries the id, which shows
        // which provider was given a bad number.
        default: throw new AssertionError(providerId);
      }
    }
  }
}
