/*
 * A ListView with a pull-down-to-refresh header and a pull-up-to-load-more footer, both hidden by
 * negative padding equal to their measured height. onTouchEvent records a start Y, moves one
 * shared state field through the header or footer states, and grows the matching view's padding by
 * a third of the finger's travel. changeHeaderViewByState and changeFooterViewByState redraw
 * arrow, spinner and text for the new state. The scroll callbacks report whether the list is at
 * its top or bottom. The host must call onRefreshComplete or onRequestMoreDataComplete after
 * loading to hide the view again.
 */
package com.elrimex.shopshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennoza.android.framework.utils.ViewUtils;
import com.elrimex.shopshow.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullRefreshListView extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = "listview";

	/**
	 * Footer states use 0 to 4 and header states 5 to 9, so one state field can hold either kind
	 * without clashes; the footer values are public because getPromptMessage receives them.
	 */
	public static final int FOOTER_RELEASE_To_REFRESH = 0;
	public static final int FOOTER_PULL_To_REFRESH = 1;
	public static final int FOOTER_REFRESHING = 2;
	public static final int FOOTER_DONE = 3;
	public static final int FOOTER_COMPLETE = 4;

	private static final int PULL_To_REFRESH = 6;
	private static final int RELEASE_To_REFRESH = 5;
	private static final int REFRESHING = 7;
	private static final int DONE = 8;
	private static final int COMPLETE = 9;
	/**
	 * Finger travel is divided by this before it becomes padding: with a 60 px header, 180 px of
	 * drag is needed to reach RELEASE_To_REFRESH.
	 */
	private static final int RATIO = 3;

	/**
	 * Holds one header or footer state at a time; init starts it at FOOTER_DONE.
	 */
	private int state;
	/**
	 * True once a drag start point is captured; the header and footer paths share it, so whichever
	 * captures first owns the gesture until ACTION_UP clears it.
	 */
	private boolean isRecored = false;
	private int startY;
	/**
	 * Set by onScrollStateChanged when the last position is visible; a footer drag can only start
	 * while it is true.
	 */
	private boolean isBottom = false;
	private boolean isFooterBack = false;
	/**
	 * Marks a drop from RELEASE_To_REFRESH back to PULL_To_REFRESH, so the arrow plays the reverse
	 * rotation.
	 */
	private boolean isHeaderBack = false;
	private String refreshMessage = "";
	private boolean isFooter = false;
	private boolean isHeader = false;

	private LinearLayout headerView;
	private TextView headerMessage;
	private TextView headerLastUpdated;
	private View headerWait;
	private int headerViewHeight;
	private ImageView headerArrow;
	private RotateAnimation animation;
	private RotateAnimation reverseAnimation;

	private LinearLayout footerView;
	private TextView footerMessage;
	private View footerWait;
	private int footerViewHeight;

	/**
	 * First visible position from the scroll callbacks; only 0 lets a header drag begin.
	 */
	private int firstItemIndex;

	private boolean isRefreshable = false;
	private boolean isRequestMoreData = false;

	private OnRefreshListener onRefreshListener;
	private OnRequestMoreDataListener onRequestMoreDataListener;

	public PullRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 初始化状态
	 * 
	 * @param context
	 */
	private void init(Context context) {

		// Each view is measured before it is hidden, so the negative padding matches its full
		// height; both are added as non-selectable list entries.
		footerView = (LinearLayout) inflate(getContext(),
				R.layout.pull_refresh_listview_foot, null);
		footerViewHeight = ViewUtils.getViewHeight(footerView);
		footerView.setPadding(0, 0, 0, -1 * footerViewHeight);
		footerView.invalidate();
		footerWait = footerView.findViewById(R.id.progressBar);
		footerWait.setVisibility(View.GONE);
		footerMessage = (TextView) footerView.findViewById(R.id.msg);
		addFooterView(footerView, null, false);

		headerView = (LinearLayout) inflate(getContext(),
				R.layout.pull_refresh_listview_head, null);
		headerViewHeight = ViewUtils.getViewHeight(headerView);
		headerView.setPadding(0, -1 * headerViewHeight, 0, 0);
		headerView.invalidate();
		headerWait = headerView.findViewById(R.id.head_progressBar);
		headerLastUpdated = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		headerMessage = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		headerArrow = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		headerWait.setVisibility(View.GONE);
		addHeaderView(headerView, null, false);

		// The arrow turns to -180 degrees in 250 ms when the pull passes the threshold and back in
		// 100 ms; fillAfter keeps the end angle.
		animation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(100);
		reverseAnimation.setFillAfter(true);

		// The list listens to its own scrolling to keep firstItemIndex and isBottom current.
		setOnScrollListener(this);
		state = FOOTER_DONE;
	}

	/**
	 * The header block and then the footer block see every event; the event still goes to ListView
	 * afterwards, so normal scrolling continues during a pull.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// 是否开启下拉刷新功能
		if (isRefreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				/*
				 * 列表在顶部且不在刷新状态时，记录下y坐标
				 */
				if (!isRecored && firstItemIndex == 0
						&& state != REFRESHING
						&& state != FOOTER_REFRESHING) {
					isRecored = true;
					startY = (int) event.getY();
					isHeader = true;
					isFooter = false;
					state = DONE;
					Log.v(TAG, "在 down时记录位置，在顶部");
				}
				break;

			case MotionEvent.ACTION_UP:
				// On release, PULL_To_REFRESH collapses the header, while RELEASE_To_REFRESH shows
				// the spinner and calls the refresh listener; isRecored is cleared either way so
				// the next gesture captures a fresh start.
				if (isHeader) {
					if (state != REFRESHING) {
						// 如果是下拉刷新状态，则直接设置done状态
						if (state == PULL_To_REFRESH) {
							state = DONE;
							changeHeaderViewByState();
							Log.v(TAG, "由下拉刷新状态，到done状态");
						}
						// 如果是松开刷新状态，则设置为正在刷新状态
						if (state == RELEASE_To_REFRESH) {
							state = REFRESHING;
							changeHeaderViewByState();
							onRefresh();
							Log.v(TAG, "由松开刷新状态，到done状态");
						}
					}
					isHeader = false;
					isHeaderBack = false;
				}
				isRecored = false;

				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				if (isHeader) {
					// If the press happened before the list reached the top, the start point is
					// captured on the first move that finds it there.
					if (!isRecored && firstItemIndex == 0) {
						Log.v(TAG, "在move时候记录下位置");
						isRecored = true;
						startY = tempY;
					}

					// 正在刷新状态下不再相应下拉事件
					if (state != REFRESHING && isRecored) {
						// 从松开刷新状态转变过来
						if (state == RELEASE_To_REFRESH) {
							// Keeps the list pinned to its first position while the header
							// stretches.
							setSelection(0);
							// 往上推了推,但是没很到位
							if (((tempY - startY) / RATIO < headerViewHeight)
									&& (tempY - startY) > 0) {
								state = PULL_To_REFRESH;
								changeHeaderViewByState();
								Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
							}
							// 一下子推到顶
							else if (tempY - startY <= 0) {
								state = DONE;
								changeHeaderViewByState();
								Log.v(TAG, "由松开刷新状态转变到done状态");
							}
						}
						// 从下拉刷新状态转变过来
						if (state == PULL_To_REFRESH) {
							setSelection(0);
							// 下拉到可以进入RELEASETO_REFRESH的状态
							if ((tempY - startY) / RATIO >= headerViewHeight) {
								state = RELEASE_To_REFRESH;
								isHeaderBack = true;
								changeHeaderViewByState();
								Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
							}
							// 上推到顶了
							else if (tempY - startY <= 0) {
								state = DONE;
								changeHeaderViewByState();
								Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
							}
						}
						// 从done状态转变过来
						if (state == DONE) {
							if (tempY - startY > 0) {
								state = PULL_To_REFRESH;
								changeHeaderViewByState();
							}
						}

						// 更新headview的size
						if (state == PULL_To_REFRESH) {
							// Example with height 60: a 90 px drag gives padding -60 + 30 = -30,
							// half the header shown; at 180 px the state turns to release and the
							// padding keeps growing past 0, stretching the header.
							headerView.setPadding(0, -1
									* headerViewHeight + (tempY - startY)
									/ RATIO, 0, 0);
						}
						// 更新headview的paddingTop
						if (state == RELEASE_To_REFRESH) {
							headerView.setPadding(0,
									(tempY - startY) / RATIO - headerViewHeight,
									0, 0);
						}
					}
				}
				break;
			}
		}

		if (isRequestMoreData) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A footer gesture starts only at the bottom and while neither view is loading.
				if (!isRecored && isBottom && state != FOOTER_REFRESHING
						&& state != REFRESHING) {
					startY = (int) event.getY();
					isRecored = true;
					isFooter = true;
					isHeader = false;
					state = FOOTER_DONE;
					Log.v(TAG, "在 down时记录位置，在底部");
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isFooter) {
					if (state != FOOTER_REFRESHING) {
						if (state == FOOTER_PULL_To_REFRESH) {
							state = FOOTER_DONE;
							changeFooterViewByState();
							Log.v(TAG, "底部由下拉刷新状态，到done状态");
						}
						if (state == FOOTER_RELEASE_To_REFRESH) {
							state = FOOTER_REFRESHING;
							changeFooterViewByState();
							// 请求更多数据
							if (state == FOOTER_REFRESHING) {
								onRequestMoreData();
							}
						}
					}
					isFooter = false;
				}
				isRecored = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				if (isFooter) {
					if (!isRecored && isBottom) {
						startY = (int) event.getY();
						isRecored = true;
						Log.v(TAG, "底部在down时候记录当前位置 y:" + event.getY());
					}
					if (isRecored && state != FOOTER_REFRESHING) {
						// 从松开刷新状态转变过来
						if (state == FOOTER_RELEASE_To_REFRESH) {
							// Keeps the list scrolled to its end while the footer stretches.
							setSelection(getCount() + 1);
							// 往回拉了一些,但是没很到位
							if (((startY - tempY) / RATIO < footerViewHeight)
									&& (startY - tempY) > 0) {
								state = FOOTER_PULL_To_REFRESH;
								changeFooterViewByState();
							}
							// 拉回到起点
							else if (startY - tempY <= 0) {
								state = FOOTER_DONE;
								changeFooterViewByState();
							}
						}
						// 从上拉刷新状态转变过来
						if (state == FOOTER_PULL_To_REFRESH) {
							setSelection(getCount() + 1);
							// 上拉到可以进入FOOTER_RELEASE_To_REFRESH的状态
							if ((startY - tempY) / RATIO >= footerViewHeight) {
								state = FOOTER_RELEASE_To_REFRESH;
								isFooterBack = true;
								changeFooterViewByState();
								Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
							}
							// 拉回到起点
							else if (startY - tempY <= 0) {
								state = FOOTER_DONE;
								changeFooterViewByState();
								Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
							}
						}
						// 从done状态转变过来
						if (state == FOOTER_DONE) {
							Log.v(TAG, tempY + " : " + startY);
							if (startY - tempY > 0) {
								state = FOOTER_PULL_To_REFRESH;
								changeFooterViewByState();
							}
						}

						// 更新footerview的size
						if (state == FOOTER_PULL_To_REFRESH) {
							// Same formula as the header, applied to bottom padding: footer height
							// 50 and 75 px of upward drag gives -50 + 25 = -25.
							footerView.setPadding(0, 0, 0,
									-1 * footerViewHeight + (startY - tempY)
											/ RATIO);
						}
						// 更新footerview的paddingBottom
						if (state == FOOTER_RELEASE_To_REFRESH) {
							footerView.setPadding(0, 0, 0, (startY - tempY)
									/ RATIO - footerViewHeight);
						}
					}
				}
				break;

			default:
				break;
			}

		}

		return super.onTouchEvent(event);
	}

	/**
	 * 当状态改变时候，调用该方法，以更新界面
	 */
	private void changeHeaderViewByState() {
		// Only the header states are handled; footer values fall through unchanged.
		switch (state) {
		case RELEASE_To_REFRESH:
			headerArrow.setImageResource(R.drawable.refresh_arrow_up);
			headerArrow.setVisibility(View.VISIBLE);
			headerWait.setVisibility(View.GONE);
			headerMessage.setVisibility(View.VISIBLE);
			headerLastUpdated.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.startAnimation(animation);
			headerMessage.setText("松开可以刷新");
			Log.v(TAG, "当前状态，松开刷新");
			break;
		case PULL_To_REFRESH:
			headerArrow.setImageResource(R.drawable.refresh_arrow_up);
			headerWait.setVisibility(View.GONE);
			headerMessage.setVisibility(View.VISIBLE);
			headerLastUpdated.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (isHeaderBack) {
				isHeaderBack = false;
				headerArrow.clearAnimation();
				headerArrow.startAnimation(reverseAnimation);
				headerMessage.setText("下拉可以刷新");
			} else {
				headerMessage.setText("下拉可以刷新");
			}
			Log.v(TAG, "当前状态，下拉刷新");
			break;

		case REFRESHING:
			headerArrow.setImageResource(R.drawable.refresh_arrow_up);
			// Zero top padding shows the whole header while loading.
			headerView.setPadding(0, 0, 0, 0);
			headerWait.setVisibility(View.VISIBLE);
			headerArrow.clearAnimation();
			headerArrow.setVisibility(View.GONE);
			headerMessage.setText("加载中...");
			Log.v(TAG, "当前状态,正在刷新...");
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerViewHeight, 0, 0);
			headerWait.setVisibility(View.GONE);
			headerArrow.clearAnimation();
			headerArrow.setImageResource(R.drawable.refresh_arrow_up);
			headerMessage.setText("下拉可以刷新");
			headerLastUpdated.setVisibility(View.VISIBLE);
			Log.v(TAG, "当前状态，done");
			break;
		// Shows refreshMessage, then resets state to DONE and hides the header in one pass, so the
		// header never stays in COMPLETE.
		case COMPLETE:
			headerWait.setVisibility(View.GONE);
			headerArrow.clearAnimation();
			headerArrow.setImageResource(R.drawable.refresh_arrow_up);
			headerArrow.setVisibility(View.VISIBLE);
			headerMessage.setText(refreshMessage);
			state = DONE;
			headerView.setPadding(0, -1 * headerViewHeight, 0, 0);
			Log.v(TAG, "当前状态，complete");
			break;
		}
	}

	/**
	 * 刷新调用该方法哟
	 */
	private void onRefresh() {
		if (onRefreshListener != null) {
			onRefreshListener.onRefresh();
		}
	}

	/**
	 * 开始刷新
	 */
	public void startRefresh() {
		// Shows the loading header without calling the refresh listener; the caller starts its own
		// load and later calls onRefreshComplete.
		state = REFRESHING;
		changeHeaderViewByState();
	}

	public boolean isRefreshable() {
		return isRefreshable;
	}

	public void setRefreshable(boolean isRefreshable) {
		this.isRefreshable = isRefreshable;
	}

	public boolean isRequestMoreData() {
		return isRequestMoreData;
	}

	public void setRequestMoreData(boolean isRequestMoreData) {
		this.isRequestMoreData = isRequestMoreData;
	}

	/**
	 * 当状态改变时候，调用该方法，以更新界面
	 */
	private void changeFooterViewByState() {
		// Only the footer states are handled; header values fall through unchanged.
		switch (state) {
		case FOOTER_RELEASE_To_REFRESH:
			String msg = getFooterViewPrompt(state);
			footerMessage.setText(msg);
			footerWait.setVisibility(View.GONE);
			break;
		case FOOTER_PULL_To_REFRESH:
			msg = getFooterViewPrompt(state);
			footerMessage.setText(msg);
			footerWait.setVisibility(View.GONE);
			break;
		case FOOTER_REFRESHING:
			// Without a listener the spinner always shows; with one, hasMoreData false re-enters
			// this method as FOOTER_DONE and hides the footer instead.
			if (onRequestMoreDataListener != null) {
				if (onRequestMoreDataListener.hasMoreData()) {
					msg = getFooterViewPrompt(state);
					footerMessage.setText(msg);
					footerWait.setVisibility(View.VISIBLE);
					footerView.setPadding(0, 0, 0, 0);
				} else {
					state = FOOTER_DONE;
					changeFooterViewByState();
				}
			} else {
				msg = getFooterViewPrompt(state);
				footerMessage.setText(msg);
				footerWait.setVisibility(View.VISIBLE);
				footerView.setPadding(0, 0, 0, 0);
			}
			break;
		case FOOTER_DONE:
			footerView.setPadding(0, 0, 0, -1 * footerViewHeight);
			msg = getFooterViewPrompt(state);
			footerMessage.setText(msg);
			footerWait.setVisibility(View.GONE);
			break;
		case FOOTER_COMPLETE:
			// State is set before the lookup, so the prompt comes from FOOTER_DONE.
			state = FOOTER_DONE;
			footerView.setPadding(0, 0, 0, -1 * footerViewHeight);
			msg = getFooterViewPrompt(state);
			footerMessage.setText(msg);
			footerWait.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * The listener's text wins; null or empty falls back to a default per state, and unknown
	 * states get an empty string.
	 */
	private String getFooterViewPrompt(int state) {
		String msg = null;
		if (onRequestMoreDataListener != null) {
			msg = onRequestMoreDataListener.getPromptMessage(state);
		}
		if (msg == null || msg.length() <= 0) {
			switch (state) {
			case FOOTER_RELEASE_To_REFRESH:
				msg = "松开可以获取更多信息";
				break;
			case FOOTER_PULL_To_REFRESH:
			case FOOTER_DONE:
				msg = "上拉可以获取更多信息";
				break;
			case FOOTER_REFRESHING:
				msg = "正在获取信息...";
				break;
			case FOOTER_COMPLETE:
				msg = "";
				break;
			default:
				msg = "";
				break;
			}
		}
		return msg;
	}

	/**
	 * 上拉刷新调用该方法哟
	 */
	private void onRequestMoreData() {
		if (onRequestMoreDataListener != null) {
			onRequestMoreDataListener.onRequestMoreData();
		}
	}

	/**
	 * 上拉刷新完成后，会调用该方法
	 */
	public void onRequestMoreDataComplete() {
		state = FOOTER_COMPLETE;
		// Clearing isBottom lets onScroll track firstItemIndex again, and another footer drag
		// waits for the next scroll-state change to mark the bottom.
		isBottom = false;
		// setRefreshDate writes to the header's last-updated line, so a footer load also changes
		// that text.
		setRefreshDate();
		changeFooterViewByState();
	}

	/**
	 *  刷新完成后，会调用该方法
	 */
	public void onRefreshComplete() {
		state = COMPLETE;
		refreshMessage = "已更新！";
		setRefreshDate();
		changeHeaderViewByState();
	}

	/**
	 * 设置刷新时间
	 */
	private void setRefreshDate() {
		// Month-day hour:minute in the default locale.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		String date = format.format(new Date());
		headerLastUpdated.setText("更新于:" + date);

	}

	/**
	 * 当设置该监听器时，上拉加载更多的功能需要开启
	 */
	public void setOnRequestMoreDataListener(OnRequestMoreDataListener onRequestMoreDataListener) {
		// Setting the listener turns the feature on; setRequestMoreData(false) can switch it off
		// again afterwards.
		this.onRequestMoreDataListener = onRequestMoreDataListener;
		isRequestMoreData = true;
	}

	/**
	 * 当设置该监听器时，下拉刷新的功能需要开启
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
		// Setting the listener turns pull-down on; setRefreshable(false) can switch it off again
		// afterwards.
		this.isRefreshable = true;
	}

	/**
	 * 刷新监听器
	 * 
	 */
	public interface OnRefreshListener {

		/**
		 * 刷新
		 */
		public void onRefresh();
	}
	
	/**
	 * 请求加载更多数据监听器
	 * 
	 */
	public interface OnRequestMoreDataListener {

		/**
		 * 是否还有更多信息？
		 * 
		 * @return
		 */
		public boolean hasMoreData();

		/**
		 * 加载更多数据
		 */
		public void onRequestMoreData();
		
		/**
		 * 获取提示信息
		 * @param state
		 * @return
		 */
		public String getPromptMessage(int state);
	}

	@Override
	public void onScroll(AbsListView arg0, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		// firstItemIndex freezes while at the bottom; onScrollStateChanged sets it again when the
		// list leaves the bottom.
		if (!isBottom) {
			firstItemIndex = firstVisiableItem;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer, so bottom means the footer's position is
		// visible.
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			isBottom = true;
		} else {
			isBottom = false;
			firstItemIndex = view.getFirstVisiblePosition();
		}
		Log.v(TAG, "isBottom : " + isBottom);
	}
}
