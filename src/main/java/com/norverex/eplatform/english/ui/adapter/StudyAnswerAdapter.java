/*
 * Shows a pager of multiple-choice sentence questions, one page per view supplied by the caller,
 * each with a title and four options that carry an English sentence and its translation.
 * instantiateItem fills a page from the question at the same index and sets a click handler on
 * each option row, and every handler leads to disposeAnswerLogic. That method accepts only the
 * first tap for each page position, recorded in map. It reports right or wrong to the
 * CorrectAnswerListener, marks the tapped option, and calls showCorrectAnswer. showCorrectAnswer
 * highlights and fades in the correct option, then reveals the translations once the fade ends.
 * The view list and the question list are read by the same index, so they must line up.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.exercises.NoteProblems;
import com.norverex.eplatform.english.ui.exercises.Sentence;
import com.norverex.eplatform.english.ui.widget.AutoSplitTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择题答案适配器
 */
public class StudyAnswerAdapter extends PagerAdapter {

	private CorrectAnswerListener mCorrectAnswerListener;
	private Context mContext;
	private List<NoteProblems> mStudyAnswerItems;
	/**
	 * Page positions already answered. A key is stored on the first tap and never removed, so
	 * later taps on that page are ignored, even after the page is rebuilt.
	 */
	private Map<Integer, Boolean> map = new HashMap();
	/**
	 * Option indexes 0 to 3. They serve both as list indexes into getAnwser and as the values
	 * compared with getCorrectAnwser.
	 */
	public int OPTION_ONE = 0;
	public int OPTION_TWO = 1;
	public int OPTION_THREE = 2;
	public int OPTION_FOUR = 3;
	/**
	 * itemView 的View
	 */
	private List<View> mItemViews;

	/**
	 * Both lists are stored as given. The page count comes from views, so studyAnswerItems needs
	 * at least as many entries.
	 */
	public StudyAnswerAdapter(Context context, List<View> views,
            List<NoteProblems> studyAnswerItems) {
		mContext = context;
		mStudyAnswerItems = studyAnswerItems;
		mItemViews = views;
	}

