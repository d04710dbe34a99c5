/*
 * Checks the screen shown after level 2 is finished. Next raises the stored unlocked-level count
 * and opens the picker with the next level enabled. The arrow goes back to the same level's
 * questions. Both tests start from completeLevel2, which stores LevelNos 2 and passes 2 in the
 * "levels" extra.
 */
package com.ar.lanlelin.educational.educationalgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelCompletedTest {

	private static SharedPreferences levels() {
		// A new preferences handle is fetched on each call, so assertions read what the screen
		// committed.
		return RuntimeEnvironment.getApplication().getSharedPreferences("levelsSharedPrefs",
				Context.MODE_PRIVATE);
	}

	/** Opens the screen as MainActivity does after the tenth answer of level 2. */
	private static Activity completeLevel2() {
		levels().edit().putInt("LevelNos", 2).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelCompleted.class)
				.putExtra("levels", 2);
		return Robolectric.buildActivity(LevelCompleted.class, intent).setup().get();
	}

	@Test
	public void nextUnlocksTheNextLevelInTheLevelPicker() {
		Activity completed = completeLevel2();

		completed.findViewById(R.id.ivNextCL).performClick();

		// Finishing level 2 with LevelNos 2 stores 3, one above the finished level.
		assertEquals(3, levels().getInt("LevelNos", 0));
		Intent intent = shadowOf(completed).getNextStartedActivity();
		assertEquals(GameLevels.class.getName(), intent.getComponent().getClassName());
		// The intent is fed into a real picker so the raised count is checked where it matters:
		// LevelNos 3 enables level 3 but not level 4, as in the picker's own test.
		Activity picker = Robolectric.buildActivity(GameLevels.class, intent).setup().get();
		assertEquals(true, picker.findViewById(R.id.imageView3).isEnabled());
		assertEquals(false, picker.findViewById(R.id.imageView4).isEnabled());

		// Finishing level 2 again, once level 4 is open, keeps level 4 open.
		levels().edit().putInt("LevelNos", 4).commit();
		// Reusing the first screen's intent repeats the "levels" 2 extra. The stored 4 must not
		// fall back to 3, so Next only ever raises the count.
		Robolectric.buildActivity(LevelCompleted.class, completed.getIntent()).setup().get()
				.findViewById(R.id.ivNextCL).performClick();
		assertEquals(4, levels().getInt("LevelNos", 0));
	}

	@Test
	public void arrowReturnsToTheSameLevelsQuestionsAndKeepsLevelNos() {
		Activity completed = completeLevel2();

		completed.findViewById(R.id.ivArrowIconCL).performClick();

		Intent intent = shadowOf(completed).getNextStartedActivity();
		assertEquals(GameQuestions.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("levels", 0));
		// The arrow leaves the unlocked-level count untouched.
		assertEquals(2, levels().getInt("LevelNos", 0));
	}
}
