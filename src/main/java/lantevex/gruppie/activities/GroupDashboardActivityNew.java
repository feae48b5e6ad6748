/*
 * Builds a group's dashboard from its intent. The toolbar shows team_name, and group_id is written
 * to the default preferences. A TeamPostsFragmentNew built from group_id, team_id and team_name
 * fills the container. Permission results reaching the activity are passed on to every attached
 * fragment.
 */
package lantevex.gruppie.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.widget.TextView;

import lantevex.gruppie.R;
import lantevex.gruppie.fragments.TeamPostsFragmentNew;

/**
 * A group's dashboard: the team named in the intent, with its posts feed.
 */
public class GroupDashboardActivityNew extends BaseActivity {

    /**
     * These statics live for the whole process and are not reset by this activity.
     */
    public static boolean ifVideoSelected;
    public static String selectedUrl = "";
    public static String selectedYoutubeId;
    public static String enteredTitle;
    public static String enteredDesc;
    public static String group_name;

    public TextView tvToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_dashboard_new);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The toolbar's own title is hidden, so the team name shows only in tvToolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvToolbar = findViewById(R.id.tvToolbar);

        // Missing extras give 0 for the ids and null for the team name.
        int groupId = getIntent().getIntExtra("group_id", 0);
        String teamName = getIntent().getStringExtra("team_name");
        tvToolbar.setText(teamName);
        // The detail screens read the group id from the default preferences.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("group_id", groupId).apply();

        // After recreation the fragment manager restores the feed fragment itself, so a new one is
        // added only on first creation; adding another would replace the restored fragment and
        // lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    TeamPostsFragmentNew.newInstance(groupId, getIntent().getIntExtra("team_id", 0), teamName)).commit();
        }
    }

    /** The feed asks for permissions through this activity, so their results are handed on to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment gets the result, so each must check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_dashboard, menu);
        return true;
    }
}
