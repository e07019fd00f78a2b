/*
 * A ViewFlipper for the hosting activity that holds two pages, an ItemCardView for one product and
 * a PagedListView, and slides between them with 500 ms translate animations. The constructor reads
 * the page id and options from the activity's intent, builds both pages and picks the first one
 * shown. PageHandler messages then drive showNextPage and animateToPrevious. The navigated,
 * animating and keepOpen flags decide how Back and release behave.
 */
package com.zaltato.android.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.zaltato.android.download.IntMemoryStore;
import com.zaltato.android.download.ResourceText;
import com.zaltato.android.database.RecordStore;
import com.zaltato.android.database.TextLookup;
import com.zaltato.android.model.Product;
import com.zaltato.android.helper.AppPrefs;
import com.zaltato.android.helper.BitmapCache;
import com.zaltato.android.helper.PrefStore;
import com.zaltato.android.helper.StringPool;

public class ViewHelper extends ViewFlipper {
	
	/**
	 * Built by initAnimations at the end of the constructor, so they stay null when the
	 * constructor returns early.
	 */
	private AnimationSet slideInFromRight;
	private AnimationSet slideOutToLeft;
	private AnimationSet slideInFromLeft;
	private AnimationSet slideOutToRight;
	
	/**
	 * Static, so getTypeface returns the typeface made by the most recently constructed
	 * ViewHelper, falling back to Typeface.DEFAULT.
	 */
	private static Typeface typeface;
	/**
	 * navigated turns true once the list page has been shown. animating is true from a backward
	 * slide until the next forward one. keepOpen stops release from finishing the activity.
	 */
	private boolean navigated = false;
	private boolean animating = false;
	private boolean keepOpen = false;
	
	Class targetClass;
	private Class fallbackClass;
	private Class launchClass;
	Class serviceClass;
	Class dataClass;
	
	private UiHandler handler = new PageHandler(this);
    private PagedListView listPage;
    private Activity activity;
    private String pageId;
    
    ItemCardView contentView;
    Context appContext; 
    
	private static Bitmap shadowBitmap;

	public static Bitmap getShadowBitmap() {
		return shadowBitmap;
	}
	
	/**
	 * Returns a copy clipped to rounded corners of 6 px radius. A white rounded rectangle is drawn
	 * first, and SRC_IN then keeps the source only where that shape is opaque. On success the
	 * input is recycled, so callers must use only the returned bitmap. If anything throws, the
	 * input is returned unchanged.
	 */
	public static Bitmap roundCorners(Bitmap oldBitmap) {
		
		try {
			Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
			
			int width = oldBitmap.getWidth();
			int height = oldBitmap.getHeight();
			int pixelRadius = 6;
			Bitmap output = Bitmap.createBitmap(oldBitmap.getWidth(), oldBitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);
			Paint paint = new Paint();
			final Rect canvasRect = new Rect(0,0,width,height);
			final RectF imageRect = new RectF(canvasRect);
			
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(Color.WHITE);
			
			canvas.drawRoundRect(imageRect, pixelRadius, pixelRadius, paint);
			
			paint.setXfermode(xfermode);
			canvas.drawBitmap(oldBitmap, canvasRect, canvasRect, paint);
			
			oldBitmap.recycle();
			return output;
		} catch (Exception e) {
		}
		
		return oldBitmap;
	}
	
	/**
	 * Cuts the trimmed string so its weighted width stays within maxWidth. Characters above 255
	 * and the capitals A to Z count as 2, and all others count as 1. Example: "ABc" with maxWidth
	 * 4 gives A=2 and B=4, and c would reach 5, so the result is "AB". A null input is returned as
	 * null.
	 */
	public static String truncateToWidth(String rawString, int maxWidth) {
		if (rawString != null) {
			int counter = 0;
			int byteCount = 0;
			int charCode = 0;
			StringBuffer builder = new StringBuffer();
			char[] charArray = rawString.trim().toCharArray();
			
			while (counter < charArray.length) {
				charCode = charArray[counter];
				if ((charCode > 255) || (charCode < 0) || ((charCode > 64) && (charCode < 91))) {
					byteCount = byteCount + 2;
				} else {
					byteCount++;
				}
				
				// The loop stops before the character that would overflow, so a 2-wide character
				// is dropped whole.
				if (byteCount > maxWidth) break;
				builder.append(charArray[counter]);
				counter++;
			}
			
			try {
				rawString = new String(builder.toString().getBytes());
			} catch (Exception err) {
				rawString = builder.toString();
			}
		}
		
		return rawString;
	}
	
