/*
 * The first commit's graph as it stood. The built graph, src/main/java/app/di/AppComponent.java, was
 * rewritten from it: most of this copy's feature components name providers and types that exist
 * nowhere in the tree (ChatRepository, PetsSettings, Topic*, ...). Kept outside the build, as the
 * second copy of the class.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.h0_2;

import com.beltarex.bravoto.dogs.data.OwnershipHttpApi;
import com.beltarex.bravoto.list.data.ListHttpApi;
import com.beltarex.bravoto.presentation.MainActivity;
import com.beltarex.bravoto.presentation.BravoToApp;
import com.google.firebase.messaging.FirebaseMessaging;

import addtreatment.AddTreatmentViewModel;
import addvisit.AddVisitViewModel;
import analytics2.AnalyticsWrapper;
import analytics.ProfileStore;
import app.main.MainFragment;
import app.main.MainViewModel;
import auth.AuthComponent;
import auth.ModuleProviderFactory2;
import authapi.ApiAuthProvider;
import authui.AuthInterceptor;
import binding.ProviderFactory;
import chat.ChatComponent;
import chat.ProviderFactory2;
import chatapi.ChatApiProvider;
import chatapi.ChatNavigator;
import chatapi.ChatTokenStore;
import chatdata.ChatRepository;
import chatreceive.ChatReceiver;
import chatsend.ChatSender;
import chatstore.ChatStore;
import chatui.ChatState;
import chatui.ChatViewModel;
import app.config.ConfigInjector;
import content.ContentComponent;
import content.ProviderFactory4;
import app.di.factory2.ServiceProvider;
import crash.CrashlyticsModule;
import app.crashreporting.CrashlyticsSetup;
import app.contentdetail.ContentDetailViewModel;
import dogbirth.DogBirthViewModel;
import dogbreed.DogBreedViewModel;
import dogcache.DogCache;
import dogchip.DogChipViewModel;
import dogcoat.DogCoatViewModel;
import dogcolor.DogColorViewModel;
import dogdata.DelegatingProvider;
import dogdata.DogDetailRepository;
import dogdata.DogRepository;
import dogdata.DogUseCase;
import dogdata.DogsUseCase;
import app.di.factory2.OwnershipRepository;
import dogdata.OwnershipUseCase;
import dogdata.OwnershipsUseCase;
import dogdetail.DogDetailViewModel;
import dogdetail.DogOwnersViewModel;
import dogdocuments.DogDocumentsViewModel;
import dogeventdetail.DogEventDetailViewModel;
import dogevents.DogEventsViewModel;
import doggender.DogGenderViewModel;
import doghealth.DogHealthViewModel;
import doghistory.DogHistoryViewModel;
import doglost.DogLostViewModel;
import dogname.DogNameViewModel;
import dognotes.DogNotesViewModel;
import dogorigin.DogOriginViewModel;
import dogphoto.DogPhotoViewModel;
import dogprofile.DogProfileEditViewModel;
import dogprofile.DogProfileViewModel;
import dogprofile.DogProfileViewModelFactory;
import dogsettings.DogSettingsViewModel;
import dogsize.DogSizeViewModel;
import dogsterilization.DogSterilizationViewModel;
import dogsummary.DogSummaryViewModel;
import app.dogs.detail2.DogTreatmentsViewModel;
import dogvaccines.DogVaccinesViewModel;
import dogvisits.DogVisitsViewModel;
import dogweight.DogWeightViewModel;
import filters.FiltersViewModel;
import list.ListComponent;
import list.ListModule;
import list.ListModuleProvider2;
import listdata.ListApi;
import app.list.presentation.BravoToListViewModel;
import app.logging2.TreePlanter;
import logging.TreePlanterModule;
import messaging.MessagingComponent;
import messaging.SubscriptionsFactory;
import messaging.SubscriptionsModule;
import app.session.SessionRepository;
import app.notifications2.NotificationConfig;
import notifications.NotificationsManager;
import app.di.messaging.NotificationsProvider;
import notificationsdata.NotificationsProvider2;
import notificationsui.NotificationsFactory3;
import notifications.ui.NotificationsViewModel;
import notificationsui.SettingsViewModel;
import onboarding.AuthStateProvider;
import onboarding.OnboardingState;
import ownership.OwnershipViewModel;
import ownershiprequests.OwnershipRequestsViewModel;
import ownershiptransfer.OwnershipTransferViewModel;
import pets.ModuleFactory;
import pets.PetsViewModel;
import petsconfig.PetsSettings;
import petsdata.PetsRepository;
import petsdata.PetsUseCase;
import petsdetail.PetsDetailViewModel;
import petsedit.PetsEditViewModel;
import petslist.PetsListViewModel;
import petsmap.PetsMapViewModel;
import petsmodule.PetsApiFactory;
import petsmodule.PetsComponent;
import petsmodule.PetsModule;
import petsmodule.PetsValueFactory;
import petsnetwork.PetsNetworkModule;
import petsremote.PetsRemoteModule;
import petsresults.CompositeProviderFactory;
import petsresults.PetsSearchViewModel;
import petssearch.PetsSearchManager;
import petssearch.PetsSearchUseCase;
import petssync.PetsSyncModule;
import profile.ProfileRepository;
import profile.ServiceFactory;
import profiledata.ProfileDataFactory;
import profilemodule.ProfileComponent;
import profilemodule.ProfileFactory;
import profilemodule.ProfileModule;
import provider.Provider;
import providers.ProviderFactory3;
import push.NotificationsFactory;
import push.NotificationsFactory2;
import push.SubscriptionsComponent;
import scope.ScopedProvider;
import app.session2.BravoToSession;
import session.SessionStore;
import topic.TopicApiFactory;
import app.subscriptions.TopicCallbacks;
import topic.TopicModule;
import topic.TopicValueFactory;
import topicdata.TopicRepository;
import topicdata.TopicUseCase;
import topicui.DefaultProvider;
import topicui.TopicDetailViewModel;
import topicui.TopicListViewModel;
import topicui.TopicMediaViewModel;
import topicui.TopicViewModel;
import tracking.ScreenTracker;
import user.GetUserUseCase;
import user.UserRepository;

import retrofit2.Retrofit;

/**
 * Application dependency graph: wires the shared providers and creates the feature subcomponents.
 * Providers that must stay single are wrapped in a {@link ScopedProvider}.
 */
public final class AppComponent implements AppComponent2 {

    /**
     * Self-reference handed to each builder so that a feature component can read this graph's
     * fields.
     */
    public final AppComponent appComponent = this;

    /**
     * Public provider fields, each assigned once in the constructor, that the feature components
     * read straight from the parent. Provider here is provider.Provider, from the imports.
     */
    public Provider<Context> contextProvider;
    public Provider<TreePlanter> treePlanterProvider;
    public Provider<CrashlyticsSetup> crashlyticsSetupProvider;
    public Provider<NotificationsManager> notificationsManagerProvider;
    public Provider<AnalyticsWrapper> analyticsWrapperProvider;
    /**
     * Tracker derived from the analytics wrapper; injectMainActivity is its only reader.
     */
    public Provider<ScreenTracker> screenTrackerProvider;
    public Provider<com.google.gson.h_2> jsonProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<UserRepository> userRepositoryProvider;
    public Provider<OnboardingState> onboardingStateProvider;
    public Provider<BravoToSession> sessionProvider;
    /**
     * Config injector binding; injectMainActivity is its only reader.
     */
    public Provider<ConfigInjector> configInjectorProvider;
    public Provider<GetUserUseCase> getUserUseCaseProvider;
    public Provider<MainViewModel> mainViewModelProvider;

