package uz.nirvanatv.app.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function1;

/**
 * A digit field for codes: it takes up to itemCount digits and hands the code to the completion
 * listener once all are typed.
 */
public class OtpView extends AppCompatEditText {
    public final TextPaint textPaint = getPaint();
    public int itemCount = 4;
    public Function1 completionListener;

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setItemCount(itemCount);
    }

    public void setItemCount(int count) {
        itemCount = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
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
