// Stand-in for the app's REST server, for tests and local runs: seed catalogue, per-user state and the paths of APIService.kt.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** All state lives here; StubServer calls the handlers one at a time (synchronized on this object). */
final class Api {
    private static final double GST = 0.18;
    private static final Set<String> PAID = Set.of("success", "successful", "paid", "captured", "completed", "1", "y");

    private final StubServer server;
    private final Tokens tokens;
    private final Map<Integer, JsonObject> movies = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subscriptions = new LinkedHashMap<>();
    private final List<JsonObject> seasons = new ArrayList<>();
    private final List<JsonObject> genres, categories, collections, actors, adZones, plans, gateways;
    private final JsonArray moviesByType;
    private final JsonObject staticPages;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> playlists = new LinkedHashMap<>();
    private final List<JsonObject> favourites = new ArrayList<>(), reviews = new ArrayList<>(),
            plays = new ArrayList<>(), orders = new ArrayList<>();
    private int nextId = 1000;

    Api(StubServer server, JsonObject seed) {
        this.server = server;
        this.tokens = server.tokens;
        genres = list(seed, "genres");
        categories = list(seed, "categories");
        actors = list(seed, "actors");
        adZones = list(seed, "adZones");
        gateways = list(seed, "paymentGateways");
        moviesByType = seed.getAsJsonArray("moviesByType");
        staticPages = seed.getAsJsonObject("staticPages");
        for (JsonObject m : list(seed, "movies")) {
            JsonObject movie = named(merge(seed.getAsJsonObject("movieDefaults"), m), s(m, "movieName"));
            int id = i(movie, "movieId");
            if (!movie.has("movieKey")) movie.addProperty("movieKey", s(movie, "movieName").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + "-" + id);
            movie.addProperty("baseRating", d(movie, "avgRating"));
            JsonArray mg = new JsonArray(), acts = new JsonArray();
            for (JsonElement g : arr(movie, "genreIds")) ma(mg, find(genres, "genreId", g.getAsInt()), "genreId", "genreName");
            for (JsonElement a : arr(movie, "actorIds")) {
                JsonObject actor = find(actors, "actorId", a.getAsInt()), crew = new JsonObject();
                crew.addProperty("actorId", a.getAsInt());
                crew.addProperty("movieId", id);
                crew.addProperty("actorRole", s(actor, "primaryRole"));
                crew.add("actor", actor);
                acts.add(crew);
            }
            movie.add("movieGenres", mg);
            movie.add("movieActors", acts);
            movies.put(id, movie);
        }
        for (JsonObject season : list(seed, "seasons")) {
            JsonArray eps = new JsonArray();
            for (JsonElement e : arr(season, "movieEpisodes")) {
                JsonObject ep = named(merge(seed.getAsJsonObject("episodeDefaults"), e.getAsJsonObject()), s(e.getAsJsonObject(), "name"));
                ep.addProperty("seasonId", i(season, "seasonId"));
                ep.addProperty("movieId", i(season, "movieId"));
                eps.add(ep);
            }
            season.add("movieEpisodes", eps);
            season.addProperty("noOfEpisodes", eps.size());
            if (!season.has("active")) season.addProperty("active", "Y");
            seasons.add(season);
        }
        plans = list(seed, "plans");
        for (JsonObject plan : plans) {
            JsonArray subs = new JsonArray();
            int ordering = 0;
            for (JsonElement e : arr(plan, "subscriptions")) {
                JsonObject sub = merge(seed.getAsJsonObject("subscriptionDefaults"), e.getAsJsonObject());
                int id = i(sub, "id");
                sub.addProperty("subGroupId", i(plan, "id"));
                sub.addProperty("ordering", ++ordering);
                sub.addProperty("subsKey", "SUB" + id);
                JsonArray details = new JsonArray();
                int n = 0;
                for (JsonElement f : arr(sub, "features")) {
                    JsonObject det = new JsonObject();
                    det.addProperty("id", id * 100 + ++n);
                    det.addProperty("subsId", id);
                    det.addProperty("feature", f.getAsString());
                    det.addProperty("inclExcl", "I");
                    det.addProperty("ordering", n);
                    det.addProperty("active", "Y");
                    details.add(det);
                }
                sub.remove("features");
                sub.add("subsDetails", details);
                subs.add(sub);
                subscriptions.put(id, sub);
            }
            plan.add("subscriptions", subs);
        }
        collections = list(seed, "collections");
        routes();
    }

