/*
 * Pull-to-refresh runs through onTouchEvent and a four-value state: DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. A drag that starts with the header position in view moves the
 * header's top padding and sets the state, and lifting in the release state calls onRefresh.
 * Callers end a refresh with onRefreshComplete and a load with onLoadMoreComplete; until then
 * another refresh or load is blocked. setLastPage and cancelLastPage turn further loads off and
 * on. Touches are tracked only while a refresh listener is set and no refresh is running.
 */
package com.velralio.android.group.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velralio.android.group.R;

/**
 * ListView with a pull-down refresh header (listview_header) and a load-more footer
 * (listview_footer). The header is list position 0, so item positions run one ahead of the
 * adapter data. Load more starts when scrolling stops with the footer in view, unless the list is
 * loading or is marked as on its last page.
 */
public class SuperListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnPullDownRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/** 手指移动距离与头部下拉距离之比 */
	private static final int RATIO = 2;

	private static final int DONE = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;

	private final View mHeadView;
	private final ImageView mArrowImageView;
	private final ProgressBar mHeadProgressBar;
	private final TextView mTipsTextView;
	private final TextView mLastUpdatedTextView;
	/**
	 * Natural header height, measured once. A top padding of minus this value hides the header.
	 */
	private final int mHeadHeight;
	private int mState = DONE;
	/** 本次手势开始下拉时的y坐标，-1 表示没有在下拉 */
	private float mStartY = -1;

	private final View mFooterProgressBar;
	private final View mFooterText;
	private boolean mLoadingMore;
	private boolean mLastPage;

	private OnPullDownRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public SuperListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		mHeadView = inflater.inflate(R.layout.listview_header, this, false);
		mArrowImageView = (ImageView) mHeadView.findViewById(R.id.head_arrowImageView);
		mHeadProgressBar = (ProgressBar) mHeadView.findViewById(R.id.head_progressBar);
		mTipsTextView = (TextView) mHeadView.findViewById(R.id.head_tipsTextView);
		mLastUpdatedTextView = (TextView) mHeadView.findViewById(R.id.head_lastUpdatedTextView);
		// Measured without constraints because the view is not yet attached and has no size.
		mHeadView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeadHeight = mHeadView.getMeasuredHeight();
		// Added as a non-selectable header, so it takes list position 0.
		addHeaderView(mHeadView, null, false);

		View footer = inflater.inflate(R.layout.listview_footer, this, false);
		mFooterProgressBar = footer.findViewById(R.id.footer_progressbar);
		mFooterText = footer.findViewById(R.id.footer_loadmore_text);
		addFooterView(footer, null, false);

		setState(DONE);
		setFooterVisible(false);
		// Registers itself; a scroll listener set later would replace this one and stop load-more.
		setOnScrollListener(this);
	}

	public void setOnRefreshListener(OnPullDownRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While REFRESHING, touches go straight to the list and the header stays open.
		if (mRefreshListener != null && mState != REFRESHING) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only a press with position 0 (the header) visible can start a pull; otherwise
				// mStartY is -1.
				mStartY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that scrolls back to the top mid-gesture starts the pull from that point.
				if (mStartY < 0 && getFirstVisiblePosition() == 0) {
					mStartY = ev.getY();
				}
				if (mStartY >= 0) {
					// Example with mHeadHeight 100: a 150px drag gives pull 75, padding -25 and
					// PULL_TO_REFRESH. A 200px drag gives pull 100, padding 0 and
					// RELEASE_TO_REFRESH. The cast truncates the difference before the integer
					// division.
					int pull = (int) (ev.getY() - mStartY) / RATIO;
					if (pull > 0) {
						setState(pull >= mHeadHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH);
						// Once pull passes the header height, the padding turns positive and the
						// header moves further down.
						mHeadView.setPadding(0, pull - mHeadHeight, 0, 0);
					} else if (mState != DONE) {
						setState(DONE);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mStartY = -1;
				// Releasing in the pull state only collapses the header. REFRESHING lasts until
				// onRefreshComplete.
				if (mState == RELEASE_TO_REFRESH) {
					setState(REFRESHING);
					mRefreshListener.onRefresh();
				} else if (mState == PULL_TO_REFRESH) {
					setState(DONE);
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	private void setState(int state) {
		mState = state;
		switch (state) {
		case PULL_TO_REFRESH:
			mArrowImageView.setVisibility(View.VISIBLE);
			mArrowImageView.setRotation(0);
			mTipsTextView.setText(R.string.pull_down);
			break;
		case RELEASE_TO_REFRESH:
			mArrowImageView.setRotation(180);
			mTipsTextView.setText(R.string.remind_pull);
			break;
		case REFRESHING:
			// Holds the header open at its natural height while refreshing.
			mHeadView.setPadding(0, 0, 0, 0);
			mArrowImageView.setVisibility(View.GONE);
			mHeadProgressBar.setVisibility(View.VISIBLE);
			mTipsTextView.setText(R.string.reflasing);
			break;
		default:
			// 收起头部
			mHeadView.setPadding(0, -mHeadHeight, 0, 0);
			mArrowImageView.setVisibility(View.VISIBLE);
			mArrowImageView.setRotation(0);
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextView.setText(R.string.pull_down);
			break;
		}
	}

	/**
	 * 刷新结束（第一页数据已到）：收起头部，记下更新时间
	 */
	public void onRefreshComplete() {
		mLastUpdatedTextView.setText(getContext().getString(R.string.last_update_time,
				DateFormat.format("MM-dd HH:mm", System.currentTimeMillis())));
		// Leaves mLastPage unchanged; only cancelLastPage clears it.
		setState(DONE);
	}

	/**
	 * getCount includes the header and the footer, so the last position is the footer. With 10
	 * items, getCount is 12 and the footer is position 11.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 停在底部（footer可见）时加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
				&& mLoadMoreListener != null && !mLoadingMore && !mLastPage && mState != REFRESHING) {
			// Set before the listener is called, so further idle stops during the load do not
			// start a second one.
			mLoadingMore = true;
			setFooterVisible(true);
			mLoadMoreListener.onLoadMore();
		}
	}

	/**
	 * Required by OnScrollListener; loading is decided in onScrollStateChanged.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public void onLoadMoreComplete() {
		mLoadingMore = false;
		// Clears the loading flag so the next idle stop at the footer can load again.
		setFooterVisible(false);
	}

	/**
	 * 已是最后一页，不再加载更多
	 */
	public void setLastPage() {
		mLastPage = true;
	}

	/**
	 * 还有下一页
	 */
	public void cancelLastPage() {
		mLastPage = false;
	}

	private void setFooterVisible(boolean visible) {
		// Only the progress bar and text are hidden. The footer view stays attached and still
		// counts in getCount.
		mFooterProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		mFooterText.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
