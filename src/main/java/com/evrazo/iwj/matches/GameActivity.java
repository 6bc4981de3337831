/*
 * Hosts the game in an Android activity whose layout holds the AndEngine render surface, and
 * publishes itself through a static INSTANCE so scenes and helpers can reach its fonts, textures,
 * camera and current scene. The engine calls onLoadEngine, then onLoadResources, then onLoadScene.
 * Those calls build the exit dialog, a fixed 540x960 camera and the engine; then load every image
 * in the graphics asset folder and five fonts into maps keyed by short names; and finally return a
 * GameScene. Back presses close an open child scene during a game or ask to exit, and a dev-only
 * menu can trigger shape encoding.
 */
package com.evrazo.iwj.matches;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evrazo.iwj.matches.scene.GameScene;
import com.evrazo.iwj.matches.style.ShadowFont;
import com.evrazo.iwj.matchesgame.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.MathUtils;

public class GameActivity extends LayoutGameActivity {
	private AlertDialog exitDialog;

	static final int DIALOG_TUTORIAL_ID = 0;
	static final int DIALOG_GAMEOVER_ID = 1;
	private String[] fileNames;

	private int currentDisplayWidth;
	private int currentDisplayHeight;
	/**
	 * Set by the constructor to the newest activity; every static accessor here dereferences it,
	 * so they fail if called before an activity exists.
	 */
	public static GameActivity INSTANCE;

	/**
	 * Camera size in scene units: game coordinates are 540 by 960 on every device, and the engine
	 * scales that to the real screen.
	 */
	public static final float SCREEN_WIDTH = 540;
	public static final float SCREEN_HEIGHT = 960;

	/**
	 * Filled in onLoadResources under the keys g32, g40, g72, g72brown and g48brown; lookups
	 * before that return null.
	 */
	private Map<String, Font> fonts = new HashMap<String, Font>();

	/**
	 * Keyed by asset file name up to its first dot, e.g. "name.png" is stored as "name".
	 */
	private Map<String, TextureRegion> textures = new HashMap<String, TextureRegion>();

    private Camera camera;

	/**
	 * Each entry must end with a slash: loadTextures strips the last slash to list the folder and
	 * appends file names to the full entry to open them.
	 */
	private String[] folderNameArray = new String[] { "gfx/960x540/" };

	public GameActivity() {
		INSTANCE = this;

	}

	public static Map<String, TextureRegion> getTextures() {
		return INSTANCE.textures;
	}

	public static Map<String, Font> getFonts() {
		return INSTANCE.fonts;
	}

	/**
	 * The cast holds only while the engine's scene is a GameScene, like the one built in
	 * onLoadScene.
	 */
	public static GameScene getScene() {
		return (GameScene) INSTANCE.getEngine().getScene();
	}

	public Camera getCamera() {
        return camera;
    }

	public int getCurrentDisplayWidth() {
        return currentDisplayWidth;
    }

    public int getCurrentDisplayHeight() {
        return currentDisplayHeight;
    }

    public static GameActivity get(){
		return INSTANCE;
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseAnalytics();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume can run before any scene has been loaded, so the scene resumes only once one
		// exists. MobclickAgent resumes every time, as it pauses every time.
		resumeAnalytics();
		if (getScene() != null) {
			getScene().onResume();
		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.game_rendersurfaceview;

	}

	@Override
	public Engine onLoadEngine() {
        // Built first so exitDialog exists before any back key press can reach onKeyDown.
        buildExitDialog();

		camera = new Camera(0, 0, GameActivity.SCREEN_WIDTH, GameActivity.SCREEN_HEIGHT);

        // get screen size
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        currentDisplayWidth = display.getWidth();
        currentDisplayHeight = display.getHeight();

		// The resolution policy gets the device's own width and height, so the surface keeps the
		// screen's ratio and the 540x960 camera is stretched to fit when the screen is not 9:16.
		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(currentDisplayWidth, currentDisplayHeight), camera);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();

		return new Engine(engineOptions) {
		};
	}

