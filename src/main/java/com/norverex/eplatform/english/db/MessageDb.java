/*
 * Stores received push messages, each a time string and its text, in the message table, and lists
 * or deletes them. Each static synchronized method takes the database from the SQLiteHelper
 * singleton and closes it in finally. Errors inside the try are logged under LOG_TAG and
 * swallowed, so getPushMessage returns an empty list on failure.
 */
package com.norverex.eplatform.english.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norverex.eplatform.english.bean.MyMessageBean;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageDb {
	/**
	 * Tag used for every error this class logs.
	 */
	public final static String LOG_TAG = MessageDb.class.getSimpleName();

	public static synchronized void addPushMessageToDb(MyMessageBean myMessageBean) {
		SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		try {
	    	  // A null bean stores nothing.
	    	  if(myMessageBean == null){
	    		 
	    	  }else{
	    			String sql = "insert into  message (time,message) values (?,?)" ;
		    		db.execSQL(sql, new Object[]{myMessageBean.getTime(),myMessageBean.getMessage()});
	    	  }
		} catch (Exception e) {
			LogUtil.e(LOG_TAG, e.fillInStackTrace());
		}finally{
		    if(db != null){
		    	db.close();
		    }
		}
   }

	public static synchronized List<MyMessageBean> getPushMessage() {
		SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		// With no ORDER BY, rows come back in whatever order SQLite returns them; columns are read
		// by position as id, time and message.
		String sql = "select * from message" ;
		 MyMessageBean  myMessageBean = null ;
		 List<MyMessageBean> myMessageBeans = new ArrayList<MyMessageBean>();
         Cursor cursor = null ;
		 try {
				 cursor = db.rawQuery(sql, null);
				 while(cursor.moveToNext()){
					 myMessageBean  = new MyMessageBean();
					 myMessageBean.setId(cursor.getInt(0));
					 myMessageBean.setTime(cursor.getString(1));
					 myMessageBean.setMessage(cursor.getString(2));
					 myMessageBeans.add(myMessageBean);
				 }
		 } catch (Exception e) {
			 LogUtil.e(LOG_TAG, e.fillInStackTrace());
		}finally{
			if(db != null){
				db.close();
			}
			if(cursor != null){
				cursor.close();
			}
		}
		return myMessageBeans ;
		
	}
	/**
	 *  删除一条推送记录
	 */
	public static synchronized void deleteOnePushMessage(int id) {
		 SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		 try {
	    		// Deletes only the row with this id; an unknown id deletes nothing.
	    		String deletesql = "delete from message where id =" + id ;
	    		db.execSQL(deletesql);
		} catch (Exception e) {
			LogUtil.e(LOG_TAG, e.fillInStackTrace());
		}finally{
			if(db != null){
				db.close();
			}
		}
		
		
		
	}
	/**
	 * 删除所有的推送记录
	 */
	public static synchronized void deleteAllPushMessage() {
		SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		try {
			// Clears all messages, so getPushMessage then returns an empty list.
			String deletesql = "delete from message" ;
    		db.execSQL(deletesql);
			
	   } catch (Exception e) {
		   LogUtil.e(LOG_TAG, e.fillInStackTrace());
		}finally{
			if(db != null){
				db.close();
			}
		} 
		
	}

}
