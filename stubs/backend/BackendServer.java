/*
 * Stand-in for the app's backend server, for local runs and tests only (not the real backend).
 *
 * A small HTTP server on loopback (127.0.0.1) that keeps all state in memory: users, bearer
 * sessions and "mailed" one-time tokens. Nothing is sent anywhere; an OTP request stores the token
 * so a test can read it with lastMailedToken(email).
 *
 * Wire conventions (what the app's Gson models read):
 *   single object   {"data": {...}}
 *   paged list      {"data": {"pagination": {"current_page", "page_size", "total_pages"}, "items": [...]}}
 *                   pages are 0-based
 *   error           HTTP status + {"error": {"code": "<code>", "message": "<text>"}}
 *   no-body success 204 (the Retrofit interfaces declare Unit)
 *   auth            "Authorization: Bearer <token>"; 401 "unauthorized" without a valid one
 *   dates           DATE_FORMAT, always UTC
 *
 * New endpoints: add a route in registerRoutes() with route(method, "path/{id}", handler) or
 * authed(...) for endpoints that need a user; read path parts with req.param("id").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Wire format of every date the server writes (UTC). The app's Gson must parse it as UTC. */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    // Error codes. The first two are ErrorType.value strings (app/model/ErrorType.kt); the two
    // login_* codes are the ones toErrorState compares to pick the wrong-credentials text.
    public static final String USER_NOT_VERIFIED = "user_not_verified";
    public static final String GENERIC_ERROR = "generic_error";
    public static final String LOGIN_WRONG_CREDENTIALS = "login_wrong_credentials";
    public static final String LOGIN_WRONG_OTP_CREDENTIALS = "login_wrong_otp_credentials";
    public static final String INVALID_REQUEST = "invalid_request";
    public static final String UNAUTHORIZED = "unauthorized";
    public static final String NOT_FOUND = "not_found";
    public static final String METHOD_NOT_ALLOWED = "method_not_allowed";
    public static final String USER_ALREADY_EXISTS = "user_already_exists";

    /** OTP contexts accepted by POST auth/otp/request (OtpContext.recover / OtpContext.verify). */
    public static final String CONTEXT_RECOVER = "recover";
    public static final String CONTEXT_VERIFY = "verify";

    private static final DateTimeFormatter DATE_FORMATTER =
            DateTimeFormatter.ofPattern(DATE_FORMAT, Locale.ROOT).withZone(ZoneOffset.UTC);
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---- in-memory state (all access under `lock`) ----

    /** A stored user. Password kept as given (stand-in), compared in constant time. */
    public static final class User {
        public final String id;
        public String email;
        String password;
        public boolean verified;
        public String firstName = "";
        public String lastName = "";
        public String phoneNumber;
        public String phoneNumber2;
        public String location;
        public Double lat;
        public Double lon;
        public final Instant createdAt;
        /** Ids of notifications not yet read by the user (filled by later endpoints). */
        public final List<String> pendingIds = new ArrayList<>();

        User(String id, String email, String password, boolean verified, Instant createdAt) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.verified = verified;
            this.createdAt = createdAt;
        }
    }

    /** One "e-mail" holding a one-time token; the link in it carries the same token. */
    public record MailedToken(String email, String token, String context, String link,
                              Instant sentAt, Instant expiresAt) {}

    private final Object lock = new Object();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, String> userIdByEmail = new HashMap<>();   // normalized email -> id
    private final Map<String, String> sessions = new HashMap<>();        // bearer token -> user id
    private final Map<String, MailedToken> mailbox = new HashMap<>();    // normalized email -> last mail
    private final Map<String, MailedToken> liveOtps = new HashMap<>();   // unused token -> mail

    private final List<Route> routes = new ArrayList<>();
    private Clock clock = Clock.systemUTC();
    private Duration otpTtl = Duration.ofMinutes(15);
    private int otpLength = 32;

    private HttpServer server;
    private ExecutorService executor;

    private BackendServer() {
        registerRoutes();
    }

    // ---- public API ----

    /** Starts on 127.0.0.1:port; port 0 picks any free port. */
    public static BackendServer start(int port) {
        BackendServer backend = new BackendServer();
        try {
            backend.server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's link host: mailed and sharing links are built on it, as the app's links filter takes them. */
    public static final String APP_LINK_BASE = "https://app.example/";

    /** Base URL for Retrofit, e.g. http://127.0.0.1:41234/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Creates a user directly and returns its id. Throws if the e-mail is taken. */
    public String addUser(String email, String password, boolean verified) {
        synchronized (lock) {
            if (findByEmail(email) != null) {
                throw new IllegalArgumentException("e-mail already registered: " + email);
            }
            return createUser(email, password, verified).id;
        }
    }

    /** The token of the last e-mail sent to this address (OTP request or sign-up), or null. */
    public String lastMailedToken(String email) {
        synchronized (lock) {
            MailedToken mail = mailbox.get(normalize(email));
            return mail == null ? null : mail.token();
        }
    }

    /** The last e-mail sent to this address (token, context, link, times), or null. */
    public MailedToken lastMail(String email) {
        synchronized (lock) {
            return mailbox.get(normalize(email));
        }
    }

    /** Opens a session for a user without a log-in request; returns the bearer token. */
    public String newSessionToken(String userId) {
        synchronized (lock) {
            User user = usersById.get(userId);
            if (user == null) throw new IllegalArgumentException("no user " + userId);
            return openSession(user);
        }
    }

    /** The stored user, or null (live object: read or change it only between requests). */
    public User user(String userId) {
        synchronized (lock) {
            return usersById.get(userId);
        }
    }

    public void setClock(Clock clock) {
        synchronized (lock) { this.clock = clock; }
    }

    public void setOtpTtl(Duration ttl) {
        synchronized (lock) { this.otpTtl = ttl; }
    }

    /** Length of mailed tokens in hex characters (they double as the link token). */
    public void setOtpLength(int hexChars) {
        synchronized (lock) { this.otpLength = hexChars; }
    }

    public static String formatDate(Instant instant) {
        return instant == null ? null : DATE_FORMATTER.format(instant);
    }

    // ---- routes ----

    private void registerRoutes() {
        // auth/login (LogInHttpApi): {"email","password"} -> session
        route("POST", "auth/login", req -> {
            JsonObject body = req.json();
            String email = req.requiredString(body, "email");
            String password = req.requiredString(body, "password");
            User user = findByEmail(email);
            if (user == null || !passwordMatches(user, password)) {
                throw new ApiError(400, LOGIN_WRONG_CREDENTIALS, "wrong e-mail or password");
            }
            return Response.data(sessionJson(user, openSession(user)));
        });

        // auth/check_unique (SignUpHttpApi): {"email"} -> 204 when free, 409 when taken
        route("POST", "auth/check_unique", req -> {
            String email = req.requiredString(req.json(), "email");
            if (findByEmail(email) != null) {
                throw new ApiError(409, USER_ALREADY_EXISTS, "e-mail already registered");
            }
            return Response.noContent();
        });

        // auth/signup (SignUpHttpApi): {"email","password","first_name","last_name"} -> 201 session
        route("POST", "auth/signup", req -> {
            JsonObject body = req.json();
            String email = req.requiredString(body, "email");
            String password = req.requiredString(body, "password");
            if (!email.contains("@")) throw new ApiError(400, INVALID_REQUEST, "invalid e-mail");
            if (findByEmail(email) != null) {
                throw new ApiError(409, USER_ALREADY_EXISTS, "e-mail already registered");
            }
            User user = createUser(email, password, false);
            user.firstName = orEmpty(req.optionalString(body, "first_name", "name", "firstName"));
            user.lastName = orEmpty(req.optionalString(body, "last_name", "last", "surname", "lastName"));
            mail(user, CONTEXT_VERIFY);
            return Response.created(sessionJson(user, openSession(user)));
        });

        // auth/otp/request (SolroRixHttpApi.requireOtp): {"email","context":"recover"|"verify"} -> 204
        route("POST", "auth/otp/request", req -> {
            JsonObject body = req.json();
            String email = req.optionalString(body, "email");
            String context = req.requiredString(body, "context");
            if (!CONTEXT_RECOVER.equals(context) && !CONTEXT_VERIFY.equals(context)) {
                throw new ApiError(400, INVALID_REQUEST, "context must be recover or verify");
            }
            if (email == null || email.isBlank()) {
                throw new ApiError(400, INVALID_REQUEST, "email is required (phone OTP is not supported)");
            }
            User user = findByEmail(email);
            if (user == null) throw new ApiError(404, NOT_FOUND, "no user with this e-mail");
            mail(user, context);
            return Response.noContent();
        });

        // auth/otp/login (SolroRixHttpApi.logInWithOtp): {"email","otp"} -> session
        route("POST", "auth/otp/login", req -> {
            JsonObject body = req.json();
            String email = req.requiredString(body, "email");
            String otp = req.optionalString(body, "otp", "code", "token");
            if (otp == null) throw new ApiError(400, INVALID_REQUEST, "otp is required");
            MailedToken mail = liveOtps.get(otp);
            if (mail == null || !normalize(mail.email()).equals(normalize(email))) {
                throw new ApiError(400, LOGIN_WRONG_OTP_CREDENTIALS, "wrong or expired code");
            }
            return Response.data(consumeOtp(mail));
        });

        // auth/token/login?token= (SolroRixHttpApi.logInWithOtpToken): the mailed link -> session
        route("GET", "auth/token/login", req -> {
            String token = req.query("token");
            if (token == null || token.isEmpty()) throw new ApiError(400, INVALID_REQUEST, "token is required");
            MailedToken mail = liveOtps.get(token);
            if (mail == null) throw new ApiError(400, LOGIN_WRONG_OTP_CREDENTIALS, "wrong or expired token");
            return Response.data(consumeOtp(mail));
        });

        // me/password (SolroRixHttpApi.modifyPassword): {"password"} -> 204
        authed("PUT", "me/password", (req, user) -> {
            String password = req.requiredString(req.json(), "password");
            user.password = password;
            return Response.noContent();
        });

        // me (UserHttpApi.getUser / MeHttpApi.getUser) -> user
        authed("GET", "me", (req, user) -> Response.data(userJson(user)));

        // me (UserHttpApi.patchUser): only the keys present change; null clears optional fields -> 204
        authed("PATCH", "me", (req, user) -> {
            patchUser(req, user, req.json());
            return Response.noContent();
        });
    }

    private void patchUser(Request req, User user, JsonObject body) {
        // Validate everything first so a bad request changes nothing.
        String email = req.optionalString(body, "email");
        String firstName = req.optionalString(body, "first_name", "name", "firstName");
        String lastName = req.optionalString(body, "last_name", "surname", "last", "lastName");
        String phone = req.optionalString(body, "phone_number", "phone", "phoneNumber");
        String phone2 = req.optionalString(body, "phone_number2", "phone2", "phoneNumber2");
        String location = req.optionalString(body, "location");
        Double lat = req.patchDouble(body, "lat");
        Double lon = req.patchDouble(body, "lon");
        if (email != null) {
            if (email.isBlank() || !email.contains("@")) throw new ApiError(400, INVALID_REQUEST, "invalid e-mail");
            User other = findByEmail(email);
            if (other != null && other != user) {
                throw new ApiError(409, USER_ALREADY_EXISTS, "e-mail already registered");
            }
        }
        if (email != null) {
            userIdByEmail.remove(normalize(user.email));
            user.email = email.trim();
            userIdByEmail.put(normalize(user.email), user.id);
        }
        if (Request.present(body, "first_name", "name", "firstName")) user.firstName = orEmpty(firstName);
        if (Request.present(body, "last_name", "surname", "last", "lastName")) user.lastName = orEmpty(lastName);
        if (Request.present(body, "phone_number", "phone", "phoneNumber")) user.phoneNumber = phone;
        if (Request.present(body, "phone_number2", "phone2", "phoneNumber2")) user.phoneNumber2 = phone2;
        if (Request.present(body, "location")) user.location = location;
        if (Request.present(body, "lat")) user.lat = lat;
        if (Request.present(body, "lon")) user.lon = lon;
    }

    // ---- dogs, ownerships, tags and media (DogHttpApi, OwnershipHttpApi) ----
    // Kept in one block: its stores, its routes (registered by the initializer below) and helpers.

    public static final String ROLE_OWNER = "owner";
    private static final int DOGS_PAGE_SIZE = 20;
    private static final List<String> ROLES = List.of(ROLE_OWNER, "sub_owner", "dog_sitter");
    private static final List<String> GENDERS = List.of("male", "female", "unknown");

    /** A stored ownership (HttpOwnership, with the dog and user written out when sent). */
    public record Ownership(String id, String role, String dogId, String userId, Instant createdAt) {}

    private final Map<String, JsonObject> dogsById = new LinkedHashMap<>();       // HttpDog keys
    private final Map<String, Ownership> ownershipsById = new LinkedHashMap<>();
    private final Map<String, String> shareTokens = new HashMap<>();              // token -> dog id
    private final List<JsonObject> tags = new ArrayList<>();                      // HttpTag keys
    private final Map<String, byte[]> media = new HashMap<>();                    // file id -> bytes

    {
        registerDogRoutes();
    }

    /** Adds a tag served by GET tags; returns its id. */
    public String addTag(String name, String color) {
        synchronized (lock) {
            JsonObject tag = new JsonObject();
            tag.addProperty("id", UUID.randomUUID().toString());
            tag.addProperty("name", name);
            tag.addProperty("color", color);
            tags.add(tag);
            return tag.get("id").getAsString();
        }
    }

    /** The stored dog as sent (HttpDog keys), or null. */
    public JsonObject dog(String dogId) {
        synchronized (lock) {
            return dogsById.get(dogId);
        }
    }

    private void registerDogRoutes() {
        // me/dogs (DogHttpApi.createDog): HttpDogCreate -> 201 dog; the caller becomes its owner
        authed("POST", "me/dogs", (req, user) -> {
            JsonObject body = req.json();
            JsonObject dog = new JsonObject();
            String id = UUID.randomUUID().toString();
            dog.addProperty("id", id);
            dog.addProperty("name", req.requiredString(body, "name"));
            dog.addProperty("gender", gender(req.requiredString(body, "gender")));
            dog.addProperty("breed", req.requiredString(body, "breed"));
            dog.addProperty("birthday", dateString(req.requiredString(body, "birthday")));
            dog.addProperty("mantle", req.optionalString(body, "mantle"));
            dog.addProperty("profile_picture", req.requiredString(body, "profile_picture"));
            for (String key : List.of("neutered", "intollerance", "report_id", "weight_kg", "chip_code")) {
                dog.add(key, com.google.gson.JsonNull.INSTANCE);
            }
            for (String key : List.of("diet", "discipline", "temperament", "devices")) {
                dog.add(key, new com.google.gson.JsonArray());
            }
            JsonObject healthCard = new JsonObject();
            healthCard.addProperty("id", id);
            healthCard.add("events", new com.google.gson.JsonArray());
            dog.add("health_card", healthCard);
            dogsById.put(id, dog);
            addOwnership(ROLE_OWNER, id, user.id);
            return Response.created(dogJson(id, user));
        });

        // me/dogs/{id} (DogHttpApi.updateDog): HttpDogUpdate, only the keys present change -> dog
        authed("PATCH", "me/dogs/{id}", (req, user) -> {
            JsonObject dog = requireDog(req.param("id"), user, false);
            JsonObject body = req.json();
            for (String key : List.of("name", "breed", "mantle", "profile_picture", "chip_code", "intollerance")) {
                if (body.has(key)) dog.add(key, body.get(key));
            }
            for (String key : List.of("temperament", "diet", "discipline")) {
                if (body.has(key)) dog.add(key, body.get(key).isJsonNull() ? new com.google.gson.JsonArray() : body.get(key));
            }
            if (body.has("neutered")) dog.add("neutered", body.get("neutered"));
            if (body.has("gender")) dog.addProperty("gender", gender(req.requiredString(body, "gender")));
            if (body.has("birthday")) dog.addProperty("birthday", dateString(req.optionalString(body, "birthday")));
            if (body.has("weight_kg")) {   // sent as a string, stored as a number
                String weight = req.optionalString(body, "weight_kg");
                try {
                    dog.addProperty("weight_kg", weight == null || weight.isBlank() ? null : Double.valueOf(weight.trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(400, INVALID_REQUEST, "weight_kg must be a number");
                }
            }
            return Response.data(dogJson(dog.get("id").getAsString(), user));
        });

        // dogs/{id} (DogHttpApi.getDog): any signed-in user may read a dog -> dog
        authed("GET", "dogs/{id}", (req, user) -> {
            if (!dogsById.containsKey(req.param("id"))) throw new ApiError(404, NOT_FOUND, "no such dog");
            return Response.data(dogJson(req.param("id"), user));
        });

        // dogs/{id} (DogHttpApi.deleteDog): owner only; its ownerships go too -> 204
        authed("DELETE", "dogs/{id}", (req, user) -> {
            String dogId = req.param("id");
            requireDog(dogId, user, true);
            dogsById.remove(dogId);
            ownershipsById.values().removeIf(o -> o.dogId().equals(dogId));
            shareTokens.values().removeIf(dogId::equals);
            return Response.noContent();
        });

        // me/dogs/{id}/sharing-link (DogHttpApi.getDogShareLink): owner only -> {"link"}
        authed("GET", "me/dogs/{id}/sharing-link", (req, user) -> {
            String dogId = req.param("id");
            requireDog(dogId, user, true);
            String token = randomHex(32);
            shareTokens.put(token, dogId);
            JsonObject link = new JsonObject();
            link.addProperty("link", APP_LINK_BASE + "dogs/" + dogId + "/accept?token=" + token);
            return Response.data(link);
        });

        // me/accept_dog (OwnershipHttpApi.acceptDog): {"role","token"} -> 201 ownership
        authed("POST", "me/accept_dog", (req, user) -> {
            JsonObject body = req.json();
            String role = req.requiredString(body, "role");
            if (!ROLES.contains(role) || ROLE_OWNER.equals(role)) {
                throw new ApiError(400, INVALID_REQUEST, "role must be sub_owner or dog_sitter");
            }
            String dogId = shareTokens.remove(req.requiredString(body, "token"));
            if (dogId == null) throw new ApiError(404, NOT_FOUND, "wrong or used share token");
            Ownership existing = ownershipOf(dogId, user.id);
            return existing != null ? Response.data(ownershipJson(existing, user))
                    : Response.created(ownershipJson(ownershipAccepted(addOwnership(role, dogId, user.id)), user));
        });

        // me/ownerships (OwnershipHttpApi.getOwnerships): the caller's own -> paged ownerships
        authed("GET", "me/ownerships", (req, user) ->
                ownershipPage(req, user, o -> o.userId().equals(user.id)));

        // ownerships (OwnershipHttpApi.getAllOwnerships): everyone's, on the dogs the caller holds
        authed("GET", "ownerships", (req, user) ->
                ownershipPage(req, user, o -> ownershipOf(o.dogId(), user.id) != null));

        // ownerships/{id} (OwnershipHttpApi.getOwnership): its user or the dog's owner -> ownership
        authed("GET", "ownerships/{id}", (req, user) ->
                Response.data(ownershipJson(requireOwnership(req.param("id"), user), user)));

        // ownerships/{id} (OwnershipHttpApi.deleteOwnership): its user or the dog's owner -> 204
        authed("DELETE", "ownerships/{id}", (req, user) -> {
            ownershipsById.remove(ownershipEnded(requireOwnership(req.param("id"), user), user).id());
            return Response.noContent();
        });

        // tags?page= (OwnershipHttpApi.getTags / DogHttpApi.getTags) -> paged tags
        authed("GET", "tags", (req, user) ->
                Response.page(new ArrayList<>(tags), req.queryInt("page", 0), DOGS_PAGE_SIZE));

        // media/upload-file (DogHttpApi.updateProfile): multipart with a part named "image" -> {"public_url"}
        authed("POST", "media/upload-file", (req, user) -> {
            String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] bytes;
            try (InputStream in = req.exchange.getRequestBody()) {
                bytes = in.readAllBytes();
            } catch (IOException e) {
                throw new ApiError(400, INVALID_REQUEST, "unreadable body");
            }
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            if (type == null || !type.startsWith("multipart/") || !text.contains("name=\"image\"")) {
                throw new ApiError(400, INVALID_REQUEST, "a multipart part named image is required");
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
            String id = UUID.randomUUID().toString();
            media.put(id, bytes);
            JsonObject file = new JsonObject();
            file.addProperty("public_url", baseUrl() + "media/" + id + "/" + (name.find() ? name.group(1) : "image"));
            return Response.data(file);
        });
    }

    private Ownership addOwnership(String role, String dogId, String userId) {
        Ownership o = new Ownership(UUID.randomUUID().toString(), role, dogId, userId, clock.instant());
        ownershipsById.put(o.id(), o);
        return o;
    }

    private Ownership ownershipOf(String dogId, String userId) {
        for (Ownership o : ownershipsById.values()) {
            if (o.dogId().equals(dogId) && o.userId().equals(userId)) return o;
        }
        return null;
    }

    /** 404 without the dog, 403 unless the user holds it (as owner when ownerOnly). */
    private JsonObject requireDog(String dogId, User user, boolean ownerOnly) {
        JsonObject dog = dogsById.get(dogId);
        if (dog == null) throw new ApiError(404, NOT_FOUND, "no such dog");
        Ownership o = ownershipOf(dogId, user.id);
        if (o == null || (ownerOnly && !ROLE_OWNER.equals(o.role()))) {
            throw new ApiError(403, "forbidden", "not allowed for this dog");
        }
        return dog;
    }

    private Ownership requireOwnership(String id, User user) {
        Ownership o = ownershipsById.get(id);
        if (o == null) throw new ApiError(404, NOT_FOUND, "no such ownership");
        Ownership mine = ownershipOf(o.dogId(), user.id);
        if (!o.userId().equals(user.id) && (mine == null || !ROLE_OWNER.equals(mine.role()))) {
            throw new ApiError(403, "forbidden", "not allowed for this ownership");
        }
        return o;
    }

    /** ?custody_roles= (repeated, none = all), ?dog_id=, ?page= (0-based). */
    private Response ownershipPage(Request req, User user, java.util.function.Predicate<Ownership> visible) {
        List<String> roles = new ArrayList<>();
        String raw = req.exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("custody_roles=")) {
                roles.add(URLDecoder.decode(pair.substring("custody_roles=".length()), StandardCharsets.UTF_8));
            }
        }
        String dogId = req.query("dog_id");
        List<JsonObject> items = new ArrayList<>();
        for (Ownership o : ownershipsById.values()) {
            if (visible.test(o) && (roles.isEmpty() || roles.contains(o.role()))
                    && (dogId == null || dogId.equals(o.dogId()))) {
                items.add(ownershipJson(o, user));
            }
        }
        return Response.page(items, req.queryInt("page", 0), DOGS_PAGE_SIZE);
    }

    /** HttpOwnership: id, role, dog (HttpDog), user (HttpUser), created_at. */
    private JsonObject ownershipJson(Ownership o, User viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("id", o.id());
        json.addProperty("role", o.role());
        json.add("dog", dogJson(o.dogId(), viewer));
        json.add("user", userJson(usersById.get(o.userId())));
        json.addProperty("created_at", formatDate(o.createdAt()));
        return json;
    }

    /** HttpDog as the viewer sees it: owner_name, owners_count and mine are worked out here. */
    private JsonObject dogJson(String dogId, User viewer) {
        JsonObject dog = dogsById.get(dogId).deepCopy();
        String ownerName = null;
        int count = 0;
        for (Ownership o : ownershipsById.values()) {
            if (!o.dogId().equals(dogId)) continue;
            count++;
            User u = usersById.get(o.userId());
            if (ROLE_OWNER.equals(o.role()) && u != null) ownerName = (u.firstName + " " + u.lastName).trim();
        }
        Ownership mine = ownershipOf(dogId, viewer.id);
        dog.addProperty("owner_name", ownerName);
        dog.addProperty("owners_count", count);
        dog.addProperty("mine", mine != null && ROLE_OWNER.equals(mine.role()));
        // The open missing report of the dog, if any (me/flag-dog-as-missing opens it,
        // dogs/{id}/flag-as-found closes it).
        JsonObject report = openMissingReport(dogId);
        dog.addProperty("report_id", report == null ? null : report.get("id").getAsString());
        return dog;
    }

    private static String gender(String value) {
        if (!GENDERS.contains(value)) throw new ApiError(400, INVALID_REQUEST, "gender must be male, female or unknown");
        return value;
    }

    /** An ISO-8601 instant rewritten in DATE_FORMAT; null stays null, 400 when unparsable. */
    private static String dateString(String value) {
        if (value == null) return null;
        try {
            return formatDate(Instant.parse(value));
        } catch (RuntimeException e) {
            throw new ApiError(400, INVALID_REQUEST, "dates must be ISO-8601 instants like " + DATE_FORMAT);
        }
    }

    // ---- health-card events (DogHttpApi: getDogTreatments, getCalendarTreatments,
    // addHealthCardTreatment, deleteTreatment) ----
    // A dog's health card has the dog's id (see POST me/dogs); its events live in the stored dog's
    // health_card.events, so GET dogs/{id} shows them too. Event keys are HttpTreatment's, which
    // also carry everything HttpEvent reads.

    private static final List<String> TREATMENT_TYPES = List.of("vaccine", "antiparasite");

    {
        registerHealthCardRoutes();
    }

    private void registerHealthCardRoutes() {
        // health-cards/{id}/events: ?treatment_types= (repeated, none = all), ?from= / ?to=
        // (yyyy-MM-dd'T'HH:mm:ss without a zone, read as UTC like every date here; both ends
        // included) -> paged events, in the order they were added. The app reads page 0 only (no
        // page parameter), so that page holds them all.
        authed("GET", "health-cards/{id}/events", (req, user) -> {
            com.google.gson.JsonArray events = healthCardEvents(req.param("id"), user);
            List<String> types = new ArrayList<>();
            String raw = req.exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                if (pair.startsWith("treatment_types=")) {
                    types.add(URLDecoder.decode(pair.substring("treatment_types=".length()), StandardCharsets.UTF_8));
                }
            }
            Instant from = localDateTime(req.query("from"), "from");
            Instant to = localDateTime(req.query("to"), "to");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : events) {
                JsonObject event = e.getAsJsonObject();
                Instant start = Instant.parse(event.get("start").getAsString());
                if ((types.isEmpty() || types.contains(event.get("type").getAsString()))
                        && (from == null || !start.isBefore(from))
                        // to has whole seconds, so it takes in the rest of its last second
                        && (to == null || start.isBefore(to.plusSeconds(1)))) {
                    items.add(event);
                }
            }
            return Response.page(items, req.queryInt("page", 0), Math.max(1, items.size()));
        });

        // health-cards/{id}/events: HttpTreatment (id ignored) -> 204; any holder of the dog
        authed("POST", "health-cards/{id}/events", (req, user) -> {
            com.google.gson.JsonArray events = healthCardEvents(req.param("id"), user);
            JsonObject body = req.json();
            String type = req.requiredString(body, "type");
            if (!TREATMENT_TYPES.contains(type)) {
                throw new ApiError(400, INVALID_REQUEST, "type must be vaccine or antiparasite");
            }
            JsonObject event = new JsonObject();
            event.addProperty("id", UUID.randomUUID().toString());
            event.addProperty("name", req.requiredString(body, "name"));
            event.addProperty("type", type);
            event.addProperty("start", dateString(req.requiredString(body, "start")));
            event.addProperty("renewal_date", dateString(req.optionalString(body, "renewal_date")));
            event.addProperty("additional_notes", req.optionalString(body, "additional_notes"));
            events.add(event);
            return Response.noContent();
        });

        // events/{id}: any holder of the event's dog -> 204
        authed("DELETE", "events/{id}", (req, user) -> {
            String eventId = req.param("id");
            for (String dogId : dogsById.keySet()) {
                com.google.gson.JsonArray events = dogsById.get(dogId).getAsJsonObject("health_card").getAsJsonArray("events");
                for (int i = 0; i < events.size(); i++) {
                    if (eventId.equals(events.get(i).getAsJsonObject().get("id").getAsString())) {
                        requireDog(dogId, user, false);
                        events.remove(i);
                        return Response.noContent();
                    }
                }
            }
            throw new ApiError(404, NOT_FOUND, "no such event");
        });
    }

    /** The stored events of health card {id} (the dog's id); 404/403 as for the dog. */
    private com.google.gson.JsonArray healthCardEvents(String healthCardId, User user) {
        return requireDog(healthCardId, user, false).getAsJsonObject("health_card").getAsJsonArray("events");
    }

    /** A zone-less yyyy-MM-dd'T'HH:mm:ss read as UTC; null stays null, 400 when unparsable. */
    private static Instant localDateTime(String value, String name) {
        if (value == null) return null;
        try {
            return java.time.LocalDateTime.parse(value).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            throw new ApiError(400, INVALID_REQUEST, name + " must look like 2024-03-01T00:00:00");
        }
    }

    // ---- JSON shapes ----

    /** Session: what LogInResponse / SignUpResponse / HttpSession unwrap into SessionData. */
    private static JsonObject sessionJson(User user, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        o.addProperty("user_id", user.id);
        o.addProperty("email", user.email);
        o.addProperty("verified", user.verified);
        return o;
    }

    /** User: HttpUser keys plus what app.user.model.User needs. */
    public static JsonObject userJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", user.id);
        o.addProperty("email", user.email);
        o.addProperty("first_name", user.firstName);
        o.addProperty("last_name", user.lastName);
        o.addProperty("phone_number", user.phoneNumber);
        o.addProperty("phone_number2", user.phoneNumber2);
        o.addProperty("location", user.location);
        o.addProperty("lat", user.lat);
        o.addProperty("lon", user.lon);
        o.addProperty("enabled", user.verified);
        o.addProperty("verified", user.verified);
        o.addProperty("unread_notifications", user.pendingIds.size());
        o.add("pendingIds", GSON.toJsonTree(new ArrayList<>(user.pendingIds)));
        o.addProperty("created_at", formatDate(user.createdAt));
        return o;
    }

    /** Paged-list envelope body (the "data" part is added by Response.page). Pages are 0-based. */
    public static JsonObject pageJson(List<? extends JsonElement> all, int page, int pageSize) {
        if (page < 0) throw new ApiError(400, INVALID_REQUEST, "page must be >= 0");
        if (pageSize <= 0) throw new ApiError(400, INVALID_REQUEST, "page_size must be > 0");
        int totalPages = (all.size() + pageSize - 1) / pageSize;
        int from = (int) Math.min((long) page * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", page);
        pagination.addProperty("page_size", pageSize);
        pagination.addProperty("total_pages", totalPages);
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        for (JsonElement e : all.subList(from, to)) items.add(e);
        JsonObject data = new JsonObject();
        data.add("pagination", pagination);
        data.add("items", items);
        return data;
    }

    // ---- missing/found reports (ReportHttpApi, DogHttpApi.flagDogAsMissing / flagDogAsFound) ----
    // Kept in one block: its stores, its routes (registered by the initializer below) and helpers.

    public static final String REPORT_OPEN = "open";
    public static final String REPORT_CLOSED = "closed";
    private static final int REPORTS_PAGE_SIZE = 20;
    /** ?lat=&lon= keep the reports within this distance of the point. */
    public static final double REPORTS_RADIUS_KM = 10.0;

    private final Map<String, JsonObject> reportsById = new LinkedHashMap<>();            // HttpReport keys + "status"
    private final Map<String, List<JsonObject>> reportFoundNotices = new HashMap<>();      // report id -> HttpReportFound bodies
    private final Map<String, byte[]> reportMedia = new HashMap<>();                       // file id -> bytes

    {
        registerReportRoutes();
    }

    /** The stored report as sent (HttpReport keys plus "status"), or null. */
    public JsonObject report(String reportId) {
        synchronized (lock) {
            return reportsById.get(reportId);
        }
    }

    /** The HttpReportFound bodies posted to reports/{id}/report-found, oldest first. */
    public List<JsonObject> reportFoundNotices(String reportId) {
        synchronized (lock) {
            return new ArrayList<>(reportFoundNotices.getOrDefault(reportId, List.of()));
        }
    }

    private void registerReportRoutes() {
        // reports?status=&page=&report_types=&lat=&lon=&created_at= (ReportHttpApi.getReports)
        //   -> paged reports, newest first; each filter given narrows the list
        authed("GET", "reports", (req, user) -> {
            String status = req.query("status");
            String types = req.query("report_types");
            String day = req.query("created_at");
            Double lat = queryDouble(req, "lat");
            Double lon = queryDouble(req, "lon");
            if (day != null && !day.isEmpty() && !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new ApiError(400, INVALID_REQUEST, "created_at must be yyyy-MM-dd");
            }
            List<String> typeList = types == null || types.isEmpty() ? List.of() : List.of(types.split(","));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject r : reportsById.values()) {
                if (status != null && !status.isEmpty() && !status.equals(r.get("status").getAsString())) continue;
                if (!typeList.isEmpty() && !typeList.contains(r.get("type").getAsString())) continue;
                if (day != null && !day.isEmpty() && !r.get("created_at").getAsString().startsWith(day)) continue;
                if (lat != null && lon != null && distanceKm(lat, lon,
                        r.get("lat").getAsDouble(), r.get("lon").getAsDouble()) > REPORTS_RADIUS_KM) continue;
                items.add(r);
            }
            items.sort((a, b) -> b.get("created_at").getAsString().compareTo(a.get("created_at").getAsString()));
            return Response.page(items, req.queryInt("page", 0), REPORTS_PAGE_SIZE);
        });

        // reports (ReportHttpApi.postReport): HttpReportRequest (app.report.http) -> 201 report
        authed("POST", "reports", (req, user) -> {
            JsonObject body = req.json();
            JsonObject reporter = body.has("reporter") && body.get("reporter").isJsonObject()
                    ? body.getAsJsonObject("reporter").deepCopy() : reporterJson(user);
            if (!reporter.has("user_id") || reporter.get("user_id").isJsonNull()) reporter.addProperty("user_id", user.id);
            JsonObject report = newReport(req, body, reportType(req.optionalString(body, "type")), null, null, reporter);
            return Response.created(report);
        });

        // reports/{id} (ReportHttpApi.getReport) -> report
        authed("GET", "reports/{id}", (req, user) -> Response.data(requireReport(req.param("id"))));

        // reports/{id}/report-found (ReportHttpApi.postReportFound): HttpReportFound
        //   {"id","first_name","last_name","email","phone_number"} on an open missing report -> 204
        authed("POST", "reports/{id}/report-found", (req, user) -> {
            JsonObject report = requireReport(req.param("id"));
            if (!"missing".equals(report.get("type").getAsString()) || !REPORT_OPEN.equals(report.get("status").getAsString())) {
                throw new ApiError(409, "report_not_open", "only an open missing report can be answered");
            }
            JsonObject body = req.json();
            req.requiredString(body, "first_name");
            reportFoundNotices.computeIfAbsent(req.param("id"), k -> new ArrayList<>()).add(body.deepCopy());
            return Response.noContent();
        });

        // me/flag-dog-as-missing (DogHttpApi.flagDogAsMissing): HttpReportRequest (app.http.model)
        //   {"dog_id","dog_name","type","created_at","dog_info","location","lat","lon","pictures","public_label"}
        //   -> 201 missing report by the caller; 409 while the dog has an open one
        authed("POST", "me/flag-dog-as-missing", (req, user) -> {
            JsonObject body = req.json();
            String dogId = req.requiredString(body, "dog_id");
            if (openMissingReport(dogId) != null) {
                throw new ApiError(409, "dog_already_missing", "the dog already has an open missing report");
            }
            JsonElement publicLabel = body.get("public_label");
            JsonObject report = newReport(req, body, "missing", dogId, req.optionalString(body, "dog_name"), reporterJson(user));
            report.add("public_label", publicLabel == null ? com.google.gson.JsonNull.INSTANCE : publicLabel);
            return Response.created(report);
        });

        // dogs/{id}/flag-as-found (ReportHttpApi / DogHttpApi.flagDogAsFound): closes the dog's open
        //   missing report -> 204; 404 when it has none
        authed("POST", "dogs/{id}/flag-as-found", (req, user) -> {
            JsonObject report = openMissingReport(req.param("id"));
            if (report == null) throw new ApiError(404, NOT_FOUND, "the dog has no open missing report");
            report.addProperty("status", REPORT_CLOSED);
            return Response.noContent();
        });

        // media/upload-file (ReportHttpApi.uploadFile): multipart with a part named "image" -> {"public_url"};
        // registered here only when no other block serves it already
        if (!hasRoute("POST", "media/upload-file")) {
            authed("POST", "media/upload-file", this::uploadReportMedia);
        }
    }

    private Response uploadReportMedia(Request req, User user) {
        String type = req.exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] bytes;
        try (InputStream in = req.exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        } catch (IOException e) {
            throw new ApiError(400, INVALID_REQUEST, "unreadable body");
        }
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (type == null || !type.startsWith("multipart/") || !text.contains("name=\"image\"")) {
            throw new ApiError(400, INVALID_REQUEST, "a multipart part named image is required");
        }
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(text);
        String id = UUID.randomUUID().toString();
        reportMedia.put(id, bytes);
        JsonObject file = new JsonObject();
        file.addProperty("public_url", baseUrl() + "media/" + id + "/" + (name.find() ? name.group(1) : "image"));
        return Response.data(file);
    }

    private boolean hasRoute(String method, String pattern) {
        String[] segments = split(pattern);
        for (Route r : routes) {
            if (r.method().equals(method) && java.util.Arrays.equals(r.segments(), segments)) return true;
        }
        return false;
    }

    /** Stores an open report (HttpReport keys) from a request body; 400 without location, lat or lon. */
    private JsonObject newReport(Request req, JsonObject body, String type, String dogId, String dogName,
                                 JsonObject reporter) {
        String location = req.optionalString(body, "location");
        if (location == null) throw new ApiError(400, INVALID_REQUEST, "location is required");
        JsonObject report = new JsonObject();
        String id = UUID.randomUUID().toString();
        report.addProperty("id", id);
        report.addProperty("type", type);
        report.addProperty("dog_id", dogId);
        String createdAt = req.optionalString(body, "created_at");
        report.addProperty("created_at", createdAt == null ? formatDate(clock.instant()) : reportDate(createdAt));
        report.add("dog_info", body.has("dog_info") && body.get("dog_info").isJsonArray()
                ? body.get("dog_info").deepCopy() : com.google.gson.JsonNull.INSTANCE);
        report.addProperty("dog_name", dogName);
        report.addProperty("location", location);
        report.add("reporter", reporter);
        report.add("pictures", body.has("pictures") && body.get("pictures").isJsonArray()
                ? body.get("pictures").deepCopy() : new com.google.gson.JsonArray());
        report.addProperty("lat", requiredDouble(body, "lat"));
        report.addProperty("lon", requiredDouble(body, "lon"));
        report.addProperty("status", REPORT_OPEN);
        reportsById.put(id, report);
        return report;
    }

    private JsonObject requireReport(String id) {
        JsonObject report = reportsById.get(id);
        if (report == null) throw new ApiError(404, NOT_FOUND, "no such report");
        return report;
    }

    private JsonObject openMissingReport(String dogId) {
        for (JsonObject r : reportsById.values()) {
            if (dogId.equals(r.has("dog_id") && !r.get("dog_id").isJsonNull() ? r.get("dog_id").getAsString() : null)
                    && "missing".equals(r.get("type").getAsString())
                    && REPORT_OPEN.equals(r.get("status").getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** HttpReporter of a user: user_id, first_name, last_name, email, phone_number. */
    private static JsonObject reporterJson(User user) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user.id);
        o.addProperty("first_name", user.firstName);
        o.addProperty("last_name", user.lastName);
        o.addProperty("email", user.email);
        o.addProperty("phone_number", user.phoneNumber);
        return o;
    }

    /** "found" or "missing"; null (absent) counts as missing, as the app reads it. */
    private static String reportType(String value) {
        if (value == null) return "missing";
        if (!value.equals("found") && !value.equals("missing")) {
            throw new ApiError(400, INVALID_REQUEST, "type must be found or missing");
        }
        return value;
    }

    /** An ISO-8601 instant rewritten in DATE_FORMAT; 400 when unparsable. */
    private static String reportDate(String value) {
        try {
            return formatDate(Instant.parse(value));
        } catch (RuntimeException e) {
            throw new ApiError(400, INVALID_REQUEST, "dates must be ISO-8601 instants like " + DATE_FORMAT);
        }
    }

    private static double requiredDouble(JsonObject body, String key) {
        JsonElement e = body.get(key);
        if (e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber()) {
            throw new ApiError(400, INVALID_REQUEST, key + " must be a number");
        }
        return e.getAsDouble();
    }

    private static Double queryDouble(Request req, String name) {
        String v = req.query(name);
        if (v == null || v.isEmpty()) return null;
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, INVALID_REQUEST, name + " must be a number");
        }
    }

    /** Great-circle distance in km (haversine). */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- state helpers (called under lock) ----

    private User createUser(String email, String password, boolean verified) {
        User user = new User(UUID.randomUUID().toString(), email.trim(), password, verified, clock.instant());
        usersById.put(user.id, user);
        userIdByEmail.put(normalize(user.email), user.id);
        return user;
    }

    private User findByEmail(String email) {
        if (email == null) return null;
        String id = userIdByEmail.get(normalize(email));
        return id == null ? null : usersById.get(id);
    }

    private String openSession(User user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.id);
        return token;
    }

    /** "Sends" a one-time token; a new mail to the same address voids the previous token. */
    private MailedToken mail(User user, String context) {
        String key = normalize(user.email);
        MailedToken previous = mailbox.get(key);
        if (previous != null) liveOtps.remove(previous.token());
        String token = randomHex(otpLength);
        Instant now = clock.instant();
        // The app opens the token login from a link with the context in its path.
        String link = APP_LINK_BASE + context + "?token=" + token;
        MailedToken mail = new MailedToken(user.email, token, context, link, now, now.plus(otpTtl));
        mailbox.put(key, mail);
        liveOtps.put(token, mail);
        return mail;
    }

    /** Single use; proves the e-mail, so the user becomes verified. */
    private JsonObject consumeOtp(MailedToken mail) {
        liveOtps.remove(mail.token());
        if (clock.instant().isAfter(mail.expiresAt())) {
            throw new ApiError(400, LOGIN_WRONG_OTP_CREDENTIALS, "wrong or expired token");
        }
        User user = findByEmail(mail.email());
        if (user == null) throw new ApiError(400, LOGIN_WRONG_OTP_CREDENTIALS, "wrong or expired token");
        user.verified = true;
        return sessionJson(user, openSession(user));
    }

    private static boolean passwordMatches(User user, String given) {
        return MessageDigest.isEqual(
                user.password.getBytes(StandardCharsets.UTF_8), given.getBytes(StandardCharsets.UTF_8));
    }

    private static String normalize(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    private static String randomHex(int chars) {
        byte[] bytes = new byte[(chars + 1) / 2];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.substring(0, chars);
    }

    // ---- content lists (ListHttpApi): GET {route}, GET {route}/{id}, GET tags ----
    // Kept in one block: its stores, its routes and helpers. A route name is served from the
    // first addContent to it on (registered then, after the fixed routes, which keep precedence).
    // Content JSON (ContentItem keys): id, title, subtitle, description,
    //   images [{url, thumbnail_url, caption}], links [{name, link}], tags [{id, name, color}].

    public static final int CONTENTS_PAGE_SIZE = 20;

    private final Map<String, Map<String, JsonObject>> contentsByRoute = new LinkedHashMap<>(); // route -> id -> content
    /**
     * Adds a content to a list route (served from then on) and returns its id. Tag ids must come
     * from addTag. Images and links start empty; add them through content(route, id).
     */
    public String addContent(String route, String title, String subtitle, String description, String... tagIds) {
        synchronized (lock) {
            com.google.gson.JsonArray contentTags = new com.google.gson.JsonArray();
            for (String tagId : tagIds) {
                JsonObject tag = tags.stream().filter(t -> t.get("id").getAsString().equals(tagId))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no tag " + tagId));
                contentTags.add(tag.deepCopy());
            }
            JsonObject content = new JsonObject();
            String id = UUID.randomUUID().toString();
            content.addProperty("id", id);
            content.addProperty("title", title);
            content.addProperty("subtitle", subtitle);
            content.addProperty("description", description);
            content.add("images", new com.google.gson.JsonArray());
            content.add("links", new com.google.gson.JsonArray());
            content.add("tags", contentTags);
            if (!contentsByRoute.containsKey(route)) {
                contentsByRoute.put(route, new LinkedHashMap<>());
                registerContentRoutes(route);
            }
            contentsByRoute.get(route).put(id, content);
            return id;
        }
    }

    /** The stored content (live object: change it only between requests), or null. */
    public JsonObject content(String route, String id) {
        synchronized (lock) {
            Map<String, JsonObject> contents = contentsByRoute.get(route);
            return contents == null ? null : contents.get(id);
        }
    }

    private void registerContentRoutes(String route) {
        // {route}?page=&search_text=&tags= (ListHttpApi.getContents) -> paged contents, oldest first.
        // search_text: case-insensitive, in title, subtitle or description. tags (repeated): the
        // content carries at least one of them. Both given: both must hold.
        authed("GET", route, (req, user) -> {
            String search = req.query("search_text");
            String needle = search == null || search.isBlank() ? null : search.trim().toLowerCase(Locale.ROOT);
            List<String> tagIds = queryAll(req, "tags");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject content : contentsByRoute.get(route).values()) {
                if ((needle == null || contentMatches(content, needle)) && (tagIds.isEmpty() || hasAnyTag(content, tagIds))) {
                    items.add(content.deepCopy());
                }
            }
            return Response.page(items, req.queryInt("page", 0), CONTENTS_PAGE_SIZE);
        });

        // {route}/{id} (ListHttpApi.getContent) -> the bare content (the API reads no envelope)
        authed("GET", route + "/{id}", (req, user) -> {
            JsonObject content = contentsByRoute.get(route).get(req.param("id"));
            if (content == null) throw new ApiError(404, NOT_FOUND, "no such content");
            return new Response(200, content.deepCopy());
        });
    }

    private static boolean contentMatches(JsonObject content, String needle) {
        for (String key : List.of("title", "subtitle", "description")) {
            JsonElement value = content.get(key);
            if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasAnyTag(JsonObject content, List<String> tagIds) {
        for (JsonElement tag : content.getAsJsonArray("tags")) {
            if (tagIds.contains(tag.getAsJsonObject().get("id").getAsString())) return true;
        }
        return false;
    }

    /** Every value of a repeated ?name= parameter, in order (Request.query keeps only the first). */
    private static List<String> queryAll(Request req, String name) {
        List<String> values = new ArrayList<>();
        String raw = req.exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name) && eq >= 0) values.add(URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    // ---- router ----

    public interface Handler {
        Response handle(Request req);
    }

    public interface UserHandler {
        Response handle(Request req, User user);
    }

    private record Route(String method, String[] segments, Handler handler) {
        Map<String, String> match(String[] path) {
            if (path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    /** Registers METHOD pattern; pattern segments like {id} bind path parameters. */
    public void route(String method, String pattern, Handler handler) {
        synchronized (lock) {
            routes.add(new Route(method.toUpperCase(Locale.ROOT), split(pattern), handler));
        }
    }

    /** Same as route, but 401 without a valid bearer token; the handler gets the user. */
    public void authed(String method, String pattern, UserHandler handler) {
        route(method, pattern, req -> handler.handle(req, requireUser(req)));
    }

    /** For endpoints that need a verified user: 403 user_not_verified otherwise. */
    public User requireVerifiedUser(Request req) {
        User user = requireUser(req);
        if (!user.verified) throw new ApiError(403, USER_NOT_VERIFIED, "e-mail not verified");
        return user;
    }

    public User requireUser(Request req) {
        String header = req.exchange.getRequestHeaders().getFirst("Authorization");
        String prefix = "bearer ";
        if (header == null || header.length() <= prefix.length()
                || !header.regionMatches(true, 0, prefix, 0, prefix.length())) {
            throw new ApiError(401, UNAUTHORIZED, "missing bearer token");
        }
        String userId = sessions.get(header.substring(prefix.length()).trim());
        User user = userId == null ? null : usersById.get(userId);
        if (user == null) throw new ApiError(401, UNAUTHORIZED, "invalid or expired token");
        return user;
    }

    private static String[] split(String path) {
        String p = path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String[] path = split(exchange.getRequestURI().getRawPath());
            for (int i = 0; i < path.length; i++) path[i] = URLDecoder.decode(path[i], StandardCharsets.UTF_8);
            Request req = new Request(exchange);
            synchronized (lock) {
                response = dispatch(exchange.getRequestMethod().toUpperCase(Locale.ROOT), path, req);
            }
        } catch (ApiError e) {
            response = Response.error(e.status, e.code, e.getMessage());
        } catch (RuntimeException e) {
            response = Response.error(500, GENERIC_ERROR, String.valueOf(e));
        }
        send(exchange, response);
    }

    private Response dispatch(String method, String[] path, Request req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) continue;
            pathKnown = true;
            if (route.method.equals(method)) {
                req.params = params;
                return route.handler.handle(req);
            }
        }
        if (pathKnown) throw new ApiError(405, METHOD_NOT_ALLOWED, method + " not allowed here");
        throw new ApiError(404, NOT_FOUND, "no such endpoint: " + String.join("/", path));
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        try (exchange) {
            if (response.body == null) {
                exchange.sendResponseHeaders(response.status, -1);
                return;
            }
            byte[] bytes = GSON.toJson(response.body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(response.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    // ---- request / response / error ----

    public static final class Request {
        final HttpExchange exchange;
        Map<String, String> params = Map.of();
        private Map<String, String> query;
        private JsonObject json;

        Request(HttpExchange exchange) {
            this.exchange = exchange;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String query(String name) {
            if (query == null) {
                query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                if (raw != null) {
                    for (String pair : raw.split("&")) {
                        if (pair.isEmpty()) continue;
                        int eq = pair.indexOf('=');
                        String k = eq < 0 ? pair : pair.substring(0, eq);
                        String v = eq < 0 ? "" : pair.substring(eq + 1);
                        query.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8),
                                URLDecoder.decode(v, StandardCharsets.UTF_8));
                    }
                }
            }
            return query.get(name);
        }

        /** ?name= as an int, or the default when absent; 400 when not a number. */
        public int queryInt(String name, int defaultValue) {
            String v = query(name);
            if (v == null || v.isEmpty()) return defaultValue;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, INVALID_REQUEST, name + " must be a number");
            }
        }

        /** The body as a JSON object; 400 when absent or not an object. */
        public JsonObject json() {
            if (json == null) {
                try (InputStream in = exchange.getRequestBody()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                    JsonElement e = text.isBlank() ? null : JsonParser.parseString(text);
                    if (e == null || !e.isJsonObject()) {
                        throw new ApiError(400, INVALID_REQUEST, "body must be a JSON object");
                    }
                    json = e.getAsJsonObject();
                } catch (IOException | RuntimeException e) {
                    if (e instanceof ApiError a) throw a;
                    throw new ApiError(400, INVALID_REQUEST, "malformed JSON body");
                }
            }
            return json;
        }

        static boolean present(JsonObject body, String... keys) {
            for (String k : keys) if (body.has(k)) return true;
            return false;
        }

        /** First present, non-null key among the aliases, as a string; 400 if not a string. */
        public String optionalString(JsonObject body, String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e == null || e.isJsonNull()) continue;
                if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) {
                    throw new ApiError(400, INVALID_REQUEST, k + " must be a string");
                }
                return e.getAsString();
            }
            return null;
        }

        public String requiredString(JsonObject body, String... keys) {
            String v = optionalString(body, keys);
            if (v == null || v.isBlank()) throw new ApiError(400, INVALID_REQUEST, keys[0] + " is required");
            return v;
        }

        Double patchDouble(JsonObject body, String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return null;
            if (!e.isJsonPrimitive() || !((JsonPrimitive) e).isNumber()) {
                throw new ApiError(400, INVALID_REQUEST, key + " must be a number");
            }
            return e.getAsDouble();
        }
    }

    public static final class Response {
        final int status;
        final JsonElement body;

        private Response(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }

        /** 200 {"data": value} */
        public static Response data(JsonElement value) {
            return wrap(200, value);
        }

        /** 201 {"data": value} */
        public static Response created(JsonElement value) {
            return wrap(201, value);
        }

        /** 200 {"data":{"pagination":{...},"items":[...]}} for a 0-based page. */
        public static Response page(List<? extends JsonElement> all, int page, int pageSize) {
            return wrap(200, pageJson(all, page, pageSize));
        }

        /** 204, no body (Retrofit Unit). */
        public static Response noContent() {
            return new Response(204, null);
        }

        public static Response error(int status, String code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            JsonObject o = new JsonObject();
            o.add("error", error);
            return new Response(status, o);
        }

        private static Response wrap(int status, JsonElement value) {
            JsonObject o = new JsonObject();
            o.add("data", value);
            return new Response(status, o);
        }
    }

    /** Thrown by handlers; becomes status + {"error":{"code","message"}}. */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Runs on 127.0.0.1:<port> (default 18080, the port of the app's api_base_url; 0 = any) until killed. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("backend stand-in listening on " + backend.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        Thread.currentThread().join();
    }

    // ---- devices (DogHttpApi: devices/{code}/dog, link-device, dogs/{dogId}/devices/{deviceId}) ----
    // Device codes are what a tag's scanned URI carries in ?code=; the app lower-cases them when it
    // links, and codes are compared lower-cased here. A code not added with addDevice is unknown (404).

    public static final String DEVICE_ALREADY_TAKEN = "device_already_taken";

    /** A known device; dogId, name and linkedAt are set while it is linked to a dog. */
    private static final class Device {
        final String id;
        final String code;
        final String type;
        String name;
        String dogId;
        Instant linkedAt;

        Device(String id, String code, String type) {
            this.id = id;
            this.code = code;
            this.type = type;
        }
    }

    private final Map<String, Device> devicesByCode = new LinkedHashMap<>();   // lower-cased code -> device

    {
        registerDeviceRoutes();
    }

    /** Adds an unlinked device ("collar" or "harness") with this code; returns its id. */
    public String addDevice(String code, String type) {
        synchronized (lock) {
            Device device = new Device(UUID.randomUUID().toString(), code.toLowerCase(Locale.ROOT), type);
            devicesByCode.put(device.code, device);
            return device.id;
        }
    }

    private void registerDeviceRoutes() {
        // devices/{code}/dog (DogHttpApi.getDeviceDog): the dog the device is linked to -> dog;
        // 404 for an unknown code and for a device linked to no dog
        authed("GET", "devices/{code}/dog", (req, user) -> {
            Device device = requireDevice(req.param("code"));
            if (linkedDogId(device) == null) throw new ApiError(404, NOT_FOUND, "device not linked to a dog");
            return Response.data(dogJson(device.dogId, user));
        });

        // me/dogs/{dogId}/link-device/{code} (DogHttpApi.linkDeviceToDog): HttpLinkDevice {"name"} -> 204;
        // 404 for an unknown code, 403 device_already_taken when the code is linked to a dog already
        authed("POST", "me/dogs/{dogId}/link-device/{code}", (req, user) -> {
            String name = req.requiredString(req.json(), "name");
            JsonObject dog = requireDog(req.param("dogId"), user, false);
            Device device = requireDevice(req.param("code"));
            if (linkedDogId(device) != null) {
                throw new ApiError(403, DEVICE_ALREADY_TAKEN, "device already linked to a dog");
            }
            device.name = name;
            device.dogId = req.param("dogId");
            device.linkedAt = clock.instant();
            dog.getAsJsonArray("devices").add(deviceJson(device));
            return Response.noContent();
        });

        // dogs/{dogId}/devices/{deviceId} (DogHttpApi.removeDeviceFromDog): frees the device -> 204
        authed("DELETE", "dogs/{dogId}/devices/{deviceId}", (req, user) -> {
            String dogId = req.param("dogId");
            JsonObject dog = requireDog(dogId, user, false);
            Device device = null;
            for (Device d : devicesByCode.values()) {
                if (d.id.equals(req.param("deviceId")) && dogId.equals(d.dogId)) device = d;
            }
            if (device == null) throw new ApiError(404, NOT_FOUND, "no such device on this dog");
            String id = device.id;
            com.google.gson.JsonArray devices = dog.getAsJsonArray("devices");
            for (int i = devices.size() - 1; i >= 0; i--) {
                if (id.equals(devices.get(i).getAsJsonObject().get("id").getAsString())) devices.remove(i);
            }
            device.name = null;
            device.dogId = null;
            device.linkedAt = null;
            return Response.noContent();
        });
    }

    private Device requireDevice(String code) {
        Device device = code == null ? null : devicesByCode.get(code.toLowerCase(Locale.ROOT));
        if (device == null) throw new ApiError(404, NOT_FOUND, "unknown device");
        return device;
    }

    /** The linked dog's id, or null (also when that dog has been deleted since). */
    private String linkedDogId(Device device) {
        return device.dogId != null && dogsById.containsKey(device.dogId) ? device.dogId : null;
    }

    /** HttpDevice: id, code, type, name, linked_at. */
    private static JsonObject deviceJson(Device device) {
        JsonObject json = new JsonObject();
        json.addProperty("id", device.id);
        json.addProperty("code", device.code);
        json.addProperty("type", device.type);
        json.addProperty("name", device.name);
        json.addProperty("linked_at", formatDate(device.linkedAt));
        return json;
    }

    // ---- notifications (NotificationsHttpApi) ----
    // A user's unread notifications are the ids in their User.pendingIds (sent by GET me as
    // "pendingIds" and counted in "unread_notifications"): created ones are added, read ones dropped.
    // Notifications are created on the events the preferences name, for users whose preference is on.

    public static final String EVENT_MISSING_REPORT_CREATED = "missingReportCreated";
    public static final String EVENT_SUB_OWNER_ACCEPT = "subOwnerAccept";
    public static final String EVENT_SUB_OWNER_REJECT = "subOwnerReject";
    public static final String EVENT_SUB_OWNER_REVOKED = "subOwnerRevoked";
    public static final String EVENT_SUB_OWNER_REQUESTED = "subOwnerRequested";
    private static final List<String> EVENTS = List.of(EVENT_MISSING_REPORT_CREATED, EVENT_SUB_OWNER_ACCEPT,
            EVENT_SUB_OWNER_REJECT, EVENT_SUB_OWNER_REVOKED, EVENT_SUB_OWNER_REQUESTED);
    /** HttpNotification categories. */
    public static final String CATEGORY_INFO = "info";
    public static final String CATEGORY_WARNING = "warning";
    public static final String CATEGORY_ALERT = "alert";
    private static final int NOTIFICATIONS_PAGE_SIZE = 20;

    /** A stored notification (HttpNotification keys when sent; "image" is always null here). */
    public record Notification(String id, String userId, String event, String title, String message,
                               Instant scheduledAt, String category, String imageId, String uri) {}

    private final Map<String, Notification> notificationsById = new LinkedHashMap<>();
    private final Map<String, JsonObject> preferencesByUser = new HashMap<>();   // HttpNotificationSettings keys

    {
        registerNotificationRoutes();
    }

    /**
     * Creates a notification for the user on this event (one of the EVENT_* preference keys) when
     * their preference for it is on, and lists it among their unread ones; returns its id, or null
     * when the preference is off. imageId and uri may be null.
     */
    public String addNotification(String userId, String event, String category, String title, String message,
                         String imageId, String uri) {
        synchronized (lock) {
            User user = usersById.get(userId);
            if (user == null) throw new IllegalArgumentException("no user " + userId);
            if (!EVENTS.contains(event)) throw new IllegalArgumentException("unknown event " + event);
            if (!preferences(userId).get(event).getAsBoolean()) return null;
            Notification n = new Notification(UUID.randomUUID().toString(), userId, event, title, message,
                    clock.instant(), category, imageId, uri);
            notificationsById.put(n.id(), n);
            user.pendingIds.add(n.id());
            return n.id();
        }
    }

    /**
     * A missing report was created for the dog: every user who holds no ownership of it is told
     * (as their preference allows). For the reports block; returns the ids created.
     */
    public List<String> notifyMissingReportCreated(String dogId) {
        synchronized (lock) {
            JsonObject dog = dogsById.get(dogId);
            if (dog == null) throw new IllegalArgumentException("no dog " + dogId);
            List<String> ids = new ArrayList<>();
            for (User u : new ArrayList<>(usersById.values())) {
                if (ownershipOf(dogId, u.id) != null) continue;
                String id = addNotification(u.id, EVENT_MISSING_REPORT_CREATED, CATEGORY_ALERT, "Missing dog",
                        dogName(dogId) + " has been reported missing", dogImageId(dogId), null);
                if (id != null) ids.add(id);
            }
            return ids;
        }
    }

    /** The stored notification, or null. */
    public Notification notification(String id) {
        synchronized (lock) {
            return notificationsById.get(id);
        }
    }

    private void registerNotificationRoutes() {
        // notifications/mine?page= (NotificationsHttpApi.getNotifications): newest first -> paged notifications
        authed("GET", "notifications/mine", (req, user) -> {
            List<JsonObject> items = new ArrayList<>();
            for (Notification n : notificationsById.values()) {
                if (n.userId().equals(user.id)) items.add(0, notificationJson(n));
            }
            return Response.page(items, req.queryInt("page", 0), NOTIFICATIONS_PAGE_SIZE);
        });

        // notifications/mine/preferences (getNotificationPreferences) -> the five flags, all on at first
        authed("GET", "notifications/mine/preferences", (req, user) ->
                Response.data(preferences(user.id).deepCopy()));

        // notifications/mine/preferences (setNotificationsPreferences): HttpNotificationSettings;
        // the flags present change, each must be a boolean -> 204
        authed("PUT", "notifications/mine/preferences", (req, user) -> {
            JsonObject body = req.json();
            for (String event : EVENTS) {
                JsonElement e = body.get(event);
                if (e != null && !(e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean())) {
                    throw new ApiError(400, INVALID_REQUEST, event + " must be a boolean");
                }
            }
            JsonObject preferences = preferences(user.id);
            for (String event : EVENTS) {
                if (body.has(event)) preferences.add(event, body.get(event));
            }
            return Response.noContent();
        });

        // notifications/{id}/read (markAsRead): the caller's own notification leaves their unread ids -> 204
        authed("POST", "notifications/{id}/read", (req, user) -> {
            Notification n = notificationsById.get(req.param("id"));
            if (n == null || !n.userId().equals(user.id)) throw new ApiError(404, NOT_FOUND, "no such notification");
            user.pendingIds.remove(n.id());
            return Response.noContent();
        });
    }

    private JsonObject preferences(String userId) {
        return preferencesByUser.computeIfAbsent(userId, id -> {
            JsonObject preferences = new JsonObject();
            for (String event : EVENTS) preferences.addProperty(event, true);
            return preferences;
        });
    }

    /** me/accept_dog made a new ownership: the dog's owner is told (subOwnerAccept). */
    private Ownership ownershipAccepted(Ownership o) {
        User newcomer = usersById.get(o.userId());
        for (Ownership owner : new ArrayList<>(ownershipsById.values())) {
            if (owner.dogId().equals(o.dogId()) && ROLE_OWNER.equals(owner.role()) && !owner.userId().equals(o.userId())) {
                addNotification(owner.userId(), EVENT_SUB_OWNER_ACCEPT, CATEGORY_INFO, "New co-owner",
                        fullName(newcomer) + " now shares " + dogName(o.dogId()), dogImageId(o.dogId()), null);
            }
        }
        return o;
    }

    /**
     * DELETE ownerships/{id} by `by`: when the dog's owner removes someone else's ownership, that
     * user is told (subOwnerRevoked); when a co-owner gives up their own, the owner is told
     * (subOwnerReject).
     */
    private Ownership ownershipEnded(Ownership o, User by) {
        if (ROLE_OWNER.equals(o.role())) return o;
        String dogName = dogName(o.dogId());
        if (!o.userId().equals(by.id)) {
            addNotification(o.userId(), EVENT_SUB_OWNER_REVOKED, CATEGORY_WARNING, "Sharing ended",
                    fullName(by) + " no longer shares " + dogName + " with you", dogImageId(o.dogId()), null);
        } else {
            for (Ownership owner : new ArrayList<>(ownershipsById.values())) {
                if (owner.dogId().equals(o.dogId()) && ROLE_OWNER.equals(owner.role())) {
                    addNotification(owner.userId(), EVENT_SUB_OWNER_REJECT, CATEGORY_INFO, "Sharing declined",
                            fullName(by) + " no longer shares " + dogName, dogImageId(o.dogId()), null);
                }
            }
        }
        return o;
    }

    private String dogName(String dogId) {
        JsonObject dog = dogsById.get(dogId);
        return dog == null ? "" : dog.get("name").getAsString();
    }

    /** The dog's picture as a notification image_id: an avatar name, or the id of an uploaded photo. */
    private String dogImageId(String dogId) {
        JsonObject dog = dogsById.get(dogId);
        JsonElement picture = dog == null ? null : dog.get("profile_picture");
        if (picture == null || picture.isJsonNull()) return null;
        String value = picture.getAsString();
        if (value.matches("avatar_[0-9]")) return value;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/media/([0-9a-f-]{36})/").matcher(value);
        return m.find() ? m.group(1) : null;
    }

    private static String fullName(User user) {
        if (user == null) return "";
        String name = (user.firstName + " " + user.lastName).trim();
        return name.isEmpty() ? user.email : name;
    }

    /** HttpNotification: id, title, message, scheduled_at, category, image, image_id, uri. */
    private static JsonObject notificationJson(Notification n) {
        JsonObject json = new JsonObject();
        json.addProperty("id", n.id());
        json.addProperty("title", n.title());
        json.addProperty("message", n.message());
        json.addProperty("scheduled_at", formatDate(n.scheduledAt()));
        json.addProperty("category", n.category());
        json.add("image", com.google.gson.JsonNull.INSTANCE);
        json.addProperty("image_id", n.imageId());
        json.addProperty("uri", n.uri());
        return json;
    }
}
