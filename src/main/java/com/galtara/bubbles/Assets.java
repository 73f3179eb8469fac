/*
 * Holds static references to the game's shared resources: the string bundle, sprite atlas, skin,
 * fonts, sounds, background, level files and bubble sprites. queueAssets must run first. It
 * creates a new AssetManager and only queues files on it. Once the manager has loaded them,
 * finishLoading fetches the strings, builds the fonts, flips the atlas regions, copies the level
 * wads and picks the bubble sprites. Other code then reads the public fields and getBubbleSprite.
 * dispose frees the generated fonts and everything the manager owns.
 */
package com.galtara.bubbles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;
import com.galtara.bubbles.services.ErrorReporter;
import com.galtara.extras.ExtraAssets;

public final class Assets {

	public static TextureAtlas atlas;

	public static Skin skin;

	public static BitmapFont largeFont;

	public static BitmapFont mediumFont;

	public static BitmapFont smallFont;

	/**
	 * Six number fonts, where index i is drawn with the fill fc[i] and the border bc[i] set up in
	 * generateFonts.
	 */
	public static BitmapFont[] coloredNumberFonts;

	public static BitmapFont pointsFont;

	public static BitmapFont headerFont;

	/**
	 * Slot 0 is the gold well-done font, and slots 1 and 2 are the two rate-request lines.
	 */
	public static BitmapFont[] buttonFonts;

	public static I18NBundle strings;

	public static AssetManager assetManager;

	public static LevelFile levels;

	public static LevelFile floatingCamLevels;

	/**
	 * Indexed by BubbleColor ordinal and filled only by finishLoading.
	 */
	public static TextureRegion[] bubbleSprites;

	public static TextureRegion stoneSprite;

	public static TextureRegion bombSprite;

	public static Texture background;

	public static String levelsWadName = "levels_local.wad";

	/**
	 * Stone and bomb have their own regions. Every other kind is converted to a BubbleColor and
	 * looked up by ordinal, so this needs finishLoading to have run.
	 */
	public static TextureRegion getBubbleSprite(BubbleUtils.BubbleKind type){
		switch(type){
			case STONE:
				return stoneSprite;
			case BOMB:
				return bombSprite;
			default:
				BubbleUtils.BubbleColor bc = BubbleUtils.toBubbleColor(type);
				return bubbleSprites[bc.ordinal()];
		}
	}

	/**
	 * Copies the bundled file to local storage under a "local_" prefix, so "classic.wad" becomes
	 * "local_classic.wad", and returns a LevelFile over the local copy.
	 */
	private static LevelFile copyWad(String name){
		FileHandle out = Gdx.files.local("local_" + name);
		ErrorReporter.log("Copying levels wad.");
		FileHandle source = Gdx.files.internal(name);

		source.copyTo(out);
		Gdx.app.log("Resources","copying levels wad.");
		return new LevelFile(out);
	}

