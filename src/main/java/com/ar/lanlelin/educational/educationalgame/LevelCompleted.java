/*
 * Shows the level-completed screen for the level passed in the levels extra, and calls the
 * interstitial ad as soon as the screen is created. The arrow reopens GameQuestions for the same
 * level. The next image records the higher unlock count in levelsSharedPrefs and opens GameLevels.
 * This screen is finished in both cases.
 */
package com.ar.lanlelin.educational.educationalgame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.ar.library.showadsinapps.ShowInterstitial;

public class LevelCompleted extends Activity implements OnClickListener {
	ImageView ivNextLC, ivArrowIconLC;
	SharedPreferences levelSharedPreference;
	int intIntentL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_completed);
		
		ShowInterstitial.getInstance(this, this, getResources().getString(R.string.interstitial), null, false);

		// Defaults to 1 when the extra is missing. The next button stores this value plus one, so
		// finishing level 4 gives a count of 5, which GameLevels treats as all levels open.
		intIntentL = getIntent().getIntExtra("levels", 1);

		levelSharedPreference = getSharedPreferences("levelsSharedPrefs",
				Context.MODE_PRIVATE);

		ivNextLC = (ImageView) findViewById(R.id.ivNextCL);
		ivArrowIconLC = (ImageView) findViewById(R.id.ivArrowIconCL);
		ivNextLC.setOnClickListener(this);
		ivArrowIconLC.setOnClickListener(this);
		
		ShowInterstitial.showAd();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivArrowIconCL:
			Intent intent1 = new Intent(LevelCompleted.this, GameQuestions.class);
			intent1.putExtra("levels", intIntentL);
			startActivity(intent1);
			finish();
			break;
		case R.id.ivNextCL:
			// Stores the finished level plus one as the unlock count, unless a replay left a higher
			// count. commit() writes synchronously before GameLevels starts, so its onCreate reads
			// the new value.
			Editor editor1 = levelSharedPreference.edit();
			editor1.putInt("LevelNos", Math.max(
					levelSharedPreference.getInt("LevelNos", 1), intIntentL + 1));
			editor1.commit();
			Intent intent2 = new Intent(LevelCompleted.this, GameLevels.class);
			intent2.putExtra("levels", intIntentL+1);
			startActivity(intent2);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity before the ad call runs.
		super.onBackPressed();
		ShowInterstitial.showAd();
	}

}
