/*
 * Shows one party of a trade: an avatar, a merchant name and an optional extra line, taken from a
 * TextTriple's first, second and third texts. Child views are found in onFinishInflate, so setData
 * works only after inflation.
 */
package com.norlatix.wallet.ui.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.common.data.Image;
import com.norlatix.wallet.data.TextTriple;
import com.norlatix.wallet.platform.R;

import imaging.BitmapUtils;

public class TradeInfoOneTrader extends LinearLayout {
    private ImageView iconView;
    private TextView merchantNameView;
    private TextView extraInfoView;
    private Drawable defaultIcon;
    private Context context;

    public TradeInfoOneTrader(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // setDefaultIcon can replace this drawable, and that must happen before setData for the
        // new icon to be used.
        defaultIcon = getResources().getDrawable(R.drawable.norlatix_default_icon);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iconView = findViewById(R.id.icon);
        merchantNameView = findViewById(R.id.merchant_name);
        extraInfoView = findViewById(R.id.extra_info);
    }

    public void setData(TextTriple data) {
        merchantNameView.setText(data.secondText);

        if (!TextUtils.isEmpty(data.thirdText)) {
            extraInfoView.setVisibility(VISIBLE);
            extraInfoView.setText(data.thirdText);
        } else {
            extraInfoView.setVisibility(GONE);
        }

        // Without an image source, the fallback bitmap is passed through BitmapUtils.transform,
        // while a loaded image goes through AvatarTransform.
        if (TextUtils.isEmpty(data.firstText)) {
            // defaultIcon must be a BitmapDrawable at this point, because it is cast here.
            Bitmap bitmap = ((BitmapDrawable)defaultIcon).getBitmap();
            iconView.setImageBitmap(BitmapUtils.transform(context, bitmap));
        } else {
            Image.with(context)
                .load(data.firstText, true)
                .placeholder(defaultIcon)
                .transform(new Image.AvatarTransform(context))
                .into(iconView);
        }
    }

    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
    }
}
