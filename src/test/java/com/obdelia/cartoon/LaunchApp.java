/*
 * Starts the backend, builds the app's launcher activity (or a chosen one) with optional typed
 * extras inside Robolectric, lets the main looper and background work run, then prints the view
 * tree of the content view and of each showing dialog and saves a PNG of each. launch drives the
 * run; dump walks views recursively and screenshot renders a view into a bitmap. The qualifiers
 * give 360x640 dp at xhdpi, twice mdpi, so a 720x1280 pixel screen.
 */
package com.obdelia.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Not a test (surefire's default includes skip it): starts the backend replacement on 127.0.0.1, then "runs" the
 * app inside Robolectric's simulated Android the way a launcher would, and prints what the screen shows (the
 * activity's views and any dialog over it). Writes a screenshot to target/screenshots/.
 *
 * <p>Start it with: mvn -q test-compile exec:exec@run-app [-Dapp.activity=CLASS] [-Dapp.extras=key=value,...]
 * Extras are strings unless typed: key=i:5 (int), key=l:5 (long), key=b:true (boolean).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The backend must listen before the activity is built, since its startup requests go out
        // during setup.
        BackendServer.start(Integer.getInteger("backend.port", 8090));
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in " + pkg);
        String activityName = System.getProperty("app.activity", "");
        // Without app.activity the first activity answering the launcher intent is used; the check
        // above fails even when a class was named.
        if (activityName.isEmpty()) activityName = found.get(0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(activityName);
        Intent intent = new Intent(main).setClassName(pkg, activityName);
        // An unset property splits to one empty entry, which has no '=' and is skipped; values
        // cannot hold commas but may hold '=', since only the first splits. E.g. "id=i:5,q=a=b"
        // puts int 5 under id and string "a=b" under q.
        for (String extra : System.getProperty("app.extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq < 0) continue;
            String key = extra.substring(0, eq), value = extra.substring(eq + 1);
            if (value.startsWith("i:")) intent.putExtra(key, Integer.parseInt(value.substring(2)));
            else if (value.startsWith("l:")) intent.putExtra(key, Long.parseLong(value.substring(2)));
            else if (value.startsWith("b:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(2)));
            else intent.putExtra(key, value);
        }

        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // let the network answers, Glide and anything posted to the main thread finish; the clock runs on 5 s
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // 100 rounds of 50 ms advance the simulated clock 5 s, while the 20 ms real sleeps
            // give background threads about 2 s of wall time.
            Thread.sleep(20);
        }
        // Read after the waits, so an activity started during those 5 s is caught too.
        Intent next = shadowOf(activity).getNextStartedActivity();
        View root = activity.getWindow().getDecorView();
        System.out.println();
        System.out.println("=== " + pkg + " started " + activityName + " (title: " + activity.getTitle() + ")");
        // Only the content view is dumped, not the window decor around it.
        dump(root.findViewById(android.R.id.content), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            System.out.println("=== dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "");
        }
        if (next != null) System.out.println("=== it went on to " + next.getComponent().getClassName());

        File dir = new File(System.getProperty("app.screenshotDir", "target/screenshots"));
        dir.mkdirs();
        screenshot(root, new File(dir, cls.getSimpleName() + ".png"));
        int n = 0;
        // n counts only showing dialogs, so files are numbered -dialog1, -dialog2 and on without
        // gaps.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) screenshot(dialog.getWindow().getDecorView(), new File(dir, cls.getSimpleName() + "-dialog" + (++n) + ".png"));
        }
        System.out.println();
    }

    private static void screenshot(View root, File png) throws Exception {
        // createBitmap throws for a zero width or height, so the view must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot " + root.getWidth() + "x" + root.getHeight() + ": " + png.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // Resource ids carry a package id in their top byte, e.g. 0x7f for the app, while
        // generated ids leave it 0; shifting right by 24 isolates that byte.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) { // skip generated (non-resource) ids
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // not in the resource table
            }
        }
        // Bounds are relative to the parent: left,top then width x height.
        line.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) line.append(" (not visible)");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        }
        if (v instanceof android.widget.ImageView) {
            line.append(" drawable=").append(((android.widget.ImageView) v).getDrawable() == null ? "none"
                    : ((android.widget.ImageView) v).getDrawable().getClass().getSimpleName());
        }
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Each level adds two spaces, so the indent shows nesting depth.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
