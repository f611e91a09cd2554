/*
 * Checks ApiRequest's retries and callback order against a local HttpServer that fails its first
 * three requests. Each send allows one retry with no delay, so it makes at most two tries.
 */
package requests;

import static org.junit.Assert.assertEquals;

import app.ads.Await;

import callbacks.JsonCallback;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retry.RetryConfig;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void triesAgainAfterAFailedAnswer() throws Exception {
        AtomicInteger tries = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // the first three tries fail, the fourth is answered
        server.createContext("/", exchange -> {
            // Both kinds of answer carry the 8-byte body; on a 500, fetch never reads it.
            exchange.sendResponseHeaders(tries.incrementAndGet() <= 3 ? 500 : 200, 8);
            exchange.getResponseBody().write("{\"ok\":1}".getBytes());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        send(url);
        // Tries 1 and 2 get 500, so onSuccess is skipped but onFinish still runs.
        assertEquals(2, tries.get());
        assertEquals(Arrays.asList("start", "finish"), calls);

        calls.clear();
        send(url);
        server.stop(0);
        // Try 3 gets 500 and try 4 gets 200, so the second send succeeds on its retry.
        assertEquals(4, tries.get());
        assertEquals(Arrays.asList("start", "success", "finish"), calls);
    }

    private void send(String url) throws InterruptedException {
        ApiRequest request = ApiRequest.create(url);
        // delaySeconds 0 and maxRetries 1: two tries with no pause between them.
        request.retryConfig = new RetryConfig(0, 1);
        request.callback = new JsonCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess(JSONObject response) {
                calls.add("success");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }
        };
        request.send();
        // onFinish is always the last callback, so waiting for it means the request is done.
        Await.until(() -> calls.contains("finish"));
    }
}
