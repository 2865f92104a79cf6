/*
 * Draws a row of page dots plus one larger highlight dot whose horizontal position follows a
 * ViewFlow's scroll offset, and sizes itself to fit those dots. A flow registers through
 * onFlowSet, and later onPageSelected calls supply offsets that onDraw turns into the highlight
 * position; until a flow is set, three dots are drawn. Both callbacks start or refresh an
 * IndicatorFadeTask when fade-out seconds are configured. onPageSelected also makes the view
 * visible, and onAnimationEnd hides it with GONE.
 */
package com.jalnotor.ui.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import com.jalnotor.R;

public class CircleFlowIndicator extends View implements FlowCallback, Animation.AnimationListener{
    /** The flow. */
    private ViewFlow flow;    
    
    /** The radius of the circle */
    private float radius = 4;

    /** The space between the circles */
    private float spacing = radius * 2 + radius;;

    /** The padding for the highlighted circle */
    private float highlightPadding = 0.5f;

    /** Temp delay for the auto hide task */
    int autoHideSeconds = 0;
    
    /** The paint for the dots */
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    /** The paint for the current page highlight */
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    /** The current view offset */
    private int currentOffset = 0;
    
    /**
     * Width of the flow, re-read in onFlowSet and onPageSelected; onDraw divides the offset by it,
     * and a value of zero keeps the highlight on the first dot.
     */
    private int viewWidth = 0;
    /**
     * Pending fade task; autoHide resets it instead of starting another while its running flag is
     * set.
     */
    private IndicatorFadeTask autoHideTask;
    Animation animation;
    /**
     * Points at this instance in both constructors; onAnimationEnd is where the view gets hidden.
     */
    public Animation.AnimationListener animationListener;

    private boolean autoFade;

    /**
     * Instantiates a new CircleFlowIndicator.
     * 
     * @param context
     *            The context
     */
    public CircleFlowIndicator(Context context) {
        super(context);
        animationListener = this;
        // Default look is stroked white dots with a filled white highlight, the same as style
        // codes 0 and 1 in setupPaints.
        setupPaints(Color.WHITE, Color.WHITE, 1, 0);
    }

