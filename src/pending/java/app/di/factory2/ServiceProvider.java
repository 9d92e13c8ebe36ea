/*
 * The first commit's switch factory as it stood. The built copy,
 * src/main/java/app/di/factory2/ServiceProvider.java, keeps the cases the graph uses; the other cases
 * here build types that exist nowhere in the tree. Kept outside the build, as the second copy.
 */
package app.di.factory2;

import android.content.Context;
import android.content.SharedPreferences;

import adddog.AddDogAdvancedViewModel;
import analytics.AppAnalytics;
import app.dog.antiparassitarie.AddAntiparassitarieViewModel;
import choice.ChoiceViewModel;
import com.beltarex.bravoto.list.data.ListHttpApi;
import com.beltarex.bravoto.notifications.data.NotificationsHttpApi;
import com.beltarex.bravoto.user.data.MeHttpApi;
import app.dogs.detail2.DogTreatmentsViewModel;
import filters.FiltersViewModel;
import form.FormViewModel;
import item.ItemViewModel;
import lists.ListRepositoryImpl;
import app.logging2.ToastTree;
import profile.data.MeRepositoryImpl;
import app.notifications.data.NotificationsRepositoryImpl;
import photo.DogPhotoViewModel;
import preferences.PreferencesStorage;
import profile.AccountViewModel;
import profile.LogoutViewModel;
import profile.ProfileRepository;
import profile.ProfileViewModel;
import profile.SettingsViewModel;
import app.data.search.DogListRepository;
import app.data.search.RepositoryHolder;
import app.data.search.RepositoryPagingSource;
import app.data.search.SearchPagingSource;
import app.data.search.SearchRepository;
import sharelink.ShareLinkViewModel;
import tracking.AnalyticsTracker;
import treatmentform.TreatmentFormViewModel;
import treatments.TreatmentFiltersViewModel;
import userprofile.ProfileDataSource;
import userprofile.ProfileRepositoryImpl;
import app.vaccination.add.AddVaccinationViewModel;

import javax.inject.Provider;

/**
 * Pairs one upstream Provider with an integer id. get() casts the upstream value to the type
 * needed by the constructor for that id and wraps it. Each call builds a new object and asks the
 * delegate again, so results are shared only if the delegate itself returns a shared value.
 */
public final class ServiceProvider implements Provider {
    /**
     * Must yield the type that this id's case casts to; a mismatch shows up as a
     * ClassCastException at get(), not at construction.
     */
    public final Provider delegate;
    public final int switchingId;

    public ServiceProvider(Provider delegate, int switchingId) {
        this.delegate = delegate;
        this.switchingId = switchingId;
    }