	/**
	 * Needs strings to be set already, because the localized fonts read "chars", "fontName" and
	 * the size factors from it. One parameter object is reused for every font, so a field set for
	 * one font carries into the next unless it is overwritten. For example,
	 * mediumFontBorderStraight still applies to smallFont, the number fonts and pointsFont.
	 */
	public static void generateFonts() {
		// create the fonts
		FreeTypeFontGenerator[] generators = new FreeTypeFontGenerator[GameConfig.fontFiles.length];
		// One generator per GameConfig.fontFiles entry. The number, points and header fonts all
		// use generators[0], so fontFiles must not be empty.
		for (int i = 0; i < GameConfig.fontFiles.length; i++){
			generators[i] = new FreeTypeFontGenerator(Gdx.files.internal(GameConfig.fontFiles[i]));
		}

		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.magFilter= Texture.TextureFilter.Linear;
		parameter.minFilter= Texture.TextureFilter.Linear;

		// Slots 3 to 6 stay null unless rateDialogFontsEnabled is true.
		buttonFonts = new BitmapFont[7];
		{
			parameter.flip = true;
			parameter.characters = strings.get("chars");
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(strings.get("fontName")));
			// Size is the base size times a factor parsed from the bundle, truncated to int: a
			// base of 35 and a factor of 0.9 give 31.5, which becomes 31. A value that is not
			// numeric makes Float.parseFloat throw NumberFormatException.
			parameter.size = (int) (GameConfig.wellDoneFontSize * Float.parseFloat(strings.get("wellDoneSizeFactor")));
			parameter.color = GameConfig.goldColor;
			parameter.borderColor = GameConfig.shadowColor;
			parameter.borderWidth = GameConfig.borderWidth;
			buttonFonts[0] = generator.generateFont(parameter);
			parameter.size = (int) (GameConfig.rateRequestLine1FontSize * Float.parseFloat(strings.get("rateRequestLine1SizeFactor")));
			parameter.color = GameConfig.rateRequestLine1Color;
			parameter.borderColor = GameConfig.rateRequestLine1BorderColor;
			parameter.borderWidth = GameConfig.rateRequestLine1BorderWidth;
			buttonFonts[1] = generator.generateFont(parameter);
			parameter.size = (int) (GameConfig.rateRequestLine2FontSize * Float.parseFloat(strings.get("rateRequestLine2SizeFactor")));
			parameter.color = GameConfig.rateRequestLine2Color;
			parameter.borderColor = GameConfig.rateRequestLine2BorderColor;
			parameter.borderWidth = GameConfig.rateRequestLine2BorderWidth;
			buttonFonts[2] = generator.generateFont(parameter);
			if (GameConfig.rateDialogFontsEnabled) {
				// Slots 3 to 6 share the rate-button color and border. Only their sizes differ.
				parameter.color = GameConfig.rateButtonColor;
				parameter.borderColor = GameConfig.rateButtonBorderColor;
				parameter.borderWidth = GameConfig.rateButtonBorderWidth;
				parameter.size = (int) (GameConfig.rateButtonFontSize * Float.parseFloat(strings.get("rateButtonSizeFactor")));
				buttonFonts[3] = generator.generateFont(parameter);
				parameter.size = (int) (GameConfig.laterButtonFontSize * Float.parseFloat(strings.get("laterButtonSizeFactor")));
				buttonFonts[4] = generator.generateFont(parameter);
				parameter.size = (int) (GameConfig.rateMainFontSize * Float.parseFloat(strings.get("rateMainSizeFactor")));
				buttonFonts[5] = generator.generateFont(parameter);
				parameter.size = (int) (GameConfig.adsFreeMainFontSize * Float.parseFloat(strings.get("adsFreeMaiSizeFactor")));
				buttonFonts[6] = generator.generateFont(parameter);
			}
			generator.dispose();
		}

		// The Latin font set: the large, medium, small and header fonts contain only these glyphs,
		// so any other character cannot be drawn with them.
		String latinChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz&!1234567890+-%():";

		parameter.characters = latinChars;

		// Every font is generated flipped, in the same way that finishLoading flips every atlas
		// region vertically, so text and sprites share one orientation.
		parameter.flip = true;
		parameter.size = GameConfig.largeFontSize;
		parameter.color = GameConfig.largeFontColor;
		parameter.borderColor = GameConfig.largeFontBorderColor;
		parameter.borderWidth = GameConfig.largeFontBorderWidth;
		parameter.borderStraight = GameConfig.largeFontBorderStraight;
		// largeFontFileIndex and mediumFontFileIndex are used as indices into generators, so they must
		// be below fontFiles.length.
		largeFont = generators[GameConfig.largeFontFileIndex].generateFont(parameter);
		parameter.flip = true;
		parameter.size = GameConfig.mediumFontSize;
		parameter.color = GameConfig.mediumFontColor;
		parameter.borderColor = GameConfig.mediumFontBorderColor;
		parameter.borderWidth = GameConfig.mediumFontBorderWidth;
		parameter.borderStraight = GameConfig.mediumFontBorderStraight;
		mediumFont =  generators[GameConfig.mediumFontFileIndex].generateFont(parameter);

		// smallFont ends up black at 20 pixels. A border width of 0 means no outline is drawn.
		parameter.color = Color.WHITE;
		parameter.flip = true;
		parameter.size = 20;
		parameter.color = Color.BLACK;
		parameter.borderWidth = 0;
		smallFont =  generators[GameConfig.mediumFontFileIndex].generateFont(parameter);

