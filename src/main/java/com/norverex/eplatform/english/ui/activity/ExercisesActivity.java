/*
 * Shows the vocabulary of the book whose id is stored in preferences as a list, passing the stored
 * error-word and error-count lists to the adapter with it. The list works in one of two modes,
 * held in isExpanle and switched from the toolbar menu. In expand mode a tap opens a row and a
 * voice tap plays the word's pronunciation. In selection mode taps toggle rows, and the go button
 * sends the picked words to GameActivity. mWordItemList is shared with the adapter: its select and
 * voice flags are changed in place and the adapter is then told to redraw.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.WordController;
import com.norverex.eplatform.english.controller.interfaces.OnControllertListener;
import com.norverex.eplatform.english.db.WordDb;
import com.norverex.eplatform.english.ui.adapter.ExersicesAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.OkDialog;
import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.PlayerManager;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExercisesActivity extends BaseActivity  implements OnControllertListener{

	/**
	 * Intent extra key under which onClick sends the selected words to GameActivity.
	 */
	public static final String GAME = "game";
	@Bind(R.id.rv_exercies)
	RecyclerView rvExercies;
	@Bind(R.id.tool_bar)
    Toolbar mToolBar;
	@Bind(R.id.btn_go)
	Button btnGo;
	@Bind(R.id.tv_tool_bar_title)
	TextView tvToolBarTitle;
	@Bind(R.id.llyt_exercies)
	LinearLayout llytExercies;
	@Bind(R.id.is_epmty)
	ImageView isEpmty;

	/**
	 * Parsed from a JSON string in shared preferences and handed to the adapter with the word list
	 * on every setData call.
	 */
	private List<Integer> mErrorLists;

	private List<Integer> mErrorNumbers;

	private ExersicesAdapter mAdapter;

	/**
	 * True means a row tap expands the row; false means selection mode, where taps toggle the
	 * row's select flag. Only the menu handler flips it.
	 */
	private boolean isExpanle  = true;

	/**
	 * The same list object the adapter draws from, so flag changes made here show after a notify
	 * call.
	 */
	private  List<WordItem> mWordItemList;

	private PlayerManager mPlayerManager;

	private OkDialog mOkDialog;

	private WordController mWordController;

	private WordDb mWordDb;

	private int mBookId = 0 ;

	 @Override
	 protected void onCreate(@Nullable Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_exercises);
		 // Views must be bound before initToolbar and initData, because both write to bound
		 // fields.
		 ButterKnife.bind(this);
		 initToolbar();
		 // initData must run before initEvent, since initEvent registers on mAdapter, which
		 // initData creates.
		 initData();
		 initEvent();
	}


	private void initData() {

		mPlayerManager = new PlayerManager(new SeekBar(ExercisesActivity.this));

		mBookId = SharedPreferenceUtils.getInstance().getBookId();

		// Words come from the database for the book id stored in preferences.
		mWordItemList = WordDb.getAllWordsByBookId(mBookId);
		LogUtil.i("mWordItemList  :" + new Gson().toJson(mWordItemList));

		String mErrorMessage = SharedPreferenceUtils.getInstance().getErrorWordList();
		String mErrorNumberMessage = SharedPreferenceUtils.getInstance().getErrorNumberList();

		mErrorLists = new Gson().fromJson(mErrorMessage, new TypeToken<List<Integer>>() {
		}.getType());

		mErrorNumbers = new Gson().fromJson(mErrorNumberMessage, new TypeToken<List<Integer>>() {
		}.getType());

		mAdapter = new ExersicesAdapter(ExercisesActivity.this,mWordItemList ,mErrorLists ,mErrorNumbers);
		rvExercies.setLayoutManager(new LinearLayoutManager(ExercisesActivity.this));
		rvExercies.setAdapter(mAdapter);

		// An empty book shows only the empty image and hides the list and its container.
		if(mWordItemList.size()==0){

			isEpmty.setVisibility(View.VISIBLE);
			llytExercies.setVisibility(View.GONE);
			rvExercies.setVisibility(View.GONE);

		}else{

			isEpmty.setVisibility(View.GONE);
			llytExercies.setVisibility(View.VISIBLE);
			rvExercies.setVisibility(View.VISIBLE);
		}

	}

	private void initEvent() {

		mAdapter.setOnItemClickListener(new ExersicesAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Expand mode: mark the tapped row as expanded, stop any playback and clear all
				// voice flags, then redraw that row.
				if (isExpanle) {
					mAdapter.setExpanlePositon(position);
					switchingHorn(-1,0,null);
					mAdapter.notifyItemChanged(position);
				} else {

					// Selection mode: a tap flips the row's select flag.
					if (mWordItemList.get(position).isSelect()) {
						mWordItemList.get(position).setSelect(false);
					} else {
						mWordItemList.get(position).setSelect(true);
					}
					mAdapter.notifyItemChanged(position);

				}
			}

			@Override
			public void onItemSelect(View view, int position) {

				if (mWordItemList.get(position).isSelect()) {
					mWordItemList.get(position).setSelect(false);
				} else {
					mWordItemList.get(position).setSelect(true);
				}

				mAdapter.notifyItemChanged(position);
			}

			@Override
			public void onVoiceMessage(View view, int position,String message) {
				// R.id.rv_history is only used as a flag value telling switchingHorn to play this
				// word and mark this row alone as voicing.
				switchingHorn(R.id.rv_history,position,message);
			}
		});

	}

	private void initToolbar() {

		setSupportActionBar(mToolBar);
		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			mToolBar.setNavigationIcon(R.drawable.bt_back_yellow);
			tvToolBarTitle.setText(getString(R.string.ocabularylist));
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_game, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		} else if (item.getItemId() == R.id.action_game) {
			// Either mode switch first stops audio, collapses rows and clears every selection, so
			// no selection carries over between modes.
			switchingHorn(-1, 0, null);
			mAdapter.setExpanlePositon(-1);
			mAdapter.notifyItemChanged(-1);
			for (int i = 0; i < mWordItemList.size(); i++) {
				mWordItemList.get(i).setSelect(false);
			}
			// The item's current title decides the direction: the game title enters selection
			// mode, shows the go button and turns the title to cancel, and any other title
			// reverses all of that.
			if (item.getTitle().equals(getResources().getString(R.string.game))) {
				item.setTitle(getResources().getString(R.string.cancel));
				isExpanle = false;
				mAdapter.setIsedit(true);
				mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);
				btnGo.setVisibility(View.VISIBLE);
				mAdapter.notifyDataSetChanged();

			} else {
				isExpanle = true;
				mAdapter.setIsedit(false);
				mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);
				mAdapter.notifyDataSetChanged();
				item.setTitle(getResources().getString(R.string.game));
				btnGo.setVisibility(View.GONE);


			}

		}

		return super.onOptionsItemSelected(item);
	}


	/**
	 * Starts playback when message is non-null, then updates voice flags by flag: -1 clears every
	 * flag and stops the player, and R.id.rv_history sets only positon's flag. For example,
	 * (R.id.rv_history, 3, "apple") encodes "apple", plays the formatted URL and marks row 3
	 * alone. When playback completes, the listener calls back with -1, so the icon resets.
	 */
	private void switchingHorn(int flag,int positon,String message){

		if(message != null){

			try {
				// The word is trimmed and URL-encoded as UTF-8 before it goes into the
				// Constant.sWordUrl format.
				String encodedMessage = URLEncoder.encode(message.toString().trim(), "UTF-8");
				String url = String.format(Constant.sWordUrl, encodedMessage);
				mPlayerManager.playUrl(url, new PlayerManager.OnPlayMessageListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						switchingHorn(-1, 0, null);
					}
				});

			} catch (UnsupportedEncodingException e) {
				// An encoding failure is only logged, and the flag update below still runs.
				LogUtil.i("input", e);
			}


		}

		switch (flag){

			case -1:
				for (int i = 0; i<mWordItemList.size(); i++) {
					mWordItemList.get(i).setVoice(false);
				}
				mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);
				mPlayerManager.stop();

				break;

			case R.id.rv_history:
				for (int i = 0; i<mWordItemList.size(); i++) {
					if (i == positon) {
						mWordItemList.get(positon).setVoice(true);
					} else {
						mWordItemList.get(i).setVoice(false);
					}
				}
				mAdapter.setData(mWordItemList, mErrorLists, mErrorNumbers);

				break;

		}

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops and frees a word still playing, then unbinding nulls the view fields.
		mPlayerManager.release();
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.btn_go)
	public void onClick() {

		// Gathers the selected items in list order; for example, rows 0, 2 and 5 give a
		// three-element array in that order.
		List<CharSequence> lists = new ArrayList<>();
		for(int i = 0 ; i<mWordItemList.size() ; i++){

			if(mWordItemList.get(i).isSelect()){
				lists.add(mWordItemList.get(i).getWords());
			}
		}

		List<WordItem> mSelectList  = new ArrayList<>();

		for(int i = 0 ; i<mWordItemList.size() ; i++){

			if(mWordItemList.get(i).isSelect()){
				mSelectList.add(mWordItemList.get(i));
			}
		}

		WordItem[] wordItems = new  WordItem[mSelectList.size()];

		for(int i = 0 ; i<mSelectList.size() ;i++){
			wordItems[i] = mSelectList.get(i);
		}


		// With nothing selected, a toast is shown and the screen stays open.
		if (mSelectList.size() == 0) {

			ToastUtil.showShortToast(ExercisesActivity.this, getResources().getString(R.string.select_word));
			return;
		}

		// Counts of 1 to 19 launch the game, and 20 or more only show a toast; for example, 19
		// words launch and 20 do not.
		if(mSelectList.size()<20){

			LogUtil.d("mLists :" + mWordItemList.size());
			Intent intent = new Intent();
			intent.setClass(ExercisesActivity.this,GameActivity.class);
			// The array is wrapped in an ArrayList so the extra can be passed as Serializable.
			intent.putExtra(GAME, new ArrayList<>(Arrays.asList(wordItems)));
			intent.putExtra("again_flag", true);
			startActivity(intent);
			// Finishing removes this list screen from the back stack, so leaving the game does not
			// return here.
			finish();

		}else{

			ToastUtil.showShortToast(ExercisesActivity.this, getResources().getString(R.string.select_word0));

		}

	}

	/**
	 * The controller callbacks do nothing in this activity.
	 */
	@Override
	public void onSuccess(int what, String msg) {
	}

	@Override
	public void onError(String errorMessage) {

	}

	@Override
	public void onResult(int what, Object object) {

	}
}
