/*
 * Makes ClickableSpans in a TextView respond to taps without a movement method. On finger release
 * it maps the touch point to a character offset and calls onClick on the first ClickableSpan
 * covering that offset, consuming the event. Touches that hit no span, text that is not one of the
 * three spanned types, and every other action go to the normal TextView handling. The view is made
 * focusable and clickable in the constructor.
 */
package com.norlatix.wallet.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

@SuppressLint({"AppCompatCustomView"})
public class LinkableTextView extends TextView {
   public LinkableTextView(Context context) {
      this(context, null);
   }

   public LinkableTextView(Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LinkableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      AppMethodBeat.x(85354);
      this.setFocusable(true);
      this.setClickable(true);
      AppMethodBeat.B(85354);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      AppMethodBeat.x(85389);
      // A span fires on release only.
      if (event.getAction() == MotionEvent.ACTION_UP) {
         CharSequence text = this.getText();
         if (text instanceof SpannedString || text instanceof SpannableStringBuilder || text instanceof SpannableString) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // Converts view coordinates to layout coordinates by removing the total padding and
            // adding the scroll. For example, a tap at x=50 with a left total padding of 16 and
            // scrollX 0 becomes layout x 34.
            x -= this.getTotalPaddingLeft();
            y -= this.getTotalPaddingTop();
            x += this.getScrollX();
            y += this.getScrollY();
            Layout layout = this.getLayout();
            // The layout finds the line under y, then the character offset nearest to x on that
            // line.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, (float)x);
            ClickableSpan[] spans = this.getClickableSpans(text, off);
            if (spans.length != 0) {
               // When several spans overlap the offset, only the first returned one fires.
               spans[0].onClick(this);
               AppMethodBeat.B(85389);
               return true;
            }
         }

         // A release that hits no span still reaches the default handling, so ordinary click
         // listeners keep working.
         boolean handled = super.onTouchEvent(event);
         AppMethodBeat.B(85389);
         return handled;
      }

      boolean handled = super.onTouchEvent(event);
      AppMethodBeat.B(85389);
      return handled;
   }

   // Picks the getSpans call for each concrete type. The last branch is reached only with a
   // SpannedString, because onTouchEvent calls this method only after checking for one of the
   // three types.
   private ClickableSpan[] getClickableSpans(CharSequence text, int off) {
      AppMethodBeat.x(85399);
      ClickableSpan[] spans;
      if (text instanceof SpannableStringBuilder) {
         spans = ((SpannableStringBuilder)text).getSpans(off, off, ClickableSpan.class);
      } else if (text instanceof SpannableString) {
         spans = ((SpannableString)text).getSpans(off, off, ClickableSpan.class);
      } else {
         spans = ((SpannedString)text).getSpans(off, off, ClickableSpan.class);
      }
      AppMethodBeat.B(85399);
      return spans;
   }
}
