/*
 * Shows each word held by the application as a row of letter buttons, and solves a riddle from the
 * letters the user taps. Tapping a button toggles it: a '{' or '}' suffix in its hint records the
 * state, and a colour filter tints it while selected. On Solve, the selected letters are gathered
 * in button order and the five word-size fields are parsed. The sizes must add up to the letter
 * count, and a confirm dialog comes first when a fourth size is given. The solver then runs in an
 * AsyncTask through the application's mix and its answers appear in a dialog.
 */
package melnelin.com.unmix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import java.util.ArrayList;

public class PickLetters extends Activity {
	private EditText editFocus;
	private EditText word1Edit;
	private EditText word2Edit;
	private EditText word3Edit;
	private EditText word4Edit;
	private EditText word5Edit;

	private UnMixApp unMixApp;

	/**
	 * Requested word lengths, one per size field in order; a blank field stores 0. The background
	 * solve reads this array, so it must not change while a solve runs.
	 */
	private int[] wordsizes = new int[5];
	private String letters;
	/**
	 * Latest solve task, null until the first solve; kept so onDestroy can cancel it.
	 */
	private AsyncTask<Void, Void, ArrayList<String>> solving;
	private ArrayList<String> words;
	/**
	 * Every letter button from every row, in row order then letter order; getLetters reads the
	 * selection in this order.
	 */
	private ArrayList<Button> buttons = new ArrayList<Button>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		

		unMixApp = (UnMixApp) this.getApplication();

		// getWords returns UnMixApp's own list, and setWords refills that same list, so this
		// reference always sees its current contents.
		words = unMixApp.getWords();
		
		// With no words the method returns before setContentView, so no layout is shown and none
		// of the view fields are assigned.
		if (words.size() == 0) {
			return;
		}

		
		setContentView(R.layout.pickletters);

		editFocus = (EditText) findViewById(R.id.editFocus);
		// No input type keeps the soft keyboard from opening when this field takes focus.
		editFocus.setInputType(InputType.TYPE_NULL); // hide keyboard

		word1Edit = (EditText) findViewById(R.id.pickword1edit);
		word2Edit = (EditText) findViewById(R.id.pickword2edit);
		word3Edit = (EditText) findViewById(R.id.pickword3edit);
		word4Edit = (EditText) findViewById(R.id.pickword4edit);
		word5Edit = (EditText) findViewById(R.id.pickword5edit);
		
		
		// Each word becomes its own row of buttons, upper-cased so the buttons show capitals.
		for (int x=0; x<words.size(); x++) {
			addRow(words.get(x).toUpperCase());
		}	    
		
