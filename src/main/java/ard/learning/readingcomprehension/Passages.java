/*
 * Loads a JSON array of reading passages from a raw resource once in onCreate, then shows one
 * passage at a time with its questions and shuffled multiple-choice options. GetPassage renders a
 * passage and calls GetQuestion for its first question, which in turn calls GetOptions to build
 * the radio buttons. Pholder and Qholder hold the current passage and question indices, and the
 * four arrow buttons wrap them around at either end. jObj_rc, jarr_ques, jObj_ques, orig and
 * ans_ard are set along that chain and read by later clicks, so GetPassage must run before any
 * question or Submit handler.
 */
package ard.learning.readingcomprehension;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Passages extends Activity {

	// Data
	JSONObject jObj_rc;
	JSONObject jObj_ques;
	JSONArray jarr_data;
	/**
	 * Questions of the current passage, re-read on every GetQuestion call; its length bounds the
	 * wrap-around of Qholder.
	 */
	JSONArray jarr_ques;
	
	TextView passage;
	/**
	 * The radio button whose plain text matches orig.get(0); it is turned green when a wrong
	 * option is submitted.
	 */
	RadioButton ans_ard;
	RadioGroup rg;
	ScrollView scrollView1;
	/**
	 * Option texts in data order, converted from HTML to plain text; Submit compares against index
	 * 0.
	 */
	List<String> orig;
	
	// Reading json from the file
	String jsonString;
	
	
	// Question Holder Defined
	int Qholder = 0;
	int Pholder = 0;
	
	 // declare the interstitial ad variable
	  InterstitialAd interstitial;
	  
	  @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature has to come before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.prac_list);
			
			Button Submit = (Button)findViewById(R.id.Submit);
			scrollView1 = (ScrollView)findViewById(R.id.scrollView1);
			
			passage = (TextView)findViewById(R.id.passage);

			//Reading Json File from the Raw Resource Folder
			InputStream is = getResources().openRawResource(R.raw.arddata);
			// The resource is copied into a StringWriter in 1024-char chunks; only the n
			// characters actually read are written, since the last read is usually shorter.
			Writer writer = new StringWriter();
			char[] buffer = new char[1024];
			try {
			    Reader reader = new BufferedReader(
			            new InputStreamReader(is, "UTF-8"));
			    int n;
			    while ((n = reader.read(buffer)) != -1) {
			        writer.write(buffer, 0, n);
			    }
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
			    // The stream is closed whether or not reading succeeded.
			    try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			jsonString = writer.toString();
			
			try {
				// The whole resource has to be a top-level JSON array of passage objects, each
				// with "passage" and "questions" fields.
				jarr_data = new JSONArray(jsonString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Renders passage 0 together with its first question and options.
			GetPassage(0);
			Qholder = 0;
			Pholder = 0;
			
			
			
			ImageButton rcPrevious = (ImageButton) findViewById(R.id.rcPrevious);
			rcPrevious.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Going back from the first passage wraps to the last; with 5 passages, index
					// 0 becomes 4.
					if (Pholder == 0)
					{
						Pholder = jarr_data.length()-1;
					}
					else
					{
						Pholder--;
					}
					
					
					GetPassage(Pholder);
					// The new passage starts at its first question
					Qholder = 0;
					
					// Both the passage text and the outer scroll view go back to the top for the
					// new passage.
					passage.scrollTo(0,0);
					scrollView1.scrollTo(0,0);
				}
			});
		      
			
			ImageButton rcNext = (ImageButton) findViewById(R.id.rcNext);
			rcNext.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Going forward from the last passage wraps to index 0.
					if (Pholder == jarr_data.length()-1)
					{
						Pholder = 0;
					}
					else
					{
						Pholder++;
					}

					GetPassage(Pholder);
					// The new passage starts at its first question
					Qholder = 0;
					passage.scrollTo(0,0);
					scrollView1.scrollTo(0,0);
					
				}
			});
			
			
			ImageButton QPrevious = (ImageButton) findViewById(R.id.QPrevious);
			QPrevious.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The wrap uses the question count of the current passage, as stored by the
					// latest GetQuestion call.
					if (Qholder == 0)
					{
						Qholder = jarr_ques.length()-1;
					}
					else
					{
						Qholder--;
					}
					
					GetQuestion(Pholder,Qholder);
					scrollView1.scrollTo(0,0);
					
				}
			});
			
			
			ImageButton QNext = (ImageButton) findViewById(R.id.QNext);
			QNext.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (Qholder == jarr_ques.length()-1)
					{
						Qholder = 0;
					}
					else
					{
						Qholder++;
					}
					
					GetQuestion(Pholder,Qholder);
					scrollView1.scrollTo(0,0);
					
				}
			});
			
			Submit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					rg = (RadioGroup)findViewById(R.id.options);
					
					// getCheckedRadioButtonId returns -1 when nothing is checked; selectedButton
					// is only used inside the branch that rules this out.
					RadioButton selectedButton = (RadioButton)findViewById(rg.getCheckedRadioButtonId());
					
					// GetOptions adds a newline to every label, so the same newline is added to
					// the answer before it is compared with the button text.
					if (rg.getCheckedRadioButtonId() != -1)
					{
						// The first option in the data is the correct answer
						if ((orig.get(0)+"\n").equals(selectedButton.getText()))
						{	selectedButton.setTextColor(Color.GREEN);
							Toast toast = Toast.makeText(getApplicationContext(),"Correct!!! Good Work :)",Toast.LENGTH_SHORT);
							toast.show();
						}
						else
						{
							// A wrong choice is shown in red and the correct option in green, so
							// the learner sees both.
							selectedButton.setTextColor(Color.RED);
							ans_ard.setTextColor(Color.GREEN);
							Toast toast = Toast.makeText(getApplicationContext(),"Wrong!!! Keep Practicing",Toast.LENGTH_SHORT); 
							toast.show();
						}
					}
					else
					{	
						Toast toast = Toast.makeText(getApplicationContext(),"Please make a selection",Toast.LENGTH_SHORT);
						toast.show();
					}
				}
			});

			
		}
	  
	  
	/**
	 * Reads the Options array of jObj_ques, which GetQuestion sets before calling this. It keeps
	 * the raw HTML strings for shuffling and the plain-text versions in data order, then adds one
	 * radio button per non-empty shuffled option.
	 */
	public void GetOptions(int pno,int qno)
	{
		try
	    {
			List<String> objects = new ArrayList<String>();
			orig = new ArrayList<String>();
			
			
			rg = (RadioGroup)findViewById(R.id.options);
			// Clears the previous question's buttons and selection before new ones are added.
			rg.removeAllViews();
			rg.clearCheck();
			
			JSONArray jarr_option_arr = new JSONArray(jObj_ques.getString("Options"));
			for(int l_option=0;l_option<jarr_option_arr.length();l_option++)
	        {
	        	JSONObject jObj_o = jarr_option_arr.getJSONObject(l_option);
	        	objects.add(jObj_o.getString("Option"));
	        	
	        	orig.add(Html.fromHtml(jObj_o.getString("Option")).toString());
	        }
			
			// Only the display list is shuffled, and orig keeps data order, so orig.get(0) is
			// still the correct answer.
			Collections.shuffle(objects);
			
			for(int l_option=0;l_option<jarr_option_arr.length();l_option++)
	        {	
				RadioButton rb = new RadioButton(this);
				// Empty option strings get no button but still use up an id, so four options with
				// an empty third give ids 0, 1 and 3.
				if (!objects.get(l_option).equals(""))
				{
					rb.setText(Html.fromHtml(objects.get(l_option))+"\n");
					rb.setId(l_option);
					rg.addView(rb);
					// If two options share the answer's plain text, the later button ends up as
					// ans_ard.
					if (Html.fromHtml(objects.get(l_option)).toString().equals(orig.get(0)))
					{
						ans_ard = rb;
					}
				}
	        }

			
	    } catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Re-parses the questions of jObj_rc, stores the array and the chosen question in fields,
	 * shows the number and text, then builds the options.
	 */
	public void GetQuestion(int pno,int qno)
	{
		TextView QNo = (TextView)findViewById(R.id.QNo);
		TextView Q = (TextView)findViewById(R.id.Q);
		
		try {
				jarr_ques = new JSONArray(jObj_rc.getString("questions"));
				jObj_ques = jarr_ques.getJSONObject(qno);
				
				String ques = jObj_ques.getString("ques");
				
				// For qno 1 of 5 questions the header reads "Q. No. 2/5".
				QNo.setText(Html.fromHtml("<h1>Q. No. "+(qno+1)+"/"+ jarr_ques.length() +"</h1>"));
				QNo.setTextColor(Color.WHITE);
				Q.setText(Html.fromHtml("<b>"+ques+"</b>"));
			
				GetOptions(pno,qno);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets jObj_rc to passage pno, shows its number (1-based) and text, and then always opens
	 * question 0.
	 */
	public void GetPassage(int pno)
	{
		TextView PNo = (TextView)findViewById(R.id.passageTitle);
		TextView PassageText = (TextView)findViewById(R.id.passage);
		
		// Lets the passage TextView scroll its own content.
		PassageText.setMovementMethod(new ScrollingMovementMethod());
		
		
		try {
			jObj_rc = jarr_data.getJSONObject(pno);
			String passage = jObj_rc.getString("passage");
			PNo.setText(Html.fromHtml("<h1>Passage "+(pno+1)+"</h1>"));
			PNo.setTextColor(Color.WHITE);
			PassageText.setText(Html.fromHtml("<p align=&quot;justify&quot;>"+passage+"</p>"));
			
			GetQuestion(pno,0);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
