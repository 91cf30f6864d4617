/*
 * Launches LogoActivity as the app's entry screen. The test checks that nothing starts until the
 * main looper has run for one second, after which Gold_Fish is started and the logo finishes. The
 * intent the logo sends is then used to build Gold_Fish. Because it carries no MC_ date extras,
 * the birthday field holds twelve digits beginning with today's date and a Person is already
 * drawn.
 */
package com.bravitra.firefish.goldfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its host does: the logo screen, its 1 s splash, then today's saju. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void logoStartsGoldFishWithTodaysSaju() {
		ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
		// The move to Gold_Fish is delayed, so nothing has started yet.
		assertEquals(null, shadowOf(logo.get()).getNextStartedActivity());

		// Advancing the looper clock by one second runs the delayed start.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		Intent next = shadowOf(logo.get()).getNextStartedActivity();
		assertEquals(Gold_Fish.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.get().isFinishing());

		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The logo's own intent is reused, so Gold_Fish starts without date extras.
		Gold_Fish fish = Robolectric.buildActivity(Gold_Fish.class, next).setup().get();
		String typed = ((EditText) fish.findViewById(R.id.et_birthday)).getText().toString();
		assertEquals(12, typed.length());
		assertTrue(typed.startsWith(today));
		SajuView view = fish.findViewById(R.id.SajuView);
		assertNotNull(view.person);
		assertEquals(view.person, fish.mPerson);
		// Prints the saju text for a person to read; nothing is asserted on it.
		System.out.println("Gold_Fish shows " + typed + ":\n" + fish.display_sajuText());
	}
}
