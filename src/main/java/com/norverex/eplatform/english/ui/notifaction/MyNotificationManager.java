/*
 * Posts system notifications through one lazily fetched NotificationManager and clears them. Each
 * notification gets the next number from a static counter, so new ones stack beside earlier ones
 * instead of replacing them. Tapping any of them opens MyMessageActivity and removes that
 * notification. After release() drops the cached manager, the next call fetches the system service
 * again.
 */
package com.norverex.eplatform.english.ui.notifaction;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.norverex.eplatform.english.MyApplication;
import com.norverex.eplatform.english.R;
import com.norverex.eplatform.english.ui.activity.setting.MyMessageActivity;
import com.norverex.eplatform.english.utiles.LogUtil;

/***
 * 通知栏管理
 */
public class MyNotificationManager {

	private final static String CLEAR_NOTI_ACTION = "com.xiren.mqtt.notifaction";
	/**
	 * Starts at 1 and is incremented after every notify, so ids run 1, 2, 3… for the life of the
	 * process.
	 */
	private static int notificationId = 1;

	public static NotificationManager manager;
	
	/**
	 * Caches the system service in the public static field; release() sets it to null so the
	 * following call re-fetches it.
	 */
	private static NotificationManager getInstance(){
		if(manager ==null){
			manager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return manager;
	}
	
	/**
	 * The bitmapid resource is decoded as the large icon, while the small icon is always the
	 * launcher icon. All notifications use request code 0 with FLAG_UPDATE_CURRENT, so they share
	 * one PendingIntent to the same activity.
	 */
	public static void notifactionNotify(int bitmapid,String title,String text,String ticker){
	    Bitmap btm = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), bitmapid);
	    
	    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                MyApplication.getContext()).setSmallIcon(R.mipmap.ic_launcher)
				.setDefaults(NotificationCompat.DEFAULT_ALL).setContentTitle(title).setContentText(text);
        mBuilder.setTicker(ticker);
	    mBuilder.setLargeIcon(btm);
	    mBuilder.setAutoCancel(true);
	    mBuilder.setWhen(System.currentTimeMillis());
        Intent resultIntent = new Intent(
                MyApplication.getContext(),
                MyMessageActivity.class);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                MyApplication.getContext(), 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);
        getInstance().notify(notificationId, mBuilder.build());
	    notificationId++;
	}

    public static void notifactionCancel() {
        getInstance().cancelAll();
    }

    /**
     * getInstance() is called first, so cancelAll works even when the manager was not yet cached;
     * the field is cleared afterwards.
     */
    public static void release(){
        getInstance().cancelAll();
        LogUtil.i( "MyNotificationManager: release");
        if (manager != null){
            manager= null;
        }
    }

}