	    Button solveButton = (Button) findViewById(R.id.pickSolve);
	    solveButton.setOnClickListener(new View.OnClickListener() {  	
		    @Override
		    public void onClick(View v) {
		    	checkRiddle();
		    }
		});	    
	    
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A solve still running shows no dialog once the screen is gone.
		if (solving != null) solving.cancel(false);
	}

	/**
	 * Appends one horizontally scrolling, single-row table to the letters layout, so a long word
	 * scrolls sideways. Each character becomes an unselected button, e.g. "CAT" gives buttons C,
	 * A, T with hints "C}", "A}", "T}".
	 */
	private void addRow(String word) {
		
    	LinearLayout layout = (LinearLayout)findViewById(R.id.letters);  	
    	TableLayout Tlayout = new TableLayout(getApplicationContext());
    	
    	TableRow Trow = new TableRow(getApplicationContext());
    	
    	HorizontalScrollView sview = new HorizontalScrollView(getApplicationContext());
    	layout.addView(sview);
    	sview.addView(Tlayout);
    	Tlayout.addView(Trow);
		
		for (int d = 0; d < word.length(); d++) {
			Button btn = new Button(this);
			buttons.add(btn);

			btn.setText(word.substring(d,d+1));

			// use Hint to mark button as Not Used
			btn.setHint(word.substring(d,d+1) + "}");
			
			Trow.addView(btn);

			btn.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					toggleButton((Button) v);
				}
			});
		}
	}
	
	/**
	 * Flips one button between unselected (hint ends '}') and selected (hint ends '{'), e.g. hint
	 * "A}" becomes "A{" with the tint applied, and the next tap gives "A}" with the tint cleared.
	 * A null hint counts as unselected.
	 */
	private void toggleButton(Button b) {
		Drawable d = b.getBackground();
		String hint = "}";
		if (b.getHint() != null) hint = b.getHint().toString();
		if (hint.contains("}")) {
			PorterDuffColorFilter filter = new PorterDuffColorFilter(0x88FFD700,
					PorterDuff.Mode.SRC_ATOP);
			d.setColorFilter(filter);
			b.setHint(b.getText().toString() + "{");
		} else {
			b.invalidateDrawable(d);
			d.clearColorFilter();
			b.setHint(b.getText().toString() + "}");
		}
	}

	/**
	 * Validates input before solving. For example, selected letters "CATDOG" with sizes 3 and 3
	 * give a sum of 6, equal to the length, so solving starts. Sizes 3 and 2 give 5, which differs
	 * from 6, so only the mismatch dialog appears.
	 */
	private void checkRiddle() {

		getLetters();
		
		// A blank field counts as 0; any other text must parse as an integer.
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

		// With no letters selected and no sizes given, the tap is ignored without any dialog.
		if (sum == 0 && letters.length()==0) return;
		
		if (sum != letters.length()) {
			wordMismatch();
			return;
		}

		// Only the fourth size triggers the warning; solving then waits for the user's Yes.
		if (wordsizes[3] > 0) {
			processWarning();
			return;
		}
		
		solveRiddle();
		
	}
	
	/**
	 * Rebuilds letters from scratch on each call. With rows "CAT" and "DOG" and only A and D
	 * selected, letters becomes "AD".
	 */
	private void getLetters() {
		// a '{' in the Hint marks the button as selected
		letters = "";
		for (int x=0; x<buttons.size();x++) {
			if (buttons.get(x).getHint().toString().contains("{")) {
				letters += buttons.get(x).getText().toString();
			}
		}
	}

	private void solveRiddle() {

		// 4 and 5 word riddles can take a while, so the solver runs off the UI thread; Solve stays
		// off until the results show, so letters and wordsizes hold still meanwhile.
		findViewById(R.id.pickSolve).setEnabled(false);
		// Replaces any earlier task reference; onDestroy cancels only the task held here.
		solving = new AsyncTask<Void, Void, ArrayList<String>>() {
			@Override
			protected ArrayList<String> doInBackground(Void... params) {
				return unMixApp.mix.solveRiddle(letters, wordsizes);
			}

			@Override
			protected void onPostExecute(ArrayList<String> solve) {
				// Solve is enabled again before the dialog is built, ready for the next request.
				findViewById(R.id.pickSolve).setEnabled(true);
		// Each answer goes on its own line after a leading newline, and the accumulated string is
		// upper-cased on every pass; ["cat", "dog"] gives "\nCAT\nDOG\n".
		String results = "\n";
        for (int i=0; i<solve.size(); i++) {
            results = (results + solve.get(i) + "\n").toUpperCase();
        }

        // The title depends on the count: 1 gives "1 Solution Found", 3 gives "3 Solutions Found"
        // and 0 gives "No Solutions Found".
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
		AlertDialog.Builder builder = new AlertDialog.Builder(PickLetters.this);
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
	 * Shown when the sizes don't add up to the letter count; it only informs, and the selection
	 * and fields stay as they are.
	 */
	void wordMismatch() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("The Number of Letters Selected do not equal the word sizes!\nPlease verify input and try again.")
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
	 * The dialog can't be dismissed by back or an outside tap, so the user must choose. Yes solves
	 * with the letters and wordsizes that checkRiddle already set; No leaves them unused.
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
