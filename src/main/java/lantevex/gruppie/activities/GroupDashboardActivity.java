package lantevex.gruppie.activities;

import android.support.design.widget.FloatingActionButton;

/**
 * The older group dashboard. Its statics hand a post that is shared or pushed to the next screen.
 */
public class GroupDashboardActivity extends BaseActivity {

    public static boolean is_share_edit;
    public static String share_type;
    public static String share_title;
    public static String share_desc;
    public static String share_image;
    public static int imageHeight;
    public static int imageWidth;
    /** 1 image, 2 PDF, 3 video, 4 none. */
    public static int share_image_type;
    public static int team_id;

    protected FloatingActionButton floatingButton;

    public void showFloatingButton() {
        if (floatingButton != null) {
            floatingButton.show();
        }
    }

    public void hideFloatingButton() {
        if (floatingButton != null) {
            floatingButton.hide();
        }
    }
}
