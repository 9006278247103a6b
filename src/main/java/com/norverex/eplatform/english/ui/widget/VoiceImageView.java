package com.norverex.eplatform.english.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norverex.eplatform.english.utiles.LogUtil;

/**
 * Image view that runs an AnimationDrawable while audio plays and shows a still image otherwise.
 * The last started animation is kept in mAnimationDrawable.
 */
public class VoiceImageView extends ImageView {
	private AnimationDrawable mAnimationDrawable;

	/**
	 * Simple constructor to use when creating a view from code.
	 * 
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 */
	public VoiceImageView(Context context) {
		super(context);
	}

	/**
	 * Constructor that is called when inflating a view from XML. This is called
	 * when a view is being constructed from an XML file, supplying attributes
	 * that were specified in the XML file. This version uses a default style of
	 * 0, so the only attribute values applied are those in the Context's Theme
	 * and the given AttributeSet.
	 * 
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view.
	 */
	public VoiceImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Perform inflation from XML and apply a class-specific base style.
	 * 
	 * @param context
	 *            The Context the view is running in, through which it can
	 *            access the current theme, resources, etc.
	 * @param attrs
	 *            The attributes of the XML tag that is inflating the view.
	 * @param defStyle
	 *            The default style to apply to this view. If 0, no style will
	 *            be applied (beyond what is included in the theme). This may
	 *            either be an attribute resource, whose value will be retrieved
	 *            from the current theme, or an explicit style resource.
	 */
	public VoiceImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 开始动画 音频开始
	 */
	public void startVoice(int drawableID) {
		// drawableID should be an animation-list drawable. Any other drawable makes the cast fail;
		// the error is only logged and the image stays shown without animation.
		setImageResource(drawableID);
		try {
			mAnimationDrawable = (AnimationDrawable) this.getDrawable();
			mAnimationDrawable.start();
		} catch (Exception e) {
			LogUtil.e("VoiceImageView-->startVoice" + e.fillInStackTrace());
		}

	}

	/**
	 * The current animation is stopped before the image is replaced, because afterwards
	 * getDrawable returns the new image and the old animation can no longer be reached. drawableID
	 * is always set, even when nothing was animating.
	 */
	public void stopVoice(int drawableID) throws ClassCastException {
		Drawable mDrawable = this.getDrawable();
		if (mDrawable instanceof AnimationDrawable) {
			try {
				mAnimationDrawable = (AnimationDrawable) mDrawable;
				if (mAnimationDrawable != null) {
					mAnimationDrawable.stop();
				}
			} catch (Exception e) {
				LogUtil.e("VoiceImageView-->stopVoice" + e.fillInStackTrace());
			}

		}
		setImageResource(drawableID);
	}

}
