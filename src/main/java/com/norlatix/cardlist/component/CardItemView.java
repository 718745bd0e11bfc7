/*
 * Renders one bank card: a background card face, the bank name, card type, logo and tail number,
 * with the tail number and three other text views in a digit typeface. The constructor inflates
 * the layout and caches the child views once, and bindData then fills them from a CardInfo. The
 * card face comes from a bundled resource array when the card's face index points into it.
 * Otherwise it comes from a remote image when a face URL is set, and otherwise from the array's
 * first entry.
 */
package com.norlatix.cardlist.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.cardlist.data.CardInfo;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.common.data.Image;

/**
 * View for card item in card list
 */
public class CardItemView extends FrameLayout {

    private TextView nameView;

    private TextView typeView;

    private ImageView logoView;

    private TextView numberView;

    public CardItemView(@NonNull Context context) {
        this(context, null);
    }

    public CardItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors end here, with -1 as defStyleAttr, so initView runs once for every
     * instance.
     */
    public CardItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        AppMethodBeat.x(81370);

        initView(context);

        AppMethodBeat.B(81370);
    }

    /**
     * Each card fills the parent width and has the fixed height norlatix_card_item_height.
     */
    private void initView(Context context) {
        AppMethodBeat.x(81393);

        // With attachToRoot true, the returned view is this FrameLayout itself, so the lookups
        // below search the newly inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.norlatix_card_item, this, true);
        // Setting the params here replaces any earlier params. This gives cards built in code,
        // such as those made by CardListDetailStatusLayout, full width and the fixed card height.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.norlatix_card_item_height)));


        logoView = root.findViewById(R.id.bank_logo);
        nameView = root.findViewById(R.id.bank_name);
        typeView = root.findViewById(R.id.bank_type);
        numberView = root.findViewById(R.id.tail_number);

        TextView one = root.findViewById(R.id.one);
        TextView two = root.findViewById(R.id.two);
        TextView three = root.findViewById(R.id.three);

        // One typeface is loaded and shared by the tail number and the three views one, two and
        // three.
        Typeface typeface = MiuiDigitFontManager.getTypeface(getContext(),
                MiuiDigitFontManager.DigitType.FARRINGTON.toInt());
        numberView.setTypeface(typeface);
        one.setTypeface(typeface);
        two.setTypeface(typeface);
        three.setTypeface(typeface);

        AppMethodBeat.B(81393);
    }

    /**
     * info must not be null, because each getter is called on it. The logo and a remote card face
     * load through Image, so they can appear after this method returns.
     */
    public void bindData(final CardInfo info) {
        AppMethodBeat.x(81408);

        setCardFace(info);

        nameView.setText(info.getBankName());
        numberView.setText(info.getTailNo());
        typeView.setText(info.getCardTypeName(getContext()));
        Image.with(getContext()).load(info.getLogoUrl()).into(logoView);

        Log.d("CardItemView", "bind data finish");
        AppMethodBeat.B(81408);
    }

    private void setCardFace(final CardInfo info) {
        AppMethodBeat.x(81434);

        TypedArray array = getResources()
                .obtainTypedArray(R.array.cardFace);
        // The index is one-based, and 0 or a negative value means there is no bundled face.
        int index = info.getCardFaceIndex();
        Log.d("CardItemView", "card face index: " + index);
        // Example: with 5 faces in the array, index 3 uses entry 2, while index 6 falls through to
        // the URL check.
        if (index > 0 && index <= array.length()) {
            setBackgroundResource(array.getResourceId(index - 1, 0));
        } else if (!TextUtils.isEmpty(info.getCardFaceUrl())) {
            // The first face in the array serves as placeholder and error image. The array is read
            // here, while the request is built, before recycle below, so the callbacks only use
            // the drawables handed to them.
            Image.with(getContext())
                    .load(info.getCardFaceUrl())
                    .placeholder(array.getDrawable(0))
                    .error(array.getDrawable(0))
                    .intoListener(new Image.LoadListener() {
                        @Override
                        public void onLoadSuccess(Drawable resource) {
                            AppMethodBeat.x(81342);
                            Log.d("CardItemView", "load card face success: " + resource);
                            setBackground(resource);
                            // Only level 2 cards get a left inset equal to the shadow width, and
                            // only while the loaded face is shown. The other three paddings are
                            // kept.
                            if (info.getCardLevel() == 2) {
                                int padding = getResources()
                                        .getDimensionPixelOffset(R.dimen.norlatix_card_face_shadow_width);
                                setPadding(padding, getPaddingTop(),
                                        getPaddingRight(), getPaddingBottom());
                            }
                            AppMethodBeat.B(81342);
                        }

                        @Override
                        public void onLoadFailed(Drawable placeHolder) {
                            AppMethodBeat.x(81347);
                            Log.d("CardItemView", "load card face failed");
                            // The inset is reset to 0 so that the shadow inset applies only to a
                            // successfully loaded face.
                            if (info.getCardLevel() == 2) {
                                setPadding(0, getPaddingTop(),
                                        getPaddingRight(), getPaddingBottom());
                            }
                            setBackground(placeHolder);
                            AppMethodBeat.B(81347);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeHolder) {
                            AppMethodBeat.x(81324);
                            Log.d("CardItemView", "start load card face");
                            // A load start also clears the level 2 inset, so a view rebound to a
                            // new URL does not keep the earlier inset while the placeholder shows.
                            if (info.getCardLevel() == 2) {
                                setPadding(0, getPaddingTop(),
                                        getPaddingRight(), getPaddingBottom());
                            }
                            setBackground(placeHolder);
                            AppMethodBeat.B(81324);
                        }
                    });
        } else {
            // With no valid index and no URL, the first face in the array is the default
            // background.
            setBackground(array.getDrawable(0));
        }
        // The array is recycled only after every read above, and it must not be used after this
        // line.
        array.recycle();

        AppMethodBeat.B(81434);
    }
}
