/*
 * Feeds a RecyclerView with one header row followed by record rows. Position 0 shows an image, a
 * Chinese sentence and an English sentence set through the setters, while every later position
 * shows the record of the matching AboutMeItem with its praises and threaded comments.
 * getPraiseNameList and getComment turn those lists into styled spans, and setSpanText then swaps
 * bracketed face codes for bitmaps. Clicks on row views and on comment spans all go to the single
 * OnItemClickListener, with the adapter position looked up at click time. The nickname read in the
 * constructor decides whether a comment span offers deleting or replying.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.constant.HttpConstant;
import com.norverex.eplatform.english.ui.item.AboutMeItem;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentDto;
import com.norverex.eplatform.english.ui.item.ShowRecordCommentReplyDto;
import com.norverex.eplatform.english.ui.item.ShowRecordPraiseDto;
import com.norverex.eplatform.english.ui.span.ClickSpan;
import com.norverex.eplatform.english.ui.widget.CircleImageView;
import com.norverex.eplatform.english.ui.widget.VoiceImageView;
import com.norverex.eplatform.english.ui.widget.spanview.EmojiData;
import com.norverex.eplatform.english.ui.widget.spanview.EmojiTextView;
import com.norverex.eplatform.english.ui.widget.spanview.SpanTextView;
import com.norverex.eplatform.english.utiles.DisplayMetricsUtil;
import com.norverex.eplatform.english.utiles.LogUtil;
import com.norverex.eplatform.english.utiles.SharedPreferenceUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShowDetaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ClickSpan.OnClickCommentListener {
    /**
     * Backing list. Index 0 stands for the header row and is only read for isVoice there; every
     * other index must carry a non-null record, because binding chains getRecord() without a
     * check.
     */
    private List<AboutMeItem> mLists;
    private Context mContext;

    private boolean isEdit;
    private String mVoiceUrl;
    /**
     * The header sentences and image URL are read only when position 0 is bound. Their setters do
     * not refresh the list, so a change shows only after that row is rebound.
     */
    private String mChinaCentense;
    private String mEnglishCentense;
    private String mImageUrl;
    /**
     * Handed to SpanTextView.setSpanText whenever the header's English sentence is bound.
     */
    private Handler mHandler;
    /**
     * Static, so every adapter instance shares the nickname and id of the last one constructed;
     * getComment compares comment authors against user_name.
     */
    private static String user_name;
    private static int user_id;

    /**
     * Ordinals serve as view types: ITEM1 (0) for the header and ITEM2 (1) for record rows.
     */
    public enum ITEM_TYPE {
        ITEM1,
        ITEM2
    }

    private int mExpanlePositon = -1;

    /**
     * The stored account id goes through Integer.valueOf, so it must be a decimal int string or
     * construction throws NumberFormatException.
     */
    public ShowDetaiAdapter(Context mContext, List<AboutMeItem> mLists, Handler mHandler) {
        this.mLists = mLists;
        this.mContext = mContext;
        this.mHandler = mHandler;
        user_name = SharedPreferenceUtils.getInstance().getUserNickName();
        user_id = Integer.valueOf(SharedPreferenceUtils.getInstance().getAccountId());
    }

    public void setmVoiceUrl(String mVoiceUrl) {
        this.mVoiceUrl = mVoiceUrl;
    }

    public void setmChinaCentense(String mChinaCentense) {
        this.mChinaCentense = mChinaCentense;
    }

    public void setmEnglishCentense(String mEnglishCentense) {
        this.mEnglishCentense = mEnglishCentense;
    }

    public String getmEnglishCentense() {
        return mEnglishCentense;
    }

    public void setmImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }

    /**
     * The click handlers read mListener when a click happens, so a replacement listener also
     * receives clicks from handlers already attached. If the listener is null when a holder is
     * bound, no handlers are attached in that bind; they are added at a later bind once it is set.
     */
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    private OnItemClickListener mListener;

    public void setExpanlePositon(int positon) {
        mExpanlePositon = positon;
    }

    /**
     * The only setter that refreshes the rows; it redraws every position.
     */
    public void setData(List<AboutMeItem> mLists) {
        this.mLists = mLists;
        notifyDataSetChanged();
    }

    public void setIsedit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a header; a list of 4 items gives one header and 3 record
        // rows.
        return (position == 0 ? ITEM_TYPE.ITEM1.ordinal() : ITEM_TYPE.ITEM2.ordinal());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The header inflates item_show1 and record rows inflate item_about_me; each holder
        // constructor binds its own view fields.
        return viewType == ITEM_TYPE.ITEM1.ordinal() ? new ViewHolder1(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_show1, viewGroup, false))
                : new ViewHolder2(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_about_me, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder's class. Header values come from the adapter's fields, and record
        // values come from mLists.get(position).getRecord().
        if (viewHolder instanceof ViewHolder1) {
            // A null or blank URL leaves the image view as it was, so nothing is loaded for it.
            if (mImageUrl != null && !mImageUrl.trim().isEmpty()) {
                Picasso.with(mContext).load(mImageUrl).placeholder(R.drawable.image_load_fail).into(((ViewHolder1) viewHolder).ivShowItem);
            }
            ((ViewHolder1) viewHolder).tvChina.setText(mChinaCentense);
            // The header item's voice flag picks which format resource wraps the English sentence
            // before it goes to the span view.
            if (mLists.get(position).isVoice()) {
                String message = String.format(mContext.getResources().getString(R.string.english_gif_sentence), mEnglishCentense);
                ((ViewHolder1) viewHolder).tvEnglish.setSpanText(mHandler, message);
            } else {
                String message = String.format(mContext.getResources().getString(R.string.english_static_sentence), mEnglishCentense);
                ((ViewHolder1) viewHolder).tvEnglish.setSpanText(mHandler, message);
            }
            // A handler is attached only once per holder. The position is read on click rather
            // than captured at bind time, because the same holder is reused for other positions.
            if (mListener != null && !((ViewHolder1) viewHolder).tvEnglish.hasOnClickListeners()) {
                ((ViewHolder1) viewHolder).tvEnglish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = viewHolder.getPosition();
                        mListener.onVoice(v, pos);
                    }
                });
            }

        } else if (viewHolder instanceof ViewHolder2) {
            // The relative photo path is appended to the base returned by
            // HttpConstant.imageIcon().
            String urlPhoto = HttpConstant.imageIcon() + mLists.get(position).getRecord().getRecord_user_photo_url();
            if (urlPhoto != null && !urlPhoto.trim().isEmpty()) {
                Picasso.with(MyApplication.getContext()).load(urlPhoto).placeholder(R.drawable.ic_login_head).into(((ViewHolder2) viewHolder).mUserIcon);
            } else {
                ((ViewHolder2) viewHolder).mUserIcon.setImageResource(R.drawable.test);
            }
            ((ViewHolder2) viewHolder).mUserName.setText(mLists.get(position).getRecord().getRecord_user_name());
            ((ViewHolder2) viewHolder).mUserTime.setText(mLists.get(position).getRecord().getRecord_time());
            ((ViewHolder2) viewHolder).mUserRecordTime.setText(mLists.get(position).getRecord().getRecord_duration());
            List<ShowRecordPraiseDto> praise = mLists.get(position).getRecord().getPraises();
            // Both branches set the text, so a reused row never keeps a previous row's names. The
            // view is hidden when the list is null or empty, and its text is then empty.
            if (praise != null && praise.size() >= 1) {
                ((ViewHolder2) viewHolder).mPraiseText.setVisibility(View.VISIBLE);
                ((ViewHolder2) viewHolder).mPraiseText.setText(getPraiseNameList(praise));
            } else {
                ((ViewHolder2) viewHolder).mPraiseText.setText(getPraiseNameList(praise));
                ((ViewHolder2) viewHolder).mPraiseText.setVisibility(View.GONE);
            }
            ((ViewHolder2) viewHolder).mCommentText.setText(getComment(mLists.get(position).getRecord().getComments(), position));
            ((ViewHolder2) viewHolder).mCommentText.setMovementMethod(LinkMovementMethod.getInstance());
            // Relies on empty builders for missing praises and comments. The divider keeps its
            // space (INVISIBLE, not GONE) and shows only when either text has content.
            if (((ViewHolder2) viewHolder).mPraiseText.getText().toString().isEmpty() && ((ViewHolder2) viewHolder).mCommentText.getText().toString().isEmpty()) {
                ((ViewHolder2) viewHolder).tvLine.setVisibility(View.INVISIBLE);
            } else {
                ((ViewHolder2) viewHolder).tvLine.setVisibility(View.VISIBLE);
            }
            // Chooses the filled or outline praise icon from the item's praise flag on every bind.
            if (mLists.get(position).isPraise()) {
                ((ViewHolder2) viewHolder).mPraise.setImageResource(R.drawable.bt_praise_big);
            } else {
                ((ViewHolder2) viewHolder).mPraise.setImageResource(R.drawable.bt_praise_u);
            }
            // Only the off case is handled: stopVoice is called with the bt_voice2 drawable, and
            // an item whose flag is set is left as the view shows it.
            if (!mLists.get(position).isVoice()) {
                ((ViewHolder2) viewHolder).mUserVoice.stopVoice(R.drawable.bt_voice2);
            }

            // Same once-per-holder pattern as the header. The praise, comment and voice handlers
            // each report their own view and the live adapter position.
            if (mListener != null && !((ViewHolder2) viewHolder).mPraise.hasOnClickListeners()) {
                ((ViewHolder2) viewHolder).mPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = viewHolder.getPosition();
                        mListener.onItemPraiseClick(((ViewHolder2) viewHolder).mPraise, pos);
                    }
                });
            }
            if (mListener != null && !((ViewHolder2) viewHolder).mComment.hasOnClickListeners()) {
                ((ViewHolder2) viewHolder).mComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = viewHolder.getPosition();
                        mListener.onItemCommentClick(((ViewHolder2) viewHolder).mComment, pos);
                    }
                });
            }
            if (mListener != null && !((ViewHolder2) viewHolder).mUserVoice.hasOnClickListeners()) {
                ((ViewHolder2) viewHolder).mUserVoice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = viewHolder.getPosition();
                        mListener.onItemVoiceClick(((ViewHolder2) viewHolder).mUserVoice, pos);
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, not even the header.
        return mLists == null ? 0 : mLists.size();
    }


    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        @Bind(R.id.cv_user_icon)
        CircleImageView mUserIcon;
        @Bind(R.id.tv_user_name)
        TextView mUserName;
        @Bind(R.id.tv_user_time)
        TextView mUserTime;
        @Bind(R.id.iv_voice)
        VoiceImageView mUserVoice;
        @Bind(R.id.tv_label)
        TextView tvLabel;
        @Bind(R.id.tv_time)
        TextView mUserRecordTime;
        @Bind(R.id.iv_praise)
        ImageView mPraise;
        @Bind(R.id.iv_commit)
        ImageView mComment;
        @Bind(R.id.tv_praise)
        TextView mPraiseText;
        @Bind(R.id.tv_comment)
        EmojiTextView mCommentText;
        @Bind(R.id.tv_line)
        TextView tvLine;

        public ViewHolder2(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ViewHolder1 extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_show_item)
        ImageView ivShowItem;
        @Bind(R.id.tv_english)
        SpanTextView tvEnglish;
        @Bind(R.id.tv_china)
        TextView tvChina;

        public ViewHolder1(View view) {
            super(view);
            // itemView is the field that super just set from view, so this binds the same layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Praisers "A" and "B" give ".A、B": the image span turns the leading "." into the small praise
     * icon, and the blue span covers all four characters. A null or empty list gives an empty
     * builder, which onBindViewHolder uses to hide the view.
     */
    public SpannableStringBuilder getPraiseNameList(List<ShowRecordPraiseDto> mPraiiseList) {
        SpannableStringBuilder builderPraise;
        String message;
        if (mPraiiseList != null && mPraiiseList.size() != 0) {
            builderPraise = new SpannableStringBuilder(".");
            ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.bt_praise_small, ImageSpan.ALIGN_BASELINE);
            builderPraise.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Puts "、" before every name except the first, so one praiser gives just ".A".
            for (int i = 0; i < mPraiiseList.size(); i++) {
                if (i == 0) {
                    message = mPraiiseList.get(i).getPraise_name();
                } else {
                    message = "、" + mPraiiseList.get(i).getPraise_name();
                }
                builderPraise.append(message);
            }
            builderPraise.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_dark)), 0, builderPraise.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        } else {
            builderPraise = new SpannableStringBuilder();
        }
        return builderPraise;
    }

    /**
     * Builds one block per comment with one line per reply beneath it. A comment by Tom saying
     * "hi" becomes "Tom:hi\n\n": the name is blue, ":hi\n" is grey, a ClickSpan covers "Tom:hi\n",
     * and the last "\n" is shrunk to 5dp to act as a small gap. position is the adapter row,
     * passed into each ClickSpan so its callback can name the row.
     */
    public SpannableStringBuilder getComment(List<ShowRecordCommentDto> mCommentList, final int position) {
        ShowRecordCommentDto message;
        int textNumber;
        int textNumberStart;
        int type;
        SpannableStringBuilder builder;
        // Null or empty comments give an empty builder, which the divider check in
        // onBindViewHolder relies on.
        if (mCommentList != null && mCommentList.size() != 0) {
            builder = new SpannableStringBuilder("");
            for (int i = 0; i < mCommentList.size(); i++) {
                message = mCommentList.get(i);
                // textNumberStart keeps where this comment begins, so one ClickSpan can cover name
                // and content together, while textNumber moves to each styled piece.
                textNumber = builder.length();
                textNumberStart = textNumber;
                builder.append(message.getComment_name());
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_dark)), textNumber, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The type comes from an exact, case-sensitive match with the static user_name.
                type = message.getComment_name().equals(user_name) ? 1 : 2;//1代表删除评论，2代表回复
                textNumber = builder.length();
                builder.append(":" + message.getComment_content() + "\n");
                // Top-level comments pass -1 where reply lines pass their index j, together with
                // the comment index i, the adapter position and this adapter as the callback
                // target.
                builder.setSpan(new ClickSpan(mContext, message.getComment_user_id(), message.getComment_name(), type, i, -1, position,this), textNumberStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_dark_light)), textNumber, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textNumber = builder.length();
                builder.append("\n");
                builder.setSpan(new AbsoluteSizeSpan(DisplayMetricsUtil.dip2px(mContext, 5)), textNumber, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                List<ShowRecordCommentReplyDto> answerMessages = message.getReplys();
                if (answerMessages == null || answerMessages.size() == 0) {
                    continue;
                } else {
                    ShowRecordCommentReplyDto answerMessage;
                    for (int j = 0; j < answerMessages.size(); j++) {
                        answerMessage = answerMessages.get(j);
                        textNumber = builder.length();
                        textNumberStart = textNumber;
                        // A reply line reads replier, "回复", target, ":" and content, then a 5dp
                        // gap line; for example "Ann回复Tom:ok\n\n".
                        builder.append(answerMessage.getReply_user_name());
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_dark)), textNumber, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Marks where the two characters of "回复" start, so reply + 2 greys exactly
                        // those characters.
                        int reply = builder.length();
                        builder.append("回复");
                        textNumber = builder.length();
                        builder.append(answerMessage.getReply_to_user_name());
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_dark)), textNumber, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Delete or reply is chosen by the replier's name, not the target's.
                        type = answerMessage.getReply_user_name().equals(user_name) ? 1 : 2;
                        textNumber = builder.length();
                        builder.append(":" + answerMessage.getReply_content() + "\n");
                        builder.setSpan(new ClickSpan(mContext, answerMessage.getReply_user_id(), answerMessage.getReply_user_name(), type, i, j, position,this), textNumberStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_dark_light)), reply, reply + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_dark_light)), textNumber, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textNumber = builder.length();
                        builder.append("\n");
                        builder.setSpan(new AbsoluteSizeSpan(DisplayMetricsUtil.dip2px(mContext, 5)), textNumber, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // Emoji replacement runs once over the finished text. It sets spans on this same
            // builder, so its return value is not needed.
            setSpanText(builder);
        } else {
            builder = new SpannableStringBuilder("");
        }
        return builder;
    }

    /**
     * 替换表情
     */
    public SpannableStringBuilder setSpanText(SpannableStringBuilder inputStr) {
        Pattern mPattern;
        SpannableStringBuilder sb = inputStr;
        // Matches "[", then 7 or 8 word characters, then "]"; only matches that are keys of
        // EmojiData.staticFaceInfo receive an image.
        String message = "[\\[][\\w]{7,8}[\\]]";
        mPattern = Pattern.compile(message);
        Matcher mMatcher = mPattern.matcher(inputStr);
        String faceName;
        Bitmap bitmap;
        while (mMatcher.find()) {
            try {
                faceName = mMatcher.group();
                LogUtil.d("faceName   :  " + faceName);
                Integer faceId = EmojiData.staticFaceInfo.get(faceName);
                if (faceId != null) {
                    LogUtil.d("EmojiData   :  " + String.valueOf(EmojiData.staticFaceInfo.get(faceName)));
                    float size = DisplayMetricsUtil.dip2px(mContext, 13);
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), EmojiData.staticFaceInfo.get(faceName));
                    // Codes containing "emoji" become 13dp squares. Others keep their aspect ratio
                    // at 80dp tall: a 200x100 bitmap with an 80dp height of 160px becomes 320x160.
                    if (faceName.contains("emoji")) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, (int) size, (int) size, true);

                    } else {
                        int stickerHeight = DisplayMetricsUtil.dip2px(mContext, 80);
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * stickerHeight / bitmap.getHeight(), stickerHeight, true);
                    }
                    ImageSpan imageSpan = new ImageSpan(mContext, bitmap);
                    sb.setSpan(imageSpan, mMatcher.start(), mMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
                LogUtil.e("EmojiTextView  :" + e.fillInStackTrace());
            }
        }
        return sb;
    }

    /**
     * ClickSpan callbacks are forwarded unchanged and are dropped when no listener is set.
     */
    @Override
    public void onAnswerMessage(int currentComment, int currentAnswer, int objecter_id, String objecter, String message, int position) {
        if (mListener != null) {
            mListener.onItemAnswerClick(currentComment, currentAnswer, objecter_id, objecter, message, position);
        }
    }

    @Override
    public void onDeleteMessage(int currentComment, int currentAnswer, String objecter, int position) {
        if (mListener != null) {
            mListener.onItemDeleteClick(currentComment, currentAnswer, objecter, position);
        }
    }

    /**
     * onVoice comes from the header's English text, the next three from record-row views, and the
     * answer and delete calls from comment spans through this adapter.
     */
    public interface OnItemClickListener {
        void onItemVoiceClick(View view, int position);

        void onItemPraiseClick(View view, int position);

        void onVoice(View view, int position);

        void onItemCommentClick(View view, int position);

        void onItemAnswerClick(int currentComment, int currentAnswer, int objecter_id, String objecter, String message, int position);

        void onItemDeleteClick(int currentComment, int currentAnswer, String objecter, int position);
    }
}
