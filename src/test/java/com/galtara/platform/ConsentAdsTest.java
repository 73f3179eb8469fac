/*
 * Launches GameActivity with a stored consent status, or none, and checks which ad provider ends
 * up in services.AdManager.provider. It also reads the AdMob log tag to see which loads were made,
 * and records shows and closes through a listener. setUp resets the provider and, by reflection,
 * the cached Prefs instance and the singleton of com.galtara.bubbles.AdManager, so each launch
 * builds them afresh. Each launch idles the main looper so work posted during start-up has run
 * before the checks.
 */
package com.galtara.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.services.AdManager;
import com.galtara.bubbles.services.Ads;
import com.galtara.bubbles.services.ConfigStore;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.selvanor.main.AdConfig;
import com.selvanor.main.GameActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Consent -> initAds -> the AdMob ads behind services.AdManager; the ad config loads. */
@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {
	static {
		// Port 1 on loopback is closed, so any request to the analytics URL fails locally.
		GameConfig.analyticsUrl = "http://127.0.0.1:1";
	}

	/**
	 * Records every show and close in the order the ads report them.
	 */
	private final List<String> events = new ArrayList<>();
	private final AdManager.AdListener listener = new AdManager.AdListener() {
		@Override
		public void onShow(String placement) {
			events.add("show " + placement);
		}

		@Override
		public void onClose(String placement) {
			events.add("close " + placement);
		}
	};
	private ActivityController<GameActivity> controller;

	@Before
	public void setUp() throws Exception {
		// Cleared so a provider left by an earlier test cannot satisfy the instanceof checks.
		AdManager.provider = null;
		for (Class<?> type : new Class<?>[] {Prefs.class, com.galtara.bubbles.AdManager.class}) {
			// Two different AdManager classes are involved; the Prefs cache field is named prefs
			// and the other one instance.
			Field field = type.getDeclaredField(type == Prefs.class ? "prefs" : "instance");
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	@After
	public void tearDown() {
		if (controller != null) controller.pause().stop().destroy();
	}

	private void launch(ConsentStatus stored) {
		// Passing null leaves no stored consent, so the launch shows the consent dialog.
		if (stored != null) {
			ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).setConsentStatus(stored);
		}
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String adLog() {
		// The whole log list as one string, so the checks below are substring matches.
		return ShadowLog.getLogsForTag("AdMob").toString();
	}

	@Test
	public void storedConsentStartsAdsShownThroughAdManager() {
		launch(ConsentStatus.PERSONALIZED);

		assertTrue(AdManager.provider instanceof AdSet);
		// One load each for the banner, the interstitial and the video unit.
		for (String load : new String[] {"banner load YOUR_BANNER", "interstitial load YOUR_INTERSTITIAL", "interstitial load YOUR_VIDEO"}) {
			assertTrue(adLog().contains(load));
		}
		// Personalized consent adds no npa extra to any request.
		assertFalse(adLog().contains("npa"));
		assertTrue(AdManager.isEnabled(false));

		assertTrue(AdManager.show(listener, "INTERSTITIAL"));
		assertTrue(AdManager.showAll(listener, "BANNER", "INTERSTITIAL"));
		// The banner reports only a show, while each interstitial reports both show and close.
		assertEquals("[show INTERSTITIAL, close INTERSTITIAL, show BANNER, show INTERSTITIAL, close INTERSTITIAL]",
				events.toString());
	}

	@Test
	public void dialogChoiceIsStoredAndLoadsNonPersonalizedAds() {
		launch(null);
		// The negative button is the non-personalized choice, which is then stored.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(ConsentStatus.NON_PERSONALIZED,
				ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).getConsentStatus());
		assertTrue(AdManager.provider instanceof AdSet);
		assertTrue(adLog().contains("banner load YOUR_BANNER_AD_UNIT_ID extras {AdMobAdapter=Bundle[{npa=1}]}"));
	}

	@Test
	public void cancelledDialogOrBoughtOffAdsStartNoAds() {
		launch(null);
		// Cancelling the dialog records no choice and leaves AdManager without a provider.
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(AdManager.provider);
		// Ended before the second launch in the same test.
		controller.pause().stop().destroy();

		// flush writes the flag before the next launch reads it.
		Prefs.getPrefs().putBoolean(Ads.FeatureFlag.FREE_ADS.key, true).flush();
		launch(ConsentStatus.PERSONALIZED);
		assertNull(AdManager.provider);
		// "[]" means no AdMob line was logged at all.
		assertEquals("[]", adLog());
	}

	@Test
	public void adConfigLoadsOnStartAndResume() {
		// AdConfig's field is static, so the finally block restores it for later tests.
		String banner = AdConfig.bannerAdUnitId;
		try {
			launch(ConsentStatus.PERSONALIZED);
			AdConfig.bannerAdUnitId = "banner-2";
			// Changing AdConfig after start-up does not reach the store until the activity
			// resumes.
			assertEquals(banner, ConfigStore.getString(com.galtara.bubbles.AdManager.BANNER_ID));
			controller.pause().resume();
			assertEquals("banner-2", ConfigStore.getString(com.galtara.bubbles.AdManager.BANNER_ID));
		} finally {
			AdConfig.bannerAdUnitId = banner;
		}
	}
}