    /**
     * Bindings are built in dependency order. Providers handed to factory constructors, such as
     * this.contextProvider, this.jsonProvider, this.retrofitProvider, this.userRepositoryProvider,
     * this.sessionProvider and this.getUserUseCaseProvider, are read when passed. Each must
     * therefore be assigned above the line that passes it; moving one lower would hand null to its
     * consumer.
     */
    public AppComponent(ContextHolder contextHolder, NetworkModule networkModule, ComponentToken token) {
        Provider contextFactory = new ModuleProviderFactory(contextHolder, 0);
        Object obj = ScopedProvider.UNINITIALIZED;
        // A factory that already is a ScopedProvider is kept as it is, and any other is wrapped in
        // a new one, so a binding never gets two wraps. Each scoped binding below repeats this
        // conditional; leaving it out makes the field hold the bare factory.
        this.contextProvider = contextFactory instanceof ScopedProvider ? contextFactory : new ScopedProvider(contextFactory);
        // DelegatingProvider over the context yields the input of the tree planter factory. It is
        // not wrapped, and the planter factory is its only reader.
        DelegatingProvider delegatingProvider = new DelegatingProvider(this.contextProvider, 28);
        // ModuleFactory is a shared factory class: with the TreePlanterModule holder and 24 it
        // yields the tree planter, and with other inputs and numbers it yields the main view model
        // and several feature view models below. Each number stays paired with its inputs.
        Provider treePlanterFactory = new ModuleFactory(TreePlanterModule.Holder.INSTANCE, delegatingProvider, 24);
        this.treePlanterProvider = treePlanterFactory instanceof ScopedProvider ? treePlanterFactory : new ScopedProvider(treePlanterFactory);
        // The Crashlytics module's holder instance serves as the provider itself, with no factory
        // around it.
        Provider crashlyticsFactory = CrashlyticsModule.Holder.INSTANCE;
        this.crashlyticsSetupProvider = crashlyticsFactory instanceof ScopedProvider ? crashlyticsFactory : new ScopedProvider(crashlyticsFactory);
        Provider notificationsFactory = new ModuleProviderFactory(contextHolder, 2);
        this.notificationsManagerProvider = notificationsFactory instanceof ScopedProvider ? notificationsFactory : new ScopedProvider(notificationsFactory);
        Provider analyticsFactory = new ModuleProviderFactory(contextHolder, 1);
        this.analyticsWrapperProvider = analyticsFactory instanceof ScopedProvider ? analyticsFactory : new ScopedProvider(analyticsFactory);
        // The tracker is derived from the wrapped analytics wrapper and is wrapped in its turn.
        Provider screenTrackerFactory = new DelegatingProvider(this.analyticsWrapperProvider, 27);
        this.screenTrackerProvider = screenTrackerFactory instanceof ScopedProvider ? screenTrackerFactory : new ScopedProvider(screenTrackerFactory);
        // NetworkModuleProvider serves two bindings from the network module: JSON (0) and the
        // client (1).
        Provider jsonFactory = new NetworkModuleProvider(networkModule, 0);
        this.jsonProvider = jsonFactory instanceof ScopedProvider ? jsonFactory : new ScopedProvider(jsonFactory);
        Provider clientFactory = new NetworkModuleProvider(networkModule, 1);
        // The client is kept in a local; the Retrofit factory is its only reader.
        clientFactory = clientFactory instanceof ScopedProvider ? clientFactory : new ScopedProvider(clientFactory);

        // h0_2 takes the network module with the wrapped JSON and client providers and yields the
        // Retrofit binding, so both must be assigned above this line.
        Provider retrofitFactory = new h0_2(networkModule, this.jsonProvider, clientFactory);
        // The feature API factories TopicApiFactory, ProviderFactory2, NotificationsFactory2,
        // ListModuleProvider2, ProviderFactory4 and PetsApiFactory all take this field.
        this.retrofitProvider = retrofitFactory instanceof ScopedProvider ? retrofitFactory : new ScopedProvider(retrofitFactory);
        // NetworkModuleFactory yields the user API (0) here and the user repository (1) below.
        Provider userApiFactory = new NetworkModuleFactory(networkModule, this.retrofitProvider, 0);
        userApiFactory = userApiFactory instanceof ScopedProvider ? userApiFactory : new ScopedProvider(userApiFactory);
        // An unwrapped DelegatingProvider sits between the wrapped API and the repository factory,
        // and the repository reaches the API only through it.
        DelegatingProvider userDataSource = new DelegatingProvider(userApiFactory, 29);
        Provider userRepositoryFactory = new NetworkModuleFactory(networkModule, userDataSource, 1);
        this.userRepositoryProvider = userRepositoryFactory instanceof ScopedProvider ? userRepositoryFactory : new ScopedProvider(userRepositoryFactory);
        Provider onboardingFactory = new ModuleProviderFactory(contextHolder, 3);
        this.onboardingStateProvider = onboardingFactory instanceof ScopedProvider ? onboardingFactory : new ScopedProvider(onboardingFactory);
        Provider sessionFactory = new ModuleProviderFactory(contextHolder, 5);
        this.sessionProvider = sessionFactory instanceof ScopedProvider ? sessionFactory : new ScopedProvider(sessionFactory);
        // The holder's factory with 4 feeds the config injector; 0, 1, 2, 3 and 5 are taken above.
        Provider configFactory = new ModuleProviderFactory(contextHolder, 4);
        this.configInjectorProvider = configFactory instanceof ScopedProvider ? configFactory : new ScopedProvider(configFactory);
        // The get-user binding comes from ProfileDataFactory over the user repository and is not
        // wrapped, so nothing here holds its result single.
        this.getUserUseCaseProvider = new ProfileDataFactory(this.userRepositoryProvider, 14);
        // The main view model is built from the session and get-user providers. It is also
        // unwrapped, and the main fragment receives it as a provider.
        this.mainViewModelProvider = new ModuleFactory(this.sessionProvider, this.getUserUseCaseProvider, 23);
    }

