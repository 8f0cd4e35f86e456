/*
 * Lets the user type up to eight scrambled words and solves each non-empty one through the shared
 * Mix held by UnMixApp, writing the answer or "No Solution Found" into the matching result view.
 * After solving, the result views are read back into the words list, and the solveNext button is
 * shown only when that list is non-empty. Pressing solveNext stores the list on the application
 * object and starts PickLetters, so the list reaches the next screen through UnMixApp rather than
 * through the Intent.
 */
package melnelin.com.unmix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

public class NewUnMix extends Activity {
	private UnMixApp unMixApp;

	private EditText word1Text;
	private EditText word2Text;
	private EditText word3Text;
	private EditText word4Text;
	private EditText word5Text;
	private EditText word6Text;
	private EditText word7Text;
	private EditText word8Text;
	
	private TextView word1Result;
	private TextView word2Result;
	private TextView word3Result;
	private TextView word4Result;
	private TextView word5Result;
	private TextView word6Result;
	private TextView word7Result;
	private TextView word8Result;
	
	/**
	 * Rebuilt by solveIt from the result views and handed to UnMixApp by pickLetters; it stays
	 * empty until the first solve.
	 */
	private ArrayList<String> words=new ArrayList<String>();
	
	private Button solveNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the application object to be an UnMixApp; solveIt and pickLetters
		// reach the shared Mix and word list through it.
		unMixApp = (UnMixApp)getApplication();
		setContentView(R.layout.newunmix);

		Button returnButton = (Button)findViewById(R.id.newreturn);
		Button solveButton = (Button)findViewById(R.id.solve);
		
		word1Text = (EditText) findViewById(R.id.word1);
		word1Result = (TextView) findViewById(R.id.word1result);
		word2Text = (EditText) findViewById(R.id.word2);
		word2Result = (TextView) findViewById(R.id.word2result);
		word3Text = (EditText) findViewById(R.id.word3);
		word3Result = (TextView) findViewById(R.id.word3result);
		word4Text = (EditText) findViewById(R.id.word4);
		word4Result = (TextView) findViewById(R.id.word4result);
		word5Text = (EditText) findViewById(R.id.word5);
		word5Result = (TextView) findViewById(R.id.word5result);
		word6Text = (EditText) findViewById(R.id.word6);
		word6Result = (TextView) findViewById(R.id.word6result);
		word7Text = (EditText) findViewById(R.id.word7);
		word7Result = (TextView) findViewById(R.id.word7result);
		word8Text = (EditText) findViewById(R.id.word8);
		word8Result = (TextView) findViewById(R.id.word8result);
		
		solveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				solveIt();
			}
		});
		//Return to Main Menu-------------------------------------
		returnButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setResult(RESULT_OK);

				finish();
			}
		});
		{
			//Solve the next point
			solveNext = (Button) findViewById(R.id.solveNext);
			
			solveNext.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pickLetters(v);
				}
			});
		}
		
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

	}

	private void saveState() {
	}
	private void solveIt(){
		// Each answer is shown with three leading spaces in its view; addWord trims them off when
		// it builds the words list.
		String pad = "   ";
		
		{
			String word = word1Text.getText().toString();
			if(word.length() > 0){
				// An empty string from solve is taken as no match and shown as "No Solution
				// Found".
				String result = (unMixApp.mix.solve(word1Text.getText().toString()));
				if(result.length() > 0){
               word1Result.setText(pad+result.toUpperCase()+pad);}
				else{
					word1Result.setText("No Solution Found");
				}
			}
		}
		// Inputs left empty are skipped, so their result views keep whatever text they showed
		// before.
		if(word2Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word2Text.getText().toString());
			if(result.length() > 0){
				word2Result.setText(pad+result.toUpperCase());}
				else{
					word2Result.setText("No Solution Found");
				}
		}
		if(word3Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word3Text.getText().toString());
			if(result.length() > 0){
				word3Result.setText(pad+result.toUpperCase());}
				else{
					word3Result.setText("No Solution Found");
				}
		}
		if(word3Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word3Text.getText().toString());
			if(result.length() > 0){
				word3Result.setText(pad+result.toUpperCase());}
				else{
					word3Result.setText("No Solution Found");
				}
		}
		if(word3Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word3Text.getText().toString());
			if(result.length() > 0){
				word3Result.setText(pad+result.toUpperCase());}
				else{
					word3Result.setText("No Solution Found");
				}
		}if(word4Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word4Text.getText().toString());
			if(result.length() > 0){
				word4Result.setText(pad+result.toUpperCase());}
				else{
					word4Result.setText("No Solution Found");
				}
		}if(word5Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word5Text.getText().toString());
			if(result.length() > 0){
				word5Result.setText(pad+result.toUpperCase());}
				else{
					word5Result.setText("No Solution Found");
				}
		}if(word6Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word6Text.getText().toString());
			if(result.length() > 0){
				word6Result.setText(pad+result.toUpperCase());}
				else{
					word6Result.setText("No Solution Found");
				}
		}if(word7Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word7Text.getText().toString());
			if(result.length() > 0){
				word7Result.setText(pad+result.toUpperCase());}
				else{
					word7Result.setText("No Solution Found");
				}
		}if(word8Text.getText().toString().length() > 0){
			String result = unMixApp.mix.solve(word8Text.getText().toString());
			if(result.length() > 0){
				word8Result.setText(pad+result.toUpperCase());}
				else{
					word8Result.setText("No Solution Found");
				}
		}
		//Prepare to Solve Words from Letters
		words.clear();
		// words is rebuilt from the result views, not from the inputs, so text left in a view by
		// an earlier solve is collected as well.
		addWord(word1Result.getText().toString(),words);
		addWord(word2Result.getText().toString(),words);
		addWord(word3Result.getText().toString(),words);
		addWord(word4Result.getText().toString(),words);
		addWord(word5Result.getText().toString(),words);
		addWord(word6Result.getText().toString(),words);
		addWord(word7Result.getText().toString(),words);
		addWord(word8Result.getText().toString(),words);

		// Hides the button again when every view is empty or shows no solution, so pickLetters is
		// normally reached only when there are words to pass on.
		if(words.size() > 0){solveNext.setVisibility(View.VISIBLE);}
		else{solveNext.setVisibility(View.INVISIBLE);}
	}
	private void pickLetters(View v){
		// The list is checked again even though the button is hidden when it is empty; in that
		// case the button is hidden instead of opening PickLetters.
		if(words.size()>0){
			// The list is stored on the application object before the new screen starts, since the
			// Intent carries no extras.
			unMixApp.setWords(words);
			Intent myIntent = new Intent(v.getContext(), PickLetters.class);
			startActivityForResult(myIntent,0);
		}else{
			solveNext.setVisibility(View.INVISIBLE);
		}
	}
	private void addWord(String word, ArrayList<String> words){
		// Skips blank views and any text containing "No Sol", which covers the "No Solution Found"
		// message set in solveIt.
		if(word.length() > 0 && (!word.contains("No Sol"))){
			// If the text contains a parenthesis, only the part before it is kept and trimmed,
			// e.g. "   CAT (x)" yields "CAT".
			if(word.contains("(")){
				words.add(word.substring(0, word.indexOf("(")).trim());
			}
			else{
				words.add(word.trim());
			}
		}
	}
}
