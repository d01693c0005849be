/*
 * Exercises RefreshView paging together with EmptyView, and LoadingView moving between its states.
 * Each test runs on a bare activity whose content is a FrameLayout holding the RefreshView, with a
 * ListView inside it. Pull gestures are simulated with down, move and up events. A gesture can
 * make EmptyView's DataCallBack record the request tag and the page number RefreshView gives for
 * it, and the test answers with notifyDataSetChange. The requests list is shared by that callback
 * and by LoadingView's retry button.
 */
package com.norranor.core.view.refresh;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norranor.AppTest;
import com.norranor.R;
import com.norranor.core.base.SimpleItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paging in RefreshView with its EmptyView, and LoadingView's states (JOBS.md 25).
 */
public class RefreshViewTest extends AppTest {
    /**
     * Searched by shown(), so views that EmptyView and LoadingView place anywhere below it are
     * found.
     */
    private FrameLayout parent;
    private RefreshView rv;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void screen() {
        // setup() takes the activity through resume, so the views attached below can report
        // isShown as true.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        rv = new RefreshView(activity);
        rv.addView(new ListView(activity));
        parent.addView(rv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * One gesture in 20 ms. When fromY is less than toY it pulls down to refresh. The reverse, at
     * the end of the list, asks for more.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, toY, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private boolean shown(int id) {
        return parent.findViewById(id).isShown();
    }

    @Test
    public void pagesLoadUntilAShortPage() {
        List<String> data = new ArrayList<>();
        SimpleItemAdapter adapter = new SimpleItemAdapter(context(), data, null);
        EmptyView empty = new EmptyView(context(), rv, new DataCallBack() {
            @Override
            public void getData(String obj) {
                requests.add(obj + " " + rv.getPageNum(obj));
            }

            @Override
            public void cancel() {
            }
        });

        // A pull-down logs 'refresh 1' and is answered with a full page of 10 rows.
        drag(100, 400);
        rv.notifyDataSetChange("refresh", Collections.nCopies(10, "a"), adapter, empty);
        assertEquals(10, adapter.getCount());
        assertTrue(rv.isShown());
        // This page has only 3 rows, fewer than 10, so it counts as the last one. The next upward
        // drag logs nothing, and the page number stays at 2 for any tag.
        drag(400, 100);
        rv.notifyDataSetChange("more", Collections.nCopies(3, "b"), adapter, empty);
        assertEquals(13, adapter.getCount());
        drag(400, 100);
        assertEquals("[refresh 1, more 2]", requests.toString());
        assertEquals(2, rv.getPageNum("again"));

        // A refresh answered with an empty list clears the adapter and hides the RefreshView
        // behind EmptyView's empty button. The page number starts again at 1.
        drag(100, 400);
        rv.notifyDataSetChange("refresh", new ArrayList<String>(), adapter, empty);
        assertEquals(0, adapter.getCount());
        assertFalse(rv.isShown());
        assertTrue(shown(R.id.buttonEmpty));
        assertEquals("[refresh 1, more 2, refresh 1]", requests.toString());
    }

    @Test
    public void loadingViewShowsEachState() {
        // LoadingView is given the content view that it hides and shows. Each state is checked by
        // which of the content, the loading text and the message is visible.
        View content = new TextView(context());
        parent.addView(content);
        LoadingView loading = new LoadingView(context(), content);
        TextView msg;

        loading.showLoading();
        assertTrue(shown(R.id.loadingTxt));
        assertFalse(content.isShown());

        loading.showDataEmpty();
        msg = parent.findViewById(R.id.txt_msg);
        assertEquals("\n没有数据哦", msg.getText().toString());
        assertFalse(shown(R.id.loadingTxt));

        // This overload replaces the default message with the given text and wires the call button
        // to the listener, which logs 'retry'.
        loading.showDataEmpty(v -> requests.add("retry"), "没有税单");
        assertEquals("没有税单", msg.getText().toString());
        parent.findViewById(R.id.btn_call).performClick();
        assertEquals("[retry]", requests.toString());

        loading.showNetError();
        assertEquals("\n网络异常\n请稍后重试", msg.getText().toString());

        // Loading with custom text sets the label and hides the message that the error state left
        // showing.
        loading.showLoading("正在同步...");
        assertEquals("正在同步...", ((TextView) parent.findViewById(R.id.loadingTxt)).getText().toString());
        assertTrue(shown(R.id.loadingTxt));
        assertFalse(msg.isShown());

        loading.showContent();
        assertTrue(content.isShown());
        assertFalse(msg.isShown());
        assertFalse(shown(R.id.loadingTxt));
    }

    @Test
    public void theWrapperTakesTheListsPlaceAmongItsSiblings() {
        parent.addView(new TextView(context()));
        // A null callback is enough because only the re-parenting is checked. The wrapper must
        // take index 0, where the RefreshView stood, ahead of the TextView added after it.
        new EmptyView(context(), rv, null);
        assertEquals(rv.getParent(), parent.getChildAt(0));
    }
}
