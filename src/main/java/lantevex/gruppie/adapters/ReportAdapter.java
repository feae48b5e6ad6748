/*
 * Lists report reasons as radio buttons and tracks one choice in a static index, so the choice
 * outlasts the adapter and is shared by every instance.
 */
package lantevex.gruppie.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

import lantevex.gruppie.R;
import lantevex.gruppie.datamodel.reportlist.ReportItemList;

/**
 * The reasons to report a post; the tapped one is selected_position.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    /**
     * -1 means nothing is chosen; the adapter never resets it.
     */
    public static int selected_position = -1;

    private final List<ReportItemList> list;

    public ReportAdapter(List<ReportItemList> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((RadioButton) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.reason.setText(list.get(position).reasons);
        // Each rebind checks only the selected row, which also unchecks rows recycled from other
        // positions.
        holder.reason.setChecked(position == selected_position);
        holder.reason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's current position is read at click time because the bound position
                // may have moved.
                selected_position = holder.getAdapterPosition();
                // Refreshing all rows clears the check on the previously chosen one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final RadioButton reason;

        ViewHolder(RadioButton view) {
            super(view);
            reason = view;
        }
    }
}
