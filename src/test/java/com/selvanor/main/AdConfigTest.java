package com.selvanor.main;

import static org.junit.Assert.*;

import com.galtara.bubbles.AdManager;
import com.galtara.bubbles.GameConfig;

import java.util.Map;

import org.junit.*;

/** The config values the ads and analytics read, and the layout values derived in GameConfig. */
public class AdConfigTest {
	@Test
	public void toMapKeysTheValuesUnderThePrefixedNames() {
		Map<String, Object> map = AdConfig.toMap();
		assertEquals("YOUR_BANNER_AD_UNIT_ID", map.get("Neon_ADMOB_BANNER_ID"));
		assertEquals("YOUR_ANALYTICS_TRACKING_ID", map.get(AdManager.ANALYTICS_TRACKER_ID));
		// An empty Vungle id keeps the ads on their plain loads.
		assertEquals("", map.get(AdManager.VUNGLE_VIDEO_ID));
		assertEquals(120000L, map.get("ADS_INTERVAL_KEY_LONG"));
		// A changed value is read again on resume: ConsentAdsTest.adConfigLoadsOnStartAndResume.
	}

	@Test
	public void gameConfigDerivesLayoutFromTheScreenAndGrid() {
		assertEquals(220f, GameConfig.grid8CenterX, 1e-3);
		assertEquals(49.25f, GameConfig.grid8CellSize, 1e-3);
		assertEquals(522f, GameConfig.grid8FooterY, 1e-3);
		assertEquals(50.636f, GameConfig.grid11CellSize, 1e-3);
	}
}
