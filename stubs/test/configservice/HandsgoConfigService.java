/*
 * Stand-in of the config service, for tries and tests on this machine: a JDK HttpServer that
 * answers a GET with the file <appid>.json of the folder it is given (the appid is the query
 * parameter), and 404 when there is no such file.
 *
 * Run: java stubs/test/configservice/HandsgoConfigService.java <folder> <port>
 */
package configservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;

public class HandsgoConfigService {

	/** Starts the service on 127.0.0.1 at port (0 picks a free one). */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", (HttpExchange exchange) -> {
			String appid = null;
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("appid=")) {
					appid = URLDecoder.decode(pair.substring(6), "UTF-8");
				}
			}
			File file = appid == null ? null : new File(folder, new File(appid + ".json").getName());
			byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("config service on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