    @Override
    public TopicCallbacks.Builder newTopicBuilder() {
        // Each call returns a new builder over this graph; nothing is cached.
        return new TopicSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public MessagingComponent.Builder newMessagingBuilder() {
        return new MessagingSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public AuthComponent.Builder newAuthBuilder() {
        return new AuthSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public PetsComponent.Builder newPetsBuilder() {
        return new PetsSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public ChatComponent.Builder newChatBuilder() {
        return new ChatSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public ProfileComponent.Builder newProfileBuilder() {
        return new ProfileSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public SubscriptionsComponent.Builder newNotificationBuilder() {
        return new NotificationSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public ContentComponent.Builder newContentBuilder() {
        return new ContentSubcomponentBuilder(this.appComponent, null);
    }

    @Override
    public void injectApp(BravoToApp app) {
        // Both instances are requested eagerly; the results are not stored.
        TreePlanter treePlanter = this.treePlanterProvider.get();
        CrashlyticsSetup crashlyticsSetup = this.crashlyticsSetupProvider.get();
        // The app gets its manager from the same wrapped provider that injectMainActivity reads.
        app.notificationsManager = this.notificationsManagerProvider.get();
    }

    /**
     * Fills six activity fields. The get-user use case is built here directly over the user
     * repository; the others come from the parent's providers.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
        // The tracker is read from its wrapped provider on each injection.
        activity.screenTracker = this.screenTrackerProvider.get();
        activity.getUserUseCase = new GetUserUseCase(this.userRepositoryProvider.get());
        activity.notificationsManager = this.notificationsManagerProvider.get();
        activity.onboardingState = this.onboardingStateProvider.get();
        activity.session = this.sessionProvider.get();
        activity.configInjector = this.configInjectorProvider.get();
    }

    @Override
    public void injectNavigator(MainFragment fragment) {
        // The fragment receives the provider, not a view model.
        fragment.viewModelProvider = this.mainViewModelProvider;
    }

    @Override
    public ListComponent.Builder newListBuilder() {
        return new ListSubcomponentBuilder(this.appComponent, null);
    }

    /**
     * Holds the parent graph and implements MessagingComponent.Builder, so newMessagingBuilder can
     * return it under that type.
     */
    public static final class MessagingSubcomponentBuilder implements MessagingComponent.Builder {
        public final AppComponent appComponent;

        public MessagingSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class MessagingFeatureComponent implements MessagingComponent {
        public final AppComponent appComponent;

        /**
         * Both fields hold wrapped providers built in the constructor.
         */
        public Provider<SessionRepository> sessionRepositoryProvider;
        public Provider<SessionStore> sessionStoreProvider;

        /**
         * A subscriptions binding from the context is wrapped, a session source is derived from
         * it, and the session repository is built on that source and wrapped. The session store
         * comes straight from the module. SubscriptionsFactory serves both ends of the chain, told
         * apart by its last argument.
         */
        public MessagingFeatureComponent(AppComponent component, SubscriptionsModule subscriptionsModule, ComponentToken token) {
            this.appComponent = component;
            Provider subscriptionsFactory = new SubscriptionsFactory(subscriptionsModule, component.contextProvider, 1);
            Object obj = ScopedProvider.UNINITIALIZED;
            subscriptionsFactory = subscriptionsFactory instanceof ScopedProvider ? subscriptionsFactory : new ScopedProvider(subscriptionsFactory);
            // ProfileDataFactory over the wrapped subscriptions binding yields the source the
            // repository is built on; it is left unwrapped.
            ProfileDataFactory sessionSource = new ProfileDataFactory(subscriptionsFactory, 13);
            // SubscriptionsFactory 0 builds the repository from the source; the factory with 1,
            // above, takes the context.
            Provider repositoryFactory = new SubscriptionsFactory(subscriptionsModule, sessionSource, 0);
            this.sessionRepositoryProvider = repositoryFactory instanceof ScopedProvider ? repositoryFactory : new ScopedProvider(repositoryFactory);
            // ProviderFactory here takes only the module; other components pass it a second
            // argument as well, so it has more than one constructor.
            Provider storeFactory = new ProviderFactory(subscriptionsModule);
            this.sessionStoreProvider = storeFactory instanceof ScopedProvider ? storeFactory : new ScopedProvider(storeFactory);
        }
    }

    public static final class NotificationSubcomponentBuilder implements SubscriptionsComponent.Builder {
        public final AppComponent appComponent;

        public NotificationSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class NotificationFeatureComponent implements SubscriptionsComponent {
        public final AppComponent appComponent;

        /**
         * Config, preferences and Firebase Messaging are each wrapped; the two view model fields
         * are not.
         */
        public Provider<NotificationConfig> notificationConfigProvider;
        public Provider<SharedPreferences> sharedPreferencesProvider;
        public Provider<FirebaseMessaging> firebaseMessagingProvider;
        /**
         * The wrapped notifications provider, which both derived providers and the settings
         * sources below read.
         */
        public Provider<NotificationsProvider> notificationsProviderProvider;
        public Provider<NotificationsProvider2> secondaryNotificationsProvider;
        public Provider<NotificationsViewModel> notificationsViewModelProvider;
        public Provider<SettingsViewModel> settingsViewModelProvider;

        /**
         * Retrofit gives the notifications API, a DelegatingProvider turns it into a data source,
         * and NotificationsFactory2 builds the notifications provider from that. Every link is
         * wrapped, so the view models read through one chain. NotificationsFactory serves the
         * config (0) and Firebase Messaging (1); NotificationsFactory2 serves the API (0), the
         * provider (1) and preferences (2).
         */
        public NotificationFeatureComponent(AppComponent component, h0_2 notificationsModule, ComponentToken token) {
            this.appComponent = component;
            // NotificationsFactory reads only the module and has no provider input.
            Provider configFactory = new NotificationsFactory(notificationsModule, 0);
            Object obj = ScopedProvider.UNINITIALIZED;
            this.notificationConfigProvider = configFactory instanceof ScopedProvider ? configFactory : new ScopedProvider(configFactory);
            // Preferences need the app context from the parent.
            Provider preferencesFactory = new NotificationsFactory2(notificationsModule, component.contextProvider, 2);
            this.sharedPreferencesProvider = preferencesFactory instanceof ScopedProvider ? preferencesFactory : new ScopedProvider(preferencesFactory);
            Provider messagingFactory = new NotificationsFactory(notificationsModule, 1);
            this.firebaseMessagingProvider = messagingFactory instanceof ScopedProvider ? messagingFactory : new ScopedProvider(messagingFactory);
            // This is the only place where Retrofit enters the notifications chain.
            Provider notificationsApiFactory = new NotificationsFactory2(notificationsModule, component.retrofitProvider, 0);
            notificationsApiFactory = notificationsApiFactory instanceof ScopedProvider ? notificationsApiFactory : new ScopedProvider(notificationsApiFactory);
            Provider notificationsDataSource = new DelegatingProvider(notificationsApiFactory, 20);
            notificationsDataSource = notificationsDataSource instanceof ScopedProvider ? notificationsDataSource : new ScopedProvider(notificationsDataSource);
            Provider notificationsProviderFactory = new NotificationsFactory2(notificationsModule, notificationsDataSource, 1);
            // Wrapped before it is stored, so the field and the local used below are the same
            // object.
            notificationsProviderFactory = notificationsProviderFactory instanceof ScopedProvider ? notificationsProviderFactory : new ScopedProvider(notificationsProviderFactory);
            this.notificationsProviderProvider = notificationsProviderFactory;
            // DelegatingProvider with 23 here and with 22 below derives two further bindings from
            // the notifications provider; both are wrapped.
            Provider secondaryFactory = new DelegatingProvider(notificationsProviderFactory, 23);
            this.secondaryNotificationsProvider = secondaryFactory instanceof ScopedProvider ? secondaryFactory : new ScopedProvider(secondaryFactory);
            // this.notificationsProviderProvider is already assigned, so this passes the same
            // wrapped provider as the local.
            Provider topicsSource = new DelegatingProvider(this.notificationsProviderProvider, 22);
            topicsSource = topicsSource instanceof ScopedProvider ? topicsSource : new ScopedProvider(topicsSource);
            // NotificationsFactory3 combines the two derived bindings, the config and the
            // analytics wrapper into the view model binding, which is not wrapped.
            this.notificationsViewModelProvider = new NotificationsFactory3(this.secondaryNotificationsProvider, topicsSource, this.notificationConfigProvider, component.analyticsWrapperProvider, 0);
            // The settings view model is built from two unwrapped derivations of the notifications
            // provider (21 and 24) by ModuleFactory 21. The numbers count per class, so
            // DelegatingProvider 21 and ModuleFactory 21 select different bindings.
            DelegatingProvider settingsSource = new DelegatingProvider(this.notificationsProviderProvider, 21);
            DelegatingProvider preferencesSource = new DelegatingProvider(this.notificationsProviderProvider, 24);
            this.settingsViewModelProvider = new ModuleFactory(settingsSource, preferencesSource, 21);
        }
    }

    public static final class AuthSubcomponentBuilder implements AuthComponent.Builder {
        public final AppComponent appComponent;

        public AuthSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class AuthFeatureComponent implements AuthComponent {
        public final AppComponent appComponent;

        public Provider<ApiAuthProvider> apiAuthProviderProvider;
        public Provider<AuthStateProvider> authStateProviderProvider;
        public Provider<AuthInterceptor> authInterceptorProvider;

        /**
         * Built on a ListModule. ModuleProviderFactory2 yields the auth binding from the context
         * (1) and the API auth provider (0) from a derived source. The auth state comes from
         * ProviderFactory with a null second argument, and the interceptor combines the state with
         * the API auth.
         */
        public AuthFeatureComponent(AppComponent component, ListModule listModule, ComponentToken token) {
            this.appComponent = component;
            // The parent's context is the only parent binding this component reads.
            Provider authFactory = new ModuleProviderFactory2(listModule, component.contextProvider, 1);
            Object obj = ScopedProvider.UNINITIALIZED;
            // The auth binding is wrapped but kept in a local; the delegating source below is its
            // only reader.
            authFactory = authFactory instanceof ScopedProvider ? authFactory : new ScopedProvider(authFactory);
            DelegatingProvider authSource = new DelegatingProvider(authFactory, 25);
            Provider apiAuthFactory = new ModuleProviderFactory2(listModule, authSource, 0);
            this.apiAuthProviderProvider = apiAuthFactory instanceof ScopedProvider ? apiAuthFactory : new ScopedProvider(apiAuthFactory);
            Provider authStateFactory = new ProviderFactory(listModule, null);
            authStateFactory = authStateFactory instanceof ScopedProvider ? authStateFactory : new ScopedProvider(authStateFactory);
            // Wrapped before it is stored, so the interceptor factory and this field share one
            // object.
            this.authStateProviderProvider = authStateFactory;
            DelegatingProvider interceptorSource = new DelegatingProvider(this.apiAuthProviderProvider, 26);
            // The interceptor is not wrapped; it reads the auth state through the same wrapped
            // provider the field holds.
            this.authInterceptorProvider = new ModuleFactory(authStateFactory, interceptorSource, 22);
        }
    }

    public static final class ChatSubcomponentBuilder implements ChatComponent.Builder {
        public final AppComponent appComponent;

        public ChatSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class ChatFeatureComponent implements ChatComponent {
        public final AppComponent appComponent;

        public Provider<ChatRepository> chatRepositoryProvider;
        public Provider<ChatViewModel> chatViewModelProvider;
        public Provider<ChatApiProvider> chatApiProviderProvider;
        public Provider<ChatState> chatStateProvider;
        public Provider<ChatNavigator> chatNavigatorProvider;
        public Provider<ChatSender> chatSenderProvider;
        public Provider<ChatReceiver> chatReceiverProvider;
        public Provider<ChatTokenStore> chatTokenStoreProvider;
        public Provider<ChatStore> chatStoreProvider;

        /**
         * The chat repository comes first, from the service provider. Then the chat API comes from
         * Retrofit, a data source joins repository and API, and the chat API provider is built on
         * that data source. State, navigator, sender, receiver, token store and store are all
         * derived from that provider, several of them through wrapped intermediate sources.
         */
        public ChatFeatureComponent(AppComponent component, ServiceProvider serviceProvider, ComponentToken token) {
            this.appComponent = component;
            // ProviderFactory with a null second argument yields the chat repository, which must
            // be wrapped and assigned before anything below reads this.chatRepositoryProvider.
            Provider providerFactory = new ProviderFactory(serviceProvider, null);
            Object obj = ScopedProvider.UNINITIALIZED;
            this.chatRepositoryProvider = providerFactory instanceof ScopedProvider ? providerFactory : new ScopedProvider(providerFactory);
            // The view model reads the repository and the analytics wrapper; it is not wrapped.
            this.chatViewModelProvider = new ModuleFactory(this.chatRepositoryProvider, component.analyticsWrapperProvider, 26);
            // ProviderFactory2 serves the chat API (0) from Retrofit and the chat API provider (1)
            // from the data source.
            Provider chatApiFactory = new ProviderFactory2(serviceProvider, component.retrofitProvider, 0);
            chatApiFactory = chatApiFactory instanceof ScopedProvider ? chatApiFactory : new ScopedProvider(chatApiFactory);
            // ModuleFactory 25 joins the wrapped repository and chat API into one data source,
            // which is wrapped in turn.
            Provider chatDataSource = new ModuleFactory(this.chatRepositoryProvider, chatApiFactory, 25);
            chatDataSource = chatDataSource instanceof ScopedProvider ? chatDataSource : new ScopedProvider(chatDataSource);
            Provider chatApiProviderFactory = new ProviderFactory2(serviceProvider, chatDataSource, 1);
            this.chatApiProviderProvider = chatApiProviderFactory instanceof ScopedProvider ? chatApiProviderFactory : new ScopedProvider(chatApiProviderFactory);
            // ProfileDataFactory numbers 6 to 12 all read this.chatApiProviderProvider here; 9, 11
            // and 12 are wrapped, while 6, 7, 8 and 10 are not.
            ProfileDataFactory chatStateSource = new ProfileDataFactory(this.chatApiProviderProvider, 10);
            // NotificationsFactory3 is used again here, with 1, to build the chat state from the
            // context, the state source, the analytics wrapper and the repository.
            this.chatStateProvider = new NotificationsFactory3(component.contextProvider, chatStateSource, component.analyticsWrapperProvider, this.chatRepositoryProvider, 1);
            // The navigator field is unwrapped and is passed by value into the sender factory
            // below.
            this.chatNavigatorProvider = new ProfileDataFactory(this.chatApiProviderProvider, 8);
            Provider chatSenderStore = new ProfileDataFactory(this.chatApiProviderProvider, 9);
            chatSenderStore = chatSenderStore instanceof ScopedProvider ? chatSenderStore : new ScopedProvider(chatSenderStore);
            ProfileDataFactory chatSenderSource = new ProfileDataFactory(this.chatApiProviderProvider, 7);
            // DefaultProvider 1 builds the sender from six inputs, including the navigator field
            // and the app session; it is not wrapped.
            this.chatSenderProvider = new DefaultProvider(component.contextProvider, this.chatRepositoryProvider, this.chatNavigatorProvider, chatSenderStore, chatSenderSource, component.sessionProvider, 1);
            Provider chatReceiverSource = new ProfileDataFactory(this.chatApiProviderProvider, 11);
            chatReceiverSource = chatReceiverSource instanceof ScopedProvider ? chatReceiverSource : new ScopedProvider(chatReceiverSource);
            // The receiver reads the parent's unwrapped get-user provider and the wrapped receiver
            // source.
            this.chatReceiverProvider = new ModuleFactory(component.getUserUseCaseProvider, chatReceiverSource, 27);
            // The token store field is unwrapped and also feeds the store factory below.
            this.chatTokenStoreProvider = new ProfileDataFactory(this.chatApiProviderProvider, 6);
            Provider chatStoreSource = new ProfileDataFactory(this.chatApiProviderProvider, 12);
            chatStoreSource = chatStoreSource instanceof ScopedProvider ? chatStoreSource : new ScopedProvider(chatStoreSource);
            // The store takes the get-user provider, the token store field and the wrapped store
            // source.
            this.chatStoreProvider = new ProviderFactory3(component.getUserUseCaseProvider, this.chatTokenStoreProvider, chatStoreSource, 13);
        }
    }

    public static final class ProfileSubcomponentBuilder implements ProfileComponent.Builder {
        public final AppComponent appComponent;

        public ProfileSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class ProfileFeatureComponent implements ProfileComponent {
        public final AppComponent appComponent;

        public Provider<ProfileRepository> profileRepositoryProvider;
        public Provider<ProfileStore> profileStoreProvider;

        /**
         * The profile binding from the context is wrapped, an unwrapped ServiceFactory derives the
         * data source from it, and ProfileFactory 1 builds the wrapped repository on that source.
         * The store comes from the module alone.
         */
        public ProfileFeatureComponent(AppComponent component, ProfileModule profileModule, ComponentToken token) {
            this.appComponent = component;
            // ProfileFactory 0 reads the context, while ProfileFactory 1 below reads the data
            // source.
            Provider profileFactory = new ProfileFactory(profileModule, component.contextProvider, 0);
            Object obj = ScopedProvider.UNINITIALIZED;
            profileFactory = profileFactory instanceof ScopedProvider ? profileFactory : new ScopedProvider(profileFactory);
            ServiceFactory profileDataSource = new ServiceFactory(profileFactory, 0);
            Provider repositoryFactory = new ProfileFactory(profileModule, profileDataSource, 1);
            this.profileRepositoryProvider = repositoryFactory instanceof ScopedProvider ? repositoryFactory : new ScopedProvider(repositoryFactory);
            Provider storeFactory = new ProviderFactory(profileModule);
            this.profileStoreProvider = storeFactory instanceof ScopedProvider ? storeFactory : new ScopedProvider(storeFactory);
        }
    }

    public static final class ListSubcomponentBuilder implements ListComponent.Builder {
        public final AppComponent appComponent;

        public ListSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class ListFeatureComponent implements ListComponent {
        public final AppComponent appComponent;

        public Provider<ListApi> listApiProvider;
        public Provider<ListHttpApi> listHttpApiProvider;
        public Provider<BravoToListViewModel> listViewModelProvider;
        public Provider<ContentDetailViewModel> contentDetailViewModelProvider;
        public Provider<FiltersViewModel> filtersViewModelProvider;

        /**
         * The list API comes from the module and the list HTTP API from Retrofit; a data source
         * joins the two, and the repository is built on it. The content list and detail read that
         * repository and the filters read the HTTP API, so within one component they share these
         * objects.
         */
        public ListFeatureComponent(AppComponent component, ListModule listModule, ComponentToken token) {
            this.appComponent = component;
            // ProviderFactory over the ListModule yields the list API with no parent input.
            Provider listApiFactory = new ProviderFactory(listModule);
            Object obj = ScopedProvider.UNINITIALIZED;
            this.listApiProvider = listApiFactory instanceof ScopedProvider ? listApiFactory : new ScopedProvider(listApiFactory);
            Provider listHttpApiFactory = new ListModuleProvider2(listModule, component.retrofitProvider, 0);
            listHttpApiFactory = listHttpApiFactory instanceof ScopedProvider ? listHttpApiFactory : new ScopedProvider(listHttpApiFactory);
            // Stored after wrapping, so the field and the local passed below are one object.
            this.listHttpApiProvider = listHttpApiFactory;
            // ModuleFactory 19 joins the wrapped list API and HTTP API into the data source.
            Provider listDataSource = new ModuleFactory(this.listApiProvider, listHttpApiFactory, 19);
            listDataSource = listDataSource instanceof ScopedProvider ? listDataSource : new ScopedProvider(listDataSource);
            Provider listRepositoryFactory = new ListModuleProvider2(listModule, listDataSource, 1);
            listRepositoryFactory = listRepositoryFactory instanceof ScopedProvider ? listRepositoryFactory : new ScopedProvider(listRepositoryFactory);
            DelegatingProvider listUseCase = new DelegatingProvider(listRepositoryFactory, 17);
            // ProviderFactory3 12 builds the list view model from the use case, the analytics
            // wrapper and the list API; it is not wrapped.
            this.listViewModelProvider = new ProviderFactory3(listUseCase, component.analyticsWrapperProvider, this.listApiProvider, 12);
            // The detail use case is wrapped, and the detail view model reads it.
            Provider detailUseCase = new DelegatingProvider(listRepositoryFactory, 16);
            detailUseCase = detailUseCase instanceof ScopedProvider ? detailUseCase : new ScopedProvider(detailUseCase);
            // ModuleFactory 20 builds the detail view model with the analytics wrapper; it is not
            // wrapped.
            this.contentDetailViewModelProvider = new ModuleFactory(detailUseCase, component.analyticsWrapperProvider, 20);
            // The filters read the HTTP API, not the list repository. A wrapped source feeds the
            // filters repository (ListModuleProvider2 2, wrapped), then a use case, then the view
            // model, both of the last two being DelegatingProvider.
            Provider filtersSource = new DelegatingProvider(this.listHttpApiProvider, 15);
            filtersSource = filtersSource instanceof ScopedProvider ? filtersSource : new ScopedProvider(filtersSource);
            Provider filtersRepositoryFactory = new ListModuleProvider2(listModule, filtersSource, 2);
            filtersRepositoryFactory = filtersRepositoryFactory instanceof ScopedProvider ? filtersRepositoryFactory : new ScopedProvider(filtersRepositoryFactory);
            DelegatingProvider filtersUseCase = new DelegatingProvider(filtersRepositoryFactory, 18);
            // The field holds a DelegatingProvider directly as the view model provider; it is not
            // wrapped.
            this.filtersViewModelProvider = new DelegatingProvider(filtersUseCase, 19);
        }
    }

    public static final class ContentSubcomponentBuilder implements ContentComponent.Builder {
        public final AppComponent appComponent;

        public ContentSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class ContentFeatureComponent implements ContentComponent {
        public final AppComponent appComponent;

        public Provider<DogCache> dogCacheProvider;
        public Provider<OwnershipHttpApi> ownershipHttpApiProvider;
        public Provider<OwnershipRepository> ownershipRepositoryProvider;
        public Provider<OwnershipViewModel> ownershipViewModelProvider;
        public Provider<OwnershipUseCase> ownershipUseCaseProvider;
        public Provider<DogRepository> dogRepositoryProvider;
        public Provider<DogsUseCase> dogsUseCaseProvider;
        public Provider<OwnershipsUseCase> ownershipsUseCaseProvider;
        public Provider<DogUseCase> dogUseCaseProvider;
        public Provider<DogProfileViewModel> dogProfileViewModelProvider;
        public Provider<DogProfileEditViewModel> dogProfileEditViewModelProvider;
        public Provider<OwnershipRequestsViewModel> ownershipRequestsViewModelProvider;
        public Provider<DogDetailRepository> dogDetailRepositoryProvider;
        public Provider<DogNameViewModel> dogNameViewModelProvider;
        public Provider<DogBreedViewModel> dogBreedViewModelProvider;
        public Provider<DogBirthViewModel> dogBirthViewModelProvider;
        public Provider<DogGenderViewModel> dogGenderViewModelProvider;
        public Provider<DogColorViewModel> dogColorViewModelProvider;
        public Provider<DogChipViewModel> dogChipViewModelProvider;
        public Provider<DogSummaryViewModel> dogSummaryViewModelProvider;
        public Provider<DogSizeViewModel> dogSizeViewModelProvider;
        public Provider<DogCoatViewModel> dogCoatViewModelProvider;
        public Provider<DogWeightViewModel> dogWeightViewModelProvider;
        public Provider<DogHealthViewModel> dogHealthViewModelProvider;
        public Provider<DogSterilizationViewModel> dogSterilizationViewModelProvider;
        public Provider<DogOriginViewModel> dogOriginViewModelProvider;
        public Provider<DogPhotoViewModel> dogPhotoViewModelProvider;
        public Provider<OwnershipTransferViewModel> ownershipTransferViewModelProvider;
        public Provider<DogVaccinesViewModel> dogVaccinesViewModelProvider;
        public Provider<DogTreatmentsViewModel> dogTreatmentsViewModelProvider;
        public Provider<AddTreatmentViewModel> addTreatmentViewModelProvider;
        public Provider<DogVisitsViewModel> dogVisitsViewModelProvider;
        public Provider<AddVisitViewModel> addVisitViewModelProvider;
        public Provider<DogDocumentsViewModel> dogDocumentsViewModelProvider;
        public Provider<DogNotesViewModel> dogNotesViewModelProvider;
        public Provider<DogDetailViewModel> dogDetailViewModelProvider;
        public Provider<DogOwnersViewModel> dogOwnersViewModelProvider;
        public Provider<DogEventsViewModel> dogEventsViewModelProvider;
        public Provider<DogHistoryViewModel> dogHistoryViewModelProvider;
        public Provider<DogLostViewModel> dogLostViewModelProvider;
        public Provider<DogSettingsViewModel> dogSettingsViewModelProvider;
        public Provider<DogEventDetailViewModel> dogEventDetailViewModelProvider;

        /**
         * One dog cache feeds both the ownership and the dog data sources; each source is joined
         * with its own HTTP API from Retrofit and topped by a wrapped repository. The four use
         * cases are wrapped, and the view model providers below read these repositories, use cases
         * or the detail repository. ProviderFactory4 serves the dog API (0), dog repository (1),
         * ownership API (2), ownership repository (3) and requests repository (4).
         */
        public ContentFeatureComponent(AppComponent component, ServiceProvider serviceProvider, ComponentToken token) {
            this.appComponent = component;
            Provider cacheFactory = new ProviderFactory(serviceProvider);
            Object obj = ScopedProvider.UNINITIALIZED;
            // The cache must be assigned before both data sources, which take this field by value.
            this.dogCacheProvider = cacheFactory instanceof ScopedProvider ? cacheFactory : new ScopedProvider(cacheFactory);
            Provider ownershipApiFactory = new ProviderFactory4(serviceProvider, component.retrofitProvider, 2);
            ownershipApiFactory = ownershipApiFactory instanceof ScopedProvider ? ownershipApiFactory : new ScopedProvider(ownershipApiFactory);
            this.ownershipHttpApiProvider = ownershipApiFactory;
            Provider ownershipDataSource = new ModuleFactory(this.dogCacheProvider, ownershipApiFactory, 6);
            ownershipDataSource = ownershipDataSource instanceof ScopedProvider ? ownershipDataSource : new ScopedProvider(ownershipDataSource);
            Provider ownershipRepositoryFactory = new ProviderFactory4(serviceProvider, ownershipDataSource, 3);
            ownershipRepositoryFactory = ownershipRepositoryFactory instanceof ScopedProvider ? ownershipRepositoryFactory : new ScopedProvider(ownershipRepositoryFactory);
            this.ownershipRepositoryProvider = ownershipRepositoryFactory;
            // ServiceFactory is selected by its last number: over the ownership repository it
            // serves 11, 16, 23, 27 and 28, over the dog repository a longer set, and over the
            // ownership HTTP API 10.
            ServiceFactory ownershipSource = new ServiceFactory(ownershipRepositoryFactory, 28);
            // The ownership view model reads the ownership source, the analytics wrapper and the
            // cache; it is not wrapped.
            this.ownershipViewModelProvider = new ProviderFactory3(ownershipSource, component.analyticsWrapperProvider, this.dogCacheProvider, 8);
            Provider ownershipUseCaseFactory = new ServiceFactory(ownershipRepositoryFactory, 11);
            this.ownershipUseCaseProvider = ownershipUseCaseFactory instanceof ScopedProvider ? ownershipUseCaseFactory : new ScopedProvider(ownershipUseCaseFactory);
            Provider dogApiFactory = new ProviderFactory4(serviceProvider, component.retrofitProvider, 0);
            dogApiFactory = dogApiFactory instanceof ScopedProvider ? dogApiFactory : new ScopedProvider(dogApiFactory);
            Provider dogDataSource = new ModuleFactory(this.dogCacheProvider, dogApiFactory, 5);
            dogDataSource = dogDataSource instanceof ScopedProvider ? dogDataSource : new ScopedProvider(dogDataSource);
            Provider dogRepositoryFactory = new ProviderFactory4(serviceProvider, dogDataSource, 1);
            dogRepositoryFactory = dogRepositoryFactory instanceof ScopedProvider ? dogRepositoryFactory : new ScopedProvider(dogRepositoryFactory);
            this.dogRepositoryProvider = dogRepositoryFactory;
            Provider dogsUseCaseFactory = new ServiceFactory(dogRepositoryFactory, 26);
            this.dogsUseCaseProvider = dogsUseCaseFactory instanceof ScopedProvider ? dogsUseCaseFactory : new ScopedProvider(dogsUseCaseFactory);
            // Reads the field, which is already assigned above, rather than the local; both hold
            // the same provider.
            Provider ownershipsUseCaseFactory = new ServiceFactory(this.ownershipRepositoryProvider, 27);
            this.ownershipsUseCaseProvider = ownershipsUseCaseFactory instanceof ScopedProvider ? ownershipsUseCaseFactory : new ScopedProvider(ownershipsUseCaseFactory);
            // Wrapped into a local and then stored; the dog profile factory below receives the
            // local, which is the same object as the field.
            Provider dogUseCaseFactory = new ServiceFactory(this.dogRepositoryProvider, 24);
            dogUseCaseFactory = dogUseCaseFactory instanceof ScopedProvider ? dogUseCaseFactory : new ScopedProvider(dogUseCaseFactory);
            this.dogUseCaseProvider = dogUseCaseFactory;
            ServiceFactory dogProfileSource = new ServiceFactory(this.dogRepositoryProvider, 18);
            // The dog profile view model has its own factory class taking seven inputs: the
            // context, four wrapped use cases, the analytics wrapper and an unwrapped profile
            // source.
            this.dogProfileViewModelProvider = new DogProfileViewModelFactory(component.contextProvider, this.ownershipUseCaseProvider, this.dogsUseCaseProvider, this.ownershipsUseCaseProvider, dogUseCaseFactory, component.analyticsWrapperProvider, dogProfileSource);
            ServiceFactory dogProfileEditSource = new ServiceFactory(this.dogRepositoryProvider, 22);
            ServiceFactory dogProfileDataSource = new ServiceFactory(this.dogRepositoryProvider, 14);
            // The edit view model reads two unwrapped sources over the dog repository (22 and 14)
            // and the context.
            this.dogProfileEditViewModelProvider = new ProviderFactory3(component.contextProvider, dogProfileEditSource, dogProfileDataSource, 6);
            // Ownership requests start from ServiceFactory 10 over the ownership HTTP API, not
            // from the repository. Their repository (ProviderFactory4 4) is wrapped; the use case
            // and the view model are not.
            Provider requestsSource = new ServiceFactory(this.ownershipHttpApiProvider, 10);
            requestsSource = requestsSource instanceof ScopedProvider ? requestsSource : new ScopedProvider(requestsSource);
            Provider requestsRepositoryFactory = new ProviderFactory4(serviceProvider, requestsSource, 4);
            requestsRepositoryFactory = requestsRepositoryFactory instanceof ScopedProvider ? requestsRepositoryFactory : new ScopedProvider(requestsRepositoryFactory);
            ServiceFactory requestsUseCase = new ServiceFactory(requestsRepositoryFactory, 29);
            this.ownershipRequestsViewModelProvider = new DelegatingProvider(requestsUseCase, 14);
            // The detail repository is derived from the dog repository and wrapped. The fourteen
            // per-field view models below, from name to photo, all read it.
            Provider detailRepositoryFactory = new DelegatingProvider(this.dogRepositoryProvider, 2);
            detailRepositoryFactory = detailRepositoryFactory instanceof ScopedProvider ? detailRepositoryFactory : new ScopedProvider(detailRepositoryFactory);
            this.dogDetailRepositoryProvider = detailRepositoryFactory;
            // A local alias for the parent's context provider, used by the view models below.
            Provider<Context> contextProvider = component.contextProvider;
            // ModuleFactory numbers 7 to 14, with the context and the detail repository, give the
            // simple field view models: name 9, breed 7, gender 10, colour 8, size 12, coat 11,
            // origin 13 and weight 14.
            this.dogNameViewModelProvider = new ModuleFactory(contextProvider, detailRepositoryFactory, 9);
            this.dogBreedViewModelProvider = new ModuleFactory(contextProvider, detailRepositoryFactory, 7);
            // The birth and chip view models each add a wrapped source over the dog repository
            // (DelegatingProvider 3 here, ServiceFactory 13 below).
            Provider birthSource = new DelegatingProvider(this.dogRepositoryProvider, 3);
            birthSource = birthSource instanceof ScopedProvider ? birthSource : new ScopedProvider(birthSource);
            // ProviderFactory3 4 builds the birth view model; it reads the detail repository
            // through the field, the same object as the local.
            this.dogBirthViewModelProvider = new ProviderFactory3(birthSource, contextProvider, this.dogDetailRepositoryProvider, 4);
            this.dogGenderViewModelProvider = new ModuleFactory(contextProvider, this.dogDetailRepositoryProvider, 10);
            this.dogColorViewModelProvider = new ModuleFactory(contextProvider, this.dogDetailRepositoryProvider, 8);
            Provider chipSource = new ServiceFactory(this.dogRepositoryProvider, 13);
            chipSource = chipSource instanceof ScopedProvider ? chipSource : new ScopedProvider(chipSource);
            this.dogChipViewModelProvider = new ProviderFactory3(contextProvider, chipSource, this.dogDetailRepositoryProvider, 5);
            // Summary, health, sterilization and photo need only the detail repository, each
            // through a DelegatingProvider (7, 4, 6 and 5).
            this.dogSummaryViewModelProvider = new DelegatingProvider(this.dogDetailRepositoryProvider, 7);
            this.dogSizeViewModelProvider = new ModuleFactory(contextProvider, this.dogDetailRepositoryProvider, 12);
            this.dogCoatViewModelProvider = new ModuleFactory(contextProvider, this.dogDetailRepositoryProvider, 11);
            this.dogWeightViewModelProvider = new ModuleFactory(contextProvider, this.dogDetailRepositoryProvider, 14);
            this.dogHealthViewModelProvider = new DelegatingProvider(this.dogDetailRepositoryProvider, 4);
            this.dogSterilizationViewModelProvider = new DelegatingProvider(this.dogDetailRepositoryProvider, 6);
            this.dogOriginViewModelProvider = new ModuleFactory(contextProvider, this.dogDetailRepositoryProvider, 13);
            this.dogPhotoViewModelProvider = new DelegatingProvider(this.dogDetailRepositoryProvider, 5);
            // The ownership transfer source is read again below by the owners view model.
            ServiceFactory ownershipTransferSource = new ServiceFactory(this.ownershipRepositoryProvider, 16);
            ServiceFactory dogTransferSource = new ServiceFactory(this.dogRepositoryProvider, 15);
            // ModuleFactory 17 builds the transfer view model from the ownership and dog transfer
            // sources.
            this.ownershipTransferViewModelProvider = new ModuleFactory(ownershipTransferSource, dogTransferSource, 17);
            ServiceFactory vaccinesSource = new ServiceFactory(this.dogRepositoryProvider, 25);
            this.dogVaccinesViewModelProvider = new DelegatingProvider(vaccinesSource, 8);
            // One unwrapped treatments source feeds both the treatments list (9) and the
            // add-treatment view model (11); visits work the same way with 10 and 12.
            ServiceFactory treatmentsSource = new ServiceFactory(this.dogRepositoryProvider, 12);
            this.dogTreatmentsViewModelProvider = new DelegatingProvider(treatmentsSource, 9);
            this.addTreatmentViewModelProvider = new DelegatingProvider(treatmentsSource, 11);
            ServiceFactory visitsSource = new ServiceFactory(this.dogRepositoryProvider, 17);
            this.dogVisitsViewModelProvider = new DelegatingProvider(visitsSource, 10);
            this.addVisitViewModelProvider = new DelegatingProvider(visitsSource, 12);
            ServiceFactory documentsSource = new ServiceFactory(this.dogRepositoryProvider, 20);
            this.dogDocumentsViewModelProvider = new ModuleFactory(component.analyticsWrapperProvider, documentsSource, 15);
            ServiceFactory notesSource = new ServiceFactory(this.dogRepositoryProvider, 19);
            this.dogNotesViewModelProvider = new ModuleFactory(notesSource, contextProvider, 16);
            // The detail, history, lost and settings view models read the wrapped dogs use case;
            // detail also reads the ownership use case, and history the ownerships use case.
            this.dogDetailViewModelProvider = new ProviderFactory3(contextProvider, this.dogsUseCaseProvider, this.ownershipUseCaseProvider, 11);
            ServiceFactory ownersSource = new ServiceFactory(this.ownershipRepositoryProvider, 23);
            // CompositeProviderFactory 1 builds the owners view model from five inputs, reusing
            // the transfer source and the wrapped dog use case.
            this.dogOwnersViewModelProvider = new CompositeProviderFactory(contextProvider, ownersSource, ownershipTransferSource, component.analyticsWrapperProvider, this.dogUseCaseProvider, 1);
            // DelegatingProvider 0 and ServiceFactory 21 over the dog repository feed the events
            // list; the same ServiceFactory source also backs the event detail view model at the
            // end.
            DelegatingProvider eventsRepository = new DelegatingProvider(this.dogRepositoryProvider, 0);
            ServiceFactory eventsSource = new ServiceFactory(this.dogRepositoryProvider, 21);
            this.dogEventsViewModelProvider = new ProviderFactory3(contextProvider, eventsRepository, eventsSource, 7);
            this.dogHistoryViewModelProvider = new ProviderFactory3(contextProvider, this.dogsUseCaseProvider, this.ownershipsUseCaseProvider, 9);
            DelegatingProvider lostSource = new DelegatingProvider(this.dogRepositoryProvider, 1);
            this.dogLostViewModelProvider = new ProviderFactory3(contextProvider, this.dogsUseCaseProvider, lostSource, 10);
            this.dogSettingsViewModelProvider = new ModuleFactory(contextProvider, this.dogsUseCaseProvider, 18);
            this.dogEventDetailViewModelProvider = new DelegatingProvider(eventsSource, 13);
        }
    }

    public static final class TopicSubcomponentBuilder implements TopicCallbacks.Builder {
        public final AppComponent appComponent;

        public TopicSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class TopicFeatureComponent implements TopicCallbacks {
        public final AppComponent appComponent;

        public Provider<TopicRepository> topicRepositoryProvider;
        public Provider<TopicUseCase> topicUseCaseProvider;
        public Provider<String> primaryTextProvider;
        public Provider<String> secondaryTextProvider;
        public Provider<TopicViewModel> topicViewModelProvider;
        public Provider<TopicListViewModel> topicListViewModelProvider;
        public Provider<TopicMediaViewModel> topicMediaViewModelProvider;
        public Provider<TopicDetailViewModel> topicDetailViewModelProvider;

        /**
         * TopicApiFactory 1 makes the topic API from Retrofit and wraps it; a data source is
         * derived from it, and TopicApiFactory 2 builds the wrapped repository on that source. The
         * use case and the list, media and detail view models all depend on these.
         * TopicValueFactory gives two wrapped String providers (1 and 2) and a third wrapped value
         * (0).
         */
        public TopicFeatureComponent(AppComponent component, TopicModule topicModule, ComponentToken token) {
            this.appComponent = component;
            Provider topicApiFactory = new TopicApiFactory(topicModule, component.retrofitProvider, 1);
            Object obj = ScopedProvider.UNINITIALIZED;
            topicApiFactory = topicApiFactory instanceof ScopedProvider ? topicApiFactory : new ScopedProvider(topicApiFactory);
            ProfileDataFactory topicDataSource = new ProfileDataFactory(topicApiFactory, 0);
            Provider topicRepositoryFactory = new TopicApiFactory(topicModule, topicDataSource, 2);
            topicRepositoryFactory = topicRepositoryFactory instanceof ScopedProvider ? topicRepositoryFactory : new ScopedProvider(topicRepositoryFactory);
            this.topicRepositoryProvider = topicRepositoryFactory;
            // The use case is unwrapped, and both the topic view model and the detail view model
            // read it.
            this.topicUseCaseProvider = new ProfileDataFactory(topicRepositoryFactory, 2);
            Provider primaryTextFactory = new TopicValueFactory(topicModule, 1);
            this.primaryTextProvider = primaryTextFactory instanceof ScopedProvider ? primaryTextFactory : new ScopedProvider(primaryTextFactory);
            Provider secondaryTextFactory = new TopicValueFactory(topicModule, 2);
            this.secondaryTextProvider = secondaryTextFactory instanceof ScopedProvider ? secondaryTextFactory : new ScopedProvider(secondaryTextFactory);
            Provider topicValueFactory = new TopicValueFactory(topicModule, 0);
            topicValueFactory = topicValueFactory instanceof ScopedProvider ? topicValueFactory : new ScopedProvider(topicValueFactory);
            // DefaultProvider 0 combines the app session, the use case, both text providers, the
            // third topic value and the context.
            this.topicViewModelProvider = new DefaultProvider(component.sessionProvider, this.topicUseCaseProvider, this.primaryTextProvider, this.secondaryTextProvider, topicValueFactory, component.contextProvider, 0);
            // The list view model is two ProfileDataFactory steps away from the repository: 1
            // makes the source and 3 the view model.
            ProfileDataFactory topicListSource = new ProfileDataFactory(this.topicRepositoryProvider, 1);
            this.topicListViewModelProvider = new ProfileDataFactory(topicListSource, 3);
            // TopicApiFactory 0 takes the context, not Retrofit, and feeds the media view model.
            Provider mediaFactory = new TopicApiFactory(topicModule, component.contextProvider, 0);
            mediaFactory = mediaFactory instanceof ScopedProvider ? mediaFactory : new ScopedProvider(mediaFactory);
            this.topicMediaViewModelProvider = new ProfileDataFactory(mediaFactory, 4);
            this.topicDetailViewModelProvider = new ProfileDataFactory(this.topicUseCaseProvider, 5);
        }
    }

    public static final class PetsSubcomponentBuilder implements PetsComponent.Builder {
        public final AppComponent appComponent;

        public PetsSubcomponentBuilder(AppComponent component, ComponentToken token) {
            this.appComponent = component;
        }
    }

    public static final class PetsFeatureComponent implements PetsComponent {
        public final AppComponent appComponent;

        public Provider<PetsRepository> petsRepositoryProvider;
        public Provider<PetsSettings> petsSettingsProvider;
        public Provider<PetsViewModel> petsViewModelProvider;
        public Provider<PetsUseCase> petsUseCaseProvider;
        public Provider<PetsMapViewModel> petsMapViewModelProvider;
        public Provider<PetsListViewModel> petsListViewModelProvider;
        public Provider<PetsSearchUseCase> petsSearchUseCaseProvider;
        public Provider<PetsSearchManager> petsSearchManagerProvider;
        public Provider<String> petsTextProvider;
        public Provider<PetsSearchViewModel> petsSearchViewModelProvider;
        public Provider<PetsDetailViewModel> petsDetailViewModelProvider;
        public Provider<PetsEditViewModel> petsEditViewModelProvider;

        /**
         * Takes four modules. The network, remote and sync modules each pair with one
         * PetsApiFactory API from Retrofit (1, 0 and 2) and a ServiceFactory data source, and
         * build their own repository. The network repository becomes petsRepositoryProvider; the
         * remote one feeds the pets view model, and the sync one feeds the search use case and
         * manager. PetsValueFactory gives the settings (0), a text (1) and a search value (2).
         */
        public PetsFeatureComponent(AppComponent component, PetsRemoteModule petsRemoteModule, PetsModule petsModule, PetsNetworkModule petsNetworkModule, PetsSyncModule petsSyncModule, ComponentToken token) {
            this.appComponent = component;
            Provider petsApiFactory = new PetsApiFactory(petsModule, component.retrofitProvider, 1);
            Object obj = ScopedProvider.UNINITIALIZED;
            petsApiFactory = petsApiFactory instanceof ScopedProvider ? petsApiFactory : new ScopedProvider(petsApiFactory);
            ServiceFactory petsDataSource = new ServiceFactory(petsApiFactory, 2);
            // The same class v_2 builds all three repositories; only the module and the data
            // source passed to it differ.
            Provider petsRepositoryFactory = new androidx.appcompat.widget.v_2(petsNetworkModule, petsDataSource);
            this.petsRepositoryProvider = petsRepositoryFactory instanceof ScopedProvider ? petsRepositoryFactory : new ScopedProvider(petsRepositoryFactory);
            Provider settingsFactory = new PetsValueFactory(petsModule, 0);
            // The settings are wrapped and read by the pets, map, list and search view models.
            this.petsSettingsProvider = settingsFactory instanceof ScopedProvider ? settingsFactory : new ScopedProvider(settingsFactory);
            Provider remoteApiFactory = new PetsApiFactory(petsModule, component.retrofitProvider, 0);
            remoteApiFactory = remoteApiFactory instanceof ScopedProvider ? remoteApiFactory : new ScopedProvider(remoteApiFactory);
            ServiceFactory remoteDataSource = new ServiceFactory(remoteApiFactory, 1);
            Provider remoteRepositoryFactory = new androidx.appcompat.widget.v_2(petsRemoteModule, remoteDataSource);
            remoteRepositoryFactory = remoteRepositoryFactory instanceof ScopedProvider ? remoteRepositoryFactory : new ScopedProvider(remoteRepositoryFactory);
            // The pets view model is built in two steps: ProviderFactory3 0 over the remote
            // repository, session and analytics wrapper, then ModuleFactory 0 adding the settings.
            // Neither step is wrapped.
            ProviderFactory3 petsViewModelSource = new ProviderFactory3(remoteRepositoryFactory, component.sessionProvider, component.analyticsWrapperProvider, 0);
            this.petsViewModelProvider = new ModuleFactory(petsViewModelSource, this.petsSettingsProvider, 0);
            ServiceFactory petsUseCaseFactory = new ServiceFactory(this.petsRepositoryProvider, 5);
            // The use case field and the map factory share the one ServiceFactory object.
            this.petsUseCaseProvider = petsUseCaseFactory;
            this.petsMapViewModelProvider = new ModuleFactory(petsUseCaseFactory, this.petsSettingsProvider, 3);
            ServiceFactory petsListSource = new ServiceFactory(this.petsRepositoryProvider, 3);
            this.petsListViewModelProvider = new ModuleFactory(petsListSource, this.petsSettingsProvider, 2);
            Provider syncApiFactory = new PetsApiFactory(petsModule, component.retrofitProvider, 2);
            syncApiFactory = syncApiFactory instanceof ScopedProvider ? syncApiFactory : new ScopedProvider(syncApiFactory);
            ServiceFactory syncDataSource = new ServiceFactory(syncApiFactory, 8);
            Provider searchRepositoryFactory = new androidx.appcompat.widget.v_2(petsSyncModule, syncDataSource);
            searchRepositoryFactory = searchRepositoryFactory instanceof ScopedProvider ? searchRepositoryFactory : new ScopedProvider(searchRepositoryFactory);
            // The search use case is unwrapped, over the wrapped sync repository.
            this.petsSearchUseCaseProvider = new ServiceFactory(searchRepositoryFactory, 9);
            // The search manager reads the sync repository with the session and the analytics
            // wrapper; it is not wrapped.
            this.petsSearchManagerProvider = new ProviderFactory3(searchRepositoryFactory, component.sessionProvider, component.analyticsWrapperProvider, 3);
            Provider textFactory = new PetsValueFactory(petsModule, 1);
            this.petsTextProvider = textFactory instanceof ScopedProvider ? textFactory : new ScopedProvider(textFactory);
            Provider searchValueFactory = new PetsValueFactory(petsModule, 2);
            searchValueFactory = searchValueFactory instanceof ScopedProvider ? searchValueFactory : new ScopedProvider(searchValueFactory);
            // CompositeProviderFactory 0 gathers the search use case and manager, the text, the
            // search value and the settings.
            this.petsSearchViewModelProvider = new CompositeProviderFactory(this.petsSearchUseCaseProvider, this.petsSearchManagerProvider, this.petsTextProvider, searchValueFactory, this.petsSettingsProvider, 0);
            // For the detail view model, ModuleFactory 1 joins the repository and the session, and
            // ServiceFactory 6 turns that into the view model.
            ModuleFactory petsDetailSource = new ModuleFactory(this.petsRepositoryProvider, component.sessionProvider, 1);
            this.petsDetailViewModelProvider = new ServiceFactory(petsDetailSource, 6);
            ServiceFactory petsEditSource = new ServiceFactory(this.petsRepositoryProvider, 4);
            // The edit view model reads the session, an edit source over the repository and the
            // same use case object the map view model uses.
            this.petsEditViewModelProvider = new ProviderFactory3(component.sessionProvider, petsEditSource, this.petsUseCaseProvider, 2);
        }
    }
}
