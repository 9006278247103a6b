/*
 * Stores one book row per book of a fetched book list, keyed by bookId, and answers the UI's
 * queries over those rows: per-category child lists, a single book, a book's position within its
 * class, and the isLoad flag. Each row repeats its category name and that category's book count,
 * so category data can be read from book rows too. Each static synchronized method takes the
 * database from the SQLiteHelper singleton and closes it in finally. Errors in the try are logged,
 * not rethrown, so reads return their defaults (empty list, empty item, 0) on failure.
 */
package com.norverex.eplatform.english.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norverex.eplatform.english.bean.AllBookBean;
import com.norverex.eplatform.english.ui.item.BookItem;
import com.norverex.eplatform.english.ui.item.ModifyChildItem;
import com.norverex.eplatform.english.ui.item.ModifyGroupItem;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BooksDb {

	public static synchronized void addBooksByHttp(AllBookBean allBookBean) {
		 SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		 try {
			
	    	  if(allBookBean == null   ){
	    	
	    	  }else{
	    		  // The outer loop walks the categories and the inner loop their books; a category
	    		  // whose book list is null is skipped.
	    		  for(int i = 0 ; i < allBookBean.getResult().size() ;i++){
	    			  String sqlbook = "insert into  book (classify,bookNumber,bookName,allWords,bookId,isLoad,classId) values (?,?,?,?,?,?,?)" ;
	    			  if(allBookBean.getResult().get(i).getMbookList() != null){
		    				for(int j = 0 ; j < allBookBean.getResult().get(i).getMbookList().size() ;j++){
		    					// Each row gets the category name, the category's book count, the
		    					// book name, its word count, the book id, isLoad 0, and
		    					// book_type_id as classId; a category with 2 books yields 2 rows,
		    					// both with bookNumber 2.
		    					db.execSQL(sqlbook, new Object[] {allBookBean.getResult().get(i).getName(),
		    							allBookBean.getResult().get(i).getMbookList().size() ,
		    							allBookBean.getResult().get(i).getMbookList().get(j).getName() , allBookBean.getResult().get(i).getMbookList().get(j).getWordNum() ,
		    							allBookBean.getResult().get(i).getMbookList().get(j).getId() , 0 ,allBookBean.getResult().get(i).getMbookList().get(j).getBook_type_id()});
		    				}
	    	
	    			  }else continue;
	    			  
	    		  }
	    	  }
		} catch (Exception e) {
			LogUtil.e("booksDb", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		}
	}

	/**
	 * Rewrites each book's row from the fetched list, matching on bookId; a book with no existing
	 * row is not added, because only an update runs.
	 */
	public static synchronized void updateBooksByHttp(AllBookBean allBookBean) {
		SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		 try {
			
	    	  if(allBookBean == null   ){
	    	
	    	  }else{
	    		  for(int i = 0 ; i < allBookBean.getResult().size() ;i++){
	    			  // The numbers follow the values below; the book row is found by its bookId (?5).
	    			  String sqlbook = "update book set  classify=?1, bookNumber=?2, bookName=?3, allWords=?4, classId=?6 where bookId =?5" ;
	    			  if(allBookBean.getResult().get(i).getMbookList() != null){
		    				for(int j = 0 ; j < allBookBean.getResult().get(i).getMbookList().size() ;j++){
		    					// isLoad is not part of this update, so a book's stored flag
		    					// survives a refresh.
		    					db.execSQL(sqlbook, new Object[] {allBookBean.getResult().get(i).getName(),
		    							allBookBean.getResult().get(i).getMbookList().size() ,
		    							allBookBean.getResult().get(i).getMbookList().get(j).getName() , allBookBean.getResult().get(i).getMbookList().get(j).getWordNum() ,
		    							allBookBean.getResult().get(i).getMbookList().get(j).getId() , allBookBean.getResult().get(i).getMbookList().get(j).getBook_type_id()});
		    				}
	    	
	    			  }else continue;
	    		  }
	    	  }
		} catch (Exception e) {
			LogUtil.e("booksDb", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		}
	}

	/**
	 * Returns one item per book row, not per category: a category with 3 books yields 3 items,
	 * each with number 3.
	 */
	public static synchronized List<ModifyGroupItem> getAllClassify() {
		  Cursor cursor = null ;
		  String sqlBookInfo = "select classify ,bookNumber  from book" ;
		  ModifyGroupItem  book = null ;
		  List<ModifyGroupItem> mList = new ArrayList<ModifyGroupItem>(); 
		  SQLiteDatabase db =   SQLiteHelper.getInstance().getReadableDatabase(); 
		  try {
			   

			   cursor = db.rawQuery(sqlBookInfo, null);
			  while(cursor.moveToNext()){
				  book = new ModifyGroupItem();
		  		  book.setTitle(cursor.getString(0));
		  		  book.setNumber(cursor.getInt(1));
				  mList.add(book);
			  }
			   
		  } catch (Exception e) {
			  LogUtil.e("booksDb", e.fillInStackTrace());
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
	 * Builds the child list for one category, matched exactly on classify; learned words is always
	 * 0 here, and the book id goes into loadBookId.
	 */
	public static synchronized List<ModifyChildItem> getAllBooksByClassify(String classify) {
		  Cursor cursor = null ; 
		  String sqlBookInfo = "select bookName,allWords, bookId,isLoad  from book where classify = ? " ;
		  ModifyChildItem  book = null ; 
		  List<ModifyChildItem> mList = new ArrayList<ModifyChildItem>(); 
		  SQLiteDatabase db =   SQLiteHelper.getInstance().getReadableDatabase(); 
		  try {
			   

			   cursor = db.rawQuery(sqlBookInfo, new String[] {classify});
			  while(cursor.moveToNext()){
				  book = new ModifyChildItem();
		  		  book.setTitle(cursor.getString(0));
		  		  book.setAllWords(cursor.getInt(1));
		  		  book.setLearnedWords(0);
		  		  book.setLoadBookId(cursor.getInt(2));
		  		  book.setIsLoad(cursor.getInt(3));
				  mList.add(book);
			  }
			   
		  } catch (Exception e) {
			  LogUtil.e("booksDb", e.fillInStackTrace());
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
	 * Returns a new, empty BookItem when no row has this bookId; if several rows match, the last
	 * one read wins.
	 */
	public static synchronized BookItem getBookByBookId(int bookId) {
		Cursor cursor = null ;  
		  String sqlBookInfo = "select classify,bookNumber,bookName,allWords, bookId,isLoad,classId  from book where bookId = " + bookId ;
		  BookItem  bookItem = new BookItem();
		  SQLiteDatabase db =   SQLiteHelper.getInstance().getReadableDatabase(); 
		  try {
			   

			   cursor = db.rawQuery(sqlBookInfo, null);
			  while(cursor.moveToNext()){
				  bookItem.setClassify(cursor.getString(0));
				  bookItem.setClassNummber(cursor.getInt(1));
				  bookItem.setBookName(cursor.getString(2));
				  bookItem.setAllWords(cursor.getInt(3));
				  bookItem.setBookId(cursor.getInt(4));
				  // Column 5 of the select is isLoad, which is stored here through setId.
				  bookItem.setId(cursor.getInt(5));
				  bookItem.setClassId(cursor.getInt(6));
			  }
			   
		  } catch (Exception e) {
			  LogUtil.e("booksDb", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		  if(cursor !=null){
			  cursor.close();
		  }
		}
		  return bookItem;
	}


	/**
	 * Counts the rows of classId that come before the row with bookId, in whatever order SQLite
	 * returns them, since there is no ORDER BY. For example, bookIds 7, 9 and 12 give 2 for 12; if
	 * bookId is absent, the result is the class's row count.
	 */
	public static synchronized int getBookPositionByClassId(int bookId, int classId) {
		Cursor cursor = null ;
		  String sqlBookInfo = "select  bookId from book where classId = " + classId  ;
		  int number = 0 ;
		  SQLiteDatabase db =   SQLiteHelper.getInstance().getReadableDatabase(); 
		  try {
			   

			   cursor = db.rawQuery(sqlBookInfo, null);
			  while(cursor.moveToNext()){
				  if(bookId != cursor.getInt(0)){
					  LogUtil.d("cursor.getInt(0)      :" + cursor.getInt(0));
					  number ++ ;
				  }else{
					  break;
				  }
			  }
			   
		  } catch (Exception e) {
			  LogUtil.e("booksDb", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		  if(cursor != null){
			  cursor.close();
		  }
		}
		  return number;
	}


	/**
	 * Sets the isLoad flag of the book with this id; a negative id changes nothing.
	 */
	public static synchronized void updateIsLoadByloadBookId(int loadBookId, int flag) {
		SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
		 try {
			
	    	  if(loadBookId < 0  ){
	    	
	    	  }else{
	    		  String sqlbook = "update book set isLoad = ? where bookId =?" ;
	    		  db.execSQL(sqlbook, new Object[] {flag , loadBookId });
	    	  }
		} catch (Exception e) {
			LogUtil.e("booksDb", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		}
		
	}

	/**
	 * The argument is compared with the classify column; returns the isLoad of the last matching
	 * row, or 0 when none match.
	 */
	public static synchronized int getIsLoadByBook(String bookName) {
		Cursor cursor = null ; 
		int flag = 0 ;
		String sql = "select isLoad from book where classify = ? " ;
		  SQLiteDatabase db =   SQLiteHelper.getInstance().getReadableDatabase(); 
		  try {
			   

			   cursor = db.rawQuery(sql, new String[] {bookName});
			  while(cursor.moveToNext()){
				  flag = cursor.getInt(0);
			  }
			   
		  } catch (Exception e) {
			  LogUtil.e("booksDb", e.fillInStackTrace());
		}finally{
		  if(db != null){
			  db.close();
		  }
		  if(cursor != null){
			  cursor.close();
		  }
		}
		  return flag;
	}
	/**
	 * Removes all book rows, so later reads return empty lists, empty items or 0.
	 */
	public static synchronized void deleteAllBook() {
		 SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase(); 
	    	try {
	    		String deletesql = "DELETE FROM book" ;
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
