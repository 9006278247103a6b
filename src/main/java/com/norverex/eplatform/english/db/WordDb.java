/*
 * Reads and writes the word table through the shared SQLiteHelper, one synchronized static method
 * per query, so calls from any thread run one at a time on the WordDb class lock. Most methods
 * take their own connection reference, run one statement, map columns by position into WordItem
 * objects and close the reference and cursor in finally. Failures are only logged: list-returning
 * methods then return what they had collected, counters keep their default and single-item lookups
 * return null.
 */
package com.norverex.eplatform.english.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.norverex.eplatform.english.ui.item.WordItem;
import com.norverex.eplatform.english.utiles.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单词数据表
 */

public class WordDb {

    private static final String TAG = "WordDb";

        /**
        * 获取一本课本的所有单词
        * @param bookId 课本id
        * @return List<WordItem>
        */

    public synchronized static List<WordItem> getAllWordsByBookId(int bookId) {
        // Columns are read by position in the order of CREATEWORD in SQLiteHelper, 0 for id up to
        // 12 for bookId; a book with no rows gives an empty list, never null.
        List<WordItem> mList = new ArrayList<>();
        String sql = "select * from word where bookId =" + bookId;
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                WordItem wordItem = new WordItem();
                wordItem.setId(cursor.getInt(0));
                wordItem.setWordId(cursor.getInt(1));
                wordItem.setWords(cursor.getString(2));
                wordItem.setPronunciation1(cursor.getString(3));
                wordItem.setPronunciation2(cursor.getString(4));
                wordItem.setWordNote(cursor.getString(5));
                wordItem.setEnglish1(cursor.getString(6));
                wordItem.setEnglish2(cursor.getString(7));
                wordItem.setEnglish3(cursor.getString(8));
                wordItem.setTranslate1(cursor.getString(9));
                wordItem.setTranslate2(cursor.getString(10));
                wordItem.setTranslate3(cursor.getString(11));
                wordItem.setBookId(cursor.getInt(12));
                mList.add(wordItem);
            }
        } catch (Exception e) {
            // A failure mid-loop keeps the items mapped so far, so the caller gets a partial list
            // with no sign of the error.
            LogUtil.i(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }

    /**
     * 添加一本课本的所有单词
     * @param mList 要添加的单词
     */
    public synchronized static void addWordsByBookId(List<WordItem> mList) {
        // id is left out of the column list, so SQLite fills the integer primary key itself; the
        // twelve bound values must stay in the same order as the column names.
        String sql;
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        try {
            if (mList != null) {
                sql = "insert into  word (wordId,words,pronunciation1,pronunciation2,wordNote,english1," +
                        "english2,english3,translate1,translate2,translate3,bookId) values (?,?,?,?,?,?,?,?,?,?,?,?)";
                // Each row is its own execSQL with no surrounding transaction, so a failure on row
                // n leaves rows 0 to n-1 stored and skips the rest; a null list inserts nothing.
                for (int i = 0; i < mList.size(); i++) {
                    WordItem wordItem = mList.get(i);
                    db.execSQL(sql, new Object[]{
                            wordItem.getWordId(), wordItem.getWords(),
                            wordItem.getPronunciation1(), wordItem.getPronunciation2(),
                            wordItem.getWordNote(), wordItem.getEnglish1(), wordItem.getEnglish2(),
                            wordItem.getEnglish3(), wordItem.getTranslate1(), wordItem.getTranslate2(),
                            wordItem.getTranslate3(), wordItem.getBookId()});
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 获取某一课的所有请单词
     *
     * @param bookId 课本id
     * @return List<WordItem>
     */

    public synchronized static List<WordItem> getAllWordsByTodayLearnedandBookId(int allwords, int lessonWordNum, int bookId) {
        // Both bounds are strict: with allwords 50 and lessonWordNum 10 the lower bound is 50-10-1
        // = 39, so wordIds 40 through 49 match, at most ten words.
        String sql = "select * from word where wordId > ? and wordId < ? and bookId=?";
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        Cursor cursor = null;
        List<WordItem> list = new ArrayList<>();
        try {
            // Values are bound as strings, but wordId and bookId have integer affinity, so SQLite
            // converts the bound text and compares numerically.
            cursor = db.rawQuery(sql, new String[]{String.valueOf(allwords - lessonWordNum - 1),
                    String.valueOf(allwords),
                    String.valueOf(bookId)});
            while (cursor.moveToNext()) {
                WordItem wordItem = new WordItem();
                wordItem.setId(cursor.getInt(0));
                wordItem.setWordId(cursor.getInt(1));
                wordItem.setWords(cursor.getString(2));
                wordItem.setPronunciation1(cursor.getString(3));
                wordItem.setPronunciation2(cursor.getString(4));
                wordItem.setWordNote(cursor.getString(5));
                wordItem.setEnglish1(cursor.getString(6));
                wordItem.setEnglish2(cursor.getString(7));
                wordItem.setEnglish3(cursor.getString(8));
                wordItem.setTranslate1(cursor.getString(9));
                wordItem.setTranslate2(cursor.getString(10));
                wordItem.setTranslate3(cursor.getString(11));
                wordItem.setBookId(cursor.getInt(12));

                list.add(wordItem);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取以学的单词
     * @return List<WordItem>
     */
    public synchronized static List<WordItem> getAllWordsByAllLearnedAndBookId(int allwords, int bookId) {
        // Returns every word of the book whose wordId is below allwords, e.g. allwords 50 gives
        // wordIds up to 49, unlike the method above, which takes only the last lessonWordNum of
        // them.
        String sql = "select * from word where wordId <? and bookId = ?";
        Cursor cursor = null;
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        List<WordItem> list = new ArrayList<>();
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(allwords), String.valueOf(bookId)});
            while (cursor.moveToNext()) {
                WordItem wordItem = new WordItem();
                wordItem.setId(cursor.getInt(0));
                wordItem.setWordId(cursor.getInt(1));
                wordItem.setWords(cursor.getString(2));
                wordItem.setPronunciation1(cursor.getString(3));
                wordItem.setPronunciation2(cursor.getString(4));
                wordItem.setWordNote(cursor.getString(5));
                wordItem.setEnglish1(cursor.getString(6));
                wordItem.setEnglish2(cursor.getString(7));
                wordItem.setEnglish3(cursor.getString(8));
                wordItem.setTranslate1(cursor.getString(9));
                wordItem.setTranslate2(cursor.getString(10));
                wordItem.setTranslate3(cursor.getString(11));
                wordItem.setBookId(cursor.getInt(12));

                list.add(wordItem);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取指定wordID的单词
     *
     * @param wordId wordID
     * @return WordItem
     */
    public synchronized static WordItem getWordByWordId(int wordId) {
        // The query has no bookId filter, so a wordId present in several books matches rows from
        // all of them.
        WordItem wordItem = null;
        String sql = "select * from word where wordId = ?";
        Cursor cursor = null;
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(wordId)});
            // Each row makes a new item, so only the last row survives; no row gives null.
            while (cursor.moveToNext()) {
                wordItem = new WordItem();
                wordItem.setId(cursor.getInt(0));
                wordItem.setWordId(cursor.getInt(1));
                wordItem.setWords(cursor.getString(2));
                wordItem.setPronunciation1(cursor.getString(3));
                wordItem.setPronunciation2(cursor.getString(4));
                wordItem.setWordNote(cursor.getString(5));
                wordItem.setEnglish1(cursor.getString(6));
                wordItem.setEnglish2(cursor.getString(7));
                wordItem.setEnglish3(cursor.getString(8));
                wordItem.setTranslate1(cursor.getString(9));
                wordItem.setTranslate2(cursor.getString(10));
                wordItem.setTranslate3(cursor.getString(11));
                wordItem.setBookId(cursor.getInt(12));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return wordItem;
    }

    /**
     * 按单词文本查找已下载的单词，没有时返回null
     *
     * @param words 单词
     * @return WordItem 只含音标和释义
     */
    public synchronized static WordItem getWordByWords(String words) {
        WordItem wordItem = null;
        // Only pronunciation1 and wordNote are read; all other fields of the returned item keep
        // WordItem defaults. The match is on the exact stored text, and limit 1 takes the first
        // row found.
        String sql = "select pronunciation1, wordNote from word where words = ? limit 1";
        Cursor cursor = null;
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        try {
            // A null words argument makes the binding throw; it is caught below and the method
            // returns null.
            cursor = db.rawQuery(sql, new String[]{words});
            if (cursor.moveToNext()) {
                wordItem = new WordItem();
                wordItem.setPronunciation1(cursor.getString(0));
                wordItem.setWordNote(cursor.getString(1));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.fillInStackTrace());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return wordItem;
    }

    /**
     * 根据错词中的wordID获取wordItem
     * @param errorLists
     * @return
     */
    public synchronized static List<WordItem> getWordsByWordIds(List<Integer> errorLists) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        List<WordItem> list = new ArrayList<>();
        try {
            // Each id runs its own query through getWordByWordId, which opens and closes its own
            // reference; that nested call reenters the same WordDb class lock, which Java allows.
            // Ids with no row are skipped, order follows the input and a repeated id gives a
            // repeated item.
            for (int i = 0; i < errorLists.size(); i++) {
                WordItem wordItem = getWordByWordId(errorLists.get(i));
                if (wordItem != null) {
                    list.add(wordItem);
                }
            }
        } catch (Exception e) {
            // A null list or a null element throws inside the loop and lands here, so the items
            // found before it are returned.
            LogUtil.e(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 获取已学得单词总数
     * @return
     */
    public synchronized static int getAllLearnedCountByBookId(int allRightWords, int bookId) {
        // COUNT yields exactly one row, so number stays 0 only when the query throws;
        // allRightWords 50 counts the book's words with wordId 49 or lower.
        String sql = "select count(wordId) from word where wordId < ? and bookId = ?";
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        Cursor cursor = null;
        int number = 0;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(allRightWords), String.valueOf(bookId)});
            if (cursor.moveToNext()) {
                number = cursor.getInt(0);
            }
        } catch (Exception e) {
            Log.e(TAG, "", e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * 获取指定bookId的第一个wordID
     *
     * @param bookId
     * @return
     */
    public synchronized static int getFirstByBookId(int bookId) {
        // The query has no ORDER BY, so LIMIT 1 returns whichever row SQLite reads first, not
        // necessarily the smallest wordId.
        String sql = "select wordId from word where bookId =? LIMIT 1";
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        Cursor cursor = null;
        // Stays 1 when the book has no words or the query fails.
        int number = 1;
        try {
            cursor = db.rawQuery(sql, new String[]{String.valueOf(bookId)});
            while (cursor.moveToNext()) {
                number = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }

    /**
     * 获取指定book的总词数
     *
     * @param bookId
     * @return
     */
    public synchronized static int getCountByBookId(int bookId) {
        String sql = "SELECT COUNT(wordId) FROM word where bookId = " + bookId;
        SQLiteDatabase db = SQLiteHelper.getInstance().getReadableDatabase();
        Cursor cursor = null;
        // COUNT always returns one row, so an empty book gives 0; this default of 1 is returned
        // only when the query throws.
        int number = 1;
        try {
            cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                number = cursor.getInt(0);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e.fillInStackTrace());
        } finally {
            if (db != null) {
                db.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return number;
    }
}
