/*
 * Holds one card photo chosen for addition, taken either from a local file or downloaded from two
 * remote addresses with a token. A local item decodes and rotates its image in the constructor,
 * filling only frontImage. A network item starts a background download in its constructor. When
 * both bitmaps arrive they fill frontImage and backImage, and the callback's onLoaded runs on the
 * main thread. Parceling keeps the source plus the path or the token and addresses, never bitmaps.
 */
package com.xiaomi.jr.card.add;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiaomi.jr.card.utils.CardImageUtils;
import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;

import java.util.ArrayList;

@SuppressLint("ParcelCreator")
class CardAdditionChooseItem extends CardAdditionItem {
    public enum ItemSource {
        FROM_LOCAL,
        FROM_NETWORK
    }

    /**
     * Decides which fields are set and parceled: localPath for FROM_LOCAL, token and both URLs for
     * FROM_NETWORK.
     */
    private final ItemSource itemSource; // 是本地图片还是远端图片
    private String localPath; // 本地照片路径
    private String token;       // 远端照片下载所需token
    private String frontUrl, backUrl;    // 远端照片下载地址
    /**
     * Both stay null until loading succeeds, and a local item never sets backImage.
     */
    public Bitmap frontImage, backImage;    // 已加载的图片

    public CardAdditionChooseItem(@NonNull Context context, @NonNull String token, @NonNull String frontUrl, @NonNull String backUrl, Callback callback) {
        this.token = token;
        this.frontUrl = frontUrl;
        this.backUrl = backUrl;
        itemSource = ItemSource.FROM_NETWORK;

        // load images in background thread
        loadImages(context, callback);
    }

    public CardAdditionChooseItem(@NonNull String localPath) {
        itemSource = ItemSource.FROM_LOCAL;
        this.localPath = localPath;

        decodeLocalImage();
    }

    protected CardAdditionChooseItem(Parcel in) {
        // Reads in the same order writeToParcel writes, with the enum name first. A network item
        // gets no images here, because no context or callback is at hand, until loadImages is
        // called again.
        itemSource = ItemSource.valueOf(in.readString());
        if (itemSource == ItemSource.FROM_LOCAL) {
            localPath = in.readString();
            decodeLocalImage();
        } else {
            token = in.readString();
            frontUrl = in.readString();
            backUrl = in.readString();
        }
    }

    @Override
    int getItemType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stored as the constant's name so the parcel constructor can rebuild it with valueOf.
        dest.writeString(itemSource.name());
        if (itemSource == ItemSource.FROM_LOCAL) {
            dest.writeString(localPath);
        } else {
            dest.writeString(token);
            dest.writeString(frontUrl);
            dest.writeString(backUrl);
        }
    }

    private void decodeLocalImage() {
        // A null or empty path leaves frontImage null.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        Bitmap frontImage = BitmapFactory.decodeFile(localPath);
        if (frontImage != null) {
            // Only a non-zero angle costs a second bitmap. For example, 90 turns a 4000x3000
            // decode into 3000x4000. The unrotated bitmap is recycled only after the rotated one
            // exists.
            int rotateAngle = BitmapUtils.readImageDegree(localPath);
            if (rotateAngle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotateAngle);
                Bitmap rotatedBitmap = Bitmap.createBitmap(frontImage, 0, 0, frontImage.getWidth(), frontImage.getHeight(), matrix, false);
                frontImage.recycle();
                frontImage = rotatedBitmap;
            }
            this.frontImage = frontImage;
        }
    }

    private ArrayList loadNetworkImages(Context context) throws Exception {
        ArrayList bitmaps = new ArrayList();
        // The two downloads run one after the other on the worker thread and use the same token.
        byte[] frontImage = CardImageUtils.downloadImage(context, frontUrl, token);
        byte[] backImage = CardImageUtils.downloadImage(context, backUrl, token);
        Bitmap frontImageDecode = BitmapFactory.decodeByteArray(frontImage, 0, frontImage.length);
        Bitmap backImageDecode = BitmapFactory.decodeByteArray(backImage, 0, backImage.length);

        boolean addFrontSucceed = bitmaps.add(frontImageDecode);
        boolean addBackSucceed = bitmaps.add(backImageDecode);
        return addFrontSucceed && addBackSucceed ? bitmaps : null;
    }

    private void onImagesLoaded(Callback callback, ArrayList result) {
        // Any result other than a two-element list leaves both images unchanged and skips
        // onLoaded.
        if (result == null || result.size() != 2) {
            return;
        }

        frontImage = (Bitmap) result.get(0);
        backImage = (Bitmap) result.get(1);

        // Posted so onLoaded runs on the main thread, after both fields are set.
        ThreadUtils.postToMain(callback::onLoaded);
    }

    public void loadImages(@NonNull Context context, com.xiaomi.jr.card.add.CardAdditionChooseItem.Callback callback) {
        // Runs loadNetworkImages off the calling thread and hands its list to onImagesLoaded.
        ThreadUtils.executeWithCallback(() -> CardAdditionChooseItem.this.loadNetworkImages(context), result -> CardAdditionChooseItem.this.onImagesLoaded(callback, result));
    }

    public interface Callback {
        void onLoaded();
    }

    public static final Parcelable.Creator<CardAdditionChooseItem> CREATOR
            = new Parcelable.Creator<CardAdditionChooseItem>() {
        @Override
        public CardAdditionChooseItem createFromParcel(android.os.Parcel in) {
            return new CardAdditionChooseItem(in);
        }

        @Override
        public CardAdditionChooseItem[] newArray(int size) {
            return new CardAdditionChooseItem[size];
        }
    };
}
