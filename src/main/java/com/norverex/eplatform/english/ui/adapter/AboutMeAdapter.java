/*
 * Reuses ShowDetaiAdapter to list the user's own recordings, forcing every row into the ITEM2
 * layout so that no header row appears. setOnItemClickListener wraps the caller's narrower
 * listener in the parent's listener type. It forwards praise, comment, voice, answer and delete
 * clicks and drops onVoice.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.norverex.eplatform.english.ui.item.AboutMeItem;

import java.util.List;

/**
 * 我的录音列表：与秀场详情的录音条目相同(点赞、评论、播放、回复、删除)，没有首图条目
 */
public class AboutMeAdapter extends ShowDetaiAdapter {

    public AboutMeAdapter(Context context, List<AboutMeItem> list) {
        // new Handler() binds to the calling thread's Looper, so this constructor must run on a
        // thread that has one, such as the main thread.
        super(context, list, new Handler());
    }

    @Override
    public int getItemViewType(int position) {
        // Every position maps to ITEM2 whatever the data holds, which is how the parent's
        // first-image row is left out.
        return ITEM_TYPE.ITEM2.ordinal();
    }

    /**
     * The forwarding methods call listener without a null check, so a non-null listener must be
     * passed here.
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new ShowDetaiAdapter.OnItemClickListener() {
            @Override
            public void onItemVoiceClick(View view, int position) {
                listener.onItemVoiceClick(view, position);
            }

            @Override
            public void onItemPraiseClick(View view, int position) {
                listener.onItemPraiseClick(view, position);
            }

            @Override
            public void onVoice(View view, int position) {
            }

            @Override
            public void onItemCommentClick(View view, int position) {
                listener.onItemCommentClick(view, position);
            }

            @Override
            public void onItemAnswerClick(int currentComment, int currentAnswer, int objecter_id, String objecter, String message, int position) {
                listener.onItemAnswerClick(currentComment, currentAnswer, objecter_id, objecter, message, position);
            }

            @Override
            public void onItemDeleteClick(int currentComment, int currentAnswer, String objecter, int position) {
                listener.onItemDeleteClick(currentComment, currentAnswer, objecter, position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemPraiseClick(View v, int pos);

        void onItemCommentClick(View v, int pos);

        void onItemVoiceClick(View v, int pos);

        void onItemDeleteClick(int comment, int answer, String objecter, int pos);

        void onItemAnswerClick(int comment, int answer, int objecterId, String objecter, String message, int pos);
    }
}
