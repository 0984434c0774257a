package app.survey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.adeler.trazacurvas.R

/**
 * Collects three tape-measure values and hands them to the host as trimmed strings; no parsing or
 * validation happens here, so an empty field arrives as "".
 */
class CintaDialogFragment : DialogFragment() {
    // Activity listener para respuestas del dialogo
    lateinit var listener: CintaDialogListener

    interface CintaDialogListener {
        fun onCintaConfirmed(xSide: String, cuerda: String, radio: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val host = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(host)
        val inflater = requireActivity().layoutInflater
        // Se obtiene la view del dialogo
        val dialogView = inflater.inflate(R.layout.cinta_dialog, null)
        // Se obtienen las views a leer
        val xSideMeasureET :EditText = dialogView.findViewById(R.id.ladoET)
        val cuerdaMeasureET :EditText = dialogView.findViewById(R.id.cuerdaET)
        val radioMeasureET : EditText = dialogView.findViewById(R.id.RadioET)

        // Inflate y setea el layout del cuadro de dialogo
        builder.apply {
            setView(dialogView)
            setTitle(R.string.cinta_dialog_title)
            // The listener is read only when OK is pressed, so onAttach must have assigned it before
            // then.
            setPositiveButton(android.R.string.ok){_,_ -> // solo se ignoran los parametros
                // Se obtienen los strings
                val xSide: String = xSideMeasureET.text.toString().trim()
                val cuerda: String = cuerdaMeasureET.text.toString().trim()
                val radio: String = radioMeasureET.text.toString().trim()
                listener.onCintaConfirmed(xSide, cuerda, radio)
            }
        }

        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement CintaDialogListener fails here, with the context
            // named in the message.
            listener = context as CintaDialogListener
        } catch (e:ClassCastException) {
            throw ClassCastException("$context must implement CintaDialogListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
