/*
 * Drives the important-contacts screens against the local server. These are the list activity for
 * a group and the two detail activities, each built from a contact parsed with Gson, along with
 * their toolbar edit and delete items. Admin rights and group 1 come from default shared
 * preferences written before each screen starts. Deletes go through the confirm dialog. Results
 * are checked both in the UI (toasts, finishing, row counts) and by reading the server's contacts
 * for group 1 with a raw GET.
 */
package lantevex.gruppie;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lantevex.gruppie.activities.AddContactActivity;
import lantevex.gruppie.activities.EditContactActivity;
import lantevex.gruppie.activities.ImpContactDetailActivity;
import lantevex.gruppie.activities.ImpContactsListActivity;
import lantevex.gruppie.activities.ImportantContactDetailActivity;
import lantevex.gruppie.database.LeafPreference;
import lantevex.gruppie.databinding.LayoutListBinding;
import lantevex.gruppie.datamodel.ContactsItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends ApiTest {

    private static void admin(boolean admin) {
        // commit writes synchronously, so both keys are stored before the next activity reads
        // them. group_id is 1 here regardless of the extra a list is started with.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("isAdmin", admin).putInt("group_id", 1).commit();
    }

    private static ActivityController<ImpContactsListActivity> list(int groupId) {
        // setup() runs create, start, resume and visible, so the screen's fragment and its request
        // begin before this returns.
        return Robolectric.buildActivity(ImpContactsListActivity.class,
                new Intent(app(), ImpContactsListActivity.class).putExtra("group_id", groupId)).setup();
    }

    private static <T extends Activity> T detail(Class<T> type, String id) {
        // Only the id varies. The name, phone and designation are fixed and the image is empty,
        // and the parsed item travels as a Parcelable extra.
        ContactsItem contact = new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"Dr. Meera Iyer\",\"phone\":\"9000000011\",\"designation\":\"Doctor\",\"image\":\"\"}", ContactsItem.class);
        return Robolectric.buildActivity(type, new Intent(app(), type).putExtra("contact_details", contact)).setup().get();
    }

    private static Menu menu(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    private static void confirmDelete(Activity activity) {
        // The delete item opens a confirm dialog. Clicking its positive button and then idling the
        // main looper runs whatever the listener posts.
        menu(activity).performIdentifierAction(R.id.nav_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(ActivityController<ImpContactsListActivity> list) {
        return (RecyclerView) list.get().findViewById(R.id.recyclerView);
    }

    @Test
    public void listShowsTheGroupsContactsAndOpensOne() throws Exception {
        admin(true);
        ActivityController<ImpContactsListActivity> list = list(1);
        final RecyclerView rows = rows(list);
        // Group 1 answers with two contacts, so waiting for position 1 means both rows are bound.
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.VISIBLE, list.get().fabAddContact.getVisibility());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = nextStarted();
        assertEquals(ImpContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Dr. Meera Iyer", detail.<ContactsItem>getParcelableExtra("contact_details").getName());
        list.get().fabAddContact.performClick();
        Intent add = nextStarted();
        assertEquals(AddContactActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(1, add.getIntExtra("group_id", 0));

        // Group 2 has no contacts, so the fragment's list binding shows the empty text instead of
        // rows.
        final LayoutListBinding empty = DataBindingUtil.getBinding(list(2).get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getView());
        await(() -> "No contacts yet".contentEquals(empty.txtEmpty.getText()) && empty.txtEmpty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailShowsTheContactAndAdminsEditOrDeleteIt() throws Exception {
        admin(true);
        ImpContactDetailActivity edited = detail(ImpContactDetailActivity.class, "11");
        assertEquals("Doctor", ((TextView) edited.findViewById(R.id.txt_designation)).getText().toString());
        menu(edited).performIdentifierAction(R.id.nav_edit, 0);
        Intent edit = nextStarted();
        assertEquals(EditContactActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("11", edit.<ContactsItem>getParcelableExtra("contact_details").getId());
        // Choosing edit also finishes the detail screen.
        assertTrue(edited.isFinishing());

        ActivityController<ImpContactsListActivity> list = list(1);
        final RecyclerView rows = rows(list);
        // The list starts with two rows; after the delete below it must fall to one.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);

        ImpContactDetailActivity deleted = detail(ImpContactDetailActivity.class, "11");
        menu(deleted).performIdentifierAction(R.id.nav_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(get("api/v1/groups/1/contacts").contains("Meera"));
        confirmDelete(deleted);
        // The delete runs asynchronously, so the test waits for its success toast before checking
        // the server.
        await(() -> "Contact Deleted".equals(toast()));
        assertTrue(deleted.isFinishing());
        assertFalse(get("api/v1/groups/1/contacts").contains("Meera"));

        // A pause and resume of the still-open list is what brings the deleted row out of it.
        list.pause().resume();
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertFalse(LeafPreference.getInstance(app()).getBoolean("isimpcontactupdated"));
    }

    @Test
    public void otherLeadDetailShowsTheDesignationAndDefaultIconAndNeedsANetworkToDelete() throws Exception {
        admin(true);
        final ImportantContactDetailActivity activity = detail(ImportantContactDetailActivity.class, "11");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lbl_designation).getVisibility());
        // The contact's image string is empty, yet the view still gets a drawable: the default
        // icon.
        await(() -> ((ImageView) activity.findViewById(R.id.img_lead)).getDrawable() != null);
        // With no active network the delete is refused locally. The toast is there at once,
        // without await, and the server still holds the contact.
        online(false);
        confirmDelete(activity);
        assertEquals("No internet connection", toast());
        assertTrue(get("api/v1/groups/1/contacts").contains("Meera"));
    }

    @Test
    public void nonAdminsSeeNoEditingAndAFailedDeleteShowsWhy() throws Exception {
        admin(false);
        ImpContactDetailActivity viewer = detail(ImpContactDetailActivity.class, "11");
        assertFalse(menu(viewer).findItem(R.id.nav_edit).isVisible());
        assertFalse(menu(viewer).findItem(R.id.nav_delete).isVisible());
        // Non-admins also get no add button on the list.
        assertEquals(View.GONE, list(1).get().fabAddContact.getVisibility());

        admin(true);
        // Id 99 is unknown to the server, and its error text appears as the toast.
        confirmDelete(detail(ImpContactDetailActivity.class, "99"));
        await(() -> "Contact not found".equals(toast()));
        // With the server stopped the request cannot connect. The toast then carries the failure
        // text, which names this host and port.
        server.stop();
        confirmDelete(detail(ImpContactDetailActivity.class, "11"));
        await(() -> toast().contains("127.0.0.1:" + server.getPort()));
    }
}
