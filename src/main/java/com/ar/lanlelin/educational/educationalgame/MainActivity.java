/*
 * Runs one addition question of a balloon-picking game: two random addends are shown as digit
 * images, and four balloon images are drawn with the sum and three nearby wrong sums in random
 * positions. The level and question number come from the launching intent, while the furthest
 * question reached and the score live in a private preferences file that onClick updates.
 * createQuestion fills the number views and each Ballons holder, and onClick compares the tapped
 * holder's stored number with correctAnswer. The static bitmap helpers build two-digit numbers by
 * drawing single-digit drawables side by side, optionally centred on a balloon picture. The next
 * and back buttons return to GameQuestions with the current level.
 */
package com.ar.lanlelin.educational.educationalgame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.library.showadsinapps.ShowInterstitial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Views for the two addends, the answer slot, the four balloons and the two navigation
	 * buttons, all bound in onCreate.
	 */
	ImageView ivFNumber, ivSNumber, ivFinalAnswer, ivRedBallon, ivYellowBallon,
			ivBlueBallon, ivPinkBallon, ivNextQuestion, ivBackOnQuestions;

	SharedPreferences questionsSharedPreference;

	Handler handler1;

	/**
	 * QuestionNo is the saved furthest question read from preferences, while intIntentQ and
	 * intIntentL are the question and level this screen was opened with. onClick compares
	 * QuestionNo with intIntentQ to decide whether a correct answer advances saved progress.
	 */
	int QuestionNo, score;
	int intIntentQ, intIntentL;
	int firstNumber, secondNumber;
	/**
	 * correctAnswer is recomputed by each createQuestion call, and wrongAnswerCount counts balloon
	 * taps since that call.
	 */
	int correctAnswer, wrongAnswerCount = 0;
	TextView textView2, textView3, textView6, textView7, textView8, textView9,
			tvScore;
	Typeface boldFont;

	Ballons redBallon, yellowBallon, blueBallon, pinkBallon;
	Random randomA, randomB;

	/**
	 * The four Ballons in red, yellow, blue, pink order. createQuestion picks positions 0 to 3
	 * from this list, so its size must match balloonsRange.
	 */
	ArrayList dynamicArray;
	/**
	 * Set true by a tap on the balloon that holds correctAnswer, and checked after each balloon
	 * tap in onClick.
	 */
	Boolean vAnswer=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Sets up the ad helper with the interstitial string before onClick or onBackPressed call
		// ShowInterstitial.showAd.
		ShowInterstitial.getInstance(this, this, getResources().getString(R.string.interstitial), null, false);

		randomA = new Random();
		randomB = new Random();

		tvScore = (TextView) findViewById(R.id.tvScoreMA);

		ivFNumber = (ImageView) findViewById(R.id.ivFNumber);
		ivSNumber = (ImageView) findViewById(R.id.ivSNumber);
		ivFinalAnswer = (ImageView) findViewById(R.id.ivFinalAnswer);
		ivRedBallon = (ImageView) findViewById(R.id.ivRedBallon);
		ivYellowBallon = (ImageView) findViewById(R.id.ivYellowBallon);
		ivBlueBallon = (ImageView) findViewById(R.id.ivBlueBallon);
		ivPinkBallon = (ImageView) findViewById(R.id.ivPinkBallon);
		ivNextQuestion = (ImageView) findViewById(R.id.ivNextQuestion);
		ivBackOnQuestions = (ImageView) findViewById(R.id.ivBackOnQuestions);

		Intent intent = getIntent();

		// Both extras default to 1, so a launch without extras plays question 1 of level 1.
		intIntentQ = intent.getIntExtra("QuestionNo", 1);
		intIntentL = intent.getIntExtra("LevelNo", 1);

		questionsSharedPreference = getSharedPreferences(
				"questionsSharedPrefs", MODE_PRIVATE);

		QuestionNo = questionsSharedPreference.getInt("QuestionNos", 1);
		score = questionsSharedPreference.getInt("Score", 0);

		boldFont = Typeface.createFromAsset(getAssets(), "fonts/HoboStd.otf");

		 tvScore.setTypeface(boldFont);

		tvScore.setTextColor(Color.WHITE);

		tvScore.setTextSize(20);

		tvScore.setText("Score: " + score);

		// The second argument is the balloon's drawable id. It is kept as the tag and later used
		// as the background that the answer digits are drawn onto.
		redBallon = new Ballons(ivRedBallon, R.drawable.red);
		yellowBallon = new Ballons(ivYellowBallon, R.drawable.yellow);
		blueBallon = new Ballons(ivBlueBallon, R.drawable.blue);
		pinkBallon = new Ballons(ivPinkBallon, R.drawable.pink);

		dynamicArray = new ArrayList(4);

		dynamicArray.add(redBallon);
		dynamicArray.add(yellowBallon);
		dynamicArray.add(blueBallon);
		dynamicArray.add(pinkBallon);

		ivRedBallon.setOnClickListener(this);
		ivYellowBallon.setOnClickListener(this);
		ivBlueBallon.setOnClickListener(this);
		ivPinkBallon.setOnClickListener(this);

		ivNextQuestion.setOnClickListener(this);
		ivBackOnQuestions.setOnClickListener(this);

		// All views and holders must be set up before this call, because createQuestion writes
		// into them.
		createQuestion();
	}

	/**
	 * Resets the wrong-tap count and draws two addends in the level's range: level 1 uses 1 to 10,
	 * level 2 uses 1 to 25, level 3 uses 1 to 35, and level 4 uses 1 to 50 and 1 to 49. It then
	 * shows the addends and a question mark and assigns answer values to the balloons. Called from
	 * onCreate and after a second wrong tap.
	 */
	public void createQuestion() {

		wrongAnswerCount = 0;

		if (intIntentL == 1) {
			firstNumber = randomA.nextInt(10) + 1;
			secondNumber = randomA.nextInt(10) + 1;

		} else if (intIntentL == 2) {
			firstNumber = randomA.nextInt(25) + 1;
			secondNumber = randomA.nextInt(25) + 1;
		} else if (intIntentL == 3) {
			firstNumber = randomA.nextInt(35) + 1;
			secondNumber = randomA.nextInt(35) + 1;
		} else if (intIntentL == 4) {
			firstNumber = randomA.nextInt(50) + 1;
			secondNumber = randomA.nextInt(49) + 1;

		}

		String ImageNameF, ImageNameS;
		ImageNameF = "no" + firstNumber;
		ImageNameS = "no" + secondNumber;

		// Two-digit numbers have no single drawable, so the tens and units images are joined. For
		// 23 that is no2 followed by no3.
		if (firstNumber > 9) {
			ivFNumber.setImageBitmap(getCombinedNumber(
					getResources(),
					getResources().getIdentifier("no" + firstNumber / 10,
							"drawable", getPackageName()), getResources()
							.getIdentifier("no" + firstNumber % 10, "drawable",
									getPackageName())));
		} else {
			ivFNumber.setImageResource(getResources().getIdentifier(ImageNameF,
					"drawable", getPackageName()));
		}

		if (secondNumber > 9) {
			ivSNumber.setImageBitmap(getCombinedNumber(getResources(),
					getResources()
							.getIdentifier("no" + secondNumber / 10,
									"drawable", getPackageName()),
					getResources().getIdentifier("no" + secondNumber % 10,
							"drawable", getPackageName())));
		} else {
			ivSNumber.setImageResource(getResources().getIdentifier(ImageNameS,
					"drawable", getPackageName()));
		}

		// Clears the answer slot, which may still show the previous sum.
		ivFinalAnswer.setImageResource(R.drawable.questionmark);

		correctAnswer = firstNumber + secondNumber;

		// Positions of balloons not yet given a value. Each pick removes one, so no balloon is
		// filled twice.
		List<Integer> balloonsRange = new ArrayList<Integer>(4);
		for (int i = 0; i < 4; i++) {
			balloonsRange.add(i);
		}

		List<Integer> balloonsValues = new ArrayList<Integer>(4);

		// Every neighbour within 2 of the sum is a wrong candidate; for 7 these are 5, 6, 8 and 9.
		// After the shuffle only the first three are used, so the set of wrong values changes
		// between questions. The smallest possible sum is 2, so no candidate is negative.
		for (int i = correctAnswer - 2; i <= correctAnswer + 2; i++) {
			if (i != correctAnswer)
				balloonsValues.add(i);
		}
		Collections.shuffle(balloonsValues);

		// The first three picks get wrong values near the answer, the last one
		// gets the correct answer; each pick goes to a random unused balloon.
		for (int i = 0; i < 4; i++) {
			// Picks a position in the shrinking list. With three positions left, Math.random times
			// 3 truncates to 0, 1 or 2.
			int random = (int) (balloonsRange.size() * Math.random());
			int indexValue = balloonsRange.get(random);

			if (i < 3) {
				// Values above 9 are drawn from two small digit images on the balloon, and smaller
				// values from one big digit image. The stored number is what onClick compares
				// against.
				if (balloonsValues.get(i) > 9) {
					((Ballons) dynamicArray.get(indexValue))
							.getBallonImageView().setImageBitmap(
									getDoubleImage(
											getResources(),

											getResources()

													.getIdentifier(
															"small"
																	+ balloonsValues
																			.get(i)
																	/ 10,
															"drawable",

															getPackageName()),
											getResources()
													.getIdentifier(
															"small"
																	+ balloonsValues
																			.get(i)
																	% 10,
															"drawable",

															getPackageName()),
											((Ballons) dynamicArray
													.get(indexValue))
													.getBallonTag()));

					((Ballons) dynamicArray.get(indexValue))
							.setBallonNumber(balloonsValues.get(i));
				} else {
					((Ballons) dynamicArray.get(indexValue))
							.getBallonImageView()
							.setImageBitmap(
									getSingleImage(
											getResources(),

											getResources().getIdentifier(
													"big"
															+ String
																	.valueOf(balloonsValues
																			.get(i)),
													"drawable",

													getPackageName()),
											((Ballons) dynamicArray
													.get(indexValue))
													.getBallonTag()));

					((Ballons) dynamicArray.get(indexValue))
							.setBallonNumber(balloonsValues.get(i));
				}
			} else if (correctAnswer > 9) {
				((Ballons) dynamicArray.get(indexValue)).getBallonImageView()
						.setImageBitmap(
								getDoubleImage(
										getResources(),

										getResources().getIdentifier(
												"small" + correctAnswer / 10,
												"drawable", getPackageName()),
										getResources().getIdentifier(
												"small" + correctAnswer % 10,
												"drawable", getPackageName()),
										((Ballons) dynamicArray.get(indexValue))
												.getBallonTag()));

				((Ballons) dynamicArray.get(indexValue))
						.setBallonNumber(correctAnswer);
			} else {
				((Ballons) dynamicArray.get(indexValue)).getBallonImageView()
						.setImageBitmap(
								getSingleImage(
										getResources(),

										getResources().getIdentifier(
												"big" + correctAnswer,
												"drawable", getPackageName()),
										((Ballons) dynamicArray.get(indexValue))
												.getBallonTag()));

				((Ballons) dynamicArray.get(indexValue))
						.setBallonNumber(correctAnswer);
			}
			// random is an int, so this is List.remove by position. It drops the balloon index
			// just used, not an element equal to random.
			balloonsRange.remove(random);
		}

	}

	/**
	 * Returns the two decoded drawables drawn side by side. The width is the sum of both widths
	 * and the height is the first image's height. Any exception is printed and null is returned.
	 */
	public static Bitmap getCombinedNumber(Resources res, int img1, int img2) {

		Bitmap bm2;

		Bitmap newBitmap = null;

		try {

			Bitmap bm1 = BitmapFactory.decodeResource(res, img1);

			bm2 = BitmapFactory.decodeResource(res, img2);

			int w, h;

			w = bm1.getWidth() + bm2.getWidth();

			h = bm1.getHeight();

			Bitmap.Config config = bm1.getConfig();

			// getConfig can return null for some bitmaps, so ARGB_8888 is used instead to give
			// createBitmap a config.
			if (config == null) {

				config = Bitmap.Config.ARGB_8888;

			}

			newBitmap = Bitmap.createBitmap(w, h, config);

			Canvas newCanvas = new Canvas(newBitmap);

			newCanvas.drawBitmap(bm1, 0, 0, null);

			newCanvas.drawBitmap(bm2, bm1.getWidth(), 0, null);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return newBitmap;

	}

	/**
	 * Joins two digit images as getCombinedNumber does, then draws the result onto a new copy of
	 * the img3 picture. The number is centred horizontally and placed in the upper part. Returns
	 * null if a step fails before that copy is created.
	 */
	public static Bitmap getDoubleImage(Resources res, int img1, int img2,
			int img3) {

		Bitmap bm2, bm3, bm4 = null;

		Bitmap newBitmap = null;

		try {

			Bitmap bm1 = BitmapFactory.decodeResource(res, img1);

			bm2 = BitmapFactory.decodeResource(res, img2);

			int w, h;

			w = bm1.getWidth() + bm2.getWidth();

			h = bm1.getHeight();

			Bitmap.Config config = bm1.getConfig();

			if (config == null) {

				config = Bitmap.Config.ARGB_8888;

			}

			newBitmap = Bitmap.createBitmap(w, h, config);

			Canvas newCanvas = new Canvas(newBitmap);

			newCanvas.drawBitmap(bm1, 0, 0, null);

			newCanvas.drawBitmap(bm2, bm1.getWidth(), 0, null);

			bm3 = BitmapFactory.decodeResource(res, img3);

			w = bm3.getWidth();

			h = bm3.getHeight();

			config = bm3.getConfig();

			if (config == null) {

				config = Bitmap.Config.ARGB_8888;

			}

			bm4 = Bitmap.createBitmap(w, h, config);

			Canvas newCanvas1 = new Canvas(bm4);

			System.out.println(bm3.getHeight() + "   ***  "
					+ newBitmap.getHeight());

			newCanvas1.drawBitmap(bm3, 0, 0, null);

			// The horizontal offset centres the number, and the vertical offset is a third of the
			// gap left in the top two thirds. For a 300-pixel-high balloon and a 90-pixel number:
			// 300 / 3 * 2 = 200, then (200 - 90) / 3 = 36.
			newCanvas1.drawBitmap(newBitmap,
					(bm3.getWidth() - newBitmap.getWidth()) / 2,
					(bm3.getHeight() / 3 * 2 - newBitmap.getHeight()) / 3,
					null);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return bm4;

	}

	/**
	 * img1 is the digit and img2 the background, the reverse of getDoubleImage's order, and
	 * callers pass the big digit first and the balloon tag second. The digit gets the same
	 * horizontal centring and vertical offset as in getDoubleImage.
	 */
	public static Bitmap getSingleImage(Resources res, int img1, int img2) {

		Bitmap bm2;

		Bitmap newBitmap = null;

		try {

			Bitmap bm1 = BitmapFactory.decodeResource(res, img2);

			bm2 = BitmapFactory.decodeResource(res, img1);

			int w, h;

			w = bm1.getWidth();

			h = bm1.getHeight();

			Bitmap.Config config = bm1.getConfig();

			if (config == null) {

				config = Bitmap.Config.ARGB_8888;

			}

			newBitmap = Bitmap.createBitmap(w, h, config);

			Canvas newCanvas = new Canvas(newBitmap);

			newCanvas.drawBitmap(bm1, 0, 0, null);

			newCanvas.drawBitmap(bm2, (bm1.getWidth() - bm2.getWidth()) / 2,
					(bm1.getHeight() / 3 * 2 - bm2.getHeight()) / 3, null);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return newBitmap;

	}

	public static Bitmap getOverlayedImage3(Resources res, Drawable img1,
			Drawable img2) {

		Bitmap bm2, bm3, bm4 = null;

		Bitmap newBitmap = null;

		try {

			Bitmap bm1 = BitmapFactory.decodeResource(res, R.drawable.test5);

			bm2 = BitmapFactory.decodeResource(res, R.drawable.test0);

			int w, h;

			w = bm1.getWidth() + bm2.getWidth();

			h = bm1.getHeight();

			Bitmap.Config config = bm1.getConfig();

			if (config == null) {

				config = Bitmap.Config.ARGB_8888;

			}

			newBitmap = Bitmap.createBitmap(w, h, config);

			Canvas newCanvas = new Canvas(newBitmap);

			newCanvas.drawBitmap(bm1, 0, 0, null);

			newCanvas.drawBitmap(bm2, bm1.getWidth(), 0, null);

			bm3 = BitmapFactory.decodeResource(res, R.drawable.testb);

			w = bm3.getWidth();

			h = bm3.getHeight();

			config = bm3.getConfig();

			if (config == null) {

				config = Bitmap.Config.ARGB_8888;

			}

			bm4 = Bitmap.createBitmap(w, h, config);

			Canvas newCanvas1 = new Canvas(bm4);

			System.out.println(bm3.getWidth() + "   ===  "
					+ newBitmap.getWidth());

			newCanvas1.drawBitmap(bm3, 0, 0, null);

			newCanvas1.drawBitmap(newBitmap,
					(bm3.getWidth() - newBitmap.getWidth()) / 2,
					(bm3.getHeight() / 3 * 2 - newBitmap.getHeight()) / 3,
					null);

		} catch (Exception e) {

			e.printStackTrace();

		}

		return bm4;

	}

	// Random value in [start, end] that skips the excluded values (expected in ascending order).
	public int getRandomWithExclusion(Random rnd, int start, int end,
			int... exclude) {

		int random = start + rnd.nextInt(end - start + 1 - exclude.length);
		for (int ex : exclude) {
			if (random < ex) {
				break;
			}
			random++;
		}
		return random;
	}

	/**
	 * A balloon tap sets vAnswer when that holder's number equals correctAnswer, then continues to
	 * the scoring code below the switch. The two navigation buttons return early, so they never
	 * count as a pick.
	 */
	@Override
	public void onClick(View v) {

        switch (v.getId()){

		case R.id.ivRedBallon:
			if (redBallon.getBallonNumber() == correctAnswer)
				vAnswer = true;
			System.out.println(correctAnswer + " = I am in 6 = "
					+ redBallon.getBallonNumber());

			break;
		case R.id.ivYellowBallon:
			if (yellowBallon.getBallonNumber() == correctAnswer)
				vAnswer = true;

			System.out.println(correctAnswer + " = I am in 7 = "
					+ yellowBallon.getBallonNumber());

			break;
		case R.id.ivBlueBallon:

			if (blueBallon.getBallonNumber() == correctAnswer)
				vAnswer = true;
			System.out.println(correctAnswer + " = I am in 8  = "
					+ blueBallon.getBallonNumber());
			break;
		case R.id.ivPinkBallon:

			if (pinkBallon.getBallonNumber() == correctAnswer)
				vAnswer = true;

			System.out.println(correctAnswer + " = I am in 9 = "
					+ pinkBallon.getBallonNumber());
			break;

		case R.id.ivNextQuestion:
			// Opens GameQuestions for the same level and closes this screen; the back button does
			// the same.
			Intent intent = new Intent(MainActivity.this, GameQuestions.class);

			intent.putExtra("levels", intIntentL);

			startActivity(intent);
			finish();
			return;

		case R.id.ivBackOnQuestions:
			intent = new Intent(MainActivity.this, GameQuestions.class);
			intent.putExtra("levels", intIntentL);
			startActivity(intent);
			finish();
			return;
		}

		// Every balloon click counts, and createQuestion resets the count, so two picks without a
		// correct one replace the question.
		wrongAnswerCount++;
		System.out.println("wrongAnswerCount = " + wrongAnswerCount
				+ "  ***vAnswer***** = " + vAnswer);

		if (vAnswer) {

			// Fills the answer slot with the sum, joining digit images above 9 as createQuestion
			// does for the addends.
			if (correctAnswer > 9) {

				ivFinalAnswer.setImageBitmap(getCombinedNumber(
						getResources(),
						getResources().getIdentifier(
								"no" + correctAnswer / 10, "drawable",
								getPackageName()), getResources()
								.getIdentifier("no" + correctAnswer % 10,
										"drawable", getPackageName())));

			} else {

				ivFinalAnswer.setImageResource(getResources().getIdentifier(
						"no" + correctAnswer, "drawable", getPackageName()));

			}
			System.out.println("QuestionNo == " + QuestionNo
					+ "  intIntentQ == " + intIntentQ);

			// Only playing the saved question advances progress and adds score. Replaying an
			// earlier question shows the answer but leaves the score and saved question unchanged.
			// For saved question 5 played as 5, the saved question becomes 6 and the score rises
			// by 10.
			if (QuestionNo == intIntentQ) {
				intIntentQ = intIntentQ + 1;
				score += 10;
				tvScore.setText("Score: " + score);
				SharedPreferences.Editor shrdEditor = questionsSharedPreference
						.edit();

				shrdEditor.putInt("QuestionNos", intIntentQ);
				shrdEditor.putInt("LevelNos", intIntentL);
				shrdEditor.putInt("Score", score);
				// commit writes the values before it returns, so they are stored before any
				// activity below is started.
				shrdEditor.commit();

				
			}

			// Once questions 10, 20, 30 or 40 are solved as the saved question, the level is over.
			// A replay of question 11, 21 or 31 leaves intIntentQ there and does not end a level.
			if (QuestionNo + 1 == intIntentQ && (intIntentQ == 11 || intIntentQ == 21 || intIntentQ == 31 || intIntentQ == 41)){

				Intent intent = new Intent(MainActivity.this,
						LevelCompleted.class);
				intent.putExtra("levels", intIntentL);
				startActivity(intent);

				finish();

			}
			
			 // Uses intIntentQ after any advance. An ad therefore follows solving the question
			 // just before one of these numbers, or replaying a question that has one of these
			 // numbers.
			 if (intIntentQ == 2 || intIntentQ == 8 || intIntentQ == 15 || intIntentQ == 21 || intIntentQ == 27 || intIntentQ == 33 || intIntentQ == 37){
				
				 ShowInterstitial.showAd();
			}
			

		} else {

			// Second wrong pick: lose points and move on to a new question
			if (wrongAnswerCount == 2 && !vAnswer) {
				// The guard keeps a score of 0 from going lower here; a score of 10 drops to 0.
				if (score > 0) {
					score -= 10;
					tvScore.setText("Score: " + score);
					SharedPreferences.Editor shrdEditor = questionsSharedPreference
							.edit();
					shrdEditor.putInt("Score", score);
					shrdEditor.commit();
				}
				// Draws a new question, which also resets wrongAnswerCount to 0.
				createQuestion();
			}

		}

	}

	/**
	 * Holds one balloon's view, its colour drawable id and the number currently shown on it. Only
	 * the tag, the view and the number are used in this class.
	 */
	class Ballons {

		int vFirstNumber, vSecondNumber, vBallonColor, vTags, vBallonNumber;
		ImageView ivBallon;

		Ballons(ImageView ivBallon, int vTags) {
			this.vTags = vTags;
			this.ivBallon = ivBallon;
		}

		public void setBallonNumber(int ballonNumber) {
			this.vBallonNumber = ballonNumber;
		}

		public int getBallonNumber() {
			return vBallonNumber;
		}

		public ImageView getBallonImageView() {
			return ivBallon;
		}

		public int getBallonTag() {

			return vTags;
		}

		public void setBallonColor(int vBallonColor) {
			this.vBallonColor = vBallonColor;
		}

		public int getBallonColor() {
			return vBallonColor;
		}

		public void setFirstNumber(int FirstNumber) {
			this.vFirstNumber = FirstNumber;
		}

		public int getFirstNumber() {
			return vFirstNumber;
		}

		public void setSecondNumber(int SecondNumber) {
			this.vSecondNumber = SecondNumber;
		}

		public int getSecondNumber() {
			return vSecondNumber;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * super.onBackPressed finishes the activity first, then the interstitial is requested.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

			ShowInterstitial.showAd();
		
	}
}
