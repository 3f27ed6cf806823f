/*
 * Replaces every URLSpan in a text with a CustomerTextClick span over the same range, whose tap
 * opens the link through an ACTION_VIEW intent.
 */
package ru.obvavan.crane.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

public class LinksClicable
{
    public static class CustomerTextClick extends ClickableSpan
    {
        String mUrl;
        public CustomerTextClick (String mUrl)
        {
            this.mUrl = mUrl;
        }

        @Override
        public void onClick (View widget)
        {
            Intent intent = new Intent (Intent.ACTION_VIEW);
            intent.setData (Uri.parse (mUrl));
            widget.getContext ().startActivity (intent);
        }
    }

    public static SpannableStringBuilder reformatText (CharSequence text)
    {
        int end = text.length ();
        // The argument must already be Spannable, such as text with links set on it; a plain
        // String fails this cast.
        Spannable sp = (Spannable) text;
        URLSpan [] urls = sp.getSpans (0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder (text);
        for (URLSpan url : urls)
        {
            style.removeSpan (url);
            // Span bounds come from the original text, since after removeSpan the builder no
            // longer reports a position for this span.
            style.setSpan (new CustomerTextClick (url.getURL ()), sp.getSpanStart (url), sp.getSpanEnd (url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
}
