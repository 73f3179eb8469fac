package com.jirbo.adcolony;

import static org.junit.Assert.*;

import com.adcolony.sdk.g;
import com.adcolony.sdk.k;
import com.adcolony.sdk.n;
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

/** J11: AdColony's callbacks reach the mediation listener of the request that made them. */
@RunWith(RobolectricTestRunner.class)
public class AdColonyAdapterTest {
	private final AdColonyAdapter adapter = new AdColonyAdapter();
	private final List<String> calls = new ArrayList<>();

	/** A mediation listener that records each call with its argument after the adapter. */
	@SuppressWarnings("unchecked")
	private <T> T recorder(Class<T> type) {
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
		g ad = adapter.a;
		assertEquals("zone1", ad.i);
		AdColonyAdListener l = listener();
		l.b(ad);
		l.f(ad);
		l.e(ad);
		l.c(ad);
		l.d(ad); // asks AdColony again for the ad's zone, which fills at once
		l.a(ad, "zone1", 1);
		l.a(new n());
		assertNull(adapter.a);
		assertEquals("[onAdLoaded, onAdOpened, onAdClicked, onAdLeftApplication, onAdClosed, onAdLoaded, onAdFailedToLoad 3]",
				calls.toString());

		adapter.onDestroy();
		l.b(ad);
		l.a(new n());
		assertEquals(7, calls.size());
	}

	@Test
	public void rewardedCallbacksReachTheRewardedListener() throws Exception {
		adapter.loadAd(recorder(MediationRewardedVideoAdListener.class), "zone2");
		AdColonyAdListener l = listener();
		l.b(adapter.a);
		l.a(new k(5, "coins"));
		l.f(adapter.a);
		l.e(adapter.a);
		l.c(adapter.a);
		l.a(new n());
		assertEquals("[onAdLoaded, onAdOpened, onVideoStarted, onRewarded 5 coins, onAdClicked, "
				+ "onAdLeftApplication, onAdClosed, onAdFailedToLoad 3]", calls.toString());
	}
}
