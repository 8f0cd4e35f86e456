/*
 * Application object created before the activities: it opens the database helper, wraps its
 * database in a WordsDAO and builds a Mix over that DAO. Activities reach mix and the shared word
 * list through getApplication().
 */
package melnelin.com.unmix;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;

public class UnMixApp extends Application {

	public static final String APP_NAME = "UnMix";

	private DataHelper dataHelper;
	protected Mix mix;
	protected WordsDAO wordsDAO;
	private ArrayList<String> words;


	@Override
	public void onCreate() {
		super.onCreate();

		Log.d(APP_NAME, "APPLICATION onCreate");
		// open database
		dataHelper = new DataHelper(this);
		wordsDAO = new WordsDAO(dataHelper.getDb());
		mix = new Mix(wordsDAO);
		words = new ArrayList<String>();
	}

	@Override
	public void onTerminate() {
		Log.d(APP_NAME, "APPLICATION onTerminate");
		super.onTerminate();
	}

	public DataHelper getDataHelper() {
		return dataHelper;
	}

	public void setDataHelper(DataHelper dataHelper) {
		this.dataHelper = dataHelper;
	}
	
	public int getDBVer() {
		return dataHelper.getDb().getVersion();
	}
	
	/**
	 * Copies into the existing list instead of replacing it, so lists already returned by getWords
	 * see the new words.
	 */
	public void setWords(ArrayList<String> p_words) {
		words.clear();
		words.addAll(p_words);
	}
	
	public ArrayList<String> getWords() {
		return words;
	}

}
