package com.dorrivik.healthwealthmall.myBean;

import java.util.List;

/**
 * An order as listed and shown in detail.
 * status: 0 unpaid, 1 cancelled, 2 paid (to ship), 3 shipped, 4 refund requested, 6 received (to
 * review), 7 done; statusSr is its text. refundStatus 0 means the refund is still pending.
 */
public class dingdanBean {
    private String id;
    private String orderNum;
    private int status;
    private String statusSr;
    private int wantGoods;
    private double oldPrice;
    private double subtractPrice;
    private double sum;
    private String createDate;
    private String payTime;
    private String deliverTime;
    private wuliugongsiBean deliverCompany;
    private String deliverNum;
    private String appraiseId;
    private String remarks;
    private String addressName;
    private String addressPhone;
    private String addressDetail;
    private int refundStatus;
    private String refundStatusSr;
    private double refundPrice;
    private List<dingdan_list_goods_bean> yfOrderDetailList;

    public dingdanBean() {
    }

    public String getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusSr() {
        return statusSr;
    }

    public int getWantGoods() {
        return wantGoods;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public double getSubtractPrice() {
        return subtractPrice;
    }

    public double getSum() {
        return sum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public wuliugongsiBean getDeliverCompany() {
        return deliverCompany;
    }

    public String getDeliverNum() {
        return deliverNum;
    }

    public String getAppraiseId() {
        return appraiseId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAddressName() {
        return addressName;
    }

    public String getAddressPhone() {
        return addressPhone;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusSr() {
        return refundStatusSr;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    public List<dingdan_list_goods_bean> getYfOrderDetailList() {
        return yfOrderDetailList;
    }

    /**
     * Two rows are the same item when they share a non-null id; list screens use this in
     * contains() to skip rows already shown when pages overlap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof dingdanBean && id != null && id.equals(((dingdanBean) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
