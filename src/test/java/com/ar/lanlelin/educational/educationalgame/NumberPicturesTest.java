/*
 * Checks the static bitmap builders of MainActivity against the sizes of resources decoded with
 * BitmapFactory, and the helper that draws random numbers while skipping given values. Only sizes
 * are compared, never pixels.
 */
package com.ar.lanlelin.educational.educationalgame;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberPicturesTest {
	private final Resources res = RuntimeEnvironment.getApplication().getResources();

	private Bitmap decode(int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	@Test
	public void digitsAreJoinedAndSizedToTheirBackground() {
		Bitmap combined = MainActivity.getCombinedNumber(res, R.drawable.no3, R.drawable.small7);
		// Two digit images are joined side by side: the width is the sum of both widths and the
		// height follows the first image.
		assertEquals(decode(R.drawable.no3).getWidth() + decode(R.drawable.small7).getWidth(), combined.getWidth());
		assertEquals(decode(R.drawable.no3).getHeight(), combined.getHeight());

		Bitmap balloon = decode(R.drawable.red);
		// Single and double digit images come out at the size of the balloon drawable passed last.
		Bitmap single = MainActivity.getSingleImage(res, R.drawable.big7, R.drawable.red);
		Bitmap twin = MainActivity.getDoubleImage(res, R.drawable.small1, R.drawable.small2, R.drawable.red);
		// Even with null arguments, the overlay result is as wide as the testb drawable.
		Bitmap overlay = MainActivity.getOverlayedImage3(res, null, null);
		for (Bitmap b : new Bitmap[] { single, twin }) {
			assertEquals(balloon.getWidth(), b.getWidth());
			assertEquals(balloon.getHeight(), b.getHeight());
		}
		assertEquals(decode(R.drawable.testb).getWidth(), overlay.getWidth());
	}

	@Test
	public void randomWithExclusionSkipsTheExcludedValues() {
		// The activity is made with new rather than through Robolectric; only its random helper is
		// called.
		MainActivity activity = new MainActivity();
		// Seed 1 makes the 200 draws repeatable.
		Random rnd = new Random(1);
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 200; i++) {
			// From 1 to 5, skipping 2 and 4, only 1, 3 and 5 remain, and 200 draws are expected to
			// hit each of them and nothing else.
			seen.add(activity.getRandomWithExclusion(rnd, 1, 5, 2, 4));
		}
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 3, 5)), seen);
	}
}
