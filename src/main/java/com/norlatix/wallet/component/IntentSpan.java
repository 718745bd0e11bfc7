/*
 * Creates a clickable link span that underlines its text in a given color resource. On click it
 * hands the URL to a registered listener or, if none is set, opens the URL through EntryManager
 * from the stored activity. The URL is opened only when java.net.URL can parse it; otherwise the
 * stack trace is printed and nothing opens. Every exit path of onClick reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.norlatix.wallet.component;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.net.MalformedURLException;
import java.net.URL;

public class IntentSpan extends ClickableSpan {
   private String text;
   private String url;
   private Activity activity;
   private IntentSpan.OnClickListener listener;
   private int colorRes;

   public IntentSpan(Activity activity, String text, String url, int colorRes) {
      this.activity = activity;
      this.text = text;
      this.url = url;
      this.colorRes = colorRes;
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View widget) {
      AppMethodBeat.x(85190);
      IntentSpan.OnClickListener listener = this.listener;
      // A registered listener takes priority, and in that path the URL is passed on without being
      // parsed first.
      if (listener != null) {
         listener.onClick(this.url);
         SensorsDataAutoTrackHelper.trackViewOnClick(widget);
         AppMethodBeat.B(85190);
         return;
      }

      // only open well-formed URLs
      try {
         // The parsed URL is discarded; constructing it only checks that the string is well
         // formed.
         new URL(this.url);
      } catch (MalformedURLException e) {
         e.printStackTrace();
         SensorsDataAutoTrackHelper.trackViewOnClick(widget);
         AppMethodBeat.B(85190);
         return;
      }

      EntryManager.getInstance().openUrlFromActivity("", this.activity, this.url, (Bundle) null, -1);
      SensorsDataAutoTrackHelper.trackViewOnClick(widget);
      AppMethodBeat.B(85190);
   }

   @Override
   public void updateDrawState(TextPaint ds) {
      AppMethodBeat.x(85170);
      ds.setUnderlineText(true);
      // colorRes must be a color resource id; it is resolved against the activity on every
      // draw-state update.
      ds.setColor(this.activity.getResources().getColor(this.colorRes));
      AppMethodBeat.B(85170);
   }

   public void setListener(IntentSpan.OnClickListener listener) {
      // Setting the listener to null restores the default behavior of opening the URL.
      this.listener = listener;
   }

   public interface OnClickListener {
      void onClick(String url);
   }
}
