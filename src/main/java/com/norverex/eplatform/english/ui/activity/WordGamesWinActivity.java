/*
 * Shows the screen after a word game ends with every answer right, with a toolbar back arrow and
 * two buttons. Play again opens ExercisesActivity and closes this screen. Leave and the back arrow
 * only close it.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.base.BaseActivity;

/**
 * 单词游戏全部答对的界面：可以再玩一次或者离开
 */
public class WordGamesWinActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wordgames_win);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The title is shown in the layout's own text view instead of the action bar.
			actionBar.setDisplayShowTitleEnabled(false);
		}
		toolbar.setNavigationIcon(R.drawable.bt_back_yellow);
		((TextView) findViewById(R.id.tv_tool_bar_title)).setText(R.string.wordgames);
		findViewById(R.id.btn_again).setOnClickListener(this);
		findViewById(R.id.btn_leave).setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		// After finish, the home item still goes on to the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_again:
				// Finishing after the start means back from the new game skips this screen.
				startActivity(new Intent(this, ExercisesActivity.class));
				finish();
				break;
			case R.id.btn_leave:
				finish();
				break;
			default:
				break;
		}
	}
}
