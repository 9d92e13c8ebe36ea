/*
 * Builds the application's object graph by hand. The constructor chains Dagger providers from the
 * app context and network module up to Retrofit, the user repository, the session and the main
 * view model, and wraps each binding meant to be single in DoubleCheck. The inject methods copy
 * instances or providers from these fields into the app, the main activity and the main fragment.
 * Each newXBuilder hands this component to a builder whose build() creates a feature component;
 * that component keeps its own scoped HTTP APIs and repositories and reads shared bindings such as
 * Retrofit, context, analytics and session from the parent's public fields. View model providers
 * are plain lambdas or constructor references, so each get() makes a new view model, and screens
 * are given the provider itself.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltarex.bravoto.presentation.BravoToApp;
import com.beltarex.bravoto.presentation.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import analytics2.AnalyticsWrapper;
import app.analytics.AnalyticsTracker;
import app.crashreporting.CrashlyticsSetup;
import app.deeplink.DeepLinkParser;
import app.di.factory2.ServiceProvider;
import app.di.messaging.MessagingProvider;
import app.di.messaging.NotificationsProvider;
import app.logging2.CrashReportingTree;
import app.logging2.ToastTree;
import app.logging2.TreePlanter;
import app.main.MainFragment;
import app.main.MainViewModel;
import app.notifications.BravoToNotifications;
import app.notifications.domain.MarkNotificationAsReadUseCase;
import app.notifications.repository.NotificationsRepository;
import app.notifications2.Config;
import app.notifications2.NotificationsManager;
import app.session.SessionRepository;
import app.session.SessionRepositoryImpl;
import app.session2.BravoToSession;
import app.user.GetUserUseCase;
import app.user.domain.UserRepository;
import bravoto.di.ModuleScope;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import onboarding.CompleteOnboardingUseCase;
import onboarding.OnboardingConfig;
import onboarding.OnboardingState;
import onboarding.OnboardingStore;
import onboarding.OnboardingViewModel;

import retrofit2.Retrofit;

/**
 * Application dependency graph: wires the shared providers and creates the feature subcomponents.
 * Providers that must stay single are wrapped in a {@link DoubleCheck}.
 */
public final class AppComponent {

    /**
     * Self-reference passed to each builder below; the feature components keep it to read this
     * graph's public provider fields.
     */
    public final AppComponent appComponent = this;

    /**
     * Each field is assigned once in the constructor. The public fields are the only way the
     * feature components reach the shared bindings, so renaming one means changing every feature
     * component that reads it.
     */
    public Provider<Context> contextProvider;
    public Provider<TreePlanter> treePlanterProvider;
    public Provider<CrashlyticsSetup> crashlyticsSetupProvider;
    public Provider<NotificationsManager> notificationsManagerProvider;
    public Provider<AnalyticsWrapper> analyticsWrapperProvider;
    /**
     * Read by the inject methods and by the feature components that report analytics.
     */
    public Provider<AnalyticsTracker> analyticsProvider;
    public Provider<com.google.gson.Gson> jsonProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<OnboardingState> onboardingStateProvider;
    public Provider<BravoToSession> sessionProvider;
    /**
     * Unscoped, so callers that ask for it separately get separate use case objects over one
     * repository.
     */
    public Provider<GetUserUseCase> getUserUseCaseProvider;
    public Provider<MainViewModel> mainViewModelProvider;

    /**
     * Builds the bindings in dependency order. A provider passed into a factory's constructor
     * (this.jsonProvider into RetrofitFactory, this.retrofitProvider into NetworkModuleFactory) is
     * read at that moment, so its field must be assigned above that line, or the factory would
     * capture null. The lambdas read fields through this only when get() runs, so their position
     * does not matter as long as nothing calls get() before the constructor ends.
     */
    public AppComponent(ContextHolder contextHolder, NetworkModule networkModule, ComponentToken token) {
        // ModuleProviderFactory serves several bindings from one holder, told apart by the second
        // argument: 0 here, then 2, 1, 3 and 5 for the notifications manager, analytics wrapper,
        // onboarding state and session. Each number must stay with the field it feeds.
        Provider contextFactory = new ModuleProviderFactory(contextHolder, 0);
        // DoubleCheck.provider wraps the factory unless it already is a DoubleCheck, so a provider
        // is never wrapped twice. Only wrapped bindings are held single by this component, as the
        // class comment says. Every DoubleCheck.provider(x) below follows the same rule, so
        // dropping the wrap on a shared binding gives its users separate instances.
        this.contextProvider = DoubleCheck.provider(contextFactory);
        // ServiceProvider is a shared factory class selected by its second argument; with the app
        // context it yields the object cast to ToastTree on the next line. It is read only inside
        // the planter lambda, so the toast tree is requested only when the planter is first built.
        ServiceProvider toastTreeFactory = new ServiceProvider(this.contextProvider, 28);
        // The planter combines a new CrashReportingTree with the toast tree. If ServiceProvider
        // returns something other than a ToastTree, the cast throws ClassCastException on the
        // first get().
        Provider<TreePlanter> treePlanterFactory = () -> new TreePlanter(new CrashReportingTree(), (ToastTree) toastTreeFactory.get());
        // Once wrapped, the lambda above runs only on the first successful get(). If it throws,
        // DoubleCheck stores nothing and the next get() tries again. injectApp is the caller that
        // makes this first request.
        this.treePlanterProvider = DoubleCheck.provider(treePlanterFactory);
        // A constructor reference: the wrapped provider constructs CrashlyticsSetup on the first
        // get() and returns that same object afterwards.
        Provider<CrashlyticsSetup> crashlyticsFactory = CrashlyticsSetup::new;
        this.crashlyticsSetupProvider = DoubleCheck.provider(crashlyticsFactory);
        // Held single because injectApp and MessagingFeatureComponent both read this field and
        // must see one manager.
        Provider notificationsFactory = new ModuleProviderFactory(contextHolder, 2);
        this.notificationsManagerProvider = DoubleCheck.provider(notificationsFactory);
        Provider analyticsFactory = new ModuleProviderFactory(contextHolder, 1);
        this.analyticsWrapperProvider = DoubleCheck.provider(analyticsFactory);
        // The screens' tracker is the one the scoped wrapper holds.
        this.analyticsProvider = () -> this.analyticsWrapperProvider.get().getBravotoAnalytics();
        // NetworkModuleProvider serves two bindings from the one network module: the JSON binding
        // (0) and the client binding (1).
        Provider jsonFactory = new NetworkModuleProvider(networkModule, 0);
        this.jsonProvider = DoubleCheck.provider(jsonFactory);
        Provider clientFactory = new NetworkModuleProvider(networkModule, 1);
        // Kept in a local rather than a field, because the Retrofit factory is its only reader.
        clientFactory = DoubleCheck.provider(clientFactory);

        // Retrofit is built from the wrapped JSON and client providers. Both are passed by value,
        // so both must be assigned above this line.
        Provider retrofitFactory = new RetrofitFactory(networkModule, this.jsonProvider, clientFactory);
        // The one Retrofit of the graph. The user API here, and the HTTP APIs that the feature
        // components create from it, all come from this instance and share its configuration.
        // DoubleCheck builds it under a lock on the first get(), so two threads asking at once
        // still get one Retrofit.
        this.retrofitProvider = DoubleCheck.provider(retrofitFactory);
        // NetworkModuleFactory gives the user API (0) from Retrofit here, and further down the
        // user repository (1) from that API.
        Provider userApiFactory = new NetworkModuleFactory(networkModule, this.retrofitProvider, 0);
        // The user API and the repository built on it are each held single.
        userApiFactory = DoubleCheck.provider(userApiFactory);
        Provider userRepositoryFactory = new NetworkModuleFactory(networkModule, userApiFactory, 1);
        // One user repository for the app. The use cases from getUserUseCaseProvider and
        // injectMainActivity, and the profile graph's EditUserUseCase, all wrap this same
        // instance.
        this.userRepositoryProvider = DoubleCheck.provider(userRepositoryFactory);
        Provider onboardingFactory = new ModuleProviderFactory(contextHolder, 3);
        this.onboardingStateProvider = DoubleCheck.provider(onboardingFactory);
        Provider sessionFactory = new ModuleProviderFactory(contextHolder, 5);
        // The single session reaches MainViewModel, the main activity, the report details, the
        // profile tab and the sign-in screens.
        this.sessionProvider = DoubleCheck.provider(sessionFactory);
        // Left unwrapped, unlike its neighbours: each get() builds a new use case over the shared
        // repository.
        this.getUserUseCaseProvider = () -> new GetUserUseCase(this.userRepositoryProvider.get());
        // Not wrapped: each get() builds a MainViewModel over the shared session and a fresh
        // GetUserUseCase, so a recreated screen gets a new view model unless its caller keeps the
        // old one.
        this.mainViewModelProvider = () -> new MainViewModel(this.sessionProvider.get(), this.getUserUseCaseProvider.get());
    }

