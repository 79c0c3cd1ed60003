/*
 * Robolectric tests of the Jakomo sign-in started from the title's Jakomo button. Each test runs
 * against a local SignInServer opened on Settings.PORT before it and stopped after it. The OAuth
 * screen's WebView is driven by Player.answerPage, which fetches the server page with a form
 * answer and hands the 302 Location to the WebViewClient. The tests cover login and its restore on
 * a new start, logout and token revocation, a cancel and a refused verifier, and client calls made
 * with the stored token.
 */
package jp.co.evbelio.flower.android.activity;

import static jp.co.evbelio.flower.android.activity.Player.answerPage;
import static jp.co.evbelio.flower.android.activity.Player.back;
import static jp.co.evbelio.flower.android.activity.Player.click;
import static jp.co.evbelio.flower.android.activity.Player.open;
import static jp.co.evbelio.flower.android.activity.Player.start;
import static jp.co.evbelio.flower.android.activity.Player.toast;
import static jp.co.evbelio.flower.android.activity.Player.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import jp.co.evbelio.flower.android.jakomo.Settings;
import jp.co.evbelio.flower.android.jakomo.SignInServer;
import jp.co.evbelio.jakomo.OAuth;
import jp.co.evbelio.jakomo.R;
import jp.co.evbelio.jakomo.jakomo4j.Jakomo;
import jp.co.evbelio.jakomo.jakomo4j.JakomoException;
import jp.co.evbelio.jakomo.jakomo4j.Member;
import jp.co.evbelio.jakomo.jakomo4j.People;
import jp.co.evbelio.jakomo.jakomo4j.http.AccessToken;

