package app.survey.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText

import c.b.c.g
import c.l.b.l
import com.adeler.trazacurvas.R

/**
 * Collects three tape-measure values and hands them to the host as trimmed strings; no parsing or
 * validation happens here, so an empty field arrives as "".
 */
class CintaDialogFragment : l() {
    // Activity listener para respuestas del dialogo
    lateinit var listener: CintaDialogListener

    interface CintaDialogListener {
        fun onCintaConfirmed(xSide: String, cuerda: String, radio: String)
    }

    override fun y0(savedInstanceState: Bundle?): Dialog {
        val host = f() ?: throw IllegalStateException("Activity cannot be null")

        val builder = g.a(host)
        val inflater = j0().layoutInflater
        // Se obtiene la view del dialogo
        val dialogView = inflater.inflate(R.layout.cinta_dialog, null)
        // Se obtienen las views a leer
        val xSideMeasureET :EditText = dialogView.findViewById(R.id.ladoET)
        val cuerdaMeasureET :EditText = dialogView.findViewById(R.id.cuerdaET)
        val radioMeasureET : EditText = dialogView.findViewById(R.id.RadioET)

        // Inflate y setea el layout del cuadro de dialogo
        builder.apply {
            a.k = dialogView
            c(R.string.cinta_dialog_title)
            // The listener is read only when OK is pressed, so J must have assigned it before
            // then.
            b(android.R.string.ok){_,_ -> // solo se ignoran los parametros
                // Se obtienen los strings
                val xSide: String = xSideMeasureET.text.toString().trim()
                val cuerda: String = cuerdaMeasureET.text.toString().trim()
                val radio: String = radioMeasureET.text.toString().trim()
                listener.onCintaConfirmed(xSide, cuerda, radio)
            }
        }

        return builder.a()
    }

    override fun J(context: Context) {
        super.J(context)
        try {
            // A host that does not implement CintaDialogListener fails here, with the context
            // named in the message.
            listener = context as CintaDialogListener
        } catch (e:ClassCastException) {
            throw ClassCastException("$context must implement CintaDialogListener")
        }
    }

    override fun Q() {
        super.Q()
    }
}
