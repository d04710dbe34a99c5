/*
 * Shows the ten question slots of one level and lets the player open a question. The level comes
 * from the levels extra. The global question progress and the score come from
 * questionsSharedPrefs, and the unlocked-level count comes from levelsSharedPrefs. A level below
 * the unlocked count is treated as finished, with every slot ticked. Otherwise the progress is
 * reduced to a slot within this level and the slots up to it are unlocked. A tap passes a global
 * question number and the level to MainActivity, and the arrow returns to GameLevels.
 */
package com.ar.lanlelin.educational.educationalgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.library.showadsinapps.ShowInterstitial;

public class GameQuestions extends Activity implements OnClickListener {
	ImageView[] ivQ;
	ImageView ivQ1, ivQ2, ivQ3, ivQ4, ivQ5, ivQ6, ivQ7, ivQ8, ivQ9, ivQ10,
			ivArrow, ivLevelNo;
	SharedPreferences questionsSharedPreference, levelsSharedPreference;
	int totalTicks, levelNosQ, intIntentL, levelNosL, score;
	TextView tvScore;
	Typeface boldFont;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_questions);
		
		ShowInterstitial.getInstance(this, this, getResources().getString(R.string.interstitial), null, false);

		questionsSharedPreference = getSharedPreferences("questionsSharedPrefs",
				Context.MODE_PRIVATE);
		// QuestionNos counts questions across all levels, starting at 1; it is mapped to a slot of
		// this level further down.
		totalTicks = questionsSharedPreference.getInt("QuestionNos", 1);
		levelNosQ = questionsSharedPreference.getInt("LevelNos", 1);
		score = questionsSharedPreference.getInt("Score", 0);

		levelsSharedPreference = getSharedPreferences("levelsSharedPrefs",
				Context.MODE_PRIVATE);
		levelNosL = levelsSharedPreference.getInt("LevelNos", 1);


		tvScore = (TextView) findViewById(R.id.tvScoreGQ);
		boldFont = Typeface.createFromAsset(getAssets(), "fonts/HoboStd.otf");
		tvScore.setTypeface(boldFont);
		tvScore.setTextColor(Color.WHITE);
		tvScore.setTextSize(20);
		tvScore.setText("Score: " + score);

		// Defaults to level 1 when the extra is absent; this number picks the level drawable and
		// the question offset.
		intIntentL = getIntent().getIntExtra("levels", 1);
		
		System.out.println(" %%%%%%%%%%%%%%%% = " + totalTicks + " #########################= "
				+ intIntentL + " &&&&&&&&&&&&&&&&&= " + levelNosL);

		ivQ = new ImageView[10];

		tvScore = (TextView) findViewById(R.id.tvScoreMA);
		ivArrow = (ImageView) findViewById(R.id.ivArrow);

		ivQ1 = (ImageView) findViewById(R.id.ivQ1);
		ivQ2 = (ImageView) findViewById(R.id.ivQ2);
		ivQ3 = (ImageView) findViewById(R.id.ivQ3);
		ivQ4 = (ImageView) findViewById(R.id.ivQ4);
		ivQ5 = (ImageView) findViewById(R.id.ivQ5);
		ivQ6 = (ImageView) findViewById(R.id.ivQ6);
		ivQ7 = (ImageView) findViewById(R.id.ivQ7);
		ivQ8 = (ImageView) findViewById(R.id.ivQ8);
		ivQ9 = (ImageView) findViewById(R.id.ivQ9);
		ivQ10 = (ImageView) findViewById(R.id.ivQ10);

		ivLevelNo = (ImageView) findViewById(R.id.ivLevels);
		// Looks up the drawable named level followed by the level number, so the third level shows
		// level3.
		ivLevelNo.setImageResource(getResources().getIdentifier("level"
				+ intIntentL, "drawable", getPackageName()));

		ivQ[0] = ivQ1;
		ivQ[1] = ivQ2;
		ivQ[2] = ivQ3;
		ivQ[3] = ivQ4;
		ivQ[4] = ivQ5;
		ivQ[5] = ivQ6;
		ivQ[6] = ivQ7;
		ivQ[7] = ivQ8;
		ivQ[8] = ivQ9;
		ivQ[9] = ivQ10;

		// Tags 1 to 10 give each slot its number within the level. Every slot starts disabled and
		// only the first is re-enabled, so question 1 is always playable.
		for (int i = 0; i < 10; i++) {
			ivQ[i].setTag(i + 1);
			ivQ[i].setEnabled(false);
		}

		ivQ[0].setEnabled(true);

		// A level below the unlocked count has been completed, so slots 2 to 10 all get the full
		// tick and are enabled.
		if (intIntentL < levelNosL) {
			totalTicks = 10;
			for (int i = 1; i < totalTicks; i++) {
				ivQ[i].setImageResource(R.drawable.tick);
				ivQ[i].setEnabled(true);
			}
		} else {
			// Maps the global count to a slot of this level: 10, 20, 30 and 40 become 10, and any
			// other count keeps its remainder, so 23 gives 3.
			if (totalTicks == 10 || totalTicks == 20 || totalTicks == 30
					|| totalTicks == 40) {
				totalTicks = 10;
			} else {
				totalTicks = totalTicks % 10;
			}
			// Slots 2 up to the one before the current slot get the full tick, and the current
			// slot gets tick_without_stars. With 3, slot 2 is ticked and slot 3 is marked; with 1,
			// only slot 1 is marked.
			for (int i = 1; i < totalTicks - 1; i++) {
				ivQ[i].setImageResource(R.drawable.tick);
				ivQ[i].setEnabled(true);
			}
			ivQ[totalTicks - 1].setImageResource(R.drawable.tick_without_stars);
			ivQ[totalTicks - 1].setEnabled(true);
		}

		ivArrow.setOnClickListener(this);

		ivQ1.setOnClickListener(this);
		ivQ2.setOnClickListener(this);
		ivQ3.setOnClickListener(this);
		ivQ4.setOnClickListener(this);
		ivQ5.setOnClickListener(this);
		ivQ6.setOnClickListener(this);
		ivQ7.setOnClickListener(this);
		ivQ8.setOnClickListener(this);
		ivQ9.setOnClickListener(this);
		ivQ10.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The arrow returns to GameLevels; every other view with this listener is a question slot
		// whose Integer tag was set in onCreate.
		switch (v.getId()) {
		case R.id.ivArrow:
			startActivity(new Intent(GameQuestions.this, GameLevels.class));
			finish();
			break;

		default:
			Intent intent = new Intent(GameQuestions.this, MainActivity.class);
			int questionOffset = 0;
			// Each level holds ten questions, so the offset is (level − 1) × 10 and the slot tag
			// becomes a global number: level 3, slot 4 gives 24. Level 1 gets an offset of 0
			// either way.
			if (intIntentL >= 2) {
				questionOffset = (intIntentL - 1) * 10;
			}
			System.out.println(" ===== " + v.getTag());
			intent.putExtra("QuestionNo", ((Integer) v.getTag()).intValue() + questionOffset);
			intent.putExtra("LevelNo", intIntentL);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ShowInterstitial.showAd();
	}

}
