/*
 * Stand-in for the app maker's web server (appmaker.example), which can't be had here: serves the
 * files of stubs/appmaker on port 80 of this machine; stubs/hosts points the name at it.
 */
package appmaker;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppMakerServer {

	private static final Path FILES = Paths.get("stubs", "appmaker");

	private static HttpServer server;

	public static synchronized void start() throws IOException {
		if (server != null) return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			Path file = FILES.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
			byte[] body = file.startsWith(FILES) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) out.write(body);
			}
		});
		server.start();
	}

	public static synchronized void stop() {
		if (server == null) return;
		server.stop(0);
		server = null;
	}
}
