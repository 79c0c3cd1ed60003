package jp.co.evbelio.flower.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import jp.co.evbelio.jakomo.R;

/** The host's part of a sign-in, shared by the tests: the system passing intents and results, the browser, time. */
final class SignInSteps {
	private SignInSteps() {
	}

	/** Starts the activity that from asked for last, as the system would. */
	static <T extends Activity> T started(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands a finished child's result back to the activity that started it. */
	static void returnTo(Activity from, Activity child) {
		assertTrue(child.isFinishing());
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle(20);
	}

	/** The browser: loads the page the WebView was sent to, with the user's answer to its form, and gives the page it leads to to the WebViewClient. */
	static void answerPage(WebView web, String answer) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl() + "&" + answer).openConnection();
		con.setInstanceFollowRedirects(false);
		assertEquals(302, con.getResponseCode());
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, con.getHeaderField("Location"));
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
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
}
