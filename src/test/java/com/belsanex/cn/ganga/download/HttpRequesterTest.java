/*
 * Robolectric tests that drive HttpRequester against a local HttpServer on a free port. The server
 * records each request as method, path, Range, If-Range and body, and counts hits. Each path
 * scripts one behaviour: echo, fail once, redirect, drop mid-file then serve a range, gzip, or
 * declare an arbitrary encoding. The run helper sends one request to a buffer, stream, byte array,
 * File or path target, waits for the listener and returns the single state reported. Each test
 * then checks that state, the target's contents and the recorded requests.
 */
package com.belsanex.cn.ganga.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belsanex.cn.ganga.utils.GrowableByteBuffer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Waiter;

@RunWith(RobolectricTestRunner.class)
public class HttpRequesterTest {

    /**
     * Fresh directory per test for file targets, so leftover files from one test cannot affect
     * another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private HttpServer server;
    private String base;
    /** 服务器收到的请求：方法 路径 Range If-Range 请求体 */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Counts every request in the test, not per path, so /flaky answers 500 only when it is the
     * test's very first request.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * Filled by the listener; run clears it before each request and expects exactly one entry.
     */
    private final List<RequestState> states = Collections.synchronizedList(new ArrayList<RequestState>());
    /**
     * 10000-byte payload filled in startServer with i*7 truncated to a byte, e.g. index 40 gives
     * 280, stored as 24, so a misplaced byte range changes the content.
     */
    private final byte[] file = new byte[10000];

