/*
 * Runs the title screen under Robolectric and checks what its buttons start. The Continue button
 * shows its disabled picture and starts nothing until a save exists; after that it changes picture
 * and starts ContinueActivity. The website and store buttons, and the play screen's hint button,
 * each start a view intent for a fixed address. Both tests build their screens through Player's
 * static helpers, imported all at once.
 */
package jp.co.evbelio.flower.android.activity;

import static jp.co.evbelio.flower.android.activity.Player.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.co.evbelio.flower.android.view.TitleView;
import jp.co.evbelio.jakomo.R;

@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

	@Test
	public void continueOpensOnlyWithASave() {
		ActivityController<TitleActivity> title = start();
		TitleActivity screen = title.get();
		TitleView leaves = screen.findViewById(R.id.view_title);
		// Both TitleView flags must be true by the time start() returns, so any size-dependent
		// loading has already finished within setup.
		assertTrue("leaves loaded once the view has its size", leaves.getOnSizeChangedCompleteFlag() && leaves.getLoadBitmapCompleteFlag());
		assertTrue("the fade ran", screen.findViewById(R.id.imageView_fade).getAnimation().hasEnded());

		View button = screen.findViewById(R.id.button_continue);
		// The button is judged by the drawable id that background() reports, not by its enabled
		// state.
		assertEquals(R.drawable.title_continue_disable, background(button));
		click(screen, R.id.button_continue);
		// getNextStartedActivity removes the intent it returns, so null here means the click
		// started nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());

		savedGame(title);
		// The same View object is checked again after savedGame, so the screen has to update this
		// button in place.
		assertEquals(R.drawable.title_continue_b, background(button));
		click(screen, R.id.button_continue);
		// Only the component class name is compared; extras on the intent go unchecked.
		assertEquals(ContinueActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void linksOpenWebsiteAndStorePages() {
		ActivityController<TitleActivity> title = start();
		click(title.get(), R.id.button_website);
		assertView(title.get().getString(R.string.website_url), shadowOf(title.get()).getNextStartedActivity());
		click(title.get(), R.id.button_ginger);
		assertView("market://details?id=jp.co.evbelio.ginger.android.lite", shadowOf(title.get()).getNextStartedActivity());

		PlayActivity play = newGame(title).get();
		button(play, R.drawable.common_button_hint).performClick();
		assertView("market://details?id=jp.co.evbelio.flower.android.hint", shadowOf(play).getNextStartedActivity());
	}

	/**
	 * Only the action and the data string are compared; flags, component and extras may be
	 * anything.
	 */
	private static void assertView(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}
}
