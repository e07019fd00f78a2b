/*
 * An ImageView that draws one of twelve preset icons, chosen by a styled attribute, optionally
 * with a text label. It responds to touch by shrinking, drawing a fingerprint overlay while
 * pressed, and calling a HomeClickListener on release. The constructor reads the attributes, picks
 * the icon, and fixes the size at half the display width by the icon's height, which onMeasure
 * always reports. onTouchEvent sets state and requests a redraw, and onDraw reads state to decide
 * whether to draw the overlay.
 */
package com.syvira.android.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.syvira.android.R;

public class HomeButton extends ImageView {

	/**
	 * These values are fixed in the constructor and replace whatever the parent's measure specs
	 * ask for.
	 */
	private int width; // width and height of this view
	private int height;
	private int state = 0; // 0 = unpressed, 1 = pressed
	private int color;
	private float textSize;
	private boolean big;
	private int home; // index into homeIcons
	private String text;
	private HomeClickListener homeClickListener = null;

	// 12 home items
	private Bitmap[] homeIcons = {
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexroadline),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexcarstates),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexlookgoods),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexcarwidth),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexlogisticbook),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexsendgoods),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexmileageprice),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexcarteam),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexhongbaocar),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexsetsystem),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexhelpvideo),
			BitmapFactory.decodeResource(getResources(),
					R.drawable.img_indexmymoney) };
	/**
	 * Selected once from homeIcons by the home attribute; used for drawing and for the view's
	 * height.
	 */
	private Bitmap currentBitmap;
	// fingerprint img
	private Bitmap fingerprintBitmap = BitmapScaler.scale(
			BitmapFactory.decodeResource(getResources(),
					R.drawable.fingerprint), 127, 122);

	private Bitmap newLabelBitmap = BitmapFactory.decodeResource(getResources(),
			R.drawable.label_new);

	public HomeButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Attributes are read by index in the order of the styleable declaration: color, text size
		// (default 24), big (default true), icon index (default 0), and label text.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.HomeButton);
		color = a.getInt(0, Color.TRANSPARENT);
		textSize = a.getDimension(1, 24);
		big = a.getBoolean(2, true);
		home = a.getInt(3, 0);
		text = a.getString(4);
		a.recycle();
		System.out.println("color:" + color + " textsize:" + textSize
				+ " big:" + big + " home:" + home);

		// home must be between 0 and 11, or this lookup throws an ArrayIndexOutOfBoundsException.
		currentBitmap = homeIcons[home];

		// Initiate width and height
		WindowManager windowManager = ((Activity) context).getWindow()
				.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// The cast above requires the context to be an Activity. The width is half the default
		// display's width in pixels; for example, 1080 gives 540.
		width = display.getWidth() / 2;
		height = currentBitmap.getHeight();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		// The label is always drawn in white at 24 px.
		paint.setTextSize(24);

		if (big){
			// draw icon
			Matrix matrix = new Matrix();
			// Centers the icon; for example, a 540×100 view with an 80×80 icon gives a translation
			// of (230, 10).
			matrix.postTranslate(getWidth() / 2 - currentBitmap.getWidth() / 2,
					getHeight() / 2 - currentBitmap.getHeight() / 2);
			// The label's x is the icon's width plus 20, measured from the view's left edge. Its
			// baseline is at the centered icon's bottom; for example, icon 80 in height 100 gives
			// x 100 and baseline 90.
			canvas.drawText(text, currentBitmap.getWidth()+20, getHeight()/2 + currentBitmap.getHeight()/2, paint);
			canvas.drawBitmap(currentBitmap, matrix, paint);
		}else{
			Matrix matrix = new Matrix();
			// Small mode draws no label; the icon sits 10 px from the left and is centered
			// vertically.
			matrix.postTranslate(10, getHeight() / 2 - currentBitmap.getHeight() / 2);
			canvas.drawBitmap(currentBitmap, matrix, new Paint());
		}

		// draw fingerprint
		if (state == 1) {
			Matrix matrix = new Matrix();
			// Centers the 127×122 scaled fingerprint over the view, whichever mode is in use.
			matrix.postTranslate(
					(getWidth() / 2 - fingerprintBitmap.getWidth() / 2), getHeight() / 2
							- fingerprintBitmap.getHeight() / 2);
			canvas.drawBitmap(fingerprintBitmap, matrix, new Paint());
		}
		
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reports the fixed size from the constructor, whatever the parent offers.
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Despite the name, this shrinks the view to 85% around its center. With fill-after, the
		// view stays shrunk until scaleDown restores full size.
		Animation scaleUp = new ScaleAnimation(1f, 0.85f, 1f, 0.85f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		Animation scaleDown = new ScaleAnimation(0.85f, 1f, 0.85f, 1f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);

		scaleUp.setDuration(200);
		scaleUp.setFillAfter(true);
		scaleDown.setDuration(200);
		scaleDown.setFillAfter(true);

		// getAction is not masked, so multi-touch pointer actions match no case and are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startAnimation(scaleUp);
			state = 1;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			startAnimation(scaleDown);
			state = 0;
			invalidate();
			// The listener fires on every ACTION_UP, including one outside the view's bounds;
			// ACTION_CANCEL restores the look without firing it.
			if (homeClickListener != null) {
				homeClickListener.onHomeClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			startAnimation(scaleDown);
			state = 0;
			invalidate();
			break;
		}
		// Consuming every event keeps the rest of the gesture coming to this view.
		return true;
	}

	public void setOnHomeClick(HomeClickListener listener) {
		this.homeClickListener = listener;
	}

}
