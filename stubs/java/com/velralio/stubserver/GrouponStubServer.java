/* Stand-in for the groupon server (not to be had): a small HTTP server on loopback at the address
 * AppConstants.SERVER_URL names. It keeps its state in memory and computes every answer from the
 * request (JSON in the query parameter "req" or in the body) and that state. An answer carries
 * IsError, and on error ErrorMessage and ErrorCode. Each area registers its endpoints by name. */
package com.velralio.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class GrouponStubServer {
    private static GrouponStubServer running;

    private final HttpServer server;
    private final Map<String, Function<JSONObject, JSONObject>> routes = new ConcurrentHashMap<>();
    /**
     * Orders by gorderId: gorderId, orderId, userId, status (1 paid, 2 unpaid, 3 cancelled), count,
     * sumPrice, phone, groupProduct, changePrice, invoice, isNeedInvoice, createTime, tickets
     * (ticketNo, status).
     */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    /** Invoice addresses by user (card number), in the order they were added. */
    public final Map<String, List<JSONObject>> addresses = new ConcurrentHashMap<>();
    /** The products the server sells, by productId, from the seed file products.json. */
    final Map<Integer, JSONObject> products = new ConcurrentHashMap<>();

    private GrouponStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        for (JSONObject product : seed("products.json")) {
            products.put(product.getIntValue("productId"), product);
        }
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "GrouponStubServer");
            t.setDaemon(true);
            return t;
        }));
        // Each area registers its endpoints here and keeps its state in its own instance.
        new CityIdService(this);
        new EventService(this);
        new FillService(this);
        new PayService(this);
        new HistoryService(this);
        new AddressService(this);
        new OrderService(this);
        server.start();
    }

    /** Starts the server at AppConstants.SERVER_URL once, and returns it. */
    public static synchronized GrouponStubServer start() throws IOException {
        if (running == null) {
            running = new GrouponStubServer(URI.create(AppConstants.SERVER_URL).getPort());
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Answers the requests whose path ends with "/" + name. */
    public void route(String name, Function<JSONObject, JSONObject> endpoint) {
        routes.put(name, endpoint);
    }

    /** A seed data file of stubs/resources/stubserver, a JSON array. */
    public static List<JSONObject> seed(String name) {
        try (InputStream in = GrouponStubServer.class.getResourceAsStream("/stubserver/" + name)) {
            return JSON.parseArray(new String(in.readAllBytes(), StandardCharsets.UTF_8), JSONObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JSONObject ok() {
        JSONObject answer = new JSONObject();
        answer.put("IsError", false);
        return answer;
    }

    public static JSONObject error(String message, Object code) {
        JSONObject answer = new JSONObject();
        answer.put("IsError", true);
        answer.put("ErrorMessage", message);
        answer.put("ErrorCode", code);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Function<JSONObject, JSONObject> endpoint = routes.get(path.substring(path.lastIndexOf('/') + 1));
        int status = HttpURLConnection.HTTP_OK;
        String body;
        if (endpoint == null) {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            body = error("no such service: " + path, 404).toJSONString();
        } else {
            try {
                body = endpoint.apply(request(exchange)).toJSONString();
            } catch (RuntimeException e) {
                body = error(String.valueOf(e.getMessage()), -1).toJSONString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject request(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("req=")) {
                    text = URLDecoder.decode(pair.substring(4), "UTF-8");
                }
            }
        }
        JSONObject json = text.isEmpty() ? null : JSON.parseObject(text);
        return json == null ? new JSONObject() : json;
    }
}
