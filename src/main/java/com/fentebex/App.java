package com.fentebex;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fentebex.entity.UserConfig;
import com.fentebex.tools.ContactDB;
import com.fentebex.tools.ImageLruCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Application subclass whose onCreate runs before any activity, so the static context and the user
 * config are ready before screens use them.
 */
public class App extends Application {

	public static RequestQueue requestQueue;
	private static ImageLruCache lruCache = null;
	private static Context context;
	private Handler handler;
	public static String title = "";
	public static String imgAdUrl = "http://";
	public static String imgAdlink = "";
	UserConfig config;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		handler = new Handler();
		// UserConfig is loaded synchronously. Image loader setup and contact loading run on their
		// own threads, so neither is guaranteed to be finished when the first activity starts.
		initData();
		initImageLoad();
		loadData();

	}

	/**
	 * Created lazily once. It locks on the static context, so it must not be called before
	 * onCreate has set it, because synchronizing on null throws NullPointerException.
	 */
	public static RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			synchronized (context) {
				if (requestQueue == null) {
					requestQueue = Volley.newRequestQueue(context);
				}
			}
		}
		return requestQueue;
	}

	/**
	 * 图片加载
	 */
	public static ImageLruCache getLruCache() {
		// Same lazy pattern and onCreate precondition as getRequestQueue.
		if (lruCache == null) {
			synchronized (context) {
				if (lruCache == null) {
					lruCache = new ImageLruCache(context);
				}
			}
		}
		return lruCache;
	}

	private void loadData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ContactDB mContactDB = ContactDB.Instance();
					mContactDB.setContext(context);
					mContactDB.setContact();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void initData() {
		config = UserConfig.instance();
		config.getUserConfig(this);
	}

	private void initImageLoad() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory()
						.cacheOnDisc().build();
				// LIFO makes the most recently requested images load first.
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
						.defaultDisplayImageOptions(defaultOptions).threadPriority(Thread.NORM_PRIORITY - 2) // 加载图片线程优先级
						.denyCacheImageMultipleSizesInMemory() // 防止缓存多套尺寸的图片
						.discCacheFileNameGenerator(new Md5FileNameGenerator()) // 本地缓存图片名称使用MD5
						.tasksProcessingOrder(QueueProcessingType.LIFO).build();
				// Initialize ImageLoader with configuration.
				ImageLoader.getInstance().init(config);
			}
		}).start();
	}

}
