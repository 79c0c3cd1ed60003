package jp.co.evbelio.flower.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.stubs.GlStandIn;
import jp.co.evbelio.flower.android.view.PlayGlView;
import jp.co.evbelio.jakomo.R;

/**
 * Plays the host's part: starts the title screen, passes screens on and results back the way Android
 * does, clicks, the Back key, a sign-in's browser and time; on the play screen it runs the GL thread
 * (GlStandIn) and sends a finger's touches.
 */
final class Player {
	static final int FRAME_MS = 33, STEP_MS = 20;
	static final int[] BOTTOM = {160, 20}, LEFT = {20, 160}, RIGHT = {300, 160}, TOP = {160, 300};

	final GlStandIn gpu = new GlStandIn();
	final ActivityController<TitleActivity> title = start();
	ActivityController<PlayActivity> play;
	PlayGlView view;

	/** Starts the app at its title screen. */
	static ActivityController<TitleActivity> start() {
		// The device's media player: each piece lasts a day, so no loop comes round during a run.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86_400_000, 0));
		return Robolectric.buildActivity(TitleActivity.class).setup();
	}

	/** {@code from} started a screen: Android pauses {@code from}, then that screen comes up. */
	static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> type) {
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		from.pause();
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The finished {@code child} pauses, {@code parent} gets its result and resumes unless it finished too. */
	static void back(ActivityController<?> child, ActivityController<?> parent) {
		Activity c = child.get();
		assertTrue(c.isFinishing());
		if (c.isResumed()) child.pause();
		ShadowActivity done = shadowOf(c);
		shadowOf(parent.get()).receiveResult(c.getIntent(), done.getResultCode(), done.getResultIntent());
		if (!parent.get().isFinishing()) parent.resume();
		child.stop().destroy();
		idle(STEP_MS);
	}

	/** Title -> New Game -> Next: the play screen of a new game. */
	static ActivityController<PlayActivity> newGame(ActivityController<TitleActivity> title) {
		click(title.get(), R.id.button_gamestart);
		ActivityController<GamestartActivity> opening = open(title, GamestartActivity.class);
		click(opening.get(), R.id.button_next);
		back(opening, title);
		return open(title, PlayActivity.class);
	}

	/** A new game saved on the play screen (Save -> Yes), then Back to the title. */
	static void savedGame(ActivityController<TitleActivity> title) {
		ActivityController<PlayActivity> play = newGame(title);
		button(play.get(), R.drawable.common_button_save_b).performClick();
		yes();
		pressBack(play.get());
		back(play, title);
	}

	/** A tap on a view with a listener (a check box toggles without one). */
	static void click(Activity screen, int id) {
		View view = screen.findViewById(id);
		assertTrue(view.performClick() || view instanceof Checkable);
		idle(STEP_MS);
	}

	/** Yes on the dialog shown last. */
	static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(STEP_MS);
	}

	/** The user presses the Back key. */
	static void pressBack(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The play screen's buttons have no ids: found by the picture the player sees. */
	static View button(Activity screen, int drawable) {
		for (Button button : all(screen.getWindow().getDecorView(), Button.class)) {
			if (background(button) == drawable) return button;
		}
		fail("no button with picture " + drawable);
		return null;
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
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

	/** Checks the music that Global.MediaPlayer plays and its volume. */
	static void assertMusic(int raw, float volume) {
		ShadowMediaPlayer music = shadowOf(Global.MediaPlayer);
		assertEquals(raw, music.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		assertEquals(volume, music.getLeftVolume(), 0f);
	}

	/** Lets the main looper's clock run for millis (tick handlers reschedule themselves every millisecond). */
	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until done, for work that worker threads post back to it. */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Time passes and the host draws a frame of a view screen (smooth scrolls move in the draw pass). */
	static void frame(Activity screen) {
		idle(500);
		View root = screen.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** The browser: loads the page the WebView was sent to, with the user's answer to its form, and gives the page it leads to to the WebViewClient, which takes the app's own link instead of the WebView loading it. */
	static void answerPage(WebView web, String answer) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl() + "&" + answer).openConnection();
		con.setInstanceFollowRedirects(false);
		assertEquals(302, con.getResponseCode());
		assertTrue(con.getHeaderField("Location"), shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, con.getHeaderField("Location")));
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
	}

	/** A new game from the title, with the GL thread drawing on its play screen. */
	Player newGame() {
		return startPlay(newGame(title));
	}

	/** The play screen comes up and the GL thread starts drawing on its 320x320 view. */
	Player startPlay(ActivityController<PlayActivity> screen) {
		play = screen;
		view = all(play.get().getWindow().getDecorView(), PlayGlView.class).get(0);
		view.onSurfaceCreated(gpu.gl, null);
		view.onSurfaceChanged(gpu.gl, 320, 320);
		frame();
		return this;
	}

	/** One frame: the GL thread draws, then the main looper runs for a frame's time. */
	void frame() {
		view.onDrawFrame(gpu.gl);
		idle(FRAME_MS);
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
		back(play, title);
		return open(title, EndingActivity.class);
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

	String text(int id) {
		return title.get().getString(id);
	}
}
