/*
 * Lists MyMessageBean messages in a RecyclerView, each row showing its text, a relative time and a
 * delete button, and shows one placeholder row when the list is empty. While attached, the adapter
 * also serves as the ItemSlideHelper.Callback: the helper it registers as a touch listener asks it
 * for the row under a touch point, that row's holder and how far the row may slide. Delete taps go
 * to the BindMessageItemOnClickListener with the row's current position and the message id, and
 * remove(position) takes the entry out of the list and animates the removal.
 */
package com.norverex.eplatform.english.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.bean.MyMessageBean;
import com.norverex.eplatform.english.ui.widget.ItemSlideHelper;
import com.norverex.eplatform.english.utiles.DateTimeUtils;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ItemSlideHelper.Callback{

    public static final String LOG_TAG = MyMessageAdapter.class.getSimpleName();

    public static final int LAST_POSITION = -1;
    /**
     * Differs from 0, the type super.getItemViewType returns for message rows, so placeholder and
     * message layouts are never mixed on recycling.
     */
    public static final int EMPTY_VIEW_TYPE = 1;

    private BindMessageItemOnClickListener mBindMessageItemOnClickListener;
    private Context mContext;
    private List<MyMessageBean> mMyMessageBeens;
    /**
     * Set only in onAttachedToRecyclerView; findTargetView and getChildViewHolder rely on it, so
     * they work only after attachment.
     */
    private RecyclerView mRecyclerView;

    public MyMessageAdapter(Context context, List<MyMessageBean> myMessageBeens) {
        mContext = context;
        mMyMessageBeens = myMessageBeens;
    }

    /**
     * 把接口暴露给外界
     *
     * @param bindMessageItemOnClickListener 接口绑定监听事件
     */
    public void setBindMessageItemOnClickListener(BindMessageItemOnClickListener bindMessageItemOnClickListener) {
        mBindMessageItemOnClickListener = bindMessageItemOnClickListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, the placeholder that getItemViewType marks as
        // EMPTY_VIEW_TYPE.
        return mMyMessageBeens.size() > 0 ? mMyMessageBeens.size() : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        if (viewType == EMPTY_VIEW_TYPE) {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_empty, parent, false);
            holder = new EmptyViewHolder(v);
        } else {
            v = LayoutInflater.from(mContext).inflate(R.layout.item_my_message, parent, false);
            holder = new MyMessageViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Each call registers a new helper on the given RecyclerView.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }

    @Override
    public int getItemViewType(int position) {
        return mMyMessageBeens.size() <= 0 ? EMPTY_VIEW_TYPE : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The placeholder holder has nothing to bind, so only message rows are filled; their
        // delete listener is set on every bind, replacing the one a recycled row had for its
        // earlier message.
        if (holder instanceof MyMessageViewHolder) {
            ((MyMessageViewHolder) holder).tvMessage.setText(mMyMessageBeens.get(position).getMessage());
            ((MyMessageViewHolder) holder).tvMessageTime.setText(DateTimeUtils.getDescriptionTimeFromTimestamp
                    (Long.valueOf(mMyMessageBeens.get(position).getTime())));
            ((MyMessageViewHolder) holder).ibtnMyMessageDelete
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The adapter position is read at click time, so a row that shifted
                            // after a removal reports its current index. It is -1 if the row is
                            // mid-removal, and such a tap is ignored.
                            int pos = holder.getAdapterPosition();
                            if (pos == RecyclerView.NO_POSITION) return;
                            // The id comes from the list entry at the tap-time position, so it
                            // names the message the row shows now.
                            int id = mMyMessageBeens.get(pos).getId();

                            LogUtil.i(LOG_TAG, "pos -------------->" + pos);
                            LogUtil.i(LOG_TAG, "点击了 ----------------->" + pos);
                            mBindMessageItemOnClickListener.onItemClick(v, pos, id);
                        }
                    });
        }
    }

    /**
     * 滑动的item宽度
     *
     * @param holder holder
     * @return 右侧显示的item宽度
     */
    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the declared layout width of the second of exactly two children; for
        // a row whose delete area is declared 240 pixels wide it returns 240, and any other row
        // shape returns 0.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            if (viewGroup.getChildCount() == 2) {
                return viewGroup.getChildAt(1).getLayoutParams().width; //注意是item侧滑显示区域的宽度
            }
        }
        return 0;
    }

    @Override
    public View findTargetView(float x, float y) {
        // findChildViewUnder expects coordinates in the RecyclerView's own space.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    /**
     * Removes from the same list the caller passed in; rows after position shift down one, which
     * the delete handler picks up through getAdapterPosition.
     */
    public void remove(int position) {
        mMyMessageBeens.remove(position);
        notifyItemRemoved(position);
    }

    public static interface BindMessageItemOnClickListener {
        void onItemClick(View v, int pos, int id);
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_empty)
        TextView tvEmpty;

        public EmptyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class MyMessageViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_my_message)
        TextView tvMessage;
        @Bind(R.id.tv_my_message_time)
        TextView tvMessageTime;
        @Bind(R.id.ibtn_my_message_delete)
        ImageButton ibtnMyMessageDelete;

        public MyMessageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
