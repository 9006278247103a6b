/*
 * Shows one "show" entry (a picture with an English sentence and its translation) followed by the
 * users' voice recordings, and lets the user record, play, praise, comment on and reply to them.
 * Each resume rebuilds the list, with a header item at index 0 followed by the records. User
 * actions go through ShowController, and the outcome comes back to onResult tagged by a sign
 * string. onResult then edits the matching item in mList and refreshes the adapter. A shared emoji
 * keyboard fragment collects text, and the isComment flag plus the stored indices decide whether
 * that text becomes a comment or a reply.
 */
package com.norverex.eplatform.english.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.Constant;
import com.norverex.eplatform.english.controller.ShowController;
import com.norverex.eplatform.english.controller.interfaces.OnShowListener;
import com.norverex.eplatform.english.service.HandleSevice;
import com.norverex.eplatform.english.ui.adapter.ShowDetaiAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.MicroPhotoDialog;
import com.norverex.eplatform.english.ui.fragment.EmojiKeyBoardGridFragment1;
import com.norverex.eplatform.english.ui.item.AboutMeItem;
import com.norverex.eplatform.english.ui.item.ShowItem;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentDto;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentReplyDto;
import com.norverex.eplatform.english.ui.item.ShowRecordDto;
import com.norverex.eplatform.english.ui.item.ShowRecordPraiseDto;
import com.norverex.eplatform.english.ui.widget.VoiceImageView;
import com.norverex.eplatform.english.utiles.EmojiUtil;
import com.norverex.eplatform.english.utiles.InputMethodUtil;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.NetworkUtils;
import com.norverex.eplatform.english.utiles.PlayerManager;
import com.norverex.eplatform.english.utiles.RecorderManager;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives typed text from the emoji keyboard through OnKeyBoardListener, and request results from
 * ShowController through OnShowListener.
 */