    /**
     * A length of -1 tells HttpServer there is no body, while 0 would mean chunked output of
     * unknown length, so empty answers use -1 and others send an exact Content-Length.
     */
    private static void answer(HttpExchange exchange, int code, byte[] body) throws java.io.IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < file.length; i++) {
            file[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port, and base is built from the real port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String path = exchange.getRequestURI().getPath();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                // Reads the whole request body before answering so it can be both recorded and
                // echoed.
                for (int b = in.read(); b != -1; b = in.read()) {
                    body.write(b);
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                // Missing headers print as null, e.g. a plain POST to /echo with body 订单 is
                // recorded as "POST /echo null null 订单".
                requests.add(exchange.getRequestMethod() + " " + path + " " + range + " "
                        + exchange.getRequestHeaders().getFirst("If-Range") + " " + body.toString("UTF-8"));
                int hit = hits.incrementAndGet();
                if (path.equals("/echo")) {
                    answer(exchange, 200, ("got:" + body.toString("UTF-8")).getBytes("UTF-8"));
                } else if (path.equals("/flaky")) {
                    answer(exchange, hit == 1 ? 500 : 200, "second try".getBytes("UTF-8"));
                } else if (path.equals("/moved")) {
                    // The redirect target is absolute, built from base.
                    exchange.getResponseHeaders().add("Location", base + "/echo");
                    answer(exchange, 302, new byte[0]);
                } else if (path.equals("/file")) {
                    exchange.getResponseHeaders().add("ETag", "\"v1\"");
                    exchange.getResponseHeaders().add("Content-Encoding", "identity");
                    // Content-Length announces 10000 bytes but only the first 4000 go out before
                    // the exchange closes, so the client sees a truncated body.
                    if (range == null) {
                        // 第一次只发一半就断开
                        exchange.sendResponseHeaders(200, file.length);
                        OutputStream out = exchange.getResponseBody();
                        out.write(file, 0, 4000);
                        out.flush();
                        exchange.close();
                    } else {
                        // Takes the start of an open-ended range by dropping the "bytes=" prefix
                        // and the trailing dash, e.g. bytes=4000- gives 4000.
                        int from = Integer.parseInt(range.substring("bytes=".length(), range.length() - 1));
                        // For a start of 4000 the header reads "bytes 4000-9999/10000" and the 206
                        // body holds the remaining 6000 bytes.
                        exchange.getResponseHeaders().add("Content-Range",
                                "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
                        byte[] rest = new byte[file.length - from];
                        System.arraycopy(file, from, rest, 0, rest.length);
                        answer(exchange, 206, rest);
                    }
                } else if (path.equals("/gz")) {
                    // Compresses the whole payload, so the stored target matches file only if the
                    // client inflates it.
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                    gzip.write(file);
                    gzip.close();
                    exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                    answer(exchange, 200, zipped.toByteArray());
                } else if (path.startsWith("/encoded/")) {
                    // Claims the path suffix as Content-Encoding while sending the payload
                    // unencoded, e.g. /encoded/br declares br.
                    exchange.getResponseHeaders().add("Content-Encoding", path.substring("/encoded/".length()));
                    answer(exchange, 200, file);
                } else {
                    // Any other path, such as /broken, fails with 500 and no body.
                    answer(exchange, 500, new byte[0]);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Executes one request with true as the second argument to execute, then blocks via Waiter
     * until the listener has reported. It asserts there is exactly one state and returns it.
     */
    private RequestState run(String path, Object target, Map<String, Object> options) throws Exception {
        states.clear();
        HttpRequest req = new HttpRequest(base + path, target, new RequestStateListener() {
            @Override
            public void onStateChanged(RequestState state) {
                states.add(state);
            }
        }, options);
        new HttpRequester().execute(req, true);
        Waiter.await("state", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !states.isEmpty();
            }
        });
        assertEquals(1, states.size());
        return states.get(0);
    }

    /**
     * Builds a map from alternating key and value arguments, so an odd count runs past the array
     * on the last key.
     */
    private static Map<String, Object> options(Object... keyValues) {
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    @Test
    public void postedBodyReachesTheServerAndTheAnswerFillsTheBuffer() throws Exception {
        GrowableByteBuffer answer = new GrowableByteBuffer();
        GrowableByteBuffer body = new GrowableByteBuffer();
        body.write("订单".getBytes("UTF-8"));
        assertEquals(RequestState.Finished, run("/echo", answer, options(HttpRequest.BODY, body)));
        assertEquals("got:订单", new String(answer.toBytes(), "UTF-8"));
        assertEquals("POST /echo null null 订单", requests.get(0));
    }

    @Test
    public void failedAttemptIsRetriedAndRedirectIsFollowed() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first attempt gets 500 and the immediate retry gets 200, so exactly two requests
        // reach the server.
        assertEquals(RequestState.Finished, run("/flaky", out, options(HttpRequest.RETRY_DELAY, 0)));
        assertEquals("second try", out.toString("UTF-8"));
        assertEquals(2, requests.size());

        byte[] into = new byte[16];
        // The 302 from /moved is followed to /echo, and only the first four bytes of the 16-byte
        // array target are checked.
        assertEquals(RequestState.Finished, run("/moved", into, options(HttpRequest.BODY, "x".getBytes())));
        assertEquals("got:", new String(into, 0, 4, "UTF-8"));
        assertTrue(requests.get(requests.size() - 1), requests.get(requests.size() - 1).contains("/echo"));
    }

    @Test
    public void allTriesFailingEndsInError() throws Exception {
        // RETRY_COUNT 2 means one attempt plus two retries, hence three recorded requests for the
        // always-failing path.
        assertEquals(RequestState.Error, run("/broken", new GrowableByteBuffer(),
                options(HttpRequest.RETRY_COUNT, 2, HttpRequest.RETRY_DELAY, 0)));
        assertEquals(3, requests.size());
        // A URL without a scheme makes execute return null.
        assertNull(new HttpRequester().execute(new HttpRequest("no-scheme", null, null, null), true));
    }

    @Test
    public void interruptedDownloadResumesWithRange() throws Exception {
        File target = new File(tmp.getRoot(), "game.pak");
        // The first GET gets 4000 of 10000 bytes before the drop; the retry must resume from there
        // rather than start over.
        assertEquals(RequestState.Finished, run("/file", target, options(HttpRequest.RESUMABLE, true,
                HttpRequest.RETRY_DELAY, 0)));
        assertArrayEquals(file, Files.readAllBytes(target.toPath()));
        // The second request is a GET with Range bytes=4000-, If-Range set to the ETag "v1", and
        // an empty body.
        assertEquals("GET /file bytes=4000- \"v1\" ", requests.get(1));
        // After success no .part or .info file remains next to the target.
        assertFalse(new File(target.getPath() + ".part").exists());
        assertFalse(new File(target.getPath() + ".info").exists());
    }

    @Test
    public void answerIsStoredDecodedAndAnUnknownEncodingIsRefused() throws Exception {
        File target = new File(tmp.getRoot(), "data.bin");
        // The target is given as a path String, and the gzip answer must be stored inflated.
        assertEquals(RequestState.Finished, run("/gz", target.getPath(), null));
        assertArrayEquals(file, Files.readAllBytes(target.toPath()));
        File plain = new File(tmp.getRoot(), "plain.bin");
        // identity is accepted and stored as-is without any retry.
        assertEquals(RequestState.Finished, run("/encoded/identity", plain, options(HttpRequest.RETRY_COUNT, 0)));
        assertArrayEquals(file, Files.readAllBytes(plain.toPath()));
        File unknown = new File(tmp.getRoot(), "unknown.bin");
        // An unknown encoding ends in Error and leaves no target file.
        assertEquals(RequestState.Error, run("/encoded/br", unknown, options(HttpRequest.RETRY_COUNT, 0)));
        assertFalse(unknown.exists());
    }
}
