/*
 * Tests the team feed on the group dashboard against the local server. The dashboard for group 1,
 * team 1 hosts TeamPostsFragmentNew, whose RecyclerView lists the server's posts page by page
 * while PostTeamDataItem rows cache them. The static helpers are shared with ComposerTest:
 * dashboard keeps the latest ActivityController in a static field, binding reaches the fragment
 * through its static getInstance, and pull fakes a swipe-down gesture. Tests cover caching and
 * offline start, paging and refresh, which screen each tap opens, the composer toggle, and the
 * team list.
 */
package lantevex.gruppie;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import lantevex.gruppie.activities.AddFriendActivity;
import lantevex.gruppie.activities.EditPostActivity;
import lantevex.gruppie.activities.FullScreenActivity;
import lantevex.gruppie.activities.GroupDashboardActivityNew;
import lantevex.gruppie.activities.LeadDetailActivity;
import lantevex.gruppie.activities.LeadsListActivity;
import lantevex.gruppie.activities.ProfileActivity2;
import lantevex.gruppie.activities.ViewPDFActivity;
import lantevex.gruppie.databinding.LayoutListTeamsBinding;
import lantevex.gruppie.datamodel.AddressItem;
import lantevex.gruppie.datamodel.LeadItem;
import lantevex.gruppie.datamodel.PostTeamDataItem;
import lantevex.gruppie.datamodel.TeamListItem;
import lantevex.gruppie.datamodel.gruppiecontacts.GruppieContactGroupIdModel;
import lantevex.gruppie.datamodel.gruppiecontacts.GruppieContactsModel;
import lantevex.gruppie.datamodel.teamdiscussion.MyTeamData;
import lantevex.gruppie.datamodel.teamdiscussion.MyTeamsResponse;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetData;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetItem;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetResponse;
import lantevex.gruppie.fragments.TeamPostsFragmentNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends ApiTest {

    /**
     * Holds the controller of the most recent dashboard so tests can pause and resume it later.
     * Each dashboard call replaces it.
     */
    public static ActivityController<GroupDashboardActivityNew> controller;

    public static GroupDashboardActivityNew dashboard() {
        Intent intent = new Intent(app(), GroupDashboardActivityNew.class)
                .putExtra("group_id", 1).putExtra("team_id", 1).putExtra("team_name", "Ward 12");
        controller = Robolectric.buildActivity(GroupDashboardActivityNew.class, intent).setup();
        return controller.get();
    }

    /** The dashboard with the server's first page listed. */
    public static RecyclerView loadedFeed() throws InterruptedException {
        final RecyclerView feed = (RecyclerView) dashboard().findViewById(R.id.recyclerView2);
        await(() -> feed.getAdapter().getItemCount() > 0);
        return feed;
    }

    public static LayoutListTeamsBinding binding() {
        // The binding is found through the fragment's static getInstance rather than through a
        // given activity.
        return DataBindingUtil.getBinding(TeamPostsFragmentNew.getInstance().getView());
    }

    public static View row(RecyclerView feed, int position, int viewId) {
        // This throws NullPointerException when the position has no bound holder, so callers first
        // wait until it is laid out.
        return feed.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    public static String rowTitle(RecyclerView feed, int position) {
        return ((TextView) row(feed, position, R.id.txt_title)).getText().toString();
    }

    public static int cached() {
        // Counts the cached posts for the same group 1, team 1 pair the dashboard opens.
        return PostTeamDataItem.getTeamPosts(1, 1).size();
    }

    public static void pull(View layout) {
        // All three events share one down time, as one gesture must. At x 50 the y goes 10, 200,
        // 400, a downward drag the tests rely on to start a refresh.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
    }

    @Test
    public void dashboardListsTheServersPostsAndCachesThem() throws Exception {
        RecyclerView feed = loadedFeed();
        GroupDashboardActivityNew activity = (GroupDashboardActivityNew) TeamPostsFragmentNew.getInstance().getActivity();
        assertEquals("Ward 12", activity.tvToolbar.getText().toString());
        // The server's first page holds five posts, and all five are cached.
        assertEquals(5, feed.getAdapter().getItemCount());
        assertEquals("Meeting moved", rowTitle(feed, 0));
        // Edit shows on the first row but not on the second, so its visibility depends on the
        // post.
        assertEquals(View.VISIBLE, row(feed, 0, R.id.txt_edit).getVisibility());
        assertEquals(View.GONE, row(feed, 1, R.id.txt_edit).getVisibility());
        assertEquals(5, cached());
    }

    @Test
    public void offlineWithoutCacheShowsTheEmptyTextAndPullShowsNoNetwork() throws Exception {
        // With no network and an empty cache the list stays empty, and a pull reports the missing
        // connection at once, without await.
        online(false);
        dashboard();
        await(() -> binding().txtEmpty.getVisibility() == View.VISIBLE);
        assertEquals("No posts yet", binding().txtEmpty.getText().toString());
        pull(binding().swipeRefreshLayout2);
        assertEquals("No internet connection", toast());
    }

    @Test
    public void cachedPostsShowAtOnceAndAreRefreshedInTheBackground() throws Exception {
        // ActiveAndroid must be initialized before a model can be saved, which happens here ahead
        // of the first dashboard.
        ActiveAndroid.initialize(app());
        PostTeamDataItem old = new PostTeamDataItem();
        old.group_id = 1;
        old.team_id = 1;
        old.title = "Cached";
        old.save();
        // Offline at start, the single cached post is all the dashboard can show, and it shows
        // immediately with no await.
        online(false);
        RecyclerView offlineFeed = (RecyclerView) dashboard().findViewById(R.id.recyclerView2);
        assertEquals(1, offlineFeed.getAdapter().getItemCount());
        assertEquals(View.GONE, binding().txtEmpty.getVisibility());
        online(true);
        // A second dashboard, online this time, loads the server's five posts and the cache ends
        // up with exactly those five.
        final RecyclerView feed = (RecyclerView) dashboard().findViewById(R.id.recyclerView2);
        await(() -> feed.getAdapter().getItemCount() == 5);
        assertEquals("Meeting moved", rowTitle(feed, 0));
        assertEquals(5, cached());
    }

    @Test
    public void pagingAppendsTheNextPageToTheCacheAndPullFetchesPageOneAgain() throws Exception {
        RecyclerView feed = loadedFeed();
        // Scrolling far past the end requests page two, which holds one more post, giving six rows
        // in both cache and adapter.
        feed.scrollBy(0, 100000);
        await(() -> cached() == 6);
        assertEquals("First post", PostTeamDataItem.getTeamPosts(1, 1).get(5).title);
        assertEquals(6, feed.getAdapter().getItemCount());
        feed.scrollBy(0, 100000);
        await(() -> feed.findViewHolderForAdapterPosition(5) != null);
        assertEquals("First post", rowTitle(feed, 5));
        feed.scrollBy(0, -100000);
        // A pull resets the page counter to 1 and fetches page one again. The cache then returns
        // to five, dropping the appended post.
        pull(binding().swipeRefreshLayout2);
        assertEquals(1, TeamPostsFragmentNew.getInstance().currentPage2);
        await(() -> cached() == 5);
    }

    @Test
    public void mediaOpenInTheOrderVideoPdfImage() {
        dashboard();
        TeamPostsFragmentNew fragment = TeamPostsFragmentNew.getInstance();
        TeamPostGetItem item = new TeamPostGetItem();
        item.title = "Doc";
        item.image = "http://127.0.0.1/files/1";
        item.pdf = "http://127.0.0.1/files/2";
        item.video = "https://youtu.be/abc";
        // onPostClick opens the first of video, pdf and image that is set. Clearing each field in
        // turn reveals the next, and with none set nothing starts.
        fragment.onPostClick(item);
        assertEquals("https://youtu.be/abc", nextStarted().getStringExtra("url"));
        item.video = null;
        fragment.onPostClick(item);
        Intent pdf = nextStarted();
        assertEquals(ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("Doc", pdf.getStringExtra("name"));
        item.pdf = null;
        fragment.onPostClick(item);
        Intent image = nextStarted();
        assertEquals(FullScreenActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(item.image, image.getStringExtra("image"));
        item.image = null;
        fragment.onPostClick(item);
        assertNull(nextStarted());
    }

    @Test
    public void nameTapOpensTheStoredContactOrOwnProfileOrNothing() throws Exception {
        // login_id 7 in leaf_pref marks the current user. The first post's author is that user, so
        // the name tap opens the own profile; the second post's author is not, so the tap opens
        // nothing.
        app().getSharedPreferences("leaf_pref", 0).edit().putInt("login_id", 7).commit();
        RecyclerView feed = loadedFeed();
        row(feed, 0, R.id.txt_name).performClick();
        assertEquals(ProfileActivity2.class.getName(), nextStarted().getComponent().getClassName());
        row(feed, 1, R.id.txt_name).performClick();
        assertNull(nextStarted());

        // The name tap looks the author up through a group-to-user link and a stored contact. Once
        // both exist for user 8 in group 1, the tap opens a lead detail built from the stored
        // contact.
        GruppieContactGroupIdModel link = new GruppieContactGroupIdModel();
        link.group_id = 1;
        link.user_id = 8;
        link.save();
        GruppieContactsModel contact = new GruppieContactsModel();
        contact.contact_id = 8;
        contact.contact_name = "Vikram (saved)";
        // The stored string "[a, b]" becomes a two-entry otherLeads array in the lead.
        contact.contact_otherLeads = "[a, b]";
        contact.save();
        row(feed, 1, R.id.txt_name).performClick();
        Intent lead = nextStarted();
        assertEquals(LeadDetailActivity.class.getName(), lead.getComponent().getClassName());
        LeadItem item = lead.getParcelableExtra("extra_lead_item");
        assertEquals("Vikram (saved)", item.name);
        assertEquals(2, item.otherLeads.length);
        assertEquals("friend", lead.getStringExtra("type"));
    }

    @Test
    public void editOpensTheEditorWithThePost() throws Exception {
        RecyclerView feed = loadedFeed();
        row(feed, 0, R.id.txt_edit).performClick();
        Intent edit = nextStarted();
        assertEquals(EditPostActivity.class.getName(), edit.getComponent().getClassName());
        // 106 is the id of the first post on the server's first page.
        assertEquals(106, edit.getIntExtra("post_id", 0));
        assertEquals("Meeting moved", edit.getStringExtra("title"));
        assertEquals("team", edit.getStringExtra("type"));
    }

    @Test
    public void menuAndToolbarOpenTheirScreensAndToggleTheComposer() throws Exception {
        GroupDashboardActivityNew activity = dashboard();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The group action stays hidden on this dashboard.
        assertFalse(toolbar.getMenu().findItem(R.id.action_group).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menu_add_friend, 0);
        Intent friend = nextStarted();
        assertEquals(AddFriendActivity.class.getName(), friend.getComponent().getClassName());
        assertTrue(friend.getBooleanExtra("invite", false));
        // Tapping the toolbar title opens the team's leads list with the team name.
        activity.tvToolbar.performClick();
        Intent leads = nextStarted();
        assertEquals(LeadsListActivity.class.getName(), leads.getComponent().getClassName());
        assertEquals("Ward 12", leads.getStringExtra("team_name"));

        // The add-post item shows the composer and swaps itself for a close item; close reverses
        // both.
        toolbar.getMenu().performIdentifierAction(R.id.menu_add_post, 0);
        assertEquals(View.VISIBLE, binding().llPost.getVisibility());
        assertFalse(toolbar.getMenu().findItem(R.id.menu_add_post).isVisible());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_ic_close).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.menu_ic_close, 0);
        assertEquals(View.GONE, binding().llPost.getVisibility());
        assertTrue(toolbar.getMenu().findItem(R.id.menu_add_post).isVisible());
    }

    @Test
    public void refreshTeamAdapterReplacesTheRowsAndKeepsTheCache() throws Exception {
        app().getSharedPreferences("leaf_pref", 0).edit().putInt("login_id", 7).commit();
        RecyclerView feed = loadedFeed();
        TeamPostGetResponse response = new TeamPostGetResponse();
        TeamPostGetData post = new TeamPostGetData();
        post.title = "Pushed";
        // createdById 7 matches login_id, so a name tap on this row opens the own profile.
        post.createdById = 7;
        response.data = Collections.singletonList(post);
        // refreshTeamAdapter replaces the rows with the response's data but leaves the cache at
        // five posts.
        TeamPostsFragmentNew.getInstance().refreshTeamAdapter(response);
        await(() -> feed.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, feed.getAdapter().getItemCount());
        assertEquals("Pushed", rowTitle(feed, 0));
        assertEquals(5, cached());
        row(feed, 0, R.id.txt_name).performClick();
        assertEquals(ProfileActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void teamListShowsTheTeamsAndATapOpensTheLead() throws Exception {
        dashboard();
        TeamPostsFragmentNew fragment = TeamPostsFragmentNew.getInstance();
        // showTeamList reveals the team panel. onSuccess is then called directly with request code
        // 581 and a one-team response, as if a reply had come in.
        fragment.showTeamList();
        assertEquals(View.VISIBLE, binding().relTeamList.getVisibility());
        MyTeamData team = new MyTeamData();
        team.id = 4;
        team.name = "My Team";
        team.address = new AddressItem();
        team.address.pin = "560001";
        MyTeamsResponse response = new MyTeamsResponse();
        response.data = Collections.singletonList(team);
        fragment.onSuccess(581, response);
        final RecyclerView teams = binding().recyclerView;
        await(() -> teams.findViewHolderForAdapterPosition(0) != null);
        teams.findViewHolderForAdapterPosition(0).itemView.performClick();
        LeadItem lead = nextStarted().getParcelableExtra("extra_lead_item");
        assertEquals("My Team", lead.name);
        assertEquals("560001", lead.address.pin);
        // The teams are also saved as TeamListItem rows for group 1, one per team.
        assertEquals(1, new com.activeandroid.query.Select().from(TeamListItem.class).where("group_id = ?", 1).execute().size());
    }
}
