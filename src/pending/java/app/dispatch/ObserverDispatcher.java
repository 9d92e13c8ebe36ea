package app.dispatch;

import android.content.Intent;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import app.addtreatment.AddTreatmentFragment;
import app.auth.signup.SignUpWithEmailViewModel;
import ui.base.ViewModelFragment;
import app.binding.ViewBindingAdapters;
import app.binding2.BaseReportBinding;
import app.binding4.ActionViewModel;
import app.binding4.ResourceIds;
import app.breed.AddBreed;
import app.breed.BreedEvent;
import app.cache.key.NotificationImage;
import app.carousel.ImagesCarouselFragment;
import app.carousel.UrlImage;
import app.characters.AddCharacter;
import app.characters.CharacterEvent;
import app.checks.NullChecks;
import app.collections.CollectionUtils;
import app.concurrency.DispatcherHolder;
import app.contentdetail.ContentDetailFragment;
import app.contentdetail.model.ContentDetailEvent;
import coroutine.runtime.Job;
import app.devicescan.DeviceAccepted;
import app.devicescan.DeviceScanEvent;
import app.di.providers.AppProviders;
import app.dialog.BookletViewModel;
import app.dialog.DialogButtonListener;
import app.dialog.UnlinkProfileDialog;
import app.disciplines.AddDiscipline;
import app.disciplines.DisciplineEvent;
import app.dog.create.DeleteDogClickListener;
import dorlanix.DogEvent;
import dorlanix.ShareDog;
import dorlanix.ShowSubOwners;
import app.dogs.detail.DogAddRequest;
import app.dogs.detail.DogDetailEvent;
import app.dogs.detail.DogDetailFragment;
import app.dogs.detail.DogDetailViewModel;
import app.dogs.detail.DogRemoveRequest;
import app.dogs.device.DeviceEvent;
import app.dogs.device.DogDeviceFragment;
import app.dogs.detail.DogDeviceViewModel;
import app.dogs.detail.PromptDeviceDelete;
import app.dogs.share.SubOwnersFragment;
import app.dogs.viewmodel.DogListFragment;
import app.dogs.viewmodel.DogListViewModel;
import app.dogs.viewmodel.HomeFragment;
import app.encoding.JsonEncoderFactory;
import app.feeding.FeedingActivity;
import app.json.JsonEncoder;
import app.list.component.ListComponent;
import app.list.presentation.BravoToListFragment;
import app.list.presentation.BravoToListViewModel;
import app.list.presentation.SearchTextChangedJob;
import app.logging.Logger;
import data.logging.proto.LogRequestBatch;
import app.logmodel.LogResponse;
import app.logmodel.LogResponseParser;
import app.lostitems.DogBannerViewModel;
import app.lostitems.LostItemsCoroutine;
import app.lostitems.LostItemsFragment;
import app.main.ClearSelectionCoroutine;
import app.main.MainEvent;
import app.main.MainFragment;
import app.main.ProfileNotificationsBadgeEvent;
import app.main.SelectedFragmentCollector;
import app.navhost.NavigationHost;
import app.navigation.NavigationChannel;
import app.presentation.util.PresentationUtilsKt;
import app.solrorix.PasswordViewModel;
import app.records.PendingRecord;
import app.reflect.KClassRef;
import app.reports.detail.MissingReportEvent;
import bravoto.reports.detail.ReportMissingDetailsFragment;
import bravoto.reports.detail.ShowMarkAsFoundDialog;
import app.reports.filters.FiltersReportBundle;
import app.reports.filters.FiltersReportFragment;
import app.runtime.ClassReferences;
import app.scan.DeviceScanned;
import app.scan.ScanEvent;
import app.scheduling.SyncTask;
import app.scheduling.TaskRunner;
import app.storage.BackgroundJob;
import app.storage.DatabaseHelper;
import app.storage.DatabaseSupport;
import app.storage.DatabaseTask;
import app.support.Pair;
import app.sync.ExecutableTask;
import app.tagpicker.ChipCodeActivity;
import app.tagpicker.ConfirmClickListener;
import app.tagpicker.DialogActions;
import app.tagpicker.TagPickerViewModel;
import app.transport.UploadBackend;
import app.ui.binding.CalendarBinding;
import app.ui.calendar.CalendarFragment;
import app.ui.calendar.detail.DateDetailFragment;
import app.util.UiExtensionsKt;
import app.util2.ValidationViewModel;