    /**
     * Each call returns a new builder bound to this graph, and nothing is cached. Two builds
     * therefore give two feature components with separate scoped state; the same holds for each
     * newXBuilder method.
     */
    public TopicSubcomponentBuilder newTopicBuilder() {
        return new TopicSubcomponentBuilder(this.appComponent, null);
    }

    public MessagingSubcomponentBuilder newMessagingBuilder() {
        return new MessagingSubcomponentBuilder(this.appComponent, null);
    }

    public AuthSubcomponentBuilder newAuthBuilder() {
        return new AuthSubcomponentBuilder(this.appComponent, null);
    }

    public PetsSubcomponentBuilder newPetsBuilder() {
        return new PetsSubcomponentBuilder(this.appComponent, null);
    }

    public ChatSubcomponentBuilder newChatBuilder() {
        return new ChatSubcomponentBuilder(this.appComponent, null);
    }

    public ProfileSubcomponentBuilder newProfileBuilder() {
        return new ProfileSubcomponentBuilder(this.appComponent, null);
    }

    public NotificationSubcomponentBuilder newNotificationBuilder() {
        return new NotificationSubcomponentBuilder(this.appComponent, null);
    }

    public ContentSubcomponentBuilder newContentBuilder() {
        return new ContentSubcomponentBuilder(this.appComponent, null);
    }

    /**
     * Calling this again re-reads the same scoped providers, so the app's notificationsManager
     * field is given the same object each time.
     */
    public void injectApp(BravoToApp app) {
        // Both instances are requested eagerly; the results are not stored.
        TreePlanter treePlanter = this.treePlanterProvider.get();
        CrashlyticsSetup crashlyticsSetup = this.crashlyticsSetupProvider.get();
        // The app and the session receive the same NotificationsManager, since its provider is
        // scoped.
        app.notificationsManager = this.notificationsManagerProvider.get();
    }

    /**
     * The activity gets its own GetUserUseCase, built here instead of through
     * getUserUseCaseProvider, over the one shared user repository.
     */
    public void injectMainActivity(MainActivity activity) {
        activity.getMeUseCase = new GetUserUseCase(this.userRepositoryProvider.get());
        // Reaches the notification graph through the application object, so the activity's
        // application must be a BravoToApp; any other type makes this cast throw
        // ClassCastException.
        NotificationsRepository notificationsRepository = ((BravoToApp) activity.getApplication()).getNotificationComponent().notificationsRepositoryProvider.get();
        // A new mark-as-read use case and a new notifications helper on every injection; only the
        // repository under them is shared.
        activity.bravotoNotifications = new BravoToNotifications(new MarkNotificationAsReadUseCase(notificationsRepository));
        // Onboarding state and session come from scoped providers, so every injected activity
        // receives the same two objects.
        activity.bravotoOnboarding = this.onboardingStateProvider.get();
        activity.bravotoSession = this.sessionProvider.get();
        // A new parser per activity; it takes nothing from the graph.
        activity.deepLinkParser = new DeepLinkParser();
    }

    /**
     * Hands over the provider, not a view model, so the fragment decides when to build one. Each
     * get() it makes yields a new MainViewModel.
     */
    public void injectNavigator(MainFragment fragment) {
        fragment.viewModelProvider = this.mainViewModelProvider;
    }

    public SettingsSubcomponentBuilder newSettingsBuilder() {
        return new SettingsSubcomponentBuilder(this.appComponent, null);
    }

    public ListSubcomponentBuilder newListBuilder() {
        return new ListSubcomponentBuilder(this.appComponent, null);
    }

    /**
     * Holds only the parent graph; build() takes no further input.
     */
    public static final class MessagingSubcomponentBuilder {
        public final AppComponent appComponent;

        public MessagingSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * Each call constructs a new feature component, and with it a new scoped session
         * repository.
         */
        public MessagingFeatureComponent build() {
            return new MessagingFeatureComponent(this.appComponent, null);
        }
    }

    public static final class MessagingFeatureComponent {
        public final AppComponent appComponent;

        /**
         * Scoped to this feature component: built on the first get() from the app context, then
         * reused for as long as the component is kept.
         */
        public Provider<SessionRepository> sessionRepositoryProvider;
        public Provider<NotificationsManager> notificationsManagerProvider;

