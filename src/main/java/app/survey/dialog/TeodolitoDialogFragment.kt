package app.survey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.adeler.trazacurvas.R

/**
 * Reads radio, beta, cadena and distancia, and passes each to the listener as trimmed text without
 * conversion.
 */
class TeodolitoDialogFragment : DialogFragment() {
    // Activity listener para respuestas del dialogo
    lateinit var listener: TeodolitoDialogListener

    interface TeodolitoDialogListener {
        fun onTeodolitoDataEntered(radio: String, beta: String, cadena: String, distancia:String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val host = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(host)
        val inflater = requireActivity().layoutInflater
        // Se obtiene la view del dialogo
        val dialogView = inflater.inflate(R.layout.teodolito_dialog, null)
        // Se obtienen las views a leer
        val radioET : EditText = dialogView.findViewById(R.id.radioET)
        val betaET :EditText = dialogView.findViewById(R.id.betaET)
        val cadenaPCET :EditText = dialogView.findViewById(R.id.cadenaPCET)
        val distanciasET : EditText = dialogView.findViewById(R.id.distanciasET)

        // Inflate y setea el layout del cuadro de dialogo
        builder.apply {
            setView(dialogView)
            setTitle(R.string.teodolito_dialog_title)
            // The listener is read only at click time, so it must already be set by onAttach.
            setPositiveButton(android.R.string.ok){_,_ -> // solo se ignoran los parametros
                val radio: String = radioET.text.toString().trim()
                val beta :String = betaET.text.toString().trim()
                val cadena:String = cadenaPCET.text.toString().trim()
                val distancia:String = distanciasET.text.toString().trim()
                // Order follows the interface exactly. All four are String, so swapping cadena and
                // distancia would still compile.
                listener.onTeodolitoDataEntered(radio, beta, cadena, distancia)
            }
        }


        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host without TeodolitoDialogListener throws here, naming the context.
            listener = context as TeodolitoDialogListener
        } catch (e:ClassCastException) {
            throw ClassCastException("$context must implement TeodolitoDialogListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
