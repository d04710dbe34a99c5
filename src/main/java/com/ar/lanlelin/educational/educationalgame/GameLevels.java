/*
 * Shows the four-level selection screen. It reads the unlocked-level count saved under LevelNos in
 * levelsSharedPrefs and the running score from questionsSharedPrefs. It then enables and re-images
 * the later level buttons to match. A tap starts GameQuestions with the chosen level number as the
 * levels extra, while the back image starts GameStart. LevelCompleted writes the unlock count;
 * this screen only reads it, and every navigation finishes this activity so the screens replace
 * one another rather than stacking.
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

public class GameLevels extends Activity implements OnClickListener {
	ImageView[] levels;
	ImageView sLevel, tLevel, dLevel, gLevel, ivBack;
	SharedPreferences levelSharedPreference, questionsSharedPreference;
	Intent intent;
	int levelTicks, score;
	TextView tvScore;
	Typeface boldFont;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_levels);
		
		ShowInterstitial.getInstance(this, this, getResources().getString(R.string.interstitial), null, false);


		// The unlock count defaults to 1 when nothing is stored, so a fresh install opens with
		// only the first level playable.
		levelSharedPreference = getSharedPreferences("levelsSharedPrefs",
				Context.MODE_PRIVATE);
		levelTicks = levelSharedPreference.getInt("LevelNos", 1);
		questionsSharedPreference = getSharedPreferences(
				"questionsSharedPrefs", Context.MODE_PRIVATE);
		score = questionsSharedPreference.getInt("Score", 0);

		levels = new ImageView[4];

		sLevel = (ImageView) findViewById(R.id.imageView1);
		tLevel = (ImageView) findViewById(R.id.imageView2);
		dLevel = (ImageView) findViewById(R.id.imageView3);
		gLevel = (ImageView) findViewById(R.id.imageView4);
		ivBack = (ImageView) findViewById(R.id.imageView5);

		// Levels 2 to 4 start disabled with their layout images; the branch below re-enables and
		// re-images them according to the stored unlock count.
		tLevel.setEnabled(false);
		dLevel.setEnabled(false);
		gLevel.setEnabled(false);

		sLevel.setTag(1);
		tLevel.setTag(2);
		dLevel.setTag(3);
		gLevel.setTag(4);
		
	    tvScore = (TextView) findViewById(R.id.tvScoreGL);
	    boldFont = Typeface.createFromAsset(getAssets(),  "fonts/HoboStd.otf");
	    tvScore.setTypeface(boldFont);
	    tvScore.setTextColor(Color.WHITE);
	    tvScore.setTextSize(20);
	    tvScore.setText("Score: "+score);

		System.out.println("levelTicks  ===  " + levelTicks);
		// Each count opens that many levels: 2 opens level 2, and 3 opens levels 2 and 3. Any
		// value other than 1, 2 or 3 falls to the else branch, so a count of 4 or more opens all
		// four.
		if (levelTicks == 1) {
			// only the first level is unlocked
		} else if (levelTicks == 2) {
			tLevel.setImageResource(R.drawable.tiger);
			tLevel.setEnabled(true);
		} else if (levelTicks == 3) {
			tLevel.setImageResource(R.drawable.tiger);
			dLevel.setImageResource(R.drawable.diana);
			tLevel.setEnabled(true);
			dLevel.setEnabled(true);
		} else {
			tLevel.setImageResource(R.drawable.tiger);
			dLevel.setImageResource(R.drawable.diana);
			gLevel.setImageResource(R.drawable.giraffe);
			tLevel.setEnabled(true);
			dLevel.setEnabled(true);
			gLevel.setEnabled(true);
		}

		sLevel.setOnClickListener(this);
		tLevel.setOnClickListener(this);
		dLevel.setOnClickListener(this);
		gLevel.setOnClickListener(this);

		ivBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the view id, not on the tags set in onCreate. Each level image passes its
		// number, 1 to 4, as the levels extra that GameQuestions reads. Disabled images receive no
		// clicks, so only unlocked levels get here.
		switch (v.getId()) {
		case R.id.imageView1:
			System.out.print("I am level 1");
			intent = new Intent(GameLevels.this, GameQuestions.class);
			intent.putExtra("levels", 1);
			startActivity(intent);
			// finish() drops this screen; GameQuestions returns by starting a fresh GameLevels,
			// which rereads the preferences and so shows any newly unlocked level.
			finish();
			break;

		case R.id.imageView2:

			System.out.print("I am level 2");
			intent = new Intent(GameLevels.this, GameQuestions.class);
			intent.putExtra("levels", 2);
			startActivity(intent);
			finish();
			break;

		case R.id.imageView3:
			System.out.print("I am level 3");
			intent = new Intent(GameLevels.this, GameQuestions.class);
			intent.putExtra("levels", 3);
			startActivity(intent);
			finish();
			break;

		case R.id.imageView4:
			System.out.print("I am level 4");
			intent = new Intent(GameLevels.this, GameQuestions.class);
			intent.putExtra("levels", 4);
			startActivity(intent);
			finish();
			break;
		case R.id.imageView5:
			System.out.print("I am going back");
			intent = new Intent(GameLevels.this, GameStart.class);
			startActivity(intent);
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity before the interstitial call runs.
		super.onBackPressed();
		ShowInterstitial.showAd();
	}

}
