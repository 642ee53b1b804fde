/*
 * Robolectric tests for the app's entry screen. launch() finds the activity the manifest marks as
 * launcher and starts it, and the tests check three things: that activity is myMainScreen, a
 * Disclaimer dialog appears first and gives way to the main button, and the button alternates
 * between opening Passages and only resetting its own background. The last test adds a stop and
 * restart to check the return path.
 */
package ard.learning.readingcomprehension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyMainScreenTest {

	/** Starts the activity that the manifest's launcher entry names, as Android does. */
	@SuppressWarnings("unchecked")
	static ActivityController<? extends Activity> launch() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Resolving the package's own launcher entry instead of naming a class makes the test
		// follow the manifest; with no such entry, info is null and this fails.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		return Robolectric.buildActivity(launcher, main).setup();
	}

	@Test
	public void launchShowsDisclaimerThenButton() throws Exception {
		Activity activity = launch().get();
		assertTrue(activity instanceof myMainScreen);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Disclaimer", shadowOf(dialog).getTitle().toString());
		assertTrue(dialog.isShowing());

		// Idling the main looper runs any work the positive-button click queued, so the isShowing
		// check sees the dialog's final state.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertTrue(activity.findViewById(R.id.button1).isShown());
	}

	@Test
	public void firstTapOpensPassagesSecondOnlyResets() throws Exception {
		ActivityController<? extends Activity> controller = launch();
		Activity activity = controller.get();
		View button = activity.findViewById(R.id.button1);

		// First tap shows the loading drawable and starts a CLEARSCREEN1 intent, which the
		// manifest must resolve to Passages.
		button.performClick();
		assertEquals(R.drawable.loading, shadowOf(button.getBackground()).getCreatedFromResId());
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("ard.learning.CLEARSCREEN1", started.getAction());
		ResolveInfo target = activity.getPackageManager().resolveActivity(started, 0);
		assertEquals(Passages.class.getName(), target.activityInfo.name);

		// Second tap restores the plain button drawable and starts nothing.
		button.performClick();
		assertEquals(R.drawable.button, shadowOf(button.getBackground()).getCreatedFromResId());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Back from the passages screen: one tap opens them again.
		button.performClick();
		// Drains the third tap's intent so the check after the restart can only see a new one.
		shadowOf(activity).getNextStartedActivity();
		controller.pause().stop().restart().resume();
		button.performClick();
		assertEquals("ard.learning.CLEARSCREEN1", shadowOf(activity).getNextStartedActivity().getAction());
	}
}
