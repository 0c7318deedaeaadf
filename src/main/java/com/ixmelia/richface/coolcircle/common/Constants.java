/*
 * Shared preference keys, data paths and a default background color for the watch face; the
 * private constructor keeps the class from being instantiated.
 */
package com.ixmelia.richface.coolcircle.common;

import android.graphics.Color;

public class Constants {
    private Constants() {
    }

    /**
     * The prefix is the fully qualified class name plus a dot, so every key below changes if this
     * class is renamed or moved to another package.
     */
    public static final String KEY_ROOT = Constants.class.getName() + ".";

    public static final String KEY_USE_24H_FORMAT = KEY_ROOT + "use_24h_format";
    public static final String KEY_PHONE_BATTERY_LEVEL = KEY_ROOT + "level";
    public static final String KEY_BG_COLOR = KEY_ROOT + "key_bg_color";

    public static final String PATH_CONFIG_DATA = "/casual_config_data";
    public static final String PATH_ALL_DATA = "/casual_all_data";

    public static final int DEFAULT_BG_COLOR_VALUE = Color.parseColor("#00BBD3");
}
