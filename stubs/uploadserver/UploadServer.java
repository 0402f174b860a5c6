/*
 * Stand-in for the upload server that uploadflowUrl points at. It listens on loopback; a multipart
 * POST to /upload with a file part "file" stores the file and answers {"ok": "<its URL>"}, and
 * GET /files/<name> serves a stored file back. Any other request gets an answer without "ok".
 * OkHttp's MultipartReader parses the request body.
 */
package uploadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import okhttp3.MultipartReader;
import okio.Okio;

public class UploadServer {
    private final HttpServer server;
    private final Path folder;
    private int count;

    public UploadServer() throws IOException {
        folder = Files.createTempDirectory("uploads");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The server's address, such as http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (exchange.getRequestMethod().equals("POST") && path.equals("/upload")
                && type != null && type.startsWith("multipart/form-data; boundary=")) {
            MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())),
                    type.substring(type.indexOf('=') + 1));
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition != null && disposition.contains("name=\"file\"")) {
                    String name = (++count) + ".jpg";
                    Files.write(folder.resolve(name), part.body().readByteArray());
                    answer(exchange, 200, ("{\"ok\": \"" + url() + "/files/" + name + "\"}").getBytes());
                    return;
                }
            }
        } else if (exchange.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
            Path file = folder.resolve(path.substring("/files/".length()));
            if (Files.isRegularFile(file)) {
                answer(exchange, 200, Files.readAllBytes(file));
                return;
            }
        }
        answer(exchange, 404, "{\"error\": \"not found\"}".getBytes());
    }

    private void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
