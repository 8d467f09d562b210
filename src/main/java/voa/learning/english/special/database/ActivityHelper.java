/*
 * Keeps the saved lessons in the SQLite table lessons of englishlistening.db, schema version 1.
 * open must be called before any other method, since the methods use the database field it sets.
 * Rows are keyed by an autoincrement id, while lookups and deletes go by idpost, the lesson's own
 * id. isSaved and deleteLesson take idpost as a string, and SQLite converts it for comparison with
 * the INTEGER column, so "101" matches 101.
 */
package voa.learning.english.special.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved lessons: one row a lesson, with the names of its files in EnglishListening.
 */
public class ActivityHelper extends SQLiteOpenHelper {
	private SQLiteDatabase database;

	public ActivityHelper(Context context) {
		super(context, "englishlistening.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// idpost has no unique constraint, so the table itself accepts the same lesson twice.
		db.execSQL("CREATE TABLE lessons (id INTEGER PRIMARY KEY AUTOINCREMENT, idpost INTEGER, title TEXT, listen TEXT, thumbnaix TEXT, linkmp3 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		database = getWritableDatabase();
	}

	public Cursor getAllLessons() {
		return database.query("lessons", null, null, null, null, null, null);
	}

	public boolean isSaved(String postId) {
		Cursor cursor = database.rawQuery("SELECT id FROM lessons WHERE idpost = ?", new String[] { postId });
		// The cursor is closed before returning so that it does not keep holding the database.
		boolean saved = cursor.getCount() > 0;
		cursor.close();
		return saved;
	}

	public void deleteLesson(String postId) {
		database.delete("lessons", "idpost = ?", new String[] { postId });
	}

	/**
	 * Adds a new row on every call and returns its row id, or -1 when SQLite rejects the insert;
	 * thumbnail and mp3 are file names relative to EnglishListening.
	 */
	public long insertLesson(int postId, String title, String listen, String thumbnail, String mp3) {
		ContentValues values = new ContentValues();
		values.put("idpost", postId);
		values.put("title", title);
		values.put("listen", listen);
		values.put("thumbnaix", thumbnail);
		values.put("linkmp3", mp3);
		return database.insert("lessons", null, values);
	}
}
