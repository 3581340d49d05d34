package com.rennevan.hangye;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubs.NewsServer;
import stubs.OauthServer;

/**
 * Starts the stand-ins of stubs/ inside the test JVM, once, kept in the system properties so that
 * every Robolectric sandbox finds the same server; and runs the main looper until a condition holds.
 */
public final class Stubs {

	/** The news server stand-in, on the port of the app's server_url setting. */
	public static void startNews() throws Exception {
		if (System.getProperties().get("stub.news") == null) {
			System.getProperties().put("stub.news", NewsServer.start(18080, Paths.get("stubs")));
		}
	}

	public static void stopNews() {
		HttpServer server = (HttpServer) System.getProperties().remove("stub.news");
		if (server != null) {
			server.stop(0);
		}
	}

	/** The sign-in stand-in, on 443 for both providers' host names (surefire's hosts file). */
	public static void startOauth() throws Exception {
		if (System.getProperties().get("stub.oauth") == null) {
			System.getProperties().put("stub.oauth", OauthServer.start(443,
					System.getProperty("stub.keystore"), "src/main/res/values/strings.xml"));
		}
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not reached in 10 s", condition.getAsBoolean());
	}
}
