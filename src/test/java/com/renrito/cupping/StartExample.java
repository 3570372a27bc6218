package com.renrito.cupping;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrito.cupping.screen.delivery.address.map.activity.AddressMapActivity;
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity;
import com.renrito.cupping.screen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start example (not a test): launches the app's launcher activity as Android does, with the
 * stand-in backend running, and lets its navigation go on while a user accepts the first-run
 * dialogs, picks the first address found for "강남" and completes it on the map screen, until
 * the main tabs (MainActivity) show. It prints each screen that shows and saves the last one to
 * target/screenshots/start.png. Run: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartExample {

    @Test
    public void start() throws Exception {
        TestBackend.use();
        Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID; Robolectric leaves it unset
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a1c2b9d8e7f60");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        // the screens still open under the current one, each with the intent it started the next with
        Deque<Object[]> below = new ArrayDeque<>();
        for (int step = 0; step < 12 && !(activity instanceof MainActivity); step++) {
            ShadowActivity.IntentForResult next = waitForNext(activity);
            if (next != null) {
                if (!activity.isFinishing()) below.push(new Object[]{activity, next});
                activity = launch(next.intent);
            } else if (activity.isFinishing() && !below.isEmpty()) {
                // as Android does: the screen below comes back and gets the result it asked for
                Object[] caller = below.pop();
                ShadowActivity.IntentForResult started = (ShadowActivity.IntentForResult) caller[1];
                Activity finished = activity;
                activity = (Activity) caller[0];
                System.out.println("back to: " + activity.getClass().getName() + " (result " + shadowOf(finished).getResultCode() + ")");
                if (started.requestCode >= 0) {
                    shadowOf(activity).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
                }
            } else {
                break;
            }
        }
        settle(2000);
        System.out.println("showing: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Acts as the user on the current screen until it starts another one; null when it finishes
     * without one (or nothing happens).
     */
    private static ShadowActivity.IntentForResult waitForNext(Activity activity) {
        long end = System.currentTimeMillis() + 15_000;
        boolean acted = false;
        while (System.currentTimeMillis() < end) {
            settle(100);
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) return next;
            if (activity.isFinishing()) return null;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                clickText(dialog.getWindow().getDecorView(), "확인", "동의", "허용");
                continue;
            }
            if (!acted && activity instanceof AddressSearchActivity) {
                EditText search = activity.findViewById(CuppingViewIds.etSearch);
                search.setText("강남");
                activity.findViewById(CuppingViewIds.ivSearchLocation).performClick();
                acted = true;
            } else if (activity instanceof AddressSearchActivity) {
                RecyclerView list = activity.findViewById(CuppingViewIds.rvAddress);
                if (list.getChildCount() > 0) list.getChildAt(0).performClick();
            } else if (!acted && activity instanceof AddressMapActivity) {
                activity.findViewById(CuppingViewIds.tvComplete).performClick();
                acted = true;
            }
        }
        return null;
    }

    private static boolean clickText(View view, String... words) {
        if (view instanceof TextView && view.isClickable() || view instanceof TextView && view.hasOnClickListeners()) {
            String text = ((TextView) view).getText().toString();
            for (String word : words) {
                if (text.equals(word)) {
                    view.performClick();
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), words)) return true;
            }
        }
        return false;
    }

    /** Lets the main looper, its clock and the app's io threads move on for a while. */
    private static void settle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