    private void routes() {
        StubServer s = server;
        String auth = "authentication/api/v1/users/", movie = "movie/api/v1/", pub = "movie/api/v1/public/";
        s.route("POST", auth + "register-or-login", this::registerOrLogin);
        s.route("POST", auth + "login", this::login);
        s.route("POST", auth + "token", this::generateToken);
        s.route("POST", auth + "forgot-password", r -> resendOtp(r, "emailId"));
        s.route("POST", auth + "forgot-password-by-phone", r -> resendOtp(r, "mobileno"));
        s.route("PUT", "user/api/v1/users/{userId}/first-login", this::updateFirstLogin);
        s.route("GET", "user/api/v1/users/me", r -> profile(r.uid()));
        s.route("DELETE", "user/api/v1/users/me", this::deleteAccount);
        s.route("PUT", "user/api/v1/users/{userId}", this::editProfile);
        s.route("POST", "user/api/v1/users/{userId}/image", this::uploadImage);

        s.route("GET", movie + "movies/{movieId}", r -> movieView(movie(r.p("movieId")), r.userId));
        s.route("GET", pub + "movies/search", r -> page(r, search(r.q("q"), movieViews(r.userId, m -> true))));
        s.route("GET", pub + "movies/by-type", r -> moviesByType());
        s.route("GET", pub + "movies/{movieId}/seasons", this::seasons);
        s.route("GET", pub + "movies/{id}/related", this::related);
        s.route("GET", pub + "movies/{movieId}/reviews", this::reviews);
        s.route("GET", pub + "collections", r -> page(r, search("active:Y,ordering+", collectionViews(r.userId))));
        s.route("GET", pub + "collections/search", r -> page(r, search(r.q("q"), collectionViews(r.userId))));
        s.route("GET", pub + "collections/{id}/movies", this::collectionMovies);
        s.route("GET", pub + "categories/search", r -> page(r, search(r.q("q"), categories)));
        s.route("GET", pub + "genres", r -> Search.page(search("ordering+", genres), 0, Math.max(1, genres.size())));
        s.route("GET", pub + "ad-zones", r -> page(r, search(r.q("q"), adZones)));
        s.route("GET", pub + "actors/search", r -> page(r, search(r.q("q"), actors)));
        s.route("GET", "content/api/v1/public/static-pages/{type}", this::staticPage);

        s.route("POST", movie + "favourites/{movieId}", this::addFavourite);
        s.route("GET", movie + "favourites", this::favourites);
        s.route("DELETE", movie + "favourites/{movieId}/users/{userId}", this::deleteFavourite);
        s.route("DELETE", movie + "favourites", r -> {
            int n = removeIf(favourites, f -> i(f, "userId") == r.uid());
            return message(n + " favourites removed");
        });
        s.route("GET", movie + "playlists", this::playlists);
        s.route("POST", movie + "playlists", this::createPlaylist);
        s.route("DELETE", movie + "playlists/{playlistId}", r -> {
            playlists.remove(i(ownPlaylist(r), "id"));
            return message("Playlist deleted");
        });
        s.route("DELETE", movie + "playlists/{playlistId}/movies/{movieId}", this::removeFromPlaylist);
        s.route("POST", movie + "movies/{movieId}/playlist-entries", this::addToPlaylist);
        s.route("POST", movie + "movies/{movieId}/reviews", r -> saveReview(r, false));
        s.route("PUT", movie + "movies/{movieId}/reviews", r -> saveReview(r, true));
        s.route("POST", movie + "plays", this::play);
        s.route("PUT", movie + "plays/{moviePlayId}/seek-time", this::seekTime);
        s.route("GET", movie + "watch-list", this::watchList);
        s.route("GET", movie + "most-played", this::mostPlayed);
        s.route("DELETE", movie + "history", r -> {
            int n = removeIf(plays, p -> i(p, "userId") == r.uid());
            return message(n + " plays cleared from history and most played");
        });

        s.route("GET", "subscription/api/v1/public/plans", r -> plans);
        s.route("GET", "subscription/api/v1/subscriptions/active", this::activeSubscriptionPage);
        s.route("GET", "payment/api/v1/public/gateway-types", r -> search("active:Y", gateways));
        s.route("POST", "payment/api/v1/orders", this::createOrder);
        s.route("PUT", "payment/api/v1/orders/{orderNo}/payment", this::orderPayment);
        s.route("GET", "payment/api/v1/orders/{orderNo}", r -> transaction(order(r)));
        s.route("GET", "payment/api/v1/transactions", r -> page(r, userOrders(r.uid()).stream().map(this::transaction).toList()));
    }

    // ---------------------------------------------------------------- users, OTP, tokens

    JsonObject user(int uid) {
        JsonObject u = users.get(uid);
        if (u == null) throw new Err(401, "User not found");
        return u;
    }

    private JsonObject findUser(String name) {
        String n = name == null ? "" : name.trim();
        if (n.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (n.equalsIgnoreCase(s(u, "username")) || n.equalsIgnoreCase(s(u, "emailId")) || n.equals(s(u, "mobile"))) return u;
        }
        return null;
    }

    private Object registerOrLogin(StubServer.Req r) {
        JsonObject b = r.body;
        boolean byMobile = "Mobile".equalsIgnoreCase(s(b, "loginSource"));
        String username = first(s(b, "username"), byMobile ? s(b, "mobileNo") : s(b, "emailId"), s(b, "mobileNo"), s(b, "emailId"));
        if (username.isEmpty()) throw new Err(400, "A mobile number or e-mail is required");
        if (byMobile && !username.matches("\\d{6,15}")) throw new Err(400, "Invalid mobile number: " + username);
        if (!byMobile && !username.contains("@") && !username.matches("\\d{6,15}")) throw new Err(400, "Invalid e-mail: " + username);
        JsonObject u = findUser(username);
        boolean isNew = u == null;
        if (isNew) {
            int id = ++nextId;
            u = new JsonObject();
            u.addProperty("userId", String.valueOf(id));
            u.addProperty("username", username);
            String email = first(s(b, "emailId"), username.contains("@") ? username : "");
            if (!email.isEmpty()) u.addProperty("emailId", email);
            String mobile = first(s(b, "mobileNo"), username.matches("\\d{6,15}") ? username : "");
            if (mobile.matches("\\d{1,18}")) u.addProperty("mobile", Long.parseLong(mobile));
            u.addProperty("countryCode", s(b, "countryCode"));
            u.addProperty("loginSource", s(b, "loginSource"));
            u.addProperty("firstLogin", "Y");
            u.addProperty("otpVerified", "N");
            u.addProperty("active", "Y");
            u.addProperty("userType", "Customer");
            u.addProperty("createdOn", now());
            u.addProperty("createdBy", username);
            JsonObject role = new JsonObject();
            role.addProperty("roleId", 2);
            role.addProperty("roleName", "USER");
            JsonArray roles = new JsonArray();
            roles.add(role);
            u.add("roles", roles);
            users.put(id, u);
        }
        sendOtp(u, username);
        JsonObject o = new JsonObject();
        o.addProperty("message", "OTP sent to " + username);
        o.addProperty("status", "SUCCESS");
        o.addProperty("type", isNew ? "REGISTER" : "LOGIN");
        return o;
    }

