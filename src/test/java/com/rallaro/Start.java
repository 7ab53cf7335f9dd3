/*
 * Runs the app as a program under Robolectric: finds the launcher activity from the package
 * manager's launch intent, builds it through setup, waits for its feed with GridsTest.load, then
 * prints the header and every cell title.
 */
package com.rallaro;

import static org.robolectric.RuntimeEnvironment.getApplication;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, with Robolectric as its host: launches the manifest's launcher activity,
 * lets the feed load and prints what the screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Null when the manifest has no launcher activity, which then throws on the next line.
		Intent launch = getApplication().getPackageManager().getLaunchIntentForPackage("com.rallaro");
		// asSubclass throws ClassCastException if the launcher is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
		GridView grid = GridsTest.load(screen, null);
		System.out.println("Header: " + ((TextView) screen.findViewById(R.id.txts111)).getText());
		for (int p = 0; p < grid.getCount(); p++) {
			System.out.println("Cell: " + GridsTest.title(grid, p));
		}
	}
}
