/*
 * Shows a team's posts, one card per item, and passes every tap to one listener along with the
 * item that card was bound to. When the count given at construction is non-zero, the poster's name
 * comes from the local contacts table. The media thumbnail is chosen by what the post carries. The
 * list passed in is changed in place by addAll and clear.
 */
package lantevex.gruppie.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import lantevex.gruppie.R;
import lantevex.gruppie.database.DatabaseHandler;
import lantevex.gruppie.datamodel.teamdiscussion.TeamPostGetItem;

/**
 * A team's posts. With stored phone contacts (count != 0) a poster's name is the contact's name.
 */
public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onFavClick(TeamPostGetItem item, int pos);

        void onLikeClick(TeamPostGetItem item, int pos);

        void onPostClick(TeamPostGetItem item);

        void onReadMoreClick(TeamPostGetItem item);

        void onEditClick(TeamPostGetItem item);

        void onDeleteClick(TeamPostGetItem item);

        void onReportClick(TeamPostGetItem item);

        void onShareClick(TeamPostGetItem item);

        void onPushClick(TeamPostGetItem item);

        void onNameClick(TeamPostGetItem item);
    }

    private final List<TeamPostGetItem> list;
    private final OnItemClickListener listener;
    /**
     * Non-zero turns on the contact-name lookup in onBindViewHolder.
     */
    private final int count;
    /**
     * Created from the parent's context when the first holder is made, so it exists before any
     * bind.
     */
    private DatabaseHandler databaseHandler;

    public TeamListAdapter(List<TeamPostGetItem> list, OnItemClickListener listener, String type, int groupId, int teamId, int count) {
        this.list = list;
        this.listener = listener;
        this.count = count;
    }

    /**
     * Appends without notifying, so the caller must call a notify method afterwards for the new
     * rows to appear.
     */
    public void addAll(List<TeamPostGetItem> items) {
        list.addAll(items);
    }

    /**
     * Unlike addAll, this refreshes the view itself.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (databaseHandler == null) {
            databaseHandler = new DatabaseHandler(parent.getContext());
        }
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team_post, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final TeamPostGetItem item = list.get(position);
        String name = item.createdBy;
        // The number is matched with its spaces removed: a phone of "12 34 56" is looked up as
        // "123456". An empty result keeps createdBy as the name.
        if (count != 0 && item.phone != null) {
            String contact = databaseHandler.getNameFromNum(item.phone.replaceAll(" ", ""));
            if (!contact.isEmpty()) {
                name = contact;
            }
        }
        holder.txtName.setText(name);
        holder.txtDate.setText(item.postedAt);
        holder.txtTitle.setText(item.title);
        // Long posts show shortText with a read-more link; when readMore is false the full text
        // shows and the link is hidden.
        holder.txtPost.setText(item.readMore ? item.shortText : item.text);
        holder.txtReadMore.setVisibility(item.readMore ? View.VISIBLE : View.GONE);
        // Edit and delete appear together, only on posts whose isEdit is set.
        holder.txtEdit.setVisibility(item.isEdit ? View.VISIBLE : View.GONE);
        holder.txtDelete.setVisibility(item.isEdit ? View.VISIBLE : View.GONE);

        // A recycled holder may still have the image hidden, so it is shown first and hidden only
        // by the last branch.
        holder.imgPhoto.setVisibility(View.VISIBLE);
        // Video wins over PDF, and PDF over an image URL, so a post with both a video and an image
        // shows the video icon. An empty image string counts as no image.
        if (item.video != null) {
            Picasso.with(holder.imgPhoto.getContext()).load(R.drawable.icon_youtube).into(holder.imgPhoto);
        } else if (item.pdf != null) {
            Picasso.with(holder.imgPhoto.getContext()).load(R.drawable.pdf_thumbnail).into(holder.imgPhoto);
        } else if (item.image != null && !item.image.isEmpty()) {
            Picasso.with(holder.imgPhoto.getContext()).load(item.image).into(holder.imgPhoto);
        } else {
            holder.imgPhoto.setVisibility(View.GONE);
        }

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read on click, not at bind, because rows can move after binding;
                // -1 is passed on if the holder is no longer in the adapter.
                int pos = holder.getAdapterPosition();
                // Views are told apart by identity, so one listener serves all ten clickable
                // views.
                if (v == holder.txtName) {
                    listener.onNameClick(item);
                } else if (v == holder.imgPhoto) {
                    listener.onPostClick(item);
                } else if (v == holder.txtReadMore) {
                    listener.onReadMoreClick(item);
                } else if (v == holder.txtLike) {
                    listener.onLikeClick(item, pos);
                } else if (v == holder.txtFav) {
                    listener.onFavClick(item, pos);
                } else if (v == holder.txtShare) {
                    listener.onShareClick(item);
                } else if (v == holder.txtPush) {
                    listener.onPushClick(item);
                } else if (v == holder.txtReport) {
                    listener.onReportClick(item);
                } else if (v == holder.txtEdit) {
                    listener.onEditClick(item);
                } else if (v == holder.txtDelete) {
                    listener.onDeleteClick(item);
                }
            }
        };
        // Listeners are set on every bind, replacing the previous item's listener on a recycled
        // holder.
        for (View v : new View[]{holder.txtName, holder.imgPhoto, holder.txtReadMore, holder.txtLike, holder.txtFav,
                holder.txtShare, holder.txtPush, holder.txtReport, holder.txtEdit, holder.txtDelete}) {
            v.setOnClickListener(click);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtName, txtDate, txtTitle, txtPost, txtReadMore, txtLike, txtFav, txtShare, txtPush,
                txtReport, txtEdit, txtDelete;
        final ImageView imgPhoto;

        ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtDate = view.findViewById(R.id.txt_date);
            txtTitle = view.findViewById(R.id.txt_title);
            txtPost = view.findViewById(R.id.txt_post);
            txtReadMore = view.findViewById(R.id.txt_readmore);
            txtLike = view.findViewById(R.id.txt_like);
            txtFav = view.findViewById(R.id.txt_fav);
            txtShare = view.findViewById(R.id.txt_share);
            txtPush = view.findViewById(R.id.txt_push);
            txtReport = view.findViewById(R.id.txt_report);
            txtEdit = view.findViewById(R.id.txt_edit);
            txtDelete = view.findViewById(R.id.txt_delete);
            imgPhoto = view.findViewById(R.id.img_photo);
        }
    }
}
