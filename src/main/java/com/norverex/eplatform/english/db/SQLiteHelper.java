/*
 * Owns the single SQLiteOpenHelper for word.db, built lazily through getInstance from the
 * application context. On first creation it defines the historyword, word, book, class and message
 * tables, and the Db classes then pull connections from the two overridden getters.
 */
package com.norverex.eplatform.english.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norverex.eplatform.english.MyApplication;

public class SQLiteHelper extends SQLiteOpenHelper {
    //版本
    private static final int VERSION = 1;
    private String tableName = "historyword";
    private String tableWord = "word";
    //数据库名称
    private static final String DBNAME = "word.db";
    //数据库创建工具
    private static SQLiteHelper sHelper;
    private String word;
    private String notes;
    private int id;

    //----------------------------------------------------------------------------------------------Main database
    /** 创建历史单词表 */
    private static String CREATETABLE = "create table historyword (id  integer primary key,word text,notes text)";
    /**
     * Column order matters: WordDb reads rows by position, index 0 as id through 12 as bookId, so
     * inserting or reordering a column here shifts every getInt/getString index there.
     */
    private static String CREATEWORD = "create table word (id  integer primary key,wordId  integer,words text,pronunciation1 text,pronunciation2 text,wordNote text,english1 text,english2 text,english3 text,translate1 text,translate2 text,translate3 text,bookId  integer)";
    private static String CREATEBOOK = "create table book (id  integer primary key,classify text,bookNumber integer,bookName text,allWords integer,bookId integer,isLoad integer,classId integer)";
    private static String CREATECLASS = "create table class (classId  integer primary key,classify text,classNummber integer)";
    /**
     * AUTOINCREMENT keeps ids of deleted messages from being reused; MESSAGE_TABLE_NAME below must
     * match this table name.
     */
    private static String CREATE_MQTT_PUSH_MESSAGE = "create table message (id integer primary key autoincrement,time text,message text)";

    public static final String MESSAGE_TABLE_NAME = "message";

    public SQLiteHelper() {
        // MyApplication.getContext() must already return a context when the first instance is
        // built.
        super(MyApplication.getContext(), DBNAME, null, VERSION);
    }

    public static synchronized SQLiteHelper getInstance() {
        // Synchronized so two threads racing on the first call cannot each build a helper.
        return sHelper == null ? (sHelper = new SQLiteHelper()) : sHelper;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when word.db does not exist yet; all five tables are created in that one pass.
        db.execSQL(CREATETABLE);
        db.execSQL(CREATEWORD);
        db.execSQL(CREATEBOOK);
        db.execSQL(CREATECLASS);
        db.execSQL(CREATE_MQTT_PUSH_MESSAGE);
    }

    /**
     * Raising VERSION makes the framework call this with the existing file; as the body is empty,
     * the tables keep their old schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 各Db类每次取用后都会close()这个共享的数据库；每次取用先加一个引用，close()只释放这一个引用，
     * 不会把别的线程正在用的连接关掉
     */
    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase db = super.getReadableDatabase();
        db.acquireReference();
        return db;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase db = super.getWritableDatabase();
        db.acquireReference();
        return db;
    }

}
