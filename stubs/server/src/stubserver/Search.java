// Stand-in for the app's REST server, for tests and local runs: the search filter language (enums/SearchQuery.kt) and Spring-style pages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A filter string such as {@code "androidEnabled:Y,avgRating>3,movieNameLIKE=sun,movieGenresDSgenreIdLIST=2,releaseDate-"}.
 * Terms are separated by {@code ,} or {@code ;} and are ANDed. Operators: {@code :} equals, {@code !:} differs,
 * {@code > < >= <=} compare, {@code LIKE=} contains (case-insensitive), {@code LIST=}/{@code LISTSTR=} one of the
 * values (a bare term after a LIST term adds a value, so comma lists work). A term without operator that ends in
 * {@code -} or {@code +} sorts descending or ascending. {@code aDSb} (or {@code a.b}) reads field b of the object(s) in a.
 */
final class Search {
    private static final Pattern TERM = Pattern.compile("^([A-Za-z0-9_.]+?)(LISTSTR=|LIST=|LIKE=|!:|:|>=|<=|>|<)(.*)$");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private record Term(String[] path, String op, List<String> values) {}
    private record Sort(String[] path, boolean desc) {}

    private final List<Term> terms = new ArrayList<>();
    private final List<Sort> sorts = new ArrayList<>();

    Search(String q) {
        if (q == null) return;
        Term lastList = null;
        for (String raw : q.split("[,;]")) {
            String t = raw.trim();
            if (t.isEmpty()) continue;
            Matcher m = TERM.matcher(t);
            if (m.matches()) {
                Term term = new Term(path(m.group(1)), m.group(2), new ArrayList<>(List.of(m.group(3).trim())));
                terms.add(term);
                lastList = term.op.startsWith("LIST") ? term : null;
            } else if (lastList != null && !t.endsWith("-") && !t.endsWith("+")) {
                lastList.values.add(t);
            } else if (t.endsWith("-") || t.endsWith("+")) {
                sorts.add(new Sort(path(t.substring(0, t.length() - 1)), t.endsWith("-")));
                lastList = null;
            }
        }
    }

    private static String[] path(String field) {
        return field.split("DS(?=[a-z])|\\.");
    }

    /** Filters and sorts; the input list is not changed. */
    List<JsonObject> apply(List<JsonObject> records) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) if (matches(r)) out.add(r);
        Comparator<JsonObject> cmp = null;
        for (Sort s : sorts) {
            Comparator<JsonObject> c = (a, b) -> compareNullsLast(first(a, s.path), first(b, s.path), s.desc);
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) out.sort(cmp);
        return out;
    }

    boolean matches(JsonObject r) {
        for (Term t : terms) {
            List<JsonPrimitive> vals = values(r, t.path);
            boolean ok;
            if (t.op.equals("!:")) ok = vals.stream().noneMatch(v -> same(v, t.values.get(0)));
            else ok = vals.stream().anyMatch(v -> test(v, t));
            if (!ok) return false;
        }
        return true;
    }

    private static boolean test(JsonPrimitive v, Term t) {
        String want = t.values.get(0);
        switch (t.op) {
            case ":": return same(v, want);
            case "LIKE=": return v.getAsString().toLowerCase(Locale.ROOT).contains(want.toLowerCase(Locale.ROOT));
            case "LIST=": case "LISTSTR=": return t.values.stream().anyMatch(w -> same(v, w));
            default:
                int c = compare(v.getAsString(), want);
                return switch (t.op) {
                    case ">" -> c > 0;
                    case "<" -> c < 0;
                    case ">=" -> c >= 0;
                    default -> c <= 0;
                };
        }
    }

    private static boolean same(JsonPrimitive v, String want) {
        String s = v.getAsString();
        if (s.equalsIgnoreCase(want)) return true;
        Double a = num(s), b = num(want);
        return a != null && a.equals(b);
    }

    /** All primitive values at the path; arrays on the way are flattened. */
    static List<JsonPrimitive> values(JsonElement root, String[] path) {
        List<JsonElement> cur = List.of(root);
        for (String key : path) {
            List<JsonElement> next = new ArrayList<>();
            for (JsonElement e : cur) {
                for (JsonElement x : e.isJsonArray() ? e.getAsJsonArray() : List.of(e)) {
                    if (x.isJsonObject() && x.getAsJsonObject().has(key)) next.add(x.getAsJsonObject().get(key));
                }
            }
            cur = next;
        }
        List<JsonPrimitive> out = new ArrayList<>();
        for (JsonElement e : cur) {
            if (e.isJsonPrimitive()) out.add(e.getAsJsonPrimitive());
            else if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsJsonPrimitive());
        }
        return out;
    }

    private static String first(JsonObject r, String[] path) {
        List<JsonPrimitive> v = values(r, path);
        return v.isEmpty() ? null : v.get(0).getAsString();
    }

    private static int compareNullsLast(String a, String b, boolean desc) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
        int c = compare(a, b);
        return desc ? -c : c;
    }

    /** Numbers numerically, dd-MM-yyyy[ HH:mm:ss] dates by time, the rest as text. */
    static int compare(String a, String b) {
        Double x = num(a), y = num(b);
        if (x != null && y != null) return Double.compare(x, y);
        String da = dateKey(a), db = dateKey(b);
        if (da != null && db != null) return da.compareTo(db);
        return a.compareToIgnoreCase(b);
    }

    private static Double num(String s) {
        try {
            return Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String dateKey(String s) {
        try {
            return LocalDateTime.parse(s, DATE_TIME).toString();
        } catch (Exception e) {
            try {
                return LocalDate.parse(s, DATE).atStartOfDay().toString();
            } catch (Exception e2) {
                return null;
            }
        }
    }

    /** One page of a list as Spring Data writes it. */
    static JsonObject page(List<? extends JsonElement> all, int page, int size) {
        if (size <= 0) size = 20;
        if (page < 0) page = 0;
        int total = all.size();
        int from = (int) Math.min((long) page * size, total), to = Math.min(from + size, total);
        JsonArray content = new JsonArray();
        for (JsonElement e : all.subList(from, to)) content.add(e);
        // The sort object always reads empty and unsorted, even when apply has sorted the list; a
        // Spring Data page built from a sorted Pageable reports sorted as true instead.
        JsonObject sort = new JsonObject();
        sort.addProperty("empty", true);
        sort.addProperty("sorted", false);
        sort.addProperty("unsorted", true);
        JsonObject pageable = new JsonObject();
        pageable.add("sort", sort);
        pageable.addProperty("offset", (long) page * size);
        pageable.addProperty("pageNumber", page);
        pageable.addProperty("pageSize", size);
        pageable.addProperty("paged", true);
        pageable.addProperty("unpaged", false);
        int pages = (total + size - 1) / size;
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.add("pageable", pageable);
        o.addProperty("totalElements", total);
        o.addProperty("totalPages", pages);
        o.addProperty("last", page >= pages - 1);
        o.addProperty("first", page == 0);
        o.addProperty("number", page);
        o.addProperty("size", size);
        o.add("sort", sort.deepCopy());
        o.addProperty("numberOfElements", to - from);
        o.addProperty("empty", to == from);
        return o;
    }
}
