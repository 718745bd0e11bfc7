/*
 * Renders one transfer recipient row: a name, an account line and an avatar. The avatar is loaded
 * from a URL, or is a transformed default icon when the URL is empty. bind looks up the children
 * and must run before rebind. rebind fills them from a TransferUserItem and can run again for each
 * new item.
 */
package com.norlatix.transfer.ui.item;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Image;
import com.norlatix.transfer.R;
import com.norlatix.transfer.data.TransferUserItem;

import imaging.BitmapUtils;

public class TransferUserListItem extends LinearLayout {
    private ImageView avatarView;
    private TextView nameView;
    private TextView accountView;

    private Context context;
    /**
     * Loaded once in the constructor. It is the avatar when there is no URL, and the placeholder
     * while a URL loads.
     */
    private Drawable defaultAvatar;

    public TransferUserListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(51952);
        this.context = context;
        initDefaultAvatar();
        AppMethodBeat.B(51952);
    }

    private void initDefaultAvatar() {
        AppMethodBeat.x(51955);
        defaultAvatar = getResources().getDrawable(R.drawable.norlatix_default_icon);
        AppMethodBeat.B(51955);
    }

    public void bind() {
        AppMethodBeat.x(51963);
        avatarView = findViewById(R.id.img);
        nameView = findViewById(R.id.name);
        accountView = findViewById(R.id.account);
        AppMethodBeat.B(51963);
    }

    public void rebind(TransferUserItem item) {
        AppMethodBeat.x(51986);
        nameView.setText(item.mTransferUserName);
        // Formats the item's account id field into the account string resource.
        accountView.setText(getResources().getString(R.string.norlatix_transfer_item_account, item.mTransferXiaomiId));
        // A null or empty URL uses the local icon. The cast expects that drawable resource to be a
        // BitmapDrawable.
        if (TextUtils.isEmpty(item.mPhotoUrl)) {
            avatarView.setImageBitmap(BitmapUtils.transform(context, ((BitmapDrawable)defaultAvatar).getBitmap()));
        } else {
            // A remote avatar shows the default icon until the image arrives, then applies the
            // avatar transform.
            Image.with(context).load(item.mPhotoUrl, true)
                    .placeholder(defaultAvatar)
                    .transform(new Image.AvatarTransform(context))
                    .into(avatarView)
                    ;
        }
        AppMethodBeat.B(51986);
    }
}
