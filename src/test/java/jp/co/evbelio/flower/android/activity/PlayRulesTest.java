package jp.co.evbelio.flower.android.activity;

import static jp.co.evbelio.flower.android.activity.Player.BOTTOM;
import static jp.co.evbelio.flower.android.activity.Player.LEFT;
import static jp.co.evbelio.flower.android.activity.Player.RIGHT;
import static jp.co.evbelio.flower.android.activity.Player.TOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import jp.co.evbelio.flower.android.common.Define;
import jp.co.evbelio.flower.android.common.GameFlags;
import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.open_gl.TextureLoader;
import jp.co.evbelio.jakomo.R;

/** The rules the play-through rests on, each played on the play screen. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "jp.co.evbelio.flower.android") // the app reads the host's clock
public class PlayRulesTest {
	private static final int[] DESK = {120, 180}, WINDOW = {228, 300}, DOOR = {100, 180};

	/** Walks to a scene: frog and picture lead back by their arrows, rooms lead up to the roof. */
	private static void goTo(Player p, int scene) {
		for (int i = 0; i < 4 && Global.SceneMode != scene; i++) {
			int at = Global.SceneMode;
			if (at < 2) {
				p.go(BOTTOM);
			} else if (at == 2) {
				p.go(scene == 6 ? BOTTOM : scene == 5 || scene == 1 ? LEFT : scene == 4 ? TOP : RIGHT);
			} else if (scene == 0 && at == 3 || scene == 1 && at == 5) {
				p.go(scene == 0 ? DESK : WINDOW);
			} else {
				p.go(TOP);
			}
		}
		assertEquals(scene, Global.SceneMode);
	}

	@Test
	public void arrowsMoveAsTheTableSaysInEveryScene() {
		// rows: frog, picture, roof, room 1-4; columns: bottom, left, right, top; -1 stays
		int[][] table = {{3, 3, 3, 3}, {5, 5, 5, 5}, {6, 5, 3, 4}, {-1, 6, 4, 2}, {-1, 3, 5, 2}, {-1, 4, 6, 2}, {-1, 5, 3, 2}};
		int[][] arrows = {BOTTOM, LEFT, RIGHT, TOP};
		Player p = new Player().newGame();
		for (int scene = 0; scene < table.length; scene++) {
			for (int arrow = 0; arrow < 4; arrow++) {
				goTo(p, scene);
				p.go(arrows[arrow]);
				assertEquals("scene " + scene + " arrow " + arrow, table[scene][arrow] < 0 ? scene : table[scene][arrow], Global.SceneMode);
			}
		}
	}

	@Test
	public void keyPadOpensOnSixEightTwoEightAndAWrongKeyResets() {
		Player p = new Player().newGame();
		p.go(RIGHT);
		GameFlags.StarFlag = true; // the planets are lined up
		p.tap(190, 145);
		int[][] keys = {{125, 231}, {156, 202}, {125, 171}, {125, 202}}; // 2, 6, 8, 5
		for (int key : new int[] {1, 2, 3, 0, 2}) { // 6 8, a wrong 5, then 2 8: no code
			p.tap(keys[key]);
		}
		assertFalse(GameFlags.CryptFlag);
		assertEquals(p.text(R.string.play_room2_1_8), p.footer());
		p.tap(keys[1]);
		p.tap(keys[2]);
		p.tap(keys[0]);
		p.tap(keys[2]);
		assertTrue(GameFlags.CryptFlag);
		assertEquals(p.text(R.string.play_room2_8), p.footer());
		assertEquals(0, Global.Room2BoxState);
	}

	@Test
	public void aTouchOnARectEdgeHits() {
		Player p = new Player().newGame(); // room 1: the stain spans x 240-290, y 265-315
		p.tap(240, 265);
		assertEquals(p.text(R.string.play_room1_9), p.footer());
		p.tap(100, 50);
		p.tap(290, 315);
		assertEquals(p.text(R.string.play_room1_9), p.footer());
		p.tap(100, 50);
		p.tap(239, 290);
		p.tap(265, 316);
		assertEquals(p.text(R.string.play_room1_6), p.footer());
	}

	/** Opens the door when the clear scene starts at the given play time; returns the ending screen. */
	private static String[] clearAt(long playMs) {
		Player p = new Player().newGame();
		GameFlags.CryptFlag = true; // the key pad's code was entered
		goTo(p, 5);
		// the door's touch is read one frame after the finger lands
		ShadowSystemClock.advanceBy(Duration.ofMillis(Global.StartTime + playMs - Player.FRAME_MS - ShadowSystem.currentTimeMillis()));
		p.tap(DOOR);
		ActivityController<EndingActivity> ending = p.toEnding();
		String[] shown = {Global.TwClearTime, "", "", ""};
		int[] ids = {R.id.textView_ending_clearpoint, R.id.textView_ending_timebonus, R.id.textView_ending_totalpoint};
		for (int i = 0; i < 3; i++) {
			shown[i + 1] = ((TextView) ending.get().findViewById(ids[i])).getText().toString();
		}
		return shown;
	}

	@Test
	public void clearTimeGivesTheBonusLeftOfAnHourAndHhMmSs() {
		assertEquals("[00:10:00, 1000, 2999, 3999]", java.util.Arrays.toString(clearAt(600_500)));
		assertEquals("[01:02:03, 1000, 0, 1000]", java.util.Arrays.toString(clearAt(3_723_500)));
	}

	@Test
	public void aSceneChangeFadesTheOldSceneOut() {
		Player p = new Player().newGame();
		float room1 = 1 + Define.TEXTURE_ROOM1_00, room2 = 1 + Define.TEXTURE_ROOM2_00; // texture ids in load order
		p.tap(RIGHT);
		List<Float> fading = new ArrayList<Float>();
		for (int frame = 0; frame < 8 && Global.SceneMode == 3; frame++) {
			float alpha = -1;
			for (float[] draw : p.gpu.draws) {
				if (draw[0] == room2) {
					assertEquals(1f, draw[1], 0f); // the new scene lies fully drawn beneath
				}
				alpha = draw[0] == room1 ? draw[1] : alpha;
			}
			fading.add(alpha);
			p.frame();
		}
		assertEquals(4, Global.SceneMode);
		assertEquals(0.8f, fading.get(0), 1e-4f);
		for (int i = 1; i < fading.size(); i++) {
			assertEquals(fading.get(i - 1) - 0.2f, fading.get(i), 1e-4f);
		}
		assertTrue(fading.size() >= 4 && fading.size() <= 5);
		for (float[] draw : p.gpu.draws) {
			assertTrue(draw[0] != room1);
		}
	}

	/** The device's GLUtils: notes each uploaded mipmap level as {level, width, height}. */
	@Implements(GLUtils.class)
	public static class MipmapLevels {
		static final List<int[]> levels = new ArrayList<int[]>();

		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
			levels.add(new int[] {level, bitmap.getWidth(), bitmap.getHeight()});
		}
	}

	@Test
	@Config(shadows = MipmapLevels.class)
	public void texturesHaveWholeMipmapChainsAndAreReplacedOnAResize() {
		Player p = new Player().newGame();
		p.view.onSurfaceChanged(p.gpu.gl, 320, 320); // the surface changes size, the GL context stays
		assertEquals("9 textures and the vertex buffer, once", 10, p.gpu.live.size());

		MipmapLevels.levels.clear();
		TextureLoader.loadTexture(p.gpu.gl, p.play.get(), new int[] {R.drawable.common_button_config}); // 160x60
		assertEquals("levels down to 1x1", "[7, 1, 1]", Arrays.toString(MipmapLevels.levels.get(MipmapLevels.levels.size() - 1)));
	}
}
