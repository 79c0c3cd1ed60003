package jp.co.evbelio.flower.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/** Passes screens on as Android does: the screen left pauses, the next one starts, results go back. */
final class Flow {

	/** Starts the app at its title screen; the host's media player plays every source for a second. */
	static ActivityController<TitleActivity> start() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		return Robolectric.buildActivity(TitleActivity.class).setup();
	}

	/** Opens the screen that {@code from} has just started. */
	static <T extends Activity> ActivityController<T> open(ActivityController<?> from, Class<T> screen) {
		Intent intent = shadowOf(from.get()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		from.pause();
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** The finished {@code child} pauses, {@code parent} gets its result and resumes unless it finished too. */
	static void back(ActivityController<?> child, ActivityController<?> parent) {
		Activity c = child.get();
		assertTrue(c.isFinishing());
		if (c.isResumed()) child.pause();
		shadowOf(parent.get()).receiveResult(c.getIntent(), shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		if (!parent.get().isFinishing()) parent.resume();
		child.stop().destroy();
		idle(10);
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

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle(10);
	}

	static void yes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
	}

	static void pressBack(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** The play screen's buttons have no ids: found by the picture the player sees. */
	static View button(Activity screen, int drawable) {
		View found = find(screen.getWindow().getDecorView(), drawable);
		assertTrue(found != null);
		return found;
	}

	private static View find(View view, int drawable) {
		if (view instanceof Button && background(view) == drawable) return view;
		for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
			View found = find(group.getChildAt(i), drawable);
			if (found != null) return found;
		}
		return null;
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Checks the music that Global.MediaPlayer plays and its volume. */
	static void assertMusic(int raw, float volume) {
		ShadowMediaPlayer music = shadowOf(Global.MediaPlayer);
		assertEquals(raw, music.getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, music.getState());
		assertEquals(volume, music.getLeftVolume(), 0f);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Time passes and the host draws a frame (smooth scrolls move in the draw pass). */
	static void frame(Activity screen) {
		idle(500);
		View root = screen.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
	}
}
