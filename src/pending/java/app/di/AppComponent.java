package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltarex.bravoto.presentation.BravoToApp;
import com.beltarex.bravoto.presentation.MainActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import analytics2.AnalyticsWrapper;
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
     * Self-reference handed to every subcomponent builder, so all feature graphs read the shared
     * providers of this one component.
     */
    public final AppComponent appComponent = this;

    public Provider<Context> contextProvider;
    public Provider<TreePlanter> treePlanterProvider;
    public Provider<CrashlyticsSetup> crashlyticsSetupProvider;
    public Provider<NotificationsManager> notificationsManagerProvider;
    public Provider<AnalyticsWrapper> analyticsWrapperProvider;
    public Provider<com.google.gson.Gson> jsonProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<OnboardingState> onboardingStateProvider;
    public Provider<BravoToSession> sessionProvider;
    public Provider<GetUserUseCase> getUserUseCaseProvider;
    public Provider<MainViewModel> mainViewModelProvider;

    /**
     * Builds the app-wide providers in dependency order. Each factory reads provider fields or
     * locals assigned above it. A field not yet assigned is still null, so moving a step above the
     * binding it reads passes null into that factory without any compile error.
     */
    public AppComponent(ContextHolder contextHolder, NetworkModule networkModule, ComponentToken token) {
        Provider contextFactory = new ModuleProviderFactory(contextHolder, 0);
        // DoubleCheck.provider wraps the factory unless it already is a DoubleCheck, so a provider
        // is never wrapped twice. Only wrapped bindings are held single by this component, as the
        // class comment says. Every DoubleCheck.provider(x) below follows the same rule, so
        // dropping the wrap on a shared binding gives its users separate instances.
        this.contextProvider = DoubleCheck.provider(contextFactory);
        ServiceProvider toastTreeFactory = new ServiceProvider(this.contextProvider, 28);
        Provider<TreePlanter> treePlanterFactory = () -> new TreePlanter(new CrashReportingTree(), (ToastTree) toastTreeFactory.get());
        this.treePlanterProvider = DoubleCheck.provider(treePlanterFactory);
        Provider<CrashlyticsSetup> crashlyticsFactory = CrashlyticsSetup::new;
        this.crashlyticsSetupProvider = DoubleCheck.provider(crashlyticsFactory);
        Provider notificationsFactory = new ModuleProviderFactory(contextHolder, 2);
        this.notificationsManagerProvider = DoubleCheck.provider(notificationsFactory);
        Provider analyticsFactory = new ModuleProviderFactory(contextHolder, 1);
        this.analyticsWrapperProvider = DoubleCheck.provider(analyticsFactory);
        Provider jsonFactory = new NetworkModuleProvider(networkModule, 0);
        this.jsonProvider = DoubleCheck.provider(jsonFactory);
        Provider clientFactory = new NetworkModuleProvider(networkModule, 1);
        // The client provider is kept only in this local. Outside the constructor it is reachable
        // only through the Retrofit factory built from it.
        clientFactory = DoubleCheck.provider(clientFactory);

        // Retrofit is built from the scoped JSON provider and the scoped client, so both must be
        // wrapped first. Every feature HTTP API in the subcomponents is created from this one
        // scoped Retrofit.
        Provider retrofitFactory = new RetrofitFactory(networkModule, this.jsonProvider, clientFactory);
        this.retrofitProvider = DoubleCheck.provider(retrofitFactory);
        Provider userApiFactory = new NetworkModuleFactory(networkModule, this.retrofitProvider, 0);
        // The user API and the repository built on it are each held single.
        userApiFactory = DoubleCheck.provider(userApiFactory);
        Provider userRepositoryFactory = new NetworkModuleFactory(networkModule, userApiFactory, 1);
        this.userRepositoryProvider = DoubleCheck.provider(userRepositoryFactory);
        Provider onboardingFactory = new ModuleProviderFactory(contextHolder, 3);
        this.onboardingStateProvider = DoubleCheck.provider(onboardingFactory);
        Provider sessionFactory = new ModuleProviderFactory(contextHolder, 5);
        this.sessionProvider = DoubleCheck.provider(sessionFactory);
        // Left unwrapped, unlike its neighbours: each get() builds a new use case over the shared
        // repository.
        this.getUserUseCaseProvider = () -> new GetUserUseCase(this.userRepositoryProvider.get());
        // Reads sessionProvider and getUserUseCaseProvider, so it must stay after both. It is not
        // wrapped, and the fragment receives this provider itself.
        this.mainViewModelProvider = () -> new MainViewModel(this.sessionProvider.get(), this.getUserUseCaseProvider.get());
    }

    public TopicSubcomponentBuilder newTopicBuilder() {
        // Each call returns a new builder bound to this component, passing null for the token. The
        // other new...Builder methods follow the same pattern.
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

    public void injectApp(BravoToApp app) {
        // Both instances are requested eagerly; the results are not stored.
        TreePlanter treePlanter = this.treePlanterProvider.get();
        CrashlyticsSetup crashlyticsSetup = this.crashlyticsSetupProvider.get();
        // The app and the session receive the same NotificationsManager, since its provider is
        // scoped.
        app.notificationsManager = this.notificationsManagerProvider.get();
    }

    public void injectMainActivity(MainActivity activity) {
        // Builds a new GetUserUseCase here instead of calling getUserUseCaseProvider. Only the
        // repository inside it is shared with other users.
        activity.getMeUseCase = new GetUserUseCase(this.userRepositoryProvider.get());
        NotificationsRepository notificationsRepository = ((BravoToApp) activity.getApplication()).getNotificationComponent().notificationsRepositoryProvider.get();
        activity.bravotoNotifications = new BravoToNotifications(new MarkNotificationAsReadUseCase(notificationsRepository));
        activity.bravotoOnboarding = this.onboardingStateProvider.get();
        activity.bravotoSession = this.sessionProvider.get();
        activity.deepLinkParser = new DeepLinkParser();
    }

    public void injectNavigator(MainFragment fragment) {
        // Hands over the provider rather than an instance, so the fragment decides when, and how
        // often, the view model is obtained.
        fragment.viewModelProvider = this.mainViewModelProvider;
    }

    public ListSubcomponentBuilder newListBuilder() {
        return new ListSubcomponentBuilder(this.appComponent, null);
    }

    /**
     * Keeps a reference to the parent component so the messaging graph can read the app-wide
     * providers.
     */
    public static final class MessagingSubcomponentBuilder {
        public final AppComponent appComponent;

        public MessagingSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        public MessagingFeatureComponent build() {
            return new MessagingFeatureComponent(this.appComponent, null);
        }
    }

    public static final class MessagingFeatureComponent {
        public final AppComponent appComponent;

        public Provider<SessionRepository> sessionRepositoryProvider;
        public Provider<NotificationsManager> notificationsManagerProvider;

        /**
         * The scoped providers of a feature component live in this instance, not in the parent.
         * Building a second MessagingFeatureComponent therefore gives it its own session
         * repository. Every feature component below follows the same rule.
         */
        public MessagingFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
            // Reads the parent's contextProvider. The parent constructor must have finished before
            // any feature component is created, or this field is still null. The same holds for
            // every component.* field read by the feature components below.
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
         * Notifications open MainActivity; no custom icon is given.
         */
        public NotificationFeatureComponent build() {
            return new NotificationFeatureComponent(this.appComponent, new Config(MainActivity.class, "production", null), null);
        }
    }

    public static final class NotificationFeatureComponent {
        public final AppComponent appComponent;

        public Provider<Config> configProvider;
        public Provider<SharedPreferences> sharedPreferencesProvider;
        public Provider<FirebaseMessaging> firebaseMessagingProvider;
        public Provider<NotificationsRepository> notificationsRepositoryProvider;

        public NotificationFeatureComponent(AppComponent component, Config notificationsModule, ComponentToken token) {
            this.appComponent = component;
            Provider configFactory = new MessagingProvider(notificationsModule, 0);
            this.configProvider = DoubleCheck.provider(configFactory);
            Provider preferencesFactory = new NotificationsProvider(notificationsModule, component.contextProvider, 2);
            this.sharedPreferencesProvider = DoubleCheck.provider(preferencesFactory);
            Provider messagingFactory = new MessagingProvider(notificationsModule, 1);
            this.firebaseMessagingProvider = DoubleCheck.provider(messagingFactory);
            Provider notificationsApiFactory = new NotificationsProvider(notificationsModule, component.retrofitProvider, 0);
            notificationsApiFactory = DoubleCheck.provider(notificationsApiFactory);
            Provider notificationsDataSource = new ServiceProvider(notificationsApiFactory, 20);
            notificationsDataSource = DoubleCheck.provider(notificationsDataSource);
            Provider notificationsRepositoryFactory = new NotificationsProvider(notificationsModule, notificationsDataSource, 1);
            // Stores the already wrapped provider, so every reader of this field resolves to the
            // same repository.
            this.notificationsRepositoryProvider = DoubleCheck.provider(notificationsRepositoryFactory);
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

        public Provider<OnboardingStore> onboardingStoreProvider;
        public Provider<OnboardingConfig> onboardingConfigProvider;
        public Provider<OnboardingViewModel> viewModelFactory;

        public AuthFeatureComponent(AppComponent component, OnboardingConfig onboardingConfig, ComponentToken token) {
            this.appComponent = component;
            Provider<SharedPreferences> preferencesFactory = () -> component.contextProvider.get().getSharedPreferences("onboarding", Context.MODE_PRIVATE);
            Provider storeSource = new ServiceProvider(DoubleCheck.provider(preferencesFactory), 25);
            // The store is scoped, and the use case source below derives from this field.
            this.onboardingStoreProvider = DoubleCheck.provider(storeSource);
            Provider<OnboardingConfig> configFactory = () -> onboardingConfig;
            this.onboardingConfigProvider = DoubleCheck.provider(configFactory);
            Provider<CompleteOnboardingUseCase> completeSource = () -> new CompleteOnboardingUseCase(this.onboardingStoreProvider.get());
            // The view model provider is not wrapped and combines the scoped config with a use
            // case over the scoped store.
            this.viewModelFactory = () -> new OnboardingViewModel(this.onboardingConfigProvider.get(), completeSource.get());
        }

        public OnboardingConfig getOnboardingConfig() {
            return this.onboardingConfigProvider.get();
        }
    }

    public static final class ChatSubcomponentBuilder {
        public final AppComponent appComponent;

        public ChatSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        public ChatFeatureComponent build() {
            return new ChatFeatureComponent(this.appComponent, null);
        }
    }

    public static final class ChatFeatureComponent {
        public final AppComponent appComponent;

        public ChatFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class ProfileSubcomponentBuilder {
        public final AppComponent appComponent;

        public ProfileSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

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

        public ListFeatureComponent build() {
            return new ListFeatureComponent(this.appComponent, null);
        }
    }

    public static final class ListFeatureComponent {
        public final AppComponent appComponent;

        public ListFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class ContentSubcomponentBuilder {
        public final AppComponent appComponent;

        public ContentSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

        public ContentFeatureComponent build() {
            return new ContentFeatureComponent(this.appComponent, null);
        }
    }

    public static final class ContentFeatureComponent {
        public final AppComponent appComponent;

        public ContentFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class TopicSubcomponentBuilder {
        public final AppComponent appComponent;

        public TopicSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }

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

        public PetsFeatureComponent build() {
            return new PetsFeatureComponent(this.appComponent, null);
        }
    }

    public static final class PetsFeatureComponent {
        public final AppComponent appComponent;

        public PetsFeatureComponent(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }
}
