package com.dorrivik.healthwealthmall.myBean;

import java.util.Objects;

/**
 * A fan or managed member. count is a display text.
 */
public class guanli_fensi_Bean {
    private String icon;
    private String roleName;
    private String phone;
    private String count;
    private String inviterPhone;

    public guanli_fensi_Bean() {
    }

    public String getIcon() {
        return icon;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getPhone() {
        return phone;
    }

    public String getCount() {
        return count;
    }

    public String getInviterPhone() {
        return inviterPhone;
    }

    /**
     * The server sends no id for these rows, so equal field values mean the same row; list
     * screens use this in contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof guanli_fensi_Bean)) return false;
        guanli_fensi_Bean b = (guanli_fensi_Bean) o;
        return Objects.equals(phone, b.phone)
                && Objects.equals(roleName, b.roleName)
                && Objects.equals(inviterPhone, b.inviterPhone);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phone, roleName, inviterPhone);
    }
}