	/**
	 * Slides back to the previous child from the left. An AnimationEndListener on the incoming
	 * animation shows article in the content view once the slide ends, and each call replaces the
	 * previous listener. Setting animating makes the next Back move forward again.
	 */
	final void animateToPrevious(Product article) {
		try {
			animating = true;
			slideInFromLeft.setAnimationListener(new AnimationEndListener(this, article));
			this.setInAnimation(slideInFromLeft);
			this.setOutAnimation(slideOutToRight);
			this.showPrevious();
		} catch (ViewStateException e) {	
		}
	}
	
	public ViewHelper(Activity activity, Class serviceClass, Class targetClass, Class dataClass, Class fallbackClass, Class launchClass) {
		super(activity);
		this.activity = activity;
		this.serviceClass = serviceClass;
		this.targetClass = targetClass;
		this.fallbackClass = fallbackClass;
		this.launchClass = launchClass;
		this.dataClass = dataClass;
		
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Without an intent no extras can be read, so the activity is finished and nothing else is
		// built.
		if (activity.getIntent() == null) {
			activity.finish();
		} else {
			appContext = activity.getApplicationContext();
			typeface = Typeface.create(TextLookup.decode("", -2), Typeface.NORMAL);

			if (typeface == null) {
				typeface = Typeface.DEFAULT;
			}
			
			createShadowBitmap();
			boolean shouldNotify = activity.getIntent().getBooleanExtra(StringPool.decodeText("", -54), false);
			pageId = activity.getIntent().getStringExtra(StringPool.decodeText("", 5));
			IntMemoryStore.getInstance().putInt(pageId, activity.getTaskId());
			Product currentItem = RecordStore.findArticle(appContext, pageId);
			
			this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			this.setBackgroundColor(Color.WHITE);
			this.setOnClickListener(new EmptyClickListener(this));
			this.setOnTouchListener(new EmptyTouchListener(this));
			
			contentView = new ItemCardView(activity, this, handler, currentItem, shouldNotify, targetClass);
			listPage = new PagedListView(this, handler);
			
			// For this particular id, the list page is added first and stays displayed, because
			// ViewAnimator shifts the displayed index when contentView is inserted before it at
			// index 0. Back then finishes the activity, and release leaves it open.
			if (pageId.equals(ResourceText.decodeString(4, ""))) {
				navigated = true;
				keepOpen = true;
				
				this.addView(listPage);
				this.addView(contentView, 0);
				listPage.onPageShown();
			} else {
				// Any other id needs a stored product, and without one the activity finishes
				// before the animations are built.
				if (currentItem == null) {
					activity.finish(); return;
				}
				
				// When the stored flag is on, the icon is extracted from assets if missing, then
				// rounded and passed to AppPrefs.sendDownloadBroadcast with an Intent that
				// relaunches this activity's class.
				if (PrefStore.readEnabledFlag(appContext)) {
					if (! BitmapCache.fileExists(ItemCardView.storagePrefix + ImageNames.shortcutIconFile)) {
						BitmapCache.extractAssetsArchive(appContext);
					}
					
					Bitmap shortcutIcon = roundCorners(ImageLoader.decodeLocalBitmap(ItemCardView.storagePrefix + ImageNames.shortcutIconFile));
					Intent shortcutAction = new Intent(appContext, ItemCardView.class);
					shortcutAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					shortcutAction.setComponent(new ComponentName(appContext.getPackageName(), activity.getClass().getName()));
					shortcutAction.putExtra(TextLookup.decode("", 9), TextLookup.decode("", 29));
					
					AppPrefs.sendDownloadBroadcast(shortcutIcon, ResourceText.decodeString(180, ""), 
						appContext.getPackageName(), shortcutAction, getContext());
				}
				
				// The boolean extra defaults to false, so by default keepOpen is true and release
				// does not finish the activity.
				keepOpen = (! activity.getIntent().getBooleanExtra(TextLookup.decode("", 148), false));
				this.addView(contentView);
				this.addView(listPage);
			}
			
			initAnimations();
		}
	}
	
