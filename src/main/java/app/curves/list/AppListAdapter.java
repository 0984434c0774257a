/*
 * Feeds a RecyclerView from three parallel lists: icon resource IDs, names and descriptions.
 * onCreateViewHolder inflates one row layout and caches its four views in an AppViewHolder.
 * onBindViewHolder fills those views for a position and attaches a PositionClickListener, which
 * reports that position to the listener held here.
 */
package app.curves.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.adeler.trazacurvas.R;

import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public final List<Integer> icons;
    public final List<String> names;
    public final List<String> descriptions;
    public final AppListAdapter.ItemClickListener listener;

    @Override
    public AppListAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself. parent is passed
        // only so that the row's layout parameters are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adeler_app_row, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        holder.icon.setImageResource(this.icons.get(position));
        TextView nameView = holder.nameText;
        nameView.setText(this.names.get(position));
        TextView descView = holder.descText;
        descView.setText(this.descriptions.get(position));
        // A new click listener is created on each bind and captures the position as it was at bind
        // time.
        holder.cardView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The row count comes from icons alone, so names and descriptions must be at least as
        // long. Otherwise onBindViewHolder throws IndexOutOfBoundsException.
        return this.icons.size();
    }

    public AppListAdapter(List<Integer> icons, List<String> names, List<String> descriptions, AppListAdapter.ItemClickListener listener) {
        super();
        this.icons = icons;
        this.names = names;
        this.descriptions = descriptions;
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView nameText;
        public final TextView descText;
        public final CardView cardView;

        /**
         * Lookups run once per holder rather than on each bind. A field is null if the row layout
         * lacks its ID.
         */
        public AppViewHolder(View itemView) {
            super(itemView);
            this.cardView = itemView.findViewById(R.id.adelerAppCard);
            this.icon = itemView.findViewById(R.id.appicon);
            nameText = itemView.findViewById(R.id.nameTV);
            descText = itemView.findViewById(R.id.appDescTV);
        }
    }
}
