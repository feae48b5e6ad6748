package lantevex.gruppie;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lantevex.gruppie.activities.GroupDashboardActivityNew;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FeedTest extends ApiTest {

    static GroupDashboardActivityNew dashboard() {
        Intent intent = new Intent(app(), GroupDashboardActivityNew.class)
                .putExtra("group_id", 1).putExtra("team_id", 1).putExtra("team_name", "Ward 12");
        return Robolectric.buildActivity(GroupDashboardActivityNew.class, intent).setup().get();
    }

    static RecyclerView feed(GroupDashboardActivityNew activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView2);
    }

    static String rowTitle(RecyclerView feed, int position) {
        RecyclerView.ViewHolder holder = feed.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void dashboardListsTheServersPosts() throws Exception {
        GroupDashboardActivityNew activity = dashboard();
        final RecyclerView feed = feed(activity);
        await(() -> feed.getAdapter().getItemCount() > 0);
        assertEquals("Ward 12", activity.tvToolbar.getText().toString());
        assertEquals(5, feed.getAdapter().getItemCount());
        assertEquals("Meeting moved", rowTitle(feed, 0));
    }
}
