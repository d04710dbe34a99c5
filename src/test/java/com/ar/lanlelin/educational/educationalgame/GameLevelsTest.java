/*
 * Drives the level picker under Robolectric with progress seeded into shared preferences. It
 * checks the score line, which level tiles are enabled and show their animal picture, and which
 * screen each tap starts. open writes the unlocked-level count and the score before the picker is
 * built, so setup already sees them. next reads the intents the picker asked to start, in order.
 */
package com.ar.lanlelin.educational.educationalgame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameLevelsTest {

	private static Activity open(int levelNos, int score) {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes synchronously, so both values are stored before setup() runs the picker's
		// lifecycle.
		context.getSharedPreferences("levelsSharedPrefs", Context.MODE_PRIVATE).edit()
				.putInt("LevelNos", levelNos).commit();
		context.getSharedPreferences("questionsSharedPrefs", Context.MODE_PRIVATE).edit()
				.putInt("Score", score).commit();
		return Robolectric.buildActivity(GameLevels.class).setup().get();
	}

	private static Intent next(Activity activity) {
		// The shadow hands out each started intent once, so a second call returns the next one.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showsScoreOpensTheTappedLevelAndGoesBackToStart() {
		Activity levels = open(2, 30);
		assertEquals("Score: 30", ((TextView) levels.findViewById(R.id.tvScoreGL)).getText().toString());

		// With LevelNos 2 the level 2 tile is enabled, and its intent carries 2 in the "levels"
		// extra.
		levels.findViewById(R.id.imageView2).performClick();

		Intent intent = next(levels);
		assertEquals(GameQuestions.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("levels", 0));
		// The first intent was already taken, so this next call returns the intent from this tap,
		// not the level 2 one.
		levels.findViewById(R.id.imageView5).performClick();
		assertEquals(GameStart.class.getName(), next(levels).getComponent().getClassName());
	}

	@Test
	public void unlocksLevelsAsLevelNosAllows() {
		int[] ids = { R.id.imageView2, R.id.imageView3, R.id.imageView4 };
		int[] animals = { R.drawable.tiger, R.drawable.diana, R.drawable.giraffe };
		// Each row is {LevelNos, how many of the level 2 to 4 tiles are open}. For LevelNos 3,
		// level 3 (i = 1) passes 1 < 2 and is open, while level 4 (i = 2) fails 2 < 2 and stays
		// locked.
		int[][] cases = { { 1, 0 }, { 3, 2 }, { 5, 3 } };
		for (int[] c : cases) {
			Activity levels = open(c[0], 0);
			// The level 1 tile is enabled even with LevelNos 1.
			assertEquals(true, levels.findViewById(R.id.imageView1).isEnabled());
			for (int i = 0; i < 3; i++) {
				ImageView tile = (ImageView) levels.findViewById(ids[i]);
				boolean open = i < c[1];
				assertEquals("LevelNos " + c[0] + ", level " + (i + 2), open, tile.isEnabled());
				// A locked tile must not show its animal; the drawable is identified by the
				// resource id it was created from.
				assertEquals(open, shadowOf(tile.getDrawable()).getCreatedFromResId() == animals[i]);
			}
		}
	}
}
