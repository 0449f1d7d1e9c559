// Stand-in for the seller backend, which cannot be had: a small HTTP server on 127.0.0.1 that
// answers each request with the JSON file for its path from a data folder (<path>.<METHOD>.json, else
// <path>.json, the query left out), 404 where there is none, and logs each request (method, path, body). "{{server}}" in a
// reply file stands for the stand-in's own base URL (for URLs it hands out, e.g. presigned uploads).
// Run alone: java stubs/backend/com/ixsavio/backend/BackendServer.java 8080 stubs/backend/data
package com.ixsavio.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BackendServer {

    /** One request as received. */
    public static class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer server;
    private final Path data;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());

    /** Starts on the given port (0: a free one), answering from the data folder. */
    public BackendServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's server setting should point at. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<Request>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, read(exchange.getRequestBody()));
        requests.add(request);
        System.out.println("backend: " + request);
        String name = path.replaceAll("^/+|/+$", "");
        Path file = data.resolve(name + "." + request.method + ".json").normalize();
        if (!Files.isRegularFile(file))
            file = data.resolve(name + ".json").normalize();
        byte[] body;
        int status;
        if (file.startsWith(data) && Files.isRegularFile(file)) {
            body = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("{{server}}", getUrl())
                    .getBytes(StandardCharsets.UTF_8);
            status = 200;
        } else {
            body = ("{\"error\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) > 0)
            out.write(buffer, 0, count);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data").toAbsolutePath().normalize();
        BackendServer server = new BackendServer(port, data);
        System.out.println("backend stand-in on " + server.getUrl() + " answering from " + data);
    }
}
