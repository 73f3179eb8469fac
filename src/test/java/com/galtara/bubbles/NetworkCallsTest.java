/*
 * Exercises the game's HTTP helpers and analytics posting against a JDK HttpServer on a loopback
 * port the OS picks, and reads arcade params from JSON kept in the preferences. The single handler
 * queues each request whose path does not start with /cross, then answers by path: a 3x2 PNG for
 * /img paths, 500 where the path contains "fail", 404 for /cross, otherwise 200 with "ok". Each
 * test clears the cached preferences and level params, launches GameActivity, idles the main
 * looper and empties the queue, so polls see only the test's own requests. call() hands in a
 * callback and pumps the looper until it fires.
 */
package com.galtara.bubbles;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.graphics.Pixmap;
import com.galtara.bubbles.EventAnalytics.LevelEvent;
import com.galtara.bubbles.EventAnalytics.LevelEvent.ParamType;
import com.galtara.ui.ResultCallback;
import com.selvanor.main.GameActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.*;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** HTTP calls against a server in the test; stored arcade params. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCallsTest {
	private static HttpServer server;
	private static String base;
	/** "METHOD path content-type body" of the requests (not the launch's promotion request). */
	private static final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
	private ActivityController<GameActivity> controller;

	@BeforeClass
	public static void startServer() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The 3x2 size is what the loadImage test reads back as the Pixmap's width and height.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", out);
		byte[] png = out.toByteArray();
		// Port 0 lets the OS choose a free port; base is then built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			if (!path.startsWith("/cross")) requests.add(ex.getRequestMethod() + " " + path + " " + ex.getRequestHeaders().getFirst("Content-Type")
					+ " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			byte[] body = path.startsWith("/img") ? png : "ok".getBytes(StandardCharsets.UTF_8);
			// "fail" is checked first, so /img-fail gets 500 while still carrying the PNG body;
			// /cross gets 404 and /form gets 200.
			ex.sendResponseHeaders(path.contains("fail") ? 500 : path.startsWith("/cross") ? 404 : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Set before any launch so the activity's own requests reach this server.
		GameConfig.analyticsUrl = base;
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Before
	public void launch() throws Exception {
		// Reset for every test because sendEventPostsTheLevelEventText points it at /fail.
		GameConfig.analyticsUrl = base;
		ProgressSettingsTest.setStatic(Prefs.class, "prefs", null);
		ProgressSettingsTest.setStatic(LevelParamManager.class, "sData", null);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Cleared after the launch so requests the launch made never reach the assertions.
		requests.clear();
	}

	@After
	public void close() throws Exception {
		controller.pause().stop().destroy();
		ProgressSettingsTest.setStatic(Prefs.class, "prefs", null); // later tests start from scratch too
	}

	/** Runs frames until the latch opens (bounded). */
	private static void await(CountDownLatch latch) throws InterruptedException {
		// Each round waits up to 10 ms on the latch, then advances the main looper 16 ms so
		// callbacks posted there can run; 500 rounds bound the wait.
		for (int i = 0; i < 500 && !latch.await(10, TimeUnit.MILLISECONDS); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
		assertEquals(0, latch.getCount());
	}

	/** Result, flag and thread of the callback. */
	private static Object[] call(Consumer<ResultCallback<Object>> request) throws InterruptedException {
		// Slot 0 holds the value, slot 1 the ok flag, slot 2 the thread the callback ran on.
		Object[] result = new Object[3];
		CountDownLatch done = new CountDownLatch(1);
		request.accept((value, ok) -> {
			result[0] = value;
			result[1] = ok;
			result[2] = Thread.currentThread();
			done.countDown();
		});
		await(done);
		return result;
	}

	/** Waits up to 5 s for the log line (the callbacks may run before their code logs). */
	private static boolean logged(String tag, String text) throws InterruptedException {
		// Polls without idling the looper, so it also catches lines logged from another thread.
		for (int i = 0; i < 500; i++, Thread.sleep(10)) {
			if (ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(text))) return true;
		}
		return false;
	}

	@Test
	public void postFormCallsBackWithTheBodyOnlyOn200() throws Exception {
		// The trailing "odd" has no value and must not be sent; "a b" must arrive form-encoded as
		// "a+b".
		Object[] result = call(cb -> NetUtils.postForm(cb::onResult, base + "/form", "level", "3", "name", "a b", "odd"));
		assertEquals("ok", result[0]);
		assertEquals(true, result[1]);
		String request = requests.poll(5, TimeUnit.SECONDS);
		assertTrue(request, request.startsWith("POST /form application/x-www-form-urlencoded "));
		assertTrue(request, request.contains("level=3") && request.contains("name=a+b") && !request.contains("odd"));

		result = call(cb -> NetUtils.postForm(cb::onResult, base + "/fail"));
		assertNull(result[0]);
		assertEquals(false, result[1]);
		assertTrue(logged("NetUtils", "Http error code:500"));

		// Nothing listens on port 1, so the connection fails and the exception branch reports
		// false.
		result = call(cb -> NetUtils.postForm(cb::onResult, "http://127.0.0.1:1/form")); // a closed port
		assertEquals(false, result[1]);
		assertTrue(logged("NetUtils", "Http exception:"));
	}

	@Test
	public void loadImageGivesAPixmapOnTheAppThread() throws Exception {
		Object[] result = call(cb -> NetUtils.loadImage(base + "/img", cb::onResult));
		assertEquals(true, result[1]);
		assertEquals(3, ((Pixmap) result[0]).getWidth());
		assertEquals(2, ((Pixmap) result[0]).getHeight());
		// The Pixmap must be handed over on the main looper's thread.
		assertSame(Looper.getMainLooper().getThread(), result[2]);

		// The path starts with /img but contains "fail", so it gets 500 and the callback gets null
		// and false.
		result = call(cb -> NetUtils.loadImage(base + "/img-fail", cb::onResult));
		assertNull(result[0]);
		assertEquals(false, result[1]);
	}

	@Test
	public void sendEventPostsTheLevelEventText() throws Exception {
		LevelEvent event = new LevelEvent("u", "s", "g", 3);
		event.addParam("moves", ParamType.DISCRETE, 12);
		event.addParam("time", ParamType.CONTINUOUS, 1.5f);
		// The expected body is the second, third, fourth and first constructor arguments, then for
		// each param in the order added its name, type number (DISCRETE 0, CONTINUOUS 1) and
		// value.
		EventAnalytics.sendEvent(event);
		assertEquals("POST /level-event-v1 text/plain s,g,3,u,moves,0,12,time,1,1.5",
				requests.poll(5, TimeUnit.SECONDS));

		// The event then posts to /fail/level-event-v1, whose path contains "fail" and so gets
		// 500.
		GameConfig.analyticsUrl = base + "/fail";
		EventAnalytics.sendEvent(event);
		assertTrue(logged("CustomAnalytics", "Http error code:500"));
	}

	@Test
	public void arcadeParamsAreReadFromTheStoredJson() throws Exception {
		Prefs.getPrefs().putString("LevelParams", "{\"map\":{\"3\":{\"slowdownVel\":1.5}}}");
		Prefs.flush();
		// The stored map is keyed by level number as a string; level 4 has no entry and reads back
		// slowdownVel 0.
		assertEquals(1.5f, LevelParamManager.getArcadeParams(3).slowdownVel, 0f);
		assertEquals(0f, LevelParamManager.getArcadeParams(4).slowdownVel, 0f);

		// Nothing stored: an empty map.
		ProgressSettingsTest.setStatic(LevelParamManager.class, "sData", null);
		// sData was nulled first so data() reads the preferences again rather than returning the
		// cached map.
		Prefs.getPrefs().remove("LevelParams");
		Prefs.flush();
		assertTrue(LevelParamManager.data().map.isEmpty());
	}
}
