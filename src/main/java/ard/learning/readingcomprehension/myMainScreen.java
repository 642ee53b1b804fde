/*
 * Start screen that shows a disclaimer dialog and offers a single image button. A tap swaps the
 * button to a loading image and starts the activity registered for an intent action. A tap while
 * the flag is set only restores the normal image. isClicked1 is the flag shared by the click
 * handler and onResume, which resets both the flag and the image.
 */
package ard.learning.readingcomprehension;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

public class myMainScreen extends Activity {
	/**
	 * 0 means the next tap launches the activity, and 1 means a launch is already under way.
	 */
	int isClicked1 = 0;
	ImageButton rc_list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		showDisclaimer();
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
	    rc_list = (ImageButton) findViewById(R.id.button1);
	    rc_list.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	        // Toggle between opening the passages screen and resetting the button
	        if (isClicked1 == 0) {
	        	rc_list.setBackgroundResource(R.drawable.loading);
	        	isClicked1 = 1;
	        	// The target is resolved through the action string; if no activity declares it,
	        	// startActivity throws ActivityNotFoundException.
	        	startActivity(new Intent("ard.learning.CLEARSCREEN1"));
	        }
	        else
	        {
	        	rc_list.setBackgroundResource(R.drawable.button);
	        	isClicked1 = 0;
	        }
	       }
	     });
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Back from the passages screen: the normal image again, so that one tap opens them.
		rc_list.setBackgroundResource(R.drawable.button);
		isClicked1 = 0;
	}
	
	private void showDisclaimer() {
		final AlertDialog alert;
		alert = new AlertDialog.Builder(this).create();
		alert.setTitle("Disclaimer");
		alert.setMessage("This is a Beta Version.\n\nThis version is not stable!\n\nThe authencity of Contents can't be Gauranted.\n\nIt might kill your kitten, destroy your house and bury your GRE dream.\n\nUse it at your own risk.\n\nHappy Learning!!!");
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new DialogInterface.OnClickListener() {
           @Override
           public void onClick(DialogInterface dialog, int which) {
        	   // The OK button only hides the dialog.
        	   alert.hide();
           }
       });
        alert.show();
	}
}
