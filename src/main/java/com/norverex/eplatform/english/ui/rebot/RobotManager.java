/*
 * Holds one process-wide RobotMessage behind a lazily created singleton, so one screen can store
 * it with setmRobotMessage and another can read it back.
 */
package com.norverex.eplatform.english.ui.rebot;

import android.os.Handler;

/**
 * 机器人信息管理类
 */
public class RobotManager {

	private static RobotManager mRobotManager;
	private Handler mHandler = new Handler();
	private RobotMessage mRobotMessage;

	public static RobotManager getInstance() {
		if (mRobotManager == null)
			mRobotManager = new RobotManager();
		return mRobotManager;
	}

	public RobotMessage getmRobotMessage() {
		return mRobotMessage;
	}

	public void setmRobotMessage(RobotMessage mRobotMessage) {

		this.mRobotMessage = mRobotMessage;
	}

}
