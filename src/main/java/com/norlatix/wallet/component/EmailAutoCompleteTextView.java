/*
 * Builds an email input that suggests mailbox domains once the user has typed a local part.
 * Filtering is narrowed to the text from '@' onward, and choosing a suggestion keeps the typed
 * local part and appends the chosen domain. setFilterString builds the suggestion list from the
 * domains, prefixed with '@' where missing, followed by the extra filter entries. Only those
 * filter entries are kept in the domains field, which matches uses to decide whether the whole
 * typed text is filtered unchanged. The adapter rows and replaceText share one rule: a suggestion
 * starting with the typed text is used whole, otherwise it is appended to the part before '@'.
 */
package com.norlatix.wallet.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

@SuppressLint({"AppCompatCustomView"})
public class EmailAutoCompleteTextView extends AutoCompleteTextView {
   // Makes sure the drop-down width is copied from its anchor only on the first layout pass.
   private boolean dropDownWidthSet;
   // Holds a copy of the filter argument from the last setFilterString call that had one. Calls
   // with a null filter leave it unchanged, so after only setMaiBoxDomains it is null and matches
   // returns false.
   private String[] domains;

   public EmailAutoCompleteTextView(Context context) {
      super(context);
      AppMethodBeat.x(85000);
      this.dropDownWidthSet = false;
      this.init(context);
      AppMethodBeat.B(85000);
   }

   public EmailAutoCompleteTextView(Context context, AttributeSet attr) {
      super(context, attr);
      AppMethodBeat.x(85003);
      this.dropDownWidthSet = false;
      this.init(context);
      AppMethodBeat.B(85003);
   }

   public EmailAutoCompleteTextView(Context context, AttributeSet attr, int defStyle) {
      super(context, attr, defStyle);
      AppMethodBeat.x(85011);
      this.dropDownWidthSet = false;
      this.init(context);
      AppMethodBeat.B(85011);
   }

   private void init(Context context) {
      AppMethodBeat.x(85016);
      // With a threshold of 1, suggestions start after a single typed character.
      this.setThreshold(1);
      AppMethodBeat.B(85016);
   }

   public void setMaiBoxDomains(String[] domains) {
      AppMethodBeat.x(85020);
      // A null filter means the list holds only '@'-prefixed domains, and the domains field is
      // left as it was.
      this.setFilterString((String[])null, domains);
      AppMethodBeat.B(85020);
   }

   private void setAdapterString(String[] data) {
      AppMethodBeat.x(85078);
      // For null or empty data the existing adapter is kept, so suggestions from an earlier call
      // remain.
      if (data != null && data.length > 0) {
         SuggestionAdapter adapter = new SuggestionAdapter(this.getContext(), R.layout.norlatix_email_auto_complete_item, data);
         this.setAdapter(adapter);
      }
      AppMethodBeat.B(85078);
   }

   public void setFilterString(String[] filter, String[] domains) {
      AppMethodBeat.x(85058);
      // A null domains array returns before anything changes, even when a filter is supplied.
      if (domains == null) {
         AppMethodBeat.B(85058);
         return;
      }

      int domainsLength = domains.length;
      int filterLength;
      if (filter != null) {
         filterLength = filter.length;
         this.domains = new String[filterLength];
         System.arraycopy(filter, 0, this.domains, 0, filterLength);
         domainsLength += filterLength;
      }

      // The list holds the domains first, then the filter entries. For example, domains
      // {"gmail.com", "@qq.com"} with filter {"abc"} gives {"@gmail.com", "@qq.com", "abc"}, which
      // has length 3.
      String[] all = new String[domainsLength];

      int index;
      for(index = 0; index < domains.length; ++index) {
         String str = domains[index];
         // Each domain entry must be non-null; a null entry throws at startsWith.
         if (!str.startsWith("@")) {
            all[index] = "@" + str;
         } else {
            all[index] = str;
         }
      }

      // the filter entries follow the domains
      for(filterLength = 0; index < domainsLength; ++filterLength) {
         // filterLength is reused as the read position in filter, starting at 0, while index
         // continues after the domains. When filter is null, index already equals domainsLength,
         // so filter is never read.
         all[index] = filter[filterLength];
         ++index;
      }

      this.setAdapterString(all);
      AppMethodBeat.B(85058);
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      AppMethodBeat.x(85069);
      super.onLayout(changed, left, top, right, bottom);
      if (!this.dropDownWidthSet) {
         this.dropDownWidthSet = true;
         // Because the flag is set before the lookup, a missing anchor view leaves the width
         // unchanged and the lookup is not retried on later layouts.
         int parentId = this.getDropDownAnchor();
         View v = this.getRootView().findViewById(parentId);
         if (v != null) {
            this.setDropDownWidth(v.getWidth());
         }
      }
      AppMethodBeat.B(85069);
   }

   // Returns true when any stored filter entry starts with text. Empty text therefore matches as
   // soon as at least one entry exists.
   public boolean matches(String text) {
      AppMethodBeat.x(85137);
      String[] domains = this.domains;
      if (domains == null) {
         AppMethodBeat.B(85137);
         return false;
      }

      for (String domain : domains) {
         if (domain.startsWith(text)) {
            AppMethodBeat.B(85137);
            return true;
         }
      }

      AppMethodBeat.B(85137);
      return false;
   }

   @Override
   protected void performFiltering(CharSequence text, int keyCode) {
      AppMethodBeat.x(85123);
      String s = text.toString();
      if (this.matches(s)) {
         super.performFiltering(text, keyCode);
         AppMethodBeat.B(85123);
         return;
      }

      // For example, "alice" has no '@' and is all word characters, so the list is filtered by "@"
      // and every domain is shown. "al.ice" fails the pattern, so the drop-down closes. "alice@g"
      // is filtered by "@g".
      int index = s.indexOf("@");
      if (index == -1) {
         if (s.matches("^[a-zA-Z0-9_]+$")) {
            super.performFiltering("@", keyCode);
         } else {
            this.dismissDropDown();
         }
      } else {
         super.performFiltering(s.substring(index), keyCode);
      }

      AppMethodBeat.B(85123);
   }

   @Override
   protected void replaceText(CharSequence text) {
      AppMethodBeat.x(85102);
      String s = this.getText().toString();
      if (!TextUtils.isEmpty(text) && text.toString().startsWith(s)) {
         super.replaceText(text);
         AppMethodBeat.B(85102);
         return;
      }

      int index = s.indexOf("@");
      if (index != -1) {
         s = s.substring(0, index);
      }

      super.replaceText(s + text);
      AppMethodBeat.B(85102);
   }

   private class SuggestionAdapter extends ArrayAdapter<String> {
      public SuggestionAdapter(Context context, int resource, String[] objects) {
         super(context, resource, objects);
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         AppMethodBeat.x(84982);
         View view = convertView;
         if (convertView == null) {
            view = LayoutInflater.from(this.getContext()).inflate(R.layout.norlatix_email_auto_complete_item, (ViewGroup)null);
         }

         TextView addressText = view.findViewById(R.id.address);
         String text = EmailAutoCompleteTextView.this.getText().toString();
         String str = (String)this.getItem(position);
         // Uses the same rule as replaceText, so each row shows exactly the text that choosing it
         // would insert.
         if (!TextUtils.isEmpty(str) && str.startsWith(text)) {
            addressText.setText(str);
            AppMethodBeat.B(84982);
            return addressText;
         }

         int index = text.indexOf("@");
         if (index != -1) {
            text = text.substring(0, index);
         }

         addressText.setText(text + (String)this.getItem(position));
         AppMethodBeat.B(84982);
         return addressText;
      }
   }
}