    /** The code is kept for the account; the log names it as the client did (mobile number or e-mail). */
    private void sendOtp(JsonObject u, String shownAs) {
        server.log("OTP for " + shownAs + ": " + tokens.newOtp(s(u, "username")));
    }

    private Object resendOtp(StubServer.Req r, String field) {
        JsonObject u = findUser(s(r.body, field));
        if (u == null) throw new Err(404, "No account for " + s(r.body, field));
        sendOtp(u, s(r.body, field).trim());
        return message("OTP sent again");
    }

    private Object login(StubServer.Req r) {
        JsonObject u = findUser(s(r.body, "username"));
        if (u == null) throw new Err(404, "No account for " + s(r.body, "username") + "; register first");
        if (!tokens.useOtp(s(u, "username"), first(s(r.body, "password"), s(r.body, "otpCode"))))
            throw new Err(400, "Invalid or expired OTP"); // 401 is kept for bearer failures: the app's interceptor replays on 401
        u.addProperty("otpVerified", "Y");
        if (!s(r.body, "firstName").isBlank() && s(u, "firstName").isBlank()) u.addProperty("firstName", s(r.body, "firstName"));
        int id = i(u, "userId");
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("token", tokens.access(id, s(u, "username")));
        o.addProperty("refreshtoken", tokens.refresh(id, s(u, "username")));
        o.addProperty("userId", id);
        for (String k : List.of("username", "firstLogin", "firstName", "lastName", "gender", "mobile", "userImagePath"))
            if (u.has(k)) o.add(k, u.get(k));
        if (u.has("emailId")) o.add("email", u.get("emailId"));
        return o;
    }

    /** A bad refresh token is a 403, not a 401: a 401 here would send the app's interceptor into another refresh. */
    private Object generateToken(StubServer.Req r) {
        JsonObject u;
        int id;
        try {
            id = tokens.verify(s(r.body, "refreshToken"), "refresh");
            u = user(id);
        } catch (Err e) {
            throw new Err(403, "Refresh refused: " + e.getMessage());
        }
        JsonObject o = new JsonObject();
        o.addProperty("token", tokens.access(id, s(u, "username")));
        o.addProperty("refreshtoken", tokens.refresh(id, s(u, "username")));
        return o;
    }

    private JsonObject self(StubServer.Req r) {
        if (r.p("userId") != r.uid()) throw new Err(403, "You may only change your own account");
        return user(r.uid());
    }

    private Object updateFirstLogin(StubServer.Req r) {
        JsonObject u = self(r);
        u.addProperty("firstLogin", first(s(r.body, "firstLogin"), "N"));
        if (!s(r.body, "otpVerfied").isEmpty()) u.addProperty("otpVerified", s(r.body, "otpVerfied"));
        return message("First login updated");
    }

    private JsonObject profile(int uid) {
        JsonObject p = user(uid).deepCopy();
        p.addProperty("primeUser", activeSubscriptions(uid).isEmpty() ? "N" : "Y");
        return p;
    }

    private Object editProfile(StubServer.Req r) {
        JsonObject u = self(r), b = r.body;
        String email = s(b, "emailId").trim(), mobile = s(b, "mobile").trim();
        if (!email.isEmpty()) {
            JsonObject other = findUser(email);
            if (other != null && other != u) throw new Err(409, "E-mail already in use");
            if (!email.contains("@")) throw new Err(400, "Invalid e-mail: " + email);
            u.addProperty("emailId", email);
        }
        if (!mobile.isEmpty()) {
            if (!mobile.matches("\\d{6,15}")) throw new Err(400, "Invalid mobile number: " + mobile);
            JsonObject other = findUser(mobile);
            if (other != null && other != u) throw new Err(409, "Mobile number already in use");
            u.addProperty("mobile", Long.parseLong(mobile));
        }
        for (String k : List.of("firstName", "lastName", "gender", "deviceToken", "dob"))
            if (b.has(k) && !b.get(k).isJsonNull()) u.addProperty(k, s(b, k));
        if (!s(u, "firstName").isBlank()) u.addProperty("firstLogin", "N");
        u.addProperty("modifiedOn", now());
        return profile(r.uid());
    }

