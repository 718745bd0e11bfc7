/*
 * Provides a title bar that inflates a fixed layout holding a left icon, a right icon and a title,
 * then caches the three child views. The setters later change images, click handlers and text
 * through those cached views. The layout must contain the ids left, right and title; otherwise the
 * cached fields are null and every setter touching them throws a NullPointerException.
 */
package com.norlatix.wallet.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class CustomActionBar extends FrameLayout {
   private ImageView leftImage;
   private ImageView rightImage;
   private TextView title;

   public CustomActionBar(@NonNull Context context) {
    this(context, null);
   }

   public CustomActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public CustomActionBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      AppMethodBeat.x(84924);
      ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.norlatix_pub_custom_action_bar, this);
      this.leftImage = this.findViewById(R.id.left);
      this.rightImage = this.findViewById(R.id.right);
      this.title = this.findViewById(R.id.title);
      AppMethodBeat.B(84924);
   }

   /**
    * Replaces the icon and its click handler together, so a caller that only wants a new icon must
    * pass the listener again.
    */
   public void setLeftImage(int resId, View.OnClickListener listener) {
      AppMethodBeat.x(84929);
      this.leftImage.setImageResource(resId);
      this.leftImage.setOnClickListener(listener);
      AppMethodBeat.B(84929);
   }

   public void setRightImage(int resId, View.OnClickListener listener) {
      AppMethodBeat.x(84933);
      this.rightImage.setImageResource(resId);
      this.rightImage.setOnClickListener(listener);
      AppMethodBeat.B(84933);
   }

   /**
    * Two overloads are needed because TextView resolves a resource id as a string resource, while
    * a String is shown exactly as given.
    */
   public void setTitle(String title) {
      AppMethodBeat.x(84936);
      this.title.setText(title);
      AppMethodBeat.B(84936);
   }

   public void setTitle(int resId) {
      AppMethodBeat.x(84941);
      this.title.setText(resId);
      AppMethodBeat.B(84941);
   }

   /**
    * Exposes the image views directly for changes the setters do not cover, such as visibility or
    * padding.
    */
   public ImageView getLeftImageView() {
      return this.leftImage;
   }

   public ImageView getRightImageView() {
      return this.rightImage;
   }
}
