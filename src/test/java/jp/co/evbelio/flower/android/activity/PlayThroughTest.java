/*
 * Plays one whole game end to end. Player drives the play screen's GL view with taps at points of
 * its 320x320 field, each tap taking two frames of 33 ms. Every puzzle is solved in an order where
 * earlier states enable later ones: the lamp, the frog, the juice, the window, the roof buttons,
 * the leaves and the key pad. The test then checks the ending screen's points and the return to
 * the title. The host clock is instrumented, so elapsed play time feeds the time bonus.
 */
package jp.co.evbelio.flower.android.activity;

import static jp.co.evbelio.flower.android.activity.Player.BOTTOM;
import static jp.co.evbelio.flower.android.activity.Player.LEFT;
import static jp.co.evbelio.flower.android.activity.Player.RIGHT;
import static jp.co.evbelio.flower.android.activity.Player.TOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

/** A new game from the title screen, every puzzle solved by touch, the ending screen, To Title. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.co.evbelio.flower.android") // the app reads the host's clock
public class PlayThroughTest {
	/**
	 * Set at the start of the test and shared by see and go.
	 */
	private Player p;

	/**
	 * Taps and checks the footer text the tap leaves.
	 */
	private void see(int x, int y, int text) {
		p.tap(x, y);
		assertEquals(p.text(text), p.footer());
	}

	/**
	 * Taps an arrow or an exit point, waits out the 8-frame fade, and checks which scene the game
	 * is in.
	 */
	private void go(int[] arrow, int scene) {
		p.go(arrow);
		assertEquals(scene, Global.SceneMode);
	}

	@Test
	public void newGameToEndingScreenAndBackToTitle() {
		p = new Player().newGame();
		// A new game begins in scene 3, room 1.
		assertEquals(3, Global.SceneMode);
		Player.assertMusic(R.raw.music_game, 1f);
		see(205, 180, R.string.play_room1_1); // lamp switch on
		see(180, 225, R.string.play_room1_3); // lamp head, twice: it points at the flower
		see(180, 225, R.string.play_room1_3);
		see(30, 200, R.string.play_room1_5);
		go(new int[] {120, 180}, 0); // the desk: the frog
		see(100, 130, R.string.play_flog1_1);
		see(70, 171, R.string.play_flog1_3);
		see(70, 171, R.string.play_flog1_5);
		see(70, 171, R.string.play_flog1_2);
		see(230, 150, R.string.play_flog1_4);
		go(BOTTOM, 3);
		go(RIGHT, 4);
		see(190, 175, R.string.play_room2_1); // blueberry juice
		// The footer changes only after time passes: 50 frames are 1650 ms of looper time.
		p.frames(50);
		assertEquals(p.text(R.string.play_room2_4), p.footer());
		see(125, 180, R.string.play_room2_5);
		go(RIGHT, 5);
		see(100, 180, R.string.play_room3_5); // the door is locked
		go(new int[] {228, 300}, 1); // the window view: the picture
		see(265, 168, R.string.play_pic1_1);
		// 400 frames, 13200 ms, let the juice fade the picture.
		p.frames(400); // the juice fades the picture
		see(265, 168, R.string.play_pic1_4);
		go(BOTTOM, 5);
		see(255, 280, R.string.play_room3_2); // the window shuts: dark
		go(RIGHT, 6);
		go(RIGHT, 3);
		// 91 frames, 3003 ms, pass before room 1 shows play_room1_4.
		p.frames(91);
		assertEquals(p.text(R.string.play_room1_4), p.footer());
		go(TOP, 2);
		see(242, 125, R.string.play_roof_7); // buttons bottom right, bottom left, top left
		see(211, 125, R.string.play_roof_5);
		see(211, 181, R.string.play_roof_2);
		see(271, 180, R.string.play_roof_8);
		go(BOTTOM, 6);
		see(160, 200, R.string.play_room4_1);
		// Five taps on three leaf spots, two of them hit twice; each tap shows the same text.
		for (int[] leaf : new int[][] {{247, 87}, {252, 62}, {252, 62}, {281, 32}, {281, 32}}) {
			see(leaf[0], leaf[1], R.string.play_room4_2);
		}
		p.frames(160);
		assertEquals(p.text(R.string.play_room4_5), p.footer());
		go(LEFT, 5);
		go(LEFT, 4);
		see(190, 145, R.string.play_room2_6); // the hidden key pad
		// The key pad's code is entered as 6, 8, 2, 8 by the keys' coordinates.
		see(156, 202, R.string.play_room2_1_6);
		see(125, 171, R.string.play_room2_1_8);
		see(125, 231, R.string.play_room2_1_2);
		see(125, 171, R.string.play_room2_8);
		go(RIGHT, 5);
		assertEquals(p.text(R.string.play_room3_4), p.footer());
		// Scene 7 is the open door that starts the clear scene.
		go(new int[] {100, 180}, 7); // the door opens

		// toEnding runs frames until the clear figure ends or 400 frames pass. It then taps,
		// returns to the title and opens the ending screen.
		ActivityController<EndingActivity> ending = p.toEnding();
		assertTrue(Global.ClearCharactorEndFlag && Global.ClearFlowerEndFlag);
		Player.assertMusic(R.raw.music_clear, 1f);
		int bonus = Global.ClearTimeBonus;
		// The bonus falls as play time grows (PlayRulesTest's clearAt gets 2999 at 600.5 s), so
		// this short run lands between 3500 and 3600.
		assertTrue(bonus > 3500 && bonus < 3600);
		assertEquals("1000", ((TextView) ending.get().findViewById(R.id.textView_ending_clearpoint)).getText().toString());
		assertEquals("" + bonus, ((TextView) ending.get().findViewById(R.id.textView_ending_timebonus)).getText().toString());
		// The total is the 1000 clear points plus the bonus.
		assertEquals("" + (1000 + bonus), ((TextView) ending.get().findViewById(R.id.textView_ending_totalpoint)).getText().toString());
		Player.click(ending.get(), R.id.button_ending_totitle);
		Player.back(ending, p.title);
		assertFalse(p.title.get().isFinishing());
		Player.assertMusic(R.raw.music_title, 1f);
		// Back on the title, New Game has its listener again and the title music plays at full
		// volume.
		assertTrue(p.title.get().findViewById(R.id.button_gamestart).hasOnClickListeners());
	}
}
