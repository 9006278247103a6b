/*
 * Receives broadcasts and writes one info log entry for each one it gets.
 */
package com.norverex.eplatform.english.ui.notifaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class NoticationBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction() == "push_message") {
			
			
		}
		
		Log.i("NoticationBroadcast", "接收到广播");
	}

}
