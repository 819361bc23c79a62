// Stand-in for the app's REST server, for tests and local runs: HTTP plumbing, routing, bearer auth, media files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves the paths of the app's {@code APIService} on 127.0.0.1. Paths holding {@code /public/} or
 * {@code authentication/api/v1/users} need no bearer token; all others need a valid access token.
 * Errors are answered as HTTP 4xx with {@code {"error": "..."}}. Media lives under {@code /public/media/}.
 */
public final class StubServer {
    static final String MEDIA = "/public/media/";

    interface Handler {
        Object handle(Req r);
    }

    record Part(String name, String filename, String contentType, byte[] data) {}

    /** One request as the handlers see it. */
    static final class Req {
        String method, path;
        final Map<String, String> query = new HashMap<>(), params = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        JsonObject body = new JsonObject();
        Integer userId;

        int uid() {
            if (userId == null) throw new Err(401, "Missing bearer token");
            return userId;
        }

        long pl(String name) {
            try {
                return Long.parseLong(params.get(name));
            } catch (NumberFormatException e) {
                throw new Err(400, "Bad " + name + ": " + params.get(name));
            }
        }

        int p(String name) {
            return (int) pl(name);
        }

        int qi(String name, int def) {
            String v = query.get(name);
            try {
                return v == null || v.isBlank() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Err(400, "Bad query parameter " + name + ": " + v);
            }
        }

        String q(String name) {
            return query.getOrDefault(name, "");
        }
    }

    private record Route(String method, String[] segs, Handler handler) {}

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Tokens tokens = new Tokens();
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private Api api;

    public StubServer(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot bind 127.0.0.1:" + port, e);
        }
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    /** Loads the seed (file stubs/server/seed.json, or system property stub.seed) and starts serving. */
    public void start() {
        String seedPath = System.getProperty("stub.seed", "stubs/server/seed.json");
        String text;
        try {
            text = Files.readString(Path.of(seedPath));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read seed " + Path.of(seedPath).toAbsolutePath(), e);
        }
        files.put("tone.wav", Media.wav(5, 440));
        JsonObject seed = JsonParser.parseString(text.replace("{base}", "http://127.0.0.1:" + port())).getAsJsonObject();
        api = new Api(this, seed);
        http.start();
        log("Stub server listening on " + baseUrl() + " (seed " + seedPath + ")");
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's base URL for this server, ending with "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public List<String> log() {
        return List.copyOf(log);
    }

    /** Lifetime of new access tokens (default 3600 s); refresh tokens live 30 days. */
    public void setAccessTokenTtlSeconds(long s) {
        tokens.accessTtlSeconds = s;
    }

