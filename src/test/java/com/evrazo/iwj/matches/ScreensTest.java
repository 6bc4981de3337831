package com.evrazo.iwj.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evrazo.iwj.matches.bysc.Pushbysc;
import com.evrazo.iwj.matches.bysc.PushbyscReceiver;
import com.evrazo.iwj.matches.bysc.PushbyscService;
import com.evrazo.iwj.matches.scene.BriefScene;
import com.evrazo.iwj.matches.scene.GameScene;
import com.evrazo.iwj.matches.scene.LevelsScene;
import com.evrazo.iwj.matches.scene.PauseScene;
import com.evrazo.iwj.matches.scene.SelectModeScene;
import com.evrazo.iwj.matches.scene.Settings;
import com.evrazo.iwj.matches.scene.TitleScene;
import com.evrazo.iwj.matches.scene.WinScene;
import com.evrazo.iwj.matchesgame.R;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class ScreensTest extends GameTestBase {
	/**
	 * Takes the next started intent off Robolectric's queue, so each page a tap opens must be
	 * checked once and in order. A tap that starts nothing gives a null intent, and the test then
	 * fails with a NullPointerException rather than an assertion.
	 */
	private String nextPage() {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/**
	 * The visible sprite of the given texture in a scene, e.g. the filled dot of the level picker.
	 */
	private Sprite visibleSprite(Entity parent, String texture) {
		// Textures are compared by identity with the shared texture map entry, so only sprites
		// built from that region count. The first visible match is returned, and null means none
		// is shown.
		for (int c = 0; c < parent.getChildCount(); c++) {
			IEntity child = parent.getChild(c);
			if (child instanceof Sprite && child.isVisible() && ((Sprite) child).getTextureRegion() == GameActivity.getTextures().get(texture)) {
				return (Sprite) child;
			}
		}
		return null;
	}

	/**
	 * Starts level 1 from the title, as a player does, and closes its brief.
	 */
	private void playFirstLevel() {
		// Taps Play, then Shapes, then the first tile of the level grid. The 400 ms idle lets the
		// brief come up before the tap at (270, 300) closes it.
		tap(326, 570);
		tap(274, 330);
		tap(123, 172);
		idle(400);
		tap(270, 300);
	}

	/**
	 * Wins level 1 by moving its stray match.
	 */
	private void winFirstLevel() {
		// Put toggles a slot: the first call takes the stray match out of column 4, and the second
		// lays it in column 3. Together they make the one move that wins level 1 and opens the win
		// overlay.
		scene().getGrid().put(4, 1, 1);
		scene().getGrid().put(3, 1, 1);
	}

	@Test
	public void titleOpensTheSocialPagesThePromosAndTheModePicker() {
		tap(64, 64);
		assertEquals(activity.getString(R.string.facebook), nextPage());
		tap(164, 64);
		assertEquals(activity.getString(R.string.gplus), nextPage());
		tap(264, 64);
		assertEquals(activity.getString(R.string.vk), nextPage());
		// Both the corner icon at (60, 808) and the banner at (270, 818) open the same store page.
		idle(600);
		tap(60, 808);
		assertEquals("market://details?id=com.example.gametwo", nextPage());
		tap(270, 818);
		assertEquals("market://details?id=com.example.gametwo", nextPage());
		// After 11 s of engine time, both promo spots open the other game's page instead.
		idle(11000);
		tap(60, 808);
		assertEquals("market://details?id=com.example.gameone", nextPage());
		tap(270, 818);
		assertEquals("market://details?id=com.example.gameone", nextPage());
		// Play is selected while pressed, and a touch that leaves it doesn't play
		Sprite play = visibleSprite((TitleScene) child(), "button_play");
		touch(MotionEvent.ACTION_DOWN, 326, 570);
		assertEquals(1.2f, play.getScaleX(), 0);
		// Moving outside the button before lifting should reset it and keep the title.
		touch(MotionEvent.ACTION_MOVE, 326, 900);
		touch(MotionEvent.ACTION_UP, 326, 900);
		assertEquals(1f, play.getScaleX(), 0);
		assertTrue(child() instanceof TitleScene);
		tap(326, 570);
		assertTrue(child() instanceof SelectModeScene);
	}

	@Test
	public void modePickerSetsTheModeAndOpensItsLevels() {
		tap(326, 570);
		tap(274, 564);
		assertEquals(GameScene.Mode.NUMBERS, scene().getMode());
		// Numbers mode offers 300 levels and Shapes 150, so levelsInGame shows which mode built
		// the picker.
		assertEquals(300, ((LevelsScene) child()).levelsInGame);
		tap(44, 63); // main menu
		assertTrue(child() instanceof TitleScene);
		tap(326, 570);
		tap(274, 330);
		assertEquals(GameScene.Mode.SHAPES, scene().getMode());
		assertEquals(150, ((LevelsScene) child()).levelsInGame);
	}

	@Test
	public void levelPickerOpensOnlyTheSavedLevelsAndTurnsPages() {
		tap(326, 570);
		tap(274, 330);
		LevelsScene levels = (LevelsScene) child();
		tap(229, 172); // level 2 is locked
		idle(400);
		assertTrue(child() == levels);
		// The filled dot marks the current page. It sits at x 182 on the first page and moves 23
		// to the right for each page turned.
		assertEquals(182, visibleSprite(levels, "circle_filled").getX(), 0);
		// A leftward drag from x 480 to 60, with short idles between events, turns one page. The
		// 500 ms idle lets the slide finish.
		touch(MotionEvent.ACTION_DOWN, 480, 500);
		idle(30);
		touch(MotionEvent.ACTION_MOVE, 300, 500);
		idle(30);
		touch(MotionEvent.ACTION_UP, 60, 500);
		idle(500);
		assertEquals(182 + 23, visibleSprite(levels, "circle_filled").getX(), 0);
		tap(261, 716); // back, opened from the start
		assertTrue(child() instanceof TitleScene);
		playFirstLevel();
		tap(475, 40); // pause
		tap(256, 233); // levels
		assertTrue(child() instanceof LevelsScene);
		tap(261, 716); // back, opened from a game
		// Back from a picker opened through pause returns to the bare level, unlike back from the
		// title's picker.
		assertNull(child());
	}

	@Test
	public void gameButtonsShowTheBriefResetPauseAndTips() {
		playFirstLevel();
		tap(292, 40); // info
		assertTrue(child() instanceof BriefScene);
		tap(270, 300);
		// Taking the stray match out before reset checks that reset puts it back and shows the
		// brief again.
		scene().getGrid().put(4, 1, 1);
		tap(383, 40); // reset
		assertTrue(child() instanceof BriefScene);
		assertTrue(scene().getGrid().getPositions()[4][1][1] != null);
		tap(270, 300);
		tap(475, 40);
		assertTrue(child() instanceof PauseScene);
		tap(100, 60); // main menu
		assertTrue(child() instanceof TitleScene);
		// With the title overlay cleared, the game scene's own tips button at (493, 814) gets the
		// tap.
		scene().clearChildScene();
		tap(493, 814); // tips
		Dialog tips = ShadowDialog.getLatestDialog();
		assertEquals("Open the pause menu and tap \"Solution\" to see the answer.", ((TextView) tips.findViewById(R.id.tip4)).getText().toString());
		tips.findViewById(R.id.closeTutorial).performClick();
		assertFalse(tips.isShowing());
	}

	@Test
	public void levelFiveBriefIsFollowedByItsHint() {
		// Index 4 is the fifth level. Its brief is followed by a hint overlay, so only the second
		// tap leaves no child scene.
		scene().setMode(GameScene.Mode.SHAPES);
		scene().startLevel(4);
		tap(270, 300);
		idle(50);
		assertTrue(visibleText(child()).contains("inside the"));
		tap(270, 300);
		assertNull(child());
	}

	@Test
	public void winOverlayGoesOnAndProgressOnlyGrows() {
		playFirstLevel();
		winFirstLevel();
		// Tapping the win overlay of a level that is not the last opens the next level's brief,
		// and the scene shows "Level: 2".
		tap(270, 400);
		assertTrue(child() instanceof BriefScene);
		assertTrue(visibleText(scene()).contains("Level: 2"));
		// Index 149 has no level data and loads level 1's layout, so the same two puts win it. As
		// the last of the 150 Shapes levels, it shows the congratulations sprite, saves 150 and
		// returns to the title on tap.
		scene().startLevel(149);
		winFirstLevel();
		assertTrue(visibleSprite((WinScene) child(), "congrats_text") != null);
		assertEquals(150, Settings.load());
		tap(270, 400);
		assertTrue(child() instanceof TitleScene);
		// Winning level 1 again leaves 150 saved, because progress only grows.
		scene().startLevel(0);
		winFirstLevel();
		assertEquals(150, Settings.load());
		// Progress is kept per mode, and Numbers has none yet.
		scene().setMode(GameScene.Mode.NUMBERS);
		assertEquals(0, Settings.load());
	}

	@Test
	public void backKeyStepsOutOfAnOverlayOrAsksToExit() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button dismisses the exit dialog without finishing. The 10 ms idle lets the
		// dismissal run before the check.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(exit.isShowing() || activity.isFinishing());
		playFirstLevel();
		tap(475, 40);
		// With the pause overlay up, back closes it instead of asking to exit. The next back, on
		// the bare level, shows the same exit dialog again.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertNull(child());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumeShowsThePauseOverlayOverALevelAndTellsAnalytics() {
		// The counts include the launch: setup resumes once and each of the two pause/resume
		// cycles adds one pause and one resume, giving 2 pauses and 3 resumes.
		controller.pause().resume();
		assertTrue(child() instanceof TitleScene);
		playFirstLevel();
		controller.pause().resume();
		assertTrue(child() instanceof PauseScene);
		assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("onPause GameActivity")).count());
		assertEquals(3, ShadowLog.getLogsForTag("MobclickAgent").stream().filter(l -> l.msg.equals("onResume GameActivity")).count());
	}

	@Test
	public void encodeLogsTheGridAsLevelData() {
		playFirstLevel();
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.encode));
		// Triples are in figure coordinates, one column and row less than the grid. For example,
		// the stray match at grid (4, 1, 1) is logged as [3,0,1].
		assertEquals("\"shape\": [[0,0,0],[0,0,1],[0,1,0],[1,0,0],[1,0,1],[1,1,0],[3,0,1]]", ShadowLog.getLogsForTag("Puzzles").get(0).msg);
	}

	@Test
	public void pushGlueIsRegisteredAndRunsOnTheStandIns() throws Exception {
		PackageManager packages = activity.getPackageManager();
		// Each lookup throws NameNotFoundException unless the manifest registers the component,
		// hence the throws clause.
		packages.getActivityInfo(new ComponentName(activity, Pushbysc.class), 0);
		packages.getReceiverInfo(new ComponentName(activity, PushbyscReceiver.class), 0);
		packages.getServiceInfo(new ComponentName(activity, PushbyscService.class), 0);
		Robolectric.buildActivity(Pushbysc.class).setup();
		new PushbyscReceiver().onReceive(activity, new Intent("push"));
		Robolectric.buildService(PushbyscService.class).create();
		// One PushSdk entry each, from the activity, the receiver and the service, makes three.
		assertEquals(3, ShadowLog.getLogsForTag("PushSdk").size());
	}
}
