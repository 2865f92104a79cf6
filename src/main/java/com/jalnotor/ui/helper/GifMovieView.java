/*
 * Plays an animated GIF from a raw resource with android.graphics.Movie, scaled to fit the screen
 * width and a height cap and centred in the view. The constructor decodes the resource named by
 * the gif attribute. onMeasure computes the displayed size and scale, onLayout the centring
 * offsets, and onDraw picks a frame from elapsed uptime and paints it through drawFrame. While not
 * paused, each draw requests the next one through invalidateIfVisible, and the three visibility
 * callbacks update visible, so redraws stop while hidden and resume when shown. The public
 * activity field must be set before the view is measured.
 */
package com.jalnotor.ui.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import com.jalnotor.R;
import com.jalnotor.common.util.CommonUtils;

    @SuppressLint({ "NewApi", "InlinedApi" })
	public class GifMovieView extends View {
        /**
         * 设置播放的文件资源
         */
        private int movieResId;
        // Null when no gif attribute is given; onDraw then draws nothing and onMeasure falls back
        // to the suggested minimum size.
        private Movie movie;
        /**
         * 记录以及播放的时间(毫秒)
         */
        private int movieTime = 0;
        // Uptime of the first unpaused draw; zero means playback has not started.
        private long movieStart;
        /**
         * movie的宽
         */
        public int movieWidth;
        /**
         * movie的高
         */
        public int movieHeight;

        /**
         * 是否暂停播放，设置为 volatile 使得多个线程可以马上看到变化
         */
        private volatile boolean isStatic = false;

        /**
         * 是否可见
         */
        private boolean visible = true;
        
        /**
         * 缩放参数
         */
        private float scale;
        
        /**
         * movie偏移
         */
        private float offsetX;
        // Offsets in view pixels that centre the scaled movie; drawFrame divides them by scale.
        private float offsetY;
        
		public GifMovieView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }
    
    	@SuppressWarnings("deprecation")
        public GifMovieView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            // Hardware-accelerated canvases do not render Movie, so from API 11 the view draws on
            // a software layer.
            if (Build.VERSION.SDK_INT >= 11) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
              }
    		TypedArray a = context.obtainStyledAttributes(attrs,
    				R.styleable.GifMoviewView, defStyle, R.style.Widget_GifMoviewView);
    		// -1 marks a missing attribute, and only then is decoding skipped.
    		movieResId = a.getResourceId(R.styleable.GifMoviewView_gif, -1);
    		isStatic = a.getBoolean(R.styleable.GifMoviewView_paused, false);
    		a.recycle();
    		
    		if(movieResId!=-1){
    			// The stream is closed in finally even if decoding throws; a failed close is only
    			// logged.
    			InputStream is = getResources().openRawResource(movieResId);
    			try {
    				movie = Movie.decodeStream(is);
    			} finally {
    				try {
    					is.close();
    				} catch (IOException e) {
    					Log.w("GifMovieView", "close failed", e);
    				}
    			}
    		}
        }
    
        /**
         * 判断View是否在屏幕显示，调用重画
         */
        @SuppressLint("NewApi")
        private void invalidateIfVisible()
        {
            // From API 16 the redraw is posted for the next animation frame; older versions
            // invalidate directly. Nothing is requested while not visible, which ends the frame
            // loop.
            if (visible)
            {
                if (Build.VERSION.SDK_INT >= 16)
                {
                    postInvalidateOnAnimation();
                }
                else
                {
                    invalidate();
                }
            }
        }
    
        /**
         * 渲染View
         *
         * @param canvas
         */
        private void drawFrame(Canvas canvas)
        {
            this.movie.setTime(movieTime);//播放影片的时间。
            // The canvas itself is scaled, so the offsets are divided by scale: scale 2 with
            // offsetX 40 draws at 20 in scaled units, which is 40 px on screen. restore then
            // removes the scale.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.scale(scale, scale);
            this.movie.draw(canvas, offsetX/scale, offsetY/scale);
            canvas.restore();
        }
        /*
         * (non-Javadoc)
         *
         * @see android.view.View#onDraw(android.graphics.Canvas)
         */
        @Override
        protected void onDraw(Canvas canvas)
        {
            if (movie != null)
            {
                // 如果不是暂停状态
                if (!isStatic)
                {
                    long now = SystemClock.uptimeMillis();//开机到现在的毫秒数，不含深度睡眠时间。
                    // Set on the first unpaused draw, so playback time counts from that moment.
                    if (movieStart == 0)
                    { // first time
                        movieStart = now;
                    }
                    int duration = this.movie.duration();//gif的总时间
                    if (duration == 0)
                    {
                    	//时长为0时按1000毫秒循环
                        duration = 1000;
                    }
                    //已播放时间对总时长取余
                    this.movieTime = (int) ((now - movieStart) % duration);
                    // The frame time above is elapsed time wrapped into one loop: start 5000, now
                    // 7300 and duration 1000 give 300 ms.
                    drawFrame(canvas);
                    // Requesting the next frame from inside onDraw keeps the animation going.
                    invalidateIfVisible();
                }
                else
                {
                    // When paused, the frame at the stored movieTime is redrawn and nothing
                    // further is requested.
                    drawFrame(canvas);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom)
        {
        	super.onLayout(changed, left, top, right, bottom);
        	// Centres the measured movie size inside the view; when the view gets exactly its
        	// measured size, both offsets are zero.
        	offsetX = (getWidth() - this.movieWidth)/2f;
        	offsetY = (getHeight() - this.movieHeight)/2f;
            visible = getVisibility() == View.VISIBLE;
        }

        /*
         * (non-Javadoc)
         * @see android.view.View#onMeasure(int, int)
         */
        @SuppressWarnings("deprecation")
		@Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // When a movie exists the parent's measure specs are not consulted: the size comes
            // from the movie, the screen and the activity field, which must be non-null.
            if (this.movie != null) {
            	int scaleBorderWidth = movie.width();
            	int scaleBorderHeight  = movie.height();
            	DisplayMetrics metrics = new DisplayMetrics();
            	((Activity)activity).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            	// Available width is the screen width minus 10 dp and the height cap is 350 dp,
            	// both converted with CommonUtils.dipToPx.
            	int _windowWidth = metrics.widthPixels-CommonUtils.dipToPx(activity,10);
            	int _windowHeight = CommonUtils.dipToPx(activity,350);//限制高度
            	
            	// The movie's pixel sizes also go through dipToPx before the limits apply.
            	int imageWidth = CommonUtils.dipToPx(activity,scaleBorderWidth);
            	int imageHeight = CommonUtils.dipToPx(activity,scaleBorderHeight);
            	
            	//根据屏幕尺寸缩放
            	if(imageWidth >= _windowWidth * 0.8f){//宽度超过屏幕
            		// A width at or above 80% of the available width is cut to that 80%, and the
            		// height follows the same ratio: 800 wide against a 560 limit gives ratio 0.7,
            		// so 600 high becomes 420.
            		float ratio = (_windowWidth * 0.8f)/imageWidth;
            		imageWidth = (int)(_windowWidth * 0.8f);
            		imageHeight = (int)(imageHeight * ratio);
            	}
            	// A height still above the cap then shrinks both sides by the cap divided by the
            	// height.
            	if(imageHeight > _windowHeight){
            		float ratio = _windowHeight / (float)imageHeight;
            		imageWidth = (int)(imageWidth * ratio);
            		imageHeight = (int)(imageHeight * ratio);
            	}
            	// scale maps original movie pixels to the final size; taking the smaller axis
            	// ratio makes the frame fit both ways.
            	this.scale = Math.min(imageWidth/(float)scaleBorderWidth, imageHeight/(float)scaleBorderHeight);
            	Log.e("---------","["+imageWidth+","+imageHeight+"],"+this.scale);
    			this.movieWidth = imageWidth;
    			this.movieHeight = imageHeight;
    			
            	// The measured size equals the displayed movie size, which onLayout then centres.
            	this.setMeasuredDimension(this.movieWidth, this.movieHeight);
            } else {
                this.setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
            }
        }
    
        /**
         * 在onScreenStateChanged调用
         */
        @Override
        public void onScreenStateChanged(int screenState)
        {
            super.onScreenStateChanged(screenState);
            // Screen off counts as not visible, and turning the screen on restarts the frame loop.
            visible = screenState == SCREEN_STATE_ON;
            invalidateIfVisible();
        }
    
        /**
         * 在onVisibilityChanged调用
         */
        @Override
        protected void onVisibilityChanged(View changedView, int visibility)
        {
            super.onVisibilityChanged(changedView, visibility);
            // visibility belongs to changedView, which may be this view or one of its ancestors.
            visible = visibility == VISIBLE;
            invalidateIfVisible();
        }
    
        /**
         * 在onWindowVisibilityChanged调用
         */
        @Override
        protected void onWindowVisibilityChanged(int visibility)
        {
            super.onWindowVisibilityChanged(visibility);
            visible = visibility == VISIBLE;
            invalidateIfVisible();
        }
    
        // Used only in onMeasure to reach the window manager and to convert dp; set it before the
        // view is measured with a movie.
        public Activity activity;
    
}
