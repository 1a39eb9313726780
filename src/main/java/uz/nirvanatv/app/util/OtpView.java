package uz.nirvanatv.app.util;

import android.content.Context;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function1;

/**
 * A digit field for codes: it hands the code to the completion listener once itemCount digits are
 * typed; set text (a longer code shown by the QR screen) is kept whole.
 */
public class OtpView extends AppCompatEditText {
    public final TextPaint textPaint = getPaint();
    public int itemCount = 4;
    public Function1 completionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setOtpCompletionListener(Function1 listener) {
        completionListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (completionListener != null && text.length() == itemCount && lengthAfter > 0) {
            completionListener.invoke(text.toString());
        }
    }
}
