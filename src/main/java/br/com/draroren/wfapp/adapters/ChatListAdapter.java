/*
 * Lists Chat rows from the results given to setChats, showing each chat's name, the message of one
 * Conversation whose idChat matches its id, and a photo decoded from a file path. A tap clears the
 * rewarded flag, stores the chat id in UserIdPrefs, opens ConversationActivity and, for
 * non-premium users, shows the interstitial requested by the constructor. A long press asks for
 * confirmation, sets matching conversations' idChat to -1, then runs a transaction on the chat and
 * reports the row removed. Holders reach the adapter's chats, realm, context and showAd fields and
 * read chats by adapter position.
 */
package br.com.draroren.wfapp.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.draroren.wfapp.R;
import br.com.draroren.wfapp.ads.AdsManager;
import br.com.draroren.wfapp.prefs.RewardedPrefs;
import br.com.draroren.wfapp.prefs.UserIdPrefs;
import br.com.draroren.wfapp.models.Chat;
import br.com.draroren.wfapp.models.Conversation;
import br.com.draroren.wfapp.premium.PremiumCheck;
import br.com.draroren.wfapp.views.ConversationActivity;

import com.github.siyamed.shapeimageview.CircularImageView;

import io.realm.Realm;
import io.realm.RealmResults;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatViewHolder> {
    /**
     * Taken from Realm.k() once in the constructor and reused by every bind query and by the
     * holders' writes.
     */
    public Realm realm;

    /**
     * Public and assigned only by unlinkConversations; it keeps the result of the latest unlink
     * query, not the rows shown.
     */
    public RealmResults<Conversation> chatConversations;
    /**
     * Null until setChats is called; getItemCount reports 0 rows meanwhile, so bind is not
     * reached.
     */
    private RealmResults<Chat> chats;
    private Context context;

    /**
     * Read by every holder's onClick; it stays false for premium users, so they see no
     * interstitial.
     */
    private boolean showAd = false;

    public ChatListAdapter(Context context) {
        super();

        this.context = context;

        this.realm = Realm.k();

        // Premium status is checked only here; a later change does not affect this adapter until a
        // new one is built.
        if (!PremiumCheck.isPremium()) {
            showAd = true;

            AdsManager ads = AdsManager.getInstance(context);

            // The interstitial is requested up front so one can be ready when a row is tapped.
            ads.loadInterstitial(context.getResources().getString(R.string.intertestial_id_chat), null);
        }
    }

    @Override
    public int getItemCount() {
        return (chats == null) ? 0 : chats.size();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        bind(holder, position);
    }

    public void bind(ChatViewHolder holder, int position) {
        // The long id is cast to int and used as the idChat filter below; for example, id 7
        // matches conversations with idChat 7.
        int chatId = (int) chats.a(position).getId();

        // A failure here is printed, and the row keeps whatever name a recycled holder showed
        // before.
        try {
            holder.contactName.setText(chats.a(position).getName());
        }  catch (Exception e) {
            e.printStackTrace();
        }

        // This query runs on every bind, so scrolling queries Realm again for each visible chat;
        // results.b() supplies the Conversation whose message is shown.
        RealmResults<Conversation> results =  realm.a(Conversation.class).a("idChat",chatId).a();
        if(results != null && results.size() > 0) {
            Conversation c = results.b();
            holder.lastMessage.setText(c.getMessage());
        } else {
            // Zero matches, or a null result, show the no_message string instead.
            holder.lastMessage.setText(R.string.no_message);
        }

        // The photo value is read as an image file path. Null falls back to the default user
        // icon.
        String profilePhoto = chats.a(position).getPhoto();
        if (profilePhoto == null)
            holder.contactPhoto.setImageResource(R.drawable.user_icon);
        else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inScaled off, the bitmap keeps the file's pixel size instead of being scaled
            // for screen density.
            options.inScaled = false;
            // decodeFile returns null when the file is missing or cannot be decoded, and the view
            // then shows no picture.
            Bitmap bitmap = BitmapFactory.decodeFile(profilePhoto, options);
            holder.contactPhoto.setImageBitmap(bitmap);
        }
    }

    // This method should be called when you want it to show the new data collection.
    public void setChats(RealmResults<Chat> chats) {
        // The whole list is replaced; null is accepted and empties the list.
        this.chats = chats;
        notifyDataSetChanged();     // THIS REFRESHES THE ADAPTER
    }

    public ChatListAdapter.ChatViewHolder buildViewHolder(ViewGroup parent, int viewType) {

        // The layout's root must be a RelativeLayout because of this cast and the ChatViewHolder
        // constructor's parameter type.
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.single_chat_on_activitymain, parent, false);

        return new ChatListAdapter.ChatViewHolder(v);
    }

    public RealmResults<Chat> getChats() {
        return chats;
    }


    /**
     * Inner, not static, so each holder reaches the adapter's chats, realm, context and showAd.
     */
    public class ChatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public CircularImageView contactPhoto;
        public TextView contactName;
        public TextView lastMessage;

        public int chatId;

        public ChatViewHolder(RelativeLayout itemView) {
            super(itemView);

            // Any exception during lookup is ignored and leaves the view fields unset.
            try {
                contactPhoto = (CircularImageView) itemView.findViewById(R.id.contact_pic);
                contactName = (TextView) itemView.findViewById(R.id.contact_speech_name);
                lastMessage = (TextView) itemView.findViewById(R.id.textLastMessage);
            } catch (Exception e) { }

            // Both listeners sit on the whole row, so a tap anywhere opens the chat and a long
            // press anywhere offers deletion.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Sets idChat to -1 on every conversation whose idChat equals chatId. The query
         * result is also kept in chatConversations.
         */
        public void unlinkConversations(int chatId) {
            realm.b();
            chatConversations = realm.a(Conversation.class).a("idChat", chatId).a();

            // Counting down means that, if the results drop rows as their idChat changes, the
            // indexes still to visit stay in range; with 3 matches it visits 2, 1, 0.
            for (int i = chatConversations.size()-1; i >= 0; i -= 1) {
                chatConversations.a(i).setIdChat(-1);
            }

            realm.c();
        }


        // Implement Click interface
        @Override
        public void onClick(View v) {

            // The intent carries no extras; the chosen chat goes through UserIdPrefs, and the
            // rewarded flag is reset on each opening.
            RewardedPrefs.setRewarded(false);
            UserIdPrefs.setUserId(chats.a(getAdapterPosition()).getId());

            Intent it = new Intent(context, ConversationActivity.class);
            context.startActivity(it);

            if (showAd) {
                AdsManager ads = AdsManager.getInstance(context);
                ads.showInterstitial();
            }
        }

        // Implement Long click interface
        @Override
        public boolean onLongClick(View v) {
            // Deletion needs confirmation; nothing changes until Yes is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
            builder.setTitle(R.string.alert);
            builder.setMessage(R.string.question_delete_chat);

            builder.setPositiveButton(R.string.yes,  new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The position is read when Yes is pressed, not when the long press happened.
                    final Chat chat = getChats().a(getAdapterPosition());
                    ChatViewHolder.this.chatId = (int)chat.getId();

                    // Conversations are set to -1 before the chat transaction, so none keep the id
                    // of the removed chat.
                    ChatViewHolder.this.unlinkConversations(chatId);

                    realm.a(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            chat.x();
                            // The removal notice uses the holder's position as read inside the
                            // transaction.
                            ChatListAdapter.this.notifyItemRemoved(ChatViewHolder.this.getAdapterPosition());
                        }
                    });

                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

            // Returning true consumes the long press, so onClick does not also fire.
            return true;
        }
    }
}
