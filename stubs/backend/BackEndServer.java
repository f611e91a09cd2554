/*
 * Stand-in for the app's back end, which can't be had here: an HTTP server on 127.0.0.1 with the two routes
 * that the ad layer posts to, reached through the JVM's proxy settings (http.proxyHost, http.proxyPort).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BackEndServer {
    public final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
    public final List<Integer> blockedDevices = Collections.synchronizedList(new ArrayList<>());
    public final HttpServer server;

    /**
     * @param port 0 picks a free one
     */
    public BackEndServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // the code's URLs put '&' where '?' would stand: the route is the path up to the first '&'
        String route = exchange.getRequestURI().getPath().split("&", 2)[0];
        Map<String, String> fields = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) {
                fields.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
            }
        }
        String answer;
        if (route.equals("/post/add-logs")) {
            logs.add(fields);
            answer = "{\"JOBS_APP\":{\"logs_id\":" + logs.size() + "}}";
            System.out.println("log " + logs.size() + ": " + fields);
        } else if (route.equals("/post/blocked-device")) {
            int deviceId = Integer.parseInt(fields.get("devi_id"));
            blockedDevices.add(deviceId);
            answer = "{\"JOBS_APP\":{\"devi_id\":" + deviceId + "}}";
            System.out.println("blocked device: " + deviceId);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        new BackEndServer(Integer.parseInt(args[0]));
        System.out.println("back end stand-in on 127.0.0.1:" + args[0]);
    }
}
