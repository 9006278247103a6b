/*
 * Registers each activity built on this class with RunningActivityMng when it is created and
 * removes it when it is destroyed, so the manager tracks live screens.
 */
package com.norverex.eplatform.english.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norverex.eplatform.english.utiles.RunningActivityMng;

/**
 * 界面基类：把每个存活的界面登记到 RunningActivityMng
 */
public class BaseActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RunningActivityMng.instance().add(this);
	}

	@Override
	protected void onDestroy() {
		// Subclasses that override onCreate or onDestroy must call super, or the add and remove
		// stop matching.
		RunningActivityMng.instance().remove(this);
		super.onDestroy();
	}
}
