/*
 * Robolectric tests of the post actions in the team feed: deleting, reporting, sharing and pushing
 * a post, each driven by clicking row buttons or calling TeamPostsFragmentNew directly, then
 * checking dialogs, toasts, started intents and the post list read back through get. Two private
 * helpers carry the dialog steps: button presses a button of the latest AlertDialog and drains the
 * main looper, and report opens the report dialog, waits for its reasons, optionally picks one and
 * submits. Each test starts from loadedFeed and reads what the fragment publishes through
 * GroupDashboardActivity's static fields.
 */
package lantevex.gruppie.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lantevex.gruppie.ApiTest;
import lantevex.gruppie.R;
import lantevex.gruppie.activities.GroupDashboardActivity;
import lantevex.gruppie.activities.SelectShareTypeActivity;
import lantevex.gruppie.activities.pushactivities.PushActivity;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetItem;

import static lantevex.gruppie.FeedTest.loadedFeed;
import static lantevex.gruppie.FeedTest.row;
import static lantevex.gruppie.FeedTest.rowTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostActionsTest extends ApiTest {

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling the main looper runs the work the click posted, so the asserts that follow see
        // its effects instead of a still-pending task.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void report(RecyclerView feed, boolean choose) throws Exception {
        row(feed, 0, R.id.txt_report).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        final RecyclerView reasons = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        // Waiting until position 2 is bound means at least three reasons are laid out, so position
        // 1 can safely be clicked below.
        await(() -> reasons.findViewHolderForAdapterPosition(2) != null);
        if (choose) {
            // Without this choice the submit click is expected to leave the dialog open, as the
            // report test checks.
            reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        }
        dialog.findViewById(R.id.tv_report).performClick();
    }

    @Test
    public void deleteAsksFirstThenRemovesThePostOnTheServer() throws Exception {
        final RecyclerView feed = loadedFeed();
        // Scrolling to the end makes the feed fetch its next page; with ApiServer's PAGE_SIZE of
        // 5, a count of 6 shows the second page was appended, and scrolling back brings row 0 into
        // view for row().
        feed.scrollBy(0, 100000);
        await(() -> feed.getAdapter().getItemCount() == 6);
        feed.scrollBy(0, -100000);
        row(feed, 0, R.id.txt_delete).performClick();
        // Cancelling the confirmation must leave the post on the server.
        button(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(get("api/v1/groups/1/team/1/posts").contains("Meeting moved"));

        row(feed, 0, R.id.txt_delete).performClick();
        button(AlertDialog.BUTTON_POSITIVE);
        await(() -> "Post Deleted Succesfully".equals(toast()));
        // Once the first post is gone, "Road works", formerly second, becomes row 0, and the count
        // drops from 6 to 5.
        await(() -> feed.findViewHolderForAdapterPosition(0) != null && rowTitle(feed, 0).equals("Road works"));
        assertEquals(5, feed.getAdapter().getItemCount());
        assertFalse(get("api/v1/groups/1/team/1/posts").contains("Meeting moved"));

        // A blank TeamPostGetItem matches no post, so the confirmed delete is expected to end in
        // the "No posts available." toast without finishing the activity.
        TeamPostsFragmentNew.getInstance().onDeleteClick(new TeamPostGetItem());
        button(AlertDialog.BUTTON_POSITIVE);
        await(() -> "No posts available.".equals(toast()));
        assertFalse(TeamPostsFragmentNew.getInstance().getActivity().isFinishing());

        // Offline, the toast is checked at once with no await, so it must appear during the click
        // itself.
        online(false);
        TeamPostsFragmentNew.getInstance().onDeleteClick(new TeamPostGetItem());
        button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("No internet connection", toast());
    }

    @Test
    public void reportNeedsAReasonAndAPostIsReportedOnce() throws Exception {
        RecyclerView feed = loadedFeed();
        report(feed, false);
        // Submitting with no reason chosen keeps the dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        report(feed, true);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        await(() -> "Post Reported Successfully".equals(toast()));
        // A second report of the same post must produce the already-reported toast, which the
        // server answers with status 418.
        report(feed, true);
        await(() -> "You have already reported this post".equals(toast()));
    }

    @Test
    public void shareAndPushHandThePostOnByType() throws Exception {
        RecyclerView feed = loadedFeed();
        TeamPostsFragmentNew fragment = TeamPostsFragmentNew.getInstance();
        TeamPostGetItem item = new TeamPostGetItem();
        item.id = 42;
        item.image = "http://127.0.0.1/files/1";
        item.pdf = "http://127.0.0.1/files/2";
        item.video = "https://youtu.be/abc";
        // Each pass removes one attachment after checking, so the next pass reaches the next type:
        // 1 with an image, 2 with a pdf once the image is an empty string, 3 with only a video
        // once pdf is null, 4 with none.
        for (int type = 1; type <= 4; type++) {
            fragment.onShareClick(item);
            assertEquals(type, GroupDashboardActivity.share_image_type);
            Intent share = nextStarted();
            assertEquals(SelectShareTypeActivity.class.getName(), share.getComponent().getClassName());
            assertEquals(42, share.getIntExtra("post_id", 0));
            if (type == 1) {
                item.image = "";
            } else if (type == 2) {
                item.pdf = null;
            } else {
                item.video = null;
            }
        }

        // The first loaded post has id 106 and title "Meeting moved", and push records type 4, the
        // value the no-attachment case gave above.
        row(feed, 0, R.id.txt_push).performClick();
        Intent push = nextStarted();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        assertEquals(106, push.getIntExtra("post_id", 0));
        assertEquals("Meeting moved", GroupDashboardActivity.share_title);
        assertEquals(4, GroupDashboardActivity.share_image_type);

        item.title = "Editable";
        // Choices 0 and 1 of share_options both go on to SelectShareTypeActivity; only choice 1
        // marks the share as an edit.
        for (int choice = 0; choice < 2; choice++) {
            fragment.showShareDialog(R.array.share_options, item);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().setItemChecked(choice, true);
            button(AlertDialog.BUTTON_POSITIVE);
            assertEquals(choice == 1, GroupDashboardActivity.is_share_edit);
            assertEquals(SelectShareTypeActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // The dialog path also publishes the item's title for the next screen.
        assertEquals("Editable", GroupDashboardActivity.share_title);
    }
}
