/*
 * Inflates every layout resource of the app's own package in an AppCompat activity themed
 * AppTheme. Each failure's innermost cause is collected, so the test reports all failing layouts
 * instead of stopping at the first. Layouts are listed by reflection over R.layout and kept only
 * if their XML exists under src/main/res/layout. The count check makes an empty scan fail instead
 * of passing with nothing inflated.
 */
package com.renrito.cupping.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.renrito.cupping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout that the code names inflates under the app's theme with the view classes it
 * declares (a wrong tag, a missing attribute or a bad reference fails here).
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        FrameLayout parent = new FrameLayout(activity);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            // Layout ids merged into R.layout from other packages are skipped.
            if (!activity.getResources().getResourcePackageName(id).equals(activity.getPackageName())) {
                continue;
            }
            // This path is relative to the working directory, so files are found only when the
            // test runs from the module's directory.
            Path file = Paths.get("src/main/res/layout/" + field.getName() + ".xml");
            if (!Files.exists(file)) {
                continue;
            }
            count++;
            try {
                // a <fragment> tag adds its fragment to the activity, so each one gets its own
                LayoutInflater layoutInflater = Files.readString(file).contains("<fragment")
                        ? LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get())
                        : inflater;
                // With attachToRoot set to false, the parent supplies layout params but the view
                // is not added to it, so one parent serves every layout.
                layoutInflater.inflate(id, parent, false);
            } catch (RuntimeException e) {
                // The loop walks the cause chain down to the innermost exception, because
                // inflation errors wrap the underlying reason in outer exceptions.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(field.getName() + ": " + cause);
            }
        }
        // More than 200 counted layouts are required.
        assertTrue("no layouts found", count > 200);
        assertTrue(failed.size() + " of " + count + " layouts fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
