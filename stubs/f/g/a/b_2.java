// Stand-in for a text-highlighting library under the renamed package of an older build (not served):
// b_2(textView) marks each word of a(list) in the view's text in colour b(color), underlined when
// c(true), and calls d with the word when it is tapped; d() applies the marks.
package f.g.a;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class b_2 {
    public interface a_2 {
        void a(String clickedText);
    }

    private final TextView textView;
    private final List<String> words = new ArrayList<>();
    private int color;
    private boolean underline;
    public a_2 d;

    public b_2(TextView textView) {
        this.textView = textView;
        this.color = textView.getCurrentTextColor();
    }

    public b_2 a(List<String> list) {
        words.addAll(list);
        return this;
    }

    public b_2 b(int color) {
        this.color = color;
        return this;
    }

    public b_2 c(boolean underline) {
        this.underline = underline;
        return this;
    }

    public void d() {
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        String lower = text.toString().toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (word == null || word.isEmpty()) {
                continue;
            }
            String w = word.toLowerCase(Locale.ROOT);
            for (int i = lower.indexOf(w); i >= 0; i = lower.indexOf(w, i + w.length())) {
                final String found = text.subSequence(i, i + w.length()).toString();
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (d != null) {
                            d.a(found);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(color);
                        ds.setUnderlineText(underline);
                    }
                }, i, i + w.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