	@Override
	public void onLoadResources() {
		loadTextures(this, getEngine());
		// g32 and g40 use ShadowFont with white text; the bold georgiab faces loaded next use
		// plain Font.
		loadFont("fonts/georgia.ttf", 32, "g32");
		loadFont("fonts/georgia.ttf", 40, "g40");
		loadBoldWhite();
		loadBoldBrown();
		loadBoldBrownSmall();
	}

	/**
	 * Bold 64 px font in dark brown, stored as g72brown. Like the other font loaders, it gives the
	 * font its own 512x512 texture, loads that texture into the texture manager and then the font
	 * into the font manager.
	 */
	private void loadBoldBrown() {
		Texture goodFontTexture1 = new Texture(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace1 = Typeface.createFromAsset(getAssets(), "fonts/georgiab.ttf");
		Font goodFont1 = new Font(goodFontTexture1, goodTypeFace1, 64, true, Color.rgb(28, 9, 7));
		fonts.put("g72brown", goodFont1);

		this.mEngine.getTextureManager().loadTexture(goodFontTexture1);
		this.mEngine.getFontManager().loadFont(fonts.get("g72brown"));
	}

	/**
	 * Same as loadBoldBrown but 48 px, under g48brown.
	 */
	private void loadBoldBrownSmall() {
		Texture goodFontTexture1 = new Texture(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace1 = Typeface.createFromAsset(getAssets(), "fonts/georgiab.ttf");
		Font goodFont1 = new Font(goodFontTexture1, goodTypeFace1, 48, true, Color.rgb(28, 9, 7));
		fonts.put("g48brown", goodFont1);

		this.mEngine.getTextureManager().loadTexture(goodFontTexture1);
		this.mEngine.getFontManager().loadFont(fonts.get("g48brown"));
	}

	/**
	 * Bold white 64 px font under the key g72; the returned texture is the one the font draws
	 * from.
	 */
	private Texture loadBoldWhite() {
		Texture goodFontTexture = new Texture(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace = Typeface.createFromAsset(getAssets(), "fonts/georgiab.ttf");
		Font goodFont = new Font(goodFontTexture, goodTypeFace, 64, true, Color.WHITE);
		fonts.put("g72", goodFont);

		this.mEngine.getTextureManager().loadTexture(goodFontTexture);
		this.mEngine.getFontManager().loadFont(fonts.get("g72"));
		return goodFontTexture;
	}

	/**
	 * Loads a shadowed white font from the asset path at the given size and registers it under
	 * name; a second call with the same name replaces the map entry while the earlier font stays
	 * in the font manager.
	 */
	private void loadFont(String path, int size, String name) {
		Texture goodFontTexture = new Texture(512, 512, TextureOptions.BILINEAR);
		Typeface goodTypeFace = Typeface.createFromAsset(getAssets(), path);
		Font goodFont = new ShadowFont(goodFontTexture, goodTypeFace, size, true, Color.WHITE);
		fonts.put(name, goodFont);

		this.mEngine.getTextureManager().loadTexture(goodFontTexture);
		this.mEngine.getFontManager().loadFont(fonts.get(name));
	}

	@Override
	public Scene onLoadScene() {
        // FPSLogger is an update handler that logs the frame rate while the engine runs.
        this.mEngine.registerUpdateHandler(new FPSLogger());
		return new GameScene(1);
	}

	@Override
	public void onLoadComplete() {
	}

	private void resumeAnalytics() {
		MobclickAgent.onResume(this);
	}

	private void pauseAnalytics() {
		MobclickAgent.onPause(this);
	}

	public void showAd() {
	}

	private void setkgbanner() {
	}

	private void setvgmedia() {
	}

	private void setkgmedia() {
	}

	private void setes() {

	}

	private void setmenulogo() {

	}

	/**
	 * Makes one texture per image file, sized up to powers of two, and stores a region covering
	 * the image at the texture's top-left corner. Files are sorted by name, so when two names
	 * share the text before their first dot, the later one in sort order wins the key. Every file
	 * name must contain a dot, since the key is cut there.
	 */
	public void loadTextures(Context context, Engine pEngine) {

		BitmapFactory.Options opt = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream reads only the header and fills outWidth and
		// outHeight; the same options object is reused and overwritten for each file.
		opt.inJustDecodeBounds = true;

        for (int i = 0; i < folderNameArray.length; i++) {
            String folderPath = folderNameArray[i];

            // The base path lets createFromAsset below take the bare file name.
            TextureRegionFactory.setAssetBasePath(folderPath);
			try {
				fileNames = context.getResources().getAssets().list(folderPath.substring(0, folderPath.lastIndexOf("/")));
				Arrays.sort(fileNames);

				 for (int j = 0; j < fileNames.length; j++) {
					 String rscPath = folderPath.concat(fileNames[j]);
					 InputStream in = context.getResources().getAssets().open(rscPath);

					 // only the bounds are decoded, to size the texture to powers of two
					 BitmapFactory.decodeStream(in, null, opt);
					 int width = opt.outWidth;
					 int height = opt.outHeight;
					 // E.g. a 200x90 image gets a 256x128 texture; a side that is already a power
					 // of two, such as 256, stays as is.
					 if (!MathUtils.isPowerOfTwo(width)) {
						 width = MathUtils.nextPowerOfTwo(opt.outWidth);
					 }
					 if (!MathUtils.isPowerOfTwo(height)) {
						 height = MathUtils.nextPowerOfTwo(opt.outHeight);
					 }

					 Texture pTexture = new Texture(width, height, TextureOptions.BILINEAR);
					 String key = fileNames[j].substring(0, fileNames[j].indexOf("."));
					 textures.put(key, TextureRegionFactory.createFromAsset(pTexture, this, fileNames[j], 0, 0));
					 pEngine.getTextureManager().loadTexture(pTexture);
					 in.close();
				}
			}catch (IOException e) {
				e.printStackTrace();
				break;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// inflate the menu; this adds items to the action bar if it is present
		if (isDev()) {
			getMenuInflater().inflate(R.menu.game_menu, menu);
		}

		return true;
	}

	/**
	 * Reads a boolean resource through the static instance, so it needs an activity to exist.
	 */
	public static boolean isDev(){
		return get().getResources().getBoolean(R.bool.isDevMode);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// Only reachable from the dev menu inflated in onCreateOptionsMenu.
			case (R.id.encode):
				getScene().encodeShape();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			Scene scene=getEngine().getScene();
			// Back goes to the scene only when a child scene is open and a game has started;
			// otherwise, including before any scene exists, the exit dialog shows.
			if (scene!=null && scene.hasChildScene() && getScene().isGameStarted()) {
				scene.back();
			} else {
				exitDialog.show();
			}

			// The back key never reaches super.onKeyDown.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Activity.showDialog creates this once and reuses it on later calls. The tip4 string is a
		// MessageFormat pattern whose argument 0 is the solution string, so an apostrophe in it
		// must be doubled to appear.
		case DIALOG_TUTORIAL_ID: {
			dialog = new Dialog(this);
			dialog.setContentView(R.layout.tutorial);
			dialog.setTitle(getString(R.string.tips));
			TextView tip4TextView = dialog.findViewById(R.id.tip4);

			String tip4 = getString(R.string.tip4);

			tip4 = MessageFormat.format(tip4, getString(R.string.solution));

			tip4TextView.setText(tip4);

			Button closeButton = dialog.findViewById(R.id.closeTutorial);

			// dialog is assigned twice, so the listener captures this final copy instead.
			final Dialog finalDialog = dialog;
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finalDialog.cancel();
				}
			});

			break;
		}
			// Leaves dialog null, so no dialog is made for this id.
			case DIALOG_GAMEOVER_ID: {
				break;
			}
		}

		return dialog;
	}


	public void showTutorialDialog() {
		this.showDialog(DIALOG_TUTORIAL_ID);
	}

    private void buildExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only Yes, which finishes the activity, or No closes it.
        builder.setMessage(getString(R.string.exitDialogMessage))
                .setTitle(getString(R.string.exitDialogTitle))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        GameActivity.this.finish();
                    }
                })
                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        exitDialog = builder.create();
    }
}
