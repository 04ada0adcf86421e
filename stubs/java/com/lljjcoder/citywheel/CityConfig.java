// Stand-in for citypickerview (com.lljjcoder), which Maven Central does not serve; written from this app's callers.
package com.lljjcoder.citywheel;

/** How the picker looks: number of wheels, title, confirm button colour. */
public class CityConfig {
    public enum WheelType { PRO, PRO_CITY, PRO_CITY_DIS }

    private WheelType wheelType = WheelType.PRO_CITY_DIS;
    private String title = "选择地区";
    private String confirmTextColorStr = "#0000FF";

    public WheelType getWheelType() { return wheelType; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getConfirmTextColorStr() { return confirmTextColorStr; }

    public void setConfirmTextColorStr(String color) { this.confirmTextColorStr = color; }

    public static class Builder {
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        public Builder setCityWheelType(WheelType type) { this.wheelType = type; return this; }

        public CityConfig build() {
            CityConfig c = new CityConfig();
            c.wheelType = wheelType;
            return c;
        }
    }
}
