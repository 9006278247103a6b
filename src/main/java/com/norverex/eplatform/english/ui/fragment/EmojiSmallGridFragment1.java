/*
 * Shows the first small emojis in a 6-column grid. It reports a tap as the emoji's name string and
 * the delete key as a delete event, both to an optional listener. Icons and names come from the
 * parallel arrays EmojiData.faceId and EmojiData.faceName, which share the same index.
 */
package com.norverex.eplatform.english.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.adapter.EmojibigBaseAdapter12;
import com.norverex.eplatform.english.ui.widget.spanview.EmojiData;

import java.util.ArrayList;
import java.util.List;

/**
 * 小表情列表：点击表情回调表情代码，删除键回调删除
 */
public class EmojiSmallGridFragment1 extends Fragment {
    /** 小表情在EmojiData中的个数(0-16) */
    private static final int SMALL_COUNT = 17;
    /**
     * COLUMN also sets the GridLayoutManager span, so the adapter's cell sizing and the grid
     * agree.
     */
    private static final int COLUMN = 6;
    private static final int ROW = 3;

    /**
     * The listener is read when a click happens, so it can be set before or after onCreateView.
     */
    private OnKeyemojiKeyBoardListener mListener;

    public void setOnKeyemojiKeyBoardListener(OnKeyemojiKeyBoardListener listener) {
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_small, container, false);
        RecyclerView rvEmoji = (RecyclerView) view.findViewById(R.id.rv_emoji_small);
        List<Integer> emojis = new ArrayList<>();
        // This reads faceId[0] through faceId[16], so faceId must hold at least 17 entries.
        for (int i = 0; i < SMALL_COUNT; i++) {
            emojis.add(EmojiData.faceId[i]);
        }
        EmojibigBaseAdapter12 adapter = new EmojibigBaseAdapter12(getActivity(), emojis);
        // A 6 x 3 grid has 18 cells, which holds the 17 emojis with one cell to spare.
        adapter.setColumn(COLUMN, ROW);
        adapter.setOnItemClick(new EmojibigBaseAdapter12.OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                if (mListener != null) {
                    // The list starts at faceId[0], so a grid position is also a faceName index.
                    // Tapping the third icon (position 2) sends faceName[2].
                    mListener.onEmojiMessage(EmojiData.faceName[position]);
                }
            }
        });
        rvEmoji.setLayoutManager(new GridLayoutManager(getActivity(), COLUMN));
        rvEmoji.setAdapter(adapter);
        view.findViewById(R.id.iv_emoji_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEmojiDelete();
                }
            }
        });
        return view;
    }

    /**
     * 小表情回调接口
     */
    public interface OnKeyemojiKeyBoardListener {
        /**
         * message is the faceName entry for the tapped icon.
         */
        void onEmojiMessage(String message);

        void onEmojiDelete();
    }
}
