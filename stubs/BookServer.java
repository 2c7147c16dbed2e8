package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Stand-in for the book server the app downloads from (the real one is not part of this project).
 * It serves the Book-<id>.db files of its folder, and answers any other request with the version
 * answer {"status":1,"data":{"app_version":..,"data_version":..}} read from version.properties in
 * that folder. Run it by hand with: java stubs/BookServer.java <port> <folder>
 */
public final class BookServer implements HttpHandler {
	private final File folder;

	private BookServer(File folder) {
		this.folder = folder;
	}

	/**
	 * Starts the server on the loopback address; port 0 picks a free port.
	 */
	public static HttpServer start(int port, File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new BookServer(folder));
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Serving " + args[1] + " on http://localhost:" + server.getAddress().getPort() + "/");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		exchange.getRequestBody().readAllBytes();
		String name = exchange.getRequestURI().getPath().substring(1);
		byte[] body;
		int status = 200;
		if (name.matches("Book-\\d+\\.db")) {
			File book = new File(folder, name);
			if (book.isFile()) {
				body = Files.readAllBytes(book.toPath());
			} else {
				status = 404;
				body = "no such book".getBytes("UTF-8");
			}
		} else {
			body = versionAnswer().getBytes("UTF-8");
			exchange.getResponseHeaders().set("Content-Type", "application/json");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String versionAnswer() throws IOException {
		File file = new File(folder, "version.properties");
		if (!file.isFile())
			return "{\"status\":2}";
		Properties versions = new Properties();
		InputStream in = new FileInputStream(file);
		versions.load(in);
		in.close();
		return "{\"status\":1,\"data\":{\"app_version\":\"" + versions.getProperty("app_version", "")
				+ "\",\"data_version\":\"" + versions.getProperty("data_version", "") + "\"}}";
	}
}
