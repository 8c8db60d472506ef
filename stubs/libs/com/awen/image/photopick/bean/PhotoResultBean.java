/* Stand-in for Awen PhotoUtil's PhotoResultBean (com.awen.image), written from this app's calls:
 * the captured files, each with its path and (for a video) its duration in seconds. */
package com.awen.image.photopick.bean;

import java.util.ArrayList;
import java.util.List;

public class PhotoResultBean {

    private final List<Item> list = new ArrayList<>();

    public PhotoResultBean(String path, long duration) {
        list.add(new Item(path, duration));
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {

        private final String path;
        private final long duration;

        Item(String path, long duration) {
            this.path = path;
            this.duration = duration;
        }

        /** Absolute file path. */
        public String getPath() {
            return path;
        }

        /** Whole seconds for a video, 0 for a photo. */
        public long getDuration() {
            return duration;
        }
    }
}
