/*
 * One class whose behavior is picked by kind, set by the constructor together with target: kind 24
 * uploads a batch in sendRequest, kinds 25 to 28 run a storage or sync step in execute, kind 29
 * opens a database, and kinds 0, 1, 16 and 19 react to observed values. Each method casts target
 * to its kind's type, so it only works on an instance built with a matching kind.
 */
package app.dispatch;

import app.solrorix.PasswordViewModel;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import ui.base.ViewModelFragment;
import app.binding.ViewBindingAdapters;
import app.binding2.BaseReportBinding;
import app.collections.CollectionUtils;
import app.concurrency.DispatcherHolder;
import app.di.providers.AppProviders;
import app.encoding.JsonEncoderFactory;
import app.json.JsonEncoder;
import app.logging.Logger;
import data.logging.proto.LogRequestBatch;
import app.logmodel.LogResponse;
import app.logmodel.LogResponseParser;
import app.main.ClearSelectionCoroutine;
import app.main.MainEvent;
import app.main.MainFragment;
import app.main.ProfileNotificationsBadgeEvent;
import app.main.SelectedFragmentCollector;
import app.navhost.NavigationHost;
import app.navigation.NavigationChannel;
import app.records.PendingRecord;
import app.reflect.KClassRef;
import app.reports.filters.FiltersReportBundle;
import app.runtime.ClassReferences;
import app.scheduling.SyncTask;
import app.scheduling.TaskRunner;
import app.storage.BackgroundJob;
import app.storage.DatabaseHelper;
import app.storage.DatabaseSupport;
import app.storage.DatabaseTask;
import app.sync.ExecutableTask;
import app.transport.UploadBackend;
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
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import kotlinx.coroutines.BuildersKt;

/*
 * Parts of ObserverDispatcher that wait outside the build: the datatransport upload and storage
 * kinds (24 to 29) and the list-adapter kinds (0, 16), kind 1 (a PasswordViewModel that exists nowhere) name library internals that exist nowhere
 * in the tree, and kind 19 (MainFragment's badge) is done by MainFragment itself. Nothing calls
 * any of them. Kept as they stood in ObserverDispatcher: the kinds' observer cases in onChanged,
 * and the constructors under this class's name.
 */
final class ObserverDispatcherParts {

    /**
     * Chosen by the constructor and changed by no method here; it selects the branch in execute
     * and onChanged.
     */
    private int kind;
    /**
     * Held as Object and cast back to the kind's type in each method.
     */
    private Object target;

