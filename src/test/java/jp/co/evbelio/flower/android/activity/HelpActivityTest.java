/*
 * Robolectric tests of HelpActivity's picture pager, a HorizontalScrollView that snaps to pages
 * 320 dp apart while a text view shows each page's text. Touches are sent straight to the scroll
 * view as MotionEvents. Player.frame then idles the main looper and draws the window, which is
 * when the smooth scroll moves.
 */
package jp.co.evbelio.flower.android.activity;

import static jp.co.evbelio.flower.android.activity.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.jakomo.R;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void pagesSnapOnReleaseWithTheirText() {
		ActivityController<TitleActivity> title = start();
		MediaPlayer titleMusic = Global.MediaPlayer;
		click(title.get(), R.id.button_howtoplay);
		ActivityController<HelpActivity> help = open(title, HelpActivity.class);
		assertPage(help.get(), 0, R.string.help_1);

		for (int page = 1; page <= 2; page++) {
			// Each pass drags from x 300 to x 40 in 13 moves of 20 px, 100 ms apart, then lifts
			// the finger. The page steps forward by one, to 320 dp and then to 640 dp.
			HorizontalScrollView pictures = help.get().findViewById(R.id.horizontalScrollView_pic);
			long t = SystemClock.uptimeMillis();
			pictures.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
			for (int x = 280; x >= 40; x -= 20) {
				pictures.dispatchTouchEvent(MotionEvent.obtain(t, t += 100, MotionEvent.ACTION_MOVE, x, 100, 0));
			}
			pictures.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 40, 100, 0));
			frame(help.get());
			// Page n lies at 320·n dp; pages 1 and 2 show help_2 and help_3.
			assertPage(help.get(), 320 * page, page == 1 ? R.string.help_2 : R.string.help_3);
		}

		pressBack(help.get());
		back(help, title);
		// Opening help keeps the title's MediaPlayer, which is still playing at full volume.
		assertSame("the title music played on", titleMusic, Global.MediaPlayer);
		assertMusic(R.raw.music_title, 1f);
	}

	@Test
	public void releaseSnapsToTheNearestPage() {
		ActivityController<TitleActivity> title = start();
		click(title.get(), R.id.button_howtoplay);
		HelpActivity help = open(title, HelpActivity.class).get();
		HorizontalScrollView pictures = help.findViewById(R.id.horizontalScrollView_pic);
		// {scrolled to dp, released by, snapped to dp, text}
		int[][] cases = {
				{159, MotionEvent.ACTION_UP, 0, R.string.help_1},
				{160, MotionEvent.ACTION_CANCEL, 320, R.string.help_2},
				{479, MotionEvent.ACTION_UP, 320, R.string.help_2},
				{480, MotionEvent.ACTION_UP, 640, R.string.help_3}};
		// The cases put the snap point at half a page. 159 dp falls back to 0, 160 dp goes on to
		// 320, 479 dp stays at 320 and 480 dp goes to 640. A CANCEL snaps like an UP.
		for (int[] c : cases) {
			pictures.scrollTo(dp(c[0]), 0);
			long t = SystemClock.uptimeMillis();
			// Only the closing event is sent, with no DOWN before it; the scroll position comes
			// from scrollTo.
			pictures.dispatchTouchEvent(MotionEvent.obtain(t, t, c[1], 100, 100, 0));
			frame(help);
			assertPage(help, c[2], c[3]);
		}
	}

	private static void assertPage(HelpActivity help, int snapDp, int text) {
		assertEquals(dp(snapDp), ((HorizontalScrollView) help.findViewById(R.id.horizontalScrollView_pic)).getScrollX());
		assertEquals(help.getString(text), ((TextView) help.findViewById(R.id.textView_help)).getText().toString());
	}

	private static int dp(int dp) {
		// The int cast truncates; with a Display_DP of 1.5, 159 dp gives 238.5, stored as 238.
		return (int) (dp * Global.Display_DP);
	}
}
