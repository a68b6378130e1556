/*
 * Drives the app from a terminal. A JUnit run under Robolectric starts a local stub server and
 * builds MainActivity. It then loops: it reads a command, applies it to the showing dialog or the
 * top activity, lets the main looper run, and prints the view tree. All instance methods share a
 * stack of activities: settle pushes any activity the top one started, and back pops it. find and
 * dump both walk the view tree depth-first and skip whatever shown rejects, so hidden views and
 * off-screen pager pages can neither be tapped nor printed.
 */
package com.zalletix.projects;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.zalletix.projects.ui.MainActivity;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stub server and the app's MainActivity under Robolectric and prints what the
 * screen shows; then, after each command read from standard input, the screen again. Commands:
 * "tap TEXT" (a view showing TEXT, or with that id name), "type ID TEXT", "scroll ID" (a
 * pull-refresh list to its end), "grant" (the permissions last asked for), "back", "quit". A
 * dialog that shows takes them first.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Activities reached so far, with the one on screen on top. The bottom one, MainActivity, is
     * never popped, because back pops only while more than one remains.
     */
    private final Deque<Activity> activities = new ArrayDeque<>();

    /**
     * Runs just the run method through JUnitCore, so the Robolectric runner sets up Android first.
     * The exit code is 0 on success and 1 on any failure, including an exception thrown out of
     * run.
     */
    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(AppStart.class, "run")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // Started before MainActivity is built, so the server is already listening while the
        // activity is set up.
        StubServer server = new StubServer(8765);
        server.start();
        // setup() takes the activity through create, start, resume and visible, so its window has
        // a decor view for command and print.
        activities.push(Robolectric.buildActivity(MainActivity.class).setup().get());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop starts with an empty line, so the first pass only prints the opening screen. It
        // ends at end of input, where readLine gives null, or at the exact line quit.
        for (String line = ""; line != null && !line.equals("quit"); line = in.readLine()) {
            if (!line.isEmpty()) {
                System.out.println("> " + line);
                // Splits at the first space only. For example, "type search red shoes" gives the
                // name "type" and the argument "search red shoes"; a lone word gives an empty
                // argument.
                String[] words = line.split(" ", 2);
                try {
                    command(words[0], words.length > 1 ? words[1] : "");
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                settle();
            }
            print();
        }
        server.stop();
    }

    /** The dialog on top, if one shows. */
    private static Dialog dialog() {
        // A dialog that is not showing may still be in the shown list, so each one is checked with
        // isShowing. The last one that passes is taken as the top.
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            top = dialog.isShowing() ? dialog : top;
        }
        return top;
    }

    private void command(String name, String argument) {
        Dialog dialog = dialog();
        boolean dialogShows = dialog != null;
        // While a dialog shows, commands look only inside it, so views behind it cannot be found.
        View root = dialogShows ? dialog.getWindow().getDecorView() : activities.peek().getWindow().getDecorView();
        if (name.equals("tap")) {
            View view = find(root, argument);
            // Climbs from the matched view, often a label inside a row, to the nearest clickable
            // ancestor. It stops early at a direct child of an AdapterView, so list rows get an
            // item click. If no ancestor is clickable, the climb runs past the root and throws.
            while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        } else if (name.equals("type")) {
            // The first word is the id name and the rest, spaces included, is the text. With no
            // text the field is cleared.
            String[] words = argument.split(" ", 2);
            ((EditText) find(root, words[0])).setText(words.length > 1 ? words[1] : "");
        } else if (name.equals("scroll")) {
            // Works only when the id names a PullRefreshRecyclerview; any other view throws
            // ClassCastException.
            RecyclerView list = ((PullRefreshRecyclerview) find(root, argument)).getRefreshableView();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (name.equals("grant")) {
            // The latest requestPermissions call of the top activity. If there was none, request
            // is null and the next line throws, which run prints.
            ShadowActivity.PermissionsRequest request = shadowOf(activities.peek()).getLastRequestedPermission();
            shadowOf(activities.peek().getApplication()).grantPermissions(request.requestedPermissions);
            // A new int array holds only zeros, and PackageManager.PERMISSION_GRANTED is 0, so
            // every requested permission is reported as granted.
            int[] granted = new int[request.requestedPermissions.length];
            activities.peek().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        } else if (name.equals("back") && dialogShows) {
            dialog.dismiss();
        } else if (name.equals("back") && activities.size() > 1) {
            activities.pop().finish();
        } else {
            System.out.println("commands: tap TEXT | type ID TEXT | scroll ID | grant | back | quit");
        }
    }

    /** Runs the main looper, with time passing, while the server answers; follows started activities. */
    private void settle() throws RuntimeException {
        // Fifteen rounds, each moving the looper clock 100 ms and sleeping 40 ms of real time.
        // That is 1.5 s of simulated time and 0.6 s of wall time, which lets answers from the
        // server thread arrive and their posted callbacks run.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                // settle is called outside run's try, so this exception ends the session as a
                // failed test.
                throw new IllegalStateException(e);
            }
        }
        // Taking the intent removes it from the shadow's queue, so each started activity is
        // handled once.
        Intent started = shadowOf(activities.peek()).getNextStartedActivity();
        if (started == null) {
            return;
        }
        try {
            // An implicit intent with no component throws NullPointerException here, and a class
            // outside the app throws ClassNotFoundException. Both fall through to printing the
            // intent.
            Class<?> type = Class.forName(started.getComponent().getClassName());
            // Pushed as the new top and settled in turn, so a chain of started activities is
            // followed until one starts nothing.
            activities.push(Robolectric.buildActivity(type.asSubclass(Activity.class), started).setup().get());
            settle();
        } catch (ClassNotFoundException | NullPointerException e) {
            // A chooser carries the real intent in EXTRA_INTENT, so that intent's extras are
            // printed instead.
            Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("started: " + started + " " + (shared != null ? shared.getExtras() : started.getExtras()));
        }
    }

    private static View find(View view, String key) {
        // The first match in child order wins, by exact, case-sensitive id name or full text. A
        // view that shown rejects hides its whole subtree.
        if (!shown(view)) {
            return null;
        }
        if (key.equals(idName(view)) || view instanceof TextView && key.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Visible, and of a pager's pages only the current one. */
    private static boolean shown(View view) {
        // A pager child counts as current when its left edge equals the current item times the
        // pager width. For example, in a 1080-pixel pager on item 2, only the child at left 2160
        // passes.
        return view != null && view.getVisibility() == View.VISIBLE && (!(view.getParent() instanceof ViewPager)
                || view.getLeft() == ((ViewPager) view.getParent()).getCurrentItem() * ((View) view.getParent()).getWidth());
    }

    private static String idName(View view) {
        try {
            // Views with no id (View.NO_ID is -1) and ids without a resource name give null, so
            // they match no id key and print no #name.
            return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void print() {
        // Prints the top activity, then the showing dialog, then the latest toast. The toast
        // record is reset afterwards, so each toast prints once.
        StringBuilder out = new StringBuilder("== " + activities.peek().getClass().getSimpleName() + " ==\n");
        dump(activities.peek().getWindow().getDecorView(), out);
        Dialog dialog = dialog();
        if (dialog != null) {
            out.append("-- dialog --\n");
            dump(dialog.getWindow().getDecorView(), out);
        }
        if (ShadowToast.getLatestToast() != null) {
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            ShadowToast.reset();
        }
        System.out.print(out);
    }

    private static void dump(View view, StringBuilder out) {
        if (!shown(view)) {
            return;
        }
        // A WebView prints its last loaded URL. Other views that show no text print nothing
        // themselves, but their children are still visited.
        String text = view instanceof WebView ? "web page " + shadowOf((WebView) view).getLastLoadedUrl() : null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An EditText prints its content in brackets, then its hint: an empty field with hint
            // Search prints "[] Search", and a null hint prints as "null".
            text = view instanceof EditText ? "[" + textView.getText() + "] " + textView.getHint() : textView.getText().toString();
            boolean marked = view.isSelected() || view.isActivated() || view instanceof Checkable && ((Checkable) view).isChecked();
            // Selected, activated or checked views get a "(*) " prefix, and text views with empty
            // text print nothing.
            text = text.isEmpty() ? null : (marked ? "(*) " : "") + text;
        }
        if (text != null) {
            // The id name follows after three spaces and a #, and can be used as the key for tap,
            // type or scroll.
            out.append(text).append(idName(view) != null ? "   #" + idName(view) : "").append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            dump(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
