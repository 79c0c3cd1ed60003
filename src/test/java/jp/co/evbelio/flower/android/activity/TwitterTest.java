/*
 * Drives the play screen's Twitter button against SignInServer on localhost. setUp points
 * twitter4j's OAuth and REST addresses at the server's /twitter/ routes, starts a fresh server and
 * a new game, and keeps the app's preferences for checks. The helpers build on each other:
 * pressTwitter opens a dialog, login presses its positive button and opens OAuthActivity,
 * loginLeadsToTheTweetDialog completes a sign-in as hanako, and tweet posts from the dialog that
 * follows. Replies arrive after the click returns, so waits go through until, and tearDown stops
 * the server so the next test can bind the port again.
 */
package jp.co.evbelio.flower.android.activity;

import static jp.co.evbelio.flower.android.activity.Player.answerPage;
import static jp.co.evbelio.flower.android.activity.Player.back;
import static jp.co.evbelio.flower.android.activity.Player.button;
import static jp.co.evbelio.flower.android.activity.Player.newGame;
import static jp.co.evbelio.flower.android.activity.Player.open;
import static jp.co.evbelio.flower.android.activity.Player.start;
import static jp.co.evbelio.flower.android.activity.Player.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import jp.co.evbelio.flower.android.common.Global;
import jp.co.evbelio.flower.android.jakomo.Settings;
import jp.co.evbelio.flower.android.jakomo.SignInServer;
import jp.co.evbelio.jakomo.R;

