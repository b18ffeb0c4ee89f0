// Stand-in for PhotoPicker 0.9.x (me.iwf.photopicker, jcenter only, not served): the builder opens nothing.
package me.iwf.photopicker;

import android.app.Activity;

import java.util.ArrayList;

public class PhotoPicker {

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        /**
         * Each setter here ignores its argument, while the library's builder stores the options
         * for the picker it opens.
         */
        public PhotoPickerBuilder setPhotoCount(int count) {
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean show) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean show) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean enabled) {
            return this;
        }

        public PhotoPickerBuilder setSelected(ArrayList<String> selected) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
        }
    }
}
