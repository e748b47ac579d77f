/*
 * Loads every image, atlas region, font, animation, UI skin and sound the game uses into public
 * static fields, which screens then read directly as Assets fields. loadAll is the entry point: it
 * clears the cached skin and atlas, then fills the fields in a fixed order. Full-screen
 * backgrounds come from separate JPEG textures. Buttons, pieces and emoji strips are regions of
 * one packed atlas, reached through the lazy getAtlas. The skin is also built lazily, by either
 * getSkin or loadSkin.
 */
package com.alvalix.mg.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.settings.AppSettings;

public class Assets extends AbstractAssets implements IAssets  {

	/**
	 * Creates a new texture from an internal file on every call; nothing caches it, so two calls
	 * with the same path give two separate textures.
	 */
	public static Texture loadTexture (String file) {
		return new Texture(Gdx.files.internal(file));
	}
	
	/**
	 * Package-private, unlike the skin path, so other classes in this package can read it.
	 */
	static final String FILE_IMAGE_ATLAS  = "gfx/atlas.pack";
	private static final String FILE_UI_SKIN = "skin/uiskin.json";

	/**
	 * Null until getAtlas first runs, and set back to null by releaseResources.
	 */
	public static TextureAtlas imageAtlas;

	public static Animation<TextureRegion> winEmoji;
	public static Animation<TextureRegion> loseEmoji;

	public static BitmapFont font;
	public static Skin skin;

	public static TextureRegion mGameboard_8;

	public static TextureRegion mInfoButton;

	public static TextureRegion mCloseButton;

	public static TextureRegion mTipImage;

	public static TextureRegion mReset;

	public static TextureRegion mBack;

	public static TextureRegion mUndo;

	public static TextureRegion mSoundOff;

	public static TextureRegion mSoundOn;

	public static TextureRegion[][] player_back;

	public static TextureRegion[][] players;

	public static TextureRegion[][] piece_red;

	public static TextureRegion[][] piece_green;

	public static TextureRegion mUndoCounterBack;

	public static TextureRegion mMenu_button;

	public static TextureRegion mTwitter_button;

	public static TextureRegion mFb_button;

	public static TextureRegion mOptions;

	public static TextureRegion mOptions_button;

	public static TextureRegion mStart_button;

	public static TextureRegion mTwoplayer_button;

	public static TextureRegion mOneplayer_button;




	public static TextureRegion mMainmenu;
	public static Sound moveFx;
	public static Sound clickFx;
	public static Sound chatFx;




	public static TextureRegion playerFirst;
	public static TextureRegion androidFirst;

	@Override
	public Skin getSkin() {
		// Builds the skin only when none exists. Unlike loadSkin, it sets no font filter or scale,
		// and once it has built the skin, loadSkin's null check skips that setup.
		if (skin == null) {
			FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
			skin = new Skin (skinFile);
		}
		return skin;
	}
	
	
	public static TextureAtlas getAtlas() {
		if (imageAtlas == null) {
			imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
		}
		return imageAtlas;
	}


	@Override
	public void loadAll() {
		// Must run first: both getAtlas and loadSkin build only when their field is null, so
		// clearing the fields makes this call reload both from file.
		releaseResources();
		loadImages();
		// This is the first getAtlas call after the reset, so the atlas is read from file here and
		// reused by loadAnimations.
		loadButtons();
		loadFonts();
		loadAnimations();
		loadSkin();
		loadSoundsAndMusics();
	}

	private static void releaseResources() {
		skin = null;
		imageAtlas = null;
	}


	@Override
	public void loadImages() {
		// Each background is the 480 by 800 area at the top-left of its own texture.
		mMainmenu = new TextureRegion(loadTexture("gfx/main-menu.jpeg"),0,0,480,800);
		mGameboard_8 = new TextureRegion(loadTexture("gfx/board-8.jpeg"),0,0,480,800);
		mOptions = new TextureRegion(loadTexture("gfx/options.jpg"),0,0,480,800);
		
		// Linear filtering smooths these textures when they are drawn at sizes other than their
		// own.
		mMainmenu.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mOptions.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		mGameboard_8.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

	}

	@Override
	public void loadTextureAtlas() {
	}

