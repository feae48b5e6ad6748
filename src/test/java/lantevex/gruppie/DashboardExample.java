/*
 * Builds the dashboard activity with group, team and team-name extras, then idles the main looper
 * until the feed adapter has rows or about five seconds pass. It then prints the toolbar text and
 * each row's title, name and post text. Unlike the ApiTest subclasses, it starts no server, sets
 * no API URL and installs no image downloader.
 */
package lantevex.gruppie;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lantevex.gruppie.activities.GroupDashboardActivityNew;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start example: does the host's part only, starting the dashboard of group 1's team 1
 * against the running API stand-in, and prints what it shows. Run it with -Dtest=DashboardExample.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardExample {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("group_id", 1).putExtra("team_id", 1).putExtra("team_name", "Ward 12");
        GroupDashboardActivityNew activity = Robolectric.buildActivity(GroupDashboardActivityNew.class, intent).setup().get();
        RecyclerView feed = (RecyclerView) activity.findViewById(R.id.recyclerView2);
        // Unlike await, this loop neither advances the looper clock nor fails on timeout; if no
        // rows arrive, only the toolbar is printed.
        for (int i = 0; i < 250 && feed.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Toolbar: " + activity.tvToolbar.getText());
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // Each row gets a fresh holder of view type 0 bound by position, so every row prints
            // even if it was never laid out on screen.
            RecyclerView.ViewHolder row = feed.getAdapter().createViewHolder(feed, 0);
            feed.getAdapter().bindViewHolder(row, i);
            System.out.println("Post: " + ((TextView) row.itemView.findViewById(R.id.txt_title)).getText()
                    + " | " + ((TextView) row.itemView.findViewById(R.id.txt_name)).getText()
                    + " | " + ((TextView) row.itemView.findViewById(R.id.txt_post)).getText());
        }
    }
}
