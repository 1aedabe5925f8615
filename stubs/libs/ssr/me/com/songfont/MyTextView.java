// Stand-in for the songfont library's MyTextView (no registry serves it): the original drew
// its text in a bundled font; this one keeps the system font and is a plain TextView.
package ssr.me.com.songfont;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