public class ShowDetailActivity extends BaseActivity implements
		EmojiKeyBoardGridFragment1.OnKeyBoardListener, OnShowListener {

	@Bind(R.id.tv_tool_bar_title)
	TextView tvToolBarTitle;

	@Bind(R.id.tool_bar)
	Toolbar toolBar;

	@Bind(R.id.rv_show)
	RecyclerView rvShow;

	@Bind(R.id.btn_record)
	Button btnRecord;

	private ShowController mShowController;
	private ShowItem mShowMessage;
	private ShowDetaiAdapter mAdapter;
	private List<AboutMeItem> mList;
	private int mSHowId;
	private PlayerManager mPlayerManager;
	private Timer mTimer = new Timer();
	private TimerTask mTask;
	private int mTime;
	private Handler mHandler = new Handler();
	private boolean isInner;
	MicroPhotoDialog mDialog;

	/**
	 * List position in mList of the record being acted on, not its server record id.
	 */
	private int mRecordId;
	private EmojiKeyBoardGridFragment1 mEmojiKeyBoardGridFragment1;
	private int user_id;// 用户id;
	private String user_name;// 用户名;
	private String user_photo_url;// 用户头像url;

	/**
	 * Set by the item click callbacks and read in the keyboard callbacks to choose between
	 * publishing a comment and publishing a reply.
	 */
	private boolean isComment = true; // 判断是评论还是回复
	/**
	 * Index into the chosen record's comment list, used with get(), not a comment id.
	 */
	private int mCommentId; // 评论Id
	private int mReplyId; // 回复Id
	private int to_user_id; // 被回复人Id
	private String to_user_name; // 被回复人昵称
	private static final String TAG = "ShowDetailActivity";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_detail);
		ButterKnife.bind(this);
		// Integer.valueOf throws NumberFormatException if the stored account id is not numeric.
		user_id = Integer.valueOf(SharedPreferenceUtils.getInstance()
				.getAccountId());
		user_name = SharedPreferenceUtils.getInstance().getUserNickName();
		user_photo_url = SharedPreferenceUtils.getInstance().getUserIconUrl();

		// The player is given a SeekBar that is created here and never placed in the layout.
		mPlayerManager = new PlayerManager(new SeekBar(this));

		initToolbar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list, adapter and controller are rebuilt and the records
		// are requested again. initEvent must follow because it attaches listeners to the adapter
		// that initdata just created.
		initdata();
		initEvent();
	}

	// 数据初始化
	private void initdata() {
		mShowMessage = (ShowItem) getIntent().getSerializableExtra(
				"show_message");
		mShowController = new ShowController(this);
		// The records arrive later in onResult under the sign "getRecord" and are appended after
		// the header item.
		mShowController.getShowsRecordByHttp(mShowMessage.getShow_id());

		mList = new ArrayList<>();
		// Show item
		mList.add(new AboutMeItem());

		mAdapter = new ShowDetaiAdapter(this, mList, mHandler);
		// 首图
		String url = Constant.loadShowsImageBig()
				+ mShowMessage.getImage_big_url();
		mAdapter.setmImageUrl(url);
		mAdapter.setmChinaCentense(mShowMessage.getTranslate_sentence());
		mAdapter.setmEnglishCentense(mShowMessage.getEnglish_sentence());

		rvShow.setLayoutManager(new LinearLayoutManager(this));
		rvShow.setAdapter(mAdapter);
	}

	// 事件监听
	private void initEvent() {

		// 长按语音录制
		btnRecord.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true for every action keeps the button receiving MOVE and UP events
				// for the whole gesture.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					LogUtil.i("ACTION_DOWN");
					// 停止声音
					switchingHorn(-1, 0, null);
					// 开始计时
					startTime();
					// Safe to reset after startTime, because the timer's increments are posted to
					// the main thread and run only after this handler returns.
					mTime = 0;
					// 开始录音
					RecorderManager.getInstanse().prepare();
					RecorderManager.getInstanse().start();
					mDialog = new MicroPhotoDialog(
							ShowDetailActivity.this, null);
					mDialog.show();
					mDialog.startAnimat();
					isInner = false;
					break;
				case MotionEvent.ACTION_MOVE:
					// Raw coordinates are screen coordinates, which is what isInner compares
					// against, so dragging off the button stops the dialog animation.
					if (isInner(btnRecord, event.getRawX(), event.getRawY())) {
						isInner = true;
						mDialog.startAnimat();

					} else {
						mDialog.stopAnimt();
						isInner = false;

					}
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					RecorderManager.getInstanse().stop();
					LogUtil.i("ACTION_UP");
					// The recording is published only when the finger is lifted over the button. A
					// CANCEL or a release outside it discards the recording.
					if (isInner(btnRecord, event.getRawX(), event.getRawY())) {
						// 发送语音
						addRecord();
						isInner = true;

					} else {
						isInner = false;
					}
					stopTime();
					if (mDialog != null) {
						mDialog.stopAnimt();
						mDialog.dismiss();
					}
					break;
				default:
					break;
				}

				return true;
			}
		});

		/**
		 * item内部条目点击事件实现
		 */
		mAdapter.setOnItemClickListener(new ShowDetaiAdapter.OnItemClickListener() {
					@Override
					public void onVoice(View view, int position) {
						try {
							// The trimmed English sentence is URL-encoded as UTF-8 and substituted
							// into the sentence URL template. Every Java platform supports UTF-8,
							// so the catch does not run in practice.
							String encoded = URLEncoder.encode(mShowMessage
									.getEnglish_sentence().trim(), "UTF-8");
							String url = String.format(
									Constant.sSentenceUrl, encoded);

							switchingHorn(0, position, url);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onItemPraiseClick(View view, int position) {
						mRecordId = position;
						isComment = false;
						// The toggle is decided only after the animation ends, inside
						// setPraiseVisibility.
						setPraiseVisibility((ImageView) view, position);
					}

					@Override
					public void onItemCommentClick(View view, int position) {
						mRecordId = position;
						isComment = true;
						showKeyboard(true);
					}

					@Override
					public void onItemVoiceClick(View view, int position) {
						((VoiceImageView) view)
								.startVoice(R.drawable.list_voice);
						// Builds the playback URL from the record at this list position, so
						// position must be 1 or higher.
						String url = Constant.loadShowsRecord()
								+ mList.get(position).getRecord()
										.getRecord_url();
						LogUtil.e("jdoe", url);

						switchingHorn(0, position, url);
					}

					@Override
					public void onItemDeleteClick(int currentComment,
							int currentAnswer, String objecter, int position) {
						LogUtil.e("reply", currentComment + "+++++"
								+ currentAnswer + "+++++" + objecter + "+++++"
								+ position);
						// currentAnswer of -1 means a comment was chosen rather than a reply. The
						// controller's result later arrives under "deleteReply" carrying these
						// three indices.
						if (currentAnswer != -1) {
							LogUtil.e(
									"reply",
									"reply_id:"
											+ mList.get(position)
													.getRecord()
													.getComments()
													.get(currentComment)
													.getReplys()
													.get(currentAnswer)
													.getReply_id());
							mShowController
									.deleteReply(
											position,
											currentComment,
											currentAnswer,
											mList.get(position)
													.getRecord()
													.getComments()
													.get(currentComment)
													.getReplys()
													.get(currentAnswer)
													.getReply_id());
						} else {
							// 删除评论
							if (currentComment != -1
									&& mList.get(position).getRecord()
											.getComments().size() > currentComment) {
								mShowController
										.deleteComment(
												position,
												mList.get(position)
														.getRecord()
														.getComments()
														.get(currentComment)
														.getComment_id()
														+ "");
							}

						}
					}

					@Override
					public void onItemAnswerClick(int currentComment,
							int currentAnswer, int objecter_id,
							String objecter, String message, int position) {

						LogUtil.e("reply", currentComment + objecter);

						// Stores the reply target for OnKeyBoardMessage and OnKeyBoardBigEmoji,
						// which read these fields once text is entered.
						isComment = false;
						mRecordId = position;
						mCommentId = currentComment;
						mReplyId = currentAnswer;
						to_user_id = objecter_id;
						to_user_name = objecter;
						showKeyboard(true);

					}

				});
	}

	/**
	 * 输入表情
	 * 
	 * @param flag 显示或隐藏
	 */

	private void showKeyboard(boolean flag) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		if (flag) {
			// 表情

			InputMethodUtil.showSoftInput(this);
			// The fragment is added to flyt_keyboard only once. Later calls just show or hide it,
			// and onBackPressed checks isHidden on it.
			if (mEmojiKeyBoardGridFragment1 == null) {
				mEmojiKeyBoardGridFragment1 = new EmojiKeyBoardGridFragment1();
				mEmojiKeyBoardGridFragment1.setOnKeyBoardListener(this);
				transaction
						.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.add(R.id.flyt_keyboard,
						mEmojiKeyBoardGridFragment1);
				transaction.commit();
			} else {
				transaction.show(mEmojiKeyBoardGridFragment1);
				transaction.commit();
			}

		} else {
			// 表情
			InputMethodUtil.hideSoftInput(this);
			// The panel is hidden 100 ms after the soft input is hidden, rather than in the same
			// step.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mEmojiKeyBoardGridFragment1 != null) {
						FragmentTransaction transaction = getSupportFragmentManager()
								.beginTransaction();
						transaction.hide(mEmojiKeyBoardGridFragment1);
						transaction.commit();
					}
				}
			}, 100);
		}
	}

	/**
	 * Plays the praise animation on the tapped icon, and only when it ends asks the controller to
	 * add or remove the user's praise. The list itself changes only when the "updatePraise" result
	 * arrives.
	 */
	private void setPraiseVisibility(final ImageView view,  final int position) {
		Animation a = AnimationUtils.loadAnimation(ShowDetailActivity.this,
				R.anim.anim_praise);
		a.setDuration(1000L);
		a.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				LogUtil.i("objectAnimator end ");
				
				try {
					// 判断是否被赞
					if (mList.get(position).getRecord().praiseToString().indexOf(user_name)!=-1) {
						if (view != null) {
							view.setImageResource(R.drawable.bt_praise_u);
							// 取消赞
							ShowRecordPraiseDto praise = new ShowRecordPraiseDto();
							praise.setPraise_name(user_name);
							praise.setPraise_user_id(user_id);
							praise.setRecord_id(mList.get(position).getRecord()
									.getRecord_id());
							mShowController.updatePraise(praise, "0");
						}
					} else {
						if (view != null) {
							view.setImageResource(R.drawable.bt_praise_big);
							// 点赞
							ShowRecordPraiseDto praise = new ShowRecordPraiseDto();
							praise.setPraise_name(user_name);
							praise.setPraise_user_id(user_id);
							praise.setRecord_id(mList.get(position).getRecord()
									.getRecord_id());
							mShowController.updatePraise(praise, "1");
						}
					}
				} catch (Exception e){
					
				}
				
				
				
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(a);
	}

	/**
	 * 提交录音
	 */
	public void addRecord() {
		// mTime counts timer ticks, and the first tick fires at once. A release after 0.5 s leaves
		// mTime at 1 and is rejected, while a release after 1.2 s gives 2 and is sent.
		if (mTime <= 1) {
			ToastUtil.showShortToast(ShowDetailActivity.this, "录音时间过短，请重试！");

		} else {
			ShowRecordDto showRecord = new ShowRecordDto();
			showRecord.setShow_id(Integer.valueOf(mShowMessage.getShow_id()));
			showRecord.setRecord_user_photo_url(user_photo_url);
			showRecord.setRecord_user_name(user_name);
			showRecord.setRecord_user_id(user_id);
			Date date = new Date();
			// The time is formatted in the device's default time zone, for example "2000-01-01
			// 12:00:00".
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateStr = sdf.format(date);
			showRecord.setRecord_time(dateStr);
			// Duration is the tick count followed by a double quote, so 3 ticks become 3".
			showRecord.setRecord_duration(mTime + "\"");
			// URL, praises and comments start empty. The published record comes back in onResult
			// under "publishRecord" and is inserted at index 1.
			showRecord.setRecord_url(null);
			showRecord.setPraises(null);
			showRecord.setComments(null);
			AboutMeItem aboutMeItem = new AboutMeItem();
			aboutMeItem.setRecord(showRecord);
			aboutMeItem.setPraise(false);

			mShowController.publishRecord(showRecord);
		}

	}

	/**
	 * 录音计时
	 */
	public void startTime() {
		if (mTimer != null) {
			// Cancels any earlier task first, so only one counter ticks at a time.
			if (mTask != null) {
				mTask.cancel();
			}
			mTask = new TimerTask() {

				@Override
				public void run() {
					// The timer thread posts each increment to the main-thread handler, so mTime
					// is only changed on the UI thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mTime++;
						}
					});
				}
			};
			// Zero delay with a 1000 ms period, so mTime becomes 1 right away and then rises by
			// one each second.
			mTimer.schedule(mTask, 0, 1000);
		}

	}

	private void stopTime() {
		if (mTask != null) {
			mTask.cancel();
			// The count is reset only when a task exists. The Timer itself stays alive for the
			// next recording.
			mTime = 0;
		}

	}

	/**
	 * 判断当前view是否在范围内
	 * 
	 * @param mViewMicro
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isInner(View mViewMicro, float x, float y) {
		Rect rect = new Rect();
		// The global visible rect is in screen coordinates, matching getRawX and getRawY. The
		// floats are truncated to int before the test.
		mViewMicro.getGlobalVisibleRect(rect);
		return rect.contains((int) x, (int) y);
	}

	/**
	 * 标题栏
	 */
	private void initToolbar() {
		setSupportActionBar(toolBar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			// The built-in title is hidden, and the toolbar's own TextView shows the title
			// instead.
			actionBar.setDisplayShowTitleEnabled(false);
			toolBar.setNavigationIcon(R.drawable.bt_back_yellow);
			tvToolBarTitle.setText(getString(R.string.show));
		}

	}

	/**
	 * 播放录音数据
	 * 
	 * @param message
	 */
	private void switchingHorn(int message, final int positon, String path) {
		// Without a network connection nothing happens at all, neither playback nor flag updates
		// nor stop.
		if (NetworkUtils.isNetworkConnected(this)) {
			if (path != null) {
				Log.e("aaaaaaaaaa", path);
				// When playback finishes, the -1 branch runs to clear all playing flags.
				mPlayerManager.playUrl(path,
						new PlayerManager.OnPlayMessageListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								switchingHorn(-1, 0, null);
							}
						});
			}
			// -1 clears every item's playing flag and stops the player. 0 marks only positon as
			// playing, so the adapter can animate just that item.
			switch (message) {
			case -1:
				for (int i = 0; i < mList.size(); i++) {
					mList.get(i).setVoice(false);
				}
				mAdapter.setData(mList);
				if (mPlayerManager != null) {
					mPlayerManager.stop();
				}
				break;
			case 0:
				for (int i = 0; i < mList.size(); i++) {
					if (i == positon)
						mList.get(positon).setVoice(true);
					else
						mList.get(i).setVoice(false);
				}
				mAdapter.setData(mList);
				break;

			default:
				break;

			}

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_show, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Routed through onBackPressed, so the first press may only hide the emoji panel.
			onBackPressed();
		} else if (item.getItemId() == R.id.action_show) {
			Intent intent = new Intent(ShowDetailActivity.this,
					AboutMeActivity.class);
			startActivity(intent);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// An open emoji panel is closed first, and the activity is left only when the panel is
		// absent or hidden.
		if (mEmojiKeyBoardGridFragment1 != null
				&& !mEmojiKeyBoardGridFragment1.isHidden()) {
			showKeyboard(false);

		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 表情回调
	 */
	@Override
	public void OnKeyBoardMessage(String message) {
		LogUtil.e("emoji", EmojiUtil.filterEmoji(message));
		// Both branches ignore null or empty text, send the text after EmojiUtil.filterEmoji and
		// then close the keyboard.
		if (isComment) {
			if (message != null && !message.isEmpty()) {
				ShowRecordCommentDto mComment = new ShowRecordCommentDto();
				mComment.setComment_user_id(user_id);
				mComment.setComment_name(user_name);
				mComment.setComment_content(EmojiUtil.filterEmoji(message));
				mComment.setRecord_id(mList.get(mRecordId).getRecord()
						.getRecord_id());
				mShowController.publicComment(mComment);
			}
		} else if (message != null && !message.isEmpty()) {
			ShowRecordCommentReplyDto reply = new ShowRecordCommentReplyDto();
			// mCommentId is an index into the record's comments, and its comment_id is what the
			// server receives.
			reply.setComment_id(mList.get(mRecordId).getRecord().getComments()
					.get(mCommentId).getComment_id());
			reply.setReply_content(EmojiUtil.filterEmoji(message));
			reply.setReply_user_id(user_id);
			reply.setReply_user_name(user_name);
			reply.setReply_to_user_id(to_user_id);
			reply.setReply_to_user_name(to_user_name);
			mShowController.publicReply(mRecordId, reply);
		}
		showKeyboard(false);
	}

	/**
	 * 大表情回调
	 */
	@Override
	public void OnKeyBoardBigEmoji(String message) {
		if (isComment) {
			if (message != null && !message.isEmpty()) {
				ShowRecordCommentDto mComment = new ShowRecordCommentDto();
				mComment.setComment_user_id(user_id);
				mComment.setComment_name(user_name);
				// Big emoji are sent unfiltered, with a leading newline so they begin on their own
				// line.
				mComment.setComment_content("\n" + message);
				mComment.setRecord_id(mList.get(mRecordId).getRecord()
						.getRecord_id());
				mShowController.publicComment(mComment);
			}
		} else {
			ShowRecordCommentReplyDto reply = new ShowRecordCommentReplyDto();
			reply.setComment_id(mList.get(mRecordId).getRecord().getComments()
					.get(mCommentId).getComment_id());
			reply.setReply_content("\n" + message);
			reply.setReply_user_id(user_id);
			reply.setReply_user_name(user_name);
			reply.setReply_to_user_id(to_user_id);
			reply.setReply_to_user_name(to_user_name);
			mShowController.publicReply(mRecordId, reply);
		}
		showKeyboard(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any playback still running, then releases the bound views.
		mPlayerManager.stop();
		ButterKnife.unbind(this);
	}

	@Override
	public void onSuccess(int code, String message) {
	}

	@Override
	public void onResult(int code, Object data, Object extra, String sign) {

		// sign names the controller request that produced this result, and code 1 means success.
		// data and extra carry different types for each sign.
		if (sign.equals("getRecord")) {
			List<ShowRecordDto> records = (List<ShowRecordDto>) data;
			if (records != null && records.size() > 0) {
				// Iterates from the end, so the last record in the response is appended first and
				// the displayed order is the reverse of the response.
				for (int i = records.size() - 1; i >= 0; i--) {
					AboutMeItem aboutMeItem = new AboutMeItem();
					aboutMeItem.setRecord(records.get(i));
					if (records.get(i).getAllPraise().contains(user_name)) {
						aboutMeItem.setPraise(true);
					} else {
						aboutMeItem.setPraise(false);
					}
					aboutMeItem.setVoice(false);
					mList.add(aboutMeItem);
				}
				mAdapter.setData(mList);
				mAdapter.notifyDataSetChanged();
			}

		} else if (sign.equals("updatePraise")) {
			ShowRecordPraiseDto praise = (ShowRecordPraiseDto) data;
			if (code == 1) {
				int position = -1;
				// Searches from index 1 because index 0 is the header item and has no record.
				for (int i = 1; i < mList.size(); i++) {
					if (mList.get(i).getRecord().getRecord_id() == praise
							.getRecord_id()) {
						position = i;
						break;
					}
				}
				// A record no longer in the list is skipped.
				if (position == -1) {
					return;
				}
				// 赞
				if (extra.equals("1")) {
					LogUtil.d(TAG, "点赞成功");
					if (mList.get(position).getRecord().getPraises() == null) {
						mList.get(position).getRecord()
								.setPraises(new ArrayList<ShowRecordPraiseDto>());
					}
					mList.get(position).getRecord().getPraises().add(praise);
					mList.get(position).setPraise(true);
					mAdapter.notifyItemChanged(position);
				}
				// 取消赞
				else if (extra.equals("0")) {
					LogUtil.d(TAG, "点赞取消成功");
					Iterator<ShowRecordPraiseDto> it = mList.get(position)
							.getRecord().getPraises().iterator();
					while (it.hasNext()) {
						ShowRecordPraiseDto p = it.next();
						// Removes every praise by this user id, including duplicates.
						if (p.getPraise_user_id() == praise.getPraise_user_id()) {
							it.remove();
						}
					}
					mList.get(position).setPraise(false);
					mAdapter.notifyItemChanged(position);
				}

			} else {
				LogUtil.d(TAG, "点赞失败");
			}
		}
		// 评论
		else if (sign.equals("publicComment")) {
			ShowRecordCommentDto comment = (ShowRecordCommentDto) data;
			if (code == 1) {
				int position = -1;
				for (int i = 1; i < mList.size(); i++) {
					if (mList.get(i).getRecord().getRecord_id() == comment
							.getRecord_id()) {
						position = i;
						break;
					}
				}
				if (position == -1) {
					return;
				}
				if (mList.get(position).getRecord().getComments() == null) {
					mList.get(position).getRecord()
							.setComments(new ArrayList<ShowRecordCommentDto>());
				}
				mList.get(position).getRecord().getComments().add(comment);
				mAdapter.notifyItemChanged(position);
			} else {
				LogUtil.d(TAG, "评论失败");
			}
		} else if (sign.equals("deleteComment")) {
			// 删除评论
			if (code == 1) {
				// 返回position
				int position = (Integer) data;
				for (int i = 0; i < mList.get(position).getRecord()
						.getComments().size(); i++) {
					String commentId = (String) extra;
					if (commentId.equals(mList.get(position).getRecord()
							.getComments().get(i).getComment_id() + "")) {
						mList.get(position).getRecord().getComments()
								.remove(mList.get(position).getRecord()
										.getComments().get(i));
						// Only the first comment with a matching id is removed.
						break;
					}
				}

				mAdapter.notifyItemChanged(position);
			} else {
				LogUtil.d(TAG, "删除评论失败");
			}
		}
		// 回复
		else if (sign.equals("publicReply")) {
			// For this sign, data is the record's list position and extra is the published reply.
			// The reply's comment_id locates the comment within that record.
			int record_num = (Integer) data;
			ShowRecordCommentReplyDto reply = (ShowRecordCommentReplyDto) extra;
			if (code == 1) {
				int position = -1;
				for (int i = 0; i < mList.get(record_num).getRecord()
						.getComments().size(); i++) {
					if (mList.get(record_num).getRecord().getComments().get(i)
							.getComment_id() == reply.getComment_id()) {
						position = i;
						break;
					}
				}
				if (mList.get(record_num).getRecord().getComments()
						.get(position).getReplys() == null) {
					mList.get(record_num).getRecord().getComments()
							.get(position)
							.setReplys(new ArrayList<ShowRecordCommentReplyDto>());
				}
				mList.get(record_num).getRecord().getComments().get(position)
						.getReplys().add(reply);
				mAdapter.notifyItemChanged(record_num);
			} else {
				LogUtil.d(TAG, "回复失败");
			}
		}
		// 录音
		else if (sign.equals("publishRecord")) {
			List<ShowRecordDto> record = (List<ShowRecordDto>) data;
			if (code == 1) {
				AboutMeItem item = new AboutMeItem();
				item.setRecord(record.get(0));
				item.setVoice(false);
				item.setPraise(false);
				// Index 1 places the new recording directly below the header, ahead of older
				// records.
				mList.add(1, item);
				mAdapter.notifyDataSetChanged();

			} else {
				LogUtil.d(TAG, "录音发送失败");
			}
		} else if (sign.equals("deleteReply")) {
			if (code == 1) {
				String idsObject = (String) data;
				// data is "record;comment;reply", three list indices joined by ';'. For example,
				// "2;0;1" removes reply 1 of comment 0 on the item at position 2.
				String position[] = idsObject.split(";");
				LogUtil.e("reply", position[0] + " " + position[1] + " "
						+ position[2]);
				ShowRecordCommentDto commentDto = mList.get(Integer
						.valueOf(position[0]).intValue()).getRecord()
						.getComments()
						.get(Integer.valueOf(position[1]).intValue());
				commentDto
						.getReplys()
						.remove(mList
								.get(Integer.valueOf(position[0]).intValue())
								.getRecord()
								.getComments()
								.get(Integer.valueOf(position[1]).intValue())
								.getReplys()
								.get(Integer.valueOf(position[2]).intValue()));

				mAdapter.notifyItemChanged(Integer.valueOf(position[0])
						.intValue());

			} else {
				LogUtil.d(TAG, "回复删除失败");
			}
		}
	}

	@Override
	public void onError(String s) {
		// Only "authError" is handled. It warns the user and requests a new token with the stored
		// user name and password. Every other error string is ignored.
		if (s.equals("authError")) {
			// 提示用户账号异常，要求用户重新登录
			Toast.makeText(this, "您的账户出现异常，请您重新登录", Toast.LENGTH_SHORT).show();
			// 重新获取token
			HandleSevice.actionToken(
					this,
					SharedPreferenceUtils.getInstance().getUserName(),
					SharedPreferenceUtils.getInstance().getPassword());
			return;
		}
	}
}
