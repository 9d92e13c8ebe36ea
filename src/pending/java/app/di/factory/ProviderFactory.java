/*
 * Builds one of sixteen kinds of object on each get call, the kind chosen by the index given at
 * construction: use cases, view models, a dispatcher pair or a settings store. Each instance holds
 * three inner providers and passes their results, cast to the types the chosen case needs, as the
 * three constructor arguments in fixed order. Nothing is cached here, so each get runs all three
 * inner providers again and constructs a new object.
 */
package app.di.factory;

import android.content.Context;

import app.contents.ContentsUseCase;

import app.data.search.SearchPagingSource;

import app.devicelink.DeviceLinkViewModel;

import app.di.factory2.AddTreatmentUseCase;
import app.di.factory2.DeleteDogUseCase;
import app.di.factory2.DeleteOwnershipUseCase;
import app.di.factory2.DeleteTreatmentUseCase;
import app.di.factory2.FlagDogAsFoundUseCase;
import app.di.factory2.GetDogTreatmentsUseCase;
import app.di.factory2.GetDogUseCase;
import app.di.factory2.GetOwnershipUseCase;
import app.di.factory2.LinkDeviceToDogUseCase;
import app.di.factory2.OwnershipsListPagingSource;
import app.di.factory2.UpdateDogUseCase;
import app.di.factory2.UploadDogPhotoUseCase;

import app.dispatchers.Dispatcher;

import app.dogs.add.AddDogBaseViewModel;

import app.dogs.data.DogsRepository;

import app.dogs.detail.DogDeviceViewModel;

import app.dogs.overview.DogDetailViewModel;

import app.dogs.viewmodel.DogListViewModel;

import app.list.presentation.BravoToListViewModel;

import app.presentation.util.BravoToAnalytics;

import app.solrorix.PasswordRecoveryRepository;
import app.solrorix.ResendOtpUseCase;
import app.solrorix.SessionAnalyticsUseCase;
import app.solrorix.VerifyOtpUseCase;

import app.solrorix.ui.PasswordRecoveryViewModel;

import app.reports.addreport.AddReportViewModel;

import app.report.missing.MissingReportViewModel;

import app.report.notes.DortaToReportNotesViewModel;

import domain.dog.DogFlagUseCase;
import domain.dog.PhotoUploadUseCase;

import app.search.SearchRepository;
import app.search.SearchUseCase;

import app.session.BravoToSession;

import app.settings.SettingsStore;

import app.dogs.share.ShapeableViewModel;

import app.threading.DispatcherPair;

import app.user.GetUserUseCase;

import inject.Provider;

public final class ProviderFactory implements Provider {
    /**
     * Fixed at construction; get reads it on every call to pick which object to build.
     */
    public final int index;
    /**
     * The three providers carry no element type, so nothing checks at construction that they match
     * the index; the casts in get are the first check.
     */
    public final Provider primary;
    public final Provider secondary;
    public final Provider tertiary;

    public ProviderFactory(Provider primary, Provider secondary, Provider tertiary, int index) {
        this.index = index;
        // All branches store the same three providers, so the constructor accepts any index and
        // defers the choice to get.
        switch (index) {
            case 1:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 2:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 3:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 4:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 5:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 6:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 7:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 8:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 9:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 10:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 11:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 12:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 13:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 14:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            case 15:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
            default:
                this.primary = primary;
                this.secondary = secondary;
                this.tertiary = tertiary;
                return;
        }
    }

