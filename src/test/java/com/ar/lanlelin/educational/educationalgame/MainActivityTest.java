/*
 * Exercises the question screen. It builds an addition question, spreads the sum and three near
 * values over four balloons, and scores taps against the progress saved in "questionsSharedPrefs".
 * open seeds QuestionNos and Score and passes QuestionNo and LevelNo as extras. pop taps the first
 * balloon whose number is, or is not, the answer. Tests read firstNumber, secondNumber and
 * correctAnswer directly, and set firstNumber to 0 to detect whether a new question was drawn.
 */
package com.ar.lanlelin.educational.educationalgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("questionsSharedPrefs",
				Context.MODE_PRIVATE);
	}

	/** Opens question questionNo of a level as GameQuestions does, with the saved progress given. */
	private static MainActivity open(int level, int questionNo, int savedQuestionNos, int score) {
		// Both keys go in one commit, so they are stored before setup.
		prefs().edit().putInt("QuestionNos", savedQuestionNos).putInt("Score", score).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("QuestionNo", questionNo).putExtra("LevelNo", level);
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	private static MainActivity.Ballons[] balloons(MainActivity a) {
		// This fixed order decides which balloon pop taps when several qualify.
		return new MainActivity.Ballons[] { a.redBallon, a.yellowBallon, a.blueBallon, a.pinkBallon };
	}

	private static void pop(MainActivity a, boolean right) {
		for (MainActivity.Ballons b : balloons(a)) {
			// Exactly one balloon holds the answer, so with right false this taps the first of the
			// three others.
			if ((b.getBallonNumber() == a.correctAnswer) == right) {
				b.getBallonImageView().performClick();
				return;
			}
		}
	}

	private static String scoreLine(MainActivity a) {
		return ((TextView) a.findViewById(R.id.tvScoreMA)).getText().toString();
	}

	@Test
	public void rightBalloonScoresAndNextReturnsToTheQuestionList() {
		// The opened question equals the saved one, so a right pick adds 10 and advances
		// QuestionNos from 1 to 2.
		MainActivity question = open(1, 1, 1, 0);
		assertEquals(question.firstNumber + question.secondNumber, question.correctAnswer);

		pop(question, true);

		assertEquals("Score: 10", scoreLine(question));
		assertEquals(10, prefs().getInt("Score", 0));
		assertEquals(2, prefs().getInt("QuestionNos", 0));
		question.findViewById(R.id.ivNextQuestion).performClick();
		Intent intent = shadowOf(question).getNextStartedActivity();
		assertEquals(GameQuestions.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("levels", 0));
	}

	@Test
	public void balloonsCarryTheSumAndNearValuesForAddendsInTheLevelRange() {
		// Each row is {level, largest first addend, largest second addend}: level 1 draws both
		// from 1 to 10, level 4 from 1 to 50 and 1 to 49.
		int[][] ranges = { { 1, 10, 10 }, { 4, 50, 49 } };
		for (int[] range : ranges) {
			MainActivity question = open(range[0], 1, 1, 0);
			// A hundred createQuestion calls on one screen cover many random draws.
			for (int round = 0; round < 100; round++) {
				question.createQuestion();
				assertTrue(question.firstNumber >= 1 && question.firstNumber <= range[1]);
				assertTrue(question.secondNumber >= 1 && question.secondNumber <= range[2]);
				Set<Integer> values = new HashSet<Integer>();
				int right = 0;
				for (MainActivity.Ballons b : balloons(question)) {
					values.add(b.getBallonNumber());
					// Each balloon lies within 2 of the sum, the four values differ, and only one
					// equals the sum.
					assertTrue(Math.abs(b.getBallonNumber() - question.correctAnswer) <= 2);
					if (b.getBallonNumber() == question.correctAnswer)
						right++;
				}
				assertEquals(4, values.size());
				assertEquals(1, right);
			}
		}
	}

	@Test
	public void onlyTheSavedQuestionScores() {
		// Replaying question 3 while progress is at 5 changes neither the score nor QuestionNos.
		MainActivity question = open(1, 3, 5, 40);
		pop(question, true);
		assertEquals(40, prefs().getInt("Score", 0));
		assertEquals(5, prefs().getInt("QuestionNos", 0));
	}

	@Test
	public void twoWrongPicksCostTenNotBelowZeroAndBringANewQuestion() {
		// The first wrong pick keeps the question, so firstNumber stays 0. The second draws a new
		// question and costs 10, taking the score from 20 to 10.
		MainActivity question = open(1, 1, 1, 20);
		question.firstNumber = 0;
		pop(question, false);
		assertEquals(0, question.firstNumber);
		pop(question, false);
		assertNotEquals(0, question.firstNumber);
		assertEquals(10, prefs().getInt("Score", 0));
		assertEquals("Score: 10", scoreLine(question));

		question = open(1, 1, 1, 0);
		pop(question, false);
		pop(question, false);
		// The default -1 separates a stored 0 from a missing key. The penalty stops at 0 rather
		// than going to -10.
		assertEquals(0, prefs().getInt("Score", -1));
		assertEquals("Score: 0", scoreLine(question));

		// Leaving after one wrong pick is no second pick.
		question = open(1, 1, 1, 20);
		pop(question, false);
		question.firstNumber = 0;
		// Leaving after one wrong pick draws no new question and keeps the score at 20.
		question.findViewById(R.id.ivBackOnQuestions).performClick();
		assertEquals(0, question.firstNumber);
		assertEquals(20, prefs().getInt("Score", 0));
	}

	@Test
	public void tenthRightAnswerOfALevelOpensLevelCompleted() {
		// Question 19 is level 2's ninth, so no further screen is started.
		MainActivity question = open(2, 19, 19, 0);
		pop(question, true);
		assertNull(shadowOf(question).getNextStartedActivity());

		// Replaying the level's first question, after 11 is passed, leaves the level open.
		question = open(2, 11, 15, 0);
		pop(question, true);
		assertNull(shadowOf(question).getNextStartedActivity());

		// Question 20, equal to the saved progress, is level 2's tenth, (2 - 1) * 10 + 10. A right
		// pick here opens LevelCompleted with 2 in the "levels" extra.
		question = open(2, 20, 20, 0);
		pop(question, true);
		Intent intent = shadowOf(question).getNextStartedActivity();
		assertEquals(LevelCompleted.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("levels", 0));
	}
}
