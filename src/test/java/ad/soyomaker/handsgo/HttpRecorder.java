package ad.soyomaker.handsgo;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A local HTTP server for tests: records each request's path and answers it with body. */
public class HttpRecorder {
	public final List<String> paths = new CopyOnWriteArrayList<String>();
	public final HttpServer server;

	public HttpRecorder(final byte[] body) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			paths.add(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Waits up to 10 s for a request to path. */
	public boolean await(String path) throws InterruptedException {
		for (int i = 0; i < 200 && !paths.contains(path); i++) {
			Thread.sleep(50);
		}
		return paths.contains(path);
	}
}