import com.beltarex.bravoto.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.encoders.EncodingException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlinx.coroutines.BuildersKt;

/**
 * One object serves many unrelated callbacks. The constructor fixes kind and the matching target
 * type, and every method casts target according to that kind. Calling a method that doesn't belong
 * to the instance's kind, such as execute on a kind 0 instance, fails with ClassCastException.
 * Kind values in use run from 0 to 29, one per constructor.
 */
public final class ObserverDispatcher implements Observer, TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, ExecutableTask.Callback, DatabaseSupport.DatabaseProvider {

    /**
     * Set once by the constructor and never changed. It decides which branch each callback takes.
     */
    private final int kind;
    private final Object target;


    /**
     * Only valid for kind 22, where target is a FiltersReportFragment. Handles the result of the
     * place autocomplete screen.
     */
    @Override
    public void onActivityResult(Object object) {
        FiltersReportFragment this$0 = (FiltersReportFragment) target;
        ActivityResult result = (ActivityResult) object;
        int i = FiltersReportFragment.DEFAULT_INDEX;
        NullChecks.checkNotNullParameter(this$0, "this$0");
        NullChecks.checkNotNullParameter(result, "result");
        int resultCode = result.q;
        // -1 is Activity.RESULT_OK. Cancelled or failed results leave the filters and the save
        // button untouched, and so does an OK result with no data intent.
        if (resultCode == -1) {
            Intent intent = result.r;
            if (intent == null) {
                return;
            }
            Place place = Autocomplete.getPlaceFromIntent(intent);
            // binding must be set when this result arrives, or checkNotNull throws.
            BaseReportBinding baseReportBinding = this$0.binding;
            NullChecks.checkNotNull(baseReportBinding);
            baseReportBinding.positionTextView.setText(place.getAddress());
            // The working copy is read again before each field write. A null at any point throws
            // the uninitialized-property exception, and by then the address is already shown in
            // the text view.
            FiltersReportBundle filtersReportBundle = this$0.filtersWorkingCopy;
            if (filtersReportBundle != null) {
                filtersReportBundle.description = place.getAddress();
                FiltersReportBundle filtersReportBundle2 = this$0.filtersWorkingCopy;
                if (filtersReportBundle2 != null) {
                    // A place without coordinates sets both maxAmount and minAmount to null rather
                    // than keeping their previous values.
                    LatLng latLng = place.getLatLng();
                    filtersReportBundle2.maxAmount = latLng == null ? null : Double.valueOf(latLng.r);
                    FiltersReportBundle filtersReportBundle3 = this$0.filtersWorkingCopy;
                    if (filtersReportBundle3 != null) {
                        LatLng latLng2 = place.getLatLng();
                        filtersReportBundle3.minAmount = latLng2 != null ? Double.valueOf(latLng2.q) : null;
                        BaseReportBinding baseReportBinding2 = this$0.binding;
                        NullChecks.checkNotNull(baseReportBinding2);
                        // Save is enabled only after all three fields are updated.
                        baseReportBinding2.saveButton.setEnabled(true);
                    } else {
                        NullChecks.throwUninitializedPropertyAccessException("filtersWorkingCopy");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitializedPropertyAccessException("filtersWorkingCopy");
                    throw null;
                }
            } else {
                NullChecks.throwUninitializedPropertyAccessException("filtersWorkingCopy");
                throw null;
            }
        }
    }



    public Object sendRequest(Object object) throws IOException {
        UploadBackend.UploadResponse uploadResponse;
        UploadBackend uploadBackend = (UploadBackend) target;
        UploadBackend.UploadRequest uploadRequest = (UploadBackend.UploadRequest) object;
        Objects.requireNonNull(uploadBackend);
        Logger.info("CctTransportBackend", "Making request to: %s", uploadRequest.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) uploadRequest.url.openConnection();
        // The connect timeout is 30000 ms, or 30 seconds. The read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(uploadBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here. Codes 301, 302 and 307 are returned below with the
        // Location header, and the caller decides whether to retry at the new URL.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = uploadRequest.apiKey;
        // The key header is sent only when the request carries a key.
        if (str != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        // Only opening and writing the request body is covered by the catches below. An
        // IOException while reading the response code or body propagates to the caller.
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                try {
                    JsonEncoderFactory jsonEncoderFactory = uploadBackend.encoder;
                    LogRequestBatch logRequestBatch = uploadRequest.batch;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                    ((JsonEncoder) jsonEncoderFactory).encode(logRequestBatch, bufferedWriter);
                } catch (Throwable th5) {
                    try {
                        gZIPOutputStream.close();
                    } catch (Throwable th6) {
                        th5.addSuppressed(th6);
                    }
                    throw th5;
                }
                // The gzip stream is closed before the underlying output stream, so its trailer is
                // written while the connection stream is still open. On failure, the nested
                // catches close each stream and attach any close error as suppressed, so the first
                // exception is the one thrown.
                gZIPOutputStream.close();
            } catch (Throwable th7) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th8) {
                        th7.addSuppressed(th8);
                    }
                }
                throw th7;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UploadBackend.UploadResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new UploadBackend.UploadResponse(400, null, 0L);
        }
        int responseCode = httpURLConnection.getResponseCode();
        Logger.info("CctTransportBackend", "Status Code: %d", responseCode);
        Logger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            InputStream inputStream;
            // Any status other than 200 and the three redirect codes returns without reading the
            // body, with a zero next-request delay.
            if (responseCode != 200) {
                uploadResponse = new UploadBackend.UploadResponse(responseCode, null, 0L);
            } else {
                InputStream inputStream2 = httpURLConnection.getInputStream();
                try {
                    // The response is decompressed only when the server marks it gzip.
                    // Accept-Encoding above allows that but doesn't force it.
                    if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                        inputStream = new GZIPInputStream(inputStream2);
                    } else {
                        inputStream = inputStream2;
                    }
                    try {
                        // nextRequestMillis is taken from the parsed body and returned with the
                        // status.
                        long nextRequestMillis = ((LogResponse) LogResponseParser.parse(new BufferedReader(new InputStreamReader(inputStream)))).nextRequestMillis;
                        uploadResponse = new UploadBackend.UploadResponse(responseCode, null, nextRequestMillis);
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (inputStream2 != null) {
                            inputStream2.close();
                        }
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                } catch (Throwable th3) {
                    if (inputStream2 != null) {
                        try {
                            inputStream2.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                    }
                    throw th3;
                }
            }
        } else {
            // The Location value is turned into a URL and returned with the redirect status.
            String headerField = httpURLConnection.getHeaderField("Location");
            uploadResponse = new UploadBackend.UploadResponse(responseCode, new URL(headerField), 0L);
        }
        return uploadResponse;
    }

    /**
     * Kind 10 labels the AddTreatmentFragment tabs. Every other kind falls to the HomeFragment
     * branch, so this method is meant only for kinds 10 and 13.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab gVar, int i) {
        switch (kind) {
            case 10:
                Fragment this$0 = (AddTreatmentFragment) target;
                int i2 = AddTreatmentFragment.INITIAL_TAB;
                NullChecks.checkNotNullParameter(this$0, "this$0");
                // Position 0 gets the first label and every other position gets the second, so any
                // further tab repeats the second label.
                gVar.a(this$0.getString(i == 0 ? R.string.new_vaccination : R.string.new_antiparassitarie));
                return;
            default: //case 13
                Fragment this$02 = (HomeFragment) target;
                int i3 = HomeFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$02, "this$0");
                gVar.a(this$02.getString(i == 0 ? R.string.my_dogs : R.string.shared_dogs));
                return;
        }
    }

    /**
     * Kinds 25 and 27 return the task's own result. Kind 26 cleans the store and returns null.
     * Every other kind is treated as a SyncTask, which is kind 28.
     */
    @Override
    public Object execute() {
        switch (kind) {
            case 25:
                return ((DatabaseTask) target).runTask();
            case 26:
                ((TaskRunner) target).store.cleanUp();
                break;
            case 27:
                return ((BackgroundJob) target).runJob();
            default:
                SyncTask syncTask = (SyncTask) target;
                // Each pending record is handed to the scheduler in load order, and an empty list
                // schedules nothing. The result is always null.
                Iterator it = syncTask.store.loadPending().iterator();
                while (it.hasNext()) {
                    syncTask.scheduler.schedule((PendingRecord) it.next(), 1);
                }
                return null;
        }
        return null;
    }

    /**
     * Kinds 10, 13, 22 and 24 to 29 have no branch here. They reach the default, which casts
     * target to LostItemsFragment and is meant for kind 23.
     */
    @Override
    public void onChanged(Object object) {
        switch (kind) {
            case 0:
                ItemListAdapter this$1 = (ItemListAdapter) target;
                List it = (List) object;
                NullChecks.checkNotNullParameter(this$1, "this$0");
                // A null list is ignored, and the adapter keeps its current items.
                if (it != null) {
                    // The diff is computed before items is cleared, because it reads the old list
                    // from this same collection. Updates are dispatched only after items holds the
                    // new contents, so rebinds see the new data. Cases 0 and 16 differ only in the
                    // last ListDiffCallback argument.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(this$1.items, it, 0));
                    this$1.items.clear();
                    this$1.items.addAll(it);
                    diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this$1));
                    return;
                }
                return;
            case 1:
                PasswordViewModel this$0 = (PasswordViewModel) target;
                String it2 = (String) object;
                NullChecks.checkNotNullParameter(this$0, "this$0");
                // Each text change re-evaluates the password. Cases 2 and 20 do the same for their
                // own view models.
                this$0.passwordStrength.o(PresentationUtilsKt.evaluatePassword(it2));
                return;
            case 2:
                SignUpWithEmailViewModel this$2 = (SignUpWithEmailViewModel) target;
                String it3 = (String) object;
                NullChecks.checkNotNullParameter(this$2, "this$0");
                this$2.formState.o(PresentationUtilsKt.evaluatePassword(it3));
                return;
            case 3:
                ChipCodeActivity this$3 = (ChipCodeActivity) target;
                BreedEvent breedEvent = (BreedEvent) object;
                int i = ChipCodeActivity.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$3, "this$0");
                // Only AddBreed opens the dialog, and other breed events are ignored. Cases 5 and
                // 6 follow the same pattern for characters and disciplines.
                if (breedEvent instanceof AddBreed) {
                    EditText editText = new EditText(this$3.requireContext());
                    AlertDialog.Builder aVar = new AlertDialog.Builder(this$3.requireContext());
                    aVar.e(R.string.title_add_breed_dialog);
                    aVar.a.q = editText;
                    aVar.c(R.string.close, DialogActions.CLOSE_BREED_DIALOG);
                    // The listener is given the EditText so it can read the typed text when save
                    // is pressed.
                    aVar.d(R.string.save, new ConfirmClickListener(this$3, editText));
                    aVar.f();
                    editText.requestFocus();
                    return;
                }
                return;
            case 4:
                TagPickerViewModel this$4 = (TagPickerViewModel) target;
                String it4 = (String) object;
                NullChecks.checkNotNullParameter(this$4, "this$0");
                this$4.applyFilter();
                return;
            case 5:
                FeedingActivity this$5 = (FeedingActivity) target;
                CharacterEvent characterEvent = (CharacterEvent) object;
                int i2 = FeedingActivity.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$5, "this$0");
                if (characterEvent instanceof AddCharacter) {
                    EditText editText2 = new EditText(this$5.requireContext());
                    AlertDialog.Builder aVar2 = new AlertDialog.Builder(this$5.requireContext());
                    aVar2.e(R.string.title_add_character_dialog);
                    aVar2.a.q = editText2;
                    aVar2.c(R.string.close, DialogActions.CLOSE_CHARACTER_DIALOG);
                    aVar2.d(R.string.save, new ConfirmClickListener(this$5, editText2));
                    aVar2.f();
                    editText2.requestFocus();
                    return;
                }
                return;
            case 6:
                UnlinkProfileDialog this$6 = (UnlinkProfileDialog) target;
                DisciplineEvent disciplineEvent = (DisciplineEvent) object;
                int i3 = UnlinkProfileDialog.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$6, "this$0");
                if (disciplineEvent instanceof AddDiscipline) {
                    EditText editText3 = new EditText(this$6.requireContext());
                    AlertDialog.Builder aVar3 = new AlertDialog.Builder(this$6.requireContext());
                    aVar3.e(R.string.title_add_discipline_dialog);
                    aVar3.a.q = editText3;
                    aVar3.c(R.string.close, DialogButtonListener.CLOSE_DISCIPLINE_DIALOG);
                    aVar3.d(R.string.save, new ConfirmClickListener(this$6, editText3));
                    aVar3.f();
                    editText3.requestFocus();
                    return;
                }
                return;
            case 7:
                BookletViewModel this$7 = (BookletViewModel) target;
                String str = (String) object;
                NullChecks.checkNotNullParameter(this$7, "this$0");
                this$7.refresh();
                return;
            case 8:
                DogDeviceFragment this$8 = (DogDeviceFragment) target;
                DeviceEvent event = (DeviceEvent) object;
                if (event instanceof PromptDeviceDelete) {
                    int i4 = DogDeviceFragment.DEFAULT_INDEX;
                    ((DogDeviceViewModel) this$8.getViewModel()).devices.o(new DeviceEvent());
                    AlertDialog.Builder aVar4 = new AlertDialog.Builder(this$8.requireContext());
                    aVar4.e(R.string.title_remove_device);
                    aVar4.b(R.string.message_remove_device);
                    aVar4.c(R.string.cancel, DialogActions.CANCEL_REMOVE_DEVICE);
                    aVar4.d(R.string.remove, new ConfirmClickListener(this$8, event));
                    aVar4.f();
                    return;
                }
                return;
            case 9:
                CalendarFragment this$9 = (CalendarFragment) target;
                org.threeten.bp.LocalDate d2 = (org.threeten.bp.LocalDate) object;
                int i5 = CalendarFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$9, "this$0");
                FragmentManager childFragmentManager = this$9.getChildFragmentManager();
                BackStackRecord b2 = new BackStackRecord(childFragmentManager);
                CalendarBinding calendarBinding = this$9.binding;
                if (calendarBinding != null) {
                    int id = calendarBinding.container.getId();
                    NullChecks.checkNotNullExpressionValue(d2, "it");
                    String healthCardId = (String) this$9.healthCardId.getValue();
                    // healthCardId must be non-null. A missing value throws here, before any
                    // fragment is added.
                    NullChecks.checkNotNullParameter(healthCardId, "healthCardId");
                    Fragment dateDetailFragment = new DateDetailFragment();
                    // The bundle keys are "date" and "healthCardID", the latter in a different
                    // case from the field name. Whatever reads the bundle must use exactly these
                    // spellings.
                    dateDetailFragment.setArguments(ViewBindingAdapters.bundleOf(new Pair<>("date", d2), new Pair<>("healthCardID", healthCardId)));
                    b2.g(id, dateDetailFragment);
                    b2.j();
                    return;
                }
                // Reached only when binding is null, and then no fragment is committed.
                NullChecks.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                DogDetailFragment this$10 = (DogDetailFragment) target;
                DogDetailEvent navigationEvent = (DogDetailEvent) object;
                if (navigationEvent instanceof DogRemoveRequest) {
                    int i6 = DogDetailFragment.DEFAULT_INDEX;
                    ((DogDetailViewModel) this$10.getViewModel()).events.o(new DogDetailEvent());
                    AlertDialog.Builder message = new AlertDialog.Builder(this$10.requireContext());
                    message.a.d = null;
                    message.b(R.string.message_delete_dog_confirm);
                    message.c(R.string.cancel, DialogActions.CANCEL_DELETE_DOG);
                    message.d(R.string.btn_continue, new DeleteDogClickListener(this$10));
                    message.f();
                    return;
                }
                if (navigationEvent instanceof DogAddRequest) {
                    int i7 = DogDetailFragment.DEFAULT_INDEX;
                    ((DogDetailViewModel) this$10.getViewModel()).events.o(new DogDetailEvent());
                    AlertDialog.Builder message2 = new AlertDialog.Builder(this$10.requireContext());
                    AlertController.AlertParams bVar = message2.a;
                    bVar.d = null;
                    String string = this$10.getString(R.string.delete_ownership_confirmation_message);
                    NullChecks.checkNotNullExpressionValue(string, "getString(R.string.delet\u2026hip_confirmation_message)");
                    // The confirmation string takes one argument, the owner's name.
                    String message3 = String.format(string, Arrays.copyOf(new Object[]{((DogAddRequest) navigationEvent).owner.name}, 1));
                    NullChecks.checkNotNullExpressionValue(message3, "format(format, *args)");
                    bVar.f = message3;
                    message2.c(R.string.cancel, DialogButtonListener.CANCEL_DELETE_OWNERSHIP);
                    message2.d(R.string.btn_continue, new ConfirmClickListener(this$10, navigationEvent));
                    message2.f();
                    return;
                }
                return;
            case 12:
                ResourceIds this$11 = (ResourceIds) target;
                DeviceScanEvent deviceScanEvent = (DeviceScanEvent) object;
                int i8 = ResourceIds.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$11, "this$0");
                if (deviceScanEvent instanceof DeviceAccepted) {
                    ((ActionViewModel) this$11.getViewModel()).events.o(new DeviceScanEvent());
                    AlertDialog.Builder aVar5 = new AlertDialog.Builder(this$11.requireContext());
                    aVar5.e(R.string.title_device_scanned);
                    aVar5.b(R.string.message_accept_device);
                    aVar5.c(R.string.close, DialogButtonListener.CLOSE_DEVICE_SCANNED);
                    aVar5.d(R.string.btn_continue, new ConfirmClickListener(this$11, deviceScanEvent));
                    aVar5.f();
                    return;
                }
                return;
            case 14:
                DogListFragment this$12 = (DogListFragment) target;
                DogEvent event2 = (DogEvent) object;
                if (event2 instanceof ShowSubOwners) {
                    AppProviders appProviders = DogListFragment.providers;
                    NavigationChannel<NavigationHost> navigationChannel = this$12.getNavigationChannel();
                    KClassRef dVar = ClassReferences.referenceOf(SubOwnersFragment.class);
                    String dogId = ((ShowSubOwners) event2).dogId;
                    NullChecks.checkNotNullParameter(dogId, "dogId");
                    // Navigation happens first. The event is then cleared with a plain DogEvent,
                    // which doesn't match ShowSubOwners.
                    UiExtensionsKt.navigateToFragmentWithDefaults(navigationChannel, dVar, ViewBindingAdapters.bundleOf(new Pair<>("dogId", dogId)), false, 4);
                    ((DogListViewModel) this$12.getViewModel()).navigationEvents.o(new DogEvent());
                    return;
                }
                return;
            case 15:
                Fragment this$13 = (SubOwnersFragment) target;
                DogEvent event3 = (DogEvent) object;
                if (event3 instanceof ShareDog) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction("android.intent.action.SEND");
                    String string2 = this$13.getString(R.string.share_link_format);
                    NullChecks.checkNotNullExpressionValue(string2, "getString(R.string.share_link_format)");
                    String msg = String.format(string2, Arrays.copyOf(new Object[]{((ShareDog) event3).link.toString()}, 1));
                    NullChecks.checkNotNullExpressionValue(msg, "format(format, *args)");
                    sendIntent.putExtra("android.intent.extra.TEXT", msg);
                    sendIntent.setType("text/plain");
                    // A null chooser title leaves the title to the platform.
                    Intent shareIntent = Intent.createChooser(sendIntent, null);
                    this$13.startActivity(shareIntent);
                    return;
                }
                return;
            case 16:
                ItemListAdapter this$14 = (ItemListAdapter) target;
                List it5 = (List) object;
                NullChecks.checkNotNullParameter(this$14, "this$0");
                if (it5 != null) {
                    DiffUtil.DiffResult diffResult2 = DiffUtil.calculateDiff(new ListDiffCallback(this$14.items, it5, 1));
                    this$14.items.clear();
                    this$14.items.addAll(it5);
                    diffResult2.dispatchUpdatesTo(new AdapterListUpdateCallback(this$14));
                    return;
                }
                return;
            case 17:
                ContentDetailFragment this$15 = (ContentDetailFragment) target;
                ContentDetailEvent contentDetailEvent = (ContentDetailEvent) object;
                ContentDetailFragment.Companion companion = ContentDetailFragment.Companion;
                NullChecks.checkNotNullParameter(this$15, "this$0");
                this$15.showHeader(contentDetailEvent.header);
                FragmentManager childFragmentManager2 = this$15.getChildFragmentManager();
                BackStackRecord b2_2 = new BackStackRecord(childFragmentManager2);
                Iterable digitalClock = contentDetailEvent.images;
                // This only sets the initial capacity. The list gets exactly one UrlImage per
                // source image, in the same order.
                ArrayList items = new ArrayList(CollectionUtils.sizeOrDefault(digitalClock, 10));
                Iterator it6 = digitalClock.iterator();
                while (it6.hasNext()) {
                    NotificationImage notificationImage = (NotificationImage) it6.next();
                    items.add(new UrlImage(notificationImage.getUrl(), notificationImage.getDescription()));
                }
                // Each event replaces the fragment in R.id.carousel with a new one holding the
                // mapped images.
                Fragment imagesCarouselFragment = new ImagesCarouselFragment();
                imagesCarouselFragment.setArguments(ViewBindingAdapters.bundleOf(new Pair<>("images", items)));
                b2_2.g(R.id.carousel, imagesCarouselFragment);
                b2_2.j();
                return;
            case 18:
                ViewModelFragment this$16 = (BravoToListFragment) target;
                String it7 = (String) object;
                ListComponent listComponent = BravoToListFragment.component;
                NullChecks.checkNotNullParameter(this$16, "this$0");
                BravoToListViewModel bravoToListViewModel = (BravoToListViewModel) this$16.getViewModel();
                NullChecks.checkNotNullExpressionValue(it7, "it");
                // The previous search is cancelled before a new one starts. At most one search
                // launched here is live, so results for older text don't arrive after newer text.
                // On the first change there is no job to cancel.
                Job y0Var = bravoToListViewModel.searchJob;
                if (y0Var != null) {
                    y0Var.cancel(null);
                }
                bravoToListViewModel.searchJob = BuildersKt.d(UiExtensionsKt.getViewModelScope(bravoToListViewModel), DispatcherHolder.dispatcher, null, new SearchTextChangedJob(bravoToListViewModel, it7, null), 2, null);
                return;
            case 19:
                MainFragment this$17 = (MainFragment) target;
                MainEvent mainEvent = (MainEvent) object;
                if (mainEvent instanceof ProfileNotificationsBadgeEvent) {
                    ProfileNotificationsBadgeEvent event4 = (ProfileNotificationsBadgeEvent) mainEvent;
                    // A positive unread count runs SelectedFragmentCollector. Zero or a negative
                    // count runs ClearSelectionCoroutine instead.
                    if (event4.unreadCount > 0) {
                        BuildersKt.d(ViewBindingAdapters.getLifecycleScope(this$17), DispatcherHolder.dispatcher, null, new SelectedFragmentCollector(mainEvent, null), 2, null);
                    } else {
                        BuildersKt.d(ViewBindingAdapters.getLifecycleScope(this$17), DispatcherHolder.dispatcher, null, new ClearSelectionCoroutine(null), 2, null);
                    }
                    return;
                }
                return;
            case 20:
                ValidationViewModel this$18 = (ValidationViewModel) target;
                String it8 = (String) object;
                NullChecks.checkNotNullParameter(this$18, "this$0");

                this$18.passwordStrength.o(PresentationUtilsKt.evaluatePassword(it8));
                return;
            case 21:
                ReportMissingDetailsFragment this$19 = (ReportMissingDetailsFragment) target;
                MissingReportEvent missingReportEvent = (MissingReportEvent) object;
                int i9 = ReportMissingDetailsFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$19, "this$0");
                if (missingReportEvent instanceof ShowMarkAsFoundDialog) {
                    AlertDialog.Builder aVar6 = new AlertDialog.Builder(this$19.requireContext());
                    aVar6.e(R.string.title_found);
                    aVar6.b(R.string.message_found);
                    aVar6.c(R.string.cancel, DialogButtonListener.CANCEL_MARK_FOUND);
                    aVar6.d(R.string.btn_continue, new ConfirmClickListener(this$19, missingReportEvent));
                    aVar6.f();
                    return;
                }
                return;
            default:
                LostItemsFragment this$20 = (LostItemsFragment) target;
                ScanEvent scanEvent = (ScanEvent) object;
                int i10 = LostItemsFragment.DEFAULT_INDEX;
                NullChecks.checkNotNullParameter(this$20, "this$0");
                if (scanEvent instanceof DeviceScanned) {
                    ((DogBannerViewModel) this$20.getViewModel()).events.o(new ScanEvent());
                    // The event is cleared before the coroutine is launched, but the coroutine
                    // still receives the original DeviceScanned event.
                    BuildersKt.d(ViewBindingAdapters.getLifecycleScope(this$20), DispatcherHolder.dispatcher, null, new LostItemsCoroutine(this$20, scanEvent, null), 2, null);
                    return;
                }
                return;
        }
    }

    public ObserverDispatcher(FiltersReportFragment fragment) {
        kind = 22;
        target = fragment;
    }

    public ObserverDispatcher(SignUpWithEmailViewModel halfDogYears) {
        kind = 2;
        target = halfDogYears;
    }

    public ObserverDispatcher(DogDetailFragment halfDogYears) {
        kind = 11;
        target = halfDogYears;
    }

    public ObserverDispatcher(MainFragment halfDogYears) {
        kind = 19;
        target = halfDogYears;
    }

    public ObserverDispatcher(FeedingActivity halfDogYears) {
        kind = 5;
        target = halfDogYears;
    }

    public ObserverDispatcher(LostItemsFragment halfDogYears) {
        kind = 23;
        target = halfDogYears;
    }

    public ObserverDispatcher(ContentDetailFragment halfDogYears) {
        kind = 17;
        target = halfDogYears;
    }

    public ObserverDispatcher(ResourceIds halfDogYears) {
        kind = 12;
        target = halfDogYears;
    }

    public ObserverDispatcher(UnlinkProfileDialog halfDogYears) {
        kind = 6;
        target = halfDogYears;
    }

    public ObserverDispatcher(BookletViewModel halfDogYears) {
        kind = 7;
        target = halfDogYears;
    }

    public ObserverDispatcher(BravoToListFragment halfDogYears) {
        kind = 18;
        target = halfDogYears;
    }

    public ObserverDispatcher(HomeFragment halfDogYears) {
        kind = 13;
        target = halfDogYears;
    }

    public ObserverDispatcher(DogListFragment halfDogYears) {
        kind = 14;
        target = halfDogYears;
    }

    public ObserverDispatcher(ValidationViewModel halfDogYears) {
        kind = 20;
        target = halfDogYears;
    }

    public ObserverDispatcher(UploadBackend halfDogYears) {
        kind = 24;
        target = halfDogYears;
    }

    public ObserverDispatcher(ItemListAdapter halfDogYears) {
        kind = 0;
        target = halfDogYears;
    }

    /**
     * The second parameter is never read. It only gives this constructor a distinct signature, so
     * the same ItemListAdapter type can be bound to kind 16 instead of kind 0.
     */
    public ObserverDispatcher(ItemListAdapter owner, android.support.v4.media.a_2 anonymousClass) {
        kind = 16;
        target = owner;
    }

    public ObserverDispatcher(DogDeviceFragment halfDogYears) {
        kind = 8;
        target = halfDogYears;
    }

    public ObserverDispatcher(SubOwnersFragment halfDogYears) {
        kind = 15;
        target = halfDogYears;
    }

    public ObserverDispatcher(CalendarFragment halfDogYears) {
        kind = 9;
        target = halfDogYears;
    }

    public ObserverDispatcher(PasswordViewModel halfDogYears) {
        kind = 1;
        target = halfDogYears;
    }

    public ObserverDispatcher(ChipCodeActivity halfDogYears) {
        kind = 3;
        target = halfDogYears;
    }

    public ObserverDispatcher(TagPickerViewModel halfDogYears) {
        kind = 4;
        target = halfDogYears;
    }

    public ObserverDispatcher(AddTreatmentFragment halfDogYears) {
        kind = 10;
        target = halfDogYears;
    }

    public ObserverDispatcher(TaskRunner halfDogYears) {
        kind = 26;
        target = halfDogYears;
    }

    /**
     * Kind 28 is handled by the default branch of execute.
     */
    public ObserverDispatcher(SyncTask halfDogYears) {
        kind = 28;
        target = halfDogYears;
    }

    public ObserverDispatcher(BackgroundJob halfDogYears) {
        kind = 27;
        target = halfDogYears;
    }

    public ObserverDispatcher(DatabaseTask halfDogYears) {
        kind = 25;
        target = halfDogYears;
    }

    public ObserverDispatcher(DatabaseHelper halfDogYears) {
        kind = 29;
        target = halfDogYears;
    }

    public ObserverDispatcher(ReportMissingDetailsFragment halfDogYears) {
        kind = 21;
        target = halfDogYears;
    }

    /**
     * Only valid for kind 29, where target is a DatabaseHelper.
     */
    public Object writableDatabase() {
        return ((DatabaseHelper)this.target).getWritableDatabase();
    }

}
