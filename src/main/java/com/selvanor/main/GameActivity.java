/*
 * Android entry activity. onCreate places the libgdx game view inside a RelativeLayout, and it
 * assigns platform services to the game's static hooks: crash reporting, config, Facebook events,
 * analytics, sharing, purchases, rating, sessions and consent. In this class, initAds is called
 * only from the consent callbacks, so ads appear only after the consent form reports back. initAds
 * reads ad ids through ConfigStore, which onCreate initializes early. Activity results go to
 * CallbackRouter, key events go to the game view, and the back key and lifecycle events are passed
 * to Chartboost after the activity's own handling.
 */
package com.selvanor.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.utils.Array;
import com.chartboost.sdk.Chartboost;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.galtara.bubbles.AdManager;
import com.galtara.bubbles.BubbleGame;
import com.galtara.bubbles.Prefs;
import com.galtara.bubbles.Updater;
import com.galtara.bubbles.services.AdManager.AdType;
import com.galtara.bubbles.services.Ads;
import com.galtara.bubbles.services.ConfigStore;
import com.galtara.bubbles.services.ConsentHost;
import com.galtara.bubbles.services.DataStoreRegistry;
import com.galtara.bubbles.services.ErrorReporter;
import com.galtara.bubbles.services.EventLogger;
import com.galtara.bubbles.services.GameInfo;
import com.galtara.bubbles.services.PlatformService;
import com.galtara.bubbles.services.Purchases;
import com.galtara.bubbles.services.RatingService;
import com.galtara.bubbles.services.ServiceHook;
import com.galtara.bubbles.services.TrackerRegistry;
import com.galtara.platform.AdSet;
import com.galtara.analytics.AnalyticsFactory;
import com.galtara.platform.CallbackRouter;
import com.galtara.platform.ConfigProvider;
import com.galtara.platform.ConsentForm;
import com.galtara.platform.DataStore;
import com.galtara.platform.PlatformHandler;
import com.galtara.platform.PurchaseHandler;
import com.galtara.platform.RatingHandler;
import com.galtara.platform.SessionManager;
import com.galtara.platform.StubPlatform;
import com.galtara.platform.ads.admob.BannerAd;
import com.galtara.platform.ads.admob.VideoInterstitialAd;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class GameActivity extends AndroidApplication {
	/**
	 * Root view that holds the game view. It is also given to every ad object built in initAds.
	 */
	private RelativeLayout layout;
	private View gameView;
	/**
	 * Created in onCreate. onActivityResult dereferences it, so it has to exist before any result
	 * arrives.
	 */
	private CallbackRouter callbackRouter;
	
	private String analyticsId = "YOUR_ANALYTICS_TRACKING_ID";

	// Sets up the AdMob banner, interstitial and video interstitial ads and registers them as the game's ad provider
	static void initAds(GameActivity activity, RelativeLayout layout, boolean personalized) {
		// The builder collects ad objects together with the ad types each one serves. Its adSet is
		// read only after every add call.
		AdSet.Builder builder = new AdSet.Builder(activity, layout);
		MobileAds.initialize(activity, "YOUR_ADMOB_APP_ID");
		// Collects the types served by bannerAd, which covers banners and, optionally,
		// interstitials.
		Array<AdType> bannerAdTypes = new Array<>();

		BannerAd bannerAd = new BannerAd(activity, layout, personalized);
		// The check uses the AdConfig field, but the id that is actually loaded comes from
		// ConfigStore under the BANNER_ID key.
		if(!AdConfig.bannerAdUnitId.equals("")) {
			bannerAdTypes.add(AdType.BANNER);
			bannerAd.loadBanner(ConfigStore.getString(AdManager.BANNER_ID));
		}

		if(!AdConfig.interstitialAdUnitId.equals("")) {
			bannerAdTypes.add(AdType.INTERSTITIAL);
			// A non-empty VUNGLE_VIDEO_ID value switches to the extras variant, which here
			// receives an empty map.
			if(!ConfigStore.getString(AdManager.VUNGLE_VIDEO_ID).isEmpty()) {
				HashMap adData = new HashMap<>();
				bannerAd.loadInterstitialWithExtras(ConfigStore.getString(AdManager.INTERSTITIAL_ID), adData);
			} else {
				bannerAd.loadInterstitial(ConfigStore.getString(AdManager.INTERSTITIAL_ID));
			}
		}

		// bannerAd is added even when neither of the checks above added a type, in which case it
		// goes in with an empty type list.
		builder.add(bannerAdTypes, bannerAd);

		if(!AdConfig.videoAdUnitId.equals("")) {
			// The video ad also serves INTERSTITIAL, so when both ids are set, two added ad
			// objects list that type.
			Array videoAdTypes = new Array<>(new AdType[]{AdType.INTERSTITIAL});
			VideoInterstitialAd videoAd = new VideoInterstitialAd("admob_int_video", activity, layout, personalized);
			if(!ConfigStore.getString(AdManager.VUNGLE_VIDEO_ID).isEmpty()) {
				HashMap adData = new HashMap<>();
				videoAd.loadWithExtras(ConfigStore.getString(AdManager.INTERSTITIAL_VIDEO_ID), adData);
			} else {
				videoAd.load(ConfigStore.getString(AdManager.INTERSTITIAL_VIDEO_ID));
			}
			builder.add(videoAdTypes, videoAd);
		}

		final AdSet ads = builder.adSet;
		// Initialize the game ad provider
		activity.addAndroidEventListener(ads);
		com.galtara.bubbles.services.AdManager.provider = ads;
	}

	/**
	 * The tracker is created from the id stored under ANALYTICS_TRACKER_ID, and its "&aid" field
	 * is set to that same id.
	 */
	private synchronized Tracker createTracker() {
		String id = ConfigStore.getString(AdManager.ANALYTICS_TRACKER_ID);
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		Tracker tracker = analytics.newTracker(id);
		tracker.set("&aid", id);
		return tracker;
	}

	// Key events go straight to the game view
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returns the view's result without calling super, so the activity's default key dispatch
		// is skipped.
		return gameView.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The router's helper gets the first chance at the result. super sees only results the
		// helper does not report as handled.
		if (!callbackRouter.helper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// Chartboost.onBackPressed returns true when it handled the press itself, and in that case
		// the activity stays open.
		if (!Chartboost.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This first listener forwards to FirebaseCrash only when a FirebaseApp exists.
		// onConsentChecked later replaces it with a listener that has no such guard.
		ErrorReporter.listener = new ErrorReporter.ErrorListener() {

			@Override
			public void log(String msg) {
				if(!FirebaseApp.getApps(GameActivity.this).isEmpty()) {
					FirebaseCrash.log(msg);
				}
			}

			@Override
			public void report(Throwable e) {
				if(!FirebaseApp.getApps(GameActivity.this).isEmpty()) {
					FirebaseCrash.report(e);
				}
			}
		};
		// Fixed build metadata for the game. The SDK level comes from BuildInfo.
		GameInfo.source = new GameInfo.GameInfoSource() {

			@Override
			public String getVersionName() {
				return "1.3.0";
			}

			@Override
			public int getVersionCode() {
				return 20;
			}

			@Override
			public boolean isDebug() {
				return false;
			}

			@Override
			public int getSdkVersion() {
				return BuildInfo.sdkInt;
			}

			@Override
			public String getAppId() {
				return "com.galtara.bubbleshooter.neon";
			}
		};
		// Must run before createTracker and initAds, since both read values through ConfigStore.
		ConfigStore.init(new ConfigProvider(this));

		// Initialize the Android Facebook SDK.
		FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
		FacebookSdk.sdkInitialize(this);
		// Facebook App Events SDK
		AppEventsLogger.activateApp(this.getApplication());

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Caps the number of sounds that play at once. Accelerometer and compass input are turned
		// off.
		cfg.maxSimultaneousSounds = 16;
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		// Android requires requestWindowFeature to be called before setContentView. It comes
		// before the content is set here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Stops the screen from dimming or locking while this window is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Create the GameView
		gameView = initializeForView(new BubbleGame(), cfg);
		// Forward touch events of the graphics view to the libgdx input.
		graphics.getView().setOnTouchListener(new TouchForwarder(getInput()));
		// The layout is built after initializeForView because it needs the returned gameView as a
		// child.
		layout = new RelativeLayout(this);
		
		layout.addView(gameView);
		
		setContentView(layout);
		
		if (GameInfo.isDebug()) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
			.detectAll()
			.penaltyLog()
			.build());
		}
		
		// Moves LastLevel from the activity preferences into the libgdx preferences only when the
		// stored value is larger. For example, 12 in the activity and 9 in libgdx writes 12, while
		// 15 in libgdx stays 15. A missing key reads as 0 on both sides.
		int activityLastLevel = getPreferences(Context.MODE_PRIVATE).getInt(
				"LastLevel", 0);
		if (Gdx.app.getPreferences(GameInfo.getPreferencesName()).getInteger("LastLevel") < activityLastLevel) {
			Gdx.app.getPreferences(GameInfo.getPreferencesName()).putInteger("LastLevel", activityLastLevel)
					.flush();
		}

		ServiceHook.handler = new PlatformHandler(this);

		DataStoreRegistry.store = new DataStore(this);

		PlatformService.platform = new StubPlatform();

		// The router is registered both as an Android event listener and as the game's
		// Ads.handler.
		callbackRouter = new CallbackRouter(this);
		addAndroidEventListener(callbackRouter);
		Ads.handler = callbackRouter;

		Tracker tracker = createTracker();
		// When no FirebaseApp exists, this stays null and the analytics builder receives null.
		final FirebaseAnalytics firebaseAnalytics = FirebaseApp.getApps(this).isEmpty() ? null
				: FirebaseAnalytics.getInstance(this);

		AnalyticsFactory.AnalyticsBuilder analyticsBuilder = new AnalyticsFactory.AnalyticsBuilder();
		analyticsBuilder.tracker = tracker;
		analyticsBuilder.firebaseAnalytics = firebaseAnalytics;
		EventLogger.logger = analyticsBuilder.build();

		// tick opens the system share chooser with a fixed subject and message text.
		Updater.instance = new Updater.Updatable() {

			@Override
			public void tick() {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
		        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Bubbles Shooter");
		        sendIntent.putExtra(Intent.EXTRA_TEXT, "check out the best game ever: https://play.google.com/store/apps/details?id=com.example.bubbleshooter");
		        sendIntent.setType("text/plain");
		        startActivity(Intent.createChooser(sendIntent, "Bubble Shooter"));
			}
			
		};
		
		Purchases.setHandler(new PurchaseHandler(this));

		RatingHandler ratingHandler = new RatingHandler();
		addAndroidEventListener(ratingHandler);
		RatingService.handler = ratingHandler;

		SessionManager.SessionCallback callback = new SessionManager.SessionCallback() {
		};
		// Keeps a single SessionManager. It creates one if none exists, adds the callback when the
		// current manager belongs to this same activity and is not closed, and replaces it when
		// the manager belongs to a different activity instance.
		if (SessionManager.instance == null) {
			SessionManager.instance = new SessionManager(this, callback);
		} else if (SessionManager.instance.activity == this) {
			SessionManager manager = SessionManager.instance;
			if (!manager.closed)
				manager.callbacks.add(callback);
		} else {
			SessionManager.instance = new SessionManager(this, callback);
		}

		TrackerRegistry.TrackerPlugin trackerPlugin = new TrackerRegistry.TrackerPlugin() {
			@Override
			public String getName() {
				return "dralatec";
			}

			@Override
			public void track(String payload) {
				List<String> data = new LinkedList<String>();
				data.add(payload);
			}

			@Override
			public void report(String payload) {
				List<String> data = new LinkedList<String>();
				data.add(payload);
			}
		};
		// The registry map is created on first use. put replaces any plugin already registered
		// under the same name.
		if (TrackerRegistry.trackers == null) {
			TrackerRegistry.trackers = new HashMap<>();
		}
		TrackerRegistry.trackers.put(trackerPlugin.getName(), trackerPlugin);
		// Extras are checked for null first, so a launch without extras counts as not coming from
		// a notification.
		boolean fromNotification = getIntent().getExtras() != null && 
				getIntent().getExtras().getBoolean("fromNotification", false);
		
		// When not cancelled, onConsentResult starts ads: non-personalized only for
		// NON_PERSONALIZED, personalized for every other status. A cancel starts no ads.
		ConsentHost.form = new ConsentForm(this, new ConsentForm.ConsentCallback() {
			@Override
			public void onConsentResult(boolean cancel, ConsentStatus status) {
				if (!cancel) {
					if(status == ConsentStatus.NON_PERSONALIZED) {
						// Non-personalized ads were chosen
						initAds(GameActivity.this, layout, false);
					} else {
						initAds(GameActivity.this, layout, true);
					}
				}
			}
			
			@Override
			public void onConsentChecked(boolean cancel) {
				super.onConsentChecked(cancel);
				if (!cancel) {
					// After a consent check that was not cancelled, Firebase analytics collection
					// is switched on and the error listener is replaced.
					FirebaseAnalytics.getInstance(GameActivity.this).setAnalyticsCollectionEnabled(true);
					FirebaseCrash.b();
					ErrorReporter.listener = new ErrorReporter.ErrorListener() {

						@Override
						public void log(String msg) {
							FirebaseCrash.log(msg);
						}

						@Override
						public void report(Throwable e) {
							FirebaseCrash.report(e);
						}
					};
					// Ads are started here unless the stored FREE_ADS flag is true. A missing flag
					// counts as false.
					if(!Prefs.getPrefs().getBoolean(Ads.FeatureFlag.FREE_ADS.key, false)) {
						initAds(GameActivity.this, layout, true);
					}
				}
			}
		});

		if(fromNotification) {
			EventLogger.logEvent("Notifications", "Enter game");
		}
		
		// The session count goes up and is flushed on every onCreate, including when the activity
		// is recreated.
		int sessions = Prefs.getSessionCount() + 1;
		Prefs.getPrefs().putInteger("SESSION_COUNT", sessions);
		Prefs.flush();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each lifecycle override calls super first and then passes the same event to Chartboost.
		Chartboost.onDestroy(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}
}
