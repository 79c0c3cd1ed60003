/*
 * Starts the app the way a launcher does. It reads the launch intent from the manifest, builds
 * that activity, and pumps the main looper until the activity starts another screen. It then
 * checks that the next screen is TitleActivity, that the splash is finishing, and that the title
 * renders its view and start button. The media info provider gives every data source a length, so
 * media the splash prepares has a known one-second duration.
 */
package jp.co.evbelio.flower.android.full;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.evbelio.flower.android.activity.TitleActivity;

/** The start: the manifest's launcher activity fades its splash and opens the title screen. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Test
	public void launcherSplashOpensTitleScreen() throws Exception {
		// The device's media player: every data source plays for one second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
		assertNotNull("the manifest names a launcher activity", launch);

		// The class is loaded by the name in the launch intent, so the test follows whatever
		// activity the manifest names.
		ActivityController<? extends Activity> splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		Intent next = null;
		// Each pass sleeps 20 ms and then idles the main looper. The loop ends on the first
		// started intent or after 30000 ms; on timeout next stays null and the assertion below
		// fails with its message.
		for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			next = Shadows.shadowOf(splash.get()).getNextStartedActivity();
		}
		assertNotNull("the splash opened the next screen", next);
		assertEquals(TitleActivity.class.getName(), next.getComponent().getClassName());
		assertTrue("the splash is finished", splash.get().isFinishing());

		// The title is built from the splash's own intent, so any extras the intent carries reach
		// it.
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, next).setup().get();
		assertNotNull(title.findViewById(R.id.view_title));
		assertTrue(title.findViewById(R.id.button_gamestart).isShown());
	}
}