		coloredNumberFonts = new BitmapFont[6];
		Color[] fc = new Color[]
				{
						new Color(1f, .85f, .85f, 1f),
						new Color(.85f, 1f, .85f, 1f),
						new Color(.85f, .85f, 1f, 1f),
						new Color(.85f, 1f, 1f, 1f),
						new Color(1f, .85f, 1f, 1f),
						new Color(1f, 1f, .85f, 1f)
				};
		Color[] bc = new Color[]
				{
						new Color(.65f, 0, 0, 1f),
						new Color(0, .65f, 0, 1f),
						new Color(0, 0, .65f, 1f),
						new Color(0, .65f, .65f, 1f),
						new Color(.65f, 0, .65f, 1f),
						new Color(.65f, .65f, 0, 1f)
				};

		// Each fill is a pale tint and its border a darker shade of the same hue. Index 0 pairs
		// fill (1, .85, .85) with border (.65, 0, 0), both red. Only "+" and the digits are
		// generated.
		for (int i= 0; i < coloredNumberFonts.length; i++) {
			parameter.flip = true;
			parameter.size = 21;
			parameter.color = fc[i];
			parameter.borderColor = bc[i];
			parameter.borderWidth = 3.2f;
			parameter.characters = "+0123456789";
			coloredNumberFonts[i] =  generators[0].generateFont(parameter);
		}

		parameter.flip = true;
		parameter.size = 22;
		parameter.color = new Color(.95f, .95f, 1f, 1f);
		parameter.borderColor = new Color(.6f, .5f, .8f, 1f);
		parameter.borderWidth = 3.5f;
		// The glyphs cover the digits, the slash and the letters of "points".
		parameter.characters = "0123456789/points";
		pointsFont =  generators[0].generateFont(parameter);

		// A thin white border in the same color as the fill makes the header glyphs look heavier.
		parameter.color =  Color.WHITE;
		parameter.borderColor=  Color.WHITE;
		parameter.borderWidth = .6f;
		parameter.borderStraight = true;
		parameter.characters = latinChars;
		parameter.size = 22;

