/*
 * Home screen: a scroll view whose top offset reveals a user-info panel and whose scrollHeight
 * offset hides it, with a title bar that fades as the panel appears. onCreate wires the buttons,
 * starts the background service, adds a launcher shortcut if none exists, fetches the template
 * total on a worker thread and opens help on first run. onResume reloads the device's user record,
 * keyed by MAC address, and refreshes every count and profile prompt. The user field set there is
 * what the share button later reads, and onDestroy clears temporary files and stops the service.
 */
package com.elrimex.shopshow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.fennoza.android.framework.entity.PhoneInfo;
import com.fennoza.android.framework.store.share.Shared;
import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.activity.MoreActivity;
import com.elrimex.shopshow.activity.MyGoodsActivity;
import com.elrimex.shopshow.activity.MyPosterActivity;
import com.elrimex.shopshow.activity.PosterTempleteActivity;
import com.elrimex.shopshow.activity.about.HelpActivity;
import com.elrimex.shopshow.activity.more.ModifyShopMapPoiActivity;
import com.elrimex.shopshow.activity.more.ShopInfoActivity;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.User;
import com.elrimex.shopshow.function.templete.GetTempleteCountFunction;
import com.elrimex.shopshow.service.BossService;
import com.elrimex.shopshow.view.MyScrollView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener{
    private RelativeLayout title;
    private ImageView header;
    private TextView name,templeteCount;
    private MyScrollView scrollView;
    private View userInfoView,waitTempleteCount;
    /**
     * Set on every onResume, either loaded from the database or newly created and saved, so the
     * share handler can read it without a null check once the activity has resumed.
     */
    private User user;
    /**
     * True while the scroll view reports alpha 255; onBackPressed uses it to collapse the panel
     * instead of leaving the screen.
     */
    private boolean userInfoIsShow;
    /**
     * Scroll offset that hides the user-info panel; recomputed on each global layout and used by
     * every collapse.
     */
    private int scrollHeight;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);
                
        title = (RelativeLayout)findViewById(R.id.title);
        userInfoView = findViewById(R.id.userInfo);
        templeteCount = (TextView)findViewById(R.txt.templeteCount);
        waitTempleteCount = findViewById(R.id.waitTempleteCount);
        header = (ImageView)title.findViewById(R.id.header);
        name = (TextView)title.findViewById(R.txt.name);
        // The down button scrolls to offset 0, which reveals the user-info panel.
        title.findViewById(R.btn.down).setOnClickListener(this);
        
        View container = findViewById(R.id.container);
        container.findViewById(R.btn.goods).setOnClickListener(this);
        container.findViewById(R.btn.more).setOnClickListener(this);
        container.findViewById(R.btn.poster).setOnClickListener(this);
        container.findViewById(R.btn.template).setOnClickListener(this);
        
        // One shared listener serves all the panel buttons; each of its clicks first collapses the
        // panel back to scrollHeight.
        UserInfoButtonOnClickListener listener = new UserInfoButtonOnClickListener();
        userInfoView.findViewById(R.btn.up).setOnClickListener(listener);
        userInfoView.findViewById(R.btn.map).setOnClickListener(listener);
        userInfoView.findViewById(R.btn.goods).setOnClickListener(listener);
        userInfoView.findViewById(R.btn.favorite).setOnClickListener(listener);
        userInfoView.findViewById(R.btn.share).setOnClickListener(listener);
        
        // The update action is sent to the service at creation; onDestroy stops the same service.
        Intent service = new Intent(this,BossService.class);
        service.setAction("com.elrimex.shopshow.user.update");
        startService(service);
        
        // Title and panel both hold views with the header and name ids, and onClick maps both ids
        // to the shop-info screen.
        name.setOnClickListener(this);
        header.setOnClickListener(this);
        userInfoView.findViewById(R.id.header).setOnClickListener(this);
        userInfoView.findViewById(R.txt.name).setOnClickListener(this);
        
        scrollView = (MyScrollView) findViewById(R.id.scrollView);
        // The title gets the inverse of the reported alpha, so it fades out as the panel fades in.
        scrollView.setOnResetAlphaListener(new MyScrollView.OnResetAlphaListener() {
            @Override
            public void onResetAlpha(int alpha) {
                resetAlpha(title, 255-alpha);
                // Only a full 255 counts as shown; at that point the title alpha is 0 and the
                // title is hidden.
                userInfoIsShow = (alpha==255);
            }
            
            // Applies the alpha to the view's background, its visibility, and its text or image,
            // then recurses into groups so that every descendant of the title fades together.
            private void resetAlpha(View view,int alpha){
                // mutate() gives this view its own drawable state, so changing the alpha does not
                // alter other views that share the same background drawable.
                if (null != view.getBackground()) {
                    view.getBackground().mutate().setAlpha(alpha);
                }
                
                // An INVISIBLE title takes no touches, so a fully faded title cannot be tapped
                // through.
                if (0 == alpha) {
                    view.setVisibility(View.INVISIBLE);
                }else {
                    view.setVisibility(View.VISIBLE);
                }
                
                if (view instanceof TextView) {
                    TextView tv = (TextView)view;
                    // Shifting into the top byte gives black text with that alpha, e.g. 128
                    // becomes 0x80000000.
                    tv.setTextColor(alpha<<24);
                }else if(view instanceof ImageView){
                    ImageView iv = (ImageView)view;
                    iv.setAlpha(alpha);
                }else if (view instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup)view;
                    for (int i = 0; i < vg.getChildCount(); i++) {
                        resetAlpha(vg.getChildAt(i), alpha);
                    }
                }
            }
        });
        
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout panel = (LinearLayout)findViewById(R.id.panel);
                // The offset is the part of the panel that does not fit in the viewport, e.g. a
                // panel 1800 px tall in a 1200 px scroll view gives 600. Scrolling there shows the
                // lower part and hides the info panel.
                scrollHeight = panel.getMeasuredHeight()-scrollView.getHeight();
                scrollView.scrollTo(0, scrollHeight);
            }
        });
        
        // Automatic activity duration tracking is turned off, so the onPageStart and onPageEnd
        // calls in onResume and onPause record this screen as the "main" page.
        MobclickAgent.setDebugMode(false);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
        
        new Thread(){
            public void run() {
            };
        }.start();
        
        // Checked against the launcher by the app's display name, so a matching shortcut already
        // on the home screen suppresses the install broadcast.
        if (!hasShortcut(getResources().getString(R.string.app_name))) {
            addShortCut(this);
        }
        
        /**
         * 获取当前模板总数
         */
        new Thread(){
            public void run() {
                // Runs on a worker thread because doQuery is called synchronously inside run.
                GetTempleteCountFunction function = new GetTempleteCountFunction(new GetTempleteCountFunction.OnGetTempleteCountListener() {
                    @Override
                    public void onTimeOut() {
                        
                    }
                    
                    @Override
                    public void onResult(final int count) {
                        // The callback may arrive off the main thread, so the view updates are
                        // posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the formatted total and swaps out the waiting indicator;
                                // on timeout or exception the indicator stays visible.
                                templeteCount.setText(String.format(getResources().getString(R.string.text_template_prompt), count));
                                templeteCount.setVisibility(View.VISIBLE);
                                waitTempleteCount.setVisibility(View.GONE);
                            }
                        });
                    }
                    
                    @Override
                    public void onException(Exception exception) {
                        
                    }
                });
                try {
                    MobileUtils mu = new MobileUtils(MainActivity.this);
                    // The query is keyed on the device MAC; any exception is only printed.
                    function.doQuery(mu.readPhoneInfo().getMac());
                } catch (Exception e) {
                    e.printStackTrace();
                } 
            };
        }.start();
        
        /**
         * 如果没有隐藏使用说明，则显示
         */
        boolean hideHelp = Shared.getBoolean(this, "hideHelp");
        // Help opens on a launch where the stored hideHelp flag reads false, and the flag is then
        // written true, so it appears once.
        if (!hideHelp) {
            Intent intent = new Intent(this, HelpActivity.class);
            this.startActivity(intent);
            Shared.put(this, "hideHelp", true);
        }
    }
    
    /**
     * Scans the content providers of every installed package and returns the authority of the
     * first one whose read or write permission equals the argument. Returns null for a null
     * permission or when nothing matches.
     */
    private String getAuthorityFromPermission(String permission) {
        if (permission == null) return null;
        List<PackageInfo> packInfos = getPackageManager().getInstalledPackages(
                PackageManager.GET_PROVIDERS);
        if (packInfos != null) {
            for (PackageInfo info : packInfos) {
                ProviderInfo[] providers = info.providers;
                if (providers != null) {
                    for (ProviderInfo provider : providers) {
                        // Within each provider the read permission is tested before the write
                        // permission; either match ends the search.
                        if (provider.readPermission != null 
                                && provider.readPermission.equals(permission))
                            return provider.authority;
                        if (provider.writePermission != null 
                                && provider.writePermission.equals(permission))
                            return provider.authority;
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Returns true only when a launcher settings provider is found and its favorites table has at
     * least one row whose title equals the trimmed name. With no provider, or a null cursor, the
     * result stays false.
     */
    private boolean hasShortcut(String shortCutString) {
        boolean result = false;
        final ContentResolver cr = getContentResolver();
        // The stock launcher permission is tried first, and a vendor launcher's permission is the
        // fallback.
        String AUTHORITY = getAuthorityFromPermission("com.android.launcher.permission.READ_SETTINGS");

        if (AUTHORITY == null) {
            AUTHORITY = getAuthorityFromPermission("com.huawei.android.launcher.permission.READ_SETTINGS");
        }

        if (AUTHORITY != null) {
            final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
            Cursor c = cr.query(CONTENT_URI, new String[] { "title", "iconResource" }, "title=?",
                    new String[] { shortCutString.trim() }, null);
            if (c != null) {
                try {
                    if (c.getCount() > 0) {
                        result = true;
                    }
                } finally {
                    // The cursor is closed in finally, so it is released even if getCount throws.
                    c.close();
                }
            }
        }
        return result;
    }
    
    /**
     * Builds an install-shortcut broadcast carrying the app name, the launcher icon resource and a
     * launch intent; the launcher that receives it creates the shortcut.
     */
    private void addShortCut(Context mContext) {
        boolean has = hasShortcut(mContext.getString(R.string.app_name));
        if (!has) {
            int shortCutNameId = R.string.app_name;
            int shortCutIconId = R.drawable.ic_launcher;
            Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, mContext.getString(shortCutNameId));
            // The duplicate extra is passed as false, asking the launcher not to add a second
            // copy.
            shortcut.putExtra("duplicate", false);
     
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                    mContext.getApplicationContext(), shortCutIconId);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            // The MAIN action and LAUNCHER category make the shortcut start this activity the way
            // the app icon does.
            Intent shortCutIntent = new Intent(mContext.getApplicationContext(), MainActivity.class);
            shortCutIntent.setAction(Intent.ACTION_MAIN);
            shortCutIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortCutIntent);
            mContext.sendBroadcast(shortcut);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("main");
        
        // The user is looked up by device MAC; a first run creates and saves a record whose gid is
        // that MAC, so later resumes find it.
        MobileUtils mu = new MobileUtils(this);
        PhoneInfo phoneInfo = mu.readPhoneInfo();
        DbHandler dbHandler = DbHandler.getInstance(this);
        if (dbHandler.hasUser(phoneInfo.getMac())) {
            user = dbHandler.getUser(phoneInfo.getMac());
        }else {
            user = new User();
            user.setGid(phoneInfo.getMac());
            dbHandler.save(User.class.getSimpleName(), user);
        }
        
        // A positive count uses the formatted prompt with the number; zero uses the plain prompt.
        int count = dbHandler.getUserPosterCount();
        TextView tCount = (TextView)findViewById(R.txt.posterCount);
        if (count > 0) {
            tCount.setText(String.format(getResources().getString(R.string.text_poster_prompt_count),count));
        }else {
            tCount.setText(R.string.text_poster_prompt);
        }
        /**
         * 商品数量显示
         */
        count = dbHandler.getGoodsCount();
        tCount = (TextView)findViewById(R.txt.goodsCount);
        if (count > 0) {
            tCount.setText(String.format(getResources().getString(R.string.text_goods_prompt_count),count));
        }else {
            tCount.setText(R.string.text_goods_prompt);
        }
        
        // Counts the unset profile fields among name, address, bar code, header, map point, shop
        // photo, telephone and website. For example, with only name and telephone set, count is 6.
        if (user != null) {
            count = 0;
            if (StringUtils.isNullOrBlank(user.getName())) {
                count++;
            }else {
                name.setText(user.getName());
                
                TextView nameView = (TextView)userInfoView.findViewById(R.txt.name);
                nameView.setText(user.getName());
            }
            
            if (StringUtils.isNullOrBlank(user.getAddress())) {
                count++;
            }
            
            if (StringUtils.isNullOrBlank(user.getBarCode())) {
                count++;
            }
            
            // The header image is shown only when its stored path points to an existing regular
            // file.
            if (StringUtils.isNullOrBlank(user.getHeader())) {
                count++;
            }else if(!StringUtils.isNullOrBlank(user.getHeader())){
                File file = new File(user.getHeader());
                if (file.exists() && file.isFile()) {
                    // The decoded bitmap gets rounded corners of radius 100 and is shared by the
                    // title and panel image views.
                    Bitmap bitmap = BitmapUtils.toRoundCorner(BitmapFactory.decodeFile(user.getHeader()),100);
                    header.setImageBitmap(bitmap);
                    
                    ImageView iv = (ImageView)userInfoView.findViewById(R.id.header);
                    iv.setImageBitmap(bitmap);
                    
                }
            }
            
            ImageView here = (ImageView)userInfoView.findViewById(R.id.imHere);
            // The location icon switches to its not-set variant when no map point is stored.
            if (StringUtils.isNullOrBlank(user.getMapPoi())) {
                count++;
                here.setImageResource(R.drawable.icon_here_nosetup);
            }else {
                here.setImageResource(R.drawable.icon_here);
            }
            
            if (StringUtils.isNullOrBlank(user.getShopPhoto())) {
                count++;
            }
            
            if (StringUtils.isNullOrBlank(user.getTelephone())) {
                count++;
            }
            
            if (StringUtils.isNullOrBlank(user.getWebsite())) {
                count++;
            }
            
            // A non-zero count shows the prompt with the number of missing fields; zero hides the
            // prompt.
            TextView info = (TextView)findViewById(R.txt.moreInfo);
            if (count > 0) {
                info.setText(String.format(getResources().getString(R.string.text_more_prompt), count));
            }else {
                info.setVisibility(View.GONE);
            }
            
            if (!StringUtils.isNullOrBlank(user.getName())) {
                name.setText(user.getName());
                
                TextView tv = (TextView)userInfoView.findViewById(R.txt.name);
                tv.setText(user.getName());
            }
            
            // The panel shows raw goods and favorite counts, including 0.
            count = dbHandler.getGoodsCount();
            TextView countView = (TextView)userInfoView.findViewById(R.txt.goodsCount);
            countView.setText(String.valueOf(count));
            
            count = dbHandler.getUserFavoriteCount();
            TextView favoriteView = (TextView)userInfoView.findViewById(R.txt.favorite);
            favoriteView.setText(String.valueOf(count));
            
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        
        // Pairs with the onResume calls so the analytics session and page timing close when the
        // screen leaves the foreground.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("main");
    }

    
    
    @Override
    public void onClick(View v) {
        // The header and name cases catch both the title and the panel versions, since they share
        // ids.
        switch (v.getId()) {
            case R.id.header:
            case R.txt.name:{
                Intent intent = new Intent(this,ShopInfoActivity.class);
                startActivity(intent);
                
                break;
            }
            case R.btn.goods:{
                Intent intent = new Intent(this,MyGoodsActivity.class);
                startActivity(intent);
                
                break;
            }
            case R.btn.template:{
                Intent intent = new Intent(this,PosterTempleteActivity.class);
                startActivity(intent);
                
                break;
            }
            case R.btn.poster:{
                Intent intent = new Intent(this,MyPosterActivity.class);
                startActivity(intent);
                
                break;
            }
            case R.btn.more:{
                Intent intent = new Intent(this,MoreActivity.class);
                startActivity(intent);
                
                break;
            }
            // Scrolls to the top to reveal the user-info panel; the resulting alpha change hides
            // the title.
            case R.btn.down:{
                scrollView.scrollTo(0, 0);
                break;
            }
        }
    }

    /**
     * Handles the user-info panel buttons. The up button has no case, so it only collapses the
     * panel.
     */
    private class UserInfoButtonOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            scrollView.scrollTo(0, scrollHeight);
            switch (v.getId()) {
                case R.btn.share:{
                    // Sharing needs address, telephone, map point and name; any blank one shows
                    // the setup dialog instead.
                    boolean hasInfo = true;
                    if (StringUtils.isNullOrBlank(user.getAddress())) {
                        hasInfo = false;
                    }
                    if (StringUtils.isNullOrBlank(user.getTelephone())) {
                        hasInfo = false;
                    }
                    if (StringUtils.isNullOrBlank(user.getMapPoi())) {
                        hasInfo = false;
                    }
                    if (StringUtils.isNullOrBlank(user.getName())) {
                        hasInfo = false;
                    }
                    
                    if (hasInfo) {
                        // The map point is stored as two integers scaled by a million, "lat,lon";
                        // e.g. "31230000,121470000" gives 31.23 and 121.47 in the link.
                        String[] location = user.getMapPoi().split(",");
                        int lat = Integer.parseInt(location[0]);
                        int lon = Integer.parseInt(location[1]);
                        
                        String url="";
                        try {                            
                            // Builds a Baidu map marker page link whose title and content are
                            // URL-encoded as UTF-8.
                            url = "http://api.map.baidu.com/marker?location="+(lat/1E6)+","+(lon/1E6)+"&title="+URLEncoder.encode(user.getName(),"utf-8")+"&content="+URLEncoder.encode("电话:"+user.getTelephone()+"\n地址:"+user.getAddress(),"utf-8")+"&output=html";
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        
                        String content = "电话:"+user.getTelephone()+"\n地址:"+user.getAddress();
                        
                        // The header is attached only when its file exists; otherwise the image
                        // path stays null.
                        String imgUrl = null;
                        if (!StringUtils.isNullOrBlank(user.getHeader())) {
                            File file = new File(user.getHeader());
                            if (file.exists() && file.isFile()) {
                                imgUrl = user.getHeader();
                            }
                        }
                        
                        showShare(url, imgUrl, user.getName(), content);
                    }else {
                        // Positive choice opens the More screen where profile fields are filled
                        // in; negative just dismisses.
                        AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                         .setTitle(R.string.dialog_title)
                         .setMessage(R.string.dialog_message_4_setup)
                         .setPositiveButton(R.string.btn_setup_now, new DialogInterface.OnClickListener() {
                             
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                                 Intent intent = new Intent(MainActivity.this,MoreActivity.class);
                                 startActivity(intent);
                             }
                         })
                         .setNegativeButton(R.string.btn_setup_later, new DialogInterface.OnClickListener() {
                             
                             @Override
                             public void onClick(DialogInterface dialog, int which) {
                                 dialog.dismiss();
                             }
                         }).create();
                         dialog.show();
                    }
                    
                    
                    break;
                }
                case R.btn.favorite:{
                    Intent intent = new Intent(MainActivity.this,MyPosterActivity.class);
                    // The showFavorite extra tells the poster screen to open on favorites.
                    intent.putExtra("showFavorite", true);
                    startActivity(intent);
                    
                    break;
                }
                case R.btn.map:{
                    Intent intent = new Intent(MainActivity.this,ModifyShopMapPoiActivity.class);
                    
                    startActivity(intent);
                    
                    break;
                }
                case R.btn.goods:{
                    Intent intent = new Intent(MainActivity.this,MyGoodsActivity.class);
                    
                    startActivity(intent);
                    
                    break;
                }
            }
        }
    }
    
    
    @Override
    public void onBackPressed() {
        // With the panel shown, back collapses it rather than closing the activity.
        if (userInfoIsShow) {
            scrollView.scrollTo(0, scrollHeight);
        }else {
            super.onBackPressed();
        }
    }
    
    @Override
    protected void onDestroy() {
        // Deletes plain files, not subdirectories, in the user temp directory on a background
        // thread, so destroy is not blocked by disk I/O.
        new Thread(){
            public void run() {
                File path = new File(Constants.Path.userTmpPath);
                if (path.exists() && path.isDirectory()) {
                    File[] files = path.listFiles();
                    if (files != null) {
                        for(File f : files){
                            if (f.isFile()) {
                                f.delete();
                            }
                        }
                    }
                }
            };
        }.start();
        
        super.onDestroy();
        
        // Stops the service that onCreate started.
        Intent service = new Intent(this,BossService.class);
        stopService(service);
    }
    
    // 启动分享GUI
    private void showShare(String url,String imgUrl,String title,String content) {
        // Initialises the share SDK on each call, then opens the one-key share panel with the
        // given title, text, image path and link.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize(); 

        // title标题
        oks.setTitle(title);
        // text是分享文本
        oks.setText(content);
        // A null image path is passed through when the user has no header file.
        oks.setImagePath(imgUrl);
        oks.setUrl(url);
        
        // 启动分享GUI
        oks.show(this);
    }
    
}
