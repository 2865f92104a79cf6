/*
 * Extends ListView with a header row hidden by a negative top padding equal to its measured height
 * and revealed as the user drags down from the first row. Touch events drive a small integer state
 * machine in pullState, and each state change calls updateHeaderPadding to set the padding and
 * progress bar for the new state. Scroll callbacks supply firstVisibleItem and scrollState, which
 * gate when a drag counts. After the touch handling the event still goes to ListView, so normal
 * scrolling continues.
 */
package widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.jalnotor.R;

public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {
    
    /**
     * Values of pullState; since the field starts at 0, a new list begins in TAP_TO_REFRESH.
     */
    private static final int TAP_TO_REFRESH = 0;
    private static final int PULL_TO_REFRESH = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;
    
    private LinearLayout headerView;
    private RefreshHeaderState state;
    private ProgressBar progressBar;
    /**
     * Measured header height in pixels, used as the hidden offset and in the drag threshold.
     */
    private int headerHeight;
    /**
     * Read right after the header is hidden, so it equals minus headerHeight.
     */
    private int basePaddingTop;
    
    private int firstVisibleItem;
    private int scrollState;
    private boolean dragging;
    private int touchStartY;
    /**
     * One of the four state constants above, changed only in onTouchEvent.
     */
    private int pullState;

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }
    
    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }
    
    /**
     * Applies the fixed layout of the current pullState; TAP_TO_REFRESH and PULL_TO_REFRESH only
     * show the spinner, because onTouchEvent sets their padding from the drag distance.
     */
    private void updateHeaderPadding() { 
        switch (pullState) {
            // Hides the header again with the negative padding and removes the spinner.
            case REFRESHING: {
                headerView.setPadding(headerView.getPaddingLeft(), headerHeight * -1, headerView.getPaddingRight(), headerView.getPaddingBottom());
                headerView.invalidate();
                progressBar.setVisibility(View.GONE);
            } break;
            case TAP_TO_REFRESH:{
                progressBar.setVisibility(View.VISIBLE);
                
            } break;
            case PULL_TO_REFRESH: {
                progressBar.setVisibility(View.VISIBLE);
            } break;
            
            case RELEASE_TO_REFRESH: {
                // basePaddingTop equals minus headerHeight, so the header stays hidden here while
                // the spinner shows.
                headerView.setPadding(headerView.getPaddingLeft(), basePaddingTop, headerView.getPaddingRight(), headerView.getPaddingBottom());
                headerView.invalidate();
            	
                progressBar.setVisibility(View.VISIBLE);

            } break;
        }   
    }
    
    /**
     * Inflates and measures the header, hides it above the list and registers this view as its own
     * scroll listener.
     */
    private void initHeader(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_listview, null);
        
        // Inflating with a null root leaves no layout params, so full width and wrapped height are
        // assumed.
        LayoutParams lp = (LayoutParams) headerView.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int w = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        int h = 0;
        // A positive fixed height is measured exactly; match or wrap values measure with no limit,
        // giving the content's natural height.
        int l = lp.height;
        if (l > 0) {
            h = MeasureSpec.makeMeasureSpec(l, MeasureSpec.EXACTLY);
        } else {
            h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        
        headerView.measure(w, h);
        // Needed before the padding below, which shifts the header up by exactly this amount; a 60
        // px header gets top padding -60.
        headerHeight = headerView.getMeasuredHeight();        
        
        headerView.setPadding(
        		headerView.getPaddingLeft(),
        		headerHeight * -1,
        		headerView.getPaddingRight(),
        		headerView.getPaddingBottom());
        basePaddingTop = headerView.getPaddingTop();
        headerView.invalidate();
        
        addHeaderView(headerView);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_listview_progressBar);
        
        // Lets onScroll and onScrollStateChanged keep the fields that gate dragging.
        setOnScrollListener(this);
    }
    
    
    
	@Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Dragging starts only while this is 0, that is, while the header row is the top item.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Kept so a pull switches to PULL_TO_REFRESH only during a touch scroll.
        this.scrollState = scrollState;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Begins a drag only at the top of the list and once per gesture; touchStartY
                // anchors every drag distance.
                if (firstVisibleItem == 0 && !dragging) {
                    touchStartY = (int)ev.getY();
                    dragging = true;
                }
            } break;
            
            // Up and cancel share the release handling below.
            case MotionEvent.ACTION_UP:
            
            case MotionEvent.ACTION_CANCEL: {
                // Release commits the state: RELEASE_TO_REFRESH and REFRESHING stay,
                // TAP_TO_REFRESH goes to REFRESHING, and PULL_TO_REFRESH passes through
                // RELEASE_TO_REFRESH into REFRESHING, so the header ends hidden with no spinner.
                if (pullState == RELEASE_TO_REFRESH || pullState == REFRESHING) {
                
                } else if (pullState == TAP_TO_REFRESH){
                    pullState = REFRESHING;
                    updateHeaderPadding();
                   
                } else if (pullState == PULL_TO_REFRESH) {
                	pullState = RELEASE_TO_REFRESH;
                	updateHeaderPadding();
                	
                	pullState = REFRESHING;
                	updateHeaderPadding();
                }
                // Cleared so the next down or move can start a new drag.
                dragging = false;
            } break;
            
            case MotionEvent.ACTION_MOVE: {
                int touchY = (int)ev.getY();
                // A drag that began lower in the list is picked up once the first row comes into
                // view, anchored at the current y.
                if (!dragging && firstVisibleItem == 0) {
                    dragging = true;
                    touchStartY = touchY;
                }
                
                // pullState is RELEASE_TO_REFRESH only inside the release handler, so in practice
                // this needs an active drag at the top.
                if (pullState != RELEASE_TO_REFRESH  && dragging && firstVisibleItem == 0) {
                    
                    // Threshold is header height plus 20; with a 60 px header a drag of 80 px or
                    // more during a touch scroll selects PULL_TO_REFRESH.
                    if (touchY - touchStartY >= headerHeight + 20
                        && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        pullState = PULL_TO_REFRESH;
                        updateHeaderPadding();
                        
                    } else if (touchY - touchStartY <= 0){
                        // Dragging back to or above the start point hides the header again.
                        pullState = REFRESHING;
                        updateHeaderPadding();

                    } else if (pullState == REFRESHING && touchY - touchStartY > 0){
                        // From REFRESHING a downward drag below the threshold returns to
                        // TAP_TO_REFRESH; PULL_TO_REFRESH stays put in that range.
                        pullState = TAP_TO_REFRESH;
                        updateHeaderPadding();
                    }
                    
                    // Header follows the finger with top padding minus headerHeight plus the drag,
                    // e.g. -60 + 30 = -30 for a 30 px drag of a 60 px header.
                    if (pullState == TAP_TO_REFRESH) {
                    	headerView.setPadding(
                    			headerView.getPaddingLeft(), 
                    			headerHeight * -1 + (touchY - touchStartY), 
                    			headerView.getPaddingRight(), 
                    			headerView.getPaddingBottom());
                    	headerView.invalidate();
                    }
                    
                    // Same formula as above; at the 80 px threshold of a 60 px header the padding
                    // is 20, leaving space above the header.
                    if (pullState == PULL_TO_REFRESH) {
                    	headerView.setPadding(
                    			headerView.getPaddingLeft(), 
                    			touchY - touchStartY - headerHeight, 
                    			headerView.getPaddingRight(), 
                    			headerView.getPaddingBottom());
                    	headerView.invalidate();
                    }
                }
            } break;
        }
        // Passing the event on keeps ListView scrolling and clicks working.
        return super.onTouchEvent(ev);
    }
}
