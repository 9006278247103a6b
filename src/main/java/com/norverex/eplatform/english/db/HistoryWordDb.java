/*
 * Records words the user looked up, with their notes, in the historyword table, and reads or
 * clears them. Each static synchronized method takes the database from the SQLiteHelper singleton
 * and closes it in finally, so calls through this class run one at a time. Failures inside the try
 * are logged at info level and swallowed, and reads then return an empty list.
 */
package com.norverex.eplatform.english.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norverex.eplatform.english.ui.item.InputItem;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryWordDb {

	public static synchronized void addHistoryWord(InputItem inputItem) {
    	  SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
    	  try {
			
    	  
    	  // A null item inserts nothing.
    	  if(inputItem == null){
    		 
    	  }else{
    	  
    		   // Nothing here checks whether the word is already stored; deleteHistoryWordsByWord
    		   // removes every row with a given word.
    		   String sql = "insert into  historyword (word,notes) values (?,?)" ;
		     
    		  db.execSQL(sql, new Object []{inputItem.getWord(), inputItem.getNotes()});
    	  }
    	  } catch (Exception e) {
    	  LogUtil.i("inputdb", e.fillInStackTrace());
    	}finally{
	    	if(db != null){
	    	db.close();
	    }
    	}
   }
	public static synchronized List<InputItem> getAllHistoryWords() {
		  // Ordered by id descending, so higher ids come first.
		  String sql = "select * from historyword order by id desc" ;
		  Cursor cursor = null ;
		  List<InputItem> mList = new ArrayList<InputItem>();
	   	  SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
	   	  try {
	   		  cursor = db.rawQuery(sql, null);
	   		  while(cursor.moveToNext()){
	   			   InputItem inputItem = new InputItem();
	   			   // Every item read back starts with isSearch 0.
	   			   inputItem.setIsSearch(0);
	   			   // Word and notes are read by position as the second and third columns of select
	   			   // *.
	   			   inputItem.setWord(cursor.getString(1));
	   			   inputItem.setNotes(cursor.getString(2));
	   			  mList.add(inputItem);
	   		  }
	   	  } catch (Exception e) {
	   		  LogUtil.i("inputdb", e.fillInStackTrace());
			}finally{
				if(db != null){
					db.close();
				}
				if(cursor != null){
					cursor.close();
				}
			}
	   	  return mList;
	   }
	/**
	 * Removes every history row, so getAllHistoryWords then returns an empty list.
	 */
	public static synchronized void deleteAllHistoryWords() {
		SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		try { 
			  String sql = "delete  from historyword" ; 
			  db.execSQL(sql);
				  
		}  catch (Exception e) { 
				  LogUtil.i("inputdb", e.fillInStackTrace());
		}finally{
			 if(db != null){
				db.close();
			} 
		}
		
	}
	/**
	 * Removes every history row whose word matches exactly.
	 */
	public static synchronized void deleteHistoryWordsByWord(String word) {
	  	   SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
	  	   try {
	  		  String sql = "delete  from historyword where word = ? " ;
	  		  db.execSQL(sql, new Object[] {word});
	  			  
	  	   }  catch (Exception e) {
	  			  LogUtil.i("inputdb", e.fillInStackTrace());
				}finally{
					 if(db != null){
						db.close();
					} 
		        } 
	   }
	   
	/**
	 * Exact-match lookup that returns every stored row for the word, in whatever order SQLite
	 * returns them; an empty list means the word is not stored or the query failed.
	 */
	public static synchronized List<InputItem> getAllHistoryWordsByWord(String word) {
		  String sql = "select * from historyword where word = ?";
		  Cursor cursor = null ;
		  List<InputItem> mList = new ArrayList<InputItem>();
	   	  SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
	   	  try {
	   		  cursor = db.rawQuery(sql, new String[] {word});
	   		  while(cursor.moveToNext()){
	   			   InputItem inputItem = new InputItem();
	   			   inputItem.setIsSearch(0);
	   			   inputItem.setWord(cursor.getString(1));
	   			   inputItem.setNotes(cursor.getString(2));
	   			  mList.add(inputItem);
	   		  }
	   	  } catch (Exception e) {
	   		  LogUtil.i("inputdb", e.fillInStackTrace());
			}finally{
				if(db != null){
					db.close();
				}
				if(cursor != null){
					cursor.close();
				}
			}
	   	  return mList;
	   }



}
