package com.lab.testing.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that fills every line up to the right edge. A plain TextView only breaks lines at
 * spaces and between CJK characters, so a long run of Latin letters or digits after Chinese text
 * moves to the next line as a whole and leaves a ragged gap. Here a zero-width space is put
 * between all characters of the text, which lets a line break anywhere without changing what is
 * shown.
 */
public class AutoWrapTextView extends AppCompatTextView {

    private static final char BREAK_OPPORTUNITY = '\u200B';

    public AutoWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(addBreakOpportunities(text), type);
    }

    private static CharSequence addBreakOpportunities(CharSequence text) {
        if (text == null || text.length() < 2) {
            return text;
        }
        String source = text.toString();
        StringBuilder builder = new StringBuilder(source.length() * 2);
        int index = 0;
        while (index < source.length()) {
            int codePoint = source.codePointAt(index);
            // No break is added around line ends, where one exists already.
            if (builder.length() > 0 && codePoint != '\n' && builder.charAt(builder.length() - 1) != '\n') {
                builder.append(BREAK_OPPORTUNITY);
            }
            builder.appendCodePoint(codePoint);
            index += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
