// Stand-in for ImageSelector (com.donkingliang.imageselector), which no registry serves.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

/**
 * Lets the user pick images with the platform's picker; the caller's onActivityResult gets the
 * whole selection (the earlier one and the paths of copies of the new picks in the app's cache
 * dir) as the ArrayList<String> extra SELECT_RESULT.
 */
public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";

    public static ImageSelectorBuilder builder() {
        return new ImageSelectorBuilder();
    }

    public static class ImageSelectorBuilder {

        private boolean single;
        private int maxSelectCount;
        private ArrayList<String> selected;

        private ImageSelectorBuilder() {
        }

        /**
         * The platform's picker offers no camera, so this changes nothing.
         */
        public ImageSelectorBuilder useCamera(boolean useCamera) {
            return this;
        }

        public ImageSelectorBuilder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        /**
         * At most this many images come back; 0 (the default) means no limit.
         */
        public ImageSelectorBuilder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * The images chosen before: the result starts with those that are images on the device
         * (paths, not URLs) and adds what is picked this time.
         */
        public ImageSelectorBuilder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class);
            intent.putExtra(ImageSelectorActivity.MAX_SELECT_COUNT, single ? 1 : maxSelectCount);
            intent.putStringArrayListExtra(ImageSelectorActivity.SELECTED, single ? null : selected);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