    /**
     * Posts one batch and reduces the outcome to an UploadResponse of status, optional redirect
     * URL and next-request delay; failures while connecting or writing become 500 or 400
     * responses, while failures once the status is read propagate as IOException.
     */
    public Object sendRequest(Object object) throws IOException {
        UploadBackend.UploadResponse uploadResponse;
        UploadBackend uploadBackend = (UploadBackend) target;
        UploadBackend.UploadRequest uploadRequest = (UploadBackend.UploadRequest) object;
        // Throws NullPointerException if the instance was built with a null backend, before any
        // connection is opened.
        Objects.requireNonNull(uploadBackend);
        Logger.info("CctTransportBackend", "Making request to: %s", uploadRequest.url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) uploadRequest.url.openConnection();
        // Connect timeout is fixed at 30000 ms, 30 seconds; the read timeout comes from the
        // backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(uploadBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here: a 301, 302 or 307 is handed back with its Location for
        // the caller to act on.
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
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                // These nested blocks close the gzip stream, then the connection's stream, on both
                // paths, adding any close failure as suppressed to the first exception.
                try {
                    JsonEncoderFactory jsonEncoderFactory = uploadBackend.encoder;
                    LogRequestBatch logRequestBatch = uploadRequest.batch;
                    // The encoder writes the batch as JSON text through this writer into the gzip
                    // stream and on to the connection.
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
                // Closing the gzip stream writes its trailer, so the body is complete before the
                // response code is asked for.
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
            // ConnectException and UnknownHostException are IOExceptions themselves, so this catch
            // must come first; an unreachable host maps to 500.
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UploadBackend.UploadResponse(500, null, 0L);
        } catch (EncodingException | IOException e2) {
            // Any other write or encoding failure maps to 400, e.g. a broken stream while the
            // batch is being written.
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new UploadBackend.UploadResponse(400, null, 0L);
        }
        // From here on an IOException, e.g. from reading the status, is not caught and leaves the
        // method.
        int responseCode = httpURLConnection.getResponseCode();
        Logger.info("CctTransportBackend", "Status Code: %d", responseCode);
        Logger.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Example: a 307 with a Location header yields UploadResponse(307, that URL, 0); a 503
        // yields (503, null, 0); only a 200 reads the body.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            InputStream inputStream;
            if (responseCode != 200) {
                uploadResponse = new UploadBackend.UploadResponse(responseCode, null, 0L);
            } else {
                InputStream inputStream2 = httpURLConnection.getInputStream();
                try {
                    // The reply is unzipped only when the server says gzip; any other or missing
                    // encoding reads the raw stream.
                    if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                        inputStream = new GZIPInputStream(inputStream2);
                    } else {
                        inputStream = inputStream2;
                    }
                    try {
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
            String headerField = httpURLConnection.getHeaderField("Location");
            uploadResponse = new UploadBackend.UploadResponse(responseCode, new URL(headerField), 0L);
        }
        return uploadResponse;
    }


    /**
     * Kinds 25 and 27 return what their task yields, kind 26 cleans the store and returns null,
     * and every other kind falls to the default, which treats target as a SyncTask.
     */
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
                // Each pending record is scheduled again, one call per record, in the order
                // loadPending returns them; an empty store schedules nothing.
                Iterator it = syncTask.store.loadPending().iterator();
                while (it.hasNext()) {
                    syncTask.scheduler.schedule((PendingRecord) it.next(), 1);
                }
                return null;
        }
        return null;
    }


    /**
     * Handles one observed value for kinds 0, 1, 16 and 19; any other kind does nothing.
     */
    public void onChanged(Object object) {
        switch (kind) {
            case 0:
                ItemListAdapter this$1 = (ItemListAdapter) target;
                List it = (List) object;
                // Throws if the adapter is null; a null list is then ignored and the adapter keeps
                // its rows.
                Intrinsics.checkNotNullParameter(this$1, "this$0");
                if (it != null) {
                    // The diff must be taken while items still hold the old rows; after the swap,
                    // dispatchUpdatesTo gives the adapter only the changes between the two lists.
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
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Each emitted password text is scored again through evaluatePassword; nothing
                // from an earlier value is kept.
                this$0.passwordStrength.o(PresentationUtilsKt.evaluatePassword(it2));
                return;

            case 16:
                ItemListAdapter this$14 = (ItemListAdapter) target;
                List it5 = (List) object;
                Intrinsics.checkNotNullParameter(this$14, "this$0");
                if (it5 != null) {
                    // Same swap as kind 0, with a different third argument to ListDiffCallback.
                    DiffUtil.DiffResult diffResult2 = DiffUtil.calculateDiff(new ListDiffCallback(this$14.items, it5, 1));
                    this$14.items.clear();
                    this$14.items.addAll(it5);
                    diffResult2.dispatchUpdatesTo(new AdapterListUpdateCallback(this$14));
                    return;
                }
                return;

            case 19:
                MainFragment this$17 = (MainFragment) target;
                MainEvent mainEvent = (MainEvent) object;
                // Only badge events are handled; any other MainEvent is ignored.
                if (mainEvent instanceof ProfileNotificationsBadgeEvent) {
                    ProfileNotificationsBadgeEvent event4 = (ProfileNotificationsBadgeEvent) mainEvent;
                    // An unread count above zero starts SelectedFragmentCollector with the event;
                    // zero or less starts ClearSelectionCoroutine, both in the fragment's
                    // lifecycle scope.
                    if (event4.unreadCount > 0) {
                        BuildersKt.d(ViewBindingAdapters.getLifecycleScope(this$17), DispatcherHolder.dispatcher, null, new SelectedFragmentCollector(mainEvent, null), 2, null);
                    } else {
                        BuildersKt.d(ViewBindingAdapters.getLifecycleScope(this$17), DispatcherHolder.dispatcher, null, new ClearSelectionCoroutine(null), 2, null);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Each constructor pairs one target type with its kind, which is how the methods pick their
     * branch.
     */
    public ObserverDispatcherParts(MainFragment halfDogYears) {
        kind = 19;
        target = halfDogYears;
    }


    public ObserverDispatcherParts(UploadBackend halfDogYears) {
        kind = 24;
        target = halfDogYears;
    }


    public ObserverDispatcherParts(ItemListAdapter halfDogYears) {
        kind = 0;
        target = halfDogYears;
    }


    public ObserverDispatcherParts(TaskRunner halfDogYears) {
        kind = 26;
        target = halfDogYears;
    }


    public ObserverDispatcherParts(BackgroundJob halfDogYears) {
        kind = 27;
        target = halfDogYears;
    }


    public ObserverDispatcherParts(DatabaseTask halfDogYears) {
        kind = 25;
        target = halfDogYears;
    }


    public ObserverDispatcherParts(DatabaseHelper halfDogYears) {
        kind = 29;
        target = halfDogYears;
    }


    /**
     * Kind 16 keeps only the adapter; the second argument is not stored.
     */
    public ObserverDispatcherParts(ItemListAdapter owner, android.support.v4.media.a_2 anonymousClass) {
        kind = 16;
        target = owner;
    }


    /**
     * Kind 28 reaches execute's default branch, the one built for a SyncTask.
     */
    public ObserverDispatcherParts(SyncTask halfDogYears) {
        kind = 28;
        target = halfDogYears;
    }


    /**
     * Asks the helper held by a kind-29 instance for its writable database; any other target fails
     * the cast.
     */
    public Object writableDatabase() {
        return ((DatabaseHelper)this.target).getWritableDatabase();
    }
    public ObserverDispatcherParts(PasswordViewModel halfDogYears) {
        kind = 1;
        target = halfDogYears;
    }

}
