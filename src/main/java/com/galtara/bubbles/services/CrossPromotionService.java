/*
 * Fetches cross-promotion campaigns from the analytics server, downloads their images, and caches
 * both the campaign list and the images on local storage for later launches. init rebuilds
 * campaigns from the stored JSON and image files, then goes to the server only when the stored
 * copy is absent, unreadable or past its recache time. A server reply is parsed by
 * initFromJsonString, which wipes the old image folder and rebuilds the shared campaign list as
 * each campaign's images finish loading. It also schedules a timer to refetch after the cache
 * period. getNextCampaign and getRandomCampaign pick from that list, and CampaignOptions turns a
 * stored image plus its "_"-separated data string into a displayable Image.
 */
package com.galtara.bubbles.services;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galtara.bubbles.GameConfig;
import com.galtara.bubbles.NetUtils;
import com.galtara.bubbles.Prefs;
import com.galtara.ui.AnimatedImage;
import com.galtara.ui.ResultCallback;

import java.io.FileNotFoundException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public final class CrossPromotionService {
	@SuppressWarnings("unused")
	private static final String TAG = "CrossPromotionService";

	private static final String CROSS_PROMOTION_SERVER = GameConfig.analyticsUrl;
	/**
	 * Not final because initFromServer rebuilds it with version, SDK and language query parameters
	 * before each request.
	 */
	private static String CROSS_PROMOTION_REQUEST;
	private static final String CROSS_PROMOTION_VER = "0.3";

	/**
	 * Preference key for the JSON array of CampaignMemoryConfig entries; its presence is what init
	 * and initFromJsonString treat as "a cache exists".
	 */
	private static final String PROMO_MEMORY_CONFIG_TAG = "CrossPromotionService_PROMO_MEMORY_CONFIG";
	/**
	 * Stores an absolute wall-clock deadline in milliseconds, not a duration.
	 */
	private static final String RECACHE_TIME_TAG = "CrossPromotionService_RECACHE_TIME";
	private static final String PROBABILITY_TAG = "CrossPromotionService_PROBABILITY";

	/**
	 * Shared by the pickers and the async download callbacks; campaigns appear here only after at
	 * least one of their images has loaded.
	 */
	private static Array<CampaignOptions> loadedImagesCampaigns = new Array<CampaignOptions>();

	static {
		CROSS_PROMOTION_REQUEST = CROSS_PROMOTION_SERVER + "/cross-promotion/"
				+ GameInfo.getAppId();
	}

	private static boolean enabled = GameConfig.crossPromotionEnabled;
	private static float adsProbability = 0f;

	/**
	 * Round-robin position for getNextCampaign; it only grows and is reduced modulo the list size
	 * on each use.
	 */
	private static int cursor = 0;
	private static long cacheTime = 0;

	/**
	 * Every texture becomes one frame, flipped vertically, and looped at 1/fps seconds per frame.
	 * For example, fps "10" gives 0.1 s per frame, and a first texture plus two more gives three
	 * frames.
	 */
	public static Animation animationFromMultipleTextures(String fps,
			Texture firstTexture, Texture... textures) {
		Array<TextureRegion> frames = new Array<TextureRegion>();
		frames.add(new TextureRegion(firstTexture));
		for (int i = 0; i < textures.length; i++) {
			frames.add(new TextureRegion(textures[i]));
		}
		for (TextureRegion frame : frames) {
			frame.flip(false, true);
		}
		return new Animation<TextureRegion>(
				1 / Float.parseFloat(fps),
				frames, Animation.PlayMode.LOOP);
	}

	@SuppressWarnings("unchecked")
	public static Animation animationFromTexture(String tileWidth,
			String tileHeight, String fps, Texture texture) {
		// Cuts the sheet into tiles of the given pixel size and adds them row by row, using the
		// width of row 0 for every row.
		TextureRegion[][] animationRegions = TextureRegion.split(
				texture,
				Integer.parseInt(tileWidth), Integer.parseInt(tileHeight));
		Array<TextureRegion> frames = new Array<TextureRegion>();
		for (int i = 0; i < animationRegions.length; i++) {
			for (int j = 0; j < animationRegions[0].length; j++) {
				frames.add(animationRegions[i][j]);
			}
		}
		for (TextureRegion frame : frames) {
			frame.flip(false, true);
		}
		return new Animation<TextureRegion>(
				1 / Float.parseFloat(fps),
				frames, Animation.PlayMode.LOOP);
	}

	/**
	 * Walks at most one full lap from the cursor and returns the first campaign whose tags contain
	 * the tag, leaving the cursor just past it. Example: three campaigns, cursor 4, only index 0
	 * tagged. Start is 1, so indices 1, 2 and 0 are tried and index 0 is returned with the cursor
	 * at 7. Returns null only when nothing is loaded.
	 */
	public static CampaignOptions getNextCampaign(String tag) {
		if (loadedImagesCampaigns.size != 0) {
			int start = cursor % loadedImagesCampaigns.size;
			do {
				CampaignOptions campaign = loadedImagesCampaigns
						.get(cursor++ % loadedImagesCampaigns.size);
				if (campaign.tags.contains(tag, false)) {
					return campaign;
				}
			} while (cursor % loadedImagesCampaigns.size != start);
			// no campaign carries the tag: take the next one in order
			return loadedImagesCampaigns.get(cursor++ % loadedImagesCampaigns.size);
		}
		return null;
	}

	public static CampaignOptions getRandomCampaign() {
		return getRandomCampaign("default");
	}

	/**
	 * Weighted pick by probability. With weights 1 and 3 the sum is 4; a random draw of 2.5 minus
	 * 1 leaves 1.5, then minus 3 goes below zero, so the second campaign is chosen. Returns null
	 * when no campaign matches.
	 */
	public static CampaignOptions getRandomCampaign(String tag) {
		Array<CampaignOptions> matching = new Array<CampaignOptions>();
		for (CampaignOptions campaign : loadedImagesCampaigns) {
			// The tag "default" matches every campaign, whatever its tags.
			if (campaign.tags.contains(tag, false) || tag.equals("default")) {
				matching.add(campaign);
			}
		}
		double sum = 0;
		for (CampaignOptions campaignOptions : matching) {
			sum += campaignOptions.probability;
		}
		double randomSum = sum * Math.random();
		for (CampaignOptions crosspromoCampaignOptions : matching) {
			randomSum -= crosspromoCampaignOptions.probability;
			if (randomSum <= 0) {
				return crosspromoCampaignOptions;
			}
		}
		return null;
	}

	/**
	 * Restores campaigns from preferences and image files; any failure while reading them, such as
	 * a missing image file, discards that path and fetches from the server instead.
	 */
	public static void init() {
		final Json json = new Json();
		json.setIgnoreUnknownFields(true);
		String promoCache = Prefs.getPrefs().getString(PROMO_MEMORY_CONFIG_TAG, null);
		if (promoCache != null) {
			try {
				cacheTime = Prefs.getPrefs().getLong(RECACHE_TIME_TAG);
				adsProbability = Prefs.getPrefs().getFloat(PROBABILITY_TAG);
				final Array<CampaignOptions.CampaignMemoryConfig> pmcArr = json.readValue(
						Array.class,
						CampaignOptions.CampaignMemoryConfig.class,
						new JsonReader().parse(promoCache));
				for (CampaignOptions.CampaignMemoryConfig pmc : pmcArr) {
					CampaignOptions campaign = CampaignOptions.fromMemory(pmc);
					loadedImagesCampaigns.add(campaign);
					final long recacheTime = Prefs.getPrefs().getLong(RECACHE_TIME_TAG);
					// After each image recovered by a retry, the updated config array is written
					// back, but only while the stored recache deadline has not passed.
					campaign.retryDownloadFailed(new ResultCallback<Pixmap>() {
						@Override
						public void onResult(Pixmap texture, boolean success) {
							if (System.currentTimeMillis() < recacheTime) {
								Prefs.getPrefs().putString(
										PROMO_MEMORY_CONFIG_TAG,
										json.toJson(pmcArr,
												Array.class,
												CampaignOptions.CampaignMemoryConfig.class));
								Prefs.getPrefs().flush();
							}
						}
					});
				}
			} catch (Exception e) {
				// Campaigns added before the failure stay in the list; initFromJsonString clears
				// it when a reply arrives.
				initFromServer();
				return;
			}
		}
		// A valid cache that has not expired is used as is; otherwise, including when nothing was
		// cached, the server is asked.
		if (System.currentTimeMillis() < Prefs.getPrefs().getLong(RECACHE_TIME_TAG)
				&& promoCache != null) {
			return;
		} else {
			initFromServer();
		}
	}

	public static void initFromJsonString(String string) {
		JsonValue tree = new JsonReader().parse(string);

		adsProbability = tree.getFloat("all_probability", 0f);
		JsonValue recache_time = tree.get("cache_time");
		cacheTime = recache_time != null && recache_time.isNumber() ? recache_time
				.asLong() : 0;
		// The cache period is at least 86400000 ms (one day), even when cache_time is missing,
		// non-numeric or smaller.
		cacheTime = Math.max(cacheTime, 86400000);

		Prefs.getPrefs().putLong(RECACHE_TIME_TAG,
				System.currentTimeMillis() + cacheTime);
		Prefs.getPrefs().putFloat(PROBABILITY_TAG, adsProbability);
		Prefs.getPrefs().flush();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				initFromServer();
			}
		};
		// Each call starts a new Timer that calls initFromServer once the cache period has passed,
		// so a successful fetch schedules the next one.
		new Timer().schedule(task, cacheTime);

		final Array<CampaignOptions.CampaignMemoryConfig> campaignDetails = new Array<CampaignOptions.CampaignMemoryConfig>();
		final Json jsonWriter = new Json();

		// Clearing happens before any download starts, so the list is empty until the first
		// campaign's images finish loading.
		loadedImagesCampaigns.clear();

		try {
			// Old images are deleted only when a stored config exists. If the folder cannot be
			// deleted, the stored config is still dropped, so init will not try to reload those
			// files.
			if (Prefs.getPrefs().getString(PROMO_MEMORY_CONFIG_TAG, null) != null) {
				FileHandle promoDir = Gdx.files.local("/promo/");
				if (promoDir.type == Files.FileType.Classpath) {
					throw new GdxRuntimeException("Cannot delete a classpath file: " + promoDir.file);
				}
				if (promoDir.type == Files.FileType.Internal) {
					throw new GdxRuntimeException("Cannot delete an internal file: " + promoDir.file);
				}
				promoDir.deleteDirectory();
				Prefs.getPrefs().remove(PROMO_MEMORY_CONFIG_TAG);
				Prefs.getPrefs().flush();
			}
		} catch (GdxRuntimeException e) {
			Prefs.getPrefs().remove(PROMO_MEMORY_CONFIG_TAG);
			Prefs.getPrefs().flush();
		}

		JsonValue ads = tree.get("ads");
		// Each campaign is added and persisted on its own when its images finish. The stored array
		// is rewritten after every success, so it always holds the campaigns completed so far.
		for (int i = 0; i < ads.size; i++) {
			CampaignOptions.fromJson(ads.get(i),
					new ResultCallback<CampaignOptions>() {

						@Override
						public void onResult(CampaignOptions result,
								boolean success) {
							if (success) {
								loadedImagesCampaigns.add(result);
								campaignDetails.add(result.save());
								Prefs.getPrefs().putString(
										PROMO_MEMORY_CONFIG_TAG,
										jsonWriter.toJson(campaignDetails,
												Array.class,
												CampaignOptions.CampaignMemoryConfig.class));
								Prefs.getPrefs().flush();
							}
						}
					});
		}
	}

	/**
	 * Does nothing unless GameConfig.crossPromotionEnabled is set, the same flag that initializes enabled.
	 */
	public static void initFromServer() {
		if (!GameConfig.crossPromotionEnabled) {
			return;
		}
		CROSS_PROMOTION_REQUEST = CROSS_PROMOTION_SERVER + "/cross-promotion/"
				+ GameInfo.getAppId() + "?ver=" + CROSS_PROMOTION_VER + "&app-ver="
				+ GameInfo.get().getVersionName() + "&sdk-ver="
				+ GameInfo.get().getSdkVersion() + "&lang="
				+ Locale.getDefault().toString().split("_")[0];
		HttpRequestBuilder requestBuilder = new HttpRequestBuilder();
		requestBuilder.newRequest();
		Net.HttpRequest request = requestBuilder.method("GET")
				.url(CROSS_PROMOTION_REQUEST)
				.header("Content-Type", "text/plain").build();
		Gdx.app.log(
				"CrossPromotionService",
				"Requesting cross promotion configurations");
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// A non-200 status is only logged. The stored campaigns stay as they are.
				if (httpResponse.getStatus().getStatusCode() != 200) {
					Gdx.app.log("CrossPromotionService",
							"Http error code:"
									+ httpResponse.getStatus().getStatusCode());
					return;
				}
				initFromJsonString(httpResponse.getResultAsString());
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.log("CrossPromotionService",
						"Http exception:", t);
			}

			@Override
			public void cancelled() {
				// Do nothing
			}
		});
	}

	/**
	 * Cross promotion counts as on only when the config flag is set and the last known
	 * all_probability is positive.
	 */
	public static boolean isEnabled() {
		return enabled && adsProbability > 0;
	}

	public static class CampaignOptions {
		public static class CampaignMemoryConfig {
			/**
			 * Deletes each listed local image file and then empties the path list; classpath or
			 * internal handles raise an exception before anything else on the list is deleted.
			 */
			@Deprecated
			private void deleteImages() {
				for (String path : imagesLocalPaths) {
					FileHandle file = Gdx.files.local(path);
					if (file.type == Files.FileType.Classpath) {
						throw new GdxRuntimeException("Cannot delete a classpath file: " + file.file);
					}
					if (file.type == Files.FileType.Internal) {
						throw new GdxRuntimeException("Cannot delete an internal file: " + file.file);
					}
					file.file().delete();
				}
				imagesLocalPaths.clear();
			}

			public String targetUrl;
			public float probability;
			/**
			 * Paths under /promo/ of images written in CIM format, in the same order as the
			 * campaign's pixmaps.
			 */
			public Array<String> imagesLocalPaths;
			public Array<String> unloadedUrls;
			public String campaignName;
			public Array<String> tags;
			public Array<String> rawData;
		}

		public final static int ONE_IMAGE_ANIMATION = 1;
		public final static int MULTIPLE_IMAGE_ANIMATION = 2;
		public String campaignName;
		public Array<String> tags;

		/**
		 * One data string per loaded image, index-aligned with imagesRaw; an empty string means
		 * show the image as a plain still picture.
		 */
		public Array<String> rawData;
		private CampaignMemoryConfig relatedPromoConfig;
		private String targetUrl;
		private Array<Pixmap> imagesRaw;
		private Array<String> downloadFailed;
		private float probability;

		/**
		 * Builds the display for image k from rawData[k], split on "_": type, utm campaign suffix,
		 * fps, then either tile width and height (type 1) or extra image indices (type 2).
		 * Example: "2_spring_10_1_2" makes a three-frame animation at 0.1 s per frame from images
		 * k, 1 and 2.
		 */
		private PromoOptions getPromo(int k) {
			PromoOptions option = new PromoOptions();
			if (rawData != null && rawData.get(k) != null && !rawData.get(k).isEmpty()) {
				try {
					String[] data = rawData.get(k).split("_");
					String type = data[0];
					String utmCampaign = data[1];
					String fps = data[2];
					// The link is the campaign target URL with an encoded utm_campaign suffix made
					// from the campaign name and the second field.
					option.targetUrl = targetUrl + "%26utm_campaign%3D"
							+ campaignName + "_" + utmCampaign;
					switch (Integer.parseInt(type)) {
					case ONE_IMAGE_ANIMATION:
						String tileWidth = data[3];
						String tileHeight = data[4];
						Texture texture = new Texture(
								imagesRaw.get(k));
						texture.setFilter(Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);
						Animation animation = animationFromTexture(tileWidth,
								tileHeight, fps, texture);
						option.image = new AnimatedImage(
								animation);
						break;
					case MULTIPLE_IMAGE_ANIMATION:
						int[] imageIds = new int[data.length - 3];
						for (int j = 3; j < data.length; j++) {
							imageIds[j - 3] = Integer.parseInt(data[j]);
						}
						Texture firstTexture = new Texture(
								imagesRaw.get(k));
						firstTexture.setFilter(Texture.TextureFilter.Linear,
								Texture.TextureFilter.Linear);
						// A type 2 string with no extra indices shows the first image as a still
						// picture instead of an animation.
						if (imageIds.length > 0) {
							option.targetUrl = targetUrl + "%26utm_campaign%3D"
									+ campaignName + "_" + utmCampaign;
							Texture[] textures = new Texture[imageIds.length];
							for (int j = 0; j < textures.length; j++) {
								textures[j] = new Texture(
										imagesRaw.get(imageIds[j]));
								textures[j].setFilter(Texture.TextureFilter.Linear,
										Texture.TextureFilter.Linear);
							}
							Animation anim = animationFromMultipleTextures(
									fps,
									firstTexture, textures);
							option.image = new AnimatedImage(anim);
						} else {
							TextureRegion reg = new TextureRegion(
									firstTexture);
							reg.flip(false, true);
							option.image = new Image(reg);
						}
						break;
					// An unknown type leaves image null but still returns the option with its
					// target URL.
					default:
						break;
					}
				} catch (Exception e) {
					ErrorReporter.report(new Exception("data is set wrong: "
							+ rawData.get(k), e));
					EventLogger.logEvent("CrossPromotion", "Fail",
							"data is set wrong", 1l);
					if (GameInfo.isDebug()) {
						throw e;
					}
					// Blanking the data string makes later calls for this image take the plain
					// still-picture path instead of failing again; in debug builds the error is
					// rethrown first.
					rawData.set(k, new String());
					return null;
				}
			} else {
				option.targetUrl = targetUrl;
				Texture texture = new Texture(
						imagesRaw.get(k));
				texture.setFilter(Texture.TextureFilter.Linear,
						Texture.TextureFilter.Linear);
				TextureRegion reg = new TextureRegion(
						texture);
				reg.flip(false, true);
				option.image = new Image(reg);
			}
			return option;
		}

		/**
		 * For each URL that failed before, tries the download again. On success it appends the
		 * pixmap with an empty data string, saves it under a random name in /promo/, records the
		 * path in the linked config and notifies done.
		 */
		private void retryDownloadFailed(
				final ResultCallback<Pixmap> done) {
			for (final String urlPath : downloadFailed) {
				NetUtils.loadImage(urlPath,
						new ResultCallback<Pixmap>() {
							@Override
							public void onResult(
									Pixmap result, boolean success) {
								if (success) {
									// For campaigns built by fromMemory, downloadFailed and
									// relatedPromoConfig.unloadedUrls are the same Array, so this
									// removal already updates the config.
									downloadFailed.removeValue(urlPath,
											false);
									imagesRaw.add(result);
									rawData.add(new String());
									relatedPromoConfig.unloadedUrls
											.removeValue(urlPath, false);
									String imgName = UUID
											.randomUUID()
											.toString();
									com.badlogic.gdx.graphics.PixmapIO
											.writeCIM(Gdx.files.local("/promo/" + imgName),
													result);
									relatedPromoConfig.imagesLocalPaths
											.add("/promo/" + imgName);
									done.onResult(result, true);
								}
							}
						});
			}
		}

		/**
		 * Picks an image index uniformly from the loaded images; the result is null when that
		 * image's data string cannot be parsed.
		 */
		public PromoOptions getRandomPromo() {
			int k = (int) Math.floor(Math.random() * imagesRaw.size);
			return getPromo(k);
		}

		/*
		 * if no match throws Exception
		 */
		public static void fromJson(JsonValue ad,
				final ResultCallback<CampaignOptions> promoOptionsHandler) {
			// Reads one ad entry and starts loading all its images. It throws if ad_probability is
			// absent, and it calls the handler once every image has either loaded or failed.
			final CampaignOptions campaign = new CampaignOptions();
			campaign.targetUrl = ad.getString("target_url");
			JsonValue probabilityParsed = ad.get(
					"ad_probability");
			if (probabilityParsed == null) {
				throw new IllegalArgumentException("Named value not found: "
						+ "ad_probability");
			}
			campaign.probability = probabilityParsed.asFloat();
			campaign.campaignName = ad
					.getString("campaign_name", "None");
			campaign.imagesRaw = new Array<Pixmap>();
			campaign.downloadFailed = new Array<String>();
			campaign.tags = new Array<String>();
			campaign.rawData = new Array<String>();

			JsonValue tags = ad.get("tags");
			if (tags != null) {
				for (int i = 0; i < tags.size; i++) {
					campaign.tags.add(tags.getString(i));
				}
			}

			final JsonValue imageUrls = ad.get("images");
			// Download callbacks may arrive in any order, so imagesRaw follows completion order,
			// not the order of the URLs; rawData stays aligned because both are appended together.
			for (int i = 0; i < imageUrls.size; i++) {
				final int finalIndex = i;
				NetUtils
						.loadImage(imageUrls.getString(i),
								new ResultCallback<Pixmap>() {
									@Override
									public void onResult(Pixmap raw,
											boolean success) {
										if (success) {
											campaign.imagesRaw.add(raw);

											// image data is embedded in the url between "DATA" and "END"
											String imageUrl = imageUrls
													.getString(finalIndex);
											// Data sits between the markers "DATA" and "END" in
											// the URL. With neither marker, both indexes are -1,
											// so the test holds and an empty data string is
											// stored. For "...DATA1_a_12END..." the stored data is
											// "1_a_12".
											if (imageUrl.indexOf("DATA") >= imageUrl
													.indexOf("END")) {
												campaign.rawData
														.add(new String());
											} else
												try {
													String rawData = imageUrl.substring(
															imageUrl.indexOf("DATA") + 4,
															imageUrl.indexOf("END"));
													campaign.rawData
															.add(rawData);
												} catch (Exception e) {
													campaign.rawData
															.add(new String());
													ErrorReporter
															.report(e);
													EventLogger
															.logEvent("CrossPromotion",
																	"Fail",
																	"Parse image data",
																	1l);
													if (GameInfo
															.isDebug()) {
														throw e;
													}
												}
										} else {
											campaign.downloadFailed
													.add(imageUrls
															.getString(finalIndex));
										}
										// Completion is reached when successes plus failures equal
										// the URL count. Success means at least one image loaded,
										// so a campaign with some failed images is still accepted.
										if (campaign.imagesRaw.size
												+ campaign.downloadFailed.size == imageUrls
													.size) {
											promoOptionsHandler
													.onResult(
															campaign,
															campaign.imagesRaw.size > 0);
										}
									}
								});
			}
		}

		/**
		 * Rebuilds a campaign from a stored config by reading each saved image file. It throws
		 * FileNotFoundException if any file is gone, and it keeps a link to the config so retries
		 * can update it.
		 */
		public static CampaignOptions fromMemory(
				CampaignMemoryConfig config)
				throws FileNotFoundException {
			CampaignOptions campaign = new CampaignOptions();
			campaign.relatedPromoConfig = config;
			campaign.targetUrl = config.targetUrl;
			campaign.probability = config.probability;
			// These arrays are the config's own instances, so changes made by the campaign also
			// show up in the config when it is serialized again.
			campaign.downloadFailed = config.unloadedUrls;
			campaign.campaignName = config.campaignName;
			campaign.rawData = config.rawData;
			campaign.tags = config.tags;

			campaign.imagesRaw = new Array<Pixmap>();
			for (String imagePath : config.imagesLocalPaths) {
				FileHandle imageFile = Gdx.files
						.local(imagePath);
				if (!imageFile.exists()) {
					throw new FileNotFoundException(imagePath
							+ " does not exists");
				}
				Pixmap rawImage = com.badlogic.gdx.graphics.PixmapIO.readCIM(
						imageFile);
				campaign.imagesRaw.add(rawImage);
			}
			return campaign;
		}

		public class PromoOptions {
			private String targetUrl;
			private Image image;

			private PromoOptions() {
			}

			public Image getImage() {
				return image;
			}

			public String getTargetUrl() {
				return targetUrl;
			}
		}

		/**
		 * Writes every loaded pixmap to a new randomly named CIM file under /promo/ and returns a
		 * config that points at those files. Failed URLs, tags and data strings are shared with
		 * the campaign, not copied.
		 */
		private CampaignMemoryConfig save() {
			CampaignMemoryConfig config = new CampaignMemoryConfig();
			config.targetUrl = targetUrl;
			config.probability = probability;
			config.imagesLocalPaths = new Array<String>();
			config.unloadedUrls = downloadFailed;
			config.campaignName = campaignName;
			config.tags = tags;
			config.rawData = rawData;

			for (Pixmap image : imagesRaw) {
				String imgName = UUID.randomUUID().toString();
				com.badlogic.gdx.graphics.PixmapIO.writeCIM(
						Gdx.files.local("/promo/" + imgName), image);
				config.imagesLocalPaths.add("/promo/" + imgName);
			}
			return config;
		}
	}
}
