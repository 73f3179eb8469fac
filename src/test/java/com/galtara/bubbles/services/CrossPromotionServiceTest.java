/*
 * Runs GameActivity under Robolectric against a local HTTP server and checks how
 * CrossPromotionService fetches campaigns, keeps them in preferences, restores them, retries
 * failed images and picks campaigns. The server answers any path under /cross-promotion/ with the
 * JSON in campaigns and the HTTP code in status. Every other path gets a small PNG, and every
 * request URI is recorded in requests. start() sets the reply, ends any running activity, launches
 * a new one and waits until the service's static list of loaded campaigns holds the expected
 * count. Each test gets fresh preferences and status 200 before it runs, and stop() clears the
 * loaded list after it.
 */
package com.galtara.bubbles.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.services.CrossPromotionService.CampaignOptions;
import com.galtara.ui.AnimatedImage;
import com.selvanor.main.GameActivity;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.*;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Cross promotion against a promotion server in the test. CrossPromotionService fixes its server URL when it
 * is loaded, so this class gets a sandbox of its own: a config no other test uses (the
 * package named holds no class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "own.sandbox.for.CrossPromotionServiceTest")
public class CrossPromotionServiceTest {
	/**
	 * Bound to loopback on a port the OS picks, and started once for the whole class.
	 */
	private static HttpServer server;
	/**
	 * Holds the server's address; ad() also puts it in front of every image path, so the service
	 * downloads its images from this server.
	 */
	private static String base;
	/**
	 * Written by the test thread and read by the server's handler thread, hence volatile.
	 */
	private static volatile String campaigns;
	/**
	 * Holds the HTTP code sent with promo replies; image replies ignore it.
	 */
	private static volatile int status;
	/**
	 * Appended to from the server thread while tests stream over it, so it needs a concurrent
	 * list; only the first test clears it.
	 */
	private static final List<String> requests = new CopyOnWriteArrayList<>();
	private ActivityController<GameActivity> app;

