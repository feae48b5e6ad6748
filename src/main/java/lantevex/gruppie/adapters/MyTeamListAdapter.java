/*
 * Binds a list of teams to rows showing the team name and passes taps to a listener: a tap
 * anywhere on the row calls onPostClick, a tap on the next text calls onNextClick. The adapter
 * keeps the list it is given, so callers change that list and then notify.
 */
package lantevex.gruppie.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lantevex.gruppie.R;
import lantevex.gruppie.datamodel.teamdiscussion.TeamListItemModel;

/**
 * A group's teams: a tap on the row opens the team, its next arrow the next level.
 */
public class MyTeamListAdapter extends RecyclerView.Adapter<MyTeamListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onPostClick(TeamListItemModel item);

        void onNextClick(TeamListItemModel item);
    }

    private final List<TeamListItemModel> list;
    private final OnItemClickListener listener;

    public MyTeamListAdapter(List<TeamListItemModel> list, OnItemClickListener listener, String type, int groupId, int count) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_team, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item is captured when the row is bound, so a click reports the item shown at that
        // bind.
        final TeamListItemModel item = list.get(position);
        holder.txtName.setText(item.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must not be null, or a click throws.
                listener.onPostClick(item);
            }
        });
        holder.txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onNextClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does not search the view tree again.
         */
        final TextView txtName, txtNext;

        ViewHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txt_name);
            txtNext = view.findViewById(R.id.txt_next);
        }
    }
}
