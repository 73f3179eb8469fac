/*
 * Drives AdColonyAdapter through its interstitial and rewarded requests, using mediation listeners
 * built as dynamic proxies that record each call. The adapter's private AdColonyAdListener is read
 * by reflection and called directly to act as AdColony's callbacks. The recorded names show how
 * each callback maps onto the mediation listener of the request that made it, and that callbacks
 * after onDestroy are dropped.
 */
package com.jirbo.adcolony;

import static org.junit.Assert.*;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.mediation.MediationRewardedVideoAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** AdColony's callbacks reach the mediation listener of the request that made them. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {
	private final AdColonyAdapter adapter = new AdColonyAdapter();
	private final List<String> calls = new ArrayList<>();

	/** A mediation listener that records each call with its argument after the adapter. */
	@SuppressWarnings("unchecked")
	private <T> T recorder(Class<T> type) {
		// Every listener method is expected to pass the adapter first; a second argument is
		// appended, with a RewardItem shown as its amount and type. Returning null serves the void
		// listener methods.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			assertSame(adapter, args[0]);
			String call = method.getName();
			if (args.length > 1) {
				call += args[1] instanceof RewardItem
						? " " + ((RewardItem) args[1]).getAmount() + " " + ((RewardItem) args[1]).getType()
						: " " + args[1];
			}
			calls.add(call);
			return null;
		});
	}

	private AdColonyAdListener listener() throws Exception {
		Field field = AdColonyAdapter.class.getDeclaredField("listener");
		field.setAccessible(true);
		return (AdColonyAdListener) field.get(adapter);
	}

	@Test
	public void interstitialCallbacksReachTheMediationListener() throws Exception {
		adapter.requestInterstitialAd(recorder(MediationInterstitialListener.class), "zone1");
		// Reading the interstitial right after the request works because the ad fills at once,
		// which the recorded onAdLoaded confirms.
		AdColonyInterstitial ad = adapter.adColonyInterstitial;
		assertEquals("zone1", ad.getZoneID());
		AdColonyAdListener l = listener();
		l.onOpened(ad);
		l.onClicked(ad);
		l.onLeftApplication(ad);
		l.onClosed(ad);
		l.onExpiring(ad); // asks AdColony again for the ad's zone, which fills at once
		l.onIAPEvent(ad, "product1", 1);
		// A zone that is not filled reports error code 3 and clears the adapter's interstitial.
		l.onRequestNotFilled(new AdColonyZone());
		assertNull(adapter.adColonyInterstitial);
		// onIAPEvent records nothing, and the expiring ad's reload shows as a second onAdLoaded.
		assertEquals("[onAdLoaded, onAdOpened, onAdClicked, onAdLeftApplication, onAdClosed, onAdLoaded, onAdFailedToLoad 3]",
				calls.toString());

		// After onDestroy the same listener's callbacks add no calls, so the count stays at 7.
		adapter.onDestroy();
		l.onOpened(ad);
		l.onRequestNotFilled(new AdColonyZone());
		assertEquals(7, calls.size());
	}

	@Test
	public void rewardedCallbacksReachTheRewardedListener() throws Exception {
		// The rewarded path reports through MediationRewardedVideoAdListener instead.
		adapter.loadAd(recorder(MediationRewardedVideoAdListener.class), "zone2");
		AdColonyAdListener l = listener();
		// Opening a rewarded ad reports both onAdOpened and onVideoStarted.
		l.onOpened(adapter.adColonyInterstitial);
		// The reward arrives as amount 5 and type "coins".
		l.onReward(new com.adcolony.sdk.AdColonyReward(5, "coins"));
		l.onClicked(adapter.adColonyInterstitial);
		l.onLeftApplication(adapter.adColonyInterstitial);
		l.onClosed(adapter.adColonyInterstitial);
		l.onRequestNotFilled(new AdColonyZone());
		assertEquals("[onAdLoaded, onAdOpened, onVideoStarted, onRewarded 5 coins, onAdClicked, "
				+ "onAdLeftApplication, onAdClosed, onAdFailedToLoad 3]", calls.toString());
	}
}
