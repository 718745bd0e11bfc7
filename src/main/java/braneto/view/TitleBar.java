/*
 * Builds a title bar from one inflated layout with a left icon, a logo, a title, and a right slot
 * that shows either an icon or a text. The constructor reads the left icon, the right icon and the
 * title size from attributes. Setters then swap icons, listeners and text at run time. The calls
 * that show the right text hide the right icon, and showRight(true) hides the text, so each call
 * that changes the slot leaves at most one of the two visible.
 */
package braneto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.selrerio.apm.trace.core.AppMethodBeat;


import braneto.v6.R;

/**
 * 标题栏 包含title logo 左 右图标 右侧文字等设置
 * 1.左右按钮是否可视
 */
public class TitleBar extends FrameLayout {

    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView logoImage;
    private TextView titleText;
    private TextView rightText;

    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(43929);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Miui_Title_Bar, defStyleAttr, 0);
        // -1 marks a value as absent, so the matching step below is skipped. When attributes are
        // read, the left icon defaults to the return drawable, so it is set even if the layout
        // names none.
        int leftImgId = -1;
        int rightImgId = -1;
        int textSize = -1;
        if (ta != null) {
            leftImgId = ta.getResourceId(R.styleable.Miui_Title_Bar_leftImg, R.drawable.miui_pub_action_bar_return);
            rightImgId = ta.getResourceId(R.styleable.Miui_Title_Bar_rightImg, -1);
            textSize = ta.getDimensionPixelSize(R.styleable.Miui_Title_Bar_textSize, -1);
            ta.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View titleParent = inflater.inflate(R.layout.miui_title_bar, this, true);
        this.leftImage = (ImageView)titleParent.findViewById(R.id.left);
        this.rightImage = (ImageView)titleParent.findViewById(R.id.right);
        this.logoImage = (ImageView)titleParent.findViewById(R.id.logo);
        this.titleText = (TextView)titleParent.findViewById(R.id.title);
        this.rightText = (TextView) titleParent.findViewById(R.id.right_text);
        if (leftImgId != -1) {
            this.leftImage.setImageResource(leftImgId);
        }

        if (rightImgId != -1) {
            this.rightImage.setImageResource(rightImgId);
        }

        // For example, a textSize of 18sp at density 3 comes out of the array as 54, and the title
        // is then set to 54px.
        if (textSize != -1) {
            // getDimensionPixelSize already converted the value to pixels, so an sp unit would
            // scale it a second time.
            this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)textSize);
        }

        ViewHelper.setup(this.leftImage);
        AppMethodBeat.B(43929);
    }

    public void setLeftImageResource(int resId) {
        AppMethodBeat.x(43952);
        this.leftImage.setImageResource(resId);
        AppMethodBeat.B(43952);
    }

    public void setOnLeftClickListener(OnClickListener clickListener) {
        AppMethodBeat.x(43957);
        this.leftImage.setOnClickListener(clickListener);
        AppMethodBeat.B(43957);
    }

    public void setOnRightClickListener(OnClickListener clickListener) {
        AppMethodBeat.x(43958);
        this.rightImage.setOnClickListener(clickListener);
        AppMethodBeat.B(43958);
    }

    public void setRightImageContentDescription(String description) {
        AppMethodBeat.x(43954);
        this.rightImage.setContentDescription(description);
        AppMethodBeat.B(43954);
    }

    public void setRightImageResource(int resId) {
        AppMethodBeat.x(43953);
        this.rightImage.setImageResource(resId);
        AppMethodBeat.B(43953);
    }

    /**
     * Ids of 0 or less are ignored and the right slot is left unchanged; otherwise the text shows
     * and the right icon is removed from the layout.
     */
    public void setRightText(int textId) {
        AppMethodBeat.x(43966);
        if (textId > 0) {
            rightText.setText(textId);
            rightText.setVisibility(VISIBLE);
            rightImage.setVisibility(GONE);
        }
        AppMethodBeat.B(43966);
    }

    public void setRightText(String text) {
        AppMethodBeat.x(43970);
        // Null or empty text leaves both the right text and the right icon as they were.
        if (TextUtils.isEmpty(text)) {
            AppMethodBeat.B(43970);
            return;
        }
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightImage.setVisibility(GONE);
        AppMethodBeat.B(43970);
    }

    /**
     * This listener is separate from setOnRightClickListener, which reaches only the right icon; a
     * screen that switches between icon and text needs both set.
     */
    public void setRightTextOnClickedListener(OnClickListener onClickListener) {
        AppMethodBeat.x(43972);
        rightText.setOnClickListener(onClickListener);
        AppMethodBeat.B(43972);
    }

    public void setTitle(String title) {
        AppMethodBeat.x(43945);
        this.titleText.setText(title);
        AppMethodBeat.B(43945);
    }

    public void showLogo(boolean visible) {
        AppMethodBeat.x(43937);
        this.logoImage.setVisibility(visible ? VISIBLE : GONE);
        AppMethodBeat.B(43937);
    }

    public void showRight(boolean visible) {
        AppMethodBeat.x(43943);
        // Hiding the icon leaves the right text as it is, while showing the icon always hides the
        // text.
        this.rightImage.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            this.rightText.setVisibility(GONE);
        }
        AppMethodBeat.B(43943);
    }

    public void setTitle(@StringRes int id) {
        AppMethodBeat.x(43948);
        this.titleText.setText(id);
        AppMethodBeat.B(43948);
    }

    /**
     * Returns the live title view, so changes made through it, such as color, show directly.
     */
    public TextView getTitleView() {
        return this.titleText;
    }
}
