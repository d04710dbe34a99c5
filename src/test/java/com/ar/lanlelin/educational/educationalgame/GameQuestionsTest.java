/*
 * Checks the question list of one level: the level banner, the state of its ten question slots,
 * and which screen each tap starts. open stores the unlocked-level count and the question
 * progress, then builds the list with the level in the "levels" extra. assertSlots compares every
 * slot with a ten-character pattern.
 */
package com.ar.lanlelin.educational.educationalgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameQuestionsTest {
	/**
	 * Slot numbers are 1-based, so slot(activity, 1) looks up SLOTS[0], which is ivQ1.
	 */
	private static final int[] SLOTS = { R.id.ivQ1, R.id.ivQ2, R.id.ivQ3, R.id.ivQ4, R.id.ivQ5,
			R.id.ivQ6, R.id.ivQ7, R.id.ivQ8, R.id.ivQ9, R.id.ivQ10 };

	/**
	 * Both values are committed before build, so the list reads them during setup.
	 */
	private static Activity open(int level, int levelNos, int questionNos) {
		Context context = RuntimeEnvironment.getApplication();
		context.getSharedPreferences("levelsSharedPrefs", Context.MODE_PRIVATE).edit()
				.putInt("LevelNos", levelNos).commit();
		context.getSharedPreferences("questionsSharedPrefs", Context.MODE_PRIVATE).edit()
				.putInt("QuestionNos", questionNos).commit();
		Intent intent = new Intent(context, GameQuestions.class).putExtra("levels", level);
		return Robolectric.buildActivity(GameQuestions.class, intent).setup().get();
	}

	private static ImageView slot(Activity activity, int slot) {
		return (ImageView) activity.findViewById(SLOTS[slot - 1]);
	}

	/** Slot by slot: "T" ticked, "S" starless, both enabled; "-" disabled. */
	private static void assertSlots(Activity activity, String expected) {
		for (int i = 1; i <= 10; i++) {
			// The pattern must have at least ten characters, or charAt throws.
			char c = expected.charAt(i - 1);
			int res = shadowOf(slot(activity, i).getDrawable()).getCreatedFromResId();
			String where = "slot " + i;
			if (c == 'T')
				assertEquals(where, R.drawable.tick, res);
			if (c == 'S')
				assertEquals(where, R.drawable.tick_without_stars, res);
			// Every slot's enabled state is checked, but drawables only for 'T' and 'S', so a
			// disabled slot may show any picture.
			assertEquals(where, c != '-', slot(activity, i).isEnabled());
		}
	}

	@Test
	public void currentLevelTicksPassedSlotsOpensTheTappedQuestionAndGoesBack() {
		// QuestionNos counts questions across levels. Level 3 holds 21 to 30, so with 23 its slots
		// 1 and 2 are ticked and slot 3 is the current, starless one.
		Activity questions = open(3, 3, 23);
		assertEquals(R.drawable.level3,
				shadowOf(((ImageView) questions.findViewById(R.id.ivLevels)).getDrawable()).getCreatedFromResId());
		assertSlots(questions, "TTS-------");

		slot(questions, 3).performClick();

		Intent intent = shadowOf(questions).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// The extra is the question number across levels, (3 - 1) * 10 + 3 = 23, not the slot
		// number.
		assertEquals(23, intent.getIntExtra("QuestionNo", 0));
		assertEquals(3, intent.getIntExtra("LevelNo", 0));
		questions.findViewById(R.id.ivArrow).performClick();
		assertEquals(GameLevels.class.getName(),
				shadowOf(questions).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void slotsFollowProgressWithinALevel() {
		// With progress 1 only the first slot is open. With 10 the first nine are ticked and the
		// tenth is current. With LevelNos 2 and QuestionNos 14 all of level 1 is ticked.
		assertSlots(open(1, 1, 1), "S---------");
		assertSlots(open(1, 1, 10), "TTTTTTTTTS");
		assertSlots(open(1, 2, 14), "TTTTTTTTTT");
	}
}
