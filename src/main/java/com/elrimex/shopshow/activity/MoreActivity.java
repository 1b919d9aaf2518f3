/*
 * Shows the shop owner's profile, read from DbHandler by the device MAC address, and sends each
 * field's button to its own editing activity. The shop code image is set here through a bottom
 * popup that offers the album, the camera or cancel. For either source, a temporary photo path
 * under userTmpPath is stored on the ShopShowApplication object, and onActivityResult reads it
 * back from there. A camera result (100501) is sent on to cropping. A crop or album result
 * (100502) moves the temporary file into userPath, shows it, deletes the previous code image and
 * saves the user. currentPhotoId records which button opened the popup, and both the album branch
 * and onActivityResult act only when it matches.
 */
package com.elrimex.shopshow.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennoza.android.framework.entity.PhoneInfo;
import com.fennoza.android.framework.utils.BitmapUtils;
import com.fennoza.android.framework.utils.GID;
import com.fennoza.android.framework.utils.ImageUtils;
import com.fennoza.android.framework.utils.MobileUtils;
import com.fennoza.android.framework.utils.StringUtils;
import com.elrimex.shopshow.Constants;
import com.elrimex.shopshow.R;
import com.elrimex.shopshow.ShopShowApplication;
import com.elrimex.shopshow.activity.about.AboutUsActivity;
import com.elrimex.shopshow.activity.more.ModifyShopAddressActivity;
import com.elrimex.shopshow.activity.more.ModifyShopMapPoiActivity;
import com.elrimex.shopshow.activity.more.ModifyShopPhotoActivity;
import com.elrimex.shopshow.activity.more.ModifyShopTelephoneActivity;
import com.elrimex.shopshow.activity.more.ModifyShopWebsiteActivity;
import com.elrimex.shopshow.activity.more.ShopInfoActivity;
import com.elrimex.shopshow.db.DbHandler;
import com.elrimex.shopshow.entity.User;

import java.io.File;
import java.io.FileNotFoundException;

public class MoreActivity extends Activity implements View.OnClickListener {

    private ShopShowApplication app;
    private ImageView header;
    private TextView name;
    private TextView shopAddress;
    private TextView shopTelephone;
    private TextView shopWebSite;
    private TextView shopMapPoi;
    private ImageView shopCode;
    /**
     * The id of the button that opened the photo popup. Of the buttons, only shopCode sets it; the
     * shopPhoto comparisons below match only if it holds that id.
     */
    private int currentPhotoId;
    /**
     * Loaded in onResume for display. onActivityResult loads its own User rather than reusing this
     * field.
     */
    private User user;
    private PopupWindow selectPhotoWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        app = (ShopShowApplication) getApplication();
        header = (ImageView) findViewById(R.id.header);
        name = (TextView) findViewById(R.txt.name);
        shopAddress = (TextView) findViewById(R.txt.shopAddress);
        shopMapPoi = (TextView) findViewById(R.txt.shopMapPoi);
        shopTelephone = (TextView) findViewById(R.txt.shopTelephone);
        shopWebSite = (TextView) findViewById(R.txt.shopWebSite);
        shopCode = (ImageView) findViewById(R.id.shopCode);
        findViewById(R.btn.name).setOnClickListener(this);
        findViewById(R.btn.shopPhoto).setOnClickListener(this);
        findViewById(R.btn.shopAddress).setOnClickListener(this);
        findViewById(R.btn.shopMapPoi).setOnClickListener(this);
        findViewById(R.btn.shopTelephone).setOnClickListener(this);
        findViewById(R.btn.shopWebSite).setOnClickListener(this);
        findViewById(R.btn.shopCode).setOnClickListener(this);
        findViewById(R.btn.about).setOnClickListener(this);
        findViewById(R.btn.back).setOnClickListener(this);

