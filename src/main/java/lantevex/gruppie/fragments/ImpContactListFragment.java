/*
 * Lists a group's important contacts: it reads the group id from its arguments, asks LeafManager
 * for the contacts, and fills a RecyclerView when the answer arrives on the main thread. On resume
 * it reloads whenever a shared preference flag says the contacts changed, clearing the flag first.
 * Each load replaces the adapter with a new one. A tapped row hands its ContactsItem, as a
 * Parcelable extra, to the detail activity.
 */
package lantevex.gruppie.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import lantevex.gruppie.R;
import lantevex.gruppie.activities.ImpContactDetailActivity;
import lantevex.gruppie.database.LeafPreference;
import lantevex.gruppie.databinding.LayoutListBinding;
import lantevex.gruppie.datamodel.BaseResponse;
import lantevex.gruppie.datamodel.ContactsItem;
import lantevex.gruppie.datamodel.ImpContactsResponse;
import lantevex.gruppie.network.LeafManager;
import lantevex.gruppie.utils.BaseFragment;

/**
 * A group's important contacts; a tap opens the contact's details.
 */
public class ImpContactListFragment extends BaseFragment implements LeafManager.OnCommunicationListener {

    private LayoutListBinding mBinding;
    private int groupId;

    /**
     * Use this rather than the constructor, since onCreateView reads group_id from the arguments
     * and a fragment built without them has none.
     */
    public static ImpContactListFragment newInstance(Bundle args) {
        ImpContactListFragment fragment = new ImpContactListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutListBinding.inflate(inflater, container, false);
        mBinding.setMessage(R.string.msg_no_contacts);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Without a group_id argument the request is made for group -1.
        groupId = getArguments().getInt("group_id", -1);
        getContacts();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        LeafPreference pref = LeafPreference.getInstance(getActivity());
        // The flag is cleared before reloading, so one change triggers one reload even if the
        // screen resumes again before the answer comes.
        if (pref.getBoolean("isimpcontactupdated")) {
            pref.setBoolean("isimpcontactupdated", false);
            getContacts();
        }
    }

    private void getContacts() {
        // Without a connection no request is made and the list keeps what it had.
        if (isConnectionAvailable()) {
            showLoadingBar(mBinding.progressBar);
            new LeafManager().getImpContacts(this, groupId);
        } else {
            showNoNetworkMsg();
        }
    }

    @Override
    public void onSuccess(int apiId, BaseResponse response) {
        hideLoadingBar();
        // The cast holds because getImpContacts is the only request this fragment sends.
        List<ContactsItem> contacts = ((ImpContactsResponse) response).data;
        // A new adapter per answer replaces the rows wholesale rather than merging them.
        mBinding.recyclerView.setAdapter(new ContactsAdapter(contacts));
        mBinding.setSize(contacts.size());
    }

    @Override
    public void onFailure(int apiId, String msg) {
        hideLoadingBar();
        // msg is the HTTP code and reason joined by a colon, such as "404:Not Found".
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(int apiId, String msg) {
        hideLoadingBar();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    private class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ContactsItem> contacts;

        ContactsAdapter(List<ContactsItem> contacts) {
            this.contacts = contacts;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
            // looked up on each bind instead of being held by the holder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_imp_contact, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ContactsItem contact = contacts.get(position);
            ((TextView) holder.itemView.findViewById(R.id.txt_name)).setText(contact.getName());
            ((TextView) holder.itemView.findViewById(R.id.txt_phone)).setText(contact.getPhoneNumber());
            // The listener is set anew on each bind, so a recycled holder opens the contact it now
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImpContactDetailActivity.class);
                    // ContactsItem is Parcelable, so the detail activity receives it under the key
                    // contact_details.
                    intent.putExtra("contact_details", contact);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