    void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.split("/"), handler));
    }

    public static void main(String[] args) {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    private void exchange(HttpExchange ex) {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith(MEDIA) && (method.equals("GET") || method.equals("HEAD"))) {
                serveFile(ex, path.substring(MEDIA.length()));
                return;
            }
            Object result = dispatch(ex, method, path);
            out = (result instanceof JsonElement j ? j.toString() : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        } catch (Err e) {
            status = e.status;
            out = error(e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            status = 400;
            out = error("Malformed request: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error(e.toString());
            e.printStackTrace();
        }
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } catch (IOException ignored) {
            // the client went away
        }
        log(method + " " + path + " -> " + status);
    }

    private byte[] error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }

    private Object dispatch(HttpExchange ex, String method, String path) throws IOException {
        String[] segs = path.replaceAll("^/+|/+$", "").split("/");
        Route found = null;
        boolean pathKnown = false;
        Req r = new Req();
        for (Route rt : routes) {
            if (rt.segs.length != segs.length) continue;
            Map<String, String> params = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (rt.segs[i].startsWith("{")) params.put(rt.segs[i].substring(1, rt.segs[i].length() - 1), segs[i]);
                else ok = rt.segs[i].equals(segs[i]);
            }
            if (!ok) continue;
            pathKnown = true;
            if (rt.method.equals(method)) {
                found = rt;
                r.params.putAll(params);
                break;
            }
        }
        if (found == null) throw pathKnown ? new Err(405, "Method " + method + " not allowed on " + path) : new Err(404, "No such path: " + path);
        r.method = method;
        r.path = path;
        parseQuery(ex.getRequestURI().getRawQuery(), r.query);
        byte[] raw = ex.getRequestBody().readAllBytes();
        if (raw.length > 2 && raw[0] == '-' && raw[1] == '-') multipart(raw, r.parts);
        else if (raw.length > 0) {
            JsonElement body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (body.isJsonObject()) r.body = body.getAsJsonObject();
            else if (!body.isJsonNull()) throw new Err(400, "The body must be a JSON object");
        }
        boolean open = path.contains("/public/") || path.contains("authentication/api/v1/users");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && !auth.substring(7).isBlank()) {
            try {
                int uid = tokens.verify(auth.substring(7).trim(), "access");
                synchronized (api) {
                    api.user(uid);
                }
                r.userId = uid;
            } catch (Err e) {
                if (!open) throw new Err(401, e.getMessage());
            }
        } else if (!open) {
            throw new Err(401, "Missing bearer token");
        }
        synchronized (api) {
            return found.handler.handle(r);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            // A literal "+" stays a plus (sort suffix); Retrofit sends spaces as %20.
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static final Pattern DISPOSITION_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void multipart(byte[] body, Map<String, Part> into) {
        int eol = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (eol < 0) throw new Err(400, "Malformed multipart body");
        byte[] delim = ("\r\n" + new String(body, 0, eol, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = eol + 2;
        while (pos < body.length) {
            int headEnd = indexOf(body, blank, pos);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, pos, headEnd - pos, StandardCharsets.UTF_8);
            Matcher name = DISPOSITION_NAME.matcher(head), file = DISPOSITION_FILE.matcher(head), type = PART_TYPE.matcher(head);
            if (name.find()) into.put(name.group(1), new Part(name.group(1), file.find() ? file.group(1) : null,
                    type.find() ? type.group(1) : null, Arrays.copyOfRange(body, headEnd + 4, next)));
            pos = next + delim.length + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    /** Serves a media file, honouring a single byte range (players seek with them); a PNG it doesn't hold is a placeholder picture of its name. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null && name.endsWith(".png")) data = Media.placeholder(name.substring(0, name.length() - 4), ex.getRequestURI().getQuery());
        try (ex) {
            if (data == null) {
                byte[] out = error("No such file: " + name);
                ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                ex.sendResponseHeaders(404, out.length);
                ex.getResponseBody().write(out);
                log(ex.getRequestMethod() + " " + MEDIA + name + " -> 404");
                return;
            }
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            ex.getResponseHeaders().set("Content-Type", switch (ext) {
                case "wav" -> "audio/wav";
                case "png" -> "image/png";
                case "jpg", "jpeg" -> "image/jpeg";
                default -> "application/octet-stream";
            });
            ex.getResponseHeaders().set("Accept-Ranges", "bytes");
            int from = 0, to = data.length - 1, status = 200;
            Matcher m = RANGE.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
            if (m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
                if (m.group(1).isEmpty()) from = Math.max(0, data.length - Integer.parseInt(m.group(2)));
                else {
                    from = Integer.parseInt(m.group(1));
                    if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
                }
                if (from > to) {
                    ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                    ex.sendResponseHeaders(416, -1);
                    return;
                }
                status = 206;
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
            }
            boolean head = ex.getRequestMethod().equals("HEAD");
            ex.sendResponseHeaders(status, head ? -1 : to - from + 1);
            if (!head) {
                OutputStream os = ex.getResponseBody();
                os.write(data, from, to - from + 1);
            }
            log(ex.getRequestMethod() + " " + MEDIA + name + " -> " + status);
        }
    }
}
