package com.zalletix.projects;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalletix.projects.a7869.R;
import com.zalletix.projects.ui.MainActivity;

import net.anumbrella.pullrefresh.Widget.PullRefreshRecyclerview;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the stub server at the app's address; helpers to wait for and read the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(8765);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper, with time passing, until done. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a bottom tab (0 to 3) and gives its screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity activity, int index) {
        int[] ids = {R.id.rb_home, R.id.rb_coupon, R.id.rb_classify, R.id.rb_me};
        activity.findViewById(ids[index]).performClick();
        settle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag("tab" + index);
    }

    /** The texts of the shown TextViews under view (of the given id, if any), in order. */
    public static List<String> texts(View view, int... id) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && (id.length == 0 || view.getId() == id[0])) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
        }
        return texts;
    }

    public static int count(PullRefreshRecyclerview list) {
        RecyclerView.Adapter<?> adapter = list.getRefreshableView().getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Scrolls the list to its end, as a user does to load more. */
    public static void scrollToEnd(PullRefreshRecyclerview list) {
        list.getRefreshableView().scrollToPosition(count(list) - 1);
        settle();
    }

    /** A dialog button's click runs through the main looper. */
    public static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down from its top, as a user does to refresh. */
    public static void pullDown(PullRefreshRecyclerview list) throws Exception {
        list.getRefreshableView().scrollToPosition(0);
        settle();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        settle();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
