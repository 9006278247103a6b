/*
 * Lists the current user's own recordings and lets them play a recording's audio, like it,
 * comment, reply to comments, and delete comments and replies. onCreate reads the account from
 * shared preferences and asks ShowController for the user's records. ShowController answers
 * through onResult, keyed by a sign string; the activity then changes mList in place and notifies
 * the adapter. Adapter clicks store the targeted item, comment and reply in fields and open the
 * emoji keyboard fragment. The keyboard's callbacks build a comment or reply from that stored
 * state, so the click must come before the text arrives.
 */
package com.norverex.eplatform.english.ui.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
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
import com.norverex.eplatform.english.ui.adapter.AboutMeAdapter;
import com.norverex.eplatform.english.ui.base.BaseActivity;
import com.norverex.eplatform.english.ui.dialog.LoadingDialog;
import com.norverex.eplatform.english.ui.fragment.EmojiKeyBoardGridFragment1;
import com.norverex.eplatform.english.ui.item.AboutMeItem;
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
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.norverex.eplatform.english.utiles.ToastUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AboutMeActivity extends BaseActivity implements
		EmojiKeyBoardGridFragment1.OnKeyBoardListener, OnShowListener {

	/**
	 * These fields are filled by ButterKnife.bind in onCreate and set back to null by
	 * ButterKnife.unbind in onDestroy.
	 */
	@Bind(R.id.tv_tool_bar_title)
	TextView tvToolBarTitle;
	@Bind(R.id.tool_bar)
	Toolbar toolBar;
	@Bind(R.id.rv_exercies)
	RecyclerView rvExercies;
	@Bind(R.id.flyt_keyboard)
	FrameLayout flytKeyboard;
	@Bind(R.id.iv_no_network)
	ImageView ivNoNetwork;
	@Bind(R.id.iv_no_data)
	ImageView ivNoData;

	private AboutMeAdapter mAdapter;
	/**
	 * The adapter receives this same list object, and onResult edits its items in place before
	 * notifying it.
	 */
	private List<AboutMeItem> mList;
	/**
	 * This is built in onCreate around a new SeekBar that this class never adds to a layout.
	 */
	private PlayerManager mPlayerManager;
	// 键盘
	private EmojiKeyBoardGridFragment1 mEmojiKeyBoardGridFragment1;
	/**
	 * Used only to hide the keyboard fragment 100 ms after the soft input is closed.
	 */
	private Handler mHandler = new Handler();

	private ShowController mShowController;
	/**
	 * This is a position in mList, not a server record id; it is set by the comment and answer
	 * clicks.
	 */
	private int mRecordId;
	private int user_id;
	private String user_name;
	private String user_photo_url;

	private int mCommentId;// 评论位置
	private int mReplyId;// 被回复的回复位置
	// 弹出软键盘时的状态，如果isComment = true;就是对作业点评
	private boolean isComment = true;

	// 被回复人的名字
	private String to_user_name;
	// 被回复人的id
	private int to_user_id;

	/**
	 * The dialog is created only when the network is connected, so it stays null offline; every
	 * later use checks for null first.
	 */
	private LoadingDialog mLoadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutme);
		ButterKnife.bind(this);
		// Integer.valueOf throws NumberFormatException if the stored account id is not a decimal
		// number.
		user_id = Integer.valueOf(SharedPreferenceUtils.getInstance()
				.getAccountId());
		user_name = SharedPreferenceUtils.getInstance().getUserNickName();
		user_photo_url = SharedPreferenceUtils.getInstance().getUserIconUrl();
		mPlayerManager = new PlayerManager(new SeekBar(this));
		initToolbar();
		// initdata must run before initEvent, because initEvent attaches its listener to the
		// mAdapter that initdata creates.
		initdata();
		initEvent();
	}

	private void initToolbar() {
		setSupportActionBar(toolBar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// Enabling home-as-up makes the navigation icon arrive in onOptionsItemSelected as
			// android.R.id.home. The built-in title is hidden so the custom title view is the only
			// one shown.
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			toolBar.setNavigationIcon(R.drawable.bt_back_yellow);
			tvToolBarTitle.setText(getString(R.string.about_me));
		}
	}

	private void initdata() {
		mShowController = new ShowController(this);
		// The reply comes back asynchronously through onResult with sign "getMyRecord", which
		// fills mList.
		mShowController.getMyRecordByHttp(user_id + "");
		mList = new ArrayList<>();
		mAdapter = new AboutMeAdapter(this, mList);
		rvExercies.setLayoutManager(new LinearLayoutManager(this));
		rvExercies.setAdapter(mAdapter);
		// The network check only chooses between the loading dialog and the no-network
		// placeholder; the request above is sent either way.
		if (NetworkUtils.isNetworkConnected(this)) {
			mLoadingDialog = new LoadingDialog(this);
			mLoadingDialog.show();
			ivNoNetwork.setVisibility(View.GONE);
			flytKeyboard.setVisibility(View.VISIBLE);
		} else {
			ivNoNetwork.setVisibility(View.VISIBLE);
			flytKeyboard.setVisibility(View.GONE);
			ToastUtil.showShortToast(this,
					getResources().getString(R.string.network_is_not_connected));
		}
	}

	public void initEvent() {
		mAdapter.setOnItemClickListener(new AboutMeAdapter.OnItemClickListener() {

			@Override
			public void onItemPraiseClick(View view, final int position) {
				// This only plays the animation; whether the praise is added or cancelled is
				// decided when the animation ends.
				setPraiseVisibility((ImageView) view, position);
			}

			@Override
			public void onItemCommentClick(View view, int position) {// 评论
				mRecordId = position;
				isComment = true;
				showKeyboard(true);
			}

			@Override
			public void onItemVoiceClick(View view, int position) {
				((VoiceImageView) view).startVoice(R.drawable.list_voice);
				// The playback URL is Constant.loadShowsRecord() with the record's record_url
				// appended. Message 0 starts playback and marks this item as the one playing.
				String url = Constant.loadShowsRecord()
						+ mList.get(position).getRecord().getRecord_url();
				switchingHorn(0, position, url);
			}

			/**
			 * 删除评论回复
			 */
			@Override
			public void onItemDeleteClick(int currentComment,
					int currentAnswer, String objecter, int position) {
				LogUtil.e("reply", currentComment + "+++++" + currentAnswer
						+ "+++++" + objecter + "+++++" + position);
				// currentAnswer -1 means the whole comment is deleted; any other value picks a
				// reply inside comment currentComment. The comment branch also checks the index
				// against the comment list size.
				if (currentAnswer != -1) {
					LogUtil.e("reply",
							"reply_id:"
									+ mList.get(position).getRecord()
											.getComments().get(currentComment)
											.getReplys().get(currentAnswer)
											.getReply_id());
					// All three indices go along with the reply id so that onResult can find the
					// reply again from the "record;comment;reply" string it gets back.
					mShowController.deleteReply(
							position,
							currentComment,
							currentAnswer,
							mList.get(position).getRecord().getComments()
									.get(currentComment).getReplys()
									.get(currentAnswer).getReply_id());
				} else if (currentComment != -1 && mList.get(position).getRecord().getComments().size() >
						 currentComment) {
					mShowController.deleteComment(position, mList.get(position)
							.getRecord().getComments().get(currentComment)
							.getComment_id()
							+ "");
				}

			}

			/**
			 * 回复的效果
			 * 
			 * @param currentAnswer 回复对象的位置
			 */
			@Override
			public void onItemAnswerClick(int currentComment,
					int currentAnswer, int objecter_id, String objecter,
					String message, int position) {
				// isComment false sends the next keyboard text to the reply branch, addressed to
				// the clicked user, under comment currentComment of item position.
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
	 * 弹出软键盘
	 * 
	 * @param flag
	 */
	private void showKeyboard(boolean flag) {
		// With flag true, this shows the soft input and adds the emoji fragment into flyt_keyboard
		// the first time, then only shows it on later calls. With flag false, it hides the soft
		// input and hides the fragment 100 ms later.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (flag) {
			InputMethodUtil.showSoftInput(AboutMeActivity.this);
			// The fragment is created lazily and then reused, so its listener is registered only
			// once.
			if (mEmojiKeyBoardGridFragment1 == null) {
				mEmojiKeyBoardGridFragment1 = new EmojiKeyBoardGridFragment1();
				mEmojiKeyBoardGridFragment1.setOnKeyBoardListener(this);
				transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
				transaction.add(R.id.flyt_keyboard, mEmojiKeyBoardGridFragment1);
				transaction.commit();
			} else {
				transaction.show(mEmojiKeyBoardGridFragment1);
				transaction.commit();
			}
		} else {
			InputMethodUtil.hideSoftInput(AboutMeActivity.this);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// This null check covers a hide request that comes before the fragment was
					// ever created.
					if (mEmojiKeyBoardGridFragment1 != null) {
						FragmentManager fragmentManager = getSupportFragmentManager();
						FragmentTransaction transaction = fragmentManager
								.beginTransaction();
						transaction.hide(mEmojiKeyBoardGridFragment1);
						transaction.commit();
					}
				}
			}, 100);
		}
	}

	/**
	 * 点赞动画
	 * 
	 * @param view
	 * @param position
	 */
	private void setPraiseVisibility(final ImageView view, final int position) {

		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.anim_praise);
		animation.setDuration(1000);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// 当前点赞是否在点赞名单中
				if (mList.get(position).getRecord().praiseToString()
						.indexOf(user_name) != -1) {
					if (view != null) {
						view.setImageResource(R.drawable.bt_praise_u);
						ShowRecordPraiseDto praise = new ShowRecordPraiseDto();
						praise.setPraise_name(user_name);
						praise.setPraise_user_id(user_id);
						praise.setRecord_id(mList.get(position).getRecord()
								.getRecord_id());
						// The flag string comes back to onResult as extra, where "1" appends the
						// praise locally and "0" removes it.
						mShowController.updatePraise(praise, 0 + "");
					}
				} else {
					if (view != null) {
						view.setImageResource(R.drawable.bt_praise_big);
						ShowRecordPraiseDto praise = new ShowRecordPraiseDto();
						praise.setPraise_name(user_name);
						praise.setPraise_user_id(user_id);
						praise.setRecord_id(mList.get(position).getRecord()
								.getRecord_id());
						mShowController.updatePraise(praise, 1 + "");
					}
				}

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		view.startAnimation(animation);
	}

	/**
	 * Message -1 clears every item's voice flag and stops the player. Message 0 sets the flag only
	 * on positon; for example, positon 2 in a list of four gives false, false, true, false. A
	 * non-null path starts playback first, and its completion calls back with -1. Nothing at all
	 * happens while offline, including a stop.
	 */
	private void switchingHorn(final int message, final int positon,
			final String path) {
		if (NetworkUtils.isNetworkConnected(this)) {
			if (path != null) {
				mPlayerManager
						.playUrl(
								path,
								new PlayerManager.OnPlayMessageListener() {
									@Override
									public void onCompletion(
											MediaPlayer mediaPlayer) {
										// The null path prevents a new playback here, so this call
										// only resets the flags and stops the player.
										switchingHorn(-1, 0, null);
									}
								});
			}
			switch (message) {
			case -1: // 停止
				for (int i = 0; i < mList.size(); i++) {
					mList.get(i).setVoice(false);
				}
				mAdapter.setData(mList);
				if (mPlayerManager != null) {
					mPlayerManager.stop();
				}
				break;
			case 0: // 播放
				for (int i = 0; i < mList.size(); i++) {
					if (i == positon) {
						mList.get(positon).setVoice(true);
					} else {
						mList.get(i).setVoice(false);
					}
				}
				mAdapter.setData(mList);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// This returns the super result even when home was handled, so the event is still
			// passed on.
			onBackPressed();
		}
		// The home item is handled here and also passed on.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is stopped before unbinding so no playback continues after the activity is
		// destroyed.
		mPlayerManager.stop();
		ButterKnife.unbind(this);
	}

	@Override
	public void OnKeyBoardMessage(String message) {
		if (isComment) {
			// Empty or null text sends nothing, but the keyboard is still hidden below.
			if(message != null && !message.isEmpty()) {
				ShowRecordCommentDto mComment = new ShowRecordCommentDto();
				mComment.setComment_user_id(user_id);
				mComment.setComment_name(user_name);
				// Emoji are filtered out of typed text; the record id comes from the item stored
				// at mRecordId.
				mComment.setComment_content(EmojiUtil.filterEmoji(message));
				mComment.setRecord_id(mList.get(mRecordId).getRecord()
						.getRecord_id());
				mShowController.publicComment(mComment);
			}
		} else if (message != null && !message.isEmpty()) {
			ShowRecordCommentReplyDto reply = new ShowRecordCommentReplyDto();
			// The comment id is read from comment mCommentId of item mRecordId, both set by the
			// last answer click.
			reply.setComment_id(mList.get(mRecordId).getRecord().getComments()
					.get(mCommentId).getComment_id());
			reply.setReply_content(EmojiUtil.filterEmoji(message));
			reply.setReply_user_id(user_id);
			reply.setReply_user_name(user_name);
			reply.setReply_to_user_id(to_user_id);
			reply.setReply_to_user_name(to_user_name);

			// mRecordId is passed along so the publicReply result can find the list item again.
			mShowController.publicReply(mRecordId, reply);
		}
		showKeyboard(false);
	}

	@Override
	public void OnKeyBoardBigEmoji(String message) {
		if (isComment) {
			if(message != null && !message.isEmpty()) {
				ShowRecordCommentDto mComment = new ShowRecordCommentDto();
				mComment.setComment_user_id(user_id);
				mComment.setComment_name(user_name);
				// A big emoji is stored unfiltered with a leading newline. Unlike the comment
				// branch, the reply branch has no empty check.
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
	public void onResult(int code, Object result, Object extra, String sign) {

		// The type of result and extra depends on sign, and each branch casts them to match what
		// its request sent.
		if (sign.equals("getMyRecord")) {
			List<ShowRecordDto> records = (List<ShowRecordDto>) result;
			if (records != null && records.size() > 0) {
				ivNoData.setVisibility(View.GONE);
				flytKeyboard.setVisibility(View.VISIBLE);
				// Records are appended from last to first, so a response [A, B, C] becomes list
				// items C, B, A. They are added to mList without clearing it first.
				for (int i = records.size() - 1; i >= 0; i--) {
					AboutMeItem aboutMeItem = new AboutMeItem();
					aboutMeItem.setRecord(records.get(i));
					// The initial praise flag checks whether this user's nickname is in the
					// record's praise names.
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
			} else {
				flytKeyboard.setVisibility(View.GONE);
				ivNoData.setVisibility(View.VISIBLE);
			}
		} else if (sign.equals("updatePraise")) {
			ShowRecordPraiseDto praise = (ShowRecordPraiseDto) result;
			// A code of 1 means success; the item is then found by matching record ids.
			if(code == 1) {
				int position = -1;
				for (int i = 0; i < mList.size(); i++) {
					if(mList.get(i).getRecord().getRecord_id() == praise.getRecord_id()) {
						position = i;
						break;
					}
				}
				if (extra.equals("1")) {
					Toast.makeText(this, "点赞成功", Toast.LENGTH_SHORT).show();
					// A record with no praises yet gets an empty list before the first praise is
					// appended.
					if(mList.get(position).getRecord().getPraises() == null) {
						mList.get(position).getRecord().setPraises(new ArrayList<ShowRecordPraiseDto>());
					}
					mList.get(position).getRecord().getPraises().add(praise);
					mList.get(position).setPraise(true);
					mAdapter.notifyItemChanged(position);
				}else if (extra.equals("0")) {
					Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
					// Every praise with the same user id is removed, not only the first one found.
					Iterator<ShowRecordPraiseDto> it = mList.get(position).getRecord().getPraises().iterator();
					while(it.hasNext()) {
						ShowRecordPraiseDto p = it.next();
						if(p.getPraise_user_id() == praise.getPraise_user_id()) {
							it.remove();
						}
					}
					mList.get(position).setPraise(false);
					mAdapter.notifyItemChanged(position);
				}
			} else {
				Toast.makeText(this, "点赞失败", Toast.LENGTH_SHORT).show();
			}
		} else if (sign.equals("publicComment")) {
			ShowRecordCommentDto comment = (ShowRecordCommentDto) result;
			if(code == 1) {
				int position = -1;
				for (int i = 0; i < mList.size(); i++) {
					if(mList.get(i).getRecord().getRecord_id() == comment.getRecord_id()) {
						position = i;
						break;
					}
				}
				// The comment list is created if it is absent, and the returned comment is
				// appended at its end.
				if(mList.get(position).getRecord().getComments() == null) {
					mList.get(position).getRecord().setComments(new ArrayList<ShowRecordCommentDto>());
				}
				mList.get(position).getRecord().getComments().add(comment);
				mAdapter.notifyItemChanged(position);
			} else {
				LogUtil.d("AboutMeActivity：", "评论失败");
			}
		} else if (sign.equals("deleteComment")) {
			if (code == 1) {
				// Here result is the item position and extra is the comment id as a string; only
				// the first comment whose id matches is removed.
				int position = (Integer) result;
				for (int i = 0; i < mList.get(position).getRecord()
						.getComments().size(); i++) {
					String commentId = (String) extra;
					if (commentId.equals(mList.get(position).getRecord()
							.getComments().get(i).getComment_id()
							+ "")) {
						mList.get(position).getRecord().getComments()
								.remove(mList.get(position).getRecord()
										.getComments().get(i));
						break;
					}
				}
				mAdapter.notifyItemChanged(position);
			} else {
				LogUtil.d("AboutMeActivity：", "删除评论失败");
			}
		} else if (sign.equals("publicReply")) {
			// Here result is the mList index and extra is the reply sent; the target comment is
			// found by comparing comment ids.
			int record_num = (Integer) result;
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
				LogUtil.d("AboutMeActivity：", "回复失败");
			}
		} else if (sign.equals("deleteReply")) {
			if (code == 1) {
				// The result holds three indices separated by semicolons: item, comment and reply.
				// For example, "2;0;1" removes reply 1 of comment 0 of item 2.
				String res = (String) result;
				String[] position = res.split(";");
				LogUtil.e("reply", position[0] + " " + position[1] + " "
						+ position[2]);
				mList.get(Integer.valueOf(position[0])).getRecord()
						.getComments().get(Integer.valueOf(position[1]))
						.getReplys()
						.remove(
								mList.get(Integer.valueOf(position[0]))
										.getRecord().getComments()
										.get(Integer.valueOf(position[1]))
										.getReplys()
										.get(Integer.valueOf(position[2])));
				mAdapter.notifyItemChanged(Integer.valueOf(position[0]));
			} else {
				LogUtil.d("AboutMeActivity：", "回复删除失败");
			}
		}
		// The dialog is dismissed after any result, so the first response of any kind closes it.
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onError(String s) {
		// Only "authError" shows a message, but the dialog is dismissed for every error.
		if (s.equals("authError")) {
			Toast.makeText(this, "您的账户出现异常，请您重新登录", Toast.LENGTH_SHORT).show();
		}
		if (mLoadingDialog != null) {
			mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(int code, String message) {

	}
}
