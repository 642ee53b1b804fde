/*
 * Robolectric tests for Passages, opened each time with the CLEARSCREEN1 intent. The tests step
 * through passages and questions with the rc and Q buttons, read the title, counter, question and
 * option labels, and submit radio-button answers. The helpers trim view text, and option lists are
 * compared as sets, so their order is not checked.
 */
package ard.learning.readingcomprehension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PassagesTest {
	Passages activity;

	@Before
	public void open() {
		activity = Robolectric.buildActivity(Passages.class, new Intent("ard.learning.CLEARSCREEN1")).setup().get();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString().trim();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	List<String> options() {
		RadioGroup group = (RadioGroup) activity.findViewById(R.id.options);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			texts.add(((RadioButton) group.getChildAt(i)).getText().toString().trim());
		}
		return texts;
	}

	RadioButton option(String text) {
		RadioGroup group = (RadioGroup) activity.findViewById(R.id.options);
		// An unknown label makes indexOf return -1, and getChildAt then returns null, so a
		// mistyped label fails at the caller.
		return (RadioButton) group.getChildAt(options().indexOf(text));
	}

	@Test
	public void opensOnFirstPassageAndQuestion() {
		assertEquals("Passage 1", text(R.id.passageTitle));
		assertTrue(text(R.id.passage).startsWith("Every autumn the swallows"));
		assertEquals("Q. No. 1/2", text(R.id.QNo));
		assertEquals("Why do the swallows fly south?", text(R.id.Q));
		assertEquals(new HashSet<String>(Arrays.asList("To find warmth and food", "To escape the village cats",
				"To build new nests", "To follow the telegraph wires")), new HashSet<String>(options()));
	}

	@Test
	public void passageButtonsWrapAndRestartAtFirstQuestion() {
		// From passage 1, going to question 2 and then back one passage wraps to passage 3 and
		// resets the counter to question 1.
		click(R.id.QNext);
		click(R.id.rcPrevious);
		assertEquals("Passage 3", text(R.id.passageTitle));
		assertEquals("Q. No. 1/2", text(R.id.QNo));
		assertEquals("Why did the ferry run more often?", text(R.id.Q));

		// Two steps from passage 3 wrap through passage 1 to passage 2, which has three questions.
		click(R.id.rcNext);
		click(R.id.rcNext);
		assertEquals("Passage 2", text(R.id.passageTitle));
		assertEquals("Q. No. 1/3", text(R.id.QNo));
	}

	@Test
	public void questionButtonsWrapWithinPassageAndSkipEmptyOptions() {
		click(R.id.rcNext);
		// Going back from question 1 of passage 2 wraps to 3/3, and two steps forward then go 3 to
		// 1 to 2.
		click(R.id.QPrevious);
		assertEquals("Q. No. 3/3", text(R.id.QNo));
		assertEquals("What did Mira keep?", text(R.id.Q));

		click(R.id.QNext);
		click(R.id.QNext);
		assertEquals("Q. No. 2/3", text(R.id.QNo));
		// Question 2 lists only three options, so an empty option slot produces no radio button.
		assertEquals(new HashSet<String>(Arrays.asList("Those she almost gave up on", "The shortest ones",
				"Those her friends chose")), new HashSet<String>(options()));
	}

	@Test
	public void submitMarksAnswers() {
		click(R.id.Submit);
		assertEquals("Please make a selection", ShadowToast.getTextOfLatestToast());

		RadioButton right = option("To find warmth and food");
		RadioButton wrong = option("To build new nests");
		wrong.setChecked(true);
		click(R.id.Submit);
		assertEquals("Wrong!!! Keep Practicing", ShadowToast.getTextOfLatestToast());
		// A wrong answer turns the chosen button red and the correct one green.
		assertEquals(Color.RED, wrong.getCurrentTextColor());
		assertEquals(Color.GREEN, right.getCurrentTextColor());

		// In the two-question passage, two steps from question 1 come back to it. The button is
		// then looked up again by its label instead of being reused.
		click(R.id.QNext);
		click(R.id.QNext);
		right = option("To find warmth and food");
		right.setChecked(true);
		click(R.id.Submit);
		assertEquals("Correct!!! Good Work :)", ShadowToast.getTextOfLatestToast());
		assertEquals(Color.GREEN, right.getCurrentTextColor());
	}
}
