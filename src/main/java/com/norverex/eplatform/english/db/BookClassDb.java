/*
 * Keeps the class table of book categories in step with a fetched book list, with one row per
 * category holding its name and book count. Each static synchronized method takes the database
 * from the SQLiteHelper singleton, runs its statements, and closes it in finally, so calls through
 * this class run one at a time. Errors inside the try are logged and swallowed, so callers get no
 * sign of failure beyond an empty list.
 */
package com.norverex.eplatform.english.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norverex.eplatform.english.bean.AllBookBean;
import com.norverex.eplatform.english.ui.item.ModifyGroupItem;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BookClassDb {

	public static synchronized void addClassByHttp(AllBookBean allBookBean) {
		 SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		 try {
			
	    	  // A null bean inserts nothing, but the database is still opened and closed.
	    	  if(allBookBean == null   ){
	    	
	    	  }else{
	    		  for(int i = 0 ; i < allBookBean.getResult().size() ;i++){
	    			  String sqlbook = "insert into  class (classify,classNummber) values (?,?)" ;
	    			  // The count is the size of the category's book list, or 0 when that list is
	    			  // null; a category with 5 books stores 5.
	    			  int classNummber =0;
	    			  if(allBookBean.getResult().get(i).getMbookList() == null){
	    				  classNummber = 0 ;
	    			  }else{
	    				  classNummber= allBookBean.getResult().get(i).getMbookList().size();
	    			  }
	    			  db.execSQL(sqlbook, new Object[] {allBookBean.getResult().get(i).getName(),classNummber});
	    		  }
	    	  }
		} catch (Exception e) {
			LogUtil.e("BookClassDb  :", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		}
	}
	/**
	 * Runs one update per result entry: the class row of that name gets the entry's book count.
	 */
	public static synchronized void updateClassByHttp(AllBookBean allBookBean) {
		 SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		 try {
			
	    	  if(allBookBean == null   ){
	    	
	    	  }else{
	    		  for(int i = 0 ; i < allBookBean.getResult().size() ;i++){
	    			  // ?1 is the class name and ?2 its book count, in the order of the values below.
	    			  String sqlbook = "update class set classNummber = ?2 where classify = ?1" ;
	    			  int classNummber =0;
	    			  if(allBookBean.getResult().get(i).getMbookList() == null){
	    				  classNummber = 0 ;
	    			  }else{
	    				  classNummber= allBookBean.getResult().get(i).getMbookList().size();
	    			  }
	    			  db.execSQL(sqlbook, new Object[] {allBookBean.getResult().get(i).getName(),classNummber});
	    		  }
	    	  }
		} catch (Exception e) {
			LogUtil.e("BookClassDb  :", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		}
	}

	public static synchronized  List<ModifyGroupItem> getAllClassify() {
		String sqlBookInfo = "select *  from class" ;
		  ModifyGroupItem book = null ;
		  List<ModifyGroupItem> mList = new ArrayList<ModifyGroupItem>(); 
		  Cursor cursor = null ;
		  SQLiteDatabase db =   SQLiteHelper.getInstance().getReadableDatabase();
		  try {
			   cursor = db.rawQuery(sqlBookInfo, null);
			  while(cursor.moveToNext()){
				  book = new ModifyGroupItem();
				  // Columns are read by position from select *, so the title is the second column
				  // and the count the third; this depends on the table's column order.
				  book.setTitle(cursor.getString(1));
				  book.setNumber(cursor.getInt(2));
				  mList.add(book);
			  }
			   
		  } catch (Exception e) {
			  LogUtil.e("BookClassDb", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		  if(cursor!= null){
			  cursor.close();
		  }
		}
		  // Returns an empty list when the table is empty or the query fails.
		  return mList;
	}
	public static synchronized void deleteAllClass() {
		 SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
	    	try {
	    		// Removes all category rows, so getAllClassify then returns an empty list.
	    		String deletesql = "DELETE FROM class" ;
		    		db.execSQL(deletesql);
			} catch (Exception e) {
				 LogUtil.e("booksDb", e.fillInStackTrace());
			}finally{
				if(db != null){
					db.close();
				}
			}
	 }

}
