/*
 * Runs one chat screen where the user writes messages on the left or right side of a conversation,
 * attaches cropped pictures, and saves or shares a capture of the screen. Messages for the current
 * user id come from the realm field, which onCreate opens and onDestroy closes; sendMessage writes
 * each new one, and the adapter built in onResume shows them. For users who are not premium, a
 * banner and a close button start the remove_ads purchase, and a dialog offers rewarded videos
 * instead, with a per-device video count read and written under getPhoneDeviceId(). Billing and ad
 * callbacks update PurchasePrefs, RewardedPrefs and the banner, and removeAdsPending carries a
 * started purchase over to the next onResume, which then runs checkAdsState.
 */
package br.com.draroren.wfapp.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import br.com.draroren.wfapp.App;
import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.adapters.MessageAdapter;
import br.com.draroren.wfapp.ads.AdErrorLogger;
import br.com.draroren.wfapp.ads.AdsManager;
import br.com.draroren.wfapp.ads.AdsManager.InterstitialAdListener.AdCallback;
import br.com.draroren.wfapp.analytics.EventTracker;
import br.com.draroren.wfapp.billing.util.BillingHelper;
import br.com.draroren.wfapp.billing.util.BillingHelper.BillingListener;
import br.com.draroren.wfapp.billing.util.BillingResult;
import br.com.draroren.wfapp.billing.util.Inventory;
import br.com.draroren.wfapp.billing.util.Purchase;
import br.com.draroren.wfapp.prefs.ChatPicturePrefs;
import br.com.draroren.wfapp.prefs.PurchasePrefs;
import br.com.draroren.wfapp.prefs.RewardedPrefs;
import br.com.draroren.wfapp.prefs.UserIdPrefs;
import br.com.draroren.wfapp.prefs.WallpaperPrefs;
import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.premium.PremiumCheck;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.database.f;
import com.google.firebase.database.m;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.soundcloud.android.crop.Crop;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ConversationActivity extends AppCompatActivity implements AdCallback, BillingListener, RewardedVideoAdListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Static, so it is created once per class load and shared by every instance of this activity;
     * it is passed as the last argument of each launchPurchaseFlow call.
     */
    private static String sessionTag = "wtsfk-" + UUID.randomUUID();
    /**
     * Field name passed in sendMessage to compute the next message id.
     */
    public final String conversationIdKey = "idConversation";
    public final String idKey = "id";
    private final Context context = this;
    /**
     * Both request codes are final with constant initializers, which is what lets
     * onRequestPermissionsResult use them as case labels; they must also stay distinct from each
     * other.
     */
    private final int readPhoneStateRequestCode = 2023;
    private final int storageRequestCode = 2024;
    /**
     * 0 while the emoji panel is hidden and 1 while it is shown; the emoji button toggles it and
     * tapping the text input resets it to 0.
     */
    private int emojiState = 0;
    /**
     * Remember which screenshot action was chosen, so that onRequestPermissionsResult can resume
     * saving or sharing once storage permission is granted.
     */
    private boolean sharing, saving;
    /**
     * Rewarded videos watched on this device, loaded from the stored value in checkBalloonStatus
     * and raised by incrementBalloonCount; the dialog shows 5 minus this as the videos left.
     */
    private Integer balloonCount = 0;
    /**
     * Cleared every time loadRewardedAd starts a load and set in onRewardedVideoAdLoaded;
     * checkAdsState only opens the balloon flow while it is true.
     */
    private boolean adLoaded;
    /**
     * imagePath holds the cropped picture for the pending message, with "" meaning none;
     * expiredValue is the text stored for a device once its count passes 5.
     */
    private String imagePath, expiredValue = "expired";
    private Realm realm;
    private ImageButton backButton, sendButton, attachButton, directionButton, screenshotButton, closeBalloonButton;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private MessageAdapter chatAdapter;
    private AlertDialog progressDialog;
    private TextView contactNameView, contactStatusView;
    private CircularImageView contactAvatar;
    private LinearLayout imagesLayout, optionLayout,
            contactInfoLayout, conversationBackLayout, mainContent;
    private FrameLayout emojiconsContainer;
    private View decorView;
    private EmojiconsFragment emojiFragment = EmojiconsFragment.newInstance(false);
    private Conversation conversation;
    private EditText messageInput;
    private int videoCount = 0;
    private RealmResults<Conversation> messages;
    /**
     * All three are boxed and are assigned in onCreate before any listener that unboxes them can
     * run.
     */
    private Boolean isRightDirection, hasImage, canSend;
    /**
     * adsDismissed records that the user cancelled the balloon dialog; rewardedEnabled is decided
     * in onCreate and gates both rewarded loading and checkAdsState.
     */
    private boolean adsDismissed = false, rewardedEnabled = true;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Set by purchaseRemoveAds and consumed by the next onResume, which then calls checkAdsState
     * once.
     */
    private boolean removeAdsPending = false;

    /*************************BALONZINHO AZUL**********************
     ****************************************************************/
    @SuppressLint("HardwareIds")
    public String getPhoneDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager)
                getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager.getDeviceId() != null) ? telephonyManager.getDeviceId() :
                Settings.Secure.getString(
                        getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void onCloseBalloonClicked() {
        EventTracker.trackEvent(getApplicationContext(), "clicked close blue balloon");
        // Offline, only the connection dialog appears and no count is read.
        if (isNetworkAvailable()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the permission the request is made and checkBalloonStatus runs later
                // from onRequestPermissionsResult, and only if the user grants it.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions
                            (this, new String[]{Manifest.permission.READ_PHONE_STATE},
                                    readPhoneStateRequestCode);
                } else {
                    checkBalloonStatus();
                }
            } else {
                checkBalloonStatus();
            }
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(getResources().getString(R.string.connection_failed))
                    .show();
        }
    }

    private void showRemoveBannerDialog() {

        Log.d("test", "showRemoveBannerDialog()");
        // With balloonCount 1, as set for a device with no stored value, the button reads the
        // watch-video text followed by "4x"; with 3 it reads "2x".
        final int remainingVideos = 5 - balloonCount;
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_remove_top_balloon);
        final Button removeBannerButton = (Button) dialog.findViewById(
                R.id.button_remove_ads);
        final Button foreverRemove = (Button) dialog.findViewById(R.id.button_remove_ads_forever);
        final Button cancelButton = (Button) dialog.findViewById(
                R.id.button_remove_ads_cancel);
        String blockAds = getResources().getString(R.string.watch_full_video);
        removeBannerButton.setText(
                blockAds + " " + remainingVideos + "x");
        removeBannerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the rewarded video already loaded and starts loading the next one; the
                // count is raised in onRewarded, not here.
                AdsManager.getInstance(ConversationActivity.this).showRewardedVideo();
                loadRewardedAd();
                // Cleared so that the next checkBalloonStatus may return early when the stored
                // count matches the local one.
                adsDismissed = false;
                dialog.dismiss();
            }
        });
        foreverRemove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // purchaseRemoveAds also sets removeAdsPending, so returning from the purchase
                    // screen leads to checkAdsState in onResume.
                    purchaseRemoveAds();
                    dialog.dismiss();
                    adsDismissed = false;
                } catch (Exception exc) {
                    exc.getMessage();
                }
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With this flag set, checkBalloonStatus skips its early return and always reopens
                // the dialog with the freshly read count.
                adsDismissed = true;
                dialog.dismiss();
            }
        });

        // When the activity is finishing, neither the dialog nor hideProgress runs; otherwise the
        // finally block restores the close button even if the window token is gone.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            } finally {
                hideProgress();
            }

        }
    }

    /**
     * Called from onRewarded. Because the increment happens before the comparison, a count of 4
     * stores "5" and a count of 5 stores expiredValue, after which checkBalloonStatus sends the
     * user to the purchase.
     */
    private void incrementBalloonCount() {
        // Stores the new count, or the expired marker once the free videos are used up
        f.a()
                .b()
                .a(getPhoneDeviceId())
                .a((Object) (++balloonCount > 5 ? expiredValue : String.valueOf(balloonCount)));
        // The event carries the raised count, so the sixth video reports "6" even though
        // expiredValue was stored.
        Map<String, String> params = new HashMap<>();
        params.put("count", String.valueOf(balloonCount));
        EventTracker.trackEventWithParams(App.getInstance().getApplicationContext(),
                "removed blue balloon", params);
    }

    /**
     * False when there is no active network, as in airplane mode, or when it is neither connected
     * nor connecting.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Shows the spinner, then registers a listener on the value kept under this device's id and
     * branches on what comes back.
     */
    private void checkBalloonStatus() {
        showProgress();
        f.a()
                .b()
                .a(getPhoneDeviceId())
                .a(new m() {
                    @Override
                    public void a(com.google.firebase.database.a_2 dataSnapshot) {
                        // No stored value means the first visit: the count starts at 1 and the
                        // dialog offers four more videos.
                        if (dataSnapshot.a() == null) {
                            balloonCount = 1;
                            showRemoveBannerDialog();
                        } else {
                            String value = dataSnapshot.a().toString();
                            // Once the marker is stored, no more videos are offered; the user gets
                            // a toast and the purchase flow.
                            if (value.equals(expiredValue)) {
                                try {
                                    Toast.makeText(ConversationActivity.this,
                                            getResources().getString(R.string.pop_up_toast_to_remove_buy_application),
                                            Toast.LENGTH_LONG).show();
                                    purchaseRemoveAds();
                                    hideProgress();
                                } catch (Exception exception) {
                                    exception.getMessage();
                                }
                            } else if (balloonCount != null && !adsDismissed) {
                                // While the user has not cancelled, an unchanged value returns
                                // without reopening the dialog.
                                if (balloonCount.toString().equals(value)) {
                                    return;
                                } else {
                                    // Any stored value other than expiredValue must be a whole
                                    // number, since Integer.parseInt throws otherwise.
                                    balloonCount = Integer.parseInt(value);
                                    showRemoveBannerDialog();
                                }
                            } else {
                                balloonCount = Integer.parseInt(value);
                                showRemoveBannerDialog();
                            }
                        }
                    }

                    @Override
                    public void a(com.google.firebase.database.b_2 databaseError) {
                        // On a read error only the spinner is hidden; no dialog is shown.
                        databaseError.b();
                        hideProgress();
                    }
                });
    }

    /**
     * Runs the balloon flow only when rewarded videos are enabled, a video has finished loading
     * and the user is not premium; the spinner is hidden either way. Billing failures and onResume
     * after a started purchase both lead here.
     */
    private void checkAdsState() {
        if (rewardedEnabled && adLoaded && !PremiumCheck.isPremium()) {
            onCloseBalloonClicked();
        }
        hideProgress();
    }

    private void purchaseRemoveAds() {
        // Set before the flow starts, so the next onResume knows a purchase was attempted.
        removeAdsPending = true;
        BillingHelper.getInstance().launchPurchaseFlow(
                ConversationActivity.this,
                10002,
                "remover_ads",
                sessionTag);
    }

    /**
     * The send button calls this after each send, so consecutive messages alternate sides unless
     * the user taps the direction button.
     */
    private void toggleDirection() {
        if (isRightDirection) {
            setDirectionLeft();
        } else {
            setDirectionRight();
        }
    }

    /**
     * Takes the side of messages.b() when it is not null and of messages.a() otherwise; with no
     * stored messages the right side is the default.
     */
    private boolean isRightDirection() {
        Conversation conv;
        if (messages.size() > 0) {
            if (messages.b() != null) {
                conv = messages.b();
            } else {
                conv = messages.a();
            }
            return conv.isRightSide();
        }
        return true;
    }

    /**
     * The field and the button icon are always changed together here and in setDirectionLeft, so
     * the icon shows the side the next message will use.
     */
    private void setDirectionRight() {
        this.isRightDirection = true;
        directionButton.setBackgroundResource(R.drawable.speech_bubble_right);
    }

    private void setDirectionLeft() {
        this.isRightDirection = false;
        directionButton.setBackgroundResource(R.drawable.speech_bubble_left);
    }

    /**
     * 24-hour time in the default locale and time zone, for example "14:05"; a new formatter is
     * built on each call.
     */
    private String currentTime() {
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(now.getTime());
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(messageInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View view) {
        EmojiconsFragment.backspace(messageInput);
    }

    /**
     * All store writes sit between realm.b() and realm.c(). The id is 1 for an empty store;
     * otherwise it is the value from .a(conversationIdKey) plus one, for example 41 gives 42. The
     * same Conversation object from setupInput is filled in on each send.
     */
    public void sendMessage(Boolean hasImage) {
        int nextId;

        realm.b();

        if (realm.a(Conversation.class).a().isEmpty()) {
            nextId = 1;
        } else {
            nextId = (int) realm.a(Conversation.class)
                    .a(conversationIdKey).intValue() + 1;
        }

        conversation.setIdConversation(nextId);
        conversation.setIdChat(
                UserIdPrefs.getUserId());

        if (messageInput.getText().toString().isEmpty()) {
            conversation.setMessage("");
        } else {
            conversation.setMessage(messageInput.getText().toString());
        }
        conversation.setHasImage(hasImage);
        // The picture path comes from ChatPicturePrefs, which handleCropResult fills, not from the
        // imagePath field.
        final String path = ChatPicturePrefs.getChatPicture();
        conversation.setImagePath(path);
        realm.a(conversation);
        realm.c();
        recyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);
        // Scrolls to one position past the current count so the new row comes into view, then
        // tells the adapter where the row was added.
        recyclerView.scrollToPosition(chatAdapter.getItemCount());
        if (chatAdapter != null) {
            chatAdapter.notifyItemInserted(chatAdapter.getItemCount() - 1);
        }

        // Clearing the picture preference, imagePath and the text keeps the next message free of
        // this one's content; setText("") also fires the TextWatcher, which turns the send icon
        // back to the mic and sets canSend false.
        ChatPicturePrefs.resetChatPicture();
        imagePath = "";
        messageInput.setText("");
    }

    public void onMessageReady(boolean canSend) {
        if (!PremiumCheck.isPremium()) {
            // videoCount starts at 0 and grows by one per sent message; the check runs before
            // sending, so the third send is the first to load and show an interstitial, and both
            // this block and onAdClosed reset it to 1.
            if (videoCount == 2) {
                loadRewardedAd();
                AdsManager.getInstance(this).loadInterstitial(getString(R.string.intertestial_id_chat), this);
                AdsManager.getInstance(this).showInterstitial();
                videoCount = 1;
            }
        }
        //Send text and/or image message
        if (!canSend && hasImage || canSend) {
            conversation.setTime(currentTime());
            if (isRightDirection) {
                conversation.setRightSide();
            } else {
                conversation.setLeftSide();
            }
            sendMessage(hasImage);
            videoCount++;
        }
    }

    /**
     * The flags are set before capturing so that, if takeScreenshot has to ask for storage
     * permission, onRequestPermissionsResult runs shareScreenshot again after it is granted.
     */
    public void shareScreenshot() throws IOException {
        saving = false;
        sharing = true;
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        Uri uri = takeScreenshot();
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    /**
     * Runs on every onResume, so the header picks up changes made in UpdateChatActivity and all
     * listeners here are set again each time. The user id comes from the "id" preference, with ""
     * read as "0"; Long.valueOf throws on text that is not a number.
     */
    public void setupChatHeader() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(ConversationActivity.this);
        String userIdPreference = sharedPref.getString("id", "");
        String userIdString = "0";
        if (!userIdPreference.equals(""))
            userIdString = userIdPreference;
        final long userId = Long.valueOf(userIdString);

        final Chat userChat = realm.a(Chat.class)
                .a("id", userId)
                .b();

        String imagePath = null;
        if (userChat != null)
            imagePath = userChat.getPhoto();

        // BitmapFactory.decodeFile returns null for a file it cannot read, and the avatar is then
        // set to that null bitmap.
        if (imagePath != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            contactAvatar.setImageBitmap(bitmap);
        }
        attachButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked image comes back to onActivityResult as Crop.REQUEST_PICK and goes on
                // to startCrop.
                hasImage = true;
                Crop.pickImage(ConversationActivity.this);
            }
        });

        screenshotButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This dialog's share action checks storage permission itself on API 23 and up and
                // leaves the dialog open; the option layout builds the same dialog but dismisses
                // it and shares directly.
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_screenshot);

                if (dialog.getWindow() != null) {
                    // A ColorDrawable with color 0 is fully transparent, so only the dialog
                    // layout's own background shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }

                LinearLayout linearSave = (LinearLayout) dialog.findViewById(R.id.linear_save_screen_shot);
                LinearLayout linearShare = (LinearLayout) dialog.findViewById(R.id.linear_share_screen_shot);
                LinearLayout linearCancelSave = (LinearLayout) dialog.findViewById(R.id.linear_cancel_save_screen_shot);

                linearSave.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flags first, so a permission request from takeScreenshot is resumed as a
                        // save in onRequestPermissionsResult.
                        saving = true;
                        sharing = false;
                        dialog.dismiss();
                        takeScreenshot();
                    }
                });

                linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // Without permission only the request is made here; with it, or
                                // below API 23, the share runs at once.
                                if (ContextCompat.checkSelfPermission(ConversationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(ConversationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                                } else {
                                    shareScreenshot();
                                }
                            } else {
                                shareScreenshot();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });

                linearCancelSave.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        optionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_screenshot);

                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
                LinearLayout linearSave = (LinearLayout) dialog.findViewById(R.id.linear_save_screen_shot);
                LinearLayout linearShare = (LinearLayout) dialog.findViewById(R.id.linear_share_screen_shot);
                LinearLayout linearCancelSave = (LinearLayout) dialog.findViewById(R.id.linear_cancel_save_screen_shot);

                linearSave.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        saving = true;
                        sharing = false;
                        dialog.dismiss();
                        takeScreenshot();
                    }
                });
                linearShare.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            dialog.dismiss();
                            shareScreenshot();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                linearCancelSave.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        contactInfoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConversationActivity.this, UpdateChatActivity.class);
                startActivity(intent);
            }
        });

        contactAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConversationActivity.this, UpdateChatActivity.class);
                startActivity(intent);
            }
        });

        conversationBackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imagesLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hasImage = true;
                Crop.pickImage(ConversationActivity.this);
            }
        });

        // Same id read as at the top of this method, used to fill the contact name and status.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ConversationActivity.this);
        String value = sp.getString("id", "");
        String userIdStringOnEvent = "0";
        if (!value.equals(""))
            userIdStringOnEvent = value;

        final long id = Long.valueOf(userIdStringOnEvent);

        final Chat userChatOnHeader = realm.a(Chat.class)
                .a("id", id)
                .b();

        if (userChatOnHeader != null) {
            contactNameView.setText(userChatOnHeader.getName());
            contactStatusView.setText(userChatOnHeader.getStatus());

        }
    }

    public void setupInput() {
        // Created once per onCreate; every send fills in this same object.
        conversation = new Conversation();
        conversation.setStatusIcon("R.drawable.msg_status_read");

        final ImageButton imageButton = (ImageButton) findViewById(R.id.image_input);
        final ImageButton emojiButton = (ImageButton) findViewById(R.id.emoji_input);
        messageInput = (EditText) findViewById(R.id.textInput);
        directionButton = (ImageButton) findViewById(R.id.direction_input);
        sendButton = (ImageButton) findViewById(R.id.btn_send);

        directionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDirection();
            }
        });

        messageInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the input closes an open emoji panel and resets emojiState, so the emoji
                // button opens it again on the next tap.
                if (emojiState != 0) {
                    //hide emoji
                    emojiconsContainer.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction()
                            .remove(emojiFragment)
                            .commit();
                    emojiState = 0;
                }
                hasImage = false;

                recyclerView.scrollToPosition(messages.size());
                recyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);
            }
        });

        messageInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean inFocus) {
                if (inFocus) {
                    // On gaining focus the side is recomputed from stored messages, which
                    // overrides any earlier toggle; hasImage is cleared on both gaining and losing
                    // focus.
                    isRightDirection = isRightDirection();
                    if (isRightDirection)
                        setDirectionRight();
                    else
                        setDirectionLeft();
                }
                hasImage = false;
            }
        });

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // hasImage is recomputed from imagePath before sending, so a cleared or
                // never-picked picture ("" or null) does not mark a text message as having one.
                hasImage = imagePath != null && !imagePath.equals("");
                onMessageReady(canSend);
                toggleDirection();
            }
        });

        messageInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Trimmed, so text made only of spaces, such as "   ", counts as empty: mic icon,
                // direction button hidden and canSend false.
                if (messageInput.getText().toString().trim().length() > 0) {
                    sendButton.setImageResource(R.drawable.ic_send_white);
                    directionButton.setVisibility(View.VISIBLE);
                    canSend = true;

                } else {
                    sendButton.setImageResource(R.drawable.ic_mic_white);
                    directionButton.setVisibility(View.GONE);
                    canSend = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
        imageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hasImage = true;
                Crop.pickImage(ConversationActivity.this);
            }
        });
        emojiButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //Emoji input
                //If emoji is closed show it, otherwise hide it
                switch (emojiState) {
                    // Opening hides the soft keyboard before placing the emoji fragment in
                    // R.id.emojicons; closing removes the fragment and hides the container.
                    case 0:
                        emojiconsContainer.setVisibility(View.VISIBLE);

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
                        }

                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.emojicons, emojiFragment)
                                .commit();
                        emojiState = 1;
                        break;
                    case 1:
                        getSupportFragmentManager().beginTransaction()
                                .remove(emojiFragment)
                                .commit();
                        emojiState = 0;
                        emojiconsContainer.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    /**
     * The bitmap comes from a.a.a.a_2.a().b(v) on the root of the window's decor view and is named
     * by Date.toString(). On API 23 and up it returns null while storage permission is missing and
     * only requests it; otherwise the image is added to MediaStore, or below API 23 written by
     * saveScreenshot, and then opened.
     */
    public Uri takeScreenshot() {
        String location = "";
        Date now = new Date();
        String nowString = now.toString();
        View v = decorView.getRootView();
        Bitmap b = a.a.a.a_2.a().b(v);
        saveBitmap(b, nowString);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(ConversationActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ConversationActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, storageRequestCode);
                uri = null;
            } else {
                location = MediaStore.Images.Media.insertImage(getContentResolver(), b, nowString, "");
                // A failed insert gives a null location and so a null uri, which openImage reports
                // as a toast.
                uri = location == null ? null : Uri.parse(location);
                openImage(uri);
            }
        } else {
            uri = saveScreenshot(b, nowString);
            openImage(uri);
        }
        return uri;
    }

    /**
     * Writes the bitmap as PNG to a file named by the given string; for PNG the quality value 100
     * has no effect because the format is lossless. Errors are printed and the stream is closed in
     * the finally block.
     */
    private void saveBitmap(Bitmap bitmap, String string) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(string);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes a JPEG named "IMG" plus the given text into a folder under the public Pictures
     * directory and returns its file Uri, or null when the folder cannot be created or the file
     * cannot be opened.
     */
    public Uri saveScreenshot(Bitmap b, String now) {

        FileOutputStream fOut = null;
        Uri outputFileUri = null;
        File root = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/WhatsFake");
        root.mkdirs();
        boolean success = true;
        if (!root.exists()) {
            success = root.mkdirs();
        }
        if (success) {
            File screenShot = new File(root.getPath() + File.separator + "IMG" + now + ".jpg");
            try {
                fOut = new FileOutputStream(screenShot);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Only the five listed densities set values; any other density keeps top and trim at
            // 0.
            int densityDpi = getResources().getDisplayMetrics().densityDpi;

            int top = 0;
            int trim = 0;

            // Offset and height cut of the captured screen, depending on the screen density
            switch (densityDpi) {
                case 120:
                    top = 25;
                    trim = 0;
                    break;
                case 160:
                    top = 30;
                    trim = 0;
                    break;
                case 240:
                    top = 40;
                    trim = 45;
                    break;
                case 320:
                    top = 50;
                    trim = 150;
                    break;
                case 480:
                    top = 75;
                    trim = 0;
                    break;
            }
            if (fOut != null) {
                Bitmap finalBitmap;
                // Only 240 and 320 dpi have a nonzero trim, so for 120, 160 and 480 dpi the top
                // offset is ignored and the whole bitmap is written. At 320 dpi a 720x1280 capture
                // becomes the 720x1130 region starting at y = 50; Bitmap.createBitmap throws when
                // top plus the cut height exceeds the bitmap height.
                if (trim > 0) {
                    finalBitmap = Bitmap.createBitmap(b, 0, top, b.getWidth(), b.getHeight() - trim);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                } else {
                    finalBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight());
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                }
                outputFileUri = Uri.fromFile(screenShot);
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return outputFileUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        // Only OK results and the crop error, with data, are handled. Other results reach
        // neither BillingHelper nor super.
        if ((resultCode == Activity.RESULT_OK || resultCode == Crop.RESULT_ERROR) && result != null) {
            // A pick starts the crop, whose result comes back as Crop.REQUEST_CROP; a crop result
            // is handled in handleCropResult.
            if (requestCode == Crop.REQUEST_PICK) {
                try {
                    startCrop(result.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == Crop.REQUEST_CROP) {
                handleCropResult(resultCode, result);
            }

            // Every result that passes the filter reaches BillingHelper, including pick and crop
            // results.
            BillingHelper.getInstance().handleActivityResult(requestCode, resultCode, result);

            super.onActivityResult(requestCode, resultCode, result);
        }
    }

    /**
     * hasImage is true for any path other than null or the default-picture marker.
     */
    private void handleCropResult(int resultCode, Intent result) {

        // The path is kept in imagePath, which the send button checks, and in ChatPicturePrefs,
        // which sendMessage stores with the message. onMessageReady then sends right away: with
        // hasImage true, a picture with no typed text is still sent.
        if (resultCode == RESULT_OK) {
            Uri imageUri = Crop.getOutput(result);
            imagePath = imageUri.getPath();

            ChatPicturePrefs.setChatPicture(imagePath);
            hasImage = imagePath != null && !imagePath.equals("DEFAULT_CHAT_PICTURE_PATH");

            onMessageReady(canSend);

        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this,
                    Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }


    private void startCrop(Uri uri) throws IOException {
        // Each crop goes to a new, randomly named temporary JPEG in the cache directory; the crop
        // is square and at most 320 by 320 pixels.
        Uri destination = Uri.fromFile(File.createTempFile("temp" + UUID.randomUUID().toString(), ".jpg", getCacheDir()));
        hasImage = true;
        Crop.of(uri, destination).asSquare().withMaxSize(320, 320).start(this);
    }

    @Override
    public void onBackPressed() {
        // Clearing the stored picture keeps a chosen but unsent picture from going into a message
        // later.
        ChatPicturePrefs.resetChatPicture();
        hasImage = false;
        super.onBackPressed();
    }

    /**
     * Views are looked up first because every later step uses them. The billing listener is set
     * before queryInventory so the inventory callbacks reach this activity. The side comes from
     * stored messages in the same way as isRightDirection(). The adapter itself is only created in
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);

        contactNameView = (TextView) findViewById(R.id.contact_speech_name);
        contactStatusView = (TextView) findViewById(R.id.contact_status);
        contactAvatar = (CircularImageView) findViewById(R.id.avatar_contact);
        backButton = (ImageButton) findViewById(R.id.arrow_back);
        attachButton = (ImageButton) findViewById(R.id.ic_clip);
        screenshotButton = (ImageButton) findViewById(R.id.ic_clip2);
        contactInfoLayout = (LinearLayout) findViewById(R.id.linear_layout_contactname_and_status);
        conversationBackLayout = (LinearLayout) findViewById(R.id.linear_layout_conversation_back);
        imagesLayout = (LinearLayout) findViewById(R.id.linear_layout_conversation_images);
        optionLayout = (LinearLayout) findViewById(R.id.linear_layout_conversation_option);
        mainContent = (LinearLayout) findViewById(R.id.main_content);
        closeBalloonButton = (ImageButton) findViewById(R.id.button_close_marca_dagua);
        progressBar = (ProgressBar) findViewById(R.id.progress_top_balloon);
        recyclerView = (RecyclerView) findViewById(R.id.realm_recycler_view_chat_activity);
        emojiconsContainer = (FrameLayout) findViewById(R.id.emojicons);
        decorView = getWindow().getDecorView();
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout_conversation_marca_dagua);

        hasImage = false;
        canSend = false;
        imagePath = "";

        realm = Realm.k();

        BillingHelper.getInstance().setListener(this);
        BillingHelper.getInstance().queryInventory("remover_ads");

        messages =
                findConversation(UserIdPrefs.getUserId());

        if (messages.size() > 0) {
            Conversation conv;
            if (messages.b() != null) {
                conv = messages.b();
            } else {
                conv = messages.a();
            }
            isRightDirection = conv.isRightSide();
        } else {
            isRightDirection = true;
        }

        if(!PremiumCheck.isPremium()) {
            showBanner();
            // Rewarded videos are enabled when the value read for this key is at least 1; premium
            // users never reach this.
            rewardedEnabled =
                    com.google.firebase.c.a_2.a().a("enable_rewarded_video_to_remove_createdbybanner") >= 1;
            if(rewardedEnabled) {
                loadRewardedAd();
            }
        } else {
            hideBanner();
        }

        setupInput();
    }

    /**
     * Filters on "idChat", the same field sendMessage fills from UserIdPrefs.getUserId(), which
     * onCreate passes here, so messages sent on this screen match this query.
     */
    private RealmResults<Conversation> findConversation(long userId) {
        return realm.a(Conversation.class)
                .a("idChat", userId)
                .a();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The realm is closed after super.onDestroy() and the field is nulled; the shared
        // BillingHelper instance is disposed on every destroy of this activity.
        realm.close();
        realm = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        BillingHelper.getInstance().dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case readPhoneStateRequestCode: {
                // Each request asks for a single permission, so only the first grant result is
                // checked; a denial or an empty result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkBalloonStatus();
                }
                break;
            }
            case storageRequestCode: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (sharing)
                        try {
                            shareScreenshot();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    else if (saving)
                        takeScreenshot();
                }
                break;
            }
        }
    }

    private void openImage(Uri uri) {

        // A null Uri, from a failed save or a pending permission request, gives the
        // not-enough-storage toast instead of opening a viewer.
        if (uri == null) {
            Toast.makeText(ConversationActivity.this,
                    getResources().getString(R.string.not_storage_enough), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "image/*");
            startActivity(intent);
        }
    }

    /**
     * The spinner and the close button swap visibility, so the button cannot be tapped again while
     * a check or purchase is in progress.
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        closeBalloonButton.setVisibility(View.GONE);
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
        closeBalloonButton.setVisibility(View.VISIBLE);
    }

    /**
     * Both the banner and its close button start the purchase directly; the rewarded balloon flow
     * is reached only through checkAdsState.
     */
    private void showBanner() {
        coordinatorLayout.setVisibility(View.VISIBLE);
        closeBalloonButton.setVisibility(View.VISIBLE);
        coordinatorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();

                purchaseRemoveAds();
            }
        });
        closeBalloonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();

                purchaseRemoveAds();
            }
        });
    }

    private void hideBanner() {
        coordinatorLayout.setVisibility(View.GONE);
        closeBalloonButton.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // RewardedPrefs is set in onRewarded and cleared here, so a reward hides the banner on the
        // first resume after it only.
        if(PremiumCheck.isPremium()){
            hideBanner();
        }
        if(RewardedPrefs.isRewarded()){
            hideBanner();
            RewardedPrefs.setRewarded(false);
        }

        // Posted so the scroll runs after the list has been laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(messages.size());
                recyclerView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(ConversationActivity.this,
                LinearLayoutManager.VERTICAL, false);
        // A new adapter and layout manager are built on each resume and given the same messages
        // results.
        chatAdapter = new MessageAdapter(ConversationActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chatAdapter);
        chatAdapter.setMessages(messages);

        setupChatHeader();

        applyWallpaper();

        // Cleared before checkAdsState so the check runs once per started purchase.
        if(removeAdsPending) {
            removeAdsPending = false;
            checkAdsState();
        }
    }

    private void loadRewardedAd() {
        // Cleared before each load so a video from an earlier load is not treated as ready.
        adLoaded = false;
        AdsManager.getInstance(this).loadRewardedVideo(getResources().getString(R.string.intertestial_id_video), this);
    }

    private void applyWallpaper() {
        String path = WallpaperPrefs.getPicturePath();
        // The "DEFAULT_WALLPAPER_PATH" marker selects the bundled drawable; any other value is
        // decoded as a file path at its own pixel size, because inScaled is false.
        if (path.equals("DEFAULT_WALLPAPER_PATH")) {
            mainContent.setBackground(context.getResources().getDrawable(R.drawable.default_wallpaper));
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            mainContent.setBackground(drawable);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Log.d("Ads", "onRewarded");
        // The flag suppresses the warning in onRewardedVideoAdClosed and lets the next onResume
        // hide the banner once.
        RewardedPrefs.setRewarded(true);
        incrementBalloonCount();
        hideBanner();
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("Ads", "onRewardedVideoAdLoaded");
        hideProgress();
        adLoaded = true;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        Log.d("Ads", "onRewardedVideoAdOpened");

    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("Ads", "onRewardedVideoStarted");

    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("Ads", "onRewardedVideoAdClosed");

        // The reward flag is only cleared in onResume, so closing a video without a reward after
        // an earlier reward in the same visit shows no warning.
        if (!RewardedPrefs.isRewarded()) {
            Toast.makeText(ConversationActivity.this,
                    R.string.rewared_video_warning, Toast.LENGTH_LONG).show();
        }

        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load leaves adLoaded false, so checkAdsState will not open the balloon flow
        // until a later load succeeds.
        hideProgress();

        Toast.makeText(this,
                getResources().getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
        AdErrorLogger.logError("onRewardedVideoAdFailedToLoad", errorCode);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("Ads", "onRewardedVideoAdLeftApplication");

    }

    @Override
    public void onAdLoaded() {
        hideProgress();
        // onMessageReady also calls showInterstitial right after requesting the load; this
        // callback shows it once loading completes.
        AdsManager.getInstance(ConversationActivity.this).showInterstitial();
    }

    @Override
    public void onAdClosed() {
        // After an interstitial, the user is asked whether to buy ad removal; yes reloads a
        // rewarded video and starts the purchase.
        AlertDialog.Builder builder = new AlertDialog.Builder(ConversationActivity.this);
        builder.setMessage(getResources().getString(R.string.aj_removerads))
                .setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        loadRewardedAd();
                        purchaseRemoveAds();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
        videoCount = 1;
        hideBanner();
    }

    /**
     * The purchase flag is cleared until onPurchaseCompleted or onInventoryReceived confirms a
     * purchase.
     */
    @Override
    public void onBillingDisconnected() {
        hideProgress();
        PurchasePrefs.setUserHasPurchased(false);
        // Like the other billing failures below, this clears the purchase flag and then lets
        // checkAdsState offer the rewarded balloon flow.
        checkAdsState();
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase, BillingResult result) {
        // The flag is set for any completed purchase without looking at its sku;
        // onPurchaseVerified is where the sku is checked.
        PurchasePrefs.setUserHasPurchased(true);
        hideProgress();
        hideBanner();
    }

    @Override
    public void onInventoryFailed(BillingResult result, Inventory inventory) {
        // A failed inventory query is treated as not purchased.
        hideProgress();
        PurchasePrefs.setUserHasPurchased(false);
        checkAdsState();
    }

    @Override
    public void onPurchaseVerified(Purchase purchase, BillingResult result) {
        hideProgress();
        // Only the remover_ads sku hides the banner and sends the purchase event with its content
        // id; any other sku clears the purchase flag and falls back to checkAdsState.
        if(purchase.getSku().equals("remover_ads")) {
            hideBanner();
            Map<String, String> eventValue = new HashMap<>();
            eventValue.put("af_content_id", "remover_ads");
            EventTracker.trackEventWithParams(getApplicationContext(), "af_purchase", eventValue);
        } else {
            PurchasePrefs.setUserHasPurchased(false);
            checkAdsState();
        }
    }

    @Override
    public void onPurchaseRejected(Purchase purchase, BillingResult result) {
        hideProgress();
        // A rejected purchase and, below, a failed one take the same path as a failed inventory
        // query.
        PurchasePrefs.setUserHasPurchased(false);
        checkAdsState();
    }

    @Override
    public void onPurchaseFailed(Purchase purchase, BillingResult result) {
        hideProgress();
        PurchasePrefs.setUserHasPurchased(false);
        checkAdsState();
    }

    @Override
    public void onInventoryReceived(BillingResult result, Inventory inventory) {
        hideProgress();
        // The flag is set only when the inventory holds remover_ads; otherwise the item is passed
        // to processInventory.
        if (inventory.hasPurchase("remover_ads")) {
            PurchasePrefs.setUserHasPurchased(true);
            hideBanner();
        } else {
            BillingHelper.getInstance().processInventory(inventory, "remover_ads");
        }
    }
}
