/*
 * Forwards a click on a row to the adapter's ItemClickListener with the position captured when the
 * row was bound. The listener is read from the adapter at click time.
 */
package app.curves.list;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View it) {
        this.adapter.listener.onItemClick(this.position);
    }

    public PositionClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
