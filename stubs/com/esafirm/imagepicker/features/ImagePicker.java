// Stand-in for esafirm's ImagePicker: start asks the system for one image (ACTION_GET_CONTENT,
// image/*) with startActivityForResult; getImages reads the picked file back from the result.
package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.esafirm.imagepicker.model.Image;

import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    private final Activity activity;
    private boolean single;

    private ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static ImagePicker create(Activity activity) {
        return new ImagePicker(activity);
    }

    /** Single mode: one image is picked. */
    public ImagePicker a() {
        single = true;
        return this;
    }

    /** Return as soon as an image is picked: the system picker always does, so nothing to set. */
    public ImagePicker a(boolean returnAfterFirst) {
        return this;
    }

    /** Starts the system picker; its result comes back to the activity under requestCode. */
    public void a(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked file: the path of a file:// Uri, otherwise the data string. */
    public static List<Image> getImages(Intent data) {
        Uri uri = data.getData();
        List<Image> images = new ArrayList<>();
        images.add(new Image(uri != null && "file".equals(uri.getScheme()) ? uri.getPath() : data.getDataString()));
        return images;
    }
}
