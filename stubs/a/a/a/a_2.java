// Stand-in for the screenshot helper a.a.a.a_2: a Bitmap of a view as it draws itself.
package a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class a_2 {
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    /** Draws the view, at its laid-out size, into a new bitmap. */
    public Bitmap b(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
