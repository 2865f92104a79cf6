/*
 * Static helpers for screen metrics, link-rich text spans, image-loader display options, Chinese
 * countdown and date labels, file creation and deletion, screenshots, a sound pool and cached-user
 * checks. The date formatters share one static Calendar, and each sets its time before reading
 * fields, so the order inside a call matters. The image option factories all start from the same
 * cached RGB_565 base builder and differ only in placeholders and displayer. The file helpers
 * build on ensureParentDir and createFile, which throw RuntimeException when a directory or file
 * can't be made or removed. playSound needs initSoundPool to have run first.
 */
package com.jalnotor.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.jalnotor.R;
import com.jalnotor.common.prefs.DatabaseStore;
import com.jalnotor.common.prefs.PrefStore;
import com.jalnotor.ui.JalnoTorApp;
import com.jalnotor.ui.helper.LinkImageSpan;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CommonUtils {
	
	/**
	 * Shared through getCalendar by formatMonthDay, formatTimeOfDay, formatRelativeDate and
	 * isSameDay; each call overwrites its time.
	 */
	private static  Calendar calendar = Calendar.getInstance();
	
	/**
	 * Public fixed pool of 12 threads, created when the class is first loaded.
	 */
	public static ExecutorService executor = Executors.newFixedThreadPool(12);
	
	public static Random random = new Random();
	
	/**
	 * Picks the index into the host arrays below.
	 */
	static Random pickRandom = new Random();
	/**
	 * Four interchangeable entries; weiboImageBase keeps only the path part of the chosen one.
	 */
	static String bmiddleHosts[] = new String[]{"http://ww1.sinaimg.cn/bmiddle/", "http://ww2.sinaimg.cn/bmiddle/", "http://ww3.sinaimg.cn/bmiddle/", "http://ww4.sinaimg.cn/bmiddle/"};
    static String thumbnailHosts[] = new String[]{"http://ww1.sinaimg.cn/thumbnail/", "http://ww2.sinaimg.cn/thumbnail/", "http://ww3.sinaimg.cn/thumbnail/", "http://ww4.sinaimg.cn/thumbnail/"};
	
	/**
	 * Reads the full width in pixels of the activity's default display into a fresh
	 * DisplayMetrics.
	 */
	public static final int getScreenWidth(Activity current){
		DisplayMetrics metric = new DisplayMetrics();
		current.getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		return width;
	}
	
	/**
	 * Multiplies dp by density and adds 0.5 before truncating, which rounds positive results to
	 * the nearest pixel: density 1.5 and 11 dp give 16.5 + 0.5 = 17.
	 */
	public static int dipToPx(Context context, float dpi){
		Resources resources = context.getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		return (int)(displayMetrics.density * dpi + 0.5f);
	}
	
	
	public static SpannableString buildLinkSpannable(String source, Context context){
		StringBuilder builder = new StringBuilder();
		List<String> linkPieces = new ArrayList<String>();
		while(true){
			int foundStart = source.indexOf("http://");
			if(foundStart >= 0){
				String textBefore =  source.substring(0,foundStart);
				// Whitespace-only or "null" text before a link is dropped from both the builder
				// and the piece list, so offsets computed from the list still match the built
				// text.
				if(isValidText(textBefore)){
					linkPieces.add(textBefore);
					builder.append(textBefore);
				}
				
				//find the first space after http://, which is the end of the link
				int foundEnd =  source.indexOf(" ", foundStart);
				// A link ends at the next space; that space stays in source and starts the next
				// plain piece.
				if(foundEnd > 0){
					String linkEnd = source.substring(foundStart, foundEnd);
					if(isValidText(linkEnd)){
						linkPieces.add(linkEnd);						
						builder.append(linkEnd);
					}
					
					source = source.substring(foundEnd, source.length());
				}else if(foundStart == 0){
					// Source now begins with a link that has no space after it, so it is added
					// below as the final piece and still gets link spans.
					break;
				}else{
					// The text before the trailing link was already added above, so only the link
					// is kept; the next pass finds it at index 0 and stops.
					source = source.substring(foundStart,source.length());
				}
				
			}else{
				break;
			}
		}
		
		//add the remaining string to builder to calculate the index position
		linkPieces.add(source);
		builder.append(source);
		
		//create the spannable
		SpannableString string = new SpannableString(builder);
		// Running offset into string; it advances by each piece's length in the same order the
		// pieces were appended.
		int spanStart = 0;
		for(String piece : linkPieces){
			if(piece.indexOf("http://") >= 0){
				View linkView = LayoutInflater.from(context).inflate(R.layout.link_layout, null);
				// Measuring with no constraints makes the layout report its natural size.
				int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
				linkView.measure(size, size);
				
				// Laid out at 120 by 40 pixels, the same bounds given to the drawable below.
				linkView.layout(0, 0, 120, 40);
				Bitmap drawingCache = Bitmap.createBitmap(linkView.getMeasuredWidth(), linkView.getMeasuredHeight() , Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(drawingCache);
				canvas.translate(-linkView.getScrollX(), -linkView.getScrollY());
				linkView.draw(canvas);
				
				linkView.setDrawingCacheEnabled(true);
				
				// The cache is copied into a separate mutable bitmap before destroyDrawingCache
				// releases it, so the drawable keeps its own pixels.
				Bitmap cacheBitmap = linkView.getDrawingCache();
				Bitmap bitmap = cacheBitmap.copy(Bitmap.Config.ARGB_8888, true);
				linkView.destroyDrawingCache();
				Drawable dr = new BitmapDrawable(context.getResources(), bitmap);
				dr.setBounds(0, 0, 120, 40);
				LinkImageSpan imageSpan = new LinkImageSpan(dr);
				imageSpan.url = piece;
				imageSpan.context = context;
				string.setSpan(imageSpan,  spanStart, piece.length() + spanStart,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The int constructor without a dip flag means 14 is in pixels.
				string.setSpan(new AbsoluteSizeSpan(14), spanStart, piece.length() + spanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				string.setSpan(new ForegroundColorSpan(Color.argb(255, 74, 189, 204)), spanStart, piece.length() + spanStart,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			else{
				string.setSpan(new TypefaceSpan("default"), spanStart, piece.length() + spanStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			spanStart += piece.length();
		}
		
		return string;
	}
	
	/**
	 * Circular display with default_user as both the loading and the failure placeholder.
	 */
	public static DisplayImageOptions circleImageOptions(){
		DisplayImageOptions.Builder imageOption = newImageLoaderConfig();
		imageOption.showImageOnLoading(R.drawable.default_user);
		imageOption.showImageOnFail(R.drawable.default_user);
		imageOption.displayer(new CircleBitmapDisplayer());
		return imageOption.build();
	}

	/**
	 * Fades images in over 300 ms; when keepImageOnLoadFail is true no loading or failure
	 * drawables are set, leaving those cases to the library defaults.
	 */
	public static DisplayImageOptions imageOptions(boolean keepImageOnLoadFail) {
		DisplayImageOptions.Builder imageOptionsBuilder = newImageLoaderConfig();
		imageOptionsBuilder.displayer(new FadeInBitmapDisplayer(300));
		if(!keepImageOnLoadFail){
			imageOptionsBuilder.showImageOnLoading(R.drawable.loading_default_bg_udpated);
			imageOptionsBuilder.showImageOnFail(R.drawable.default_user_pic);
		}
		return imageOptionsBuilder.build();
	}
	
	public static DisplayImageOptions defaultImageOptions(){
		return imageOptions(false);
	}
	
	/**
	 * Avatars share the banner options: plain display with loading and failure placeholders.
	 */
	public static DisplayImageOptions avatarImageOptions(){
		return bannerImageOptions();
	}
	
	public static DisplayImageOptions bannerImageOptions(){
		DisplayImageOptions.Builder imageOption = newImageLoaderConfig();
		imageOption.displayer(new SimpleBitmapDisplayer());
		imageOption.showImageOnLoading(R.drawable.loading_default_bg);
		imageOption.showImageOnFail(R.drawable.default_user_pic);
		return imageOption.build();
	}

	/**
	 * Base for the option factories above: memory and disk caching, exact stretched scaling, and
	 * RGB_565 bitmaps, which have no alpha and take two bytes per pixel.
	 */
	private static DisplayImageOptions.Builder newImageLoaderConfig() { 
		 return new DisplayImageOptions.Builder().cacheInMemory(true)
  		                                              .cacheOnDisk(true)
  		  	                                          .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
  		                                              .bitmapConfig(Bitmap.Config.RGB_565);
	}
	
	/**
	 * Reads the generated R.id field by name through reflection; getInt ignores its argument for
	 * static fields, and an unknown name throws NoSuchFieldException.
	 */
	public static int getIdResId(String idName) throws IllegalAccessException, NoSuchFieldException{
		 return R.id.class.getField(idName).getInt(0);
	}
	
	public static int getDrawableResId(String drawableName) throws IllegalAccessException, NoSuchFieldException{
		 return R.drawable.class.getField(drawableName).getInt(0);
	}
	
	/**
	 * Picks a label from start, end and the current time: not yet started, ended, or time left in
	 * hours or days, truncated by integer division. For example 2.5 hours left gives 2 and the
	 * "only N hours" label, 30 hours gives intervalDays 1 and the one-day label, and 59 minutes
	 * gives 0 hours and the ending-soon label.
	 */
	public static String formatActivityState(long start, long end){
		String state = "";
		
		long now = new Date().getTime();
		
		if(start > now){
			state = "即将开始";
		}else{
			long interval = end - now;
			if(interval > 0){
				int intervalDays = (int)((interval) / (24*60*60*1000));
				if(intervalDays <= 0){
					int intervalHours = (int)(interval/(60*60*1000));
					if(intervalHours <= 0){
						state = "即将结束";
					}else if(intervalHours <= 3){
						state = "仅剩"+intervalHours+"小时";
					}else{
						state = "剩余时间:"+intervalHours + "小时";
					}
				}else if(intervalDays == 1){
					state = "仅剩1天";
				}else{
					// Recomputes the day count as a long; here it equals intervalDays, which is at
					// least 2.
					state = "剩余时间:"+(interval/(24*60*60*1000)) + "天";
				}
				
			}else{
				state = "活动结束";
			}
			
		}
		
		return state;
	}
	
	/**
	 * Splits the time left until end into days, hours, minutes and seconds by successive division
	 * and remainder; 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second. Returns an
	 * empty string once end has passed.
	 */
	public static String formatRemainingTime(long end){
		String remainingTime = "";
		
		// The level is read from the public hourDetailLevel field and compared with >= against
		// both level constants below.
		int viewTimeDetailLevel = hourDetailLevel;
		// 剩余时间格式化(r=remaining time)
		float rt = end - System.currentTimeMillis();
		if (rt > 0) {
			int day = (int) (rt / (1000 * 60 * 60 * 24));
			rt = rt % (1000 * 60 * 60 * 24);
			int hour = (int) (rt / (1000 * 60 * 60));
			rt = rt % (1000 * 60 * 60);
			int min = (int) (rt / (1000 * 60));
			rt = rt % (1000 * 60);
			int sec = (int) (rt / (1000));
			int ms = (int) (rt % (1000));

			String minStr = "";
			if (min < 10) {
				minStr = "0" + min;
			} else {
				minStr = "" + min;
			}
			String secStr = "";
			if (sec < 10) {
				secStr = "0" + sec;
			} else {
				secStr = "" + sec;
			}

			// With a day count, minutes and seconds are unpadded; shorter spans pad them to two
			// digits, so 65 seconds becomes "01分05秒".
			if (viewTimeDetailLevel >= CommonUtils.hourDetailLevel) {
				if (day > 0)
					remainingTime = day + "天" + hour + "小时" + min + "分" + sec
							+ "秒";
				else if (hour > 0)
					remainingTime = hour + "小时" + minStr + "分" + secStr + "秒";
				else
					remainingTime = minStr + "分" + secStr + "秒";
			}
			// Milliseconds are padded to three digits, so 7 ms becomes ".007".
			if (viewTimeDetailLevel >= CommonUtils.fullDetailLevel) {
				String msStr = "";
				if (ms < 10) {
					msStr = "00" + ms;
				} else if (ms < 100) {
					msStr = "0" + ms;
				} else {
					msStr = ms + "";
				}
				remainingTime += "." + msStr;
			}
		}
		
		return remainingTime;
	}
	
	
	
	/**
	 * Calendar.MONTH counts from 0, so the +1 turns January's 0 into 1.
	 */
	public static String formatMonthDay(Long milis){
		Date date = new Date(milis);
		getCalendar().setTime(date);
		
		int month = getCalendar().get(Calendar.MONTH)+1;
		int day = getCalendar().get(Calendar.DAY_OF_MONTH);
		
		return month + "月" + day + "号";
	}
	
	/**
	 * Recreates the shared calendar only if the field is null; otherwise returns the one instance
	 * every formatter mutates.
	 */
	private static Calendar getCalendar(){
		if(calendar == null){
			calendar = Calendar.getInstance();
		}
		return calendar;
	}
	
	/**
	 * Builds a day label, a period-of-day word, the 24-hour hour and a two-digit minute. The day
	 * label is the "today" word when the day of year equals today's; otherwise it is month and day
	 * followed by two spaces. For example 14:05 today gives the today word, the afternoon word and
	 * "14:05".
	 */
	public static String formatTimeOfDay(long created){
		Date recordTime = new Date(created);
		
		getCalendar().setTime(recordTime);
		
		String formatedTimeString = "";
		
		int minute = getCalendar().get(Calendar.MINUTE);
		
		String minuteString = minute < 10? "0"+minute : ""+minute;
		
		Calendar today = Calendar.getInstance();
		
		String day = today.get(Calendar.DAY_OF_YEAR) == getCalendar().get(Calendar.DAY_OF_YEAR) ? "今天" : getCalendar().get(Calendar.MONTH)+1  + "月" + getCalendar().get(Calendar.DAY_OF_MONTH) + "日  ";
		
		// Same object as the shared field under a local name.
		Calendar calendar = getCalendar();
		
		String hrOfDay = "";
		
		// Hour buckets are 0–4, 5–9, 10–11, 12, 13–19 and 20–23, each with its own period word.
		if(calendar.get(Calendar.HOUR_OF_DAY) <= 4){
			hrOfDay = "凌晨";
		}else if(calendar.get(Calendar.HOUR_OF_DAY) <= 9){
			hrOfDay = "早上";
		}else if(calendar.get(Calendar.HOUR_OF_DAY) <= 11){
			hrOfDay = "上午";
		}else if(calendar.get(Calendar.HOUR_OF_DAY) == 12){
			hrOfDay = "中午";
		}else if(calendar.get(Calendar.HOUR_OF_DAY) <= 19){
			hrOfDay = "下午";
		}else{
			hrOfDay = "晚上";
		}
		
		String hour = hrOfDay + calendar.get(Calendar.HOUR_OF_DAY);
		
		formatedTimeString = day + hour + ":" + minuteString;
		
		return formatedTimeString;
	}
	
	
	/**
	 * Within the current year the label comes from the day-of-year difference: 0 is today, 1 or
	 * less is one day ago, up to 7 a few days, up to 14 one week, up to 30 two weeks, up to 90 one
	 * month, and beyond that a few months, so 10 days ago gives the one-week label. A later
	 * timestamp in the same year gives a negative difference and the one-day label. Other years
	 * fall back to formatTimeOfDay.
	 */
	public static String formatRelativeDate(long created){
		Date recordTime = new Date(created);
		
		getCalendar().setTime(recordTime);
		
		String formatedTimeString = "";
		Calendar now = Calendar.getInstance();

		if(now.get(Calendar.YEAR) == getCalendar().get(Calendar.YEAR)){
			int days = now.get(Calendar.DAY_OF_YEAR)-getCalendar().get(Calendar.DAY_OF_YEAR);
			if(days == 0){
				formatedTimeString = "今天";
			}else if(days <= 1){
				formatedTimeString = "1天之前";
			}else if(days <= 7){
				formatedTimeString = "几天之前";
			}else if(days <= 14){
				formatedTimeString = "1周之前";
			}else if(days <= 30){
				formatedTimeString = "2周之前";
			}else if(days <= 90){
				formatedTimeString = "1个月之前";
			}else {
				formatedTimeString = "几个月之前";
			}
		}else{
			formatedTimeString = formatTimeOfDay(created);
		}
		
		
		return formatedTimeString;
	}
	
	/**
	 * Chooses one of the four bmiddle entries at random and rewrites its host.
	 */
	public static String randomBmiddleHost(){
		return weiboImageBase(bmiddleHosts[ Math.abs(pickRandom.nextInt()) % bmiddleHosts.length]);
	}
	
	public static String randomThumbnailHost(){
		return weiboImageBase(thumbnailHosts[ Math.abs(pickRandom.nextInt()) % thumbnailHosts.length]);
	}

	/** The host of a sinaimg URL replaced by the setting R.string.weibo_image_base. */
	private static String weiboImageBase(String url){
		return JalnoTorApp.appContext.getString(R.string.weibo_image_base) + url.substring(url.indexOf('/', "http://".length()));
	}
	
	public static long now(){
		return System.currentTimeMillis();
	}
	
	/**
	 * Strips spaces, then requires a 1 followed by exactly ten digits: "1 2345678901" passes,
	 * while a leading + or dashes fail.
	 */
	public static boolean isValidPhone(String phone){
		String formatedPhone = phone.replace(" ","");
		
		Pattern pattern = Pattern.compile("1\\d{10}");
		Matcher matcher = pattern.matcher(formatedPhone);
		
		return matcher.matches() && formatedPhone.length() == 11;
	}
	
	
	/*
     * make sure the parent directory of the file exists
     */
    private static void ensureParentDir(File file){
    	// Null files and files with no parent path are left alone; otherwise missing directories
    	// are created, and a failed mkdirs throws RuntimeException.
    	if(file != null){
    		
    		File dir = file.getParentFile();
    		if(dir != null && !dir.exists()){
				if(dir != null && !dir.exists()){
					boolean dirMade = dir.mkdirs();
					if(!dirMade){
						throw new RuntimeException("fail to make " + dir.getAbsolutePath());
					}
				}
			}
    	}
    }
    
    /*
     * create the file, deleting an existing one first
     */
    private static boolean createFile(File file){
    	boolean created = false;
    	if(file != null){
			ensureParentDir(file);
			// An existing file is deleted first so createNewFile starts from nothing; a failed
			// delete throws instead of returning false.
			if(file.exists() && file != null && file.exists()){
				boolean isFileDeleted = file.delete();
				if(!isFileDeleted){
					throw new RuntimeException(file.getAbsolutePath()+" doesn't be deleted!");
				}
			}
			
			try {
				// createNewFile returns false if the file already exists; an IOException is
				// printed and also yields false.
				created = file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return created;
    	
    }
    
    /*
     * delete the file 5 times at most if the first time delete failed.
     */
    private static boolean deleteFileWithRetry(File file){
    	boolean isFileOrDeleted = false;
    	if(file != null){
    		int tryTimes = 1;
			// Makes up to five attempts; a null path, a directory or a missing file skips the loop
			// and returns false.
			while(!isFileOrDeleted && tryTimes <= 5 && file.isFile() && file.exists()){
				isFileOrDeleted = file.delete();
				if(!isFileOrDeleted){
					tryTimes++;
				}
			}
		}
    	return isFileOrDeleted;
    }
    
    /**
     * Does nothing for null or already-existing paths; otherwise creates the parents and the empty
     * file, throwing RuntimeException on failure.
     */
    public static void ensureFileCreated(String filePath){
    	if(filePath != null){        	
    		File file = new File(filePath);
    		if(!file.exists()){
    			ensureParentDir(file);
    			boolean success = createFile(file);
    			
    			if(!success){
    				throw new RuntimeException(file.getAbsolutePath() +" doesn't be created!");
    			}
    		}
    	}
    }
    
    public static boolean deleteFileByPath(String filePath){
    	// Null or empty paths return false without touching the filesystem.
    	if(TextUtils.isEmpty(filePath)){
    		return false;
    	}else{
    		return deleteFileWithRetry(new File(filePath));
    	}
    }

    public static boolean fileExists(String path){
    	if(TextUtils.isEmpty(path)){
    		return false;
    	}else{
    		return new File(path).exists();
    	}
    }
    
    private static final Pattern separatorPattern = Pattern.compile(",|，| |;|/.|。");
    
    public static String captureViewToFile(View view){
    	// Writes the root view to a timestamped PNG under SdCardCache.cacheDir. Returns null if
    	// there is no cache bitmap or the write fails.
    	// getInstance makes the cache directory on first use (a fresh install has none yet).
    	SdCardCache.getInstance();
    	String filePath = SdCardCache.cacheDir+File.separator+System.currentTimeMillis()+".png";
		View bitmapView = view.getRootView();
		// Enabling and building the root view's drawing cache gives getDrawingCache a bitmap to
		// return.
		bitmapView.setDrawingCacheEnabled(true);
		bitmapView.buildDrawingCache();
		Bitmap bitmap = bitmapView.getDrawingCache();
		if(bitmap != null){
			System.out.println("bitmapgot!");
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(filePath);
				
				// The quality value is ignored for PNG, which is lossless.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				System.out.println("file"+filePath+"output done.");
				// The finally block still closes the stream after this return.
				return filePath;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(out != null){
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}else{
			System.out.println("bitmap is NULL!");
		}
		return null;
    }
    
	private static SoundPool soundPool;
	public static void initSoundPool(Context context){
		// Allows up to 10 simultaneous streams on the system stream; the single sample loads
		// asynchronously with priority 1.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5); 
		soundPool.load(context, R.raw.success1, 1);
	}

	public static void playSound(){
		// Plays sound ID 1 at 10% volume on both channels, with priority 0, no loop and rate 1;
		// soundPool is null until initSoundPool runs.
		soundPool.play(1, 0.1f, 0.1f, 0, 0, 1);
	}
	
	/**
	 * Levels are compared with >=, so the larger full level also passes the hour check.
	 */
	public static int fullDetailLevel = 65535;
	public static int hourDetailLevel = 65534;

	/**
	 * True only when a uid is stored and the database returns a user for it; a stored uid that is
	 * not a valid long throws NumberFormatException.
	 */
	public static boolean hasCachedUser(Context context) {
		String uidString = PrefStore.getUid(context);
		if(uidString != null){
			long uid = Long.parseLong(uidString);
			if(DatabaseStore.INSTANCE.getUser(uid, context) != null){
				return true;
			}
		}
		return false;
	}

	/**
	 * False for null, the literal text "null" in any case, and empty or whitespace-only strings.
	 */
	public static boolean isNotBlank(String src){
		return src != null && !"null".equalsIgnoreCase(src) && !"".equals(src.trim());
	}

	/**
	 * Same test as isNotBlank; buildLinkSpannable uses it to drop empty text around links.
	 */
	public static boolean isValidText(String src){
		return src !=null && !"null".equalsIgnoreCase(src) && !"".equals(src.trim());
	}
	
	/**
	 * Reuses the shared calendar first for the given time and then for the current time, comparing
	 * year and day of year.
	 */
	public static boolean isSameDay(long dateLong){
		Calendar calendar = getCalendar();
		calendar.setTime(new Date(dateLong));
		int year = calendar.get(Calendar.YEAR);
		int day = calendar.get(Calendar.DAY_OF_YEAR);
		calendar.setTime(new Date(System.currentTimeMillis()));
		int currentYear = calendar.get(Calendar.YEAR);
		int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
		
		return currentYear == year && currentDay == day;
		
	}
}
