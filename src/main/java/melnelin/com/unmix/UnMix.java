/*
 * Sets up the main menu screen. Once the main layout is inflated, three buttons each start another
 * activity through one shared helper, and the fourth button finishes this activity.
 */
package melnelin.com.unmix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Main menu: opens the New UnMix, Solve Riddle and About screens; Exit closes it.
 */
public class UnMix extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before any findViewById call below, or the lookups would find
		// no buttons.
		setContentView(R.layout.main);

		openOnClick(R.id.newunmix, NewUnMix.class);
		openOnClick(R.id.solveriddle, SolveRiddle.class);
		openOnClick(R.id.about, About.class);

		Button exitButton = (Button)findViewById(R.id.exit);
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Binds one button to start the given activity. The parameter is final so the anonymous
	 * listener can capture it, and each click starts a new instance with request code 0.
	 */
	private void openOnClick(int buttonId, final Class<?> screen) {
		Button button = (Button)findViewById(buttonId);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), screen);
				startActivityForResult(myIntent, 0);
			}
		});
	}
}
