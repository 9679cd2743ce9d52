/*
 * Stand-in for the app's servers, which can't be had: answers every request (GET or POST, http on
 * 127.0.0.1:80, https on 127.0.0.1:443) with the file under the data folder named by the request's
 * path and query, else by its path alone, else 404. The data folder is the system property
 * stub.data (default stubs/data), read at each request. The JVM reaches it through the hosts file
 * stubs/hosts (-Djdk.net.hosts.file), and trusts its certificate through stubs/stub.p12.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
	/**
	 * Each request as "METHOD path?query", then its headers and body, for a test to read. One list
	 * for the JVM, kept in its system properties: Robolectric loads this class once per sandbox.
	 */
	public static final List<String> requests = shared();

	private StubServer() {
	}

	/** Starts the two servers once per JVM; later calls only return. */
	public static synchronized void start() throws Exception {
		if (System.getProperty("stub.started") != null) return;
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					answer(exchange);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					exchange.close();
				}
			}
		};
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
		http.createContext("/", handler);
		http.start();

		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		https.createContext("/", handler);
		https.start();
		System.setProperty("stub.started", "true");
	}

	@SuppressWarnings("unchecked")
	private static List<String> shared() {
		System.getProperties().putIfAbsent("stub.requests", new CopyOnWriteArrayList<String>());
		return (List<String>) System.getProperties().get("stub.requests");
	}

	private static SSLContext tls() throws Exception {
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "stubpass").toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "stubs/stub.p12"));
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}

	private static void answer(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getRawPath();
		String query = exchange.getRequestURI().getRawQuery();
		byte[] body = read(exchange.getRequestBody());
		requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query)
				+ "\n" + exchange.getRequestHeaders().entrySet() + "\n" + new String(body, "UTF-8"));

		File root = new File(System.getProperty("stub.data", "stubs/data"));
		File file = new File(root, path + "?" + (query == null ? "" : query));
		if (!file.isFile()) file = new File(root, path);
		if (!file.isFile() || path.contains("..")) {
			exchange.sendResponseHeaders(404, -1);
			return;
		}
		byte[] answer = Files.readAllBytes(file.toPath());
		exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
		OutputStream out = exchange.getResponseBody();
		out.write(answer);
		out.close();
	}

	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
