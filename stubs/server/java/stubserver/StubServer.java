/*
 * Stand-in for the app's JSON server (see README): a small HTTP server over the data file
 * stubserver/data.json, which it filters, sorts and pages for each request. Every image URL
 * answers one placeholder PNG; relative URLs of the data ("/...") are answered as absolute URLs of
 * the address the request came to.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    static final int PAGE_SIZE = 10;

    private final JsonObject data;
    private final List<JsonObject> commodities = new ArrayList<>();
    private final byte[] placeholder;
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        ClassLoader loader = StubServer.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("stubserver/data.json");
             InputStream png = loader.getResourceAsStream("stubserver/placeholder.png")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            placeholder = png.readAllBytes();
        }
        // The commodities are rows of the values of commodityFields
        JsonArray fields = data.getAsJsonArray("commodityFields");
        for (JsonElement row : data.getAsJsonArray("commodities")) {
            JsonObject item = new JsonObject();
            for (int i = 0; i < fields.size(); i++) {
                item.add(fields.get(i).getAsString(), row.getAsJsonArray().get(i));
            }
            String id = item.get("itemId").getAsString();
            item.addProperty("imageUrl", "/img/" + id + ".png");
            item.addProperty("url", "/item?id=" + id);
            commodities.add(item);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** An answer other than 200. */
    private static class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        try {
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholder);
            } else if (path.equals("/item")) {
                JsonObject item = find(commodities, "itemId", require(query, "id"));
                String title = item == null ? query.get("id") : item.get("title").getAsString();
                send(exchange, 200, "text/html; charset=utf-8", ("<h1>" + title + "</h1>").getBytes(StandardCharsets.UTF_8));
            } else {
                String base = "\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                String json = route(path, query).toString().replace("\"/", base);
                send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            }
        } catch (HttpError e) {
            send(exchange, e.status, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String path, Map<String, String> query) throws HttpError {
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/home":
                return data.get("home");
            case "/commodities": {
                // Filters: keyword (in the title), and any other pair naming a commodity field
                int page = page(query);
                Map<String, String> filters = new HashMap<>(query);
                filters.remove("page");
                String keyword = filters.remove("keyword");
                String sort = filters.remove("sort");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject item : commodities) {
                    boolean matches = keyword == null
                            || item.get("title").getAsString().toLowerCase().contains(keyword.toLowerCase());
                    for (Map.Entry<String, String> filter : filters.entrySet()) {
                        JsonElement value = item.get(filter.getKey());
                        matches &= value != null && value.getAsString().equals(filter.getValue());
                    }
                    if (matches) {
                        items.add(item);
                    }
                }
                Comparator<JsonObject> byPrice = Comparator.comparingDouble(o -> o.get("price").getAsDouble());
                if ("price_asc".equals(sort)) {
                    items.sort(byPrice);
                } else if ("price_desc".equals(sort)) {
                    items.sort(byPrice.reversed());
                }
                answer.add("items", pageOf(items, page));
                answer.addProperty("totalCount", items.size());
                answer.addProperty("pageCount", page);
                return answer;
            }
            case "/coupon/tabs": {
                String mode = require(query, "mode");
                JsonArray tabs = new JsonArray();
                for (JsonElement tab : data.getAsJsonArray("couponTabs")) {
                    if (tab.getAsJsonObject().get("mode").getAsString().equals(mode)) {
                        tabs.add(tab);
                    }
                }
                answer.add("tabs", tabs);
                return answer;
            }
            case "/coupons": {
                // A tab's coupons: the commodities of its cateId that have a coupon
                String type = require(query, "zbTypeId");
                int page = page(query);
                if (find(data.getAsJsonArray("couponTabs"), "cateId", type) == null) {
                    throw new HttpError(404, "no coupon tab " + type);
                }
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject item : commodities) {
                    if (item.get("cateId").getAsString().equals(type) && !item.get("couponId").getAsString().isEmpty()) {
                        items.add(item);
                    }
                }
                answer.add("items", pageOf(items, page));
                answer.addProperty("total", items.size());
                answer.addProperty("page", page);
                return answer;
            }
            case "/classify":
                answer.add("items", data.get("classify"));
                return answer;
            case "/classify/detail": {
                JsonObject category = find(data.getAsJsonArray("classify"), "id", require(query, "id"));
                if (category == null) {
                    throw new HttpError(404, "no category " + query.get("id"));
                }
                answer.add("entries", category.get("entries"));
                answer.add("recommended", category.get("recommended"));
                return answer;
            }
            default:
                throw new HttpError(404, "no such path " + path);
        }
    }

    private static JsonArray pageOf(List<JsonObject> items, int page) {
        JsonArray array = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            array.add(items.get(i));
        }
        return array;
    }

    private static JsonObject find(Iterable<? extends JsonElement> array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String require(Map<String, String> query, String name) throws HttpError {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            throw new HttpError(400, "missing parameter " + name);
        }
        return value;
    }

    private static int page(Map<String, String> query) throws HttpError {
        return Integer.parseInt(require(query, "page"));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
