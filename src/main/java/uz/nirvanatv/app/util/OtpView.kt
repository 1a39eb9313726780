package uz.nirvanatv.app.util

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** A field for a numeric code of [itemCount] digits; the listener hears the code once it is complete. */
open class OtpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    var itemCount = 6
    private var completionListener: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun setOtpCompletionListener(listener: (String) -> Unit) {
        completionListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (text != null && itemCount > 0 && text.length == itemCount) {
            completionListener?.invoke(text.toString())
        }
    }
}
