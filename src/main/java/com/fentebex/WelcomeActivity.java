package com.fentebex;

import android.os.Bundle;
import android.widget.ImageView;

import com.fentebex.activity.AppManager;
import com.fentebex.activity.BaseActivity;
import com.fentebex.activity.LoginActivity;
import com.fentebex.activity.MainActivity;
import com.fentebex.entity.UserConfig;

/**
 * Splash screen that routes by the saved flags: first launch, first show in this process (isloaded
 * false), or already shown.
 */
public class WelcomeActivity extends BaseActivity {
	private UserConfig config;
	private ImageView welcome_url;
	private WelcomeActivity instance;
	private String img_url = "";
	@Override
	public void initVariables() {
		super.initVariables();
		//初始化配置类
		config = UserConfig.instance();
		mAllowFullScreen=false;
		
	}
	@Override
	public void initViews(Bundle savedInstanceState) {
		instance = this;
		setContentView(R.layout.welcome);
		welcome_url = (ImageView) findViewById(R.id.welcome_url);
	}
	@Override
	public void loadData() {		
        //判断是否为第一次启动app
        if(config.isFirst) {
        		//如果是第一次启动app，延时后进入登录页
            mhandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The flags are saved before navigating, so the next launch takes the
					// non-first-launch branch.
					config.isFirst = false;
					//设置已经启动过app
					config.isLive = true;
		    		config.saveUserConfig(instance);
		    		AppManager.getAppManager().startActivity(WelcomeActivity.this, LoginActivity.class, true);
				}
			}, 3000);
        }else if(!config.isloaded) {
        	//不是第一次启动，延时后根据登录状态进入主页或登录页
        	mhandler.postDelayed(new Runnable() {
        		@Override
        		public void run() {
        			config.isloaded = true;
        			config.saveUserConfig(instance);
        			if(config.isLogin ){
						config.isLive = true;
						AppManager.getAppManager().startActivity(WelcomeActivity.this, MainActivity.class, true);
					}else{
						if(!config.isLive){
							config.isLive = true;
						}
						AppManager.getAppManager().startActivity(WelcomeActivity.this, LoginActivity.class, true);
						finish();
					}
        			
    			}
    		}, 3000);
        }else {
	         //已登录则直接关闭，否则进入登录页
			if(config.isLogin){
				config.isLive = true;
				// Logged in: close and return to whatever activity is underneath.
				finish();
			}else{
				if(!config.isLive){
					config.isLive = true;
				}
				AppManager.getAppManager().startActivity(WelcomeActivity.this, LoginActivity.class, true);
				finish();
			}
			
        }
      
	} 

}
