package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the ad client's server (the real one can't be had): answers each form POST with
 * JSON holding nextmessagecheck, its own address as host and the ad fields it was given, gzipped
 * when the request accepts gzip, and prints each request.
 * Run: java stubs/server/adserver/AdServer.java [port] [ad.json]
 */
public class AdServer {
	/** The ad's fields as a JSON object; "{}" serves no ad. */
	public volatile String ad;
	/** When true, the ad text is the whole answer, with neither nextmessagecheck nor host. */
	public volatile boolean bare;
	/** Each request's form fields, in order. */
	public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
	private final HttpServer server;

	public AdServer(int port, String ad) throws IOException {
		this.ad = ad;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::answer);
		server.start();
	}

	public String host() {
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] parts = pair.split("=", 2);
			fields.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
					parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		requests.add(fields);
		System.out.println("AdServer: " + fields);
		String json = ad.trim();
		if (!bare) {
			String inner = json.substring(1, json.lastIndexOf('}')).trim();
			json = "{\"nextmessagecheck\":60,\"host\":\"" + host() + "\"" + (inner.isEmpty() ? "" : "," + inner) + "}";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		String accept = exchange.getRequestHeaders().getFirst("Accept-Encoding");
		if (accept != null && accept.contains("gzip")) {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
				gzip.write(body);
			}
			body = zipped.toByteArray();
			exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
				args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : "{}");
	}
}
