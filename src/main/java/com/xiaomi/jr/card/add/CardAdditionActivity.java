/*
 * onCreate reads the form kind and any card passed in, then builds text cells for the card's
 * fields. Cards other than ID cards also get a horizontal photo strip whose last item is an add
 * tile while more photos fit. save copies the cells back into the info object, encrypts the info
 * and every image with the card's secret key, and enqueues an add call when no card id is known
 * and an edit call otherwise. The server's answer either finishes the form or shows a toast and
 * allows another try.
 */
package com.xiaomi.jr.card.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.list.CardFolderListBaseActivity;
import com.xiaomi.jr.card.model.CardSummary;
import com.xiaomi.jr.card.model.IdCardCommentInfo;
import com.xiaomi.jr.card.model.OtherCardCommentInfo;
import com.xiaomi.jr.card.view.CardEditCell;
import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.UriPathUtils;
import com.xiaomi.jr.http.model.ApiResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cardfolder.SafeStore;
import cardapi.CardRequestFactory;
import cardapi.CardService;
import crypto.CipherUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The card form: adds or edits an ID card (its info read from the card by OCR, its two sides
 * captured by the detect screens), adds or edits another card (its info typed in, its photos
 * taken or picked), or shows a card's info (DETAIL). The info and photos go to the server
 * encrypted with the card's secret key; a new secret key goes along wrapped with the user's card
 * key. A saved card refreshes the card list and ends the form with RESULT_OK.
 */
public class CardAdditionActivity extends com.miui.supportlite.app.Activity {
    /**
     * DETAIL shows the cells as copy-only and hides the save button; it counts as an ID card only
     * when a passed summary says so.
     */
    public enum InfoType {
        ADD_ID, EDIT_ID, ADD_OTHER, EDIT_OTHER, DETAIL
    }

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    /**
     * Limits the strip's length with the add tile included: with 3 photos and the tile, a fourth
     * photo pushes the tile out, leaving 4 photos and no way to add more until one is closed.
     */
    private static final int MAX_IMAGES = 4;