    @Override
    public final Object get() {
        // Java evaluates arguments left to right, so primary, secondary and tertiary are called in
        // that order; if one returns the wrong type, the cast throws ClassCastException after the
        // earlier providers have already run.
        switch (this.index) {
            case 0:
                // Cases 0, 1 and 3 share one argument layout: a repository from primary, the
                // session from secondary and analytics from tertiary.
                return new LogInUseCase((LogInRepository) this.primary.get(), (BravoToSession) this.secondary.get(), (BravoToAnalytics) this.tertiary.get());
            case 1:
                return new SessionAnalyticsUseCase((PasswordRecoveryRepository) this.primary.get(), (BravoToSession) this.secondary.get(), (BravoToAnalytics) this.tertiary.get());
            case 2:
                // Here the session comes first, from primary, followed by ResendOtpUseCase and
                // VerifyOtpUseCase.
                return new PasswordRecoveryViewModel((BravoToSession) this.primary.get(), (ResendOtpUseCase) this.secondary.get(), (VerifyOtpUseCase) this.tertiary.get());
            case 3:
                return new SearchUseCase((SearchRepository) this.primary.get(), (BravoToSession) this.secondary.get(), (BravoToAnalytics) this.tertiary.get());
            case 4:
                // Unlike cases 5 to 7 and 9 to 11, the Context comes from secondary here, not
                // primary, so the providers must be wired in that order.
                return new AddDogBaseViewModel((UpdateDogUseCase) this.primary.get(), (Context) this.secondary.get(), (UploadDogPhotoUseCase) this.tertiary.get());
            case 5:
                // Cases 5, 6, 7, 9, 10 and 11 take a Context from primary and two use cases from
                // the other providers; 9, 10 and 11 all read GetDogUseCase from secondary.
                return new DogDetailViewModel((Context) this.primary.get(), (DeleteDogUseCase) this.secondary.get(), (UploadDogPhotoUseCase) this.tertiary.get());
            case 6:
                return new DogDeviceViewModel((Context) this.primary.get(), (GetDogTreatmentsUseCase) this.secondary.get(), (DeleteTreatmentUseCase) this.tertiary.get());
            case 7:
                return new DeviceLinkViewModel((Context) this.primary.get(), (GetOwnershipUseCase) this.secondary.get(), (LinkDeviceToDogUseCase) this.tertiary.get());
            case 8:
                // Cases 8 and 12 put a paging source first and analytics second; the third
                // argument differs, DogsRepository here and ContentsUseCase in case 12.
                return new DogListViewModel((OwnershipsListPagingSource) this.primary.get(), (BravoToAnalytics) this.secondary.get(), (DogsRepository) this.tertiary.get());
            case 9:
                return new MissingReportViewModel((Context) this.primary.get(), (GetDogUseCase) this.secondary.get(), (FlagDogAsFoundUseCase) this.tertiary.get());
            case 10:
                return new DortaToReportNotesViewModel((Context) this.primary.get(), (GetDogUseCase) this.secondary.get(), (DeleteOwnershipUseCase) this.tertiary.get());
            case 11:
                return new ShapeableViewModel((Context) this.primary.get(), (GetDogUseCase) this.secondary.get(), (AddTreatmentUseCase) this.tertiary.get());
            case 12:
                return new BravoToListViewModel((SearchPagingSource) this.primary.get(), (BravoToAnalytics) this.secondary.get(), (ContentsUseCase) this.tertiary.get());
            case 13:
                // The only case whose three arguments are all use cases, with no Context, session
                // or analytics.
                return new AddReportViewModel((GetUserUseCase) this.primary.get(), (DogFlagUseCase) this.secondary.get(), (PhotoUploadUseCase) this.tertiary.get());
            case 14:
                // Both secondary and tertiary must yield a Dispatcher; swapping them passes the
                // two dispatchers to DispatcherPair in the other order with no error.
                return new DispatcherPair((Context) this.primary.get(), (Dispatcher) this.secondary.get(), (Dispatcher) this.tertiary.get());
            default:
                // The default branch serves index 15 and any out-of-range index, such as 16 or -1,
                // so such an index builds a SettingsStore; tertiary must yield an Integer, not
                // another number type.
                return new SettingsStore((Context) this.primary.get(), (String) this.secondary.get(), (Integer) this.tertiary.get());
        }
    }
}
