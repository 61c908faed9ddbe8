/*
 * setMessages supplies the conversations. getItemViewType turns each row's right side, image and
 * text flags into a code from 0 to 5, and buildViewHolder inflates the matching layout. bind then
 * sets top padding, picks a plain or extended balloon by comparing the row with the one before it,
 * and fills the text, time, image and status icon. A tap opens SettingMessageActivity with the row
 * position and, for non-premium users, shows the interstitial requested in the constructor.
 */
package br.com.draroren.wfapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.ScaleUtil;
import br.com.draroren.wfapp.ads.AdsManager;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.premium.PremiumCheck;
import br.com.draroren.wfapp.views.SettingMessageActivity;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Shows one chat's conversations as message bubbles. Each row's layout depends on its right side,
 * image and text flags.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    private Realm realm;
    /**
     * Null until setMessages is called; getItemCount reports 0 meanwhile.
     */
    private RealmResults<Conversation> messages;

    private Context context;
    /**
     * True only when the user was not premium at construction; read by each holder's onClick.
     */
    private boolean showAd = false;

    /**
     * The stored status is compared against these literal strings, not resource ids, so stored
     * values must match them exactly.
     */
    private final String statusRead = "R.drawable.msg_status_read";
    private final String statusReceived = "R.drawable.msg_status_received";
    private final String statusServerReceive = "R.drawable.msg_status_server_receive";

    private Integer lastBoundPosition = -1;

    public MessageAdapter(Context context) {
        super();

        this.context = context;
        this.realm = Realm.k();

        if (!PremiumCheck.isPremium()) {
            showAd = true;

            AdsManager ads = AdsManager.getInstance(context);

            // Requested up front so an interstitial can be ready by the first tap.
            ads.loadInterstitial(context.getResources().getString(R.string.intertestial_id_chat), null);
        }
    }

    @Override
    public int getItemCount() {
        return (messages == null) ? 0 : messages.size();
    }


    /**
     * Right side with an image gives 0 with text or 1 without. Right side alone gives 2. An image
     * alone gives 3 with text or 4 without. Neither gives 5. Right-side rows use right-side layouts.
     */
    @Override
    public int getItemViewType(final int position) {
        // Define diferentes layouts para a lista de mensagens

        Conversation c = messages.a(position);

        // Types depend only on isRightSide, hasImage and hasText; isLeftSide is not consulted, so
        // any row not on the right side gets a left layout.
        boolean isRightSide = c.isRightSide();
        boolean hasImage = c.hasImage();

        if(isRightSide) {
            if(hasImage) {
                // Example: a right-side row with an image but no text returns 1, which
                // buildViewHolder inflates as message_right_image_notext.
                if (c.hasText())
                    return 0;
                else
                    return 1;
            } else
                return 2;
        } else if(hasImage) {
            if (c.hasText())
                return 3;
            else
                return 4;
        } else {
            return 5;
        }
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        bind(holder, position);
    }


    public void bind(MessageViewHolder holder, int position) {
        final Conversation conversation = messages.a(position);
        String status = conversation.getStatusIcon();

        lastBoundPosition = position;

        // Padding is reset first because a recycled holder keeps the padding of the row it showed
        // before.
        holder.conversationLayout.setPadding(0,0,0,0);


        Conversation prev;
        // The first row has no predecessor, so prev points to the row itself; the prev !=
        // conversation checks below then give it the plain balloon.
        if(position == 0) {
            try {
                prev = conversation;

                // The first row gets 30 units on top; with scale 2.0, toPixels gives ceil(60.0) =
                // 60 pixels. If ScaleUtil's initialisation fails, the error is printed and the
                // padding stays 0.
                holder.conversationLayout.setPadding(0, ScaleUtil.toPixels(30.0f), 0, 0);
            } catch (ExceptionInInitializerError e) {
                e.printStackTrace();
                prev = conversation;
            }
        } else {
            prev = messages.a(position - 1);

            // Later rows get 20 units on top, for example 40 pixels at scale 2.0, unless the
            // balloon step below overrides it.
            holder.conversationLayout.setPadding(0, ScaleUtil.toPixels(20.0f), 0, 0);
        }

        // speechText is null when the inflated layout has no speech_words view; such rows skip the
        // text.
        if (holder.speechText != null) {
            // The message is parsed as HTML, so markup in it is rendered rather than shown as
            // written.
            final String text = messages.a(position).getMessage();

            // Pad the text with non-breaking spaces
            holder.speechText.setText(Html.fromHtml(text
                    + "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0"));
        }

        // If getMessage() throws, this stays empty, which selects the first icon of each pair
        // below.
        String messageText = "";
        try {
            messageText = conversation.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }



        // A left-side row after a row not on the right side gets the extended incoming balloon and 2 units of
        // left padding. This also sets the top padding to 0.
        if(conversation.isLeftSide()) {
            // Example: for two left-side rows in a row, the second gets
            // balloon_incoming_normal_ext and, at scale 2.0, 4 pixels of left padding.
            if( (!prev.isRightSide()) && (prev != conversation) ) {
                holder.balloon.setBackground(context.getResources().getDrawable(R.drawable.balloon_incoming_normal_ext));

                Integer padding = ScaleUtil.toPixels(0f);
                Integer paddingLeft = ScaleUtil.toPixels(2.0f);

                holder.conversationLayout.setPadding(paddingLeft,padding,0,0);
            } else {
                // A left-side row after a right-side row, or the first row, gets the plain
                // incoming balloon and keeps its earlier top padding.
                holder.balloon.setBackground(context.getResources().getDrawable(R.drawable.balloon_incoming_normal));
            }
        } else if(conversation.isRightSide()) {
            // A right-side row after a row not on the left side gets the extended outgoing
            // balloon, 3 units of right padding and top padding 0; at scale 2.0 that is 6 pixels
            // on the right.
            if( (!prev.isLeftSide()) && (prev != conversation) ) {
                holder.balloon.setBackground(context.getResources().getDrawable(R.drawable.balloon_outgoing_normal_ext));

                Integer padding = ScaleUtil.toPixels(0f);
                Integer paddingRight= ScaleUtil.toPixels(3.0f);

                holder.conversationLayout.setPadding(0,padding,paddingRight,0);
            } else {
                // A right-side row after a left-side row, or the first row, gets the plain
                // outgoing balloon and keeps its earlier top padding.
                holder.balloon.setBackground(context.getResources().getDrawable(R.drawable.balloon_outgoing_normal));
            }
        }



        holder.timeText.setText(conversation.getTime());
        // For rows with an image the image path is read as a file path. Null becomes an empty path.
        String imagePath = conversation.getImagePath();
        if (imagePath == null)
            imagePath = "";

        // Image
        if(conversation.hasImage()) {
            // Only rows flagged with an image decode one; with inScaled off the bitmap keeps the
            // file's own pixel size.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;

            // A missing or unreadable file gives a null bitmap, and the drawable then draws
            // nothing.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            BitmapDrawable d = new BitmapDrawable(context.getResources(), bitmap);

            // The picture is set as the view's background, so it is stretched to the view's
            // bounds.
            holder.image.setBackground(d);
        }

        // Message status icon. Cleared first because a recycled holder keeps the icon of an earlier
        // bind; an empty or unknown status shows none.
        holder.statusIcon.setImageDrawable(null);
        // A read status shows one icon either way; received and server-receive pick the media
        // variant when the text is empty. For example, a received status with empty text shows
        // ic_done_white2.
        if (status != null && !status.equals("")) {
            if (status.equals(statusRead)) {
                holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.msg_status_client_read2));
            } else if (status.equals(statusReceived)) {
                if (messageText.equals("")) {
                    holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_done_white2));
                } else {
                    holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.msg_status_client_received2));
                }

            } else if (status.equals(statusServerReceive)) {
                if (messageText.equals("")) {
                    holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.message_got_receipt_from_server_onmedia));
                } else {
                    holder.statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.msg_status_server_receive));
                }
            }
        }
    }


    // This method should be called when you want it to show the new data collection.
    public void setMessages(RealmResults<Conversation> messages) {
        // Replaces the whole list; null is accepted and empties it.
        this.messages = messages;
        notifyDataSetChanged();     // THIS REFRESHES THE ADAPTER
    }

    public MessageViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View v = null;

        // Codes match getItemViewType: 0 to 2 inflate right-side layouts and 3 to 5 inflate
        // left-side ones.
        switch (viewType) {
            case 0:            // RIGHT CONTENT
                v = LayoutInflater.from(context).inflate(R.layout.message_right_image, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(context).inflate(R.layout.message_right_image_notext, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(context).inflate(R.layout.message_right, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(context).inflate(R.layout.message_left_image, parent, false);
                break;
            case 4:
                v = LayoutInflater.from(context).inflate(R.layout.message_left_image_notext, parent, false);
                break;
            case 5:
                v = LayoutInflater.from(context).inflate(R.layout.message_left, parent, false);
                break;

            // getItemViewType returns only 0 to 5, so RecyclerView never reaches this branch.
            default:
        }

        // Each of the six layouts must have a LinearLayout root for this cast.
        return new MessageViewHolder((LinearLayout) v);
    }


    /**
     * Inner, not static, so the click handler uses the adapter's context and showAd; a field whose
     * id is absent from the inflated layout stays null.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView speechText;

        private ImageView statusIcon;

        private ImageView image;

        private TextView timeText;

        private LinearLayout conversationLayout;
        private RelativeLayout balloon;

        public MessageViewHolder(LinearLayout itemView) {
            super(itemView);

            // bind uses conversationLayout, timeText and statusIcon without a null check, so every
            // layout must provide these ids.
            conversationLayout = (LinearLayout) itemView.findViewById(R.id.chat_conversation_layout);

            balloon = (RelativeLayout) itemView.findViewById(R.id.type_of_ballon);
            image = (ImageView) itemView.findViewById(R.id.image_inside_the_ballon);

            statusIcon = (ImageView) itemView.findViewById(R.id.img_status_view);
            speechText = (TextView) itemView.findViewById(R.id.speech_words);
            timeText = (TextView) itemView.findViewById(R.id.time_speech);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent it = new Intent(context, SettingMessageActivity.class);
            // CONVERSATION_ID carries the adapter position, for example 4 for the fifth row, not a
            // stored id.
            it.putExtra("CONVERSATION_ID", getAdapterPosition());
            context.startActivity(it);

            // The ad is shown after the settings activity is started.
            if (showAd) {
                AdsManager ads = AdsManager.getInstance(context);

                ads.showInterstitial();
            }

        }
    }


}
