/*
 * Runs a grid channel editor in a RecyclerView. Adapter positions run: the my-channels title at 0,
 * the my-channel items, the more-channels title, then the more-channel items, all mapped onto the
 * two lists passed in. Tapping a my item in edit mode, or any more item, moves its model to the
 * other list, updates its lock flag and notifies the move. When the anchor view is on screen, a
 * mirror view first flies over the move. Long-press enters edit mode and starts an ItemTouchHelper
 * drag, which reorders my channels through onItemMove.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.OnItemMoveListener;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.manager.ConfigUpdateManager;
import com.xiaomi.mirec.model.ChannelModel;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.QuickClickUtils;

import java.util.List;

/**
 * The adapter keeps the caller's list references, so every move and reorder made here shows up in
 * those same lists.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

  /**
   * Offset from an adapter position in the my section to its myChannelData index.
   */
  private static final int MY_HEADER_COUNT = 1;
  /**
   * Counts both title rows. It is subtracted along with the my-channel count to reach a
   * moreChannelData index.
   */
  private static final int ALL_HEADER_COUNT = 2;
  /**
   * Duration in milliseconds of the mirror-view translate animation.
   */
  private static final long ANIM_TIME = 360;

  //插入到我的频道的位置
  private static final int INSERT_CHANNEL_POSITION = 9;

  public static final int TYPE_MY_CHANNEL_TITLE = 0;//我的频道标题类型
  public static final int TYPE_MY_CHANNEL_ITEM = 1;//我的频道条目类型
  public static final int TYPE_MORE_CHANNEL_TITLE = 2;//更多频道标题类型
  public static final int TYPE_MORE_CHANNEL_ITEM = 3;//更多频道条目类型

  private LayoutInflater inflater;

  /**
   * Mutated in place by moves and reorders. Its size decides where the more title and more items
   * start.
   */
  private List<ChannelModel> myChannelData;
  private List<ChannelModel> moreChannelData;

  /**
   * Used only to start a drag from a long-press on a non-fixed my channel.
   */
  private ItemTouchHelper itemTouchHelper;

  //保存固定的条目位置和值
  private SparseArray<String> fixedChannels;

  /**
   * Optional listener; each use is guarded by a null check.
   */
  private OnItemClickListener onItemClickListener;
  private OnEditModeChangeListener onEditModeChangeListener;

  //编辑频道模式：可选择删除 or 排序
  private boolean isEditMode;

  public ChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<ChannelModel> myChannelData, List<ChannelModel> moreChannelData) {
    this.inflater = LayoutInflater.from(context);
    this.itemTouchHelper = itemTouchHelper;
    this.myChannelData = myChannelData;
    this.moreChannelData = moreChannelData;

    //初始化固定channel的集合
    this.fixedChannels = new SparseArray<>();
    // A channel counts as fixed only when myChannelData holds the name of FIXED_CHANNELS[i] at
    // that same index i. Keys are data indices recorded once here and not updated when the list
    // changes later.
    for (int i = 0; i < ConfigUpdateManager.FIXED_CHANNELS.length; i++) {
      // 判断本地是否存在固定频道
      if (myChannelData.size() > i && ConfigUpdateManager.FIXED_CHANNELS[i].first.equals(myChannelData.get(i).getName())) {
        fixedChannels.put(i, myChannelData.get(i).getName());
      }
    }
  }

  //四种ViewType
  @Override
  public int getItemViewType(int position) {
    // Example with 5 my channels: position 0 is the title, 1 to 5 are my items, 6 (size + 1) is
    // the more title, and 7 onward are more items.
    if (position == 0) {//0位置上的标题：我的频道（标题）
      return TYPE_MY_CHANNEL_TITLE;
    } else if (position == myChannelData.size() + 1) {//我的频道的标题的下标+我的频道的长度=更多频道（标题）
      return TYPE_MORE_CHANNEL_TITLE;
    } else if (position > 0 && position < myChannelData.size() + 1) {
      return TYPE_MY_CHANNEL_ITEM;
    } else {
      return TYPE_MORE_CHANNEL_ITEM;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // Each click handler casts parent to RecyclerView. A fast repeat click is still reported to
    // the tracker but otherwise ignored.
    switch (viewType) {
      case TYPE_MY_CHANNEL_TITLE:
        View myChannelTitle = inflater.inflate(R.layout.channel_item_my_title, parent, false);
        MyChannelTitleHolder myChannelTitleHolder = new MyChannelTitleHolder(myChannelTitle);
        // Uses the overload that patches the visible views in place instead of rebinding. That
        // overload does not call onEditModeChangeListener.
        myChannelTitleHolder.editTv.setOnClickListener(v -> {
          if (QuickClickUtils.isQuick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          //这里有两种逻辑处理：
          // 1.当前是编辑模式时，点击该item是切换成普通的浏览模式；
          // 2.当前是浏览模式时，点击该item是切换成编辑模式。
          startEditMode(((RecyclerView) parent), !isEditMode);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return myChannelTitleHolder;
      case TYPE_MY_CHANNEL_ITEM:
        View myChannelItem = inflater.inflate(R.layout.channel_item_my_channel, parent, false);
        MyChannelHolder myChannelHolder = new MyChannelHolder(myChannelItem);
        myChannelHolder.itemView.setOnClickListener(v -> {
          if (QuickClickUtils.isQuick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          // The position is read at click time rather than captured at creation, because holders
          // are reused and items move.
          int position = myChannelHolder.getAdapterPosition();
          if (isEditMode) {
            //编辑模式下，如果点击的是固定的频道，是不进行移动和删除操作的，所以直接跳过
            if (isFixedPosition(position)) {
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
              return;
            }
            //移动我的频道到更多频道的最开始位置
            moveMyToMore((RecyclerView) parent, position);
          } else {
            if (onItemClickListener != null) {
              //减去标题后才是data对应的下标
              onItemClickListener.onChannelSelected(v, myChannelHolder, position - 1);
            }
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Every long-press is consumed, so it does not also fire the click. Fixed channels cannot
        // be dragged.
        myChannelHolder.itemView.setOnLongClickListener(v -> {
          //固定的频道不进行判断拖拽
          if (isFixedPosition(myChannelHolder.getAdapterPosition())) {
            return true;
          }
          // 如果处于非编辑模式，先进入编辑模式
          if (!isEditMode) {
            // Edit mode is switched on before the drag starts, so delete icons show while
            // dragging.
            startEditMode((RecyclerView) parent, true);
          }
          //开始拖动，移到itemTouchCallback中处理
          itemTouchHelper.startDrag(myChannelHolder);
          return true;
        });
        return myChannelHolder;
      case TYPE_MORE_CHANNEL_TITLE:
        View moreChannelTitle = inflater.inflate(R.layout.channel_item_more_title, parent, false);
        // The more title needs no fields or listeners, so a bare holder is enough.
        return new RecyclerView.ViewHolder(moreChannelTitle) {
        };//匿名内部类的写法
      case TYPE_MORE_CHANNEL_ITEM:
        View moreChannelItem = inflater.inflate(R.layout.channel_item_more_channel, parent, false);
        MoreChannelHolder moreChannelHolder = new MoreChannelHolder(moreChannelItem);
        // Only the text view takes clicks here, not the whole row as for my items.
        moreChannelHolder.textView.setOnClickListener(v -> {
          if (QuickClickUtils.isQuick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
          }
          int currentPosition = moreChannelHolder.getAdapterPosition();
          moveMoreToMy((RecyclerView) parent, currentPosition);
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return moreChannelHolder;
    }
    // Not reached, because getItemViewType yields only the four handled types.
    return null;
  }

  //判断是否是固定channel
  private boolean isFixedPosition(int position) {
    // Drops the title row to get a data index. Position 0 looks up key -1 and so is never fixed.
    return fixedChannels.get(position - 1) != null;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Computed for every row but used only for my items.
    boolean fixedPosition = isFixedPosition(position);
    if (holder instanceof MyChannelHolder) {
      //fixedPosition如果是true，代表是固定channel，否则代表不是固定channel
      MyChannelHolder myChannelHolder = (MyChannelHolder) holder;
      myChannelHolder.textView.setText(myChannelData.get(position - 1).getName());
      //设置可否点击删除以及颜色选择
      myChannelHolder.deleteChannelIv.setVisibility(!fixedPosition && isEditMode ? View.VISIBLE : View.INVISIBLE);
      myChannelHolder.textView.setTextColor(ApplicationStatus.getApplicationContext().getResources()
              .getColor(fixedPosition ? R.color.channel_item_fixed_text_color : R.color.channel_item_normal_text_color));
    } else if (holder instanceof MoreChannelHolder) {
      ((MoreChannelHolder) holder).textView
              .setText("+ " + moreChannelData.get(position - myChannelData.size() - 2).getName());
    } else if (holder instanceof MyChannelTitleHolder) {
      MyChannelTitleHolder titleHolder = (MyChannelTitleHolder) holder;
      // The title text and summary follow the current mode on every bind.
      titleHolder.editTv.setText(isEditMode ? R.string.finish_edit_channel : R.string.channel_edit);
      titleHolder.summaryTv.setText(isEditMode ? R.string.drag_to_sort_channel : R.string.click_to_channel_page);
    }
  }

  @Override
  public int getItemCount() {
    // Example: 5 my channels and 3 more channels give 10 rows.
    return myChannelData.size() + moreChannelData.size() + ALL_HEADER_COUNT;
  }

  /**
   * 切换编辑模式
   */
  public void startEditMode(boolean isEditMode) {
    //只有状态变化时才刷新
    if (isEditMode != this.isEditMode) {
      // Rebinds every row so delete icons and title texts follow the new mode, then tells the
      // listener. Passing the current mode does nothing.
      this.isEditMode = isEditMode;
      //刷新列表，通知数据集改变
      notifyDataSetChanged();
      //通知监听者编辑模式已改变
      if (onEditModeChangeListener != null) {
        onEditModeChangeListener.onEditModeChanged(this.isEditMode);
      }
    }
  }

  /**
   * 切换编辑模式，并直接更新可见条目
   */
  private void startEditMode(RecyclerView recyclerView, boolean isEditMode) {
    // Sets the flag unconditionally and patches only attached views. Rows bound later read
    // isEditMode in onBindViewHolder, so rows scrolled into view still match.
    this.isEditMode = isEditMode;
    int firstVisiblePosition = 0;
    int lastVisiblePosition = recyclerView.getChildCount();
    // The indices here are attached child views, not adapter positions.
    for (int i = firstVisiblePosition; i < lastVisiblePosition; i++) {
      View itemView = recyclerView.getChildAt(i);
      ImageView deleteIv = itemView.findViewById(R.id.iv_delete_channel_item);
      // Rows whose layout lacks the delete icon are skipped.
      if (deleteIv != null) {
        deleteIv.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
      }
    }
    //循环遍历集合，找不为null的固定channel元素，不允许删除
    for (int k = 0; k < fixedChannels.size(); k++) {
      int i = fixedChannels.keyAt(k);
      if (fixedChannels.get(i) != null) {
        int position = i + MY_HEADER_COUNT;//+1
        View view = recyclerView.getLayoutManager().findViewByPosition(position);
        if (view != null) {
          view.findViewById(R.id.iv_delete_channel_item).setVisibility(View.GONE);
        }
      }
    }
    //更新第0个位置标题中的文字
    View view = recyclerView.getLayoutManager().findViewByPosition(0);
    if (view != null) {
      TextView summaryTv = view.findViewById(R.id.tv_channel_title_summary);
      TextView editTv = view.findViewById(R.id.tv_channel_edit);
      summaryTv.setText(isEditMode ? R.string.drag_to_sort_channel : R.string.click_to_channel_page);
      editTv.setText(isEditMode ? R.string.finish_edit_channel : R.string.channel_edit);
    }
  }

  public boolean isEditMode() {
    return isEditMode;
  }

  /**
   * 更多频道第一个条目的位置：我的频道数量+两个标题
   */
  private int getMoreChannelStartPosition() {
    // Example: 5 my channels put the first more item at position 7.
    return myChannelData.size() + ALL_HEADER_COUNT;
  }

  /**
   * 根据我的频道的size的不同，对插入数据位置做不同的返回
   */
  private int getMoreToMyTargetPosition() {
    // Below 9 my channels the new item is appended: 5 my channels give position 6, right after the
    // last. Otherwise it lands at position 9, which is data index 8.
    if (myChannelData.size() < INSERT_CHANNEL_POSITION) {
      return myChannelData.size() + 1;
    } else {
      return INSERT_CHANNEL_POSITION;
    }
  }

  /**
   * 更多频道向我的频道移动时，确定参照对象的位置
   */
  private int getMoreToMyPrePosition() {
    // Gives the position the flight is measured from. While appending, that is the last my item,
    // or the title when there are none. Otherwise it is the view now at position 9.
    if (myChannelData.size() >= INSERT_CHANNEL_POSITION) {
      return INSERT_CHANNEL_POSITION;
    } else {
      return myChannelData.size() + 1 - 1;//减1依然保持原有加1的position
    }
  }

  /**
   * 执行从我的频道移动到更多频道
   */
  private void moveMyToMore(RecyclerView recyclerView, int position) {
    //删除时都插入到更多频道的最前面
    View preView = recyclerView.getLayoutManager().findViewByPosition(getMoreChannelStartPosition());
    View currentView = recyclerView.getLayoutManager().findViewByPosition(position);
    // indexOfChild returns -1 when the first more item is not attached, including a null lookup.
    // In that case the data moves without animation.
    if (recyclerView.indexOfChild(preView) >= 0) {
      GridLayoutManager layoutManager = ((GridLayoutManager) recyclerView.getLayoutManager());
      int spanCount = layoutManager.getSpanCount();
      // The target is read before the data moves, since the more section shifts once the item
      // leaves.
      int targetX = preView.getLeft();
      int targetY = preView.getTop();
      //剩下为1空位的逻辑处理
      if (myChannelData.size() % spanCount == 1) {
        targetY -= preView.getHeight();
      }
      //数据更新
      moveDataMyToMore(position);
      // currentView was found before the data change and still reports its old layout coordinates,
      // so the flight starts from the row's old place.
      startAnimation(recyclerView, currentView, targetX, targetY, false);
    } else {
      moveDataMyToMore(position);
    }
  }

  private void moveDataMyToMore(int position) {
    //减去频道标题 -1
    int newPosition = position - MY_HEADER_COUNT;
    // Positions past the end of my channels are ignored.
    if (newPosition > myChannelData.size() - 1) {
      return;
    }
    // Worked case: with 5 my channels, position 3 removes index 2. After removal the more start is
    // 4 + 2 = 6, so the row is moved from 3 to 6, the first more slot.
    ChannelModel item = myChannelData.get(newPosition);
    // Channels leaving my list are unlocked; moveDataMoreToMy locks them on the way in.
    item.setLock(false);
    myChannelData.remove(newPosition);//删除掉我的频道中移动的点
    moreChannelData.add(0, item);//添加到更多频道的最前面
    //Adapter和ItemView的位置交换
    notifyItemMoved(position, getMoreChannelStartPosition());
  }


  /**
   * 执行从更多频道移动到我的频道
   */
  private void moveMoreToMy(RecyclerView recyclerView, final int position) {
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Span count drives the new-row check below, so the layout manager must be a
    // GridLayoutManager.
    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
    View currentView = layoutManager.findViewByPosition(position);
    // Both positions depend on the current my-channel count, so they are taken before the data
    // changes.
    int preVisiblePosition = getMoreToMyPrePosition();
    int curVisiblePosition = getMoreToMyTargetPosition();
    //这里单独拆分对当前点击的从更多频道滑动到我的频道需要的数据position做额外的处理
    View preView = layoutManager.findViewByPosition(preVisiblePosition);
    if (recyclerView.indexOfChild(preView) >= 0) {
      int targetX = preView.getLeft();
      int targetY = preView.getTop();
      // When (target - 1) % spanCount == 0, the new item opens a row, so it flies to the view now
      // at the target position. Otherwise it goes one cell right of preView. With 4 columns, 4 my
      // channels give target 5 and a new row; 5 give target 6, right of position 5. adjustTargetY
      // then corrects the height.
      if ((curVisiblePosition - 1) % spanCount == 0) {
        View curView = layoutManager.findViewByPosition(curVisiblePosition);
        targetX = curView.getLeft();
        targetY = curView.getTop();
      } else {
        targetX = targetX + preView.getWidth();
      }
      //对于最后一个位置做极端的数据处理
      targetY = adjustTargetY(recyclerView, preView, curVisiblePosition, targetY);
      //数据更新
      moveDataMoreToMy(position, curVisiblePosition);
      //开始动画移动
      startAnimation(recyclerView, currentView, targetX, targetY, true);
    } else {
      moveDataMoreToMy(position, curVisiblePosition);
    }
  }

  /**
   * 纠正移动到我的频道时动画的目标纵坐标
   */
  private int adjustTargetY(RecyclerView recyclerView, View preView, int curVisiblePosition,
                            int targetY) {
    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
    // The correction applies only when the last row is visible and the more count % span == 1,
    // except when exactly 8 my channels put the target at 9. Moving one more item out then empties
    // the last row, so the list scrolled to its end shifts down; the target moves down with it.
    int spanCount = layoutManager.getSpanCount();
    // 列表已滚动到末尾，且更多频道最后一行只有一个数时，移走它后列表会变短，需要纠正高度
    if ((curVisiblePosition != INSERT_CHANNEL_POSITION || myChannelData.size() >= curVisiblePosition)
            && layoutManager.findLastVisibleItemPosition() == (getItemCount() - 1)
            && ((getItemCount() - myChannelData.size()) - ALL_HEADER_COUNT) % spanCount == 1) {
      // 第一个可见条目位置，得到该条目的top值，如果top<0，则说明第一个条目已经不可见了
      if (layoutManager.findFirstVisibleItemPosition() == 0) {
        //如果全部展示了，那不需要处理
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
          // The title is partly scrolled off, so the target shifts by its hidden part less the top
          // padding: a top of -40 with no padding adds 40.
          View firstView = recyclerView.getChildAt(0);
          targetY += (-firstView.getTop()) - recyclerView.getPaddingTop();
        }
      } else {
        int height;
        // 最后一个条目没有完全可见时，只移动它可见部分的高度
        if (layoutManager.findLastCompletelyVisibleItemPosition() < (getItemCount() - 1)) {
          // Only the visible slice of the last item is added, measured from its global visible
          // rect; 30 of 120 pixels showing adds 30.
          View lastView = recyclerView.getLayoutManager().findViewByPosition((getItemCount() - 1));
          Rect bounds = new Rect();
          lastView.getGlobalVisibleRect(bounds);
          height = (bounds.bottom) - (bounds.top);
        } else {
          // A fully visible last item shifts the grid by preView's full height.
          height = preView.getHeight();
        }
        targetY += height;
      }
    }
    return targetY;
  }

  private void moveDataMoreToMy(int position, int curVisiblePosition) {
    //减去频道标题+我的频道条目 -2
    int newPosition = position - myChannelData.size() - ALL_HEADER_COUNT;
    if (newPosition > moreChannelData.size() - 1) {
      return;
    }
    // Inserted at data index min(size, target - 1), so the row ends at the target position. Size 5
    // with target 6 gives index 5, the end; size 12 with target 9 gives index 8.
    ChannelModel item = moreChannelData.get(newPosition);
    item.setLock(true);
    moreChannelData.remove(newPosition);//更多频道中删除
    //临界值处理
    myChannelData.add(myChannelData.size() <= (curVisiblePosition - 1) ? myChannelData.size() : (curVisiblePosition - 1), item);
    //Adapter和ItemView的位置交换
    notifyItemMoved(position, curVisiblePosition);
  }

  /**
   * 执行动画
   */
  private void startAnimation(RecyclerView recyclerView, final View currentView,
                              final float targetX, final float targetY, boolean isAnimMore) {
    // The mirror lives in the RecyclerView's parent so it can fly across rows. The deltas are
    // differences of RecyclerView coordinates, so they carry over unchanged.
    final ViewGroup parent = (ViewGroup) recyclerView.getParent();
    final View mirrorView = getTranslateView(parent, currentView, isAnimMore);
    Animation animator = getTranslateAnimator(targetX - currentView.getLeft(), targetY - currentView.getTop());
    // The real row stays hidden during the flight; onAnimationEnd removes the mirror and shows the
    // row again.
    currentView.setVisibility(View.INVISIBLE);
    mirrorView.startAnimation(animator);
    animator.setAnimationListener(new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
          parent.removeView(mirrorView);
          if (currentView.getVisibility() == View.INVISIBLE) {
            currentView.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
      });
  }

  private TranslateAnimation getTranslateAnimator(float targetX, float targetY) {
    // Starts at the mirror's own place and ends at the absolute offset. fillAfter keeps it there
    // until onAnimationEnd removes it.
    TranslateAnimation translateAnimation = new TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, targetX,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.ABSOLUTE, targetY
    );
    translateAnimation.setDuration(ANIM_TIME);
    translateAnimation.setFillAfter(true);
    return translateAnimation;
  }

  /**
   * 创建移动view
   */
  private View getTranslateView(ViewGroup parentView, View currentView, boolean isAnimMore) {
    TextView localView = currentView.findViewById(R.id.tv_channel_item_content);
    // Strips the '+' that more rows display, so the copy can take the destination's format.
    String itemContent = localView.getText().toString().replace("+", "").trim();
    View transView;
    // isAnimMore means the item is moving into my channels. The mirror is then a my-channel row
    // whose delete icon follows the edit mode.
    if (isAnimMore) {
      transView = inflater.inflate(R.layout.channel_item_my_channel, parentView, false);
      ((TextView) transView.findViewById(R.id.tv_channel_item_content)).setText(itemContent);
      transView.findViewById(R.id.iv_delete_channel_item).setVisibility(isEditMode ? View.VISIBLE : View.GONE);
    } else {
      transView = inflater.inflate(R.layout.channel_item_more_channel, parentView, false);
      ((TextView) transView.findViewById(R.id.tv_channel_item_content)).setText("+ " + itemContent);
    }
    //通过屏幕坐标计算出currentView相对于parentView的位置
    int[] locations = new int[2];
    currentView.getLocationOnScreen(locations);//左上角位置
    int[] loc = new int[2];
    parentView.getLocationOnScreen(loc);
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(currentView.getWidth(), currentView.getHeight());
    // The margins place the copy over currentView in parentView's coordinates. An item at screen
    // (100, 500) with the parent at (0, 200) gives margins 100 and 300.
    lp.setMargins(locations[0] - loc[0], locations[1] - loc[1], 0, 0);
    parentView.addView(transView, lp);
    return transView;
  }

  /**
   * 固定频道不参与交换
   */
  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // Moves to or from a fixed row are refused with false. Otherwise, moving from 3 to 5 removes
    // index 2, reinserts at index 4 and reports the same move.
    if (isFixedPosition(fromPosition) || isFixedPosition(toPosition)) {
      return false;
    }
    //更新数据
    ChannelModel fromChannel = myChannelData.get(fromPosition - MY_HEADER_COUNT);
    //remove操作进行移动元素的删除
    myChannelData.remove(fromPosition - MY_HEADER_COUNT);
    //add操作进行移动元素的添加
    myChannelData.add(toPosition - MY_HEADER_COUNT, fromChannel);
    //UI更新
    notifyItemMoved(fromPosition, toPosition);
    return true;
  }

  public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
    this.onEditModeChangeListener = listener;
  }

  /**
   * Called from startEditMode(boolean) only when the mode actually changes.
   */
  public interface OnEditModeChangeListener {

    void onEditModeChanged(boolean isEditMode);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  /**
   * position is a myChannelData index, already reduced by the title row.
   */
  public interface OnItemClickListener {

    void onChannelSelected(View view, RecyclerView.ViewHolder viewHolder, int position);
  }

  /**
   * Views are looked up once per holder and reused on every bind.
   */
  class MyChannelTitleHolder extends RecyclerView.ViewHolder {

    private TextView summaryTv;
    private TextView editTv;

    public MyChannelTitleHolder(View itemView) {
      super(itemView);
      editTv = itemView.findViewById(R.id.tv_channel_edit);
      summaryTv = itemView.findViewById(R.id.tv_channel_title_summary);
    }
  }

  class MyChannelHolder extends RecyclerView.ViewHolder {

    private TextView textView;
    private ImageView deleteChannelIv;

    public MyChannelHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.tv_channel_item_content);
      deleteChannelIv = itemView.findViewById(R.id.iv_delete_channel_item);
    }
  }

  class MoreChannelHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public MoreChannelHolder(View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.tv_channel_item_content);
    }
  }

}
