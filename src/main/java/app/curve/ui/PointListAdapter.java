package app.curve.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.adeler.trazacurvas.R;

/**
 * Adaptador para la lista de puntos de la curva.
 *
 * Este adaptador muestra los nombres y las coordenadas de los puntos de las curvas.
 */
public final class PointListAdapter extends RecyclerView.Adapter<PointListAdapter.PointViewHolder> {

    /**
     * Lista de nombres de puntos a mostrar en la vista.
     */
    public final String[] pointNames;

    /**
     * Lista de coordenadas de puntos a mostrar en la vista.
     */
    public final String[] pointCoords;

    /**
     * ViewHolder que contiene las vistas necesarias para cada item de la lista.
     */
    public static final class PointViewHolder extends RecyclerView.ViewHolder {
        /** Vista padre que contiene los campos del punto. */
        @NonNull
        public final View parent;

        /**
         * Constructor del PointViewHolder.
         *
         * @param parent Vista padre donde se inflan los elementos del layout.
         */
        public PointViewHolder(@NonNull View parent) {
            super(parent);
            this.parent = parent;
        }
    }

    /**
     * Constructor del adaptador de lista de puntos.
     *
     * @param names Array con los nombres de los puntos a mostrar.
     * @param data  Array con las coordenadas correspondientes a los puntos.
     */
    public PointListAdapter(@NonNull String[] names, @NonNull String[] data) {
        // The arrays are stored as given, not copied. pointCoords must be at least as long as
        // pointNames, because binding indexes both arrays by the same position.
        this.pointNames = names;
        this.pointCoords = data;
    }

    @Override
    public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the layout's params be resolved.
        View parentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_arc_point_item, parent, false);
        return new PointViewHolder(parentView);
    }

    @Override
    public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {
        // Both TextViews are looked up again on every bind instead of being cached in the holder.
        TextView pointNameTV = holder.parent.findViewById(R.id.pointNameTV);
        pointNameTV.setText(pointNames[position]);

        TextView pointCoordsTV = holder.parent.findViewById(R.id.pointCoordTV);
        pointCoordsTV.setText(pointCoords[position]);
    }

    @Override
    public int getItemCount() {
        // The row count comes from pointNames alone. A shorter pointCoords throws
        // ArrayIndexOutOfBoundsException on bind, and an empty pointNames gives an empty list.
        return pointNames.length;
    }
}
