/*
 * Runs an on-screen keyboard that lives in its own application-level window: it loads layout
 * groups, scales them to the screen, keeps one KeyboardView per group and attaches the current
 * one, with an optional top bar, to a container added through the WindowManager. Touch callbacks
 * arrive through onKeyDown, onKeySwap and onKeyUp, which draw a pressed state or a bubble popup
 * and then dispatch on the key code to text commit, delete, clear, layout switching or hiding.
 * Committed text must pass a count cap and a regex taken from the options, and then is either
 * recorded through the inherited recordKeyPress or offered to the KeyboardEventListener. Public
 * setters rewrite labels, positions, shuffling or themes on every layout in keyRows and then
 * refresh the current view, so the constructor must already have built keyRows and a current view.
 * Spoken announcements in Chinese or English follow each action when TalkBack and the preview
 * option are both on.
 */
package com.lorvatix.mobile.sipkeyboard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvatix.mobile.sipedit.TouchTimer;
import com.lorvatix.mobile.sipkeyboard.icon.KeyIcons;
import com.lorvatix.mobile.sipkeyboard.layout.KeyboardLayout2;
import com.lorvatix.mobile.sipkeyboard.layout.KeyboardLayoutLoader;
import com.lorvatix.mobile.sipkeyboard.style.KeyAppearance;
import com.lorvatix.mobile.sipkeyboard.style.KeyIdResolver;
import com.lorvatix.mobile.sipkeyboard.style.KeyLabelStyle;
import com.lorvatix.mobile.sipkeyboard.style.KeyTiming;
import com.lorvatix.mobile.sipkeyboard.style.KeyType;
import com.lorvatix.mobile.sipkeyboard.style.KeyboardLayout;
import com.lorvatix.mobile.sipkeyboard.style.LayoutType;
import com.lorvatix.mobile.sipkeyboard.view.BubbleView;
import com.lorvatix.mobile.sipkeyboard.view.KeyListener;
import com.lorvatix.mobile.sipkeyboard.view.KeyboardTopBarView;
import com.lorvatix.mobile.sipkeyboard.view.KeyboardView;
import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class SipKeyboardController extends SipCryptorWrapper
  implements KeyListener
{
  static int keySpacing = 8;
  private static final SparseArray<String> chineseMessages;
  private static final SparseArray<String> englishMessages;
  private final KeyIdResolver keyEventListener;
  private final AccessibilityManager accessibilityManager;
  /**
   * Layouts grouped by kind: the outer index is a group, the inner array holds that group's
   * layouts, and any group or slot may be null when loading skipped it, so every loop here checks
   * for null.
   */
  private KeyboardLayout[][] keyRows;
  /**
   * At most one view per layout group; views are created lazily in switchToKeyboardView and the
   * list is rebuilt from scratch by initCurrentView.
   */
  private ArrayList<KeyboardView> keyboardViews;
  private KeyboardView currentKeyboardView;
  private RelativeLayout popupContainer;
  LinearLayout keyboardContainer;
  private BubbleView popupView;
  private KeyboardTopBarView topBarView;
  private Context context;
  SipKeyboardOptions settings = new SipKeyboardOptions();
  
  KeyboardEventListener keyboardListener;
  
  boolean keyboardShown;
  
  /**
   * Extra space kept under the keyboard view, added both to its layout params and to the popup
   * window's height.
   */
  int bottomMargin = 0;

  /**
   * Returns {width, height} in pixels. Width is always the full screen width. In portrait the
   * height keeps the layout's aspect ratio, e.g. a 1080 px wide screen and ratio 0.5 give 540 px;
   * in landscape a 1080 px tall screen gives (1080 * 2) / 5 = 432 px whatever the ratio.
   */
  private int[] computeKeyboardSize(double aspectRatio)
  {
    AppMethodBeat.x(48697);
    int[] sizes = new int[2];
    int[] physical = TouchTimer.getScreenSize(this.context);
    
    sizes[1] = 0;
    sizes[0] = physical[0];
    if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      sizes[1] = ((int)(physical[0] * aspectRatio));
    } else {
      // landscape: two fifths of the screen height
      sizes[1] = ((physical[1] << 1) / 5);
    }
    AppMethodBeat.B(48697);
    return sizes;
  }

  /**
   * Turns DisorderType into shuffle flags through a lookup table: table value 1 shuffles digits,
   * symbols and letters, 2 only letters, 3 only digits, 4 none. Any other table value leaves every
   * layout's current flags unchanged.
   */
  private void applyDisorder(DisorderType disorderType)
  {
    AppMethodBeat.x(48962);
    switch (KeyTypeSwitchMaps.disorderTypeMap[disorderType.ordinal()])
    {
      case 1: 
        setKeyFlag(KeyType.DIGIT, Boolean.valueOf(true));
        setKeyFlag(KeyType.SYMBOL, Boolean.valueOf(true));
        setKeyFlag(KeyType.LETTER, Boolean.valueOf(true));
        break;
      case 2: 
        setKeyFlag(KeyType.DIGIT, Boolean.valueOf(false));
        setKeyFlag(KeyType.SYMBOL, Boolean.valueOf(false));
        setKeyFlag(KeyType.LETTER, Boolean.valueOf(true));
        break;
      case 3: 
        setKeyFlag(KeyType.DIGIT, Boolean.valueOf(true));
        setKeyFlag(KeyType.SYMBOL, Boolean.valueOf(false));
        setKeyFlag(KeyType.LETTER, Boolean.valueOf(false));
        break;
      case 4: 
        setKeyFlag(KeyType.DIGIT, Boolean.valueOf(false));
        setKeyFlag(KeyType.SYMBOL, Boolean.valueOf(false));
        setKeyFlag(KeyType.LETTER, Boolean.valueOf(false));
      }
    AppMethodBeat.B(48962);
  }

  /**
   * Replaces the whole view list with a single view showing the group of the first layout in
   * keyRows. When keyRows is null or empty the old list and current view stay; when the first slot
   * is null the list has already been replaced by an empty one and currentKeyboardView keeps its
   * earlier value.
   */
  private void initCurrentView(DisplayMode displayMode) {
    AppMethodBeat.x(48715);
    if (this.keyRows != null) {
      if ((this.keyRows.length > 0) && (this.keyRows[0] != null) && (this.keyRows[0].length > 0))
      {
        this.keyboardViews = new ArrayList();
        KeyboardView view = createKeyboardView(displayMode);
        KeyboardLayout keyRow = this.keyRows[0][0];
        if (keyRow == null) {
          AppMethodBeat.B(48715);
          return;
        }
        int layoutId = keyRow.getOrientationKind();
        view.setLayouts(findKeyRow(layoutId));
        this.currentKeyboardView = view;
        this.keyboardViews.add(view);
        this.currentKeyboardView.setKeyListener(this);
      }
    }
    AppMethodBeat.B(48715);
  }

  private KeyboardView createKeyboardView(DisplayMode displayMode) {
    AppMethodBeat.x(48727);
    KeyboardView view = new KeyboardView(this.context, displayMode);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // From API 29 on, window insets for this view go to BottomInsetsListener, which is given
      // both this controller and the view.
      view.setOnApplyWindowInsetsListener(new BottomInsetsListener(this, view));
    }
    AppMethodBeat.B(48727);
    return view;
  }

  private void announce(String message) {
    AppMethodBeat.x(48630);
    sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT, message);
    AppMethodBeat.B(48630);
  }

  /**
   * Does nothing, not even an announcement, when the keyboard is already in the requested state.
   * Hiding removes both windows and clears the container and popup fields, so the next show() must
   * rebuild the container through buildContainer.
   */
  private void setKeyboardVisible(boolean visible) {
    AppMethodBeat.x(48764);
    if ((this.keyboardShown == true) && (visible == true)) {
      AppMethodBeat.B(48764);
      return;
    }
    if ((this.keyboardShown == false) && (visible == false)) {
      AppMethodBeat.B(48764);
      return;
    }
    if (this.keyboardContainer != null) {
      WindowManager windowManager = (WindowManager)this.context.getSystemService("window");
      // removeAllViews runs before the window is dropped so the keyboard view and top bar lose
      // their parent; refreshViews only adds children whose parent is null, so without this they
      // could not be placed in the rebuilt container.
      if (this.keyboardContainer.getParent() != null) {
        this.keyboardContainer.removeAllViews();
        windowManager.removeViewImmediate(this.keyboardContainer);
        this.keyboardContainer = null;
      }
      if ((this.popupContainer != null) && (this.popupContainer.getParent() != null)) {
        this.popupContainer.removeAllViews();
        windowManager.removeViewImmediate(this.popupContainer);
        this.popupContainer = null;
      }
      if (visible) {
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable, so the app's own focused window keeps input focus; not touch-modal plus
        // watch-outside-touch, so touches outside pass on to the app and an outside event still
        // reaches the container's OutsideTouchListener. FLAG_SECURE keeps the window out of
        // screenshots and non-secure displays.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_SECURE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        windowParams.format = PixelFormat.RGBA_8888;
        windowManager.addView(this.keyboardContainer, windowParams);
        if (this.keyboardListener != null) {
          this.keyboardListener.onKeyboardShown();
        }
      }
      else if (this.keyboardListener != null) {
        this.keyboardListener.onKeyboardHidden();
      }
    }
    // The state and the announcement change even when keyboardContainer is null, in which case no
    // window is touched and the listener is not told.
    this.keyboardShown = visible;
    String message = visible ? getMessage(0) : getMessage(1);
    announce(message);
    AppMethodBeat.B(48764);
  }

  /**
   * The regex from settings.getSubtitle() must match the whole character string, as
   * Pattern.matches requires; e.g. "[0-9]" accepts "7" and rejects "a". A null or empty pattern
   * accepts everything, and a pattern that fails to compile rejects everything.
   */
  private boolean matchesInputPattern(String character) {
    AppMethodBeat.x(48834);
    String pattern = this.settings.getSubtitle();
    try {
      if (!TextUtils.isEmpty(pattern)) {
        boolean matches = Pattern.matches(pattern, character);
        if (!matches) {
          AppMethodBeat.B(48834);
          return false;
        }
      }
    } catch (PatternSyntaxException e) {
      AppMethodBeat.B(48834);
      return false;
    }
    AppMethodBeat.B(48834);
    return true;
  }

  /**
   * A group is identified only by the orientation kind of its first layout; the first group whose
   * first layout matches is returned, or null when none matches or keyRows is null.
   */
  private KeyboardLayout[] findKeyRow(int layoutId) {
    AppMethodBeat.x(48887);
    if (this.keyRows == null) {
      AppMethodBeat.B(48887);
      return null;
    }
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] cur = this.keyRows[i];
      if ((cur != null) && (cur.length > 0)) {
        KeyboardLayout layout = cur[0];
        if ((layout != null) && (layout.getOrientationKind() == layoutId)) {
          AppMethodBeat.B(48887);
          return cur;
        }
      }
    }
    AppMethodBeat.B(48887);
    return null;
  }

  /**
   * Language index 0 picks the Chinese table and any other index the English one; both tables use
   * keys 0 to 5, and a key outside them yields null.
   */
  private String getMessage(int key) {
    AppMethodBeat.x(49005);
    int languageIndex = getLanguageIndex();
    SparseArray map = languageIndex == 0 ? chineseMessages : englishMessages;
    String message = (String)map.get(key);
    AppMethodBeat.B(49005);
    return message;
  }

  /**
   * Only timed keys commit text: the label comes from the current layout rather than the key
   * itself, and the key's press time goes with it so commitText can hand it to recordKeyPress.
   */
  private void commitKeyInput(KeyAppearance key) {
    AppMethodBeat.x(48828);
    if ((key instanceof KeyTiming)) {
      KeyboardLayout layout = this.currentKeyboardView.getCurrentLayout();
      String timingText = layout.labelFor((KeyTiming)key);
      long time = ((KeyTiming)key).getPressTime();
      commitText(timingText, time);
    }
    AppMethodBeat.B(48828);
  }

  private boolean shouldShowPopup(KeyAppearance key) {
    AppMethodBeat.x(48841);
    // True only when the device is not a tablet, the current layout has flag two set, the screen
    // is not wider than tall, and the key is not a KeyLabelStyle; callers then cast the key to
    // KeyTiming for showPopup.
    boolean shouldShow = (!TouchTimer.isTablet(this.context)) && (this.currentKeyboardView.getCurrentLayout().isFlagTwo()) && (TouchTimer.getScreenWidth(this.context) <= TouchTimer.getScreenHeight(this.context)) && (!(key instanceof KeyLabelStyle));
    AppMethodBeat.B(48841);
    return shouldShow;
  }

  /**
   * Produces the text spoken for a key: timed keys use the current layout's label, other keys pick
   * labels[0] or labels[1] by locale. An empty string comes back for a null key, no current view,
   * or a label array too short for the language index.
   */
  private String getKeyText(KeyAppearance key) {
    AppMethodBeat.x(48868);
    if ((key == null) || (this.currentKeyboardView == null)) {
      AppMethodBeat.B(48868);
      return "";
    }
    String rawText;
    if ((key instanceof KeyTiming)) {
      rawText = this.currentKeyboardView.getCurrentLayout().labelFor((KeyTiming)key);
    }
    else
    {
      int languageIndex = getLanguageIndex();
      String[] texts = key.getLabels();
      if ((texts == null) || (texts.length <= languageIndex)) {
        AppMethodBeat.B(48868);
        return "";
      }
      rawText = texts[languageIndex];
    }
    AppMethodBeat.B(48868);
    return rawText;
  }

  /**
   * Switches to the layout whose id equals the key's getFontStyle() value, reusing a view that
   * already shows that layout's group or building a new one. Nothing happens, and nothing is
   * announced, when no layout has that id.
   */
  private void switchToKeyboardView(KeyAppearance key) {
    AppMethodBeat.x(48933);
    int targetCode = key.getFontStyle();
    KeyboardLayout targetLayout = null;
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null)
        for (int j = 0; j < keyRow.length; j++) {
          KeyboardLayout candidate = keyRow[j];
          if ((candidate != null) && (candidate.getId() == targetCode)) {
            targetLayout = candidate;
            // This break leaves only the inner loop, so the outer loop keeps scanning and, if
            // several rows hold the same id, the match in the last such row is kept.
            break;
          }
        }
    }
    if (targetLayout == null) {
      AppMethodBeat.B(48933);
      return;
    }
    boolean found;
    // Shift and case-switch keys carry the current layout's labels into the target; other switches
    // to a layout with flag three set reapply the stored disorder setting across all layouts
    // first.
    if ((key.getKeyCode() == KeyType.SHIFT) || (key.getKeyCode() == KeyType.CASE_SWITCH))
      targetLayout.copyLabelsFrom(this.currentKeyboardView.getCurrentLayout());
    else if (targetLayout.isFlagThree()) {
      applyDisorder(this.settings.getDisorderType());
    }
    found = false;
    // reuse an existing view that already shows the target layout group
    for(int k = 0; k < keyboardViews.size(); ++k) {
        KeyboardView keyboardView = keyboardViews.get(k);
        int layoutType = keyboardView.getCurrentLayoutType();
        int layoutId = targetLayout.getOrientationKind();
        if (layoutType != layoutId) {
            continue;
        }
        currentKeyboardView = keyboardView;
        // refreshViews attaches the chosen view to the container before selectLayoutById picks the
        // target layout inside it.
        refreshViews();
        keyboardView.selectLayoutById(targetCode);
        found = true;
        break;
    }
    if (!found) {
      KeyboardView keyboardView = createKeyboardView(this.settings.getDisplayMode());
      keyboardView.setLayouts(findKeyRow(targetLayout.getOrientationKind()));
      this.currentKeyboardView = keyboardView;
      refreshViews();
      // The new view is added to the list so a later switch into the same group reuses it.
      keyboardViews.add(keyboardView);
      this.currentKeyboardView.setKeyListener(this);
      keyboardView.selectLayoutById(targetCode);
    }
    String message = getMessage(5);
    announce(message);
    AppMethodBeat.B(48933);
    return;
  }

  /**
   * Applies one shuffle flag for one key type to every loaded layout; null rows and null slots are
   * skipped.
   */
  private void setKeyFlag(int keyId, Boolean value) {
    AppMethodBeat.x(48975);
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null)
        for (int j = 0; j < keyRow.length; j++) {
          KeyboardLayout keyLayout = keyRow[j];
          if (keyLayout != null)
            keyLayout.shuffleKeys(keyId, value);
        }
    }
    AppMethodBeat.B(48975);
  }

  /**
   * Moves one key type on every loaded layout through updateStyles, always passing 0 as the last
   * argument.
   */
  private void setKeyPosition(int keyId, Integer x, Integer y) {
    AppMethodBeat.x(48987);
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null)
        for (int j = 0; j < keyRow.length; j++) {
          KeyboardLayout keyLayout = keyRow[j];
          if (keyLayout != null)
            keyLayout.updateStyles(keyId, x, y, 0);
        }
    }
    AppMethodBeat.B(48987);
  }

  private void sendAccessibilityEvent(int eventType, String text) {
    AppMethodBeat.x(48645);
    // Events are built only when TalkBack is on and the key-preview option is set, so
    // announcements stay silent otherwise. Class and package name are filled in so the
    // accessibility service can attribute the event.
    if (isAccessibilityEnabled()) {
      AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
      event.setEnabled(isAccessibilityEnabled());
      event.setClassName(SipKeyboardController.class.getName());
      event.setPackageName(this.context.getPackageName());
      event.getText().add(text);
      this.accessibilityManager.sendAccessibilityEvent(event);
    }
    AppMethodBeat.B(48645);
  }

  /**
   * Replaces keyRows with freshly loaded layouts, each rescaled to the size from
   * computeKeyboardSize. A layout whose info is 1600 wide and 800 tall gives ratio 0.5, so on a
   * 1080 px portrait screen it is rescaled to 1080 by 540. If the loader returns null, keyRows
   * keeps its previous value.
   */
  private void buildKeys(SIPKeyboardType keyboardType, DisplayMode displayMode) {
    AppMethodBeat.x(48678);
    KeyboardLayout2[][] keyLayouts = KeyboardLayoutLoader.getInstance(this.context, keyboardType, displayMode).buildKeyLayouts();
    if (keyLayouts != null) {
      this.keyRows = new KeyboardLayout[keyLayouts.length][];
      for (int row = 0; row < keyLayouts.length; row++) {
        KeyboardLayout2[] rowData = keyLayouts[row];
        if (rowData != null) {
          this.keyRows[row] = new KeyboardLayout[rowData.length];
          for (int col = 0; col < rowData.length; col++) {
            KeyboardLayout2 customLayout = rowData[col];
            // Invalid layouts leave their slot null, and null source rows leave their row null.
            if (customLayout.isValid()) {
              double aspectRatio = (double)customLayout.getKeyboardInfo().getHeight() / customLayout.getKeyboardInfo().getWidth();
              int[] layoutSize = computeKeyboardSize(aspectRatio);
              customLayout.rescale(this.context, layoutSize[0], layoutSize[1]);
              KeyboardLayout newKey = new KeyboardLayout(customLayout, keyboardType, this.keyEventListener);
              this.keyRows[row][col] = newKey;
            }
          }
        }
      }
    }
    AppMethodBeat.B(48678);
  }

  /**
   * Shows the bubble above a pressed timed key. The popup window is created once and kept;
   * hidePopup only makes the bubble transparent, so later presses only move and rebind it.
   */
  private void showPopup(KeyTiming key) {
    AppMethodBeat.x(48808);
    if (this.popupView == null) {
      this.popupView = new BubbleView(this.context);
    }
    this.popupView.bindKey(key, this.currentKeyboardView.getCurrentLayout().labelFor(key), this.settings.getDisplayMode());
    if (this.popupContainer == null) {
      this.popupContainer = new RelativeLayout(this.context);
      WindowManager windowManager = (WindowManager)this.context.getSystemService("window");
      int height = this.popupView.getBubbleHeight();
      WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
      windowParams.gravity = Gravity.BOTTOM;
      windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
      // The window is one bubble height taller than the top bar plus keyboard plus bottom margin,
      // leaving room for a bubble that rises above the top row.
      windowParams.height = (height + getTotalHeight() + this.bottomMargin);
      windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
      // Not touchable, so presses go through the popup window to the keyboard below it.
      windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        | WindowManager.LayoutParams.FLAG_SECURE;
      windowParams.format = PixelFormat.TRANSPARENT;
      windowManager.addView(this.popupContainer, windowParams);
      this.popupContainer.addView(this.popupView);
    }
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.popupView
      .getBubbleWidth(), this.popupView.getBubbleHeight());
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    // horizontal alignment of the bubble relative to the pressed key
    switch (KeyTypeSwitchMaps.operationTypeMap[key.getNormalColor() - 1]) {
      case 1: 
        layoutParams.leftMargin = ((int)key.getTextSize());
        break;
      case 2: 
        layoutParams.leftMargin = ((int)key.getTextSize() - (
          this.popupView.getBubbleWidth() - (int)key.getHeightRatio()) / 2);
        break;
      case 3: 
        layoutParams.leftMargin = ((int)key.getTextSize() - (
          this.popupView.getBubbleWidth() - (int)key.getHeightRatio()));
    }
    // Net top is getWidthRatio() + getOffsetX() + top-bar height: subtracting and adding back the
    // bubble height cancel. With 300, 20 and a 120 px bar the bubble's top lands 440 px below the
    // window's top.
    layoutParams.topMargin = ((int)key.getWidthRatio() - (this.popupView.getBubbleHeight() - (int)key.getOffsetX()));
    layoutParams.topMargin += this.popupView.getBubbleHeight();
    if (this.topBarView != null) {
      layoutParams.topMargin += this.topBarView.getDesignatedHeight();
    }
    this.popupView.setLayoutParams(layoutParams);
    this.popupView.setVisibility(View.VISIBLE);
    this.popupView.setAlpha(1.0F);
    AppMethodBeat.B(48808);
  }

  /**
   * Drops the input when the count has reached the cap from settings.getOpacity(), e.g. cap 6 and
   * count 6, or when the regex rejects it.
   */
  private void commitText(String character, long duration) {
    AppMethodBeat.x(48822);
    if ((getInputCount() >= this.settings.getOpacity()) || (!matchesInputPattern(character))) {
      AppMethodBeat.B(48822);
      return;
    }

    // With the option on, the inherited recordKeyPress must accept the press before the listener
    // hears of it; with it off, the listener alone decides through shouldAcceptInput. Either way
    // the success message is spoken only when the text was passed on.
    if (this.settings.isEnabled()) {
      if ((recordKeyPress(duration)) && (this.keyboardListener != null)) {
        this.keyboardListener.onTextInput(character);
        String message = getMessage(2);
        announce(message);
      }
    }
    else if ((this.keyboardListener != null) && (this.keyboardListener.shouldAcceptInput(character))) {
      this.keyboardListener.onTextInput(character);
      String message = getMessage(2);
      announce(message);
    }

    AppMethodBeat.B(48822);
    return;
  }

  /**
   * Stores the text and, only when both coordinates are given, the coordinates; then sets the
   * FINISH key label on every layout. Null or empty text changes nothing. Only the current view is
   * redrawn.
   */
  public final void setInputText(String text, Integer x, Integer y)
  {
    AppMethodBeat.x(49329);
    if ((text == null) || (text.length() == 0)) {
      AppMethodBeat.B(49329);
      return;
    }

    this.settings.setTag(text);
    if ((x != null) && (y != null))
    {
      this.settings.setKeyCodes(new int[] { x.intValue(), y.intValue() });
    }
    int i = 0;
    while (i < this.keyRows.length) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null)
      {
        int j = 0;
        while (j < keyRow.length) {
          KeyboardLayout keyLayout = keyRow[j];
          if (keyLayout != null)
          {
            // x and y go through unchanged, so either may be null here.
            keyLayout.updateLabels(KeyType.FINISH, 0, text, x, y, 0, null);
          }
          j += 1;
        }
      }
      i += 1;
    }
    this.currentKeyboardView.refresh();
    AppMethodBeat.B(49329);
  }

  /**
   * Same flow as setInputText but for the CUSTOM key, with a colour and typeface, and stored
   * through setHintText and setKeyPositions.
   */
  public final void setInputTextStyled(String text, Integer x, Integer y, int color, Typeface typeface) {
    AppMethodBeat.x(49317);
    if ((text == null) || (text.length() == 0)) {
      AppMethodBeat.B(49317);
      return;
    }

    this.settings.setHintText(text);
    if ((x != null) && (y != null)) {
      this.settings.setKeyPositions(new int[] { x.intValue(), y.intValue() });
    }
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null)
        for (int j = 0; j < keyRow.length; j++) {
          KeyboardLayout keyLayout = keyRow[j];
          if (keyLayout != null)
            keyLayout.updateLabels(KeyType.CUSTOM, 0, text, x, y, color, typeface);
        }
    }
    this.currentKeyboardView.refresh();
    AppMethodBeat.B(49317);
  }

  /**
   * Sets the current view's touch-enabled flag, which gates the hover announcements in onKeyDown,
   * onKeyUp and onKeySwap; other views in the list keep their own setting.
   */
  public final void setSoundEnabled(boolean enabled) {
    AppMethodBeat.x(49042);
    this.currentKeyboardView.setTouchEnabled(enabled);
    AppMethodBeat.B(49042);
  }

  /**
   * A null character puts a plain " " label on every SPACE key; otherwise the label is cleared,
   * the character is cached in the options, and KeyIcons.setKeyImage gets it with the display
   * mode.
   */
  public final void replaceInput(String character) {
    AppMethodBeat.x(49300);
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null) {
        for (int j = 0; j < keyRow.length; j++) {
          KeyboardLayout keyLayout = keyRow[j];
          if (keyLayout != null)
            if (character == null) {
              keyLayout.updateLabels(KeyType.SPACE, 0, " ", null, null, 0, null);
            } else {
              keyLayout.updateLabels(KeyType.SPACE, 0, null, null, null, 0, null);
              this.settings.setCachedLabel(character);
              KeyIcons.setKeyImage(character, this.settings.getDisplayMode());
            }
        }
      }
    }
    this.currentKeyboardView.refresh();

    AppMethodBeat.B(49300);
  }

  /**
   * Sets flag one only on letter and symbol layouts; onKeyUp checks that flag before a SPACE-type
   * key commits " ". The same value is stored through setVibrateOnPress.
   */
  public final void setShiftState(boolean selected) {
    AppMethodBeat.x(49488);
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null)
        for (int j = 0; j < keyRow.length; j++) {
          KeyboardLayout keyLayout = keyRow[j];
          if (keyLayout != null)
            if ((keyLayout.getOrientationKind() == LayoutType.LETTER) || (keyLayout.getOrientationKind() == LayoutType.SYMBOL))
              keyLayout.setFlagOne(selected);
        }
    }
    this.settings.setVibrateOnPress(selected);
    AppMethodBeat.B(49488);
  }

  public final void setTheme(int theme) {
    AppMethodBeat.x(49494);
    this.settings.setSelectedIndex(theme);
    // The same number goes to the options and to the inherited cryptor's setMaxLength.
    this.cryptor.setMaxLength(theme);
    AppMethodBeat.B(49494);
  }

  public final boolean isAccessibilityEnabled() {
    AppMethodBeat.x(49040);
    boolean enabled = (TouchTimer.isTalkBackEnabled(this.accessibilityManager)) && (this.settings.isShowKeyPreview());
    AppMethodBeat.B(49040);
    return enabled;
  }

  /**
   * With the option on, delete proceeds only when input exists and the inherited removeKeyPress
   * succeeds; with it off, the listener is always told. The delete message is spoken only after
   * the listener is called.
   */
  public final void deleteCharacter() {
    AppMethodBeat.x(49053);
    if (this.settings.isEnabled()) {
      if (getInputCount() > 0) {
        if (removeKeyPress()) {
          if (this.keyboardListener != null) {
            this.keyboardListener.onDeletePressed();
            String message = getMessage(3);
            announce(message);
          }
        }
      }
    } else if (this.keyboardListener != null) {
      this.keyboardListener.onDeletePressed();
      String message = getMessage(3);
      announce(message);
    }
    AppMethodBeat.B(49053);
  }

  /**
   * The container may be null after a hide, since setKeyboardVisible(false) clears it, so it is
   * rebuilt first. The stored disorder setting is reapplied on each show, and the first view in
   * the list becomes current with its default layout.
   */
  public final void show() {
    AppMethodBeat.x(49169);
    if (this.keyboardContainer == null) {
      buildContainer();
    }
    applyDisorder(this.settings.getDisorderType());
    // The empty container is added to the window first and refreshViews then fills it.
    setKeyboardVisible(true);
    if ((this.keyboardViews != null) && (this.keyboardViews.size() > 0)) {
      KeyboardView keyboardView = (KeyboardView)this.keyboardViews.get(0);
      this.currentKeyboardView = keyboardView;
      this.currentKeyboardView.selectDefaultLayout();
      refreshViews();
    }
    AppMethodBeat.B(49169);
  }

  /**
   * Press feedback: sound when isAutoHide() is set, haptic feedback when isCancelable() is set,
   * then a hover-enter announcement. The pressed look or bubble is drawn only when
   * isOutsideTouchEnabled() is set.
   */
  @Override
  public final void onKeyDown(KeyAppearance key) {
    AppMethodBeat.x(49067);
    if (this.settings.isAutoHide()) {
      playClickSound();
    }
    if (this.settings.isCancelable()) {
      this.currentKeyboardView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
    if (this.currentKeyboardView != null && this.currentKeyboardView.isTouchEnabled()) {
      String text = getKeyText(key);
      // Hover enter and hover exit are sent on press and release so a screen reader follows the
      // finger.
      sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER, text);
    }
    if ((this.currentKeyboardView == null) || (!this.settings.isOutsideTouchEnabled())) {
      AppMethodBeat.B(49067);
      return;
    }
    KeyboardLayout layout = this.currentKeyboardView.getCurrentLayout();
    if (shouldShowPopup(key)) {
      showPopup((KeyTiming)key);
    }
    else {
      layout.toggleKeyState(key, true);
      this.currentKeyboardView.refresh();
    }
    AppMethodBeat.B(49067);
  }

  /**
   * Undoes the press visuals, then acts on the key. The lookup is indexed by getKeyCode() - 1, so
   * key codes start at 1.
   */
  @Override
  public final void onKeyUp(KeyAppearance key) {
    AppMethodBeat.x(49138);
    if ((this.currentKeyboardView != null) && (this.currentKeyboardView.isTouchEnabled())) {
      String text = getKeyText(key);
      sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_EXIT, text);
    }
    if (this.currentKeyboardView == null) {
      AppMethodBeat.B(49138);
      return;
    }
    KeyboardLayout layout = this.currentKeyboardView.getCurrentLayout();
    if (this.settings.isOutsideTouchEnabled()) {
      if (shouldShowPopup(key)) {
        hidePopup();
      } else {
        layout.toggleKeyState(key, false);
        this.currentKeyboardView.refresh();
      }
    }
    if (key == null) {
      AppMethodBeat.B(49138);
      return;
    }

    switch (KeyTypeSwitchMaps.keyboardModeMap[key.getKeyCode() - 1]) {
      case 1: 
      case 2: 
      case 3: 
        commitKeyInput(key);
        break;
      // Commits the key's text first, then switches layout.
      case 4: 
        commitKeyInput(key);
        switchToKeyboardView(key);
        break;
      // A SPACE-type action commits " " only when the current layout has flag one set, with the
      // layout's space code as the press time.
      case 5: 
        if (this.currentKeyboardView.getCurrentLayout().isFlagOne()) {
          commitText(" ", this.currentKeyboardView.getCurrentLayout().getSpaceCode());
          AppMethodBeat.B(49138);
          return;
        }
        break;
      // Clearing needs a listener: the inherited reset() runs, the listener clears its text, and
      // the clear message is spoken.
      case 10: 
        if (this.keyboardListener == null) {
          break;
        }
        reset();
        this.keyboardListener.clearText();
        String message = getMessage(4);
        announce(message);
        AppMethodBeat.B(49138);
        return;
      case 6: 
        deleteCharacter();
        break;
      case 7: 
      case 8: 
      case 9: 
        switchToKeyboardView(key);
        break;
      // Hides the keyboard before telling the listener that input is done.
      case 11: 
        setKeyboardVisible(false);
        if (this.keyboardListener == null) {
          break;
        }
        this.keyboardListener.onDonePressed();
    }

    AppMethodBeat.B(49138);
    return;
  }

  /**
   * A cancelled touch always clears the key's pressed state and hides the bubble, whatever the
   * options say.
   */
  @Override
  public final void onKeyCancel(KeyAppearance key)
  {
    AppMethodBeat.x(49143);
    if (this.currentKeyboardView == null) {
      AppMethodBeat.B(49143);
      return;
    }
    KeyboardLayout layout = this.currentKeyboardView.getCurrentLayout();
    layout.toggleKeyState(key, false);
    this.currentKeyboardView.refresh();
    hidePopup();
    AppMethodBeat.B(49143);
  }

  /**
   * Only DELETE keys react, with an optional click sound and one deletion per call; any other key
   * is ignored.
   */
  @Override
  public final void onKeyAction(KeyAppearance key)
  {
    AppMethodBeat.x(49155);
    if (key == null) {
      AppMethodBeat.B(49155);
      return;
    }
    if (key.getKeyCode() == KeyType.DELETE) {
      if (this.settings.isAutoHide()) {
        playClickSound();
      }
      deleteCharacter();
    }
    AppMethodBeat.B(49155);
  }

  /**
   * Called when the finger slides from one key to another. The screen reader hears the old key
   * left and the new one entered, then the bubble moves or the pressed state passes from origin to
   * destination. Sliding onto the same key changes nothing.
   */
  @Override
  public final void onKeySwap(KeyAppearance originKey, KeyAppearance destinationKey)
  {
    AppMethodBeat.x(49094);
    if (this.currentKeyboardView != null && destinationKey != originKey && this.currentKeyboardView.isTouchEnabled()) {
      String upText = getKeyText(originKey);
      sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_EXIT, upText);
      String downText = getKeyText(destinationKey);
      sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER, downText);
    }
    if ((this.currentKeyboardView == null) || (destinationKey == originKey) || (!this.settings.isOutsideTouchEnabled())) {
      AppMethodBeat.B(49094);
      return;
    }
    KeyboardLayout layout = this.currentKeyboardView.getCurrentLayout();
    hidePopup();
    if (shouldShowPopup(destinationKey)) {
      showPopup((KeyTiming)destinationKey);
    }
    else {
      layout.toggleKeyState(destinationKey, true);
    }
    layout.toggleKeyState(originKey, false);
    this.currentKeyboardView.refresh();
    AppMethodBeat.B(49094);
  }

  /**
   * Stores the setting, reshuffles every layout at once and redraws the current view.
   */
  public final void setDisorder(DisorderType disorderType)
  {
    AppMethodBeat.x(49450);
    this.settings.setDisorderType(disorderType);
    applyDisorder(disorderType);
    this.currentKeyboardView.refresh();
    AppMethodBeat.B(49450);
  }

  /**
   * Only a real change reloads the layouts and rebuilds the view list, which drops every earlier
   * view, and tells the top bar; the mode is stored either way.
   */
  public final void setDisplayMode(DisplayMode displayMode) {
    AppMethodBeat.x(49474);
    if (displayMode != this.settings.getDisplayMode()) {
      this.settings.setDisplayMode(displayMode);
      buildKeys(this.settings.getKeyboardType(), displayMode);
      initCurrentView(displayMode);
      if (this.topBarView != null) {
        this.topBarView.updateWhenDisplayModeChange(displayMode);
      }
      refreshViews();
    }
    this.settings.setDisplayMode(displayMode);
    AppMethodBeat.B(49474);
  }

  /**
   * Like setDisplayMode: a new type reloads the layouts and rebuilds the view list; the same type
   * only stores the value again.
   */
  public final void setKeyboardType(SIPKeyboardType keyboardType) {
    AppMethodBeat.x(49464);
    if (keyboardType != this.settings.getKeyboardType()) {
      this.settings.setKeyboardType(keyboardType);
      buildKeys(keyboardType, this.settings.getDisplayMode());
      initCurrentView(this.settings.getDisplayMode());
      refreshViews();
    }
    this.settings.setKeyboardType(keyboardType);
    AppMethodBeat.B(49464);
  }

  /**
   * Both offsets are required; a null offset changes nothing. Table value 1 moves every style on
   * all layouts and stores the pair in all five settings; values 2, 3, 4 and 6 move one key type
   * each and store one pair.
   */
  public final void handleOperationKey(SIPOperationKeyType operationKey, Integer offsetX, Integer offsetY) {
    AppMethodBeat.x(49428);
    if ((offsetX == null) || (offsetY == null)) {
      AppMethodBeat.B(49428);
      return;
    }
    Integer targetCode = 0;
    switch (KeyTypeSwitchMaps.sipOperationKeyTypeMap[operationKey.ordinal()]) {
      case 1: 
        for (int row = 0; row < this.keyRows.length; row++) {
          KeyboardLayout[] keyRow = this.keyRows[row];
          if (keyRow != null)
            for (int col = 0; col < keyRow.length; col++) {
              KeyboardLayout keyLayout = keyRow[col];
              if (keyLayout != null) keyLayout.updateAllStyles(offsetX, offsetY);
            }
        }
        this.settings.setDigitOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        this.settings.setLetterOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        this.settings.setSymbolOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        this.settings.setUpperOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        this.settings.setOrdinalMap(new int[] { offsetX.intValue(), offsetY.intValue() });
        break;
      case 4: 
        this.settings.setUpperOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        setKeyPosition(KeyType.CUSTOM, offsetX, offsetY);
        break;
      case 6: 
        this.settings.setSymbolOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        setKeyPosition(KeyType.SHIFT, offsetX, offsetY);
        break;
      case 3: 
        this.settings.setDigitOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        setKeyPosition(KeyType.FINISH, offsetX, offsetY);
        break;
      case 2: 
        this.settings.setLetterOrder(new int[] { offsetX.intValue(), offsetY.intValue() });
        setKeyPosition(KeyType.DELETE, offsetX, offsetY);
        break;
      // Switch keys: the letter switch points symbol layouts at the first letter layout's id, the
      // symbol switch points letter layouts at the first symbol layout's id, and digit layouts get
      // the same target in both cases. Any other operation key reaching here leaves the target at
      // 0 for the digit layouts.
      case 5: 
        this.settings.setOrdinalMap(new int[] { offsetX.intValue(), offsetY.intValue() });
        KeyboardLayout[] letterLayouts = findKeyRow(LayoutType.LETTER);
        KeyboardLayout[] symbolLayout = findKeyRow(LayoutType.SYMBOL);
        KeyboardLayout[] digitLayouts = findKeyRow(LayoutType.NUMBER);
        // switch keys point at the first layout of the target group
        if (operationKey == SIPOperationKeyType.SIP_OPERATION_KEY_SWITCH_LETTER) {
          // This break leaves the whole switch, so digit layouts are skipped too when the target
          // group is missing.
          if ((letterLayouts == null) || (letterLayouts.length <= 0)) break;
          targetCode = letterLayouts[0].getId();
          if (symbolLayout != null)
            for (int j = 0; j < symbolLayout.length; j++)
              symbolLayout[j].updateStyles(KeyType.SWITCH, offsetX, offsetY, targetCode.intValue());
        }
        else if (operationKey == SIPOperationKeyType.SIP_OPERATION_KEY_SWITCH_SYMBOL) {
          if ((symbolLayout == null) || (symbolLayout.length <= 0)) break;
          targetCode = symbolLayout[0].getId();
          if (letterLayouts != null) {
            for (int j = 0; j < letterLayouts.length; j++)
              letterLayouts[j].updateStyles(KeyType.SWITCH, offsetX, offsetY, targetCode.intValue());
          }
        }
        if (digitLayouts != null) {
          for (int j = 0; j < digitLayouts.length; j++)
            digitLayouts[j].updateStyles(KeyType.SWITCH, offsetX, offsetY, targetCode.intValue());
        }
    }
    this.currentKeyboardView.refresh();
    AppMethodBeat.B(49428);
  }

  /**
   * The new bar is attached above the keyboard view by refreshViews, but only when it has no
   * parent yet.
   */
  public final void setTopBarView(KeyboardTopBarView topBarView)
  {
    AppMethodBeat.x(49478);
    this.topBarView = topBarView;
    refreshViews();
    AppMethodBeat.B(49478);
  }

  /**
   * Passes the value to each layout's setTheme and redraws the current view.
   */
  public final void setKeyMaxLength(Integer maxLength) {
    AppMethodBeat.x(49445);
    for (int i = 0; i < this.keyRows.length; i++) {
      KeyboardLayout[] keyRow = this.keyRows[i];
      if (keyRow != null)
        for (int j = 0; j < keyRow.length; j++) {
          KeyboardLayout keyLayout = keyRow[j];
          if (keyLayout != null) keyLayout.setTheme(maxLength);
        }
    }
    this.currentKeyboardView.refresh();
    AppMethodBeat.B(49445);
  }

  /**
   * Order matters: context and the accessibility manager come first because later steps use them;
   * the key listener adapter must exist before buildKeys, which hands it to every KeyboardLayout;
   * the container must exist before refreshViews attaches the first view. The window itself is
   * added only by show().
   */
  public SipKeyboardController(Context context)
  {
    AppMethodBeat.x(48622);
    this.context = context;
    this.accessibilityManager = ((AccessibilityManager)context.getSystemService("accessibility"));
    this.keyEventListener = new KeyIdAdapter(this);
    buildContainer();
    buildKeys(this.settings.getKeyboardType(), this.settings.getDisplayMode());
    initCurrentView(this.settings.getDisplayMode());
    refreshViews();
    AppMethodBeat.B(48622);
  }

  private void buildContainer() {
    AppMethodBeat.x(48723);
    this.keyboardContainer = new LinearLayout(this.context);
    this.keyboardContainer.setOrientation(LinearLayout.VERTICAL);
    this.keyboardContainer.setBackgroundColor(Color.GRAY);
    // Gray is only a default; refreshViews replaces it with the current layout's theme colour.
    // Outside touches, reported because of the window flags, arrive through OutsideTouchListener.
    this.keyboardContainer.setOnTouchListener(new OutsideTouchListener(this));
    AppMethodBeat.B(48723);
  }

  /**
   * The keyboard view's height comes from the current layout and bottomMargin sits below it.
   */
  private LinearLayout.LayoutParams createKeyboardLayoutParams()
  {
    AppMethodBeat.x(48733);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getKeyboardViewHeight());
    layoutParams.bottomMargin = this.bottomMargin;
    AppMethodBeat.B(48733);
    return layoutParams;
  }
  
  /**
   * Height comes from the bar's own designated height; null when there is no bar.
   */
  private LinearLayout.LayoutParams createTopBarLayoutParams() {
    AppMethodBeat.x(48736);
    if (this.topBarView == null) {
      AppMethodBeat.B(48736);
      return null;
    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.topBarView
      .getDesignatedHeight());
    AppMethodBeat.B(48736);
    return layoutParams;
  }

  /**
   * The popup window stays attached and the bubble is only made transparent, so showPopup can
   * reuse both.
   */
  private void hidePopup() {
    AppMethodBeat.x(48812);
    if (this.popupView != null) {
      this.popupView.setAlpha(0.0F);
    }
    AppMethodBeat.B(48812);
  }

  /**
   * Returns 0 (Chinese) when the primary locale's language starts with "zh" or when no locale is
   * found, e.g. "zh" gives 0 and "en" gives 1. From API 24 the first entry of the locale list is
   * used, before that the single configuration locale.
   */
  private int getLanguageIndex()
  {
    AppMethodBeat.x(48860);
    Locale language;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      LocaleList localeList = this.context.getResources().getConfiguration().getLocales();
      if (!localeList.isEmpty())
        language = localeList.get(0);
      else
        language = null;
    }
    else {
      language = this.context.getResources().getConfiguration().locale;
    }
    if (language == null) {
      AppMethodBeat.B(48860);
      return 0;
    }
    boolean zh = language.getLanguage().startsWith("zh");
    AppMethodBeat.B(48860);
    return !zh ? 1 : 0;
  }

  private void playClickSound() {
    AppMethodBeat.x(48872);
    AudioManager audioManager = (AudioManager)this.context.getSystemService("audio");
    if (audioManager == null) {
      AppMethodBeat.B(48872);
      return;
    }
    // The standard key-press effect is played at volume 0.3.
    audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.3F);
    AppMethodBeat.B(48872);
  }

  /**
   * Rebuilds the container's children: theme colour from the current layout, then the top bar,
   * then the keyboard view. A view that still has a parent is skipped, because adding a child that
   * already has a parent makes Android throw.
   */
  private void refreshViews() {
    AppMethodBeat.x(48942);
    if (this.keyboardContainer == null) {
      AppMethodBeat.B(48942);
      return;
    }
    this.keyboardContainer.removeAllViews();
    if (this.currentKeyboardView != null)
      this.keyboardContainer.setBackgroundColor(this.currentKeyboardView.getCurrentLayout().getTheme());
    if (this.topBarView != null) {
      ViewParent barParent = this.topBarView.getParent();
      if (barParent == null)
        this.keyboardContainer.addView(this.topBarView, createTopBarLayoutParams());
    }
    if (this.currentKeyboardView != null) {
      ViewParent viewParent = this.currentKeyboardView.getParent();
      if (viewParent == null)
        this.keyboardContainer.addView(this.currentKeyboardView, createKeyboardLayoutParams());
    }
    AppMethodBeat.B(48942);
  }

  /**
   * Top bar height plus the current layout height; 0 when there is no keyboard view, even if a top
   * bar exists.
   */
  private int getTotalHeight()
  {
    AppMethodBeat.x(48996);
    int totalHeight = 0;
    if (this.topBarView != null) {
      totalHeight = this.topBarView.getDesignatedHeight();
    }
    if (this.currentKeyboardView != null) {
      totalHeight += (int)this.currentKeyboardView.getCurrentLayout().getHeight();
      AppMethodBeat.B(48996);
      return totalHeight;
    }
    AppMethodBeat.B(48996);
    return 0;
  }

  public final void hide()
  {
    AppMethodBeat.x(49274);
    setKeyboardVisible(false);
    AppMethodBeat.B(49274);
  }

  public final boolean isKeyboardShown()
  {
    return this.keyboardShown;
  }

  /**
   * A zero height stays 0, so the margin is added only when a keyboard view exists; e.g. bar 120,
   * layout 600 and margin 40 give 760.
   */
  public final int getKeyboardHeightWithMargin() {
    AppMethodBeat.x(49283);
    int totalHeight = getTotalHeight();
    if (totalHeight == 0) {
      AppMethodBeat.B(49283);
      return 0;
    }
    totalHeight += this.bottomMargin;
    AppMethodBeat.B(49283);
    return totalHeight;
  }

  public final int getKeyboardViewHeight() {
    AppMethodBeat.x(49287);
    if (this.currentKeyboardView != null) {
      int height = (int)this.currentKeyboardView.getCurrentLayout().getHeight();
      AppMethodBeat.B(49287);
      return height;
    }
    AppMethodBeat.B(49287);
    return 0;
  }

  public final SipKeyboardOptions getSettings()
  {
    return this.settings;
  }

  /**
   * Detaches both windows without clearing the fields, changing keyboardShown or telling the
   * listener.
   */
  public final void removeViews() {
    AppMethodBeat.x(49502);
    WindowManager windowManager = (WindowManager)this.context.getSystemService("window");
    if ((this.keyboardContainer != null) && (this.keyboardContainer.getParent() != null)) {
      windowManager.removeViewImmediate(this.keyboardContainer);
    }
    if ((this.popupContainer != null) && (this.popupContainer.getParent() != null)) {
      windowManager.removeViewImmediate(this.popupContainer);
    }
    AppMethodBeat.B(49502);
  }

  public final void setKeyboardListener(KeyboardEventListener keyboardCallback) {
    this.keyboardListener = keyboardCallback;
  }

  /**
   * Spoken messages by key: 0 shown, 1 hidden, 2 input, 3 delete, 4 clear, 5 layout switch, with
   * the same keys in both tables.
   */
  static
  {
    AppMethodBeat.x(49033);

    chineseMessages = new SparseArray();
    englishMessages = new SparseArray();

    chineseMessages.put(0, "安全键盘已显示, 建议佩戴耳机输入");
    chineseMessages.put(1, "安全键盘已隐藏");
    chineseMessages.put(2, "输入成功");
    chineseMessages.put(3, "删除成功");
    chineseMessages.put(4, "输入内容已清空");
    chineseMessages.put(5, "切换键盘成功");
    englishMessages.put(0, "Security keyboard is displayed, please wear headphone to input");
    englishMessages.put(1, "Security keyboard is dismissed");
    englishMessages.put(2, "Input successfully");
    englishMessages.put(3, "Delete successfully");
    englishMessages.put(4, "Clear successfully");
    englishMessages.put(5, "Switch keyboard successfully");

    AppMethodBeat.B(49033);
  }
}
