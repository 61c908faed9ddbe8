// Stand-in for rockerhieu's EmojiconsFragment: a row of a few emoji and a backspace key, built in code;
// a tap is passed to the host activity's listeners. input/backspace edit an EditText at its cursor.
package com.rockerhieu.emojicon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {
    static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDC4D", "\u2764"};
    static final String BACKSPACE = "\u232B";

    public interface OnEmojiconBackspaceClickedListener {
        void onEmojiconBackspaceClicked(View v);
    }

    /** Emoji are shown in the system font whatever useSystemDefault says. */
    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        return new EmojiconsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout row = new LinearLayout(getActivity());
        for (final String emoji : EMOJI) {
            row.addView(key(emoji, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((EmojiconGridFragment.OnEmojiconClickedListener) getActivity()).onEmojiconClicked(new Emojicon(emoji));
                }
            }));
        }
        row.addView(key(BACKSPACE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnEmojiconBackspaceClickedListener) getActivity()).onEmojiconBackspaceClicked(v);
            }
        }));
        return row;
    }

    private TextView key(String text, View.OnClickListener listener) {
        TextView key = new TextView(getActivity());
        key.setText(text);
        key.setTextSize(28);
        key.setPadding(16, 16, 16, 16);
        key.setOnClickListener(listener);
        return key;
    }

    /** Puts the emoji in place of the selection (at the cursor when nothing is selected). */
    public static void input(EditText editText, Emojicon emojicon) {
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes the character (whole code point) before the cursor. */
    public static void backspace(EditText editText) {
        Editable text = editText.getText();
        int cursor = editText.getSelectionStart();
        if (cursor > 0) text.delete(Character.offsetByCodePoints(text, cursor, -1), cursor);
    }
}