	public void loadButtons() {
		mOneplayer_button = Assets.getAtlas().findRegion("one-player-button");
		mTwoplayer_button = Assets.getAtlas().findRegion("two-player-button");	
		mOptions_button = Assets.getAtlas().findRegion("options-button");	
		mFb_button = Assets.getAtlas().findRegion("small-button-facebook");	
		mTwitter_button = Assets.getAtlas().findRegion("small-button-twitter");	
		mStart_button = Assets.getAtlas().findRegion("start-button");	
		mMenu_button = Assets.getAtlas().findRegion("menu-button");	
		mTipImage = Assets.getAtlas().findRegion("tip");	
		mUndoCounterBack = Assets.getAtlas().findRegion("count-back");	
		mBack = Assets.getAtlas().findRegion("misc-back");	
		mUndo = Assets.getAtlas().findRegion("misc-undo");	
		mReset = Assets.getAtlas().findRegion("misc-reset");	
		
		// split returns a [row][column] grid of 64-pixel tiles. Only row 0 is used: the sound-on
		// icon is in column 0 and sound-off in column 1, so the region must be at least 128 pixels
		// wide.
		TextureRegion[][] tmp = Assets.getAtlas().findRegion("misc-sound")
				.split(64,64);
		mSoundOn = tmp[0][0];
		mSoundOff = tmp[0][1];
		
		// The piece grids are kept whole, indexed [row][column] as split returns them, with
		// 48-pixel tiles.
		piece_green = Assets.getAtlas().findRegion("piece_green")
				.split(48,48);

		piece_red = Assets.getAtlas().findRegion("piece_red")
				.split(48,48);
		
		// Same two-tile layout as the sound icons: column 0 feeds playerFirst and column 1 feeds
		// androidFirst.
		tmp = Assets.getAtlas().findRegion("who-first-two")
				.split(64,64);
		playerFirst = tmp[0][0];
		androidFirst = tmp[0][1];
		mInfoButton = Assets.getAtlas().findRegion("info-button");	
		mCloseButton = Assets.getAtlas().findRegion("close");	
		// player_back is cut into 100-pixel tiles and players into 64-pixel tiles.
		player_back = Assets.getAtlas().findRegion("player-back")
				.split(100,100);
		players = Assets.getAtlas().findRegion("players")
				.split(64,64);
	}

	@Override
	public void loadFonts() {
		// The false flag leaves the glyphs unflipped, so the y axis points up.
		font = new BitmapFont(Gdx.files.internal("font/JackStory.fnt"), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}


	@Override
	public void loadAnimations() {
		TextureRegion regionWin = Assets.getAtlas().findRegion("win");		
		TextureRegion[] framesWin = new TextureRegion[3];
		for (int i = 0; i < 3; i++) {
			// Cuts the strip into three equal frames side by side. Because of integer division, a
			// 300-pixel strip gives frames at x 0, 100 and 200, each 100 wide, while a 302-pixel
			// strip drops its last 2 pixels.
			framesWin[i] = new TextureRegion (regionWin, regionWin.getRegionWidth()/3*i, 0,  regionWin.getRegionWidth()/3, regionWin.getRegionHeight());
		}	
		// At 0.4 seconds per frame, one pass through the three frames lasts 1.2 seconds.
		winEmoji = new Animation<TextureRegion>(0.4f,framesWin);
		
		TextureRegion[] framesLose = new TextureRegion[6];
		TextureRegion regionLose = Assets.getAtlas().findRegion("lose");
		for (int i = 0; i < 6; i++) {
			// Six frames, each one-sixth of the strip width by integer division; at 0.3 seconds
			// per frame, one pass lasts 1.8 seconds.
			framesLose[i] = new TextureRegion (regionLose, regionLose.getRegionWidth()/6*i, 0,  regionLose.getRegionWidth()/6, regionLose.getRegionHeight());
		}	
		loseEmoji = new Animation<TextureRegion>(0.3f,framesLose);
	}

	@Override
	public void loadSkin() {
		// The default-font filter and scale below are applied only when this method creates the
		// skin itself.
		if (skin == null) {
			FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
			skin = new Skin (skinFile);
			skin.getFont("default-font").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// Scales the default font by the world size ratio; for example, a ratio of 2 draws it
			// at twice its size.
			skin.getFont("default-font").getData().setScale(AppSettings.getWorldSizeRatio());
		}

	}

	@Override
	public void loadSoundsAndMusics() {
		// Each call creates new Sound objects and replaces the previous ones in these fields.
		moveFx = Gdx.audio.newSound(Gdx.files.internal("mfx/move.mp3"));
		
		clickFx = Gdx.audio.newSound(Gdx.files.internal("mfx/click.mp3"));
		chatFx = Gdx.audio.newSound(Gdx.files.internal("mfx/chat.wav"));
	}


}
