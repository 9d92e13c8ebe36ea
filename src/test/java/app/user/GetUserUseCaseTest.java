/*
 * Calls the suspend GetUserUseCase.execute from Java through BuildersKt.runBlocking and checks the
 * User mapped from a user stored on a BackendServer. The test sets the stored user's fields
 * directly on BackendServer.User and issues a session token. An OkHttp interceptor adds that token
 * as a Bearer header to every request, so the server resolves the call to that user.
 */
package app.user;

import static org.junit.Assert.assertEquals;

import app.user.model.User;
import backend.BackendServer;
import com.beltarex.bravoto.profile.data.UserHttpApi;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import profile.data.UserRepositoryImpl;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// Java rather than Kotlin: the Kotlin test compile does not see the stubs/ sources.
public class GetUserUseCaseTest {

    private final BackendServer backend = BackendServer.start(0);

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void execute_returnsSignedInUserWithPendingIds() throws InterruptedException {
        String userId = backend.addUser("ann@example.com", "secret-pass-1", true);
        BackendServer.User stored = backend.user(userId);
        stored.firstName = "Ann";
        stored.lastName = "Lee";
        stored.location = "Turin";
        // Two pending ids are stored so the mapped user can be checked for both the list and its
        // count.
        stored.pendingIds.addAll(List.of("n1", "n2"));
        String token = backend.newSessionToken(userId);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("Authorization", "Bearer " + token).build()))
                .build();
        UserHttpApi api = new Retrofit.Builder()
                .baseUrl(backend.baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserHttpApi.class);
        // The use case wraps a repository over the authorized Retrofit client, so the repository's
        // calls carry the token.
        GetUserUseCase useCase = new GetUserUseCase(new UserRepositoryImpl(api));

        // From Java, a suspend function takes its Continuation as the last argument. The lambda
        // passes the one runBlocking supplies, and runBlocking returns the result once the call
        // completes.
        User user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.execute(continuation));

        assertEquals(userId, user.getId());
        assertEquals("ann@example.com", user.getEmail());
        // getFullName joins the first and last names with a space: Ann and Lee give Ann Lee.
        assertEquals("Ann Lee", user.getFullName());
        assertEquals("Turin", user.getLocation());
        assertEquals(List.of("n1", "n2"), user.getPendingIds());
        // Two pending ids give an unread count of 2.
        assertEquals(2, user.getUnreadNotifications());
    }
}
