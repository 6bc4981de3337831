package com.evrazo.iwj.matches;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evrazo.iwj.matches.scene.GameScene;
import com.evrazo.iwj.matchesgame.R;

import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts GameActivity as the launcher does and touches its surface as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	private long downTime;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	protected GameScene scene() {
		return GameActivity.getScene();
	}

	protected Scene child() {
		return scene().getChildScene();
	}

	/**
	 * Lets the main looper, and so the engine, run for the given time.
	 */
	protected void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Sends one touch at a point of the 540x960 camera to the render surface.
	 */
	protected void touch(int action, float x, float y) {
		View surface = activity.findViewById(R.id.game_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x * surface.getWidth() / 540f, y * surface.getHeight() / 960f, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * A finger down and up again at a point, then a moment for the engine.
	 */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/**
	 * Taps the middle of a shape.
	 */
	protected void tap(RectangularShape shape) {
		float[] middle = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(middle[0], middle[1]);
	}

	/**
	 * The texts shown by an entity and its children, in order.
	 */
	protected static String visibleText(IEntity entity) {
		if (!entity.isVisible()) {
			return "";
		}
		String text = entity instanceof Text ? ((Text) entity).getText() : "";
		for (int c = 0; entity instanceof Entity && c < ((Entity) entity).getChildCount(); c++) {
			text += visibleText(((Entity) entity).getChild(c));
		}
		return text;
	}
}
