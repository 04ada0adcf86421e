package com.dorrivik.healthwealthmall.myBean;

import java.util.Objects;

/**
 * A wallet entry: type 0 is income (shown with "+"), anything else an expense; balance is the
 * balance after it.
 */
public class qianbaomingxiBean {
    private String describeContent;
    private int type;
    private String money;
    private String createDate;
    private double balance;

    public qianbaomingxiBean() {
    }

    public String getDescribeContent() {
        return describeContent;
    }

    public int getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateDate() {
        return createDate;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * The server sends no id for these rows, so equal field values mean the same row; list
     * screens use this in contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof qianbaomingxiBean)) return false;
        qianbaomingxiBean b = (qianbaomingxiBean) o;
        return Objects.equals(describeContent, b.describeContent)
                && type == b.type
                && Objects.equals(money, b.money)
                && Objects.equals(createDate, b.createDate)
                && Double.compare(balance, b.balance) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(describeContent, type, money, createDate, balance);
    }
}