/** Jakomo sign-in from the title screen, against the sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JakomoLoginTest {
	/**
	 * A new server for each test, created in setUp and stopped in tearDown.
	 */
	private SignInServer server;
	private ActivityController<TitleActivity> title;

	@Before
	public void setUp() throws Exception {
		server = new SignInServer(Settings.PORT);
		// The title starts after the server, so its first screen already has the server to reach.
		title = start();
	}

	@After
	public void tearDown() {
		// Stopping frees Settings.PORT for the next test's server.
		server.stop();
	}

	@Test
	public void loginShowsTheDisplayName() throws Exception {
		ActivityController<OAuth> oauth = pressJakomo();
		answerPage(browser(oauth), "displayName=Hanako");	// first start: the register page
		answerPage(browser(oauth), "approve=yes");			// the authorize page
		// The success toast shows once the callback URL is handled, before the OAuth screen is
		// back()ed.
		assertEquals(title.get().getString(R.string.gp_login_success), toast());
		back(oauth, title);
		assertEquals("Hanako", shownName(title.get()));
		// The login persists: a fresh TitleActivity restores the name without a new sign-in.
		assertTrue(OAuth.hasOAuthed(title.get()));

		// a new start restores the login from the stored token
		assertEquals("Hanako", shownName(start().get()));
	}

	@Test
	public void logoutRevokesTheToken() throws Exception {
		// Runs the login test as setup, then builds a second client from the token and secret
		// stored in the "Jakomo" preferences, using the first ENVIRONMENT row's columns 1 to 3.
		loginShowsTheDisplayName();
		SharedPreferences stored = title.get().getSharedPreferences("Jakomo", Activity.MODE_PRIVATE);
		Jakomo old = Jakomo.getOAuthAuthorizedInstance(Settings.ENVIRONMENT[0][1], Settings.ENVIRONMENT[0][2], Settings.ENVIRONMENT[0][3],
				new AccessToken(stored.getString("oauth_token", ""), stored.getString("oauth_token_secret", "")), false);

		click(title.get(), R.id.button_jakomo);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// When logged in, the button opens a confirm dialog titled with the display name instead
		// of the OAuth screen.
		assertEquals("Hanako", shadowOf(dialog).getTitle().toString());
		yes();
		assertEquals(title.get().getString(R.string.gp_logout_success), toast());
		assertEquals(View.GONE, title.get().findViewById(R.id.textView_jakomo_name).getVisibility());
		assertFalse(OAuth.hasOAuthed(title.get()));
		// The client built before logout now gets an error starting "401", so logout revoked the
		// token on the server, not only in local storage.
		assertTrue(assertThrows(JakomoException.class, old::getMe).getMessage().startsWith("401"));
	}

	@Test
	public void cancelAndRefusedTokenStayLoggedOut() throws Exception {
		ActivityController<OAuth> oauth = pressJakomo();
		answerPage(browser(oauth), "displayName=Hanako");
		// Refusing on the authorize page produces the cancel toast, and the name stays hidden.
		answerPage(browser(oauth), "approve=no");
		assertEquals(title.get().getString(R.string.gp_auth_cancel), toast());
		back(oauth, title);
		assertEquals(View.GONE, title.get().findViewById(R.id.textView_jakomo_name).getVisibility());

		// the member is known now, so the authorize page comes first; a verifier the server never issued is refused
		oauth = pressJakomo();
		WebView web = browser(oauth);
		// The request token is read from the oauth_token query parameter of the URL the WebView
		// was sent to.
		String token = Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("oauth_token");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jakomo://oauth/callback?oauth_token=" + token + "&oauth_verifier=forged"));
		assertEquals(title.get().getString(R.string.gp_auth_failed), toast());
		// The made-up verifier ends in RESULT_OAUTH_FAILED and the failed toast; the stored login
		// stays empty.
		assertEquals(OAuth.RESULT_OAUTH_FAILED, shadowOf(oauth.get()).getResultCode());
		back(oauth, title);
		assertEquals(View.GONE, title.get().findViewById(R.id.textView_jakomo_name).getVisibility());
		assertFalse(OAuth.hasOAuthed(title.get()));
	}

	@Test
	public void loggedInClientChecksNgWords() throws Exception {
		Jakomo jakomo = loggedInClient();
		// A text containing an NG word returns true; a text without one returns false.
		assertTrue(jakomo.checkNgWord("you Idiot"));
		assertFalse(jakomo.checkNgWord("hello flower"));
	}

	@Test
	public void loggedInClientUpdatesTheProfile() throws Exception {
		Jakomo jakomo = loggedInClient();
		// The icon bytes 01 02 03 form the bit groups 000000 010000 001000 000011, which Base64
		// writes as "AQID". That is the text getMe returns.
		jakomo.updateProfile(new Member("Yuki T.", new byte[] { 1, 2, 3 }));
		People me = jakomo.getMe();
		assertEquals("Yuki T.", me.get("displayName"));
		assertEquals("AQID", me.get("icon"));
		// A new start shows the updated name, so the profile change is read back from the server.
		assertEquals("Yuki T.", shownName(start().get()));
	}

	/** The client the app rebuilds from the stored login. */
	private Jakomo loggedInClient() throws Exception {
		// Signs in through the whole flow first; doOAuth then builds the client from what that
		// flow stored.
		loginShowsTheDisplayName();
		return OAuth.doOAuth(title.get(), Settings.ENVIRONMENT[0][1], Settings.ENVIRONMENT[0][2], Settings.ENVIRONMENT[0][3]);
	}

	private ActivityController<OAuth> pressJakomo() {
		// open() asserts that the click started the OAuth activity and pauses the title before
		// building it.
		click(title.get(), R.id.button_jakomo);
		return open(title, OAuth.class);
	}

	private static WebView browser(ActivityController<OAuth> oauth) {
		return (WebView) oauth.get().findViewById(R.id.browser);
	}

	private static String shownName(TitleActivity screen) {
		TextView name = (TextView) screen.findViewById(R.id.textView_jakomo_name);
		// The name must be VISIBLE, so a hidden view fails here rather than returning stale text.
		assertEquals(View.VISIBLE, name.getVisibility());
		return name.getText().toString();
	}
}