    private InfoType infoType;
    private CardSummary summary;
    private IdCardCommentInfo idCardInfo;
    private OtherCardCommentInfo otherCardInfo;
    private String cardId;
    /**
     * Holds only the text cells, in the order buildCells adds them; save reads them back by that
     * position.
     */
    private final List<CardEditCell> cells = new ArrayList<>();
    private final ArrayList<CardAdditionItem> images = new ArrayList<>();
    private CardAdditionAdapter adapter;
    /**
     * Blocks a second submit while a call is out; only a failure clears it, since success finishes
     * the activity.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_addition);
        Intent intent = getIntent();
        // A missing form kind falls back to adding another card.
        infoType = (InfoType) intent.getSerializableExtra("key_card_type");
        if (infoType == null) {
            infoType = InfoType.ADD_OTHER;
        }
        // A card from the list brings its id and the info for its kind; a bare IdCardCommentInfo
        // only fills in the ID card fields.
        Object info = intent.getParcelableExtra("key_card_info");
        if (info instanceof CardSummary) {
            summary = (CardSummary) info;
            cardId = summary.credentialId;
            idCardInfo = summary.isIdCard() ? summary.getIdCardInfo() : null;
            otherCardInfo = summary.isIdCard() ? null : summary.getOtherCardInfo();
        } else if (info instanceof IdCardCommentInfo) {
            idCardInfo = (IdCardCommentInfo) info;
        }
        // The id extra is read only when no summary gave one; with neither, save adds a new card.
        if (cardId == null) {
            cardId = intent.getStringExtra("key_card_id");
        }
        // Each branch leaves an info object for the current kind, so buildCells and save never
        // meet null.
        if (isIdCard() && idCardInfo == null) {
            idCardInfo = new IdCardCommentInfo();
        }
        if (!isIdCard() && otherCardInfo == null) {
            otherCardInfo = new OtherCardCommentInfo();
        }
        setTitle(infoType == InfoType.DETAIL ? R.string.card_addition_title_detail
                : infoType == InfoType.ADD_ID || infoType == InfoType.ADD_OTHER
                ? R.string.card_addition_title_add : R.string.card_addition_title_edit);
        buildCells((ViewGroup) findViewById(R.id.card_info_container));

        RecyclerView imageList = findViewById(R.id.card_image_list);
        Button saveButton = findViewById(R.id.save_button);
        // Only other cards get the photo strip, which starts with just the add tile; ID card
        // photos come from SafeStore in collectImages.
        if (infoType == InfoType.ADD_OTHER || infoType == InfoType.EDIT_OTHER) {
            images.add(new CardAdditionAddItem());
            adapter = new CardAdditionAdapter(images);
            adapter.setOnItemClickListener(this::onImageItemClick);
            imageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            imageList.setAdapter(adapter);
        } else {
            imageList.setVisibility(View.GONE);
        }
        if (infoType == InfoType.DETAIL) {
            saveButton.setVisibility(View.GONE);
        } else {
            saveButton.setOnClickListener(v -> save());
        }
    }

    private boolean isIdCard() {
        return infoType == InfoType.ADD_ID || infoType == InfoType.EDIT_ID
                || (infoType == InfoType.DETAIL && summary != null && summary.isIdCard());
    }

    private void buildCells(ViewGroup container) {
        // Editable forms use text and button cells; DETAIL makes every cell copy-only.
        CardEditCell.CellType edit = infoType == InfoType.DETAIL ? CardEditCell.CellType.COPY : CardEditCell.CellType.EDIT;
        CardEditCell.CellType date = infoType == InfoType.DETAIL ? CardEditCell.CellType.COPY : CardEditCell.CellType.BUTTON;
        if (isIdCard()) {
            addCell(container, R.string.card_addition_name, idCardInfo.name, edit, 20, CardEditCell.InputType.CHINESE);
            addCell(container, R.string.card_addition_id_no, idCardInfo.citizenIdNo, edit, 18, CardEditCell.InputType.LETTER_DIGIT);
            addCell(container, R.string.card_addition_address, idCardInfo.address, edit, 60, CardEditCell.InputType.CHINESE_DIGIT);
            addCell(container, R.string.card_addition_authority, idCardInfo.issuingAuthority, edit, 30, null);
            // Date cells write their text straight into idCardInfo through the listener rather
            // than being read back in save.
            addDateCell(container, R.string.card_addition_valid_from, idCardInfo.validPeriodFrom, date,
                    text -> idCardInfo.validPeriodFrom = text);
            addDateCell(container, R.string.card_addition_valid_to, idCardInfo.validPeriodTo, date,
                    text -> idCardInfo.validPeriodTo = text);
        } else {
            addCell(container, R.string.card_addition_card_name, otherCardInfo.cardName, edit, 20, null);
            addCell(container, R.string.card_addition_name, otherCardInfo.name, edit, 20, null);
            addCell(container, R.string.card_addition_card_no, otherCardInfo.cardNo, edit, 30, CardEditCell.InputType.LETTER_DIGIT);
            addCell(container, R.string.card_addition_comment, otherCardInfo.comment, edit, 60, null);
        }
    }

    private void addCell(ViewGroup container, int title, String content, CardEditCell.CellType type, int maxLength,
            CardEditCell.InputType inputType) {
        CardEditCell cell = new CardEditCell(this, getString(title), content, getString(title), type, null, maxLength);
        if (inputType != null) {
            cell.setInputType(inputType);
        }
        cells.add(cell);
        container.addView(cell);
    }

    /**
     * Date cells are not added to cells, so the indexes used in save count text cells only.
     */
    private void addDateCell(ViewGroup container, int title, String content, CardEditCell.CellType type,
            CardEditCell.TextListener listener) {
        CardEditCell cell = new CardEditCell(this, getString(title), content, null, type, listener, 10);
        container.addView(cell);
    }

    /**
     * Closing removes that photo and puts the add tile back if the strip was full; any other click
     * opens the source chooser.
     */
    private void onImageItemClick(View view, int position) {
        if (view.getId() == R.id.close) {
            images.remove(position);
            if (!(images.get(images.size() - 1) instanceof CardAdditionAddItem)) {
                images.add(new CardAdditionAddItem());
            }
            adapter.notifyDataSetChanged();
        } else {
            new CardAdditionBottomSheetDialog().show(getSupportFragmentManager(), "card_addition_source",
                    this::onSourceChosen, R.layout.card_addition_source_dialog);
        }
    }

    private void onSourceChosen(int resId) {
        if (resId == R.id.from_camera) {
            // ACTION_IMAGE_CAPTURE with no output file returns only a small bitmap in the "data"
            // extra, which onActivityResult handles.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else if (resId == R.id.from_album) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            path = UriPathUtils.getPath(this, data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            // The camera bitmap goes to a time-named JPEG in the cache folder, so both sources
            // reach addImage as a file path.
            File file = new File(getCacheDir(), "card_photo_" + System.currentTimeMillis() + ".jpg");
            FileUtils.writeBytes(file, BitmapUtils.bitmapToJpegBytes((Bitmap) data.getExtras().get("data")));
            path = file.getAbsolutePath();
        }
        if (path != null) {
            addImage(path);
        }
    }

