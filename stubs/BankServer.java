package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the bank's API server, which lies outside this project. GET /banners?type=T answers
 * the banners of type T, one for each image file in FOLDER/T, sorted by name, with URLs back at
 * this server, which serves those files under /images/. A banner request without the header
 * "Authorization: Bearer TOKEN" gets 401. Start: java stubs/BankServer.java PORT TOKEN FOLDER
 */
public class BankServer implements HttpHandler {
    private String token, baseUrl;
    private File folder;

    /** Starts the server on the port (0 for a free one) of this machine. */
    public static HttpServer start(int port, String token, File folder) throws IOException {
        BankServer handler = new BankServer();
        handler.token = token;
        handler.folder = folder;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", handler);
        server.start();
        handler.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], new File(args[2]));
        System.out.println("Bank server stand-in on http://localhost:" + args[0] + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        File image = new File(folder, path.replaceFirst("^/images/", ""));
        if (path.startsWith("/images/") && !path.contains("..") && image.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
        } else if (!path.equals("/banners") || !query.matches("type=\\w+")) {
            send(exchange, 404, "text/plain", "Not found".getBytes());
        } else if (!("Bearer " + token).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            send(exchange, 401, "text/plain", "Access token refused".getBytes());
        } else {
            String type = query.substring(5);
            String[] names = new File(folder, type).list();
            names = names == null ? new String[0] : names;
            Arrays.sort(names);
            StringBuilder details = new StringBuilder();
            for (String name : names) {
                details.append(details.length() == 0 ? "" : ",").append("{\"image\":\"").append(baseUrl).append("images/").append(type).append('/').append(name).append("\"}");
            }
            String body = "{\"status\":\"success\",\"message\":\"" + names.length + " banners\",\"details\":[" + details + "]}";
            send(exchange, 200, "application/json", body.getBytes("UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
