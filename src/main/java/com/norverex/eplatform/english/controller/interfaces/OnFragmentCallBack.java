/*
 * Lets a fragment pass a Bundle of arguments to a listener.
 */
package com.norverex.eplatform.english.controller.interfaces;

import android.os.Bundle;

public interface OnFragmentCallBack {
	/**
	 * fragment回调
	 */
	public void GameFragmentCallBack(Bundle args);
}
