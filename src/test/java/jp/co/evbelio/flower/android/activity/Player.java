package jp.co.evbelio.flower.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.stubs.GlStandIn;
import jp.co.evbelio.flower.android.view.PlayGlView;
import jp.co.evbelio.jakomo.R;

/**
 * Plays the host's part: starts the title screen, clicks, moves results back to the title the way
 * Android does, and on the play screen runs the GL thread (GlStandIn) and sends a finger's touches.
 */
final class Player {
	static final int FRAME_MS = 33;
	static final int[] BOTTOM = {160, 20}, LEFT = {20, 160}, RIGHT = {300, 160}, TOP = {160, 300};

	final GlStandIn gpu = new GlStandIn();
	final ActivityController<TitleActivity> title;
	ActivityController<PlayActivity> play;
	PlayGlView view;

	Player() {
		// The device's media player: each piece lasts a day, so no loop comes round during a run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
		title = Robolectric.buildActivity(TitleActivity.class).setup();
	}

	static void click(Activity screen, int id) {
		assertTrue(screen.findViewById(id).performClick());
	}

	/** The title started a screen: Android pauses the title, then that screen comes up. */
	<T extends Activity> ActivityController<T> open(Class<T> type) {
		Intent intent = Shadows.shadowOf(title.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		title.pause();
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** A screen finished: Android pauses it, hands its result to the title and resumes the title. */
	void close(ActivityController<? extends Activity> screen) {
		assertTrue(screen.get().isFinishing());
		screen.pause();
		ShadowActivity done = Shadows.shadowOf(screen.get());
		Shadows.shadowOf(title.get()).receiveResult(screen.getIntent(), done.getResultCode(), done.getResultIntent());
		title.resume();
		screen.stop().destroy();
	}

	/** Title game start, the opening screen's Next, then the play screen. */
	Player newGame() {
		click(title.get(), R.id.button_gamestart);
		ActivityController<GamestartActivity> opening = open(GamestartActivity.class);
		click(opening.get(), R.id.button_next);
		close(opening);
		return startPlay();
	}

	/** The play screen comes up and the GL thread starts drawing on its 320x320 view. */
	Player startPlay() {
		play = open(PlayActivity.class);
		view = all(play.get().getWindow().getDecorView(), PlayGlView.class).get(0);
		view.onSurfaceCreated(gpu.gl, null);
		view.onSurfaceChanged(gpu.gl, 320, 320);
		frame();
		return this;
	}

	/** One frame: the GL thread draws, then the main looper runs for a frame's time. */
	void frame() {
		view.onDrawFrame(gpu.gl);
		ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** A finger taps the screen where the game reads the point (x, y) of its 320x320 field. */
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	void tap(int[] xy) {
		tap(xy[0], xy[1]);
	}

	/** Taps, then waits out a scene change's fade. */
	void go(int[] xy) {
		tap(xy);
		frames(8);
	}

	private void touch(int action, int x, int y) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float scale = view.getHeight() / 320f;
		// GL y grows upward; the game reads TouchOffsetY above the finger.
		MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + x * scale,
				at[1] + (320 - y + Global.TouchOffsetY) * scale, 0);
		play.get().onTouchEvent(event);
		event.recycle();
	}

	/** The clear scene plays out; a tap then ends the game and the title opens the ending screen. */
	ActivityController<EndingActivity> toEnding() {
		for (int i = 0; i < 400 && !Global.ClearFigureEndFlag; i++) {
			frame();
		}
		tap(160, 160);
		close(play);
		return open(EndingActivity.class);
	}

	/** The play screen's footer text. */
	String footer() {
		for (TextView text : all(play.get().getWindow().getDecorView(), TextView.class)) {
			if (!(text instanceof Button)) {
				return text.getText().toString();
			}
		}
		return null;
	}

	/** The play screen's buttons: 0 save, 1 settings, 2 tweet, 3 hint. */
	Button button(int index) {
		return all(play.get().getWindow().getDecorView(), Button.class).get(index);
	}

	String text(int id) {
		return title.get().getString(id);
	}

	/** The user presses the Back key. */
	static void back(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static <T> List<T> all(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(all(((ViewGroup) view).getChildAt(i), type));
		}
		return found;
	}
}
