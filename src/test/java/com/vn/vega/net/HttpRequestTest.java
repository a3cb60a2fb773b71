package com.vn.vega.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.adapter.multiple.viewtype.binder.ChannelAdapter;
import com.vn.vega.base.model.VegaObject;
import com.vn.vega.widget.RecyclerViewWrapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import retrofit2.HttpException;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.Screens;
import vn.com.mimenix.cliptv.base.BundleKeys;
import vn.com.mimenix.cliptv.base.ClipApplication;
import vn.com.mimenix.cliptv.list.ListActivity;
import vn.com.mimenix.cliptv.model.Detail;
import vn.com.mimenix.cliptv.model.ListItemDetail;

/** The maker's request helper and adapter library, as the app's list screen runs them. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * This is the id of a list the backend knows; the tests expect four rows and the title "Start
     * here".
     */
    static final int LIST = 401;
    /**
     * Recorder fills this list; each entry names the callback and, for finish, the result code and
     * whether it ran on the main looper.
     */
    final List<String> events = new ArrayList<>();
    VegaObject<Detail<List<ListItemDetail>>> answer;

    Backend backend;

    @Before
    public void setUp() {
        backend = Backend.reset();
    }

    /** ListActivity for a list, as a slide or a push opens it. */
    static ActivityController<ListActivity> listScreen(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt(BundleKeys.typeListId, id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra(BundleKeys.bundleListSubCollection, bundle);
        // setup drives create, start and resume, so the screen has issued its request when this
        // returns.
        return Robolectric.buildActivity(ListActivity.class, intent).setup();
    }

    @Test
    public void listScreenBindsTheRowsOfItsList() {
        ListActivity screen = listScreen(LIST).get();
        RecyclerViewWrapper grid = screen.findViewById(R.id.list_detail);
        // This waits for the adapter and all four rows, and the following pass lets layout run so
        // that the row views exist.
        assertTrue(Screens.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4, 5000));
        Screens.pass(100);
        assertTrue(Screens.texts(screen).contains("Start here"));
        RecyclerView rows = grid.getRecyclerView();
        assertEquals(4, rows.getChildCount());
        ChannelAdapter adapter = (ChannelAdapter) grid.getAdapter();
        String first = ((ListItemDetail) adapter.getItem(0)).getTitle();
        assertTrue(Screens.texts(rows.getChildAt(0)).contains(first));
    }

    @Test
    public void theListScreenDropsTheAnswerWhenItIsClosedFirst() {
        RecyclerViewWrapper grid;
        // the backend answers from its store: holding it keeps the answer back until the screen is gone
        synchronized (backend.store) {
            ActivityController<ListActivity> screen = listScreen(LIST);
            grid = screen.get().findViewById(R.id.list_detail);
            // Destroying the screen while the monitor is held means its request is still
            // unanswered when the screen goes away.
            screen.pause().stop().destroy();
        }
        Screens.settle(500);
        // No adapter was ever set, so the late answer was not bound to the destroyed screen's
        // list.
        assertNull(grid.getAdapter());
    }

    class Recorder implements HttpRequest.ResponseCallback<VegaObject<Detail<List<ListItemDetail>>>> {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onFinish(VegaObject<Detail<List<ListItemDetail>>> result) {
            // The " main" suffix records that the callback ran on the main looper; without it the
            // string comparisons below fail.
            events.add("finish " + result.getCode() + (Looper.myLooper() == Looper.getMainLooper() ? " main" : ""));
            answer = result;
        }

        @Override
        public void onError(Throwable e) {
            events.add("error " + (e instanceof HttpException ? ((HttpException) e).code() : e));
        }
    }

    /**
     * The owner given to setHost decides whether the callbacks are delivered; call is whatever the
     * endpoint method returned.
     */
    void request(Object call, Object owner) {
        new HttpRequest.ApiRequest<VegaObject<Detail<List<ListItemDetail>>>>()
                .setRequest(call).setCallback(new Recorder()).setHost(owner).execute();
    }

    @Test
    public void answersAndErrorsArriveOnTheMainThreadWhileTheOwnerLives() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        request(ClipApplication.getEndPoints().getListDetail(LIST), host);
        // onStart runs within execute before any answer arrives, so it is already the first event
        // without waiting.
        assertEquals("start", events.get(0));
        assertTrue(Screens.waitUntil(() -> events.size() == 2, 5000));
        // Result code 0, delivered on the main looper.
        assertEquals("finish 0 main", events.get(1));
        assertEquals("Start here", answer.getData().getTitle());
        assertSame(ListItemDetail.class, answer.getData().getList().get(0).getClass());

        // an unknown list is an answer with its code; no answer at all is an error
        events.clear();
        request(ClipApplication.getEndPoints().getListDetail(9999), host);
        // This client's base URL points at a path the backend does not serve, so the HTTP call
        // itself fails with 404 and goes to onError rather than onFinish.
        request(new ApiClient.ApiClientBuilder().setBaseUrl("http://127.0.0.1:" + Backend.PORT + "/none/").build()
                .create(vn.com.mimenix.cliptv.api.EndPoints.class).getListDetail(LIST), host);
        assertTrue(Screens.waitUntil(() -> events.size() == 4, 5000));
        // The two answers can arrive in either order, so contains is used instead of list
        // positions.
        assertTrue(events.toString(), events.contains("finish 404 main"));
        assertTrue(events.toString(), events.contains("error 404"));
    }

    @Test
    public void aFinishedActivityGetsNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        synchronized (backend.store) {
            request(ClipApplication.getEndPoints().getListDetail(LIST), host);
            host.finish();
        }
        Screens.settle(500);
        // Only the start event is recorded: the answer is dropped because the host finished before
        // it arrived.
        assertEquals(1, events.size());
    }
}