	@BeforeClass
	public static void startServer() throws Exception {
		// A transparent 4x2 ARGB PNG, encoded once and sent as the body of every non-promo reply.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
		// Port 0 makes the OS choose a free port, and a backlog of 0 keeps the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			String path = ex.getRequestURI().getPath();
			requests.add(ex.getRequestURI().toString());
			// "late" images fail the first time only.
			boolean missing = path.contains("late") && requests.stream().filter(r -> r.contains("late")).count() == 1;
			boolean promo = path.startsWith("/cross-promotion/");
			byte[] body = promo ? campaigns.getBytes(StandardCharsets.UTF_8) : png.toByteArray();
			// A missing image gets 404 even though a PNG body is still sent; promo replies use
			// status; everything else gets 200.
			ex.sendResponseHeaders(missing ? 404 : promo ? status : 200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		// Points the game at this server before any activity launches in this class.
		GameConfig.analyticsUrl = base;
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	/**
	 * Makes a private field readable and writable; used for the cached Prefs instance and the
	 * service's loaded-campaign list.
	 */
	static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static Array<?> loaded() throws Exception {
		// The field is static, so it is read with a null instance.
		return (Array<?>) field(CrossPromotionService.class, "loadedImagesCampaigns").get(null);
	}

	private static String ad(String name, float probability, String tag, String... images) {
		return "{\"target_url\":\"http://t/" + name + "?id=1\",\"ad_probability\":" + probability
				+ ",\"campaign_name\":\"" + name + "\",\"tags\":[\"" + tag + "\"],\"images\":[\"" + base
				+ String.join("\",\"" + base, images) + "\"]}";
	}

	/** Runs frames (the image callbacks come on the app thread) until the condition holds (bounded). */
	private static void await(Callable<Boolean> condition) throws Exception {
		// Gives up after 500 rounds: at most 8 s of simulated looper time and about 5 s of real
		// sleep.
		for (int i = 0; i < 500 && !condition.call(); i++) {
			// idleFor advances the main looper's clock and runs the tasks due on it; the real
			// sleep gives the server and the download threads time to finish.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			Thread.sleep(10);
		}
		// Fails the test if the condition is still false when the bound runs out.
		assertTrue(condition.call());
	}

	/** Starts the app (ending the one before) with the server answering these ads; waits for n campaigns. */
	private void start(int n, String... ads) throws Exception {
		// The reply must be set before the launch, because the new activity's request reads it.
		// With no ads the list is empty, for launches that should use the stored copy.
		campaigns = "{\"all_probability\":0.4,\"cache_time\":1000,\"ads\":[" + String.join(",", ads) + "]}";
		// Ending the previous activity also empties the static loaded list, so the wait below
		// counts only this launch's campaigns.
		stop();
		app = Robolectric.buildActivity(GameActivity.class).setup();
		// Waits for exactly n campaigns; a stale count left over from the last launch would
		// already be cleared by stop().
		await(() -> loaded().size == n);
	}

	@Before
	public void freshPrefs() throws Exception {
		// Clears the cached Prefs instance so this test does not reuse the previous test's
		// preferences object.
		field(Prefs.class, "prefs").set(null, null);
		// The first test switches to 500 partway through, so each test starts from a successful
		// reply.
		status = 200;
	}

	@After
	public void stop() throws Exception {
		if (app != null) {
			app.pause().stop().destroy();
			// The list is static and outlives the activity, so it has to be emptied by hand.
			loaded().clear();
		}
		app = null;
	}

	/**
	 * Returns "" when nothing is stored. JSON escapes "/" as "\/", so the replace lets URLs be
	 * compared as plain text.
	 */
	private static String stored() {
		return Prefs.getPrefs().getString("CrossPromotionService_PROMO_MEMORY_CONFIG", "").replace("\\/", "/");
	}

	@Test
	public void campaignsFromTheServerAreStoredAndRestoredOnTheNextStart() throws Exception {
		// Cleared so that index 0 is this test's campaign request.
		requests.clear();
		start(1, ad("spring", 1, "menu", "/img/aDATA2_a_8END.png", "/img/late"));
		// app-ver may be any token without "?" or "&", sdk-ver must be digits and lang word
		// characters.
		assertTrue(requests.get(0), requests.get(0).matches("/cross-promotion/com.galtara.bubbleshooter.neon\\?ver=0.3&app-ver=[^?&]+&sdk-ver=\\d+&lang=\\w+"));
		assertTrue(CrossPromotionService.isEnabled());
		assertEquals(0.4f, Prefs.getPrefs().getFloat("CrossPromotionService_PROBABILITY"), 0f);
		// The cache time is at least one day.
		long expiry = Prefs.getPrefs().getLong("CrossPromotionService_RECACHE_TIME") - System.currentTimeMillis();
		// 86,400,000 ms is 24 hours, so the expiry must fall within the next day; the lower bound
		// leaves 400 s for the time spent since it was stored.
		assertTrue(String.valueOf(expiry), expiry > 86_000_000 && expiry <= 86_400_000);
		// The image that got 404 is remembered as unloaded so it can be fetched again.
		assertTrue(stored(), stored().contains("\"unloadedUrls\":[\"" + base + "/img/late\"]"));
		// Takes the first entry of imagesLocalPaths from the stored JSON and checks that the
		// downloaded file exists in Gdx local storage.
		String image = stored().replaceAll(".*\"imagesLocalPaths\":\\[\"([^\"]*)\".*", "$1");
		assertTrue(image, Gdx.files.local(image).exists());
		CampaignOptions campaign = CrossPromotionService.getNextCampaign("menu");
		assertEquals("spring", campaign.campaignName);
		CampaignOptions.PromoOptions promo = campaign.getRandomPromo();
		// The appended pair's "&" and "=" are percent-encoded as %26 and %3D.
		assertEquals("http://t/spring?id=1%26utm_campaign%3Dspring_a", promo.getTargetUrl());
		assertFalse(promo.getImage() instanceof AnimatedImage);

		// Next start: restored from the preferences, no new request; the failed image is fetched again.
		start(1);
		// The second request for /img/late succeeds, and the URL then leaves the stored unloaded
		// list.
		await(() -> !stored().contains("late"));
		// Still one campaign request in all, so the second launch used the stored copy.
		assertEquals(1, requests.stream().filter(r -> r.startsWith("/cross-promotion/")).count());
		campaign = CrossPromotionService.getNextCampaign("menu");
		assertEquals("spring", campaign.campaignName);
		for (int i = 0; i < 40; i++) { // both images, the retried one too
			assertNotNull(campaign.getRandomPromo());
		}

		// An expired copy is fetched again.
		Prefs.getPrefs().putLong("CrossPromotionService_RECACHE_TIME", System.currentTimeMillis() - 1);
		Prefs.flush();
		start(1, ad("summer", 1, "menu", "/img/b"));
		await(() -> stored().contains("summer"));
		assertEquals("summer", CrossPromotionService.getNextCampaign("menu").campaignName);
		// The expired copy caused the second campaign request.
		assertEquals(2, requests.stream().filter(r -> r.startsWith("/cross-promotion/")).count());

		// An error reply is only logged: the stored copy stays.
		status = 500;
		Prefs.getPrefs().putLong("CrossPromotionService_RECACHE_TIME", System.currentTimeMillis() - 1);
		Prefs.flush();
		start(1);
		// Waits until the service logs a message ending in ":500".
		await(() -> ShadowLog.getLogsForTag("CrossPromotionService").stream().anyMatch(l -> l.msg.endsWith(":500")));
		// Extra real time, so any later overwrite of the stored copy would have happened before
		// the checks below.
		Thread.sleep(200);
		assertEquals("summer", CrossPromotionService.getNextCampaign("menu").campaignName);
		assertTrue(stored(), stored().contains("summer"));
	}

	@Test
	public void campaignsArePickedRoundRobinByTagAndAtRandomByWeight() throws Exception {
		// Tag x has a (weight 1) and c (weight 3); tag y has only b (weight 0).
		start(3, ad("a", 1, "x", "/img/a"), ad("b", 0, "y", "/img/b"), ad("c", 3, "x", "/img/c"));
		String first = CrossPromotionService.getNextCampaign("x").campaignName;
		String both = first + CrossPromotionService.getNextCampaign("x").campaignName;
		// The first two picks for x return both x campaigns, in either order.
		assertTrue(both, both.equals("ac") || both.equals("ca"));
		// The third pick wraps back to the first.
		assertEquals(first, CrossPromotionService.getNextCampaign("x").campaignName);
		// No campaign has the tag: the next one in turn.
		assertNotEquals(null, CrossPromotionService.getNextCampaign("z"));

		// b is the only campaign tagged y, so it is returned even with weight 0.
		assertEquals("b", CrossPromotionService.getRandomCampaign("y").campaignName);
		// Unlike getNextCampaign, the random pick by tag returns null for an unknown tag.
		assertNull(CrossPromotionService.getRandomCampaign("z"));
		int c = 0;
		// c should win 3/(1+3) of the draws, about 300 of 400; the test accepts 241 to 359 and
		// never b.
		for (int i = 0; i < 400; i++) {
			String name = CrossPromotionService.getRandomCampaign().campaignName;
			assertNotEquals("b", name);
			c += name.equals("c") ? 1 : 0;
		}
		assertTrue(String.valueOf(c), c > 240 && c < 360);
	}

	@Test
	public void promoImageAndTargetUrlComeFromTheDataEntry() throws Exception {
		// The second ad's image entry is malformed.
		start(2, ad("sheet", 1, "s", "/img/aDATA1_b_4_2_2END"), ad("bad", 1, "w", "/img/aDATAx_yEND"));
		CampaignOptions.PromoOptions promo = CrossPromotionService.getNextCampaign("s").getRandomPromo();
		assertEquals("http://t/sheet?id=1%26utm_campaign%3Dsheet_b", promo.getTargetUrl());
		// This data entry gives an animated image, unlike the plain one in the first test.
		assertTrue(promo.getImage() instanceof AnimatedImage);

		// A malformed entry gives no promo once, then the plain image and target.
		CampaignOptions bad = CrossPromotionService.getNextCampaign("w");
		// The first request for the malformed entry yields no promo.
		assertNull(bad.getRandomPromo());
		promo = bad.getRandomPromo();
		// The later promo falls back to the target URL with no utm_campaign pair appended.
		assertEquals("http://t/bad?id=1", promo.getTargetUrl());
		assertTrue(promo.getImage() instanceof Image);
	}
}
