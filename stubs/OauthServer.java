package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * STAND-IN for the two sign-in providers of the share login (type 1 and type 2), which are not
 * rebuilt here. Plain Java, no dependencies:
 * {@code javac -d target/stubs stubs/*.java && java -cp target/stubs stubs.OauthServer [port] [key store] [settings]}
 * (port 443, key store target/oauth-stub.p12 made by the build, settings
 * src/main/res/values/strings.xml). It serves HTTPS for both providers' host names, which the hosts
 * file points at this machine. The authorize pages redirect to the given redirect URI with a fresh
 * code; the token addresses answer only for a code they issued, with the client id and secret of
 * the app's settings, with the access_token and expires_in that the app reads: type 1 form-encoded
 * to a GET, type 2 JSON to a POST; anything else gets a plain error answer.
 */
public final class OauthServer {
	private final Map<String, String> settings;
	/** Issued codes and the share type they were issued for; each is used once. */
	private final Map<String, Integer> codes = new ConcurrentHashMap<>();
	private final SecureRandom random = new SecureRandom();

	private OauthServer(Map<String, String> settings) {
		this.settings = settings;
	}

	public static HttpsServer start(int port, String keyStore, String settingsFile) throws Exception {
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keyStore)) {
			store.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);

		Map<String, String> settings = new HashMap<>();
		NodeList strings = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(settingsFile)
				.getElementsByTagName("string");
		for (int i = 0; i < strings.getLength(); i++) {
			Element string = (Element) strings.item(i);
			settings.put(string.getAttribute("name"), string.getTextContent());
		}

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		return NewsServer.serve(server, new OauthServer(settings)::handle);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
		start(port, args.length > 1 ? args[1] : "target/oauth-stub.p12",
				args.length > 2 ? args[2] : "src/main/res/values/strings.xml");
		System.out.println("sign-in stand-in on https://127.0.0.1:" + port + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		int type = path.startsWith("/cgi-bin/") ? 1 : 2;
		Map<String, String> params = NewsServer.query(exchange.getRequestURI().getRawQuery());
		if (exchange.getRequestMethod().equals("POST")) {
			params.putAll(NewsServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		}
		boolean client = params.getOrDefault("client_id", "").equals(settings.get("share_client_id_" + type));
		if (path.endsWith("/oauth2/authorize") && client && params.containsKey("redirect_uri")) {
			String code = token(8);
			codes.put(code, type);
			String redirect = params.get("redirect_uri");
			exchange.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
			NewsServer.send(exchange, 302, "text/plain", new byte[0]);
		} else if (path.endsWith("/oauth2/access_token")) {
			String code = params.getOrDefault("code", "");
			boolean valid = client && Integer.valueOf(type).equals(codes.get(code))
					&& params.getOrDefault("client_secret", "").equals(settings.get("share_client_secret_" + type))
					&& "authorization_code".equals(params.get("grant_type"))
					&& (type == 2 ? exchange.getRequestMethod().equals("POST") : exchange.getRequestMethod().equals("GET"));
			String answer;
			if (valid) {
				codes.remove(code);
				answer = type == 1 ? "access_token=" + token(16) + "&expires_in=604800"
						: "{\"access_token\":\"" + token(16) + "\",\"expires_in\":157679999}";
			} else {
				answer = type == 1 ? "error=invalid_grant" : "{\"error\":\"invalid_grant\"}";
			}
			NewsServer.send(exchange, valid ? 200 : 400, type == 1 ? "text/plain" : "application/json",
					answer.getBytes(StandardCharsets.UTF_8));
		} else {
			NewsServer.send(exchange, 400, "text/plain", "invalid request".getBytes(StandardCharsets.UTF_8));
		}
	}

	private String token(int bytes) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			out.append(String.format("%02x", random.nextInt(256)));
		}
		return out.toString();
	}
}
