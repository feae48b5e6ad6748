/*
 * Shows one important contact passed in through the intent and lets an administrator edit or
 * delete it. onCreate reads the ContactsItem from the "contact_details" extra, fills the name,
 * phone and designation views, loads the image and reads the group id from default preferences;
 * the menu handlers then use those fields. Delete goes through a confirmation dialog whose click
 * callback calls LeafManager. The result comes back through onSuccess, onFailure or onException,
 * and each of these hides the loading dialog shown before the request.
 */
package lantevex.gruppie.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import lantevex.gruppie.R;
import lantevex.gruppie.database.LeafPreference;
import lantevex.gruppie.datamodel.BaseResponse;
import lantevex.gruppie.datamodel.ContactsItem;
import lantevex.gruppie.datamodel.ErrorResponseModel;
import lantevex.gruppie.network.LeafManager;
import lantevex.gruppie.views.RoundedTransformation;
import lantevex.gruppie.views.SMBDialogUtils;

public class ImpContactDetailActivity extends BaseActivity implements LeafManager.OnAddUpdateListener, DialogInterface.OnClickListener {

    @Bind(R.id.toolbar)
    public Toolbar mToolBar;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.txt_designation)
    TextView txtDesignation;
    @Bind(R.id.img_lead)
    ImageView iv_user_image;

        private ContactsItem contactsItem;
        SharedPreferences prefs;
        int mGroupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_contact_detail);
        // Binding must follow setContentView and come before the views are used below, or the
        // fields are still null.
        ButterKnife.bind(this);
        // The starting intent must carry a ContactsItem under "contact_details", because every
        // later step reads it.
        contactsItem = getIntent().getParcelableExtra("contact_details");
        setSupportActionBar(mToolBar);
        setBackEnabled(true);


        setTitle("Details");

            txtDesignation.setText(contactsItem.getDesignation());
            txtName.setText(contactsItem.getName());
            txtPhone.setText(contactsItem.getPhoneNumber());
            // Picasso rejects an empty path, so an empty image is not loaded.
            if (!"".equals(contactsItem.getImage())) {
                Picasso.with(this).load(contactsItem.getImage()).transform(new RoundedTransformation(40, 0)).into(iv_user_image);
            }
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The group id comes from the stored "group_id" preference, defaulting to 0, not from
            // this activity's intent. It is sent with both edit and delete.
            mGroupId = prefs.getInt("group_id", 0);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.

            getMenuInflater().inflate(R.menu.menu_details, menu);
            // Edit and delete stay visible only when the stored "isAdmin" flag is true; a missing
            // flag counts as false.
            Boolean isAdmin = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isAdmin", false);
            if (!isAdmin) {
                MenuItem menuItem = menu.findItem(R.id.nav_edit);
                menuItem.setVisible(false);

                menuItem = menu.findItem(R.id.nav_delete);
                menuItem.setVisible(false);

            }
            return super.onCreateOptionsMenu(menu);
        }

        @Override
        public boolean onOptionsItemSelected(final MenuItem item) {
            Intent intent;
            if (item.getItemId() == R.id.nav_edit) {
                // The contact and group id are forwarded to EditContactActivity, then finish()
                // closes this screen, so going back from the edit screen skips this one.
                intent = new Intent(this, EditContactActivity.class);

                Bundle bundle = new Bundle();
                bundle.putParcelable("contact_details", contactsItem);
                intent.putExtras(bundle);
                intent.putExtra("group_id", mGroupId);

                startActivity(intent);
                finish();
            }
            else if (item.getItemId() == R.id.nav_delete) {
                SMBDialogUtils.showSMBDialogOKCancel(this, "Are You Sure Want To Delete ?", this);
            }

            return super.onOptionsItemSelected(item);
        }

    /**
     * Runs as the listener handed to the confirmation dialog. The contact's string id is parsed to
     * int, so a non-numeric id throws NumberFormatException before any request is sent.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        showLoadingDialog();
        LeafManager manager = new LeafManager();
        manager.deleteImpContacts(this, mGroupId, Integer.parseInt(contactsItem.getId()));
    }

    @Override
    public void onSuccess(int apiId, BaseResponse response) {
        hideLoadingDialog();
        Toast.makeText(getApplicationContext(), "Contact Deleted", Toast.LENGTH_SHORT).show();
        // The persisted flag marks important contacts as changed before the screen closes.
        LeafPreference.getInstance(this).setBoolean("isimpcontactupdated", true);
        onBackPressed();
        Log.e("ContactDetails","onSuccessCalled");
    }

    @Override
    public void onFailure(int apiId, ErrorResponseModel error) {
        hideLoadingDialog();
        Log.e("ContactDetails","onFailureCalled");
        // A "401" status means the session was rejected: the user is told and logged out. Any
        // other failure shows the server's title.
        if (error.status.equals("401")) {
            Toast.makeText(this, "Have Been Logged Out , Please Login Again", Toast.LENGTH_SHORT).show();
            logout();
        } else
            Toast.makeText(this, error.title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(int apiId, String error) {
        hideLoadingDialog();
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }
}
