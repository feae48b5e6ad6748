/*
 * Hosts the important-contacts list for a group. It sets up the toolbar, shows an add button only
 * to administrators and places ImpContactListFragment in the container. The group id comes from
 * the intent's "group_id" extra and is handed to AddContactActivity when the button is pressed,
 * while the fragment receives the whole extras bundle.
 */
package lantevex.gruppie.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import lantevex.gruppie.R;
import lantevex.gruppie.fragments.ImpContactListFragment;

public class ImpContactsListActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    public Toolbar mToolBar;
    @Bind(R.id.fabAddContact)
    public FloatingActionButton fabAddContact;
    int groupId;
    SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lead);

        ButterKnife.bind(this);
        setSupportActionBar(mToolBar);
        setBackEnabled(true);
        setTitle(R.string.action_imp_contacts);
        Bundle bundle = getIntent().getExtras();
        // A value of -1 marks a missing group id. Unlike the detail screens, this screen reads the
        // id from the intent rather than from preferences.
        groupId = bundle.getInt("group_id", -1);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Boolean isAdmin =  prefs.getBoolean("isAdmin",false);
        // Only a stored "isAdmin" value of true shows the button; GONE also removes it from the
        // layout space.
        if(isAdmin) {
            fabAddContact.setVisibility(View.VISIBLE);
        }
        else
            fabAddContact.setVisibility(View.GONE);
        fabAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("ImpContactList","onClick ");
                Intent intent = new Intent(ImpContactsListActivity.this, AddContactActivity.class);
                intent.putExtra("group_id",groupId);
                startActivity(intent);
            }
        });

        ImpContactListFragment fragment = ImpContactListFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        // Runs the replace at once, so the fragment is attached before onCreate returns.
        getSupportFragmentManager().executePendingTransactions();
    }

}
