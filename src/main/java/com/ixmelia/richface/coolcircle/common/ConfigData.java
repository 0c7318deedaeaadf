/*
 * Plain mutable holder for three watch-face settings: whether time is shown in 24-hour form, a
 * background color as an int, and a battery level. The constructor sets all three at once, and
 * each has its own getter and setter; no value is checked or clamped on the way in.
 */
package com.ixmelia.richface.coolcircle.common;

public class ConfigData {
    private boolean use24hFormat;
    private int backgroundColor;
    /**
     * Stored as given with no range check, so a negative value or one above 100 passes through
     * unchanged to whatever reads it.
     */
    private int batteryLevel;

    public ConfigData(boolean use24hFormat, int backgroundColor, int batteryLevel) {
        this.use24hFormat = use24hFormat;
        this.backgroundColor = backgroundColor;
        this.batteryLevel = batteryLevel;
    }

    public boolean isUse24hFormat() {
        return use24hFormat;
    }

    public void setUse24hFormat(boolean use24hFormat) {
        this.use24hFormat = use24hFormat;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public String toString() {
        return "ConfigData{" +
                ", use24hFormat=" + use24hFormat +
                ", backgroundColor=" + backgroundColor +
                ", batteryLevel=" + batteryLevel +
                '}';
    }
}
