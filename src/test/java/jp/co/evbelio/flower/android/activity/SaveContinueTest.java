package jp.co.evbelio.flower.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/** Play screen Save -> Yes, then the title's Continue: Resume, Back, and Load into the saved game. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.co.evbelio.flower.android") // the app reads the host's clock
public class SaveContinueTest {

	private static String text(ActivityController<?> screen, int id) {
		return ((TextView) screen.get().findViewById(id)).getText().toString();
	}

	@Test
	public void saveThenContinue() {
		File shot = new File(Define.SAVE_FILE_PATH, Define.SAVE_FILE_NAME);
		shot.getParentFile().mkdirs(); // the app's data folder, there on a device
		shot.delete();
		Player p = new Player();
		Player.click(p.title.get(), R.id.button_continue);
		assertNull("no save, no continue", Shadows.shadowOf(p.title.get()).getNextStartedActivity());

		p.newGame();
		p.tap(205, 180); // lamp on, its head turned twice
		p.tap(180, 225);
		p.tap(180, 225);
		p.go(Player.RIGHT);
		// 1 h 2 min 3.5 s into the game (the dialog itself takes a few ms of the host's clock)
		ShadowSystemClock.advanceBy(Duration.ofMillis(Global.StartTime + 3_723_500 - ShadowSystem.currentTimeMillis()));
		Player.button(p.play.get(), R.drawable.common_button_save_b).performClick();
		Player.yes();
		p.frames(2); // Yes runs on the main looper, then the GL thread writes the screenshot
		assertTrue(shot.length() > 0);
		SharedPreferences prefs = p.play.get().getSharedPreferences(Define.PREFS_NAME, 0);
		long saved = prefs.getLong("save_update", 0);
		assertTrue(prefs.getBoolean("save_continue", false));
		assertEquals(4, prefs.getInt("save_start_scene", 0));
		long total = prefs.getLong("save_total", 0);
		assertEquals(saved - Global.StartTime, total);
		assertTrue(prefs.getBoolean("save_flags_lamp", false));
		assertEquals(2, prefs.getInt("save_flags_lamp_state", 0));
		p.go(Player.LEFT);
		p.tap(205, 180); // lamp off after the save
		Player.pressBack(p.play.get());
		Player.back(p.play, p.title);

		for (int way = 0; way < 2; way++) { // the Back button, then the Back key
			MediaPlayer titleMusic = Global.MediaPlayer;
			Player.click(p.title.get(), R.id.button_continue);
			ActivityController<ContinueActivity> cont = Player.open(p.title, ContinueActivity.class);
			assertEquals(String.format("%ty/%<tm/%<td %<tH:%<tM", saved), text(cont, R.id.textView_savedate));
			assertEquals("01:02:03", text(cont, R.id.textView_totaltime));
			assertEquals(320, cont.get().findViewById(R.id.imageView_screen).getBackground().getIntrinsicHeight());
			if (way == 0) {
				Player.click(cont.get(), R.id.button_resume);
			} else {
				Player.pressBack(cont.get());
			}
			Player.back(cont, p.title);
			assertSame(titleMusic, Global.MediaPlayer);
			assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(titleMusic).getState());
		}

		Player.click(p.title.get(), R.id.button_continue);
		ActivityController<ContinueActivity> cont = Player.open(p.title, ContinueActivity.class);
		Player.click(cont.get(), R.id.button_load);
		Player.back(cont, p.title);
		p.startPlay(Player.open(p.title, PlayActivity.class));
		assertEquals(4, Global.SceneMode);
		assertTrue(GameFlags.LampFlag);
		assertEquals(2, GameFlags.LampStateNum);
		assertEquals(total, Global.TotalTime);
		assertEquals(ShadowMediaPlayer.State.STARTED, Shadows.shadowOf(Global.MediaPlayer).getState());
	}
}
