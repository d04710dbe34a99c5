/*
 * Launches the start screen with the package's launch intent, taps Play, and checks that the level
 * picker is started next and that the start screen is finishing.
 */
package com.ar.lanlelin.educational.educationalgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher would and plays on to the level picker. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	@Test
	public void launcherOpensStartScreenAndPlayOpensLevelPicker() {
		Context context = RuntimeEnvironment.getApplication();
		// The intent is resolved from the manifest's launcher entry, so the screen starts as a
		// launcher tap would start it.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity start = Robolectric.buildActivity(GameStart.class, launch).setup().get();

		start.findViewById(R.id.ivPlay).performClick();

		Intent next = shadowOf(start).getNextStartedActivity();
		assertEquals(GameLevels.class.getName(), next.getComponent().getClassName());
		// isFinishing holds because the click handler calls finish() right after startActivity.
		assertTrue(start.isFinishing());
	}
}
