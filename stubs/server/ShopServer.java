package server;

// Stand-in for the shop's web server (www.mall.example, www.shop.example, shop.example, api.example),
// which cannot be had: start/stop, routing by path (the host is ignored), parameter merge and TLS.
// A password or accessToken is taken over TLS only; over plain http the call is refused (403).
// Ports: shop.httpPort (80) and shop.httpsPort (443; TLS only when shop.keystore is set,
// password shop.keystorePass).

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

	/** One request: merged query and form parameters; the handler sets the answer. */
	static class Call {
		final Map<String, String> params = new HashMap<>();
		final Store store;
		String path;
		int status = 200;
		String type = "application/json; charset=utf-8";
		byte[] body = new byte[0];

		Call(Store store) {
			this.store = store;
		}

		String param(String name) {
			return params.get(name);
		}

		int intParam(String name, int dflt) {
			try {
				return Integer.parseInt(params.get(name).trim());
			} catch (RuntimeException e) {
				return dflt;
			}
		}

		void json(Object o) {
			body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
		}

		void text(String type, String s) {
			this.type = type;
			body = s.getBytes(StandardCharsets.UTF_8);
		}

		void fail(int status, String msg) {
			this.status = status;
			text("text/plain; charset=utf-8", msg);
		}
	}

	interface Route {
		void handle(Call c);
	}

	static final Gson GSON = new Gson();
	private static ShopServer instance;

	private final Store store;
	private final Map<String, Route> routes = new HashMap<>();
	private HttpServer http;
	private HttpsServer https;

	private ShopServer(Store store) {
		this.store = store;
		AccountApi.register(routes);
		CatalogApi.register(routes);
		OrderApi.register(routes);
	}

	/** Starts the server once per JVM; later calls return at once. */
	public static synchronized void start() throws Exception {
		if (instance != null) {
			return;
		}
		// Serves where the hosts file points the code's host names.
		InetAddress host = InetAddress.getByName("www.shop.example");
		ShopServer s = new ShopServer(Store.load());
		try {
			s.http = HttpServer.create(new InetSocketAddress(host, Integer.getInteger("shop.httpPort", 80)), 0);
		} catch (java.net.BindException e) {
			// Already serving: started by another Robolectric sandbox (its own copy of this class) in this JVM.
			return;
		}
		s.http.createContext("/", s::serve);
		s.http.setExecutor(Executors.newCachedThreadPool(ShopServer::daemon));
		s.http.start();
		String keystore = System.getProperty("shop.keystore");
		if (keystore != null) {
			char[] pass = System.getProperty("shop.keystorePass", "").toCharArray();
			KeyStore ks = KeyStore.getInstance("PKCS12");
			try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
				ks.load(in, pass);
			}
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
			ssl.init(kmf.getKeyManagers(), null, null);
			s.https = HttpsServer.create(new InetSocketAddress(host, Integer.getInteger("shop.httpsPort", 443)), 0);
			s.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
			s.https.createContext("/", s::serve);
			s.https.setExecutor(Executors.newCachedThreadPool(ShopServer::daemon));
			s.https.start();
		}
		instance = s;
	}

	private static Thread daemon(Runnable r) {
		Thread t = new Thread(r, "shop-server");
		t.setDaemon(true);
		return t;
	}

	public static synchronized void stop() {
		if (instance != null) {
			instance.http.stop(0);
			if (instance.https != null) {
				instance.https.stop(0);
			}
			instance = null;
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("shop server on www.shop.example:" + Integer.getInteger("shop.httpPort", 80)
				+ (instance.https != null ? " and :" + Integer.getInteger("shop.httpsPort", 443) + " (TLS)" : ""));
		Thread.currentThread().join();
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			Call c = new Call(store);
			parse(ex.getRequestURI().getRawQuery(), c.params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			byte[] in = readAll(ex.getRequestBody());
			if (type == null || type.contains("x-www-form-urlencoded")) {
				parse(new String(in, StandardCharsets.UTF_8), c.params);
			}
			c.path = ex.getRequestURI().getPath();
			Route r = c.path.startsWith("/images/") ? CatalogApi::image : routes.get(c.path);
			if (r == null) {
				c.fail(404, "no such page");
			} else if (!(ex instanceof HttpsExchange)
					&& (c.param("password") != null || c.param("Password") != null || c.param("accessToken") != null)) {
				c.fail(403, "credentials are taken over https only");
			} else {
				synchronized (store) {
					r.handle(c);
				}
			}
			ex.getResponseHeaders().set("Content-Type", c.type);
			ex.sendResponseHeaders(c.status, c.body.length == 0 ? -1 : c.body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(c.body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void parse(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toByteArray();
	}

	/** A JSON object from name/value pairs, in order. */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}
}
