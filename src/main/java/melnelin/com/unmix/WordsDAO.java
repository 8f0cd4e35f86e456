/*
 * Reads the WORDS table by its ALPHAWORD column, keyed by Mix.alphaWord of the lower-cased input.
 * Each query catches any exception, prints it and returns an empty or zero result.
 */
package melnelin.com.unmix;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class WordsDAO {

	private SQLiteDatabase db;

	public WordsDAO() {
	}

	public WordsDAO(SQLiteDatabase indb) {
		db = indb;
	}

	/**
	 * Any failure while closing is ignored.
	 */
	public void destroy() {
		try {
			db.close();
		} catch (Exception e) {
			
		}
	}

	/**
	 * Returns the alphabetically first matching word; with three matches it is that word followed
	 * by " (3)". No match or an error gives "".
	 */
	public String checkword(String word) {
		String result = "";
		int cnt = 0;
		
		String alphaword = Mix.alphaWord(word.toLowerCase());
		
		try {			
			Cursor cur = db.rawQuery("SELECT word FROM WORDS where ALPHAWORD=? order by word",
					new String[] { alphaword });

			cur.moveToFirst();

			while (!cur.isAfterLast()) {
				// multiple words with same alphaword
				cnt++;
				if (cnt == 1) result = cur.getString(0);
				cur.moveToNext();
			}
			if (cnt >1) {
				result += (" (" + Integer.toString(cnt) + ")");				
			}
			cur.close();			
		} catch (Exception e) {
			result = "";
			System.out.println("exception " + e);
		}
		return result;
	}


	/**
	 * Returns every matching word in alphabetical order. The list is empty when nothing matches,
	 * and it keeps whatever rows were read before an error.
	 */
	public ArrayList<String> solveword(String word) {
		
		ArrayList<String> results = new ArrayList<String>();
		String alphaword = Mix.alphaWord(word.toLowerCase());
		
		try {			
			Cursor cur = db.rawQuery("SELECT word FROM WORDS where ALPHAWORD=? order by word",
					new String[] { alphaword });

			cur.moveToFirst();

			while (!cur.isAfterLast()) {
				// multiple words with same alphaword
				results.add(cur.getString(0));
				cur.moveToNext();
			}
			cur.close();			
		} catch (Exception e) {
			System.out.println("exception " + e);
		}
		return results;
	}

	
	/**
	 * Returns the number of rows in WORDS, or 0 if the query fails.
	 */
	public int wordcount() {

		int cnt = 0;

		try {
			Cursor cur = db.rawQuery("SELECT count(word) FROM WORDS", null);
			cur.moveToFirst();
			cnt = cur.getInt(0);
			cur.close();
		} catch (Exception e) {
			System.out.println("exception " + e);
		}
		return cnt;
	}

}
