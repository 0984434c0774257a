package app.curve.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adeler.trazacurvas.R;

/**
 * Adaptador para la lista de puntos en el modo teodolito.
 *
 * Este adaptador muestra los nombres de los puntos y sus longitudes y deflexiones
 * asociadas en una vista de lista RecyclerView.
 */
public final class TheodoliteListAdapter extends RecyclerView.Adapter<TheodoliteListAdapter.TheodoliteViewHolder> {

    /**
     * Lista de nombres de puntos a mostrar en la vista.
     */
    public final String[] pointNames;

    /**
     * Lista de longitudes y deflexiones correspondientes a los puntos en la vista.
     */
    public final String[] pointLengths;

    /**
     * ViewHolder que contiene las vistas necesarias para cada item de la lista.
     */
    public static final class TheodoliteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Vista padre que contiene los campos del punto (nombre y longitud/ deflexión).
         */
        @NonNull
        public final View parent;

        /**
         * Constructor del TheodoliteViewHolder.
         *
         * @param parent Vista padre donde se inflan los elementos del layout.
         */
        public TheodoliteViewHolder(@NonNull View parent) {
            super(parent);
            this.parent = parent;
        }
    }

    /**
     * Constructor del adaptador de lista de puntos en modo teodolito.
     *
     * @param names Array con los nombres de los puntos a mostrar.
     * @param data  Array con las longitudes y deflexiones correspondientes a los puntos.
     */
    public TheodoliteListAdapter(@NonNull String[] names, @NonNull String[] data) {
        // The arrays are kept without copying. pointLengths must have at least as many entries as
        // pointNames, because both are read at the same position in onBindViewHolder.
        this.pointNames = names;
        this.pointLengths = data;
    }

    @NonNull
    @Override
    public TheodoliteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout parameters resolve.
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_arc_point_teodolito_item, parent, false);
        return new TheodoliteViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull TheodoliteViewHolder holder, int position) {
        // The lookups run on every bind. The holder only keeps the row's root view.
        TextView pointNameTV = holder.parent.findViewById(R.id.pointNameTV);
        pointNameTV.setText(pointNames[position]);

        TextView pointLengthDeflexTV = holder.parent.findViewById(R.id.pointLengDeflexTV);
        pointLengthDeflexTV.setText(pointLengths[position]);
    }

    @Override
    public int getItemCount() {
        // The count follows pointNames only. If pointLengths is shorter, binding the extra rows
        // throws ArrayIndexOutOfBoundsException.
        return pointNames.length;
    }
}