/** Twitter on the play screen, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TwitterTest {
	/**
	 * Each test gets a new server, so statuses and issued tokens start empty.
	 */
	private SignInServer server;
	private ActivityController<PlayActivity> play;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// twitter4j's own configuration, read once when it is first used
		String twitter = "http://localhost:" + Settings.PORT + "/twitter/";
		// These paths match the request_token, authorize and access_token routes that SignInServer
		// serves under /twitter/.
		System.setProperty("twitter4j.oauth.requestTokenURL", twitter + "oauth/request_token");
		System.setProperty("twitter4j.oauth.authorizationURL", twitter + "oauth/authorize");
		System.setProperty("twitter4j.oauth.accessTokenURL", twitter + "oauth/access_token");
		System.setProperty("twitter4j.restBaseURL", twitter + "1/");
		server = new SignInServer(Settings.PORT);
		play = newGame(start());
		// The file name must match the one the app writes to, or every preference check below
		// reads defaults.
		prefs = play.get().getSharedPreferences("jp.co.evbelio.flower.android.preferences", Activity.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		// Stopping with no delay frees Settings.PORT right away for the next setUp.
		server.stop();
	}

	@Test
	public void loginLeadsToTheTweetDialog() throws Exception {
		AlertDialog asked = pressTwitter();
		// While no one is logged in, the dialog's title is tw_header.
		assertEquals(play.get().getString(R.string.tw_header), shadowOf(asked).getTitle().toString());
		ActivityController<OAuthActivity> auth = login(asked);
		// Submits the authorize form with approve=yes and screen_name=hanako; the server then
		// registers hanako and redirects with a fresh verifier.
		answerPage((WebView) auth.get().findViewById(R.id.webView_main), "approve=yes&screen_name=hanako");
		back(auth, play);
		// The tweet dialog takes the screen name as its title only after the access token has been
		// fetched, so the test polls for it.
		until(() -> "hanako".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertTrue(prefs.getBoolean("tw_state", false));
		// Token values come from random keys, so only their presence is checked.
		assertFalse(prefs.getString("tw_token", "").isEmpty());
		assertFalse(prefs.getString("tw_token_secret", "").isEmpty());
		assertEquals("hanako", prefs.getString("tw_name", ""));
	}

	@Test
	public void tweetReachesTheStandIn() throws Exception {
		tweet(play.get().getString(R.string.tw_tweet));
	}

	@Test
	public void logoutClearsTheLogin() throws Exception {
		loginLeadsToTheTweetDialog();
		click(pressTwitter(), AlertDialog.BUTTON_NEUTRAL);
		assertFalse(prefs.getBoolean("tw_state", true));
		// Each read defaults to "?", so the sum is "" only if all three keys remain and are empty;
		// a removed key would leave a "?".
		assertEquals("", prefs.getString("tw_token", "?") + prefs.getString("tw_token_secret", "?") + prefs.getString("tw_name", "?"));
		assertEquals(play.get().getString(R.string.tw_header), shadowOf(pressTwitter()).getTitle().toString());
	}

	@Test
	public void clearSceneTweetCarriesTheClearTime() throws Exception {
		// Scene 7 with TwClearTime set picks the clear-time tweet. The dialog shows the text
		// without " [TIME:00:12:34]", but the posted status carries it.
		Global.SceneMode = 7;
		Global.TwClearTime = "00:12:34";
		tweet(play.get().getString(R.string.tw_tweet_clear) + " [TIME:00:12:34]");
	}

	@Test
	public void refusedVerifierShowsTheConnectError() throws Exception {
		ActivityController<OAuthActivity> auth = login(pressTwitter());
		WebView web = (WebView) auth.get().findViewById(R.id.webView_main);
		// The WebViewClient is called directly with a verifier the server never issued, so the
		// access-token exchange is answered with 401.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://twitter.com?oauth_token=any&oauth_verifier=forged");
		back(auth, play);
		assertEquals(play.get().getString(R.string.tw_connect_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A missing key also reads false, so this checks only that no login was recorded.
		assertFalse(prefs.getBoolean("tw_state", false));
	}

	@Test
	public void failedNameFetchShowsOneErrorAndNoTweetDialog() throws Exception {
		// what a login leaves when the name could not be fetched, with a token the server does not know
		prefs.edit().putBoolean("tw_state", true).putString("tw_token", "7-unknown").putString("tw_token_secret", "s").commit();
		// Dialogs shown during setUp are counted first, so only the ones this press opens are
		// compared.
		int before = ShadowDialog.getShownDialogs().size();
		pressTwitter();
		until(() -> ShadowDialog.getShownDialogs().size() > before + 1);	// the progress dialog, then the answer
		Thread.sleep(300);	// a second answer from the worker would be queued by now
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly two new dialogs: a duplicate error from a late worker answer would make it
		// three.
		assertEquals(before + 2, ShadowDialog.getShownDialogs().size());
		assertEquals(play.get().getString(R.string.tw_connect_error), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", prefs.getString("tw_name", ""));
	}

	/** Logs in as hanako, tweets from the tweet dialog and reads the tweet back at the stand-in. */
	private void tweet(String message) throws Exception {
		loginLeadsToTheTweetDialog();
		AlertDialog dialog = pressTwitter();
		// The " [TIME" suffix is stripped only for this comparison, because the dialog text leaves
		// it out.
		assertEquals(message.replaceAll(" \\[TIME.*", ""), shadowOf(dialog).getMessage().toString());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		until(() -> play.get().getString(R.string.tw_tweet_ok).equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// One status, because this test's server is new and tweet posts once.
		assertEquals(1, server.statuses.size());
		// The posted text is "#escape_room ", then the message, a space and the website address;
		// the author is the hanako from the login.
		assertArrayEquals(new String[] { "hanako", "#escape_room " + message + " " + play.get().getString(R.string.website_url) }, server.statuses.get(0));
	}

	/** Login on the tw_header dialog: the request token, then the authorize page in OAuthActivity. */
	private ActivityController<OAuthActivity> login(AlertDialog asked) throws Exception {
		click(asked, AlertDialog.BUTTON_POSITIVE);
		// The request token is fetched before OAuthActivity starts, so the test waits for the
		// started intent to appear before open takes it.
		until(() -> shadowOf(play.get()).peekNextStartedActivity() != null);
		return open(play, OAuthActivity.class);
	}

	/** Presses the footer button that shows the Twitter picture; returns the dialog it opened. */
	private AlertDialog pressTwitter() {
		button(play.get(), R.drawable.common_button_twitter_b).performClick();
		// If the press opened no dialog, this returns whichever alert dialog was shown last.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs the work the click posted to the main looper before the caller checks its
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