    private Object uploadImage(StubServer.Req r) {
        JsonObject u = self(r);
        StubServer.Part file = r.parts.get("file");
        if (file == null || file.data().length == 0) throw new Err(400, "A multipart part named \"file\" is required");
        String fname = file.filename() == null ? "image.png" : file.filename();
        String ext = fname.contains(".") ? fname.substring(fname.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "png";
        String key = "users/" + r.uid() + "-" + (++nextId) + "." + ext;
        server.files.put(key, file.data());
        String url = "http://127.0.0.1:" + server.port() + StubServer.MEDIA + key;
        u.addProperty("userImage", url);
        u.addProperty("userImagePath", url);
        u.addProperty("userImageName", fname);
        u.addProperty("userImageType", file.contentType() == null ? "image/" + ext : file.contentType());
        return profile(r.uid());
    }

    private Object deleteAccount(StubServer.Req r) {
        int uid = r.uid();
        users.remove(uid);
        for (List<JsonObject> l : List.of(favourites, reviews, plays, orders)) removeIf(l, o -> i(o, "userId") == uid);
        playlists.values().removeIf(p -> i(p, "userId") == uid);
        recomputeRatings();
        return message("Account deleted");
    }

    // ---------------------------------------------------------------- catalogue

    private JsonObject movie(int id) {
        JsonObject m = movies.get(id);
        if (m == null) throw new Err(404, "Movie not found: " + id);
        return m;
    }

    private JsonObject movieView(JsonObject m, Integer uid) {
        JsonObject v = m.deepCopy();
        int id = i(m, "movieId");
        v.addProperty("isFavourite", uid != null && favourites.stream().anyMatch(f -> i(f, "userId") == uid && i(f, "movieId") == id) ? "1" : "0");
        v.addProperty("paymentStatus", uid != null && paid(uid, m) ? "1" : "0");
        return v;
    }

    private List<JsonObject> movieViews(Integer uid, Predicate<JsonObject> which) {
        return movies.values().stream().filter(which).map(m -> movieView(m, uid)).toList();
    }

    private boolean paid(int uid, JsonObject m) {
        if (y(m, "svodEnabled") && !activeSubscriptions(uid).isEmpty()) return true;
        return y(m, "tvodEnabled") && ticket(uid, i(m, "movieId")) != null;
    }

    private JsonObject ticket(int uid, int movieId) {
        return userOrders(uid).stream().filter(o -> "PayPerView".equals(s(o, "orderType")) && i(o, "movieId") == movieId
                && isPaid(o) && notExpired(o)).findFirst().orElse(null);
    }

    private List<JsonObject> seasonsOf(int movieId) {
        return seasons.stream().filter(x -> i(x, "movieId") == movieId).sorted(Comparator.comparingInt(x -> i(x, "ordering"))).toList();
    }

    private Object seasons(StubServer.Req r) {
        movie(r.p("movieId"));
        return page(r, seasonsOf(r.p("movieId")));
    }

    private Object related(StubServer.Req r) {
        JsonObject m = movie(r.p("id"));
        List<Integer> g = Search.values(m, new String[]{"movieGenres", "genreId"}).stream().map(JsonElement::getAsInt).toList();
        return page(r, search("movieViews-", movieViews(r.userId, x -> y(x, "active") && x != m && (i(x, "categoryId") == i(m, "categoryId")
                || Search.values(x, new String[]{"movieGenres", "genreId"}).stream().anyMatch(e -> g.contains(e.getAsInt()))))));
    }

    private Object moviesByType() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : moviesByType) {
            JsonObject m = movie(e.getAsInt()), row = new JsonObject();
            for (String k : List.of("movieId", "movieName", "movieType", "movieDescription", "movieKey", "image", "active", "homepageEnabled", "categoryId"))
                if (m.has(k)) row.add(k, m.get(k));
            row.add("moviePoster", m.get("image"));
            row.addProperty("ordering", rows.size() + 1);
            JsonArray eps = new JsonArray();
            for (JsonObject season : seasonsOf(i(m, "movieId")))
                for (JsonElement ep : arr(season, "movieEpisodes")) {
                    JsonObject x = ep.getAsJsonObject().deepCopy();
                    x.addProperty("seasonName", s(season, "name"));
                    x.add("poster", x.get("thumbnail"));
                    eps.add(x);
                }
            row.add("episodes", eps);
            rows.add(row);
        }
        return Search.page(rows, 0, Math.max(1, rows.size()));
    }

    private List<JsonObject> collectionViews(Integer uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : collections) {
            JsonObject v = c.deepCopy();
            JsonArray ms = new JsonArray();
            for (JsonElement id : arr(c, "movieIds")) ms.add(movieView(movie(id.getAsInt()), uid));
            v.remove("movieIds");
            v.add("movie", ms);
            out.add(v);
        }
        return out;
    }

    private Object collectionMovies(StubServer.Req r) {
        JsonObject c = find(collections, "id", r.p("id"));
        if (c == null) throw new Err(404, "Collection not found: " + r.p("id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : arr(c, "movieIds")) {
            JsonObject item = new JsonObject();
            item.addProperty("collectionId", i(c, "id"));
            item.addProperty("ordering", items.size() + 1);
            item.add("movie", movieView(movie(id.getAsInt()), r.userId));
            items.add(item);
        }
        return page(r, items);
    }

    private Object staticPage(StubServer.Req r) {
        JsonElement p = staticPages.get(r.params.get("type"));
        if (p == null) throw new Err(404, "No static page " + r.params.get("type"));
        JsonObject o = p.getAsJsonObject().deepCopy();
        if (!o.has("description")) o.add("description", o.get("name"));
        return o;
    }

    // ---------------------------------------------------------------- favourites, playlists, reviews

    private Object addFavourite(StubServer.Req r) {
        int uid = r.uid(), id = r.p("movieId");
        movie(id);
        if (favourites.stream().anyMatch(f -> i(f, "userId") == uid && i(f, "movieId") == id)) return message("Already in favourites");
        JsonObject f = new JsonObject();
        f.addProperty("movieFavouriteId", ++nextId);
        f.addProperty("movieId", id);
        f.addProperty("userId", uid);
        f.addProperty("createdOn", now());
        f.addProperty("createdBy", s(user(uid), "username"));
        favourites.add(f);
        return message("Added to favourites");
    }

    private Object favourites(StubServer.Req r) {
        JsonArray out = new JsonArray();
        for (int k = favourites.size() - 1; k >= 0; k--) {
            JsonObject f = favourites.get(k);
            if (i(f, "userId") != r.uid() || !movies.containsKey(i(f, "movieId"))) continue;
            JsonObject v = f.deepCopy();
            v.add("movie", movieView(movie(i(f, "movieId")), r.uid()));
            out.add(v);
        }
        return out;
    }

    private Object deleteFavourite(StubServer.Req r) {
        int uid = r.uid(), id = r.p("movieId");
        if (r.p("userId") != uid) throw new Err(403, "You may only change your own favourites");
        if (removeIf(favourites, f -> i(f, "userId") == uid && i(f, "movieId") == id) == 0) throw new Err(404, "Movie " + id + " is not a favourite");
        return message("Removed from favourites");
    }

    private JsonObject playlistView(JsonObject p, Integer uid) {
        JsonObject v = p.deepCopy();
        JsonArray ms = new JsonArray();
        for (JsonElement id : arr(p, "movieIds")) if (movies.containsKey(id.getAsInt())) ms.add(movieView(movie(id.getAsInt()), uid));
        v.remove("movieIds");
        v.add("movie", ms);
        v.addProperty("totalMovies", ms.size());
        return v;
    }

    private Object playlists(StubServer.Req r) {
        int uid = r.uid();
        List<JsonObject> visible = playlists.values().stream().filter(p -> i(p, "userId") == uid || "N".equals(s(p, "isPrivate")))
                .map(p -> playlistView(p, uid)).toList();
        return page(r, search(r.q("q").isBlank() ? "userId:" + uid + ",createdOn-" : r.q("q"), visible));
    }

    private Object createPlaylist(StubServer.Req r) {
        String name = s(r.body, "name").trim();
        if (name.isEmpty()) throw new Err(400, "A playlist name is required");
        int uid = r.uid();
        if (playlists.values().stream().anyMatch(p -> i(p, "userId") == uid && name.equalsIgnoreCase(s(p, "name"))))
            throw new Err(409, "You already have a playlist named " + name);
        JsonObject p = new JsonObject();
        p.addProperty("id", ++nextId);
        p.addProperty("name", name);
        p.addProperty("isPrivate", first(s(r.body, "isPrivate"), "Y"));
        p.addProperty("ordering", i(r.body, "ordering"));
        p.addProperty("userId", uid);
        p.addProperty("active", "Y");
        p.addProperty("createdOn", now());
        p.add("movieIds", new JsonArray());
        playlists.put(i(p, "id"), p);
        return playlistView(p, uid);
    }

    private JsonObject ownPlaylist(StubServer.Req r) {
        int id = r.params.containsKey("playlistId") ? r.p("playlistId") : i(r.body, "playlistId");
        JsonObject p = playlists.get(id);
        if (p == null) throw new Err(404, "Playlist not found: " + id);
        if (i(p, "userId") != r.uid()) throw new Err(403, "Not your playlist");
        return p;
    }

    private Object addToPlaylist(StubServer.Req r) {
        JsonObject p = ownPlaylist(r);
        int id = r.p("movieId");
        movie(id);
        JsonArray ids = arr(p, "movieIds");
        for (JsonElement e : ids) if (e.getAsInt() == id) throw new Err(409, "Already in playlist " + s(p, "name"));
        ids.add(id);
        return message("Added to playlist " + s(p, "name"));
    }

    private Object removeFromPlaylist(StubServer.Req r) {
        JsonObject p = ownPlaylist(r);
        int id = r.p("movieId");
        JsonArray ids = arr(p, "movieIds");
        for (int k = 0; k < ids.size(); k++)
            if (ids.get(k).getAsInt() == id) {
                ids.remove(k);
                return message("Removed from playlist " + s(p, "name"));
            }
        throw new Err(404, "Movie " + id + " is not in playlist " + s(p, "name"));
    }

    private Object saveReview(StubServer.Req r, boolean update) {
        int uid = r.uid(), id = r.p("movieId");
        movie(id);
        double rating = d(r.body, "rating");
        String comments = s(r.body, "reviewComments").trim();
        if (rating < 1 || rating > 5) throw new Err(400, "Rating must be between 1 and 5");
        if (comments.isEmpty()) throw new Err(400, "A review text is required");
        JsonObject rev = reviews.stream().filter(x -> i(x, "userId") == uid && i(x, "movieId") == id).findFirst().orElse(null);
        if (rev == null && update) throw new Err(404, "You have not reviewed movie " + id);
        if (rev == null) {
            rev = new JsonObject();
            rev.addProperty("movieReviewId", ++nextId);
            rev.addProperty("movieId", id);
            rev.addProperty("userId", uid);
            rev.addProperty("createdOn", now());
            rev.addProperty("createdBy", s(user(uid), "username"));
            reviews.add(rev);
        } else rev.addProperty("modifiedOn", now());
        rev.addProperty("rating", (int) Math.round(rating));
        rev.addProperty("reviewComments", comments);
        rev.addProperty("active", update ? first(s(r.body, "active"), "Y") : "Y");
        recomputeRatings();
        return message(update ? "Review updated" : "Review saved");
    }

    /** avgRating = mean of the seed rating and every active review. */
    private void recomputeRatings() {
        for (JsonObject m : movies.values()) {
            int id = i(m, "movieId");
            List<JsonObject> rs = reviews.stream().filter(x -> i(x, "movieId") == id && y(x, "active")).toList();
            double sum = d(m, "baseRating") + rs.stream().mapToDouble(x -> d(x, "rating")).sum();
            m.addProperty("avgRating", Math.round(sum / (rs.size() + 1) * 10) / 10.0);
            m.addProperty("totalReviews", rs.size());
        }
    }

    private Object reviews(StubServer.Req r) {
        movie(r.p("movieId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rev : reviews) {
            if (i(rev, "movieId") != r.p("movieId") || !y(rev, "active")) continue;
            JsonObject v = rev.deepCopy(), u = users.get(i(rev, "userId")), who = new JsonObject();
            who.addProperty("userId", i(rev, "userId"));
            for (String k : List.of("firstName", "username", "userImageName", "userImagePath")) if (u != null && u.has(k)) who.add(k, u.get(k));
            v.add("user", who);
            out.add(v);
        }
        return page(r, search("createdOn-,movieReviewId-", out));
    }

    // ---------------------------------------------------------------- plays, history

    private Object play(StubServer.Req r) {
        int uid = r.uid(), id = i(r.body, "movieId"), epId = i(r.body, "episodeId");
        JsonObject m = movie(id);
        if (!y(m, "active")) throw new Err(404, "Movie " + id + " is not available");
        if (!y(m, "fvodEnabled") && (y(m, "svodEnabled") || y(m, "tvodEnabled")) && !paid(uid, m))
            throw new Err(403, y(m, "tvodEnabled") ? "Buy a ticket to play this title" : "Subscribe to play this title");
        String url = s(m, "movieUrl");
        int seasonId = i(r.body, "seasonId");
        if (epId > 0) {
            JsonObject ep = null;
            for (JsonObject season : seasonsOf(id))
                for (JsonElement e : arr(season, "movieEpisodes")) if (i(e.getAsJsonObject(), "id") == epId) ep = e.getAsJsonObject();
            if (ep == null) throw new Err(404, "Episode " + epId + " is not part of movie " + id);
            url = s(ep, "sourceUrl");
            seasonId = i(ep, "seasonId");
            ep.addProperty("views", i(ep, "views") + 1);
        }
        int sid = seasonId;
        JsonObject last = null;
        for (JsonObject p : plays) if (i(p, "userId") == uid && i(p, "movieId") == id && i(p, "episodeId") == epId) last = p;
        m.addProperty("movieViews", i(m, "movieViews") + 1);
        JsonObject p = new JsonObject();
        p.addProperty("moviePlayId", ++nextId);
        p.addProperty("userId", uid);
        p.addProperty("movieId", id);
        p.addProperty("seasonId", sid);
        p.addProperty("episodeId", epId);
        p.addProperty("playSeekTime", last == null ? 0 : i(last, "playSeekTime"));
        p.addProperty("playStartTime", now());
        p.addProperty("playEndTime", now());
        p.addProperty("playDuration", "0");
        p.addProperty("ipAddress", s(r.body, "ipAddress"));
        for (String k : List.of("country", "deviceInfo", "operatingSystem", "timezone")) p.addProperty(k, "");
        p.addProperty("createdOn", now());
        p.addProperty("createdBy", s(user(uid), "username"));
        p.addProperty("modifiedOn", now());
        p.addProperty("modifiedBy", s(user(uid), "username"));
        p.addProperty("lastUpdateLogin", "");
        p.addProperty("versionNumber", 1);
        plays.add(p);
        JsonObject o = new JsonObject();
        o.addProperty("moviePlayId", i(p, "moviePlayId"));
        o.addProperty("movieName", s(m, "movieName"));
        o.addProperty("contentType", s(m, "movieType"));
        o.addProperty("movieUrl", url);
        o.addProperty("episodeId", epId);
        o.addProperty("seasonId", sid);
        o.addProperty("initialSeekTime", i(p, "playSeekTime"));
        JsonObject t = ticket(uid, id);
        if (t != null) o.add("orderNo", t.get("orderNo"));
        o.addProperty("stoken", UUID.randomUUID().toString());
        return o;
    }

    private Object seekTime(StubServer.Req r) {
        int uid = r.uid(), pid = r.p("moviePlayId");
        JsonObject p = plays.stream().filter(x -> i(x, "moviePlayId") == pid && i(x, "userId") == uid).findFirst()
                .orElseThrow(() -> new Err(404, "Play not found: " + pid));
        String seek = s(r.body, "playSeekTime");
        try {
            if (!seek.isBlank()) p.addProperty("playSeekTime", (int) Double.parseDouble(seek.trim()));
        } catch (NumberFormatException e) {
            throw new Err(400, "playSeekTime must be a number: " + seek);
        }
        for (String k : List.of("country", "deviceInfo", "ipAddress", "operatingSystem", "playEndTime", "playDuration", "timezone", "appVersion"))
            if (!s(r.body, k).isEmpty()) p.addProperty(k, s(r.body, k));
        p.addProperty("modifiedOn", now());
        p.addProperty("versionNumber", i(p, "versionNumber") + 1);
        return p;
    }

    /** The user's plays, newest first, one per movie (the latest), as movies with their seek time. */
    private List<JsonObject> history(int uid) {
        Map<Integer, JsonObject> latest = new LinkedHashMap<>();
        for (int k = plays.size() - 1; k >= 0; k--) {
            JsonObject p = plays.get(k);
            if (i(p, "userId") == uid && movies.containsKey(i(p, "movieId"))) latest.putIfAbsent(i(p, "movieId"), p);
        }
        List<JsonObject> out = new ArrayList<>();
        latest.forEach((id, p) -> {
            JsonObject v = movieView(movie(id), uid);
            for (String k : List.of("moviePlayId", "playSeekTime", "playDuration", "seasonId", "episodeId", "playEndTime")) v.add(k, p.get(k));
            v.addProperty("playCount", plays.stream().filter(x -> i(x, "userId") == uid && i(x, "movieId") == id).count());
            out.add(v);
        });
        return out;
    }

    private Object watchList(StubServer.Req r) {
        return page(r, history(r.uid()));
    }

    private Object mostPlayed(StubServer.Req r) {
        List<JsonObject> h = new ArrayList<>(history(r.uid()));
        h.sort(Comparator.comparingInt(x -> -i(x, "playCount"))); // stable: ties keep newest first
        return page(r, h);
    }

    // ---------------------------------------------------------------- plans, orders, payments

    private List<JsonObject> userOrders(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (int k = orders.size() - 1; k >= 0; k--) if (i(orders.get(k), "userId") == uid) out.add(orders.get(k));
        return out;
    }

    private static boolean isPaid(JsonObject o) {
        return "Success".equals(s(o, "paymentStatus"));
    }

    private static boolean notExpired(JsonObject o) {
        return s(o, "bookingEndTime").isEmpty() || Search.compare(s(o, "bookingEndTime"), now()) > 0;
    }

    private List<JsonObject> activeSubscriptions(int uid) {
        return userOrders(uid).stream().filter(o -> "Subscription".equals(s(o, "orderType")) && isPaid(o) && notExpired(o)).toList();
    }

    private Object activeSubscriptionPage(StubServer.Req r) {
        JsonObject u = user(r.uid());
        double best = subscriptions.values().stream().mapToDouble(x -> d(x, "subValue")).max().orElse(0);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : activeSubscriptions(r.uid())) {
            JsonObject v = transaction(o), who = new JsonObject();
            for (String k : List.of("latitude", "longitude", "taxPercentage")) v.addProperty(k, Math.round(d(o, k))); // Int in this model
            for (String k : List.of("firstName", "username", "userImageName", "userImagePath")) if (u.has(k)) who.add(k, u.get(k));
            who.addProperty("userId", r.uid());
            v.add("orderUser", who);
            v.addProperty("upgradeEnabled", d(o, "unitPrice") < best ? "Y" : "N");
            subscriptions.values().stream().filter(x -> d(x, "subValue") == best).findFirst()
                    .ifPresent(x -> v.addProperty("toSubscriptionId", i(x, "id")));
            out.add(v);
        }
        return page(r, out);
    }

    private Object createOrder(StubServer.Req r) {
        int uid = r.uid(), subId = i(r.body, "subscriptionId"), movieId = r.qi("movieId", 0);
        if (movieId <= 0) movieId = i(r.body, "movieId");
        JsonObject b = r.body, o = new JsonObject(), sub = null, m = null;
        double price;
        LocalDateTime start = LocalDateTime.now(), end;
        if (subId > 0) {
            sub = subscriptions.get(subId);
            if (sub == null) throw new Err(404, "Subscription not found: " + subId);
            price = d(sub, "subValue");
            end = addDuration(start, sub);
            o.addProperty("orderType", "Subscription");
            o.addProperty("uom", s(sub, "uom"));
        } else if (movieId > 0) {
            m = movie(movieId);
            if (!y(m, "tvodEnabled")) throw new Err(400, "Movie " + movieId + " is not sold by ticket");
            if (ticket(uid, movieId) != null) throw new Err(409, "You already hold a ticket for this movie");
            price = d(m, "ticketRate");
            end = start.plusHours(48);
            o.addProperty("orderType", "PayPerView");
            o.addProperty("uom", first(s(b, "uom"), "Nos"));
        } else throw new Err(400, "Give a subscriptionId or a movieId");
        int qty = Math.max(1, i(b, "orderQuantity"));
        double total = price * qty, tax = Math.round(total * GST * 100) / 100.0;
        int id = ++nextId;
        String orderNo = String.valueOf(900000000L + id);
        o.addProperty("movieOrderId", id);
        o.addProperty("orderNo", orderNo);
        o.addProperty("pgOrderId", "order_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
        o.addProperty("userId", uid);
        o.addProperty("movieId", movieId);
        o.addProperty("subscriptionId", subId);
        o.addProperty("orderQuantity", qty);
        o.addProperty("unitPrice", price);
        o.addProperty("totalOrderValue", total);
        o.addProperty("taxPercentage", (int) (GST * 100));
        o.addProperty("totalTaxValue", tax);
        o.addProperty("totalRoundedValue", (double) Math.round(total + tax));
        o.addProperty("discountValue", 0.0);
        o.addProperty("paidAmount", 0.0);
        o.addProperty("paymentStatus", "Pending");
        o.addProperty("paymentMode", s(b, "paymentMode"));
        o.addProperty("orderSource", first(s(b, "orderSource"), "ANDROID"));
        o.addProperty("orderCountry", first(s(b, "orderCountry"), "IN"));
        o.addProperty("orderDate", now());
        o.addProperty("bookingStartTime", start.format(Search.DATE_TIME));
        o.addProperty("bookingEndTime", end.format(Search.DATE_TIME));
        o.addProperty("transactionCurrencyCode", "INR");
        o.addProperty("functionalCurrencyCode", "INR");
        o.addProperty("conversionType", "Corporate");
        o.addProperty("latitude", d(b, "latitude"));
        o.addProperty("longitude", d(b, "longitude"));
        for (String k : List.of("couponCode", "discountType", "orderRemarks")) o.addProperty(k, s(b, k));
        o.addProperty("createdOn", now());
        o.addProperty("createdBy", s(user(uid), "username"));
        o.addProperty("versionNumber", 1);
        o.addProperty("serverHash", sha512(orderNo + "|" + o.get("totalRoundedValue") + "|" + uid + "|" + s(o, "pgOrderId")));
        if (sub != null) o.add("subsDtls", subsDtls(sub));
        if (m != null) o.add("orderMovie", movieView(m, uid));
        orders.add(o);
        server.log("Order " + orderNo + " created for user " + uid + ": " + o.get("totalRoundedValue") + " INR");
        return o;
    }

    private JsonObject order(StubServer.Req r) {
        long n = r.pl("orderNo");
        for (JsonObject o : orders)
            if (i(o, "userId") == r.uid() && (Long.parseLong(s(o, "orderNo")) == n || i(o, "movieOrderId") == n)) return o;
        throw new Err(404, "Order not found: " + n);
    }

    private Object orderPayment(StubServer.Req r) {
        JsonObject o = order(r), b = r.body;
        if (isPaid(o)) throw new Err(409, "Order " + s(o, "orderNo") + " is already paid");
        boolean ok = PAID.contains(s(b, "paymentStatus").trim().toLowerCase(Locale.ROOT));
        double paidAmount;
        try {
            paidAmount = s(b, "paidAmount").isBlank() ? d(o, "totalRoundedValue") : Double.parseDouble(s(b, "paidAmount").trim());
        } catch (NumberFormatException e) {
            throw new Err(400, "paidAmount must be a number");
        }
        o.addProperty("paymentStatus", ok ? "Success" : "Failed");
        o.addProperty("paidAmount", ok ? paidAmount : 0.0);
        o.addProperty("paymentDate", first(s(b, "paymentDate"), now()));
        o.addProperty("paymentMode", first(s(b, "paymentMode"), s(o, "paymentMode")));
        o.addProperty("paymentTransactionNo", s(b, "paymentTransactionNo"));
        o.addProperty("capturedStatus", ok ? "Captured" : "NotCaptured");
        if (ok && "Subscription".equals(s(o, "orderType"))) {
            // the subscription runs from the payment; an earlier active one is extended
            LocalDateTime from = LocalDateTime.now();
            for (JsonObject a : activeSubscriptions(i(o, "userId"))) {
                LocalDateTime e = LocalDateTime.parse(s(a, "bookingEndTime"), Search.DATE_TIME);
                if (e.isAfter(from) && a != o) from = e;
            }
            o.addProperty("bookingStartTime", from.format(Search.DATE_TIME));
            o.addProperty("bookingEndTime", addDuration(from, subscriptions.get(i(o, "subscriptionId"))).format(Search.DATE_TIME));
        }
        server.log("Payment for order " + s(o, "orderNo") + ": " + s(o, "paymentStatus"));
        JsonObject out = new JsonObject();
        for (String k : List.of("paymentTransactionNo", "paidAmount", "paymentDate", "paymentMode", "paymentStatus", "orderNo")) out.add(k, o.get(k));
        return out;
    }

    private JsonObject transaction(JsonObject o) {
        JsonObject v = o.deepCopy();
        if (i(o, "movieId") > 0 && movies.containsKey(i(o, "movieId"))) v.add("orderMovie", movieView(movie(i(o, "movieId")), i(o, "userId")));
        return v;
    }

    private static LocalDateTime addDuration(LocalDateTime from, JsonObject sub) {
        int n = i(sub, "subDuration");
        return switch (s(sub, "uom").toLowerCase(Locale.ROOT)) {
            case "days", "day" -> from.plusDays(n);
            case "years", "year" -> from.plusYears(n);
            default -> from.plusMonths(n);
        };
    }

    private static JsonObject subsDtls(JsonObject sub) {
        JsonObject d = new JsonObject();
        for (String k : List.of("id", "name", "description", "subDuration", "subsKey")) d.add(k, sub.get(k));
        return d;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject page(StubServer.Req r, List<? extends JsonElement> all) {
        return Search.page(all, r.qi("page", 0), r.qi("size", 20));
    }

    private static List<JsonObject> search(String q, List<JsonObject> records) {
        return new Search(q).apply(records);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(seed, key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject merge(JsonObject defaults, JsonObject o) {
        JsonObject m = defaults == null ? new JsonObject() : defaults.deepCopy();
        o.entrySet().forEach(e -> m.add(e.getKey(), e.getValue()));
        return m;
    }

    /** Puts the name, URL-encoded, in place of {name} in the record's text fields (its picture URLs). */
    private static JsonObject named(JsonObject o, String name) {
        String encoded = URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
        for (String k : new ArrayList<>(o.keySet()))
            if (o.get(k).isJsonPrimitive() && s(o, k).contains("{name}")) o.addProperty(k, s(o, k).replace("{name}", encoded));
        return o;
    }

    private static void ma(JsonArray into, JsonObject from, String... keys) {
        if (from == null) return;
        JsonObject x = new JsonObject();
        for (String k : keys) x.add(k, from.get(k));
        into.add(x);
    }

    private static JsonObject find(List<JsonObject> l, String key, int id) {
        return l.stream().filter(x -> i(x, key) == id).findFirst().orElse(null);
    }

    private static int removeIf(List<JsonObject> l, Predicate<JsonObject> p) {
        int before = l.size();
        l.removeIf(p);
        return before - l.size();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        return (int) d(o, k);
    }

    static double d(JsonObject o, String k) {
        try {
            String v = s(o, k).trim();
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Err(400, k + " must be a number, not " + s(o, k));
        }
    }

    private static boolean y(JsonObject o, String k) {
        return "Y".equalsIgnoreCase(s(o, k));
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isBlank()) return v.trim();
        return "";
    }

    static String now() {
        return LocalDateTime.now().format(Search.DATE_TIME);
    }

    private static String sha512(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
