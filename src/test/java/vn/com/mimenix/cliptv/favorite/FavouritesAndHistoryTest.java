/*
 * Robolectric tests that seed the member's account in the store, open a drawer page on the home
 * and drive its rows, then check both the list and the account the server holds. Member.waitFor
 * polls each condition because the fragments fill their lists asynchronously. The favourites test
 * runs group list, detail list, removal and back in that order, and each step relies on the
 * fragment the step before left current.
 */
package vn.com.mimenix.cliptv.favorite;

import static vn.com.mimenix.cliptv.user.Member.row;
import static vn.com.mimenix.cliptv.user.Member.rows;
import static vn.com.mimenix.cliptv.user.Member.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashSet;

import backend.Store;
import vn.com.mimenix.cliptv.R;
import vn.com.mimenix.cliptv.home.HomeActivity;
import vn.com.mimenix.cliptv.user.Member;

/** The drawer's favourites and continue-watching pages against the account on the server. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndHistoryTest {

    @Test
    public void favouritesGroupByTypeOpenTheirDetailAndRemoveOnTheServer() {
        // Logging in returns the server-side account, whose favourites and history the later
        // checks read directly.
        Store.Account account = Member.logIn(2);
        account.favourites.put("FILM", new LinkedHashSet<>(Arrays.asList(101, 102)));
        HomeActivity home = Member.home();
        Member.drawer(home, "Favourites");
        // Two FILM favourites must collapse into a single group row for their type.
        waitFor(() -> home.getCurrentFragment() instanceof FavoriteFragment
                && rows(home.getCurrentFragment().getView().findViewById(R.id.lisfavorite)) == 1);

        // Opening row 0, the only group, must show its two films.
        row(home.getCurrentFragment().getView().findViewById(R.id.lisfavorite), 0).findViewById(R.id.rl_layout).performClick();
        waitFor(() -> home.getCurrentFragment() instanceof FavoriteDetailFragment && home.getCurrentFragment().getView() != null
                && rows(home.getCurrentFragment().getView().findViewById(R.id.lisfavoritedetail)) == 2);

        row(home.getCurrentFragment().getView().findViewById(R.id.lisfavoritedetail), 0).findViewById(R.id.img_delete).performClick();
        // Deleting row 0 must shrink the account's FILM set from two ids to one and the list from
        // two rows to one.
        waitFor(() -> account.favourites.get("FILM").size() == 1
                && rows(home.getCurrentFragment().getView().findViewById(R.id.lisfavoritedetail)) == 1);

        // Back: the groups again
        home.onBackPressed();
        waitFor(() -> home.getCurrentFragment() instanceof FavoriteFragment && home.getCurrentFragment().getView() != null
                && rows(home.getCurrentFragment().getView().findViewById(R.id.lisfavorite)) == 1);
    }

    @Test
    public void continueWatchingListsWhatWasWatchedAndRemovesItOnTheServer() {
        Store.Account account = Member.logIn(2);
        // One history entry, keyed by clip id 1101, so the page should show exactly one row.
        account.history.put(1101, 600);
        HomeActivity home = Member.home();
        Member.drawer(home, "Continue watching");
        waitFor(() -> home.getCurrentFragment() instanceof WatchedHistoryFragment
                && rows(home.getCurrentFragment().getView().findViewById(R.id.listwatchedhistory)) == 1);

        row(home.getCurrentFragment().getView().findViewById(R.id.listwatchedhistory), 0).findViewById(R.id.img_delete_item).performClick();
        // Removal is checked on the server account only; the test does not wait for the row to
        // leave the list.
        waitFor(() -> account.history.isEmpty());
    }
}
