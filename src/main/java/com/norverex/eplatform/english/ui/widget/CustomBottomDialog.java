/*
 * Bottom-anchored dialog that runs in one of two modes. In option mode it builds one row per
 * label, from resource ids or from strings, and reports the tapped row's index to
 * OptionsClickListener. In custom-layout mode it inflates a given layout and hands it to
 * BindClickListener to wire up. Each constructor fills only its own fields and then calls init()
 * to build the view. showDialog() then shows it full width at the bottom of the screen.
 */
package com.norverex.eplatform.english.ui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.utiles.DisplayMetricsUtil;

/**
 * The Custom Bottom show CustomBottomDialog
 */
public class CustomBottomDialog implements View.OnClickListener {

    public static final String LOG_TAG = CustomBottomDialog.class.getSimpleName();

    private OptionsClickListener mOptionsClickListener;
    private BindClickListener mBindClickListener;
    private Context mContext;
    /**
     * Only one of these three sources is set, depending on the constructor used. mCustomLayoutId
     * stays 0 in option mode.
     */
    private int[] mOptionsNameResIds;
    private String[] mOptionsNames;
    private int mCustomLayoutId;
    private AlertDialog mAlertDialog;
    private View mView;

    /**
	 * options click interface
	 */
	public interface OptionsClickListener {
        void onItemClickListener(int position);
    }

    /**
     * customLayout bindClickListener interface
     */
    public interface BindClickListener {
        void bindClickListener(View mView);
    }

    /**
     * The tag is the row index set in init(). Only option rows use this listener, and it assumes a
     * non-null OptionsClickListener.
     */
    @Override
	public void onClick(View v) {
        mOptionsClickListener.onItemClickListener((int) v.getTag());
    }
    
    /**
     * custom bottom options dialog constructor
     * 
     * @param context
     * @param optionsNameResIds
     * @param optionsClickListener
     */
    public CustomBottomDialog(Context context, int[] optionsNameResIds, OptionsClickListener optionsClickListener) {
        this.mContext = context;
        this.mOptionsNameResIds = optionsNameResIds;
        this.mOptionsClickListener = optionsClickListener;
        init();
    }

    /**
     * custom bottom options dialog constructor
     *
     * @param context
     * @param optionsNames
     * @param optionsClickListener
     */
    public CustomBottomDialog(Context context, String[] optionsNames, OptionsClickListener optionsClickListener) {
        this.mContext = context;
        this.mOptionsNames = optionsNames;
        this.mOptionsClickListener = optionsClickListener;
        init();
    }

    /**
     * custom option dialog constructor
     * 
     * @param context
     * @param customLayoutId
     * @param bindClickListener
     */
    public CustomBottomDialog(Context context, int customLayoutId, BindClickListener bindClickListener) {
        this.mContext = context;
        this.mCustomLayoutId = customLayoutId;
        this.mBindClickListener = bindClickListener;
        init();
    }

    /**
     * init
     */
    private void init() {
        mAlertDialog = new AlertDialog.Builder(mContext, R.style.CustomBottomDialog).create();
        // 可以自定义
        if (mCustomLayoutId != 0) {
            mView = LayoutInflater.from(mContext).inflate(mCustomLayoutId, null);
            if (mBindClickListener != null) {
                mBindClickListener.bindClickListener(mView);
            }
        } else {
            mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_bottom, null);
            LinearLayout optionsViewLayout = (LinearLayout) mView.findViewById(R.id.ll_options_view);
            // 选项名称
            int optionsNameLength = 0;
            boolean isOptionsNameResIdsOrNames = true;
            // Resource ids win when present; an empty or null array in both fields throws, e.g.
            // new String[0].
            if (mOptionsNameResIds != null && mOptionsNameResIds.length > 0) {
                isOptionsNameResIdsOrNames = true;
                optionsNameLength = mOptionsNameResIds.length;
            } else if (mOptionsNames != null && mOptionsNames.length > 0) {
                isOptionsNameResIdsOrNames = false;
                optionsNameLength = mOptionsNames.length;
            } else {
                throw new NullPointerException("CustomBottomDialog mOptionsNames add mOptionsNameResIds is null or length =0");
            }
            for (int i = 0; i < optionsNameLength; i++) {
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom_bottom_item,
                        null);
                // The row index is stored as the tag so onClick can report which option was
                // tapped.
                itemView.setTag(i);
                itemView.setOnClickListener(this);
                TextView optionsTextView = (TextView) itemView.findViewById(R.id.tv_options_title);
                View optionsLineView = itemView.findViewById(R.id.v_options_line);
                // Hides the divider on the last row only. With 3 options, rows 0 and 1 show a line
                // and row 2 does not.
                optionsLineView.setVisibility(i == (optionsNameLength - 1) ? View.GONE : View.VISIBLE);
                if (isOptionsNameResIdsOrNames) {
                    optionsTextView.setText(mContext.getResources().getString(mOptionsNameResIds[i]));
                } else {
                    optionsTextView.setText(mOptionsNames[i]);
                }
                optionsViewLayout.addView(itemView);
            }
            if(mView != null) {
            	// Only option mode gets a cancel row that dismisses. In custom mode, closing is
            	// left to the caller's wiring.
            	View cancelView = mView.findViewById(R.id.ll_options_cancel_view);
            	cancelView.setOnClickListener(new View.OnClickListener() {
     			   @Override
     			public void onClick(View v) {
     				dismissDialog();
     			   }
         	});
            }
        }
    }

    /**
     * dismiss
     */
    public void dismissDialog() {
        mAlertDialog.dismiss();
    }

    /**
     * show dialog
     */
    public void showDialog() {
        // Content, cancel behaviour, gravity, animation and width are applied after show() on
        // every call. The width comes from DisplayMetricsUtil so the dialog spans the display.
        if (mAlertDialog != null) {
            mAlertDialog.show();
            mAlertDialog.setContentView(mView);
            mAlertDialog.setCancelable(true);
            mAlertDialog.setCanceledOnTouchOutside(true);
            Window window = mAlertDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.CustomBottomDialogAnim);
            WindowManager.LayoutParams params = window.getAttributes();
            // 设置屏幕宽度的多少比例显示
            params.width = DisplayMetricsUtil.getDisplayWidth(mContext);
            window.setAttributes(params);
        }
    }

}