        /**
         * The scoped providers of a feature component live in this instance, not in the parent.
         * Building a second MessagingFeatureComponent therefore gives it its own session
         * repository. Every feature component below follows the same rule.
         */
        public MessagingFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
            // SessionRepositoryImpl reads the parent's context only when it is first requested,
            // not when the component is built.
            Provider<SessionRepository> repositoryFactory = () -> new SessionRepositoryImpl(component.contextProvider.get());
            this.sessionRepositoryProvider = DoubleCheck.provider(repositoryFactory);
            // The parent's scoped manager, so the session and the app share one instance.
            this.notificationsManagerProvider = component.notificationsManagerProvider;
        }
    }

    public static final class NotificationSubcomponentBuilder {
        public final AppComponent appComponent;

        public NotificationSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * Notifications open MainActivity and carry a small icon the project holds.
         */
        public NotificationFeatureComponent build() {
            // Each build() makes a new Config, so two notification components built one after the
            // other each hold their own config object made from the same arguments.
            return new NotificationFeatureComponent(this.appComponent, new Config(MainActivity.class, "production", com.beltarex.bravoto.R.drawable.ic_category_info), null);
        }
    }

    public static final class NotificationFeatureComponent {
        public final AppComponent appComponent;

        /**
         * Config, preferences, Firebase Messaging and the repository are held single per
         * component; the two view model providers are not.
         */
        public Provider<Config> configProvider;
        public Provider<SharedPreferences> sharedPreferencesProvider;
        public Provider<FirebaseMessaging> firebaseMessagingProvider;
        public Provider<NotificationsRepository> notificationsRepositoryProvider;
        public Provider<notifications.ui.NotificationsViewModel> notificationsViewModelProvider;
        public Provider<notifications.ui.SettingsViewModel> settingsViewModelProvider;

        /**
         * Chains Retrofit to the notifications API, then a data source, then the repository, and
         * wraps every link in DoubleCheck. The first repository request builds the whole chain
         * once, and later requests reuse it. The Config from the builder is the module that both
         * MessagingProvider and NotificationsProvider read.
         */
        public NotificationFeatureComponent(AppComponent component, Config notificationsModule, ComponentToken token) {
            this.appComponent = component;
            // MessagingProvider serves two bindings from the Config: the Config itself (0) and
            // Firebase Messaging (1).
            Provider configFactory = new MessagingProvider(notificationsModule, 0);
            this.configProvider = DoubleCheck.provider(configFactory);
            // NotificationsProvider serves three bindings, told apart by the last argument: shared
            // preferences from the context (2), the notifications API from Retrofit (0) and the
            // repository from the data source (1).
            Provider preferencesFactory = new NotificationsProvider(notificationsModule, component.contextProvider, 2);
            this.sharedPreferencesProvider = DoubleCheck.provider(preferencesFactory);
            Provider messagingFactory = new MessagingProvider(notificationsModule, 1);
            this.firebaseMessagingProvider = DoubleCheck.provider(messagingFactory);
            // Built on the app's single Retrofit, so this API shares its configuration with the
            // other feature APIs.
            Provider notificationsApiFactory = new NotificationsProvider(notificationsModule, component.retrofitProvider, 0);
            notificationsApiFactory = DoubleCheck.provider(notificationsApiFactory);
            // ServiceProvider over the wrapped API yields the data source the repository is built
            // on. It is wrapped as well, so the repository is built on one data source.
            Provider notificationsDataSource = new ServiceProvider(notificationsApiFactory, 20);
            notificationsDataSource = DoubleCheck.provider(notificationsDataSource);
            Provider notificationsRepositoryFactory = new NotificationsProvider(notificationsModule, notificationsDataSource, 1);
            // Stores the already wrapped provider, so every reader of this field resolves to the
            // same repository.
            this.notificationsRepositoryProvider = DoubleCheck.provider(notificationsRepositoryFactory);
            // A new view model per get(), over the shared repository.
            this.notificationsViewModelProvider = () -> new notifications.ui.NotificationsViewModel(
                    new MarkNotificationAsReadUseCase(this.notificationsRepositoryProvider.get()),
                    new app.notifications.domain.GetNotificationsHistoryUseCase(this.notificationsRepositoryProvider.get()),
                    this.configProvider.get(), component.analyticsProvider.get());
            // Each get() builds a settings view model with two new use cases, both over the one
            // scoped repository.
            this.settingsViewModelProvider = () -> new notifications.ui.SettingsViewModel(
                    new app.notifications.domain.GetNotificationPreferencesUseCase(this.notificationsRepositoryProvider.get()),
                    new app.notifications.domain.SetNotificationsPreferencesUseCase(this.notificationsRepositoryProvider.get()));
        }
    }

    public static final class AuthSubcomponentBuilder {
        public final AppComponent appComponent;

        public AuthSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * A null theme keeps the onboarding activity's own theme.
         */
        public AuthFeatureComponent build() {
            return new AuthFeatureComponent(this.appComponent, new OnboardingConfig(null), null);
        }
    }

    /**
     * The onboarding graph: its store, its config and the view model built from both.
     */
    public static final class AuthFeatureComponent implements ModuleScope {
        public final AppComponent appComponent;

        /**
         * Scoped store; the complete-onboarding use case reads it each time a view model is built.
         */
        public Provider<OnboardingStore> onboardingStoreProvider;
        public Provider<OnboardingConfig> onboardingConfigProvider;
        /**
         * Unscoped: each get() builds a new OnboardingViewModel.
         */
        public Provider<OnboardingViewModel> viewModelFactory;

        /**
         * The store sits on a private preferences file opened through the parent's context only
         * when the store is first needed.
         */
        public AuthFeatureComponent(AppComponent component, OnboardingConfig onboardingConfig, ComponentToken token) {
            this.appComponent = component;
            // The file name is fixed, so every AuthFeatureComponent opens the same preferences
            // file, even though each component holds its own provider for it.
            Provider<SharedPreferences> preferencesFactory = () -> component.contextProvider.get().getSharedPreferences("onboarding", Context.MODE_PRIVATE);
            // The preferences provider is wrapped inline and kept in no field; the store factory
            // is its only reader.
            Provider storeSource = new ServiceProvider(DoubleCheck.provider(preferencesFactory), 25);
            // The store is scoped, and the use case source below derives from this field.
            this.onboardingStoreProvider = DoubleCheck.provider(storeSource);
            Provider<OnboardingConfig> configFactory = () -> onboardingConfig;
            this.onboardingConfigProvider = DoubleCheck.provider(configFactory);
            // Unwrapped, so each view model gets its own CompleteOnboardingUseCase, while all of
            // them share the scoped store.
            Provider<CompleteOnboardingUseCase> completeSource = () -> new CompleteOnboardingUseCase(this.onboardingStoreProvider.get());
            // The view model provider is not wrapped and combines the scoped config with a use
            // case over the scoped store.
            this.viewModelFactory = () -> new OnboardingViewModel(this.onboardingConfigProvider.get(), completeSource.get());
        }

        /**
         * Returns the config given at construction, null theme included, through the scoped
         * provider.
         */
        public OnboardingConfig getOnboardingConfig() {
            return this.onboardingConfigProvider.get();
        }
    }

    public static final class ChatSubcomponentBuilder {
        public final AppComponent appComponent;

        public ChatSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * The reports graph of one route; a null report type is the missing tab.
         */
        public ChatFeatureComponent build(String route, app.report.model.ReportType reportType, boolean searchEnabled,
                                          boolean filtersEnabled, com.beltarex.bravoto.dogs.ListItemViewLayout listItemLayout) {
            // The report type is passed on as its enum constant's declared name from name(), or as
            // null when no type is given.
            return new ChatFeatureComponent(this.appComponent, new app.reports.config.ReportConfig(route,
                reportType == null ? null : reportType.name(), filtersEnabled, listItemLayout), null);
        }
    }

    /**
     * The reports graph: the report repository of one route and the view models of the report
     * screens.
     */
    public static final class ChatFeatureComponent {
        public final AppComponent appComponent;

        /**
         * Not wrapped, but it returns the builder's one ReportConfig on every get().
         */
        public Provider<app.reports.config.ReportConfig> configProvider;
        public Provider<com.beltarex.bravoto.reports.data.ReportHttpApi> reportHttpApiProvider;
        public Provider<domain.dog.DogRepository> reportRepositoryProvider;
        public Provider<reports.presentation.ReportViewModelBase> reportsContainerViewModelProvider;
        public Provider<reports.presentation.ReportViewModel> viewModelFactory;
        public Provider<bravoto.reports.detail.BravoToReportDetailsViewModel> reportDetailsViewModelProvider;
        public Provider<app.reports.BravoToReportAsFoundViewModel> reportAsFoundViewModelProvider;

        /**
         * Everything tied to a route lives here: each built component creates its own report API
         * and repository, so components built for two routes never share a repository. Java runs
         * the field initializers of provider and addReportViewModelProvider before this body;
         * their lambdas read reportRepositoryProvider only at get(), after this body has assigned
         * it.
         */
        public ChatFeatureComponent(AppComponent component, app.reports.config.ReportConfig reportConfig, ComponentToken token) {
            this.appComponent = component;
            this.configProvider = () -> reportConfig;
            Provider<com.beltarex.bravoto.reports.data.ReportHttpApi> apiFactory =
                () -> component.retrofitProvider.get().create(com.beltarex.bravoto.reports.data.ReportHttpApi.class);
            // One report API per component, created from the parent's Retrofit on first use.
            this.reportHttpApiProvider = DoubleCheck.provider(apiFactory);
            Provider<domain.dog.DogRepository> repositoryFactory =
                () -> new app.reports.data.ReportRepositoryImpl(this.configProvider.get(), this.reportHttpApiProvider.get());
            // A scoped repository that joins this route's config and API. Each use case created
            // below wraps this one instance.
            this.reportRepositoryProvider = DoubleCheck.provider(repositoryFactory);
            // The container view model needs only the config and the tracker; it is given no
            // repository.
            this.reportsContainerViewModelProvider = () -> new reports.presentation.ReportViewModelBase(
                this.configProvider.get(), component.analyticsProvider.get());
            // A new view model per get(), each with its own ReportSearchDataSource over the shared
            // repository, plus the app context.
            this.viewModelFactory = () -> new reports.presentation.ReportViewModel(component.contextProvider.get(),
                new domain.dog.ReportSearchDataSource(this.reportRepositoryProvider.get()),
                component.analyticsProvider.get(), this.configProvider.get());
            // Create, lookup and update are three separate use case objects over the same
            // repository; the session is the app's scoped one.
            this.reportDetailsViewModelProvider = () -> new bravoto.reports.detail.BravoToReportDetailsViewModel(
                component.contextProvider.get(), this.configProvider.get(),
                new domain.dog.DogCreateUseCase(this.reportRepositoryProvider.get()),
                new domain.dog.DogLookupUseCase(this.reportRepositoryProvider.get()),
                new domain.dog.DogUpdateUseCase(this.reportRepositoryProvider.get()),
                component.sessionProvider.get());
            // getUserUseCaseProvider is unscoped, so each view model gets its own GetUserUseCase.
            this.reportAsFoundViewModelProvider = () -> new app.reports.BravoToReportAsFoundViewModel(
                component.getUserUseCaseProvider.get(), new domain.dog.DogUpdateUseCase(this.reportRepositoryProvider.get()));
        }

        /**
         * Sets the provider rather than an instance, along with a tracker read once at injection.
         */
        public void inject(app.reports.ReportAsFoundFragment fragment) {
            fragment.factory = this.reportAsFoundViewModelProvider;
            fragment.bravoToAnalytics = this.appComponent.analyticsProvider.get();
        }

        // health: the lost-and-found scan tab (app.scan2.ScanFragment) reads its view model here.
        public final Provider<app.scan2.DogBannerViewModel> provider = app.scan2.DogBannerViewModel::new;

        // reportsB: the found-dog report form. Each get() builds a new view model over this route's
        // report repository (DogFlagUseCase posts the report, PhotoUploadUseCase uploads its pictures).
        public final Provider<app.reports.addreport.AddReportViewModel> addReportViewModelProvider = () -> new app.reports.addreport.AddReportViewModel(
                ChatFeatureComponent.this.appComponent.getUserUseCaseProvider.get(), new domain.dog.DogFlagUseCase(this.reportRepositoryProvider.get()),
                new domain.dog.PhotoUploadUseCase(this.reportRepositoryProvider.get()));

        /**
         * Same pattern as the report-as-found screen, through setters: a provider that builds a
         * new form view model per get(), and a tracker read once here.
         */
        public void inject(app.reports.addreport.AddReportFragment fragment) {
            fragment.setViewModelProvider(this.addReportViewModelProvider);
            fragment.setAnalytics(this.appComponent.analyticsProvider.get());
        }
    }

    public static final class ProfileSubcomponentBuilder {
        public final AppComponent appComponent;

        public ProfileSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * Each build() returns a new component holding only the parent reference.
         */
        public ProfileFeatureComponent build() {
            return new ProfileFeatureComponent(this.appComponent, null);
        }
    }

    public static final class ProfileFeatureComponent {
        public final AppComponent appComponent;

        public ProfileFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class ListSubcomponentBuilder {
        public final AppComponent appComponent;

        public ListSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * One list graph per route: the content list, its detail and its tag filters share the
         * route's config and HTTP API.
         */
        public ListFeatureComponent build(String route, boolean searchEnabled, boolean filtersEnabled,
                                          com.beltarex.bravoto.list.ListLayout listLayout) {
            // Maps the list layout to the ListItemViewLayout constant of the same name through
            // valueOf. A layout whose name has no match throws IllegalArgumentException, and a
            // null layout throws NullPointerException. List routes pass null roles.
            routes.RouteConfig config = new routes.RouteConfig(route, null, searchEnabled, filtersEnabled,
                    com.beltarex.bravoto.dogs.ListItemViewLayout.valueOf(listLayout.name()));
            // A new component per call, with its own HTTP API and repository.
            return new ListFeatureComponent(this.appComponent, config);
        }
    }

    public static final class ListFeatureComponent {
        public final AppComponent appComponent;
        /**
         * The route config is a plain final field that the lambdas read directly, with no provider
         * around it.
         */
        public final routes.RouteConfig config;
        public final Provider<com.beltarex.bravoto.list.data.ListHttpApi> listHttpApiProvider;
        public final Provider<app.data.search.SearchRepository> listRepositoryProvider;
        public final Provider<app.list.presentation.BravoToListViewModel> listViewModelProvider;
        public final Provider<app.contentdetail.ContentDetailViewModel> contentDetailViewModelProvider;
        public final Provider<filters.presentation.FiltersViewModel> filtersViewModelProvider;

        /**
         * All fields are final and assigned here. The lambdas read them through this, so by the
         * time any get() can run they are set.
         */
        public ListFeatureComponent(AppComponent component, routes.RouteConfig config) {
            this.appComponent = component;
            this.config = config;
            Provider<com.beltarex.bravoto.list.data.ListHttpApi> listHttpApiFactory =
                    () -> component.retrofitProvider.get().create(com.beltarex.bravoto.list.data.ListHttpApi.class);
            // Scoped: the list repository and the filters' tags repository both use this one HTTP
            // API instance.
            this.listHttpApiProvider = DoubleCheck.provider(listHttpApiFactory);
            Provider<app.data.search.SearchRepository> listRepositoryFactory =
                    () -> new app.list.data.ListRepositoryImpl(this.config, this.listHttpApiProvider.get());
            // Scoped per component: the list and detail screens of one route share this repository
            // and its config.
            this.listRepositoryProvider = DoubleCheck.provider(listRepositoryFactory);
            // Each screen gets a new paging source, so its page and filter state are its own.
            this.listViewModelProvider = () -> new app.list.presentation.BravoToListViewModel(
                    new app.data.search.SearchPagingSource(this.listRepositoryProvider.get()),
                    component.analyticsProvider.get(), this.config);
            // Each detail view model gets a new RepositoryHolder over the shared repository.
            this.contentDetailViewModelProvider = () -> new app.contentdetail.ContentDetailViewModel(
                    new app.data.search.RepositoryHolder(this.listRepositoryProvider.get()),
                    component.analyticsProvider.get());
            // Filters bypass the list repository: each get() builds a new TagsRepositoryImpl on
            // the shared HTTP API, wrapped in a new paging source.
            this.filtersViewModelProvider = () -> new filters.presentation.FiltersViewModel(
                    new app.data.search.RepositoryPagingSource(
                            new app.list.data.TagsRepositoryImpl(this.listHttpApiProvider.get())));
        }

        /**
         * The fragment receives the provider, and a tracker read once here.
         */
        public void inject(app.list.presentation.BravoToListFragment fragment) {
            fragment.factory = this.listViewModelProvider;
            fragment.bravotoAnalytics = this.appComponent.analyticsProvider.get();
        }

        /**
         * The filters screen receives only its provider, no tracker.
         */
        public void inject(filters.presentation.FiltersFragment fragment) {
            fragment.factory = this.filtersViewModelProvider;
        }
    }

    public static final class ContentSubcomponentBuilder {
        public final AppComponent appComponent;

        public ContentSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * A new component per build; its constructor creates the profile module at once.
         */
        public ContentFeatureComponent build() {
            return new ContentFeatureComponent(this.appComponent, null);
        }
    }

    /**
     * The profile graph: the profile tab (SettingsViewModel), the user info screen, the edit form
     * of one user field and the change-password screen.
     */
    public static final class ContentFeatureComponent {
        public final AppComponent appComponent;

        /**
         * View model providers only, and none is wrapped, so each get() builds a new view model.
         */
        public Provider<app.util2.SettingsViewModel> settingsViewModelProvider;
        public Provider<app.util2.ProfileUserInfoViewModel> viewModelProvider;
        public Provider<app.util2.ProfileViewModel> profileViewModelProvider;
        public Provider<app.util2.ModifyPwdViewModel> factory;

        /**
         * Builds one AppModule at construction from the app context, so creating this component
         * already requests the parent's context binding. The URL, API config and log-in providers
         * all read this one module.
         */
        public ContentFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
            app.profile.di.AppModule appModule = new app.profile.di.AppModule(component.contextProvider.get());
            // LegalUrlProvider serves values of different types from the module, told apart by the
            // last argument: two Strings (1 and 2) and the ApiConfig (0). None of them is wrapped.
            Provider<String> privacyUrlProvider = new app.profile.di.LegalUrlProvider(appModule, 1);
            Provider<String> termsUrlProvider = new app.profile.di.LegalUrlProvider(appModule, 2);
            Provider<app.api.ApiConfig> apiConfigProvider = new app.profile.di.LegalUrlProvider(appModule, 0);
            // After a log-out the app starts over from the main screen.
            Provider<app.config.Config> configProvider = () -> new app.config.Config(apiConfigProvider.get().getLabel(),
                    kotlin.jvm.JvmClassMappingKt.getKotlinClass(MainActivity.class), true);
            // Each get() reads both URLs, a new Config and the context again, together with the
            // app's session and a new GetUserUseCase.
            this.settingsViewModelProvider = () -> new app.util2.SettingsViewModel(component.sessionProvider.get(),
                    component.getUserUseCaseProvider.get(), privacyUrlProvider.get(), termsUrlProvider.get(),
                    configProvider.get(), component.contextProvider.get());
            this.viewModelProvider = () -> new app.util2.ProfileUserInfoViewModel(component.getUserUseCaseProvider.get());
            // EditUserUseCase wraps the app's one user repository, the same instance the main
            // activity's use case reads.
            this.profileViewModelProvider = () -> new app.util2.ProfileViewModel(
                    new app.user.usecase.EditUserUseCase(component.userRepositoryProvider.get()));
            // ApiProvider over the module and the context yields the log-in component the password
            // screen needs; it is not wrapped.
            Provider<app.login.LogInComponent> logInComponentProvider = new app.profile.di.ApiProvider(appModule, component.contextProvider, 0);
            this.factory = () -> new app.util2.ModifyPwdViewModel(logInComponentProvider.get());
        }

        /**
         * The profile fragment receives the settings view model provider, and a tracker read once
         * here.
         */
        public void inject(app.util2.ProfileFragment fragment) {
            fragment.viewModelProvider = this.settingsViewModelProvider;
            fragment.bravotoAnalytics = this.appComponent.analyticsProvider.get();
        }
    }

    public static final class TopicSubcomponentBuilder {
        public final AppComponent appComponent;

        public TopicSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * Returns a component that holds only the parent reference.
         */
        public TopicFeatureComponent build() {
            return new TopicFeatureComponent(this.appComponent, null);
        }
    }

    public static final class TopicFeatureComponent {
        public final AppComponent appComponent;

        public TopicFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class PetsSubcomponentBuilder {
        public final AppComponent appComponent;

        public PetsSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * The route names the dog screens' graph ("dogs", or "ownerships" with the owner roles of
         * one home tab); dog lists are drawn as cards.
         */
        public PetsFeatureComponent build(String route, String[] roles) {
            // RouteConfig takes the search and filters flags in its third and fourth positions, as
            // the list builder passes them; both are false here.
            return new PetsFeatureComponent(this.appComponent,
                    new routes.RouteConfig(route, roles, false, false, com.beltarex.bravoto.dogs.ListItemViewLayout.CARD), null);
        }
    }

    /**
     * The dog graph: the dog and ownership HTTP APIs and repositories, and the view models of the
     * dog screens (home lists, detail, devices, sharing, co-owners).
     */
    public static final class PetsFeatureComponent {
        public final AppComponent appComponent;

        /**
         * Scoped route config. Both repositories read it, so a dogs component and an ownerships
         * component each query with their own route and roles.
         */
        public Provider<routes.RouteConfig> routeConfigProvider;
        public Provider<app.di.factory2.DogRepository> dogRepositoryProvider;
        public Provider<app.di.factory2.OwnershipRepository> ownershipRepositoryProvider;
        public Provider<app.dogs.viewmodel.DogListViewModel> dogListViewModelProvider;
        public Provider<app.dogs.detail.DogDetailViewModel> dogDetailViewModel;
        public Provider<app.dogs.detail.DogDeviceViewModel> dogDevicesViewModel;
        public Provider<app.dogs.share.ShapeableViewModel> shapeableViewModelProvider;
        public Provider<app.dogs.share.DogSubOwnersViewModel> subOwnersViewModelFactory;
        public Provider<app.dogs.presentation.BasicInfoCompletedViewModel> viewModelProvider;
        public Provider<app.renvovik.FormViewModel> formViewModelProvider;
        public Provider<filters.FiltersViewModel> filtersViewModelProvider;

        /**
         * Both repositories are scoped per component, so a second PetsFeatureComponent built for
         * another route has separate APIs and repositories. The field initializers of this class
         * run before this body, but their lambdas read dogRepositoryProvider and
         * ownershipRepositoryProvider only at get(), after this body has set them.
         */
        public PetsFeatureComponent(AppComponent component, routes.RouteConfig routeConfig, ComponentToken token) {
            this.appComponent = component;
            Provider<routes.RouteConfig> configFactory = () -> routeConfig;
            this.routeConfigProvider = DoubleCheck.provider(configFactory);
            // Both APIs come from the app's scoped Retrofit, and each repository is held single.
            Provider<com.beltarex.bravoto.dogs.data.DogHttpApi> dogApiFactory =
                    () -> component.retrofitProvider.get().create(com.beltarex.bravoto.dogs.data.DogHttpApi.class);
            // The wrapped APIs stay in locals; the repositories and the filters lambda are their
            // only readers.
            Provider<com.beltarex.bravoto.dogs.data.DogHttpApi> dogApi = DoubleCheck.provider(dogApiFactory);
            Provider<com.beltarex.bravoto.dogs.data.OwnershipHttpApi> ownershipApiFactory =
                    () -> component.retrofitProvider.get().create(com.beltarex.bravoto.dogs.data.OwnershipHttpApi.class);
            Provider<com.beltarex.bravoto.dogs.data.OwnershipHttpApi> ownershipApi = DoubleCheck.provider(ownershipApiFactory);
            Provider<app.di.factory2.DogRepository> dogRepositoryFactory =
                    () -> new app.dogs.data.DogRepositoryImpl(this.routeConfigProvider.get(), dogApi.get());
            this.dogRepositoryProvider = DoubleCheck.provider(dogRepositoryFactory);
            Provider<app.di.factory2.OwnershipRepository> ownershipRepositoryFactory =
                    () -> new app.dogs.data.OwnershipRepositoryImpl(this.routeConfigProvider.get(), ownershipApi.get());
            this.ownershipRepositoryProvider = DoubleCheck.provider(ownershipRepositoryFactory);
            // View models are not scoped: each get() builds a new one with new use cases over the
            // shared repositories. The use case types follow the job their parameter names give.
            this.dogListViewModelProvider = () -> new app.dogs.viewmodel.DogListViewModel(
                    new app.di.factory2.OwnershipsListPagingSource(this.ownershipRepositoryProvider.get()),
                    component.analyticsProvider.get(), this.routeConfigProvider.get());
            // Uses both repositories: the delete-ownership and get-ownership use cases go to the
            // ownership repository, while get-dog, lost report and events go to the dog
            // repository. Each use case is a new object.
            this.dogDetailViewModel = () -> new app.dogs.detail.DogDetailViewModel(
                    component.contextProvider.get(),
                    new app.di.factory2.DeleteOwnershipUseCase(this.ownershipRepositoryProvider.get()),
                    new app.di.factory2.GetDogUseCase(this.dogRepositoryProvider.get()),
                    new app.di.factory2.GetOwnershipUseCase(this.ownershipRepositoryProvider.get()),
                    new app.di.factory2.ReportLostDogUseCase(this.dogRepositoryProvider.get()),
                    component.analyticsProvider.get(),
                    new app.di.factory2.GetDogEventsUseCase(this.dogRepositoryProvider.get()));
            this.dogDevicesViewModel = () -> new app.dogs.detail.DogDeviceViewModel(
                    component.contextProvider.get(),
                    new app.di.factory2.UpdateDogUseCase(this.dogRepositoryProvider.get()),
                    new app.di.factory2.FlagDogAsFoundUseCase(this.dogRepositoryProvider.get()));
            // One get-dog use case and one delete-ownership use case, one for each repository.
            this.shapeableViewModelProvider = () -> new app.dogs.share.ShapeableViewModel(
                    component.contextProvider.get(),
                    new app.di.factory2.GetDogUseCase(this.dogRepositoryProvider.get()),
                    new app.di.factory2.DeleteOwnershipUseCase(this.ownershipRepositoryProvider.get()));
            // A new OwnershipsPagingSource per view model, so no two co-owner view models share a
            // paging source object.
            this.subOwnersViewModelFactory = () -> new app.dogs.share.DogSubOwnersViewModel(
                    component.contextProvider.get(),
                    new app.di.factory2.OwnershipsPagingSource(this.ownershipRepositoryProvider.get()),
                    new app.di.factory2.CreateOwnershipUseCase(this.ownershipRepositoryProvider.get()),
                    component.analyticsProvider.get(),
                    new app.di.factory2.ReportLostDogUseCase(this.dogRepositoryProvider.get()));
            this.viewModelProvider = () -> new app.dogs.presentation.BasicInfoCompletedViewModel(
                    component.contextProvider.get(),
                    new app.di.factory2.CreateDogUseCase(this.dogRepositoryProvider.get()),
                    new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
            this.formViewModelProvider = () -> new app.renvovik.FormViewModel(
                    new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
            // Tags come from the ownership API, not the dog API; each get() builds a new
            // TagsRepositoryImpl and a new paging source.
            this.filtersViewModelProvider = () -> new filters.FiltersViewModel(
                    new app.di.factory2.TreatmentsPagingSource(new app.dogs.data.TagsRepositoryImpl(ownershipApi.get())));
        }

        // dogsB: the create-dog and edit-dog steps. Each get() builds a new view model over the
        // shared dog repository; the "update dog" use case is AddTreatmentUseCase (see factory2).
        public final Provider<dogform.DogFormViewModel> dogFormViewModelProvider = () -> new dogform.DogFormViewModel(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        /**
         * Same shape as the dog form provider: the app context and a new AddTreatmentUseCase over
         * the shared dog repository.
         */
        public final Provider<app.tagpicker.TagPickerViewModel> tagPickerViewModelProvider = () -> new app.tagpicker.TagPickerViewModel(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.dogs.sex.FilterViewModelBase> viewModelFactoryProvider = () -> new app.dogs.sex.FilterViewModelBase(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.dogs.create3.FormItem> coatViewModelProvider = () -> new app.dogs.create3.FormItem(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        /**
         * Receives two separate AddTreatmentUseCase objects over the same repository, as its first
         * and third arguments.
         */
        public final Provider<dogs.avatar.DogAvatarViewModel> dogAvatarViewModelProvider = () -> new dogs.avatar.DogAvatarViewModel(new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()), PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.dogs.create2.FormViewModel> sterilizedFormViewModelProvider = () -> new app.dogs.create2.FormViewModel(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        /**
         * No context here, only the use case.
         */
        public final Provider<dogs.weight.AddDogAdvancedViewModel> addDogAdvancedProvider = () -> new dogs.weight.AddDogAdvancedViewModel(new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.dogs.ui2.CreateDogViewModel> factory = () -> new app.dogs.ui2.CreateDogViewModel(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.dogs.intolerances.ChoiceViewModel> choiceViewModelProvider = () -> new app.dogs.intolerances.ChoiceViewModel(new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.dialog.BookletViewModel> bookletViewModelProvider = () -> new app.dialog.BookletViewModel(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.dogs.create.CreateDogViewModel> createDogViewModelProvider = () -> new app.dogs.create.CreateDogViewModel(new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        /**
         * A different class from the app.dogs.detail view model held in dogDetailViewModel; it
         * takes a create-ownership use case and a device-dog use case.
         */
        public final Provider<dogs.detail.DogDetailViewModel> dogDetailViewModelProvider = () -> new dogs.detail.DogDetailViewModel(new app.di.factory2.CreateOwnershipUseCase(this.ownershipRepositoryProvider.get()), new app.di.factory2.GetDeviceDogUseCase(this.dogRepositoryProvider.get()));

        /**
         * Gives the coat screen the FormItem provider.
         */
        public void inject(app.dogs.create3.CoatActivity fragment) {
            fragment.factory = this.coatViewModelProvider;
        }

        public void inject(app.dogs.create.CreateDogInfoFragment fragment) {
            fragment.factory = this.createDogViewModelProvider;
        }

        // health: treatments, their detail, the calendar and its day list, the diet step. Each get()
        // builds a new view model over the shared dog repository; the use case types follow the job
        // their parameter names give (see factory2).
        public final Provider<app.dogs.detail2.DogTreatmentsViewModel> dogTreatmentsViewModelProvider = () -> new app.dogs.detail2.DogTreatmentsViewModel(new app.di.factory2.GetTreatmentsUseCase(this.dogRepositoryProvider.get()));
        /**
         * The delete and item view models both wrap GetDogShareLinkUseCase over the dog
         * repository.
         */
        public final Provider<app.vaccination.DeleteTreatmentViewModel> treatmentViewModelFactory = () -> new app.vaccination.DeleteTreatmentViewModel(new app.di.factory2.GetDogShareLinkUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.treatment.detail.ItemViewModel> itemViewModelProvider = () -> new app.treatment.detail.ItemViewModel(new app.di.factory2.GetDogShareLinkUseCase(this.dogRepositoryProvider.get()));
        public final Provider<ralbetix.HealthItemViewModel> healthItemViewModelProvider = () -> new ralbetix.HealthItemViewModel(new app.di.factory2.GetRalbeTixUseCase(this.dogRepositoryProvider.get()), PetsFeatureComponent.this.appComponent.contextProvider.get());
        /**
         * The calendar reads the tracker at get() time and gets a new days-with-events use case.
         */
        public final Provider<ui.calendar.CalendarViewModel> calendarViewModelProvider = () -> new ui.calendar.CalendarViewModel(PetsFeatureComponent.this.appComponent.analyticsProvider.get(), new app.di.factory2.GetDaysWithEventsUseCase(this.dogRepositoryProvider.get()));
        public final Provider<app.diet.DietPlan> dietPlanFactory = () -> new app.diet.DietPlan(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.AddTreatmentUseCase(this.dogRepositoryProvider.get()));
        // health: devices (scan a tag, link it, confirm; look up a tag's dog).
        public final Provider<scandevice.ActionViewModel> actionViewModelProvider = scandevice.ActionViewModel::new;
        /**
         * The link and photo-upload use cases both wrap the shared dog repository.
         */
        public final Provider<app.devicelink.DeviceLinkViewModel> deviceLinkViewModelProvider = () -> new app.devicelink.DeviceLinkViewModel(PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.LinkDeviceToDogUseCase(this.dogRepositoryProvider.get()), new app.di.factory2.UploadDogPhotoUseCase(this.dogRepositoryProvider.get()));
        public final Provider<devices.getdog.GetDeviceDogViewModel> getDeviceDogViewModelProvider = () -> new devices.getdog.GetDeviceDogViewModel(new app.di.factory2.UploadDogPhotoUseCase(this.dogRepositoryProvider.get()));

        /**
         * The factory lambda is created on each injection; each call of it builds a new view model
         * with a new CreateDogUseCase. The tracker is read once, here.
         */
        public void inject(app.vaccination.add.AddVaccinationFragment fragment) {
            fragment.setFactory(() -> new app.vaccination.add.AddVaccinationViewModel(new app.di.factory2.CreateDogUseCase(this.dogRepositoryProvider.get())));
            fragment.setAnalytics(PetsFeatureComponent.this.appComponent.analyticsProvider.get());
        }

        /**
         * Same pattern as the vaccination screen, through this fragment's own setter names.
         */
        public void inject(app.dog.antiparassitarie.AddAntiparassitarieFragment fragment) {
            fragment.setFactory(() -> new app.dog.antiparassitarie.AddAntiparassitarieViewModel(new app.di.factory2.CreateDogUseCase(this.dogRepositoryProvider.get())));
            fragment.setBravoToAnalytics(PetsFeatureComponent.this.appComponent.analyticsProvider.get());
        }

        /**
         * DeviceViewModel is built by its no-argument constructor; nothing from the graph is
         * passed.
         */
        public void inject(app.devices.DeviceAddedFragment fragment) {
            fragment.setFactory(app.devices.DeviceViewModel::new);
        }

        // reportsB: report my dog missing (choose what to publish, place and notes, then the sent
        // screen), and the "found" screen of a reported dog. Each get() builds a new view model.
        public final Provider<dortato.report.MissingReportViewModel> missingReportViewModelProvider = () -> new dortato.report.MissingReportViewModel(
                PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.GetDogUseCase(this.dogRepositoryProvider.get()),
                new app.di.factory2.GetOwnershipUseCase(this.ownershipRepositoryProvider.get()));
        /**
         * Takes only a get-dog use case, without the ownership lookup of the other missing-report
         * view model.
         */
        public final Provider<dogs.missing.MissingReportViewModel> missingReportProvider = () -> new dogs.missing.MissingReportViewModel(
                PetsFeatureComponent.this.appComponent.contextProvider.get(), new app.di.factory2.GetDogUseCase(this.dogRepositoryProvider.get()));

        /**
         * Inside this lambda, this.appComponent and PetsFeatureComponent.this.appComponent name
         * the same field.
         */
        public void inject(app.report.notes.DortaToReportNotesFragment fragment) {
            fragment.setFactory(() -> new app.report.notes.DortaToReportNotesViewModel(this.appComponent.contextProvider.get(),
                    new app.di.factory2.GetDogUseCase(this.dogRepositoryProvider.get()),
                    new app.di.factory2.GetDogTreatmentsUseCase(this.dogRepositoryProvider.get())));
        }

        public void inject(app.dogs.report.ReportFoundFragment fragment) {
            fragment.setFactory(app.dogs.report.FormViewModel::new);
        }
    }

    public static final class SettingsSubcomponentBuilder {
        public final AppComponent appComponent;

        public SettingsSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        /**
         * Log-in by e-mail, sign-up shown first (with the terms checkbox), MainActivity after
         * log-in; a null theme keeps the auth activity's own theme.
         */
        public SettingsFeatureComponent build() {
            // singletonList gives an immutable one-element list of log-in methods, and
            // Reflection.getOrCreateKotlinClass turns MainActivity's Java class into the KClass
            // the Kotlin Config expects.
            app.login.Config logInConfig = new app.login.Config(java.util.Collections.singletonList(app.auth2.LogMethod.EMAIL), com.beltarex.bravoto.R.drawable.shape_logo_placeholder, true,
                    kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MainActivity.class), null, true);
            // A new Config and a new component on every build.
            return new SettingsFeatureComponent(this.appComponent, logInConfig, null);
        }
    }

    /**
     * The sign-in graph that the auth activity and its fragments read.
     */
    public static final class SettingsFeatureComponent {
        public final AppComponent appComponent;

        /**
         * Scoped config read by the login, sign-up and require-OTP view models.
         */
        public Provider<app.login.Config> logInConfig;
        public Provider<app.solrorix.PasswordRecoveryRepository> passwordRecoveryRepositoryProvider;
        public Provider<bravoto.login.ui.BravoToLoginViewModel> loginViewModelProvider;
        public Provider<app.auth.signup.SignUpWithEmailViewModel> signUpViewModelProvider;
        public Provider<app.auth.requireotp.BravoToRequireOtpViewModel> requireOtpViewModelProvider;
        public Provider<app.auth.checkemail.CheckEmailViewModel> checkEmailViewModelProvider;
        public Provider<app.otp.BravoToAutoLogInOtpViewModel> autoLogInOtpViewModelProvider;

        /**
         * The HTTP APIs and repositories are scoped to this component; every view model provider
         * builds a new view model with new use cases over them.
         */
        public SettingsFeatureComponent(AppComponent component, app.login.Config config, ComponentToken token) {
            this.appComponent = component;
            Provider<app.login.Config> configFactory = () -> config;
            this.logInConfig = DoubleCheck.provider(configFactory);
            // Each repository factory creates its HTTP API from the parent's Retrofit inside the
            // lambda. The API is made when the repository is first requested and, because of the
            // wrap, only once per component.
            Provider<app.di.factory.LogInRepository> logInRepositoryFactory = () -> new com.beltarex.bravoto.auth.login.data.LogInRepositoryImpl(component.retrofitProvider.get().create(com.beltarex.bravoto.auth.login.data.LogInHttpApi.class));
            // The log-in and sign-up repositories stay in locals; only the password-recovery
            // repository is exposed as a field.
            Provider<app.di.factory.LogInRepository> logInRepositoryProvider = DoubleCheck.provider(logInRepositoryFactory);
            Provider<app.signup.domain.SignUpRepository> signUpRepositoryFactory = () -> new app.signup.data.SignUpRepositoryImpl(component.retrofitProvider.get().create(com.beltarex.bravoto.auth.signup.data.SignUpHttpApi.class));
            Provider<app.signup.domain.SignUpRepository> signUpRepositoryProvider = DoubleCheck.provider(signUpRepositoryFactory);
            Provider<app.solrorix.PasswordRecoveryRepository> recoveryRepositoryFactory = () -> new solrorix.SolroRixRepositoryImpl(component.retrofitProvider.get().create(com.beltarex.bravoto.auth.solrorix.data.SolroRixHttpApi.class));
            this.passwordRecoveryRepositoryProvider = DoubleCheck.provider(recoveryRepositoryFactory);
            // Each get() builds a new LogInUseCase over the scoped repository, the app session and
            // the tracker.
            this.loginViewModelProvider = () -> new bravoto.login.ui.BravoToLoginViewModel(
                    new app.di.factory.LogInUseCase(logInRepositoryProvider.get(), component.sessionProvider.get(), component.analyticsProvider.get()),
                    this.logInConfig.get());
            // The legal URLs are built from the API base URL and the device language.
            app.profile.di.AppModule legalUrls = new app.profile.di.AppModule(component.contextProvider.get());
            // The two LegalUrlProvider objects are created anew on each get() and read at once;
            // only the AppModule under them is shared.
            this.signUpViewModelProvider = () -> new app.auth.signup.SignUpWithEmailViewModel(
                    new app.signup.domain.IsUserIdAvailableUseCase(signUpRepositoryProvider.get()),
                    new app.signup.domain.SignUpUseCase(signUpRepositoryProvider.get(), component.sessionProvider.get()),
                    (String) new app.profile.di.LegalUrlProvider(legalUrls, 1).get(),
                    (String) new app.profile.di.LegalUrlProvider(legalUrls, 2).get(),
                    this.logInConfig.get());
            this.requireOtpViewModelProvider = () -> new app.auth.requireotp.BravoToRequireOtpViewModel(
                    new app.solrorix.VerifyOtpUseCase(this.passwordRecoveryRepositoryProvider.get()), this.logInConfig.get());
            // Resend and verify are two separate use cases over the one password-recovery
            // repository.
            this.checkEmailViewModelProvider = () -> new app.auth.checkemail.CheckEmailViewModel(component.sessionProvider.get(),
                    new app.solrorix.ResendOtpUseCase(this.passwordRecoveryRepositoryProvider.get()),
                    new app.solrorix.VerifyOtpUseCase(this.passwordRecoveryRepositoryProvider.get()));
            this.autoLogInOtpViewModelProvider = () -> new app.otp.BravoToAutoLogInOtpViewModel(
                    new app.solrorix.LogInWithOtpTokenUseCase(this.passwordRecoveryRepositoryProvider.get(), component.sessionProvider.get()));
        }

        /**
         * The fragment receives the provider, and a tracker read once here.
         */
        public void inject(app.otp.BravoToAutoLogInOtpFragment fragment) {
            fragment.viewModelFactory = this.autoLogInOtpViewModelProvider;
            fragment.analytics = this.appComponent.analyticsProvider.get();
        }
    }
}
