package com.dorrivik.healthwealthmall.myBean;

/**
 * EventBus message: type says what happened (1 = switch the main tab), obj carries the value (the
 * tab index for type 1).
 */
public class eventBean<T> {
    private int type;
    private T obj;

    public eventBean(int type, T obj) {
        this.type = type;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public T getObj() {
        return obj;
    }
}