		headerFont = generators[0].generateFont(parameter);
		// The BitmapFonts generated above stay usable after their generators are disposed.
		for (FreeTypeFontGenerator fontGenerator : generators) {
			fontGenerator.dispose();
		}
	}

	/**
	 * Only queues each file with the shared filter parameters. The textures load when the manager
	 * updates.
	 */
	final static private void loadTextures(AssetManager assetManager, TextureLoader.TextureParameter params, String ... names){
		for (String name: names){
			assetManager.load(name, Texture.class, params);
		}
	}

	final static private void loadSounds(AssetManager assetManager, String ... names){
		for (String name: names){
			assetManager.load(name, com.badlogic.gdx.audio.Sound.class);
		}
	}

	/**
	 * Creates a fresh AssetManager on each call, replacing any earlier one.
	 */
	public static void queueAssets(){
		assetManager = new AssetManager();

		assetManager.load("localized/keys", I18NBundle.class);
		assetManager.load("sprites.atlas", TextureAtlas.class);

		assetManager.load("skin.json", Skin.class);

		TextureLoader.TextureParameter textureParams = new TextureLoader.TextureParameter();
		textureParams.minFilter= Texture.TextureFilter.Linear;
		textureParams.magFilter= Texture.TextureFilter.Linear;

		// The background uses Nearest filtering, while the filtered textures use Linear.
		TextureLoader.TextureParameter background_texture_params = new TextureLoader.TextureParameter();
		background_texture_params.minFilter= Texture.TextureFilter.Nearest;
		background_texture_params.magFilter= Texture.TextureFilter.Nearest;

		loadTextures(assetManager, background_texture_params, "layer_background.png");
		loadSounds(assetManager, SoundPlayer.popSounds);
		loadSounds(assetManager, SoundPlayer.bonusSounds);
		loadSounds(assetManager,
				"sounds/bub_park.wav", "sounds/bub_impact_1.wav", "sounds/bub_impact_2.wav", "sounds/bub_impact_3.wav"
				, "sounds/button_press.wav", "sounds/button_back.wav", "sounds/cannon_pop.wav", "sounds/down.wav"
				, "sounds/lose.wav", "sounds/win.wav", "sounds/looping.wav", "sounds/winner_screen.wav", "sounds/target_reached.wav", "sounds/suspense.mp3");

		loadTextures(assetManager, textureParams, FilteredTextures.getFileNames());

		if (GameConfig.tournamentMode){
			ExtraAssets.queue(assetManager);
		}
	}

	/**
	 * The strings must be fetched before generateFonts, which reads them.
	 */
	public static void finishLoading(){
		strings = assetManager.get("localized/keys", I18NBundle.class);

		generateFonts();

		atlas = assetManager.get("sprites.atlas");

		// Atlas regions are flipped vertically to match the flipped fonts.
		for (TextureAtlas.AtlasRegion region : atlas.getRegions()){
			region.flip(false,true);
		}

		skin = assetManager.get("skin.json");
		// CLASSIC play uses classic.wad. Any other type uses cats.wad.
		levels = copyWad(GamePlayManager.getType() == GamePlayManager.GamePlayType.CLASSIC ? "classic.wad" : "cats.wad");

		if (GameConfig.tournamentMode){
			floatingCamLevels = copyWad("floating_cam.wad");
		}

		background = assetManager.get("layer_background.png");

		// The skin's own atlas regions are flipped the same way as the sprite atlas.
		for (TextureAtlas.AtlasRegion region : skin.getAtlas().getRegions()){
			region.flip(false,true);
		}

		String prefix = GameConfig.spritePrefix;
		String suffix = GameConfig.spriteSuffix;

		// With COLOR_BLIND set, colorBlindSpritePrefix replaces spritePrefix for every bubble, stone
		// and bomb name, as in prefix + "red" + suffix.
		boolean colorBlindMode = Prefs.getPrefs().getBoolean("COLOR_BLIND", false);
		if (colorBlindMode){
			prefix = GameConfig.colorBlindSpritePrefix;
		}

		// Sized by BubbleColor.count(). Each listed color fills the slot of its ordinal with
		// prefix + name + suffix, and findRegion yields null for a name the atlas lacks.
		bubbleSprites = new TextureRegion[BubbleUtils.BubbleColor.count()];
		bubbleSprites[BubbleUtils.BubbleColor.RED.ordinal()] = atlas.findRegion(prefix + "red" + suffix);
		bubbleSprites[BubbleUtils.BubbleColor.GREEN.ordinal()] = atlas.findRegion(prefix + "green" + suffix);
		bubbleSprites[BubbleUtils.BubbleColor.BLUE.ordinal()] = atlas.findRegion(prefix + "blue" + suffix);
		bubbleSprites[BubbleUtils.BubbleColor.CYAN.ordinal()] = atlas.findRegion(prefix + "cyan" + suffix);
		bubbleSprites[BubbleUtils.BubbleColor.MAGENTA.ordinal()] = atlas.findRegion(prefix + "magenta" + suffix);
		bubbleSprites[BubbleUtils.BubbleColor.YELLOW.ordinal()] = atlas.findRegion(prefix + "yellow" + suffix);
		bubbleSprites[BubbleUtils.BubbleColor.ORANGE.ordinal()] = atlas.findRegion(prefix + "orange" + suffix);
		bubbleSprites[BubbleUtils.BubbleColor.BROWN.ordinal()] =atlas.findRegion(prefix + "brown" + suffix);

		stoneSprite = atlas.findRegion(prefix + "stone" + suffix);
		bombSprite = atlas.findRegion(prefix + "bomb" + suffix);

		// Runs last, after the atlas, skin and sprites are all assigned.
		FilteredTextures.onAssetsLoaded();
	}
	
	/**
	 * The generated fonts do not belong to the manager, so each one is disposed here.
	 * assetManager.dispose then frees everything the manager loaded, including the atlas, skin,
	 * textures, sounds and bundle.
	 */
	public static void dispose(){
		largeFont.dispose();
		mediumFont.dispose();
		headerFont.dispose();
		smallFont.dispose();
		pointsFont.dispose();
		for (BitmapFont font : buttonFonts) {
			if (font != null) { // slots 3 to 6 stay null unless rateDialogFontsEnabled is true
				font.dispose();
			}
		}

		// There is no null check because generateFonts fills all six slots.
		for (int i= 0; i < coloredNumberFonts.length; i++){
			coloredNumberFonts[i].dispose();
		}

		assetManager.dispose();

		// Dropping the references means a later queueAssets and finishLoading pair rebuilds them
		// from scratch.
		assetManager = null;
		atlas = null;
		skin = null;
		largeFont = null;
		mediumFont = null;
		headerFont = null;
		coloredNumberFonts = null;
	}
}
