package app.survey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.adeler.trazacurvas.R

/**
 * Asks for obra and encargado. Both are trimmed text with no checks, so a blank field reaches the
 * listener as an empty string.
 */
class CreateReportDialogFragment : DialogFragment() {
    // Activity listener para respuestas del dialogo
    lateinit var listener: CreateReportDialogListener

    interface CreateReportDialogListener {
        fun onReportDataEntered(obra: String, encargado: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val host = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(host)
        val inflater = requireActivity().layoutInflater
        // Se obtiene la view del dialogo
        val dialogView = inflater.inflate(R.layout.create_report_dialog, null)
        // Se obtienen las views a leer
        val obraET :EditText = dialogView.findViewById(R.id.obraET)
        val encargadoET :EditText = dialogView.findViewById(R.id.encargadoET)

        // Inflate y setea el layout del cuadro de dialogo
        builder.apply {
            setView(dialogView)
            setTitle(R.string.create_report_dialog_title)
            // The listener is read at click time rather than when the dialog is built, so onAttach must
            // have run first.
            setPositiveButton(android.R.string.ok){_,_ -> // solo se ignoran los parametros
                // Se obtienen los datos escritos por el usuario en texto plano (String)
                val obra: String = obraET.text.toString().trim()
                val encargado: String = encargadoET.text.toString().trim()

                listener.onReportDataEntered(obra, encargado)
            }
        }
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Attaching to a context that lacks CreateReportDialogListener throws here, naming
            // that context.
            listener = context as CreateReportDialogListener
        } catch (e:ClassCastException) {
            throw ClassCastException("$context must implement CreateReportDialogListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
