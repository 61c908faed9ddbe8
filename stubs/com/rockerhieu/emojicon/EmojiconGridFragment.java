// Stand-in for rockerhieu's EmojiconGridFragment; only its click listener is used (by EmojiconsFragment).
package com.rockerhieu.emojicon;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
