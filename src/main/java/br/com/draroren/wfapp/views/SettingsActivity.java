package br.com.draroren.wfapp.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.analytics.EventTracker;
import br.com.draroren.wfapp.billing.util.BillingHelper;
import br.com.draroren.wfapp.billing.util.BillingResult;
import br.com.draroren.wfapp.billing.util.Inventory;
import br.com.draroren.wfapp.billing.util.Purchase;
import br.com.draroren.wfapp.premium.PremiumCheck;
import br.com.draroren.wfapp.prefs.PurchasePrefs;
import br.com.draroren.wfapp.prefs.WallpaperPrefs;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SettingsActivity extends AppCompatActivity implements BillingHelper.BillingListener {

    private LinearLayout selectLayout;
    private LinearLayout selectWallpaperLayout;
    private LinearLayout purchaseMenuLayout;
    private LinearLayout removeAdsLayout;
    private ImageView backgroundView;
    private static String developerPayload = "wtsfk-" + UUID.randomUUID().toString();


    private void setCroppedBackground(Bitmap b) {
        Bitmap croppedImage = Bitmap.createBitmap(b, 0, (b.getHeight()/2)-(b.getWidth()/2), b.getWidth(), b.getWidth());
        BitmapDrawable d = new BitmapDrawable(this.getResources(), croppedImage);
        backgroundView.setBackground(d);
    }

    private void loadBackgroundFromFile(String imagePath, BitmapFactory.Options opts) {
        Bitmap bm = BitmapFactory.decodeFile(imagePath, opts);

        if (bm != null) {
            Bitmap croppedImage;
            if (bm.getWidth() < bm.getHeight()) {
                croppedImage = Bitmap.createBitmap(bm, 0, (bm.getHeight()/2)-(bm.getWidth()/2), bm.getWidth(), bm.getWidth());
            } else {
                croppedImage = bm;
            }
            BitmapDrawable d = new BitmapDrawable(this.getResources(), croppedImage);
            backgroundView.setBackground(d);
        }
    }

    @SuppressWarnings("deprecation")
    private void loadDefaultWallpaper() {
        BitmapFactory.Options opts= new BitmapFactory.Options();
        opts.inScaled = false;
        Bitmap bm=BitmapFactory.decodeResource(this.getResources(), R.drawable.default_wallpaper, opts);
        setCroppedBackground(bm);
        WallpaperPrefs.setPicturePath("DEFAULT_WALLPAPER_PATH");
    }

    private void hidePurchaseMenu() {
        if (purchaseMenuLayout != null) {
            purchaseMenuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onInventoryReceived(BillingResult result, Inventory inventory) {
        if (inventory.hasPurchase("remover_ads")) {
            PurchasePrefs.setUserHasPurchased(true);
            hidePurchaseMenu();
        } else {
            BillingHelper.getInstance().processInventory(inventory, "remover_ads");
        }
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase, BillingResult result) {
        PurchasePrefs.setUserHasPurchased(true);
        hidePurchaseMenu();
    }

    @Override
    public void onInventoryFailed(BillingResult result, Inventory inventory) {
        PurchasePrefs.setUserHasPurchased(false);
    }

    @Override
    public void onPurchaseRejected(Purchase purchase, BillingResult result) {
        PurchasePrefs.setUserHasPurchased(false);
    }

    @Override
    public void onBillingDisconnected() {
        PurchasePrefs.setUserHasPurchased(false);
    }

    @Override
    public void onPurchaseFailed(Purchase purchase, BillingResult result) {
        PurchasePrefs.setUserHasPurchased(false);
    }

    @Override
    public void onPurchaseVerified(Purchase purchase, BillingResult result) {
        if (purchase.getSku().equals("remover_ads")) {
            PurchasePrefs.setUserHasPurchased(true);
            hidePurchaseMenu();
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_content_id", "remover_ads");
            EventTracker.trackEventWithParams(getApplicationContext(), "af_purchase", eventValue);
        } else {
            PurchasePrefs.setUserHasPurchased(false);
        }
    }

    public void loadWallpaper() {
        String imagePath = WallpaperPrefs.getPicturePath();
        if (imagePath.equals("DEFAULT_WALLPAPER_PATH")) {
            loadDefaultWallpaper();
        } else {
            BitmapFactory.Options opts= new BitmapFactory.Options();
            opts.inScaled = false;
            try {
                loadBackgroundFromFile(imagePath, opts);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                System.gc();
                try {
                    loadBackgroundFromFile(imagePath, opts);
                } catch (OutOfMemoryError ef) {
                    ef.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            List<Image> images = ImagePicker.getImages(data);
            String imagePath = images.get(0).a(); //Get the chosen image as a String

            WallpaperPrefs.setPicturePath(imagePath);
            BitmapFactory.Options opts= new BitmapFactory.Options();
            opts.inScaled = false;
            Bitmap bm = BitmapFactory.decodeFile(imagePath, opts);

            if (bm != null) {
                Bitmap croppedImage;
                if (bm.getWidth() < bm.getHeight()) {
                    croppedImage = Bitmap.createBitmap(bm, 0, (bm.getHeight()/2)-(bm.getWidth()/2), bm.getWidth(), bm.getWidth());
                } else {
                    croppedImage = bm;
                }
                BitmapDrawable d = new BitmapDrawable(this.getResources(), croppedImage);
                backgroundView.setBackground(d);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        purchaseMenuLayout = (LinearLayout) findViewById(R.id.linear_purchase_menu);
        removeAdsLayout = (LinearLayout) findViewById(R.id.linear_layout_remove_ads);
        selectLayout = (LinearLayout) findViewById(R.id.linear_layout_select);
        selectWallpaperLayout = (LinearLayout) findViewById(R.id.linear_layout_select_default_wallpaper);
        backgroundView = (ImageView) findViewById(R.id.image_view_background);
        loadWallpaper();

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        BillingHelper.getInstance().setListener(this);
        BillingHelper.getInstance().queryInventory("remover_ads");

        try {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
            getSupportActionBar().setTitle(R.string.menu_ajustes);

        } catch (Exception e) {
            e.getLocalizedMessage();
        }

        selectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImagePicker.create(SettingsActivity.this)
                        .a()
                        .a(true)
                        .a(1);
            }
        });

        selectWallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadDefaultWallpaper();

            }
        });

        if (PremiumCheck.isPremium()) {
            hidePurchaseMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BillingHelper.getInstance().dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        removeAdsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    BillingHelper.getInstance().launchPurchaseFlow(SettingsActivity.this, 10003,
                            "remover_ads", developerPayload);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        });
    }
}