    private void addImage(String path) {
        CardAdditionChooseItem item = new CardAdditionChooseItem(path);
        // A file that yields no bitmap, or a strip with no add tile left, adds nothing.
        if (item.frontImage == null || !(images.get(images.size() - 1) instanceof CardAdditionAddItem)) {
            return;
        }
        // The photo goes in before the tile; trimming the tail drops the tile once the strip
        // passes MAX_IMAGES.
        images.add(images.size() - 1, item);
        if (images.size() > MAX_IMAGES) {
            images.remove(images.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    private void save() {
        if (saving) {
            return;
        }
        // Cells are read in buildCells order: four for an ID card and four for another card, and
        // only another card requires a card name.
        int i = 0;
        if (isIdCard()) {
            idCardInfo.name = cells.get(i++).getRightText();
            idCardInfo.citizenIdNo = cells.get(i++).getRightText();
            idCardInfo.address = cells.get(i++).getRightText();
            idCardInfo.issuingAuthority = cells.get(i).getRightText();
        } else {
            otherCardInfo.cardName = cells.get(i++).getRightText();
            otherCardInfo.name = cells.get(i++).getRightText();
            otherCardInfo.cardNo = cells.get(i++).getRightText();
            otherCardInfo.comment = cells.get(i).getRightText();
            if (TextUtils.isEmpty(otherCardInfo.cardName)) {
                Toast.makeText(this, R.string.card_addition_name_required, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        CardRequestFactory.CardRequestParams session = CardRequestFactory.create(this);
        // An existing card keeps its decrypted key; otherwise a new key is made and sent once as
        // the secretKey part, encrypted with session.key.
        String secretKey = summary != null ? summary.getDecryptedSecretKey() : null;
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (secretKey == null) {
            secretKey = CipherUtil.generateKey();
            parts.add(MultipartBody.Part.createFormData("secretKey", CipherUtil.encrypt(secretKey, session.key)));
        }
        for (Bitmap image : collectImages()) {
            byte[] bytes = CipherUtil.encrypt(BitmapUtils.bitmapToJpegBytes(image), secretKey);
            // Each image part is named img plus the count of parts so far: after a secretKey part
            // the two ID card sides are img1 and img2, and without one they are img0 and img1.
            parts.add(MultipartBody.Part.createFormData("img", "img" + parts.size(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), bytes)));
        }
        String commentInfo = isIdCard() ? idCardInfo.toEncryptedJson(secretKey) : otherCardInfo.toEncryptedJson(secretKey);
        String type = isIdCard() ? "id_card" : "other";
        // The channel comes from the intent, then from the summary, then falls back to "app".
        String channel = getIntent().getStringExtra("channel");
        if (channel == null) {
            channel = summary != null && summary.channel != null ? summary.channel : "app";
        }
        // No card id means a new card; otherwise the card is edited in place.
        Call<ApiResponse<CardSummary>> call = TextUtils.isEmpty(cardId)
                ? CardService.getInstance().addCard(session.request, commentInfo, parts, type, channel, 0)
                : CardService.getInstance().editCard(session.request, cardId, commentInfo, parts, type, channel);
        // The flag is set only once the call is built, so a failed field check above leaves save
        // open to retry.
        saving = true;
        call.enqueue(new Callback<ApiResponse<CardSummary>>() {
            @Override
            public void onResponse(Call<ApiResponse<CardSummary>> call, Response<ApiResponse<CardSummary>> response) {
                ApiResponse<CardSummary> body = response.body();
                // Success needs a body that reports it; any other answer passes on the server's
                // message, or null for the default text.
                if (body != null && body.isSuccess()) {
                    onSaved();
                } else {
                    onSaveFailed(body != null ? body.getMessage() : null);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<CardSummary>> call, Throwable t) {
                onSaveFailed(t.getMessage());
            }
        });
    }

    /** The ID card's two sides as the detect screens kept them, or the photos chosen here. */
    private List<Bitmap> collectImages() {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (isIdCard()) {
            Bitmap front = SafeStore.loadBitmap("key_info_image_card_front", null);
            Bitmap back = SafeStore.loadBitmap("key_info_image_card_back", null);
            if (front != null && back != null) {
                bitmaps.add(front);
                bitmaps.add(back);
            }
        } else {
            for (CardAdditionItem item : images) {
                if (item instanceof CardAdditionChooseItem && ((CardAdditionChooseItem) item).frontImage != null) {
                    bitmaps.add(((CardAdditionChooseItem) item).frontImage);
                }
            }
        }
        return bitmaps;
    }

    /**
     * saving stays set because the activity ends here; the broadcast tells the card list to
     * reload.
     */
    private void onSaved() {
        if (isFinishing()) {
            return;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent(CardFolderListBaseActivity.CARD_FOLDER_LIST_REFRESH_ACTION));
        setResult(RESULT_OK);
        finish();
    }

    private void onSaveFailed(String message) {
        // Cleared first so the user can submit again after the toast; the server's message is
        // shown, or the default failure text when it is empty.
        saving = false;
        if (isFinishing()) {
            return;
        }
        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.card_addition_save_failed) : message,
                Toast.LENGTH_SHORT).show();
    }

}
