// Stand-in for the songfont library's MyEditText (no registry serves it): the original drew
// its text in a bundled font; this one keeps the system font and is a plain EditText.
package ssr.me.com.songfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