    @Override
    public Object get() {
        // Ids 0 to 28 each have a case here; every other id goes to default.
        switch (switchingId) {
            case 0:
                // A switch body is one scope, so cases 1–3 reassign this local rather than
                // declaring it again; the same pattern recurs below.
                DogRepository dogRepository = (DogRepository) delegate.get();
                return new LinkDeviceToDogUseCase(dogRepository);
            case 1:
                dogRepository = (DogRepository) delegate.get();
                return new GetDogTreatmentsUseCase(dogRepository);
            case 2:
                dogRepository = (DogRepository) delegate.get();
                return new AddTreatmentUseCase(dogRepository);
            case 3:
                dogRepository = (DogRepository) delegate.get();
                return new DeleteTreatmentUseCase(dogRepository);
            case 4:
                // Ids 4–7 wrap an AddTreatmentUseCase. A ServiceProvider with id 2 returns a new
                // one on each get(), so it fits as their delegate.
                AddTreatmentUseCase addTreatmentUseCase = (AddTreatmentUseCase) delegate.get();
                return new FormViewModel(addTreatmentUseCase);
            case 5:
                addTreatmentUseCase = (AddTreatmentUseCase) delegate.get();
                return new TreatmentFormViewModel(addTreatmentUseCase);
            case 6:
                addTreatmentUseCase = (AddTreatmentUseCase) delegate.get();
                return new ChoiceViewModel(addTreatmentUseCase);
            case 7:
                addTreatmentUseCase = (AddTreatmentUseCase) delegate.get();
                return new AddDogAdvancedViewModel(addTreatmentUseCase);
            case 8:
                // GetTreatmentsUseCase is a different type from the GetDogTreatmentsUseCase built
                // by id 1, so id 1's output does not pass this cast.
                GetTreatmentsUseCase getTreatmentsUseCase = (GetTreatmentsUseCase) delegate.get();
                return new DogTreatmentsViewModel(getTreatmentsUseCase);
            case 9:
                // Ids 9 and 11 both wrap a CreateDogUseCase, and ids 10 and 12 both wrap a
                // GetDogShareLinkUseCase. Because those ids interleave, each later case reuses the
                // local declared in the earlier one.
                CreateDogUseCase createDogUseCase = (CreateDogUseCase) delegate.get();
                return new AddAntiparassitarieViewModel(createDogUseCase);
            case 10:
                GetDogShareLinkUseCase getDogShareLinkUseCase = (GetDogShareLinkUseCase) delegate.get();
                return new ItemViewModel(getDogShareLinkUseCase);
            case 11:
                createDogUseCase = (CreateDogUseCase) delegate.get();
                return new AddVaccinationViewModel(createDogUseCase);
            case 12:
                getDogShareLinkUseCase = (GetDogShareLinkUseCase) delegate.get();
                return new ShareLinkViewModel(getDogShareLinkUseCase);
            case 13:
                UploadDogPhotoUseCase uploadDogPhotoUseCase = (UploadDogPhotoUseCase) delegate.get();
                return new DogPhotoViewModel(uploadDogPhotoUseCase);
            case 14:
                TreatmentsPagingSource treatmentsPagingSource = (TreatmentsPagingSource) delegate.get();
                return new TreatmentFiltersViewModel(treatmentsPagingSource);
            case 15:
                ListHttpApi listHttpApi = (ListHttpApi) delegate.get();
                return new ListRepositoryImpl(listHttpApi);
            case 16:
                // Ids 16 and 17 wrap the same SearchRepository type in a RepositoryHolder and a
                // SearchPagingSource respectively.
                SearchRepository repository = (SearchRepository) delegate.get();
                return new RepositoryHolder(repository);
            case 17:
                repository = (SearchRepository) delegate.get();
                return new SearchPagingSource(repository);
            case 18:
                DogListRepository dogListRepository = (DogListRepository) delegate.get();
                // Id 19 casts its delegate to RepositoryPagingSource, which is the type returned
                // here, so a provider with id 18 can feed one with id 19.
                return new RepositoryPagingSource(dogListRepository);
            case 19:
                RepositoryPagingSource repositoryPagingSource = (RepositoryPagingSource) delegate.get();
                return new FiltersViewModel(repositoryPagingSource);
            case 20:
                NotificationsHttpApi notificationsHttpApi = (NotificationsHttpApi) delegate.get();
                return new NotificationsRepositoryImpl(notificationsHttpApi);
            case 21:
                // Ids 21–24 each build a different view model from a ProfileRepository.
                ProfileRepository profileRepository = (ProfileRepository) delegate.get();
                return new ProfileViewModel(profileRepository);
            case 22:
                profileRepository = (ProfileRepository) delegate.get();
                return new SettingsViewModel(profileRepository);
            case 23:
                profileRepository = (ProfileRepository) delegate.get();
                return new LogoutViewModel(profileRepository);
            case 24:
                profileRepository = (ProfileRepository) delegate.get();
                return new AccountViewModel(profileRepository);
            case 25:
                SharedPreferences sharedPreferences = (SharedPreferences) delegate.get();
                return new PreferencesStorage(sharedPreferences);
            case 26:
                ProfileDataSource profileDataSource = (ProfileDataSource) delegate.get();
                // Id 26 wraps a ProfileDataSource, not a ProfileRepository, so its delegate
                // differs from that of ids 21–24.
                return new ProfileRepositoryImpl(profileDataSource);
            case 27:
                AppAnalytics analytics = (AppAnalytics) delegate.get();
                return new AnalyticsTracker(analytics);
            case 28:
                Context context = (Context) delegate.get();
                return new ToastTree(context);
            // Any id not listed, including negative ones and values above 28, lands here and casts
            // its delegate to MeHttpApi.
            default:
                MeHttpApi meHttpApi = (MeHttpApi) delegate.get();
                return new MeRepositoryImpl(meHttpApi);
        }
    }
}
