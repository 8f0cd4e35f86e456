/*
 * Solves a riddle from letters typed into a text field plus up to five word lengths. Solve parses
 * the lengths and checks that they add up to the number of typed characters. When a fourth length
 * is given it asks for confirmation, then runs the application's mix solver in an AsyncTask and
 * lists the answers in a dialog. Destroying the activity cancels any solve still in progress.
 */
package melnelin.com.unmix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class SolveRiddle extends Activity {
	private EditText lettersEdit;
	private EditText word1Edit;
	private EditText word2Edit;
	private EditText word3Edit;
	private EditText word4Edit;
	private EditText word5Edit;
	

	private UnMixApp unMixApp;

	/**
	 * One length per word field, in field order; 0 stands for a blank field. The background task
	 * reads it, together with letters.
	 */
	private int[] wordsizes = new int[5];
	private String letters;
	/**
	 * Most recent solve task, kept for cancellation in onDestroy; null before any solve.
	 */
	private AsyncTask<Void, Void, ArrayList<String>> solving;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		unMixApp = (UnMixApp) this.getApplication();

		setContentView(R.layout.solveriddle);

		lettersEdit = (EditText) findViewById(R.id.riddleletters);
		word1Edit = (EditText) findViewById(R.id.riddleword1edit);
		word2Edit = (EditText) findViewById(R.id.riddleword2edit);
		word3Edit = (EditText) findViewById(R.id.riddleword3edit);
		word4Edit = (EditText) findViewById(R.id.riddleword4edit);
		word5Edit = (EditText) findViewById(R.id.riddleword5edit);
		
		Button solveButton = (Button) findViewById(R.id.riddlesolve);
		solveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkRiddle();
			}
		});
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveState();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.saveState();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A solve still running shows no dialog once the screen is gone.
		if (solving != null) solving.cancel(false);
	}

	private void saveState() {

	}

	/**
	 * The letters are used exactly as typed, and every character counts toward the length.
	 * "listen" with one size of 6 goes on to solving. "ab cd" has length 5, so sizes 2 and 2 give
	 * a sum of 4 and the mismatch dialog appears.
	 */
	private void checkRiddle() {

		letters = lettersEdit.getText().toString();

		// Empty text means a size of 0; non-empty text has to parse as an integer.
		String len = word1Edit.getText().toString();
		if (len.length() > 0) wordsizes[0] = Integer.parseInt(len);
		else wordsizes[0] = 0;
		len = word2Edit.getText().toString();
		if (len.length() > 0) wordsizes[1] = Integer.parseInt(len);
		else wordsizes[1] = 0;
		len = word3Edit.getText().toString();
		if (len.length() > 0) wordsizes[2] = Integer.parseInt(len);
		else wordsizes[2] = 0;
		len = word4Edit.getText().toString();
		if (len.length() > 0) wordsizes[3] = Integer.parseInt(len);
		else wordsizes[3] = 0;
		len = word5Edit.getText().toString();
		if (len.length() > 0) wordsizes[4] = Integer.parseInt(len);
		else wordsizes[4] = 0;

		int sum = 0;
		
		for (int i=0; i <5; i++) sum += wordsizes[i];

		// An empty letter field with no sizes does nothing.
		if (sum == 0 && letters.length()==0) return;
		
		if (sum != letters.length()) {
			wordMismatch();
			return;
		}

		// A fourth size routes through the confirmation dialog, whose Yes button calls
		// solveRiddle.
		if (wordsizes[3] > 0) {
			processWarning();
			return;
		}
		
		solveRiddle();
		
	}
	
	private void solveRiddle() {

		// 4 and 5 word riddles can take a while, so the solver runs off the UI thread; Solve stays
		// off until the results show, so letters and wordsizes hold still meanwhile.
		findViewById(R.id.riddlesolve).setEnabled(false);
		// The task reads the letters and wordsizes fields when it runs rather than copies of them,
		// which is why Solve is disabled until it finishes.
		solving = new AsyncTask<Void, Void, ArrayList<String>>() {
			@Override
			protected ArrayList<String> doInBackground(Void... params) {
				return unMixApp.mix.solveRiddle(letters, wordsizes);
			}

			@Override
			protected void onPostExecute(ArrayList<String> solve) {
				findViewById(R.id.riddlesolve).setEnabled(true);
		// Answers are joined one per line after an initial newline and upper-cased as they
		// accumulate, e.g. ["tin"] gives "\nTIN\n".
		String results = "\n";
        for (int i=0; i<solve.size(); i++) {
            results = (results + solve.get(i) + "\n").toUpperCase();
        }

        // A count of 1 takes the singular title, a count above 1 the plural and 0 "No Solutions
        // Found".
        String title = "";
        if (solve.size() > 0) {
        	if (solve.size() == 1) {
        		title = solve.size() + " Solution Found";
        	} else {
        		title = solve.size() + " Solutions Found";
        	}
        } else {
        	title = "No Solutions Found";
        }
		AlertDialog.Builder builder = new AlertDialog.Builder(SolveRiddle.this);
		builder.setMessage(results).setCancelable(true).setTitle(title)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
			}
		}.execute();

		

	}

	/**
	 * Informational only; the user corrects the fields and taps Solve again.
	 */
	void wordMismatch() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("The Number of Letters do not equal the word sizes!\nPlease verify input and try again.")
				.setCancelable(true).setTitle("Input Error")
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Not cancelable, so only Yes or No closes it; Yes starts the background solve with the values
	 * checkRiddle already parsed.
	 */
	void processWarning() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
				"4 "
						+ "and 5 Word Riddles can take a while to solve due all the possible combinations.\nDo you want to continue?")
				.setCancelable(false).setTitle("Processing Warning")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						solveRiddle();
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();
	}

}