    /**
     * Instantiates a new CircleFlowIndicator.
     * 
     * @param context
     *            The context
     * @param attrs
     *            The attributes
     */
    public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		animationListener = this;
		// Attributes fall back to the same styles as the one-argument constructor, except that
		// inactive dots default to a translucent white.
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CircleFlowIndicator);

		int strokeStyle = typedArray.getInt(R.styleable.CircleFlowIndicator_activeType, 1);
		int strokeColor = typedArray.getColor(R.styleable.CircleFlowIndicator_activeColor, Color.WHITE);
		int fillStyle = typedArray.getInt(R.styleable.CircleFlowIndicator_inactiveType, 0);
		int fillColor = typedArray.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF);

		radius = typedArray.getDimension(R.styleable.CircleFlowIndicator_radius, 4);
		// Defaults to three radii between centres: radius 4 gives 12 px centre to centre and a 4
		// px gap between dot edges, the gap onMeasure derives as spacing minus the diameter.
		spacing = typedArray.getDimension(R.styleable.CircleFlowIndicator_circleSeparation, radius * 2
						+ radius);
		// Extra radius added only to the highlight circle, so it draws slightly larger than the
		// plain dots.
		highlightPadding = typedArray.getDimension(R.styleable.CircleFlowIndicator_activeRadius,
				highlightPadding);
		autoHideSeconds = typedArray.getInt(R.styleable.CircleFlowIndicator_fadeOut,
				autoHideSeconds);
		autoFade = typedArray
				.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		// Recycled only after every value has been read; the TypedArray must not be used
		// afterwards.
		typedArray.recycle();

		setupPaints(strokeColor, fillColor, strokeStyle, fillStyle);
    }
    
    /**
     * Does nothing when autoHideSeconds is zero or negative. If a task is still running, reset is
     * called on it; otherwise a fresh IndicatorFadeTask is built around this view and executed.
     */
    private void autoHide() {
    	if (autoHideSeconds > 0) {

    	    if (autoHideTask != null && autoHideTask.running) {
    	    	autoHideTask.reset();

    	    } else {
    		autoHideTask = new IndicatorFadeTask(this);
    		autoHideTask.execute();
    	    }
    	}
        }

    /**
     * Setup paints.
     * 
     * @param strokeColor
     *            the stroke color
     * @param fillColor
     *            the fill color
     * @param strokeStyle
     *            the stroke style
     * @param fillStyle
     *            the fill style
     */
    private void setupPaints(
            int strokeColor, int fillColor, int strokeStyle, int fillStyle) {

    	// Inactive dots: style code 1 fills them, and any other value strokes only their outline.
    	switch (fillStyle) {
    	case 1:
    	    dotPaint.setStyle(Paint.Style.FILL);
                break;

    	default:
    	    dotPaint.setStyle(Paint.Style.STROKE);
                break;
            }
        dotPaint.setColor(fillColor);

    	// The highlight has the opposite default: code 0 strokes it, and any other value fills it.
    	switch (strokeStyle) {
    	case 0:
    	    highlightPaint.setStyle(Paint.Style.STROKE);
                break;

    	default:
    	    highlightPaint.setStyle(Paint.Style.FILL);
                break;
            }
        highlightPaint.setColor(strokeColor);
    }

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jalnotor.ui.helper.FlowCallback#onPageSelected(int)
	 */
	@Override
	public final void onPageSelected(int position) {
		setVisibility(View.VISIBLE);
		autoHide();
		// Re-read on each page event, so a zero width captured in onFlowSet before the flow was
		// laid out gets replaced.
		viewWidth = flow.getWidth();
		int offset = 0;
		// If the width or the view count is zero the product is zero, so the position is stored
		// unchanged and no modulo by zero happens. Otherwise it wraps within one full strip: width
		// 480 with 3 views turns 1500 into 60.
		if (viewWidth * flow.getViewsCount() != 0) {
			offset = position % (viewWidth * flow.getViewsCount());
			currentOffset = offset;
		} else {
			currentOffset = position;
		}
		invalidate();
	}

	@Override
	public final void onFlowSet(ViewFlow view) {
		autoHide();
		// Stored before its width is read; from now on onDraw and onMeasure use the flow's view
		// count instead of the default three.
		this.flow = view;
		viewWidth = flow.getWidth();
		invalidate();
	}
    
    @Override
    public void onAnimationEnd(Animation animation) {
        setVisibility(View.GONE);
    }


    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    @Override
    public void onAnimationStart(Animation animation) {
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see android.view.View#onDraw(android.graphics.Canvas)
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int count = 3;
        if(flow!=null){
        	count = flow.getViewsCount();
        }
        // Draw stroked circles
        for (int iLoop = 0; iLoop < count; iLoop++) {
            // Dot centres start one radius inside the left padding and step by spacing: with
            // radius 4, spacing 12 and padding 0 they fall at 4, 16 and 28.
            float drawLong = getPaddingLeft() + radius + (iLoop * spacing);
            float drawShort = getPaddingTop() + radius;
            float cx = 0.0f;
            float cy = 0.0f;
            cx += drawLong ;
            cy += drawShort ;

            canvas.drawCircle(cx, cy, radius, dotPaint);
        }

        // Draw filled circle
        float highlightOffsetLong = 
        	((0 + getPaddingLeft()) + radius)
                + (viewWidth != 0 ? (currentOffset * spacing) / viewWidth : 0);
    
        // The horizontal centre above turns a pixel offset into dot steps as offset times spacing
        // over view width: width 480 and spacing 12 put an offset of 960 at 4 + 24 = 28, the third
        // dot.
        float highlightOffsetShort = getPaddingTop() + radius;
        float cx = 0.0f;
        float cy = 0.0f;
        cx += highlightOffsetLong;
        cy += highlightOffsetShort;

        // Drawn after all the dots, so the enlarged highlight covers the current one.
        canvas.drawCircle(cx, cy, radius + highlightPadding, highlightPaint);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	
    	// Determine width.
    	int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;

        if (widthMode == MeasureSpec.EXACTLY) {
            // We were told exactly how wide to be.
            width = widthSize;

        } else {
            // Determine how wide we want to be.
            int count = 3;
            if(flow!=null){
            	count = flow.getViewsCount();
            }

            // spacingDiff is the gap between dot edges. The wanted width is count diameters plus
            // count−1 gaps plus one pixel: count 3, radius 4 and spacing 12 give 24 + 8 + 1 = 33
            // before padding.
            float spacingDiff = spacing - radius * 2;
            float spacingTotal = count * 2 * radius
                    + (count - 1) * spacingDiff + 1.0f;

            // The float total is truncated to int before padding is added; AT_MOST then caps it
            // and UNSPECIFIED keeps it.
            width = (int) spacingTotal + getPaddingLeft() + getPaddingRight();

            if (widthMode == MeasureSpec.AT_MOST) {
                // Respect the maximum size if necessary.
                width = Math.min(width, widthSize);
            }
        }

        // Determine height.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;

        // Outside EXACTLY mode the wanted height is one diameter plus one pixel plus vertical
        // padding, e.g. 9 for radius 4 with no padding.
        if (heightMode == MeasureSpec.EXACTLY) {
            // We were told exactly how tall to be.
            height = heightSize;

        } else {
            // Determine how tall we want to be.
            height = (int) (2 * radius + 1.0f + getPaddingTop()
                    + getPaddingBottom());

            if (heightMode == MeasureSpec.AT_MOST) {
                // Respect the maximum size if necessary.
                height = Math.min(height, heightSize);
            }
        }
    
        setMeasuredDimension(width, height);
    }
}
