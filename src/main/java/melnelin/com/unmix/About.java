/*
 * Shows a read-only about screen whose text is built from the class constants plus the database
 * version and word count read from the shared application object. The text is filled in onCreate
 * and again in onResume, so the word count is queried afresh each time the screen returns to the
 * foreground. The return button ends the activity with RESULT_OK.
 */
package melnelin.com.unmix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class About extends Activity {

	private static final String APPLICATION_DATE = "04/13/2014";
	private static final String APPLICATION_VERSION = "1.0.9";
	private static final String APPLICATION_COPYRIGHT = "Acme Apps Copyright 2014";
	
	private UnMixApp unMixApp;

	private TextView aboutText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast throws ClassCastException unless the running application object is an UnMixApp,
		// and populateAbout reads its database details through this field.
		unMixApp = (UnMixApp)getApplication();
		
		setContentView(R.layout.about);

		Button returnButton = (Button)findViewById(R.id.aboutreturn);

		aboutText = (TextView)findViewById(R.id.abouttext);

		//Return to Main Menu-------------------------------------
		returnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK);

				finish();
			}
		});
		populateAbout();
	}
	//Populate the about text
	private void populateAbout(){
		// wordcount is called on every fill, so the total shown matches the database at that
		// moment.
		aboutText.setText("About UnMix....\n\n"
				+"   A Free Android Application for Solving Mixed Up Letters in a Word \n\n"
				+"      Version "
				+ APPLICATION_VERSION + " Released "
				+ APPLICATION_DATE+"\n\n"
				+"      Send any bugs, ideas or suggestions to: \n"
				+"             android@acme-apps.example\n\n"
				+"         DB Ver. "+unMixApp.getDBVer()
						+ " Contains "+unMixApp.wordsDAO.wordcount()+" Words\n\n"
				+"      Created by Sam @ "+APPLICATION_COPYRIGHT+"\n\n"
		);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		saveState();
	}

	@Override
	protected void onPause() {
		super.onPause();

		saveState();
	}

	@Override
	protected void onResume() {
		super.onResume();

		populateAbout();
	}

	private void saveState() {
	}
}
