package app.survey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText

import c.b.c.g
import c.l.b.l
import com.adeler.trazacurvas.R

/**
 * Reads radio, beta, cadena and distancia, and passes each to the listener as trimmed text without
 * conversion.
 */
class TeodolitoDialogFragment : l() {
    // Activity listener para respuestas del dialogo
    lateinit var listener: TeodolitoDialogListener

    interface TeodolitoDialogListener {
        fun onTeodolitoDataEntered(radio: String, beta: String, cadena: String, distancia:String)
    }

    override fun y0(savedInstanceState: Bundle?): Dialog {
        val host = f() ?: throw IllegalStateException("Activity cannot be null")
        val builder = g.a(host)
        val inflater = j0().layoutInflater
        // Se obtiene la view del dialogo
        val dialogView = inflater.inflate(R.layout.teodolito_dialog, null)
        // Se obtienen las views a leer
        val radioET : EditText = dialogView.findViewById(R.id.radioET)
        val betaET :EditText = dialogView.findViewById(R.id.betaET)
        val cadenaPCET :EditText = dialogView.findViewById(R.id.cadenaPCET)
        val distanciasET : EditText = dialogView.findViewById(R.id.distanciasET)

        // Inflate y setea el layout del cuadro de dialogo
        builder.apply {
            a.k = dialogView
            c(R.string.teodolito_dialog_title)
            // The listener is read only at click time, so it must already be set by J.
            b(android.R.string.ok){_,_ -> // solo se ignoran los parametros
                val radio: String = radioET.text.toString().trim()
                val beta :String = betaET.text.toString().trim()
                val cadena:String = cadenaPCET.text.toString().trim()
                val distancia:String = distanciasET.text.toString().trim()
                // Order follows the interface exactly. All four are String, so swapping cadena and
                // distancia would still compile.
                listener.onTeodolitoDataEntered(radio, beta, cadena, distancia)
            }
        }


        return builder.a()
    }

    override fun J(context: Context) {
        super.J(context)
        try {
            // A host without TeodolitoDialogListener throws here, naming the context.
            listener = context as TeodolitoDialogListener
        } catch (e:ClassCastException) {
            throw ClassCastException("$context must implement TeodolitoDialogListener")
        }
    }

    override fun Q() {
        super.Q()
    }
}
