package com.ar.lanlelin.educational.educationalgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

/**
 * Start screen, the launcher activity. Play opens the level picker and finishes, like the other
 * screens do when they move on.
 */
public class GameStart extends Activity implements OnClickListener {
	ImageView ivPlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_start);

		ivPlay = (ImageView) findViewById(R.id.ivPlay);
		ivPlay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(GameStart.this, GameLevels.class));
		finish();
	}

}