	/**
	 * Draws the shared strip 2 px wide once. Its height is twice (int)(width × 0.03194 × 0.5) plus
	 * (int)(width × 0.63472 × 0.19), so a 720 px screen gives 2 × 11 + 86 = 108 px. The strip is
	 * filled black at alpha 165, and then rows 1 and 2 are painted grey at alpha 204 and 89 over
	 * it.
	 */
	private final void createShadowBitmap() {
		try {
			if (shadowBitmap == null) {
				int shadowHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.03194 * 0.5);
				shadowHeight = (shadowHeight << 1) + (int) (getResources().getDisplayMetrics().widthPixels * 0.63472 * 0.19);
				shadowBitmap = Bitmap.createBitmap(2, shadowHeight, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(shadowBitmap);
				RectF rect = new RectF(0, 0, 2, shadowHeight);
				
				Paint paint = new Paint();
				paint.setColor(Color.argb(165, 0, 0, 0));
				
				canvas.drawRect(rect, paint);
				rect = new RectF(0, 1, 2, 2);
				paint.setColor(Color.argb(204, 114, 113, 113));
				canvas.drawRect(rect, paint);
				
				rect = new RectF(0, 2, 2, 3);
				paint.setColor(Color.argb(89, 114, 113, 113));
				canvas.drawRect(rect, paint);
			}
		} catch (ViewStateException e) {
		}
	}
	
	/**
	 * Slides forward from the right and tells the list page it is shown. Marking navigated and
	 * clearing animating is what lets the next Back finish the activity.
	 */
	final void showNextPage() {
		try {
			navigated = true;
			animating = false;
			this.setInAnimation(slideInFromRight);
			this.setOutAnimation(slideOutToLeft);
			this.showNext();
			listPage.onPageShown();
		} catch (ViewStateException err) {
		}
	}
	
	public static Typeface getTypeface() {
		return typeface;
	}
	
	private final void initAnimations() {
		try {
			int sliderWidth = getResources().getDisplayMetrics().widthPixels;
			TranslateAnimation slideInRight = new TranslateAnimation(sliderWidth, 0, 0, 0);
			slideInRight.setRepeatCount(0);
			slideInRight.setDuration(500L);
			slideInFromRight = new AnimationSet(true);
			slideInFromRight.addAnimation(slideInRight);
			
			TranslateAnimation slideOutLeft = new TranslateAnimation(0, -sliderWidth, 0, 0);
			slideOutLeft.setRepeatCount(0);
			slideOutLeft.setDuration(500L);
			slideOutToLeft = new AnimationSet(true);
			slideOutToLeft.addAnimation(slideOutLeft);
			
			TranslateAnimation slideInLeft = new TranslateAnimation(-sliderWidth, 0, 0, 0);
			slideInLeft.setRepeatCount(0);
			slideInLeft.setDuration(500L);
			slideInFromLeft = new AnimationSet(true);
			slideInFromLeft.addAnimation(slideInLeft);
			
			TranslateAnimation slideOutRight = new TranslateAnimation(0, sliderWidth, 0, 0);
			slideOutRight.setRepeatCount(0);
			slideOutRight.setDuration(500L);
			slideOutToRight = new AnimationSet(true);
			slideOutToRight.addAnimation(slideOutRight);
		} catch (ViewStateException err) {
		}
	}
	
	/**
	 * Removes this page's task-id entry and finishes the activity only when keepOpen is false and
	 * a page id exists.
	 */
	public void release() {
		IntMemoryStore.getInstance().removeInt(pageId);
		if (!keepOpen && pageId != null) {
			activity.finish();
		}
	}
	
	/**
	 * Back first moves forward when the list page has not been shown yet or after a backward
	 * slide, returning false. Otherwise Back finishes the activity and, like every other key, is
	 * then passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!navigated) {
				showNextPage();
				return result;
			}
			if (animating) {
				showNextPage(); return result;
			}
		}
		
		if (keyCode == KeyEvent.KEYCODE_BACK)
			activity.finish();
		result = super.onKeyDown(keyCode, event);
		return result;
	}
}