        View view = getLayoutInflater().inflate(R.layout.popup_selectphoto, null);
        selectPhotoWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        selectPhotoWindow.setOutsideTouchable(true);
        // An empty background drawable together with setOutsideTouchable lets a touch outside the
        // popup dismiss it on older Android versions, which ignore outside touches when the window
        // has no background.
        selectPhotoWindow.setBackgroundDrawable(new BitmapDrawable());
        view.findViewById(R.btn.photoAlbum).setOnClickListener(this);
        view.findViewById(R.btn.camera).setOnClickListener(this);
        view.findViewById(R.btn.cancel).setOnClickListener(this);

        // The camera and crop steps write into this directory, so it must exist before either is
        // launched.
        File path = new File(Constants.Path.userTmpPath);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobileUtils mu = new MobileUtils(this);
        DbHandler db = DbHandler.getInstance(this);
        // The user row is keyed by the MAC address from readPhoneInfo. onActivityResult looks it
        // up the same way.
        user = db.getUser(mu.readPhoneInfo().getMac());
        // Each field is filled only when its value is non-blank. Otherwise the view keeps the
        // layout's text or whatever an earlier resume set.
        if (!StringUtils.isNullOrBlank(user.getHeader())) {
            File file = new File(user.getHeader());
            // The file is decoded only if the stored path still points to an existing regular
            // file.
            if (file.exists() && file.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(user.getHeader());
                // The header image is rounded with a radius argument of 100 before it is
                // displayed.
                bitmap = BitmapUtils.toRoundCorner(bitmap, 100);
                header.setImageBitmap(bitmap);
            }
        }
        if (!StringUtils.isNullOrBlank(user.getName())) {
            name.setText(user.getName());
        }
        if (!StringUtils.isNullOrBlank(user.getBarCode())) {
            File file = new File(user.getBarCode());
            if (file.exists() && file.isFile()) {
                Bitmap bitmap = BitmapFactory.decodeFile(user.getBarCode());
                shopCode.setImageBitmap(bitmap);
            }
        }
        if (!StringUtils.isNullOrBlank(user.getAddress())) {
            shopAddress.setText(user.getAddress());
        }
        if (!StringUtils.isNullOrBlank(user.getTelephone())) {
            shopTelephone.setText(user.getTelephone());
        }
        if (!StringUtils.isNullOrBlank(user.getWebsite())) {
            // For the website and the map point, only a fixed "already set" string is shown, not
            // the stored value.
            shopWebSite.setText(R.string.text_shop_web_site_already_setup);
        }
        if (!StringUtils.isNullOrBlank(user.getMapPoi())) {
            shopMapPoi.setText(R.string.text_map_already_point);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.btn.back:
                finish();
                break;
            case R.btn.name:
                intent = new Intent(this, ShopInfoActivity.class);
                startActivity(intent);
                break;
            case R.btn.shopPhoto:
                intent = new Intent(this, ModifyShopPhotoActivity.class);
                startActivity(intent);
                break;
            case R.btn.shopAddress:
                intent = new Intent(this, ModifyShopAddressActivity.class);
                startActivity(intent);
                break;
            case R.btn.shopMapPoi:
                intent = new Intent(this, ModifyShopMapPoiActivity.class);
                startActivity(intent);
                break;
            case R.btn.shopTelephone:
                intent = new Intent(this, ModifyShopTelephoneActivity.class);
                startActivity(intent);
                break;
            case R.btn.shopWebSite:
                intent = new Intent(this, ModifyShopWebsiteActivity.class);
                startActivity(intent);
                break;
            case R.btn.shopCode:
                // Recorded before the popup opens, so that the album branch and onActivityResult
                // know the image is for the shop code.
                currentPhotoId = R.btn.shopCode;
                // Pressing the same button again closes the popup instead of opening a second one.
                if (selectPhotoWindow.isShowing()) {
                    selectPhotoWindow.dismiss();
                } else {
                    selectPhotoWindow.showAtLocation((View) findViewById(R.id.container), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.btn.about:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.btn.photoAlbum:
                // A new temporary path is built for each pick and stored on the application
                // object, so onActivityResult reads the same path after the external activity
                // returns.
                app.setPhotoFile(Constants.Path.userTmpPath + GID.gid() + ".jpg");
                intent = null;
                if (currentPhotoId == R.btn.shopPhoto) {
                    // The album result uses request code 100502, so it goes straight to the
                    // handling that also receives crop results and skips the camera-to-crop step.
                    intent = ImageUtils.getAlbumImageIntent(Uri.fromFile(new File(app.getPhotoFile())), 200, 200, 200, 200);
                } else if (currentPhotoId == R.btn.shopCode) {
                    intent = ImageUtils.getAlbumImageIntent(Uri.fromFile(new File(app.getPhotoFile())), 200, 200, 200, 200);
                }
                // If currentPhotoId matches neither button, nothing is launched, but the popup
                // still closes.
                if (intent != null) {
                    startActivityForResult(intent, 100502);
                }
                selectPhotoWindow.dismiss();
                break;
            case R.btn.camera:
                app.setPhotoFile(Constants.Path.userTmpPath + GID.gid() + ".jpg");
                // EXTRA_OUTPUT makes the camera write the full image to the temporary file instead
                // of returning a thumbnail in the result Intent.
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(app.getPhotoFile())));
                startActivityForResult(intent, 100501);
                selectPhotoWindow.dismiss();
                break;
            case R.btn.cancel:
                selectPhotoWindow.dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first and leaves the activity only when no popup is showing.
        if (selectPhotoWindow.isShowing()) {
            selectPhotoWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100501: camera capture finished, 100502: cropped/picked image ready
        if (requestCode == 100501 && resultCode == RESULT_OK) {
            // The captured image stays in the same temporary file and is passed to a crop intent,
            // whose result returns as 100502.
            Intent intent = null;
            if (currentPhotoId == R.btn.shopPhoto) {
                intent = ImageUtils.getCropImageIntent(Uri.fromFile(new File(app.getPhotoFile())), 200, 200, 200, 200);
            } else if (currentPhotoId == R.btn.shopCode) {
                intent = ImageUtils.getCropImageIntent(Uri.fromFile(new File(app.getPhotoFile())), 200, 200, 200, 200);
            }
            if (intent != null) {
                startActivityForResult(intent, 100502);
            }
        }
        if (requestCode == 100502 && resultCode == RESULT_OK) {
            try {
                MobileUtils mu = new MobileUtils(this);
                PhoneInfo phoneInfo = mu.readPhoneInfo();
                DbHandler db = DbHandler.getInstance(this);
                User user = db.getUser(phoneInfo.getMac());
                String newFile;
                File file;
                File _file;
                Bitmap bitmap;
                if (currentPhotoId == R.btn.shopCode) {
                    // The final file name is "code-" plus a GID.gid() value with a ".jpg" suffix,
                    // under userPath. For example, a value of abc gives userPath + "code-abc.jpg".
                    newFile = Constants.Path.userPath + "code-" + GID.gid() + ".jpg";
                    file = new File(app.getPhotoFile());
                    _file = new File(newFile);
                    file.renameTo(_file);
                    // If decodeStream throws FileNotFoundException, the catch below skips the rest
                    // of this block, including the user update.
                    bitmap = ImageUtils.decodeStream(this, Uri.fromFile(_file));
                    shopCode.setImageBitmap(bitmap);
                    // The previous code file is deleted only after the new one has been moved and
                    // shown. The new path is then recorded on the user.
                    if (!StringUtils.isNullOrBlank(user.getBarCode())) {
                        file = new File(user.getBarCode());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    user.setBarCode(newFile);
                }
                // Runs for every successful 100502 result. When currentPhotoId is not shopCode, it
                // saves the user without any change.
                db.updateUser(user);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