	/**
	 * Must be set before the first option tap, because disposeAnswerLogic calls the listener
	 * without a null check.
	 */
	public void setCorrectAnswerListener(CorrectAnswerListener correctAnswerListener) {
		mCorrectAnswerListener = correctAnswerListener;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, since instantiateItem returns the page view.
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view. It stays in mItemViews, so the same instance, with its colours
		// and visibility, is added back when the page is instantiated again.
		container.removeView(mItemViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new ViewHolder is bound on each instantiation. The click listeners set below replace
		// any set earlier on the same rows.
		final View view = mItemViews.get(position);
		final ViewHolder viewHolder = new ViewHolder(view);
		final NoteProblems noteProblems = mStudyAnswerItems.get(position);
		viewHolder.autoChineseContext.setText(noteProblems.getTitle());
		// Each question needs at least four entries in getAnwser, each one a Sentence. Indexes 0
		// to 3 fill options one to four.
		viewHolder.tvOptionEnglishOne.setText(((Sentence) noteProblems.getAnwser().get(0)).getEnglishSentence());
		viewHolder.tvOptionEnglishTwo.setText(((Sentence) noteProblems.getAnwser().get(1)).getEnglishSentence());
		viewHolder.tvOptionEnglishThree.setText(((Sentence) noteProblems.getAnwser().get(2)).getEnglishSentence());
		viewHolder.tvOptionEnglishFour.setText(((Sentence) noteProblems.getAnwser().get(3)).getEnglishSentence());
		viewHolder.tvOptionChineseOne.setText(((Sentence) noteProblems.getAnwser().get(0)).getTranslateSentence());
		viewHolder.tvOptionChineseTwo.setText(((Sentence) noteProblems.getAnwser().get(1)).getTranslateSentence());
		viewHolder.tvOptionChineseThree.setText(((Sentence) noteProblems.getAnwser().get(2)).getTranslateSentence());
		viewHolder.tvOptionChineseFour.setText(((Sentence) noteProblems.getAnwser().get(3)).getTranslateSentence());
		viewHolder.llStudyAnswerOptionOne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				disposeAnswerLogic(viewHolder, position,OPTION_ONE, v,noteProblems.getWord());
			}
		});
		viewHolder.llStudyAnswerOptionTwo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				disposeAnswerLogic(viewHolder, position,OPTION_TWO, v,noteProblems.getWord());
			}
		});
		viewHolder.llStudyAnswerOptionThree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				disposeAnswerLogic(viewHolder, position,OPTION_THREE, v,noteProblems.getWord());
			}
		});
		viewHolder.llStudyAnswerOptionFour.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				disposeAnswerLogic(viewHolder, position,OPTION_FOUR, v,noteProblems.getWord());
			}
		});
		container.addView(view);

		return view;
	}
	@Override
	public int getCount() {
		// The page count follows the view list, not the question list.
		return mItemViews.size();
	}
	static class ViewHolder {
		@Bind(R.id.atv_chinese_context)
		AutoSplitTextView autoChineseContext;
		@Bind(R.id.ll_study_answer)
		LinearLayout llStudyAnswer;
		@Bind(R.id.ll_study_answer_option_one)
		LinearLayout llStudyAnswerOptionOne;
		@Bind(R.id.ll_study_answer_option_two)
		LinearLayout llStudyAnswerOptionTwo;
		@Bind(R.id.ll_study_answer_option_three)
		LinearLayout llStudyAnswerOptionThree;
		@Bind(R.id.ll_study_answer_option_four)
		LinearLayout llStudyAnswerOptionFour;
		@Bind(R.id.tv_option_english_one)
		AutoSplitTextView tvOptionEnglishOne;
		@Bind(R.id.tv_option_english_two)
		AutoSplitTextView tvOptionEnglishTwo;
		@Bind(R.id.tv_option_english_three)
		AutoSplitTextView tvOptionEnglishThree;
		@Bind(R.id.tv_option_english_four)
		AutoSplitTextView tvOptionEnglishFour;
		@Bind(R.id.tv_option_chinese_one)
		TextView tvOptionChineseOne;
		@Bind(R.id.tv_option_chinese_two)
		TextView tvOptionChineseTwo;
		@Bind(R.id.tv_option_chinese_three)
		TextView tvOptionChineseThree;
		@Bind(R.id.tv_option_chinese_four)
		TextView tvOptionChineseFour;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Handles the first tap on a page and ignores all later ones. Example: the correct answer is 2
	 * and the user taps option 0 on page 4. Then map gains key 4, the listener gets (false, 5,
	 * word), and option one gets the error background and white text. Option three is then
	 * highlighted as correct. A correct tap sets the correct background on the same row twice.
	 */
	private void disposeAnswerLogic(ViewHolder viewHolder, int position,int tag, View v,String word) {
		if(!map.containsKey(position)){
			map.put(position, true);
			int okAnwser = mStudyAnswerItems.get(position).getCorrectAnwser();
			if(okAnwser==tag){
				// The number passed is position + 1, a question number that starts at 1.
				mCorrectAnswerListener.answerResult(true,position+1,word);
				v.setBackgroundResource(R.drawable.study_icon_correct);
				changeTextViewColor(tag,viewHolder);
			}else{
				mCorrectAnswerListener.answerResult(false,position+1,word);
				v.setBackgroundResource(R.drawable.study_icon_error);
				changeTextViewColor(tag,viewHolder);
			}
			// Called in both branches, so a wrong tap also shows the right option.
			showCorrectAnswer(okAnwser,viewHolder);
		}
	}

	public interface CorrectAnswerListener {
		/**
		 * result is true when the tapped option equals getCorrectAnwser, number is the page
		 * position plus one, and word is the question's getWord value.
		 */
		public void answerResult(boolean result,int number,String word);
	}

	/**
	 * Any value other than 0, 1 or 2 whitens option four.
	 */
	private void changeTextViewColor(int OPTION,ViewHolder viewHolder) {
		if(OPTION==this.OPTION_ONE){
			viewHolder.tvOptionEnglishOne.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseOne.setTextColor(Color.WHITE);
		}else if(OPTION==this.OPTION_TWO){
			viewHolder.tvOptionEnglishTwo.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseTwo.setTextColor(Color.WHITE);
		}else if(OPTION==this.OPTION_THREE){
			viewHolder.tvOptionEnglishThree.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseThree.setTextColor(Color.WHITE);
		}else{
			viewHolder.tvOptionEnglishFour.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseFour.setTextColor(Color.WHITE);
		}
	}
	/**
	 * The translations become visible only here, once the correct-answer fade has ended.
	 */
	private void showChineseMeaning(ViewHolder viewHolder){
		viewHolder.tvOptionChineseOne.setVisibility(View.VISIBLE);
		viewHolder.tvOptionChineseTwo.setVisibility(View.VISIBLE);
		viewHolder.tvOptionChineseThree.setVisibility(View.VISIBLE);
		viewHolder.tvOptionChineseFour.setVisibility(View.VISIBLE);
	}
	/**
	 * Fades the correct row from half to full opacity over 1000 ms. If okAnwser is outside 0 to 3,
	 * no branch runs, nothing is highlighted and the translations stay as they are.
	 */
	private void showCorrectAnswer(int okAnwser,final ViewHolder viewHolder) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				showChineseMeaning(viewHolder);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		if(okAnwser==OPTION_ONE){
			viewHolder.llStudyAnswerOptionOne.setBackgroundResource(R.drawable.study_icon_correct);
			viewHolder.tvOptionEnglishOne.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseOne.setTextColor(Color.WHITE);
			viewHolder.llStudyAnswerOptionOne.startAnimation(alphaAnimation);
		}else if(okAnwser==OPTION_TWO){
			viewHolder.llStudyAnswerOptionTwo.setBackgroundResource(R.drawable.study_icon_correct);
			viewHolder.tvOptionEnglishTwo.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseTwo.setTextColor(Color.WHITE);
			viewHolder.llStudyAnswerOptionTwo.startAnimation(alphaAnimation);
		}else if(okAnwser==OPTION_THREE){
			viewHolder.llStudyAnswerOptionThree.setBackgroundResource(R.drawable.study_icon_correct);
			viewHolder.tvOptionEnglishThree.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseThree.setTextColor(Color.WHITE);
			viewHolder.llStudyAnswerOptionThree.startAnimation(alphaAnimation);
		}else if(okAnwser==OPTION_FOUR){
			viewHolder.llStudyAnswerOptionFour.setBackgroundResource(R.drawable.study_icon_correct);
			viewHolder.tvOptionEnglishFour.setTextColor(Color.WHITE);
			viewHolder.tvOptionChineseFour.setTextColor(Color.WHITE);
			viewHolder.llStudyAnswerOptionFour.startAnimation(alphaAnimation);
		}
	}
}
