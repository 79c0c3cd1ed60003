/*
 * Robolectric tests of ConfigActivity, driven through Player's static helpers, which start the
 * title, follow each started intent, pass results back and let the main looper run after every
 * click. Each test reaches the config screen from the title or from the play screen and reads the
 * outcome from Global's static fields, SharedPreferences, the check boxes and Global.MediaPlayer's
 * shadow. The tests cover settings surviving a new start, deleting the save, music and effects
 * following the check boxes, and how the screen is left in each case.
 */
package jp.co.evbelio.flower.android.activity;

import static jp.co.evbelio.flower.android.activity.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

	@Test
	public void settingsAreKeptAcrossANewStart() {
		// Each of the four boxes below is clicked once, so each flips. The later expected [false,
		// true, false, false] therefore means the screen opened with them at true, false, true,
		// true.
		ActivityController<TitleActivity> title = start();
		click(title.get(), R.id.button_configure);
		ActivityController<ConfigActivity> config = open(title, ConfigActivity.class);
		((SeekBar) config.get().findViewById(R.id.seekBar_volume)).setProgress(40);
		for (int box : new int[] {R.id.checkBox_showarrow, R.id.checkBox_pointer, R.id.checkBox_sound, R.id.checkBox_effect}) {
			click(config.get(), box);
		}
		// The screen is left by the Back key here, not by a button; back() then asserts that the
		// config screen finished.
		pressBack(config.get());
		back(config, title);
		// Takes the title through its whole teardown, so the start() below builds a new
		// TitleActivity rather than resuming this one.
		title.pause().stop().destroy();

		title = start();
		assertEquals(40, Global.ConfigVolume);
		assertFalse(Global.ConfigArrow);
		assertTrue(Global.ConfigPointer);
		assertFalse(Global.ConfigSound);
		assertFalse(Global.ConfigEffect);
		// With sound off, the title music is still expected in the STARTED state, only at volume
		// 0.
		assertMusic(R.raw.music_title, 0f);
		click(title.get(), R.id.button_configure);
		ConfigActivity screen = open(title, ConfigActivity.class).get();
		assertEquals(40, ((SeekBar) screen.findViewById(R.id.seekBar_volume)).getProgress());
		// Joining the four states into one string reports every box in a single failure message.
		assertEquals("arrows, pointer, sound, effects", "[false, true, false, false]", Arrays.toString(new boolean[] {
				checked(screen, R.id.checkBox_showarrow), checked(screen, R.id.checkBox_pointer),
				checked(screen, R.id.checkBox_sound), checked(screen, R.id.checkBox_effect)}));
	}

	@Test
	public void deleteSaveDisablesContinue() {
		ActivityController<TitleActivity> title = start();
		// savedGame plays a new game, saves it with Save and Yes, and returns to the title, so
		// Continue starts out enabled.
		savedGame(title);
		click(title.get(), R.id.button_configure);
		ActivityController<ConfigActivity> config = open(title, ConfigActivity.class);
		click(config.get(), R.id.button_delete);
		yes();
		// The default is true, so the assertion fails both when the flag was left true and when
		// the key is missing. Delete must write false.
		assertFalse(config.get().getSharedPreferences(Define.PREFS_NAME, 0).getBoolean(Define.PREFS_SAVE_CONTINUE, true));
		click(config.get(), R.id.button_resume);
		back(config, title);
		// The title reads the deletion once back() hands it the result and resumes it; the
		// Continue button then shows the disabled picture.
		assertEquals(R.drawable.title_continue_disable, background(title.get().findViewById(R.id.button_continue)));
	}

	@Test
	public void musicAndEffectsFollowTheSoundSettings() {
		ActivityController<TitleActivity> title = start();
		assertMusic(R.raw.music_title, 1f);
		click(title.get(), R.id.button_configure);
		ActivityController<ConfigActivity> config = open(title, ConfigActivity.class);
		// Turning sound off takes effect at once: the title music keeps playing, muted.
		click(config.get(), R.id.checkBox_sound);
		assertMusic(R.raw.music_title, 0f);
		click(config.get(), R.id.checkBox_effect);
		click(config.get(), R.id.button_resume);
		back(config, title);

		ActivityController<PlayActivity> play = newGame(title);
		assertMusic(R.raw.music_game, 0f);
		// A sound ID of 0 in the first effect slot is the test's sign that no effects were loaded
		// while effects were off.
		assertEquals("no effects loaded", 0, Global.SeDatas[0].getSoundID());
		// The play screen's buttons have no ids, so Player.button finds this one by its background
		// drawable.
		button(play.get(), R.drawable.common_button_config).performClick();
		config = open(play, ConfigActivity.class);
		click(config.get(), R.id.checkBox_sound);
		// Sound on from the play screen restores the game music to full volume before the screen
		// is left.
		assertMusic(R.raw.music_game, 1f);
		click(config.get(), R.id.checkBox_effect);
		click(config.get(), R.id.button_resume);
		back(config, play);
		assertMusic(R.raw.music_game, 1f);
		// After returning, the first effect slot holds a non-zero ID, so effects are loaded.
		assertNotEquals("effects loaded", 0, Global.SeDatas[0].getSoundID());
	}

	@Test
	public void openedFromTitleOrFromPlay() {
		ActivityController<TitleActivity> title = start();
		MediaPlayer music = Global.MediaPlayer;
		click(title.get(), R.id.button_configure);
		ActivityController<ConfigActivity> config = open(title, ConfigActivity.class);
		// From the title the To Title button is hidden (GONE), and Resume reports RESULT_CANCELED.
		assertEquals("no To Title from the title", View.GONE, config.get().findViewById(R.id.button_totitile).getVisibility());
		click(config.get(), R.id.button_resume);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(config.get()).getResultCode());
		back(config, title);
		// The same MediaPlayer object is kept, so opening settings did not restart the title
		// music.
		assertSame(music, Global.MediaPlayer);
		assertMusic(R.raw.music_title, 1f);

		ActivityController<PlayActivity> play = newGame(title);
		music = Global.MediaPlayer;
		// Resume and the Back key (0) return to play with its music; To Title ends the play screen.
		for (int leave : new int[] {R.id.button_resume, 0, R.id.button_totitile}) {
			button(play.get(), R.drawable.common_button_config).performClick();
			config = open(play, ConfigActivity.class);
			assertEquals(View.VISIBLE, config.get().findViewById(R.id.button_totitile).getVisibility());
			// A leave value of 0 selects the Back key; any other value is clicked as a button id.
			if (leave == 0) pressBack(config.get()); else click(config.get(), leave);
			// The result code is asserted only for button exits; the Back key's result is not
			// checked.
			if (leave != 0) {
				assertEquals(Activity.RESULT_OK, shadowOf(config.get()).getResultCode());
				// The TO_TITLE_FLAG extra is true only for To Title. Resume sends RESULT_OK with
				// the flag false.
				assertEquals(leave == R.id.button_totitile, shadowOf(config.get()).getResultIntent().getBooleanExtra("TO_TITLE_FLAG", false));
			}
			back(config, play);
			// The play screen finishes on its result only when To Title was chosen. Otherwise it
			// resumes with the same music object at full volume.
			assertEquals(leave == R.id.button_totitile, play.get().isFinishing());
			if (leave != R.id.button_totitile) {
				assertSame("play music kept", music, Global.MediaPlayer);
				assertMusic(R.raw.music_game, 1f);
			}
		}
		// The game music captured before the loop has reached END once To Title ended the play
		// screen.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		back(play, title);
		assertMusic(R.raw.music_title, 1f);
	}

	/**
	 * Reads a check box's state by view id; the cast fails if the id is not a CheckBox.
	 */
	private static boolean checked(Activity screen, int id) {
		return ((CheckBox) screen.findViewById(id)).isChecked();
	}
}
