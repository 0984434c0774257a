package app.survey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.adeler.trazacurvas.R

/**
 * Gathers PC and PT coordinates, radio, cadena and either a curve length or a point count. Every
 * value goes out as trimmed text, unparsed.
 */
class EstacionDialogFragment : DialogFragment() {
    // Activity listener para respuestas del dialogo
    lateinit var listener: EstacionDialogListener

    interface EstacionDialogListener {
        fun onEstacionDataEntered(pcX: String, pcY: String, ptX: String,
                        ptY: String, radio: String, cadena: String, cantPtos: String, useLen:Boolean)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val host = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(host)
        val inflater = requireActivity().layoutInflater

        // Se obtiene la vista del dialogo
        val dialogView = inflater.inflate(R.layout.estacion_dialog, null)
            // Starts on the length image whatever the toggle's initial state. The toggle handler
            // swaps the image only when the checked state changes.
            val imageView:ImageView = dialogView.findViewById(R.id.imageView)
            imageView.setImageResource(R.drawable.ic_estacion_data_dist)

        // Se obtienen las vistas a leer
        // PCCOORDx
        val pcCoordDataX: EditText = dialogView.findViewById(R.id.pcCoordETX)
        // PCCOORDy
        val pcCoordDataY: EditText = dialogView.findViewById(R.id.pcCoordETY)
        // PTCOORDx
        val ptCoordDataX: EditText = dialogView.findViewById(R.id.ptCoordETX)
        // PTCOORDy
        val ptCoordDataY: EditText = dialogView.findViewById(R.id.ptCoordETY)
        // RADIO
        val radioMeasureET: EditText = dialogView.findViewById(R.id.RadioET)
        // CADENA_PC (ETION AMARRE)
        val pointsOrLenTB: ToggleButton = dialogView.findViewById(R.id.distancePointsTB)
        val cadenaPCET: EditText = dialogView.findViewById(R.id.cadenaPCET)
        // cantPtos (PUNTOS EN CURVA)
        val pointsOrLenET: EditText = dialogView.findViewById(R.id.lenOrPointsET)
        // Texto de botón
        val lenOrDataLabel: TextView = dialogView.findViewById(R.id.lenOrDataLabel)

        /**
         * Estructura un ToggleButton para el cambio entre modo de Longitud de curva (Largo) o
         * Puntos en la curva (Puntos)
         */
        pointsOrLenTB.setOnCheckedChangeListener { _, isUseLen ->
            // Toggle Button para alternar entre el tipo de dato (Cantidad puntos o largo de la curva)

            // Si se apreta el botón se usará el largo de la curva
            // si no, la cantidad de puntos a usar en la curva
            if (isUseLen) {
                // Checked means the single input holds the curve length. Unchecked means it holds
                // the number of points, and the label and image follow.
                lenOrDataLabel.text = resources.getString(R.string.use_len_label)
                imageView.setImageResource(R.drawable.ic_estacion_data_dist)
            } else {
                lenOrDataLabel.text = resources.getString(R.string.points_in_curve_label)
                imageView.setImageResource(R.drawable.ic_estacion_data_points)
            }
        }

        // Inflate y setea el layout del cuadro de dialogo
        builder.apply {
            // Se define el layout
            setView(dialogView)
            // Se define el título del dialogo
            setTitle(R.string.estacion_dialog_title)
            setPositiveButton(android.R.string.ok) { _, _ ->
                val pcX = pcCoordDataX.text.toString().trim()
                val pcY = pcCoordDataY.text.toString().trim()
                val ptX = ptCoordDataX.text.toString().trim()
                val ptY = ptCoordDataY.text.toString().trim()
                val radio = radioMeasureET.text.toString().trim()
                val cadena = cadenaPCET.text.toString().trim()
                // The same field feeds cantPtos in both modes. useLen is what tells the listener
                // how to read it.
                val lenOrPoints = pointsOrLenET.text.toString().trim()
                // Retorna true si se debe usar largo de la curva, false si puntos
                val useLen = pointsOrLenTB.isChecked
                // Argument order must match the interface: pcX, pcY, ptX, ptY, radio, cadena, then
                // length-or-points and the mode flag.
                listener.onEstacionDataEntered(pcX, pcY, ptX, ptY, radio, cadena, lenOrPoints, useLen)
            }
        }


        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without EstacionDialogListener fails here, with the context named in the
            // message.
            listener = context as EstacionDialogListener
        } catch (e:ClassCastException) {
            throw ClassCastException("$context must implement EstacionDialogListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
